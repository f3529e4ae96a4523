// Stand-in for the B4A runtime's Intent wrapper over android.content.Intent.
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import anywheresoftware.b4a.AbsObjectWrapper;

public class IntentWrapper extends AbsObjectWrapper<Intent> {
    public final String ACTION_SEND = Intent.ACTION_SEND;
    public final String ACTION_VIEW = Intent.ACTION_VIEW;

    public void Initialize(String action, String uri) {
        Intent intent = new Intent(action);
        if (uri != null && !uri.isEmpty()) {
            intent.setData(Uri.parse(uri));
        }
        setObject(intent);
    }

    public void setFlags(int flags) {
        getObject().setFlags(flags);
    }

    public void SetType(String type) {
        getObject().setDataAndType(getObject().getData(), type);
    }

    public void PutExtra(String name, Object value) {
        if (value instanceof Parcelable) {
            getObject().putExtra(name, (Parcelable) value);
        } else {
            getObject().putExtra(name, String.valueOf(value));
        }
    }

    public void WrapAsIntentChooser(String title) {
        setObject(Intent.createChooser(getObject(), title));
    }
}
