// Stand-in for the B4A runtime's ScrollView: a vertical ScrollView holding one panel of a set height.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
    private PanelWrapper panel;

    @Override
    protected ScrollView create(Context context) {
        return new ScrollView(context);
    }

    public void Initialize(BA ba, int height) {
        Initialize2(ba, height, "");
    }

    public void Initialize2(BA ba, int height, String eventName) {
        super.Initialize(ba, eventName);
        panel = new PanelWrapper();
        panel.Initialize(ba, "");
        getObject().addView(panel.getObject(), new BALayout.LayoutParams(0, 0, FrameLayout.LayoutParams.MATCH_PARENT, height));
    }

    public PanelWrapper getPanel() {
        return panel;
    }
}
