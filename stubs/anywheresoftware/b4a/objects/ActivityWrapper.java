// Stand-in for the B4A runtime's Activity object: the activity's root BALayout.
package anywheresoftware.b4a.objects;

import android.content.Context;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ActivityWrapper extends PanelWrapper {
    public void Initialize(BA ba, String eventName, BALayout layout) {
        this.ba = ba;
        this.eventName = eventName;
        setObject(layout);
    }

    @Override
    protected BALayout create(Context context) {
        return new BALayout(context);
    }

    @Override
    public int getWidth() {
        return getObject().getWidth();
    }

    @Override
    public int getHeight() {
        return getObject().getHeight();
    }
}
