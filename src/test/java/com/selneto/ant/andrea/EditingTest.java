/*
 * Tests of editing in main. They cover the modified flag and the floating button, opening files
 * read-only and the two ways to unlock them, and searching within the text. They also cover
 * searching the recent-files list and the order in which the back key closes layers. Dialogs are
 * answered by steps queued before the action that raises them.
 */
package com.selneto.ant.andrea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import java.nio.charset.StandardCharsets;
import org.junit.Test;

public class EditingTest extends AppTest {
    private static void back(main app) {
        // onKeyDown is called directly, so this tests only the activity's own handling, not key
        // dispatch through the window.
        app.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    private static void enter(main app) {
        // While search mode is on, the Done action on the title field is what runs a search.
        app._txt_title.getObject().onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    @Test
    public void typingMarksTheTextShowsTheFloatingButtonAndKeepsTheLockedLimit() throws Exception {
        main app = start();
        assertFalse(main._textmodified);
        type("a");
        assertTrue(main._textmodified);
        assertTrue(app._butt_float.getVisible());
        // Two steps are queued in order. The first dialog shown after them is confirmed; the
        // second gets this text typed into its field and is then confirmed.
        answer(AlertDialog.BUTTON_POSITIVE);
        answer("ABCDEFGHIJKLMNOP", AlertDialog.BUTTON_POSITIVE);
        type("x".repeat(150));
        // Typing 150 characters leaves 140, so the limit holds even after the dialogs were
        // answered.
        assertEquals(140, text().length());
        // The browser view intent started along the way must carry the serial number and the typed
        // text as its closing query values.
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString().endsWith("?ssn=" + main._serialnumber + "&ed=Tuitr&reg=ABCDEFGHIJKLMNOP#key"));
    }

    @Test
    public void filesOpenReadOnlyAndTheFloatingButtonOrTheSettingUnlocksThem() throws Exception {
        main app = start();
        write(main._defaultfolder, "a.txt", "some text".getBytes(StandardCharsets.UTF_8));
        open(app, main._defaultfolder, "a.txt");
        assertFalse(main._editing);
        // Input type 0 means the field takes no keyboard input, which is how the read-only state
        // shows.
        assertEquals(0, app._txt_main.getInputType());
        assertTrue(app._butt_float.getVisible());
        app._buttfloat.getObject().performClick();
        assertTrue(main._editing);
        assertFalse(app._butt_float.getVisible());
        // The cursor lands at 9, the end of "some text".
        assertEquals(9, app._txt_main.getSelectionStart());
        InputMethodManager ime = (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
        assertTrue(shadowOf(ime).isSoftInputVisible());
        // Reopening a file locks it again, even after an unlock.
        open(app, main._defaultfolder, "a.txt");
        assertFalse(main._editing);
        app._butt_menu.getObject().performClick();
        app._butt_settings.getObject().performClick();
        // With the edit-mode setting turned on, the current file unlocks at once and files opened
        // later stay editable.
        app._sp_edit_mode.getObject().performClick();
        assertTrue(main._editmodechecked);
        assertTrue(main._editing);
        open(app, main._defaultfolder, "a.txt");
        assertTrue(main._editing);
    }

    @Test
    public void searchFindsSelectsWrapsAndComesBack() {
        main app = start();
        type("one two one");
        app._butt_search.getObject().performClick();
        assertTrue(main._searchmode);
        assertEquals("Search", app._txt_title.getObject().getHint().toString());
        assertTrue(app._butt_float.getVisible());
        assertFalse(app._butt_lock.getObject().isEnabled());
        enter(app);
        assertEquals("Enter something to search", toast());
        app._txt_title.setText("one");
        enter(app);
        // In "one two one" the first hit spans 0 to 3. The floating button then moves to the next
        // hit, which starts at 8, after "one two ".
        assertEquals(0, app._txt_main.getObject().getSelectionStart());
        assertEquals(3, app._txt_main.getObject().getSelectionEnd());
        app._buttfloat.getObject().performClick();
        assertEquals(8, app._txt_main.getObject().getSelectionStart());
        // A further Enter finds no hit after 8, so the search wraps to the first hit at 0.
        enter(app);
        assertEquals(0, app._txt_main.getObject().getSelectionStart());
        app._txt_title.setText("three");
        // The position is reset by hand so the failing search starts from the top.
        main._searchposition = 0;
        enter(app);
        assertEquals("Not found", toast());
        app._butt_back.getObject().performClick();
        assertFalse(main._searchmode);
        assertEquals("", app._txt_title.getText());
        // Leaving search restores the top panel colour and re-enables the lock button that search
        // had disabled.
        assertEquals(main._color_pnltop, ((ColorDrawable) app._pnltop.getBackground()).getColor());
        assertTrue(app._butt_lock.getObject().isEnabled());
    }

    @Test
    public void searchInTheHistoryFindsTheNextEntryAndNeedsSixOfThem() {
        main app = start();
        for (String name : new String[]{"a.txt", "b.txt", "c.txt", "d.txt", "e.txt"}) {
            // Five entries are one too few; the search refuses until there are six.
            main._recentfiles.Add("/x|" + name + " [s]");
        }
        app._butt_menu.getObject().performClick();
        app._butt_recent.getObject().performClick();
        app._butt_search.getObject().performClick();
        app._txt_title.setText("txt");
        enter(app);
        assertEquals("Recent  list too short to search", toast());
        main._recentfiles.Add("/x|f.txt [s]");
        app._butt_recent.getObject().performClick();
        app._butt_recent.getObject().performClick();
        app._txt_title.setText("e.t");
        enter(app);
        assertEquals(5, main._listsearchindex);
        enter(app);
        // Once no further hit exists, Enter toasts and resets the index to 0.
        assertEquals("End reached, restarting from the top", toast());
        assertEquals(0, main._listsearchindex);
        // a hit on the last entry: the next Enter ends and restarts, the one after finds it again
        app._txt_title.setText("f.t");
        enter(app);
        assertEquals(6, main._listsearchindex);
        enter(app);
        assertEquals(0, main._listsearchindex);
        enter(app);
        assertEquals(6, main._listsearchindex);
    }

    @Test
    public void theBackKeyClosesOneLayerAtATimeBeforeItClearsTheText() {
        main app = start();
        type("kept");
        app._butt_search.getObject().performClick();
        app._butt_lock.getObject().performClick();
        // Layers are opened in this order: search, the lock's pass panel, the cypher editor from
        // it, the menu, settings and the file selector. The back presses below must close them in
        // reverse.
        app._butt_pass2.getObject().performLongClick();
        app._butt_menu.getObject().performClick();
        app._butt_settings.getObject().performClick();
        app._butt_open.getObject().performClick();
        back(app);
        assertFalse(app._pnlfilesel.getVisible());
        back(app);
        assertFalse(app._pnlsettings.getVisible());
        back(app);
        assertFalse(app._pnlmenu.getVisible());
        back(app);
        assertFalse(app._pnlcypheredit.getVisible());
        assertTrue(app._pnlpass.getVisible());
        back(app);
        assertFalse(app._pnlpass.getVisible());
        assertTrue(main._searchmode);
        back(app);
        assertFalse(main._searchmode);
        assertEquals("kept", text());
        // With search closed and text present, back asks before clearing. The queued confirm lets
        // the next back clear the text.
        answer(AlertDialog.BUTTON_POSITIVE);
        back(app);
        assertEquals("", text());
    }
}
