// Stand-in for the B4A runtime's Button: an Android Button.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.Button;

public class ButtonWrapper extends TextViewWrapper<Button> {
    @Override
    protected Button create(Context context) {
        Button button = new Button(context);
        button.setAllCaps(false);
        button.setPadding(0, 0, 0, 0);
        return button;
    }
}
