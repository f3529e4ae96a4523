// Stand-in for the B4A runtime's EditText: raises "<event>_textchanged(old, new)" on every change and
// "<event>_enterpressed" on the IME action of a single-line field.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;

public class EditTextWrapper extends TextViewWrapper<EditText> {
    @Override
    protected EditText create(Context context) {
        return new EditText(context);
    }

    @Override
    protected void innerInitialize() {
        super.innerInitialize();
        if (eventName.isEmpty()) {
            return;
        }
        final Object sender = getObject();
        getObject().addTextChangedListener(new TextWatcher() {
            private String old = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                old = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                ba.raiseEvent(sender, eventName + "_textchanged", old, s.toString());
            }
        });
        getObject().setOnEditorActionListener((v, actionId, event) -> {
            ba.raiseEvent(sender, eventName + "_enterpressed");
            return true;
        });
    }

    public void setHint(String hint) {
        getObject().setHint(hint);
    }

    public void setHintColor(int color) {
        getObject().setHintTextColor(color);
    }

    public void setSingleLine(boolean single) {
        getObject().setSingleLine(single);
    }

    public void setWrap(boolean wrap) {
        getObject().setHorizontallyScrolling(!wrap);
    }

    public int getSelectionStart() {
        return getObject().getSelectionStart();
    }

    /**
     * Positions past the end of the text are clamped to its length in this stub, so no error is
     * raised for them, unlike B4A, which passes the value straight to EditText.setSelection; that
     * method throws IndexOutOfBoundsException when the position is beyond the text.
     */
    public void setSelectionStart(int position) {
        getObject().setSelection(Math.min(position, getObject().length()));
    }

    public int getInputType() {
        return getObject().getInputType();
    }

    public void setInputType(int type) {
        getObject().setInputType(type == 0 ? InputType.TYPE_NULL : type);
    }
}
