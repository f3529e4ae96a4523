/*
 * Tests drive the lock panel and the five cipher keys, with the slot list held in
 * main._cipherslots and saved as saifr.dat in the folder slots() names. Setting a password stores
 * a key from _derivekey in slot 0, the timeout in milliseconds in slot 16, and the reminder in
 * slot 19. Once the timeout passes during a pause, the lock asks for the password again, and the
 * forgotten-password path can end in a reset or a recovery mail. A separate test checks that a
 * short list file, or one without the expected marker, is rebuilt with 25 entries.
 */
package com.selneto.ant.andrea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TimePicker;
import anywheresoftware.b4a.objects.streams.File;
import org.junit.Test;

public class ScipherTest extends AppTest {
    private static String slots() {
        // Folder on the external root that holds saifr.dat.
        return File.Combine(File.getDirRootExternal(), "Android/data/com.android.sys");
    }

    /** Sets the password through the lock button's long press, and the timeout to the given minutes and seconds. */
    private static void setPassword(main app, String password, int minutes, int seconds) {
        // The replies are queued in dialog order: password, reminder, then a negative reply to a
        // third dialog and a time picker. Both dialogs come from the two long presses on the lock
        // button.
        answer(password, AlertDialog.BUTTON_POSITIVE);
        answer("my reminder", AlertDialog.BUTTON_POSITIVE);
        app._butt_lock.getObject().performLongClick();
        answer(AlertDialog.BUTTON_NEGATIVE);
        whenDialog(dialog -> {
            // The picker's hour field carries the minutes and its minute field the seconds.
            find(dialog.getWindow().getDecorView(), TimePicker.class).setHour(minutes);
            find(dialog.getWindow().getDecorView(), TimePicker.class).setMinute(seconds);
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        });
        app._butt_lock.getObject().performLongClick();
    }

    /**
     * Pausing for 1100 ms and resuming goes past a zero timeout, and idle runs whatever the resume
     * posts, such as the password prompt.
     */
    private void pauseLongerThanTheTimeout() throws InterruptedException {
        controller.pause();
        Thread.sleep(1100);
        controller.resume();
        idle();
    }

    @Test
    public void theLockAsksForTheMainPasswordOnceSetAndAgainAfterTheTimeout() throws Exception {
        main app = start();
        app._butt_lock.getObject().performClick();
        // With no password set, the lock shows a hint toast and still opens the panel.
        assertEquals("Tap & Hold Lock Icon to set a Password", toast());
        assertTrue(app._pnlpass.getVisible());
        setPassword(app, "secret", 1, 30);
        // 1 minute and 30 seconds gives (60 + 30) × 1000 = 90000 ms in slot 16, and slot 0 of the
        // saved file matches _derivekey of the password.
        assertEquals("90000", String.valueOf(main._cipherslots.Get(16)));
        assertEquals("my reminder", main._cipherslots.Get(19));
        assertEquals(main._derivekey("secret"), File.ReadList(slots(), "saifr.dat").Get(0));
        // Once a password is set, clicking the lock no longer opens the panel directly.
        app._butt_lock.getObject().performClick();
        assertFalse(app._pnlpass.getVisible());
        setPassword(app, "secret", 0, 0);
        pauseLongerThanTheTimeout();
        // With a zero timeout, a wrong password keeps the panel closed and the right one opens it.
        answer("wrong", AlertDialog.BUTTON_POSITIVE);
        app._butt_lock.getObject().performClick();
        assertFalse(app._pnlpass.getVisible());
        answer("secret", AlertDialog.BUTTON_POSITIVE);
        app._butt_lock.getObject().performClick();
        assertTrue(app._pnlpass.getVisible());
    }

