// Stand-in for the B4A Dialogs library's InputDialog and TimeDialog: modal AlertDialogs with a text
// field or a time picker, answering as Common.Msgbox2 does.
package anywheresoftware.b4a.agraham.dialogs;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.TimePicker;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class InputDialog {
    private String input = "";
    private String hint = "";
    private int hintColor;

    public String getInput() {
        return input;
    }

    public void setInput(String input) {
        this.input = input;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setHintColor(int color) {
        hintColor = color;
    }

    static AlertDialog.Builder builder(String message, String title, BA ba, Bitmap icon) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ba.context).setTitle(title).setMessage(message);
        if (icon != null) {
            builder.setIcon(new BitmapDrawable(ba.context.getResources(), icon));
        }
        return builder;
    }

    public int Show(String message, String title, String positive, String cancel, String negative, BA ba, Bitmap icon)
            throws Exception {
        EditText edit = new EditText(ba.context);
        edit.setText(input);
        edit.setHint(hint);
        if (hintColor != 0) {
            edit.setHintTextColor(hintColor);
        }
        int result = Common.ShowModal(builder(message, title, ba, icon).setView(edit), positive, cancel, negative);
        input = edit.getText().toString();
        return result;
    }

    public static class TimeDialog {
        private int hour;
        private int minute;

        /**
         * The is24Hours argument is ignored here, so the picker always shows a 24-hour view,
         * unlike the Dialogs library, where this argument sets the picker's format.
         */
        public void SetTime(int hour, int minute, boolean is24Hours) {
            this.hour = hour;
            this.minute = minute;
        }

        public int Show(String message, String title, String positive, String cancel, String negative, BA ba,
                Bitmap icon) throws Exception {
            TimePicker picker = new TimePicker(ba.context);
            picker.setIs24HourView(true);
            picker.setHour(hour);
            picker.setMinute(minute);
            int result = Common.ShowModal(builder(message, title, ba, icon).setView(picker), positive, cancel, negative);
            hour = picker.getHour();
            minute = picker.getMinute();
            return result;
        }

        public int getHour() {
            return hour;
        }

        public int getMinute() {
            return minute;
        }
    }
}
