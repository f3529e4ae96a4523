// Stand-in for the B4A runtime's ViewWrapper: a real Android view, placed in a BALayout by
// left/top/width/height, raising "<event>_click" and "<event>_longclick" on the activity class.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public abstract class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    protected BA ba;
    protected String eventName;

    protected abstract T create(Context context);

    public void Initialize(final BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase();
        setObject(create(ba.context));
        innerInitialize();
    }

    protected void innerInitialize() {
        if (eventName.isEmpty()) {
            return;
        }
        final Object sender = getObject();
        if (ba.subExists(eventName + "_click")) {
            getObject().setOnClickListener(v -> ba.raiseEvent(sender, eventName + "_click"));
        }
        if (ba.subExists(eventName + "_longclick")) {
            getObject().setOnLongClickListener(v -> {
                ba.raiseEvent(sender, eventName + "_longclick");
                return true;
            });
        }
    }

    private BALayout.LayoutParams params() {
        ViewGroup.LayoutParams lp = getObject().getLayoutParams();
        if (lp instanceof BALayout.LayoutParams) {
            return (BALayout.LayoutParams) lp;
        }
        BALayout.LayoutParams p = new BALayout.LayoutParams(0, 0, lp == null ? 0 : lp.width, lp == null ? 0 : lp.height);
        getObject().setLayoutParams(p);
        return p;
    }

    private void apply() {
        getObject().setLayoutParams(getObject().getLayoutParams());
    }

    public void setLeft(int left) {
        params().left = left;
        apply();
    }

    public int getTop() {
        return params().top;
    }

    public void setTop(int top) {
        params().top = top;
        apply();
    }

    public int getWidth() {
        return params().width;
    }

    public void setWidth(int width) {
        params().width = width;
        apply();
    }

    public int getHeight() {
        return params().height;
    }

    public void setHeight(int height) {
        params().height = height;
        apply();
    }

    public void SetLayout(int left, int top, int width, int height) {
        BALayout.LayoutParams p = params();
        p.left = left;
        p.top = top;
        p.width = width;
        p.height = height;
        apply();
    }

    public boolean getVisible() {
        return getObject().getVisibility() == View.VISIBLE;
    }

    public void setVisible(boolean visible) {
        getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setEnabled(boolean enabled) {
        getObject().setEnabled(enabled);
    }

    public Object getTag() {
        return getObject().getTag();
    }

    public void setTag(Object tag) {
        getObject().setTag(tag);
    }

    public void setColor(int color) {
        Drawable old = getObject().getBackground();
        if (old instanceof GradientDrawable) {
            GradientDrawable g = (GradientDrawable) old.mutate();
            g.setColor(color);
            getObject().setBackground(g);
        } else {
            getObject().setBackground(new ColorDrawable(color));
        }
    }

    public Drawable getBackground() {
        return getObject().getBackground();
    }

    public void setBackground(Drawable drawable) {
        getObject().setBackground(drawable);
    }

    public void SetBackgroundImage(Bitmap bitmap) {
        getObject().setBackground(new BitmapDrawable(getObject().getResources(), bitmap));
    }

    public void RequestFocus() {
        getObject().requestFocus();
    }
}
