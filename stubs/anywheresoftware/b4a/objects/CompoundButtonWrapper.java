// Stand-in for the B4A runtime's CompoundButton: CheckBox raising "<event>_checkedchange(checked)".
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.CheckBox;

public class CompoundButtonWrapper {
    public static class CheckBoxWrapper extends TextViewWrapper<CheckBox> {
        @Override
        protected CheckBox create(Context context) {
            return new CheckBox(context);
        }

        @Override
        protected void innerInitialize() {
            super.innerInitialize();
            if (!eventName.isEmpty()) {
                final Object sender = getObject();
                getObject().setOnCheckedChangeListener((b, checked) ->
                        ba.raiseEvent(sender, eventName + "_checkedchange", checked));
            }
        }

        public boolean getChecked() {
            return getObject().isChecked();
        }

        public void setChecked(boolean checked) {
            getObject().setChecked(checked);
        }
    }
}
