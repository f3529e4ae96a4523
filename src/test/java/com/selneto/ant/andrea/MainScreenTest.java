/*
 * Tests of main's screen controls: the menu and its openers, theme and font cycling, and the text
 * size bar. They also cover the floating menu button under real touch events, the save button's
 * colour, wrap and centring, and moving the title-bar buttons. Further tests check that state
 * persists across a new process and a recreate, and that the screen re-lays itself when the
 * keyboard height changes. Tests that need a new process finish and destroy the activity, then
 * call newProcess to restore the statics before starting again. That way only what main wrote to
 * storage carries over.
 */
package com.selneto.ant.andrea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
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
        // Records where the menu sits when the menu key opens it, for comparison below with the
        // floating button's opening.
        int bottomTop = app._pnlmenu.getTop();
        key(app, KeyEvent.KEYCODE_MENU);
        assertFalse(menuShown());
        // the floating menu button stands for the menu key; its long press raises it
        app._buttfloatmenu.getObject().performClick();
        assertTrue(menuShown());
        // A click on the floating menu button opens the menu at the same place as the menu key.
        assertEquals(bottomTop, app._pnlmenu.getTop());
        int top = app._butt_float_menu.getTop();
        app._buttfloatmenu.getObject().performLongClick();
        // The long press lifts the button by 64 dip, converted to pixels for the current density.
        assertEquals(top - Common.DipToCurrent(64), app._butt_float_menu.getTop());
    }

    @Test
    public void themesCycleAndAreChosenFromTheList() {
        main app = start();
        app._butt_theme.getObject().performClick();
        assertEquals(1, main._themeindex);
        assertEquals(0xFFFF80AB, ((ColorDrawable) app._pnltop.getBackground()).getColor());
        // Eight more clicks make nine in all and bring the index back to 0. Since index 8 is
        // valid, the cycle has exactly nine themes.
        for (int i = 0; i < 8; i++) {
            app._butt_theme.getObject().performClick();
        }
        assertEquals(0, main._themeindex);
        // Queued before the long press opens the list, so item 8 is picked.
        choose(8);
        app._butt_theme.getObject().performLongClick();
        assertEquals(8, main._themeindex);
        assertEquals(0xFF404040, ((ColorDrawable) app._pnltop.getBackground()).getColor());
        // A theme change marks the settings for writing.
        assertTrue(main._settingschanged);
    }

    @Test
    public void fontsCycleAndAreChosenFromTheList() {
        main app = start();
        app._butt_type.getObject().performClick();
        assertEquals(Typeface.MONOSPACE, app._txt_main.getObject().getTypeface());
        choose(3);
        app._butt_type.getObject().performLongClick();
        assertEquals(3, main._typefaceindex);
        assertEquals(main._customtypeface1.getObject(), app._txt_main.getObject().getTypeface());
        // From 3, three clicks reach 0. With 3 a valid index, only a cycle of six fits.
        for (int i = 0; i < 3; i++) {
            app._butt_type.getObject().performClick();
        }
        assertEquals(0, main._typefaceindex);
    }

    @Test
    public void theSizeBarSetsTheTextSizeAndTheNextStartKeepsIt() throws Exception {
        main app = start();
        app._seek_size.getObject().setProgress(10);
        // Progress 10 gives a 36-pixel text size.
        assertEquals(36f, app._txt_main.getObject().getTextSize(), 0.1);
        app.finish();
        controller.pause().stop().destroy();
        // Restores main's statics as a new process would have them, so the size and progress seen
        // after the restart must come from storage.
        newProcess();
        app = start();
        assertEquals(36f, app._txt_main.getObject().getTextSize(), 0.1);
        assertEquals(10, app._seek_size.getObject().getProgress());
    }

    private static void tap(main app, View view) {
        // The first idle lets layout finish so the location and size are real; the last idle runs
        // whatever the touch posted.
        idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The centre of the view in window coordinates, the same space the decor view's
        // dispatchTouchEvent uses.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View window = app.getWindow().getDecorView();
        // A down and an up at one point and time are dispatched through the window. Unlike
        // performClick, the touch reaches whichever view lies on top at that point.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    @Test
    public void aTapOnTheFloatingMenuButtonOpensAndClosesTheMenuBelowIt() {
        main app = start();
        app._butt_menu.getObject().performClick();
        app._butt_settings.getObject().performClick();
        // Turns on the floating menu button in settings. The two back presses then close settings
        // and the menu before the taps.
        app._sp_float_menu.getObject().performClick();
        key(app, KeyEvent.KEYCODE_BACK);
        key(app, KeyEvent.KEYCODE_BACK);
        View button = app._buttfloatmenu.getObject();
        // The first pass taps the button at its normal place; the second taps it after the long
        // press at the end of the first pass has raised it.
        for (int raised = 0; raised < 2; raised++) {
            tap(app, button);
            assertTrue(menuShown());
            tap(app, button);
            assertFalse(menuShown());
            button.performLongClick();
        }
    }

    @Test
    public void theSaveButtonIsRedWhileTheTextIsModified() throws Exception {
        main app = start();
        android.widget.Button save = app._butt_saveas.getObject();
        assertEquals(main._color_txtmain_text, save.getCurrentTextColor());
        type("abc");
        // The text stays red while modified. It returns to the normal text colour after a save,
        // and after opening another file replaces the modified text.
        assertEquals(0xFFD00000, save.getCurrentTextColor());
        save.performLongClick();
        assertEquals(main._color_txtmain_text, save.getCurrentTextColor());
        write(main._defaultfolder, "b.txt", bytes("b"));
        type("x");
        open(app, main._defaultfolder, "b.txt");
        assertEquals(main._color_txtmain_text, save.getCurrentTextColor());
    }

    @Test
    public void wrapAndCentreToggleAndSaySo() {
        main app = start();
        boolean wrap = main._wraptext;
        app._butt_wrap.getObject().performClick();
        assertEquals(!wrap, main._wraptext);
        // The toast names the new state, so the expected text depends on the starting value.
        assertEquals(wrap ? "NO Wrap" : "Text Wrap", toast());
        app._butt_center.getObject().performClick();
        assertEquals("Text centred", toast());
        // Only the horizontal bits of the gravity are compared.
        assertEquals(Gravity.CENTER_HORIZONTAL, app._txt_main.getObject().getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        app._butt_center.getObject().performClick();
        assertEquals("Text at top", toast());
    }

    @Test
    public void aLongPressOnTheLogoOrMenuMovesTheTitleBarButtons() {
        main app = start();
        int shareLeft = ((anywheresoftware.b4a.BALayout.LayoutParams) app._butt_share.getObject().getLayoutParams()).left;
        app._butt_logo.getObject().performLongClick();
        // A long press on the logo puts the share button 48 dip from the left; a long press on the
        // menu moves it back to where it was.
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
        // After destroy the settings are on disk, read one line per item. Index 4 of Config.cfg
        // holds theme index 1, and index 0 of Recents.db holds the added entry.
        assertEquals("1", File.ReadList(File.getDirInternal(), "Config.cfg").Get(4));
        assertEquals("/sdcard|a.txt [s]", File.ReadList(File.getDirInternal(), "Recents.db").Get(0));
        List uses = File.ReadList(File.Combine(File.getDirRootExternal(), "Android/data/com.android.sys"), "uses.dat");
        // Index 9 of uses.dat holds 1 after the first start.
        assertEquals("1", uses.Get(9));
        newProcess();
        app = start();
        assertEquals(1, main._themeindex);
        assertEquals(1, main._recentfiles.getSize());
        // After the second start, the pending count plus the stored count at index 9, read as a
        // number, makes 2, so both starts are counted.
        assertEquals(2, main._pendingsessioncount + (int) Double.parseDouble(String.valueOf(main._settingslist.Get(9))));
    }

    @Test
    public void aTurnKeepsTheFileTheEditAndTheSearch() throws Exception {
        main app = start();
        String dir = main._defaultfolder;
        write(dir, "notes.txt", bytes("one"));
        open(app, dir, "notes.txt");
        app._buttfloat.getObject().performClick();
        type("two");
        // recreate builds a new activity instance. main.mostCurrent points at the new one, while
        // app still refers to the old one until it is reassigned at 808.
        controller.recreate();
        idle();
        assertEquals("notes.txt", main.mostCurrent._txt_title.getText());
        assertEquals("two", text());
        assertTrue(main._textmodified);
        type("three");
        controller.pause();
        // Pausing after the recreate still auto-saves to the file that was opened before it.
        assertEquals("three", read(dir, "notes.txt"));
        controller.resume();
        idle();
        type("the fox");
        main.mostCurrent._butt_search.getObject().performClick();
        main.mostCurrent._txt_title.setText("fox");
        // Search mode and the typed query must both survive this second recreate.
        controller.recreate();
        idle();
        app = main.mostCurrent;
        assertEquals("fox", app._txt_title.getText());
        assertEquals("Search", app._txt_title.getObject().getHint().toString());
        app._txt_title.getObject().onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        // In "the fox" the hit starts after "the ", at 4.
        assertEquals(4, app._txt_main.getObject().getSelectionStart());
    }

    @Test
    public void theKeyboardReLaysTheScreenAndTheSearchKeyOpensTheSearch() throws Exception {
        main app = start();
        // Called directly with 300 and 470. The scroll view takes 300 minus 48 dip, and 300 is
        // stored as the keyboard height.
        main._ime1_heightchanged(300, 470);
        assertEquals(300 - Common.DipToCurrent(48), app._scrv_main.getHeight());
        assertEquals(300, main._ime_height);
        app.onKeyDown(KeyEvent.KEYCODE_SEARCH, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SEARCH));
        assertTrue(main._searchmode);
        assertEquals("Search", app._txt_title.getObject().getHint().toString());
        // Visibility 0 is View.VISIBLE, so this asserts that the back button shows in search mode.
        assertNotEquals(0, app._butt_back.getObject().getVisibility() == 0 ? 1 : 0);
    }
}
