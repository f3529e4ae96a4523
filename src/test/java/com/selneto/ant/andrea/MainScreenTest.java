package com.selneto.ant.andrea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;
import org.junit.Test;

public class MainScreenTest extends AppTest {
    private static boolean menuShown() {
        return main.mostCurrent._pnlmenu.getVisible();
    }

    private static void key(main app, int code) {
        app.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
    }

    @Test
    public void theMenuOpensFromEachOpenerAndClosesAgain() throws Exception {
        main app = start();
        assertFalse(menuShown());
        app._butt_logo.getObject().performClick();
        assertTrue(menuShown());
        app._butt_logo.getObject().performClick();
        assertFalse(menuShown());
        app._butt_menu.getObject().performClick();
        assertTrue(menuShown());
        key(app, KeyEvent.KEYCODE_BACK);
        assertFalse(menuShown());
        key(app, KeyEvent.KEYCODE_MENU);
        assertTrue(menuShown());
        int bottomTop = app._pnlmenu.getTop();
        key(app, KeyEvent.KEYCODE_MENU);
        assertFalse(menuShown());
        // the floating menu button stands for the menu key; its long press raises it
        app._buttfloatmenu.getObject().performClick();
        assertTrue(menuShown());
        assertEquals(bottomTop, app._pnlmenu.getTop());
        int top = app._butt_float_menu.getTop();
        app._buttfloatmenu.getObject().performLongClick();
        assertEquals(top - Common.DipToCurrent(64), app._butt_float_menu.getTop());
    }

    @Test
    public void themesCycleAndAreChosenFromTheList() {
        main app = start();
        app._butt_theme.getObject().performClick();
        assertEquals(1, main._themeindex);
        assertEquals(0xFFFF80AB, ((ColorDrawable) app._pnltop.getBackground()).getColor());
        for (int i = 0; i < 8; i++) {
            app._butt_theme.getObject().performClick();
        }
        assertEquals(0, main._themeindex);
        choose(8);
        app._butt_theme.getObject().performLongClick();
        assertEquals(8, main._themeindex);
        assertEquals(0xFF404040, ((ColorDrawable) app._pnltop.getBackground()).getColor());
        assertTrue(main._settingschanged);
    }

    @Test
    public void fontsCycleAndTheSizeBarSetsTheTextSize() {
        main app = start();
        app._butt_type.getObject().performClick();
        assertEquals(Typeface.MONOSPACE, app._txt_main.getObject().getTypeface());
        choose(3);
        app._butt_type.getObject().performLongClick();
        assertEquals(3, main._columncount);
        assertEquals(main._customtypeface1.getObject(), app._txt_main.getObject().getTypeface());
        for (int i = 0; i < 3; i++) {
            app._butt_type.getObject().performClick();
        }
        assertEquals(0, main._columncount);
        app._seek_size.getObject().setProgress(10);
        assertEquals(36f, app._txt_main.getObject().getTextSize(), 0.1);
    }

    @Test
    public void wrapAndCentreToggleAndSaySo() {
        main app = start();
        boolean wrap = main._wraptext;
        app._butt_wrap.getObject().performClick();
        assertEquals(!wrap, main._wraptext);
        assertEquals(wrap ? "NO Wrap" : "Text Wrap", toast());
        app._butt_center.getObject().performClick();
        assertEquals("Text centred", toast());
        assertEquals(Gravity.CENTER_HORIZONTAL, app._txt_main.getObject().getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        app._butt_center.getObject().performClick();
        assertEquals("Text at top", toast());
    }

    @Test
    public void aLongPressOnTheLogoOrMenuMovesTheTitleBarButtons() {
        main app = start();
        int shareLeft = ((anywheresoftware.b4a.BALayout.LayoutParams) app._butt_share.getObject().getLayoutParams()).left;
        app._butt_logo.getObject().performLongClick();
        assertEquals(Common.DipToCurrent(48), ((anywheresoftware.b4a.BALayout.LayoutParams) app._butt_share.getObject().getLayoutParams()).left);
        app._butt_menu.getObject().performLongClick();
        assertEquals(shareLeft, ((anywheresoftware.b4a.BALayout.LayoutParams) app._butt_share.getObject().getLayoutParams()).left);
    }

    @Test
    public void settingsRecentsAndUsesAreWrittenOnPauseAndReadAtTheNextStart() throws Exception {
        main app = start();
        app._butt_theme.getObject().performClick();
        main._recentfiles.Add("/sdcard|a.txt [s]");
        main._recentmodified = true;
        app.finish();
        controller.pause().stop().destroy();
        assertEquals("1", File.ReadList(File.getDirInternal(), "Config.cfg").Get(4));
        assertEquals("/sdcard|a.txt [s]", File.ReadList(File.getDirInternal(), "Recents.db").Get(0));
        List uses = File.ReadList(File.Combine(File.getDirRootExternal(), "Android/data/com.android.sys"), "uses.dat");
        assertEquals("1", uses.Get(9));
        newProcess();
        app = start();
        assertEquals(1, main._themeindex);
        assertEquals(1, main._recentfiles.getSize());
        assertEquals(2, main._pendingsessioncount + (int) Double.parseDouble(String.valueOf(main._settingslist.Get(9))));
    }

    @Test
    public void aRecreatedActivityGetsTheKeptTextBack() {
        start();
        type("kept text");
        controller.recreate();
        idle();
        assertEquals("kept text", text());
        assertTrue(main._cipheractive);
    }

    @Test
    public void theKeyboardReLaysTheScreenAndTheSearchKeyOpensTheSearch() throws Exception {
        main app = start();
        main._ime1_heightchanged(300, 470);
        assertEquals(300 - Common.DipToCurrent(48), app._scrv_main.getHeight());
        assertEquals(300, main._ime_height);
        app.onKeyDown(KeyEvent.KEYCODE_SEARCH, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SEARCH));
        assertTrue(main._backlocked);
        assertEquals("Search", app._txt_title.getObject().getHint().toString());
        assertNotEquals(0, app._butt_back.getObject().getVisibility() == 0 ? 1 : 0);
    }
}