    @Test
    public void aForgottenPasswordIsResetWithACipherKeyOrAskedFor() throws Exception {
        main app = start();
        app._butt_lock.getObject().performClick();
        setPassword(app, "secret", 0, 0);
        pauseLongerThanTheTimeout();
        // Declining the password prompt leads to a cipher prompt, which rejects an empty answer
        // with a message and leaves the timer stopped.
        answer(AlertDialog.BUTTON_NEGATIVE);
        answer("", AlertDialog.BUTTON_POSITIVE);
        app._butt_lock.getObject().performClick();
        assertEquals("Empty Cipher not allowed.", message());
        assertFalse(main._istimerrunning);
        // Two negative replies end in a mail intent whose body carries the serial number after
        // "SSN: ".
        answer(AlertDialog.BUTTON_NEGATIVE);
        answer(AlertDialog.BUTTON_NEGATIVE);
        app._butt_lock.getObject().performClick();
        Intent mail = shadowOf(app).getNextStartedActivity();
        assertEquals("mailto:recovery@notes.example", mail.getDataString());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("SSN: " + main._serialnumber));
        answer(AlertDialog.BUTTON_NEGATIVE);
        // Entering the third key's default cipher resets everything: slot 0 becomes _derivekey of
        // an empty string, and the panel stays closed.
        answer("Buddies", AlertDialog.BUTTON_POSITIVE);
        app._butt_lock.getObject().performClick();
        assertEquals("Pass & Ciphers RESET", toast());
        assertEquals(main._derivekey(""), main._cipherslots.Get(0));
        assertFalse(app._pnlpass.getVisible());
    }

    @Test
    public void eachKeyEnciphersAndDeciphersTheTextAndNoOtherKeyDoes() throws Exception {
        main app = start();
        // the free edition's longest text keeps its length
        String plain = "Meet me at 9, by the old oak. ".repeat(5).substring(0, 140);
        type(plain);
        app._butt_lock.getObject().performClick();
        View[] keys = {app._butt_pass1.getObject(), app._butt_pass2.getObject(), app._butt_pass3.getObject(),
                app._butt_pass4.getObject(), app._butt_pass5.getObject()};
        // Each key changes the text without changing its 140 characters, and a second tap of the
        // same key restores it.
        for (View key : keys) {
            key.performClick();
            assertNotEquals(plain, text());
            assertEquals(140, text().length());
            key.performClick();
            assertEquals(plain, text());
        }
        // Applying key 2 and then key 3 does not give back the plain text, so the keys differ from
        // one another.
        keys[1].performClick();
        keys[2].performClick();
        assertNotEquals(plain, text());
    }

    @Test
    public void aKeyIsEditedOnItsCardAndTheListSurvivesARestart() throws Exception {
        main app = start();
        app._butt_lock.getObject().performClick();
        // A long press opens the key's edit card with its defaults, and OK saves the new name and
        // cipher and puts the name on the button.
        app._butt_pass3.getObject().performLongClick();
        assertTrue(app._pnlcypheredit.getVisible());
        assertEquals("My Team", app._pce_edt_name.getText());
        assertEquals("Buddies", app._pce_edt_pass.getText());
        assertEquals("Club Members", app._pce_edt_text.getText());
        app._pce_edt_name.setText("Crew");
        app._pce_edt_pass.setText("k3y");
        app._pce_butt_ok.getObject().performClick();
        assertFalse(app._pnlcypheredit.getVisible());
        assertEquals("Crew", app._butt_pass3.getText());
        type("abc");
        app._butt_pass3.getObject().performClick();
        String enciphered = text();
        // newProcess and start reload the list from disk: slot 8 holds the third key's name, and
        // its new cipher still deciphers the text it produced.
        newProcess();
        app = start();
        assertEquals("Crew", main._cipherslots.Get(8));
        type(enciphered);
        app._butt_lock.getObject().performClick();
        app._butt_pass3.getObject().performClick();
        assertEquals("abc", text());
    }

    @Test
    public void aShortOrUnmarkedListFileIsReset() throws Exception {
        // A two-line file is replaced by the full 25 entries, with an error note in slot 24.
        write(slots(), "saifr.dat", "a\nb\n".getBytes());
        start();
        assertEquals(25, main._cipherslots.getSize());
        assertEquals("Errors: * ", main._cipherslots.Get(24));
        newProcess();
        // A 25-line file without the expected values is also rebuilt: slot 18 gets its default
        // back, and the error note is written to the file.
        write(slots(), "saifr.dat", "x\n".repeat(25).getBytes());
        start();
        assertEquals("A5A55A5A", main._cipherslots.Get(18));
        assertEquals("Errors: A5 ", File.ReadList(slots(), "saifr.dat").Get(24));
    }
}
