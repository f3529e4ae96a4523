// Stand-in for the B4A runtime's Panel: a BALayout whose children are added at left/top/width/height.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import anywheresoftware.b4a.BALayout;

public class PanelWrapper extends ViewWrapper<BALayout> {
    @Override
    protected BALayout create(Context context) {
        return new BALayout(context);
    }

    public void AddView(View view, int left, int top, int width, int height) {
        getObject().addView(view, new BALayout.LayoutParams(left, top, width, height));
    }
}
