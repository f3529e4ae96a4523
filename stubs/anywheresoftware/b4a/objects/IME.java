// Stand-in for the B4A IME library: shows and hides the soft keyboard, and raises
// "<event>_heightchanged(newHeight, oldHeight)" when the activity's visible height changes.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import anywheresoftware.b4a.BA;

public class IME {
    private String eventName;

    public void Initialize(String eventName) {
        this.eventName = eventName.toLowerCase();
    }

    public void AddHeightChangedEvent(final BA ba) {
        final View root = ba.activity().getWindow().getDecorView();
        final int[] last = {-1};
        root.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            root.getWindowVisibleDisplayFrame(r);
            View content = ba.activity().findViewById(android.R.id.content);
            int height = Math.min(r.bottom, content.getHeight() + r.top) - r.top;
            if (height > 0 && height != last[0]) {
                int old = last[0] < 0 ? height : last[0];
                last[0] = height;
                if (old != height) {
                    ba.raiseEvent(this, eventName + "_heightchanged", height, old);
                }
            }
        });
    }

    private static InputMethodManager manager(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public void HideKeyboard(BA ba) {
        View focus = ba.activity().getCurrentFocus();
        View view = focus != null ? focus : ba.activity().getWindow().getDecorView();
        manager(ba.context).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void ShowKeyboard(View view) {
        view.requestFocus();
        manager(view.getContext()).showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }
}
