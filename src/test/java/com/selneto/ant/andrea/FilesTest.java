package com.selneto.ant.andrea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.KeyEvent;
import java.nio.charset.StandardCharsets;
import org.junit.Test;

public class FilesTest extends AppTest {
    private static final String PNG = "\u0089PNG\r\n\u001a\n\u0000\u0000";

    @Test
    public void newClearsTheTextAndTheBackKeyAsksFirstWhenItWasModified() throws Exception {
        main app = start();
        type("abc");
        app._butt_new.getObject().performClick();
        assertEquals("", text());
        assertEquals("abc", read(main._defaultfolder, "abc.txt"));
        type("xyz");
        answer(AlertDialog.BUTTON_NEUTRAL);
        app.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("xyz", text());
        answer(AlertDialog.BUTTON_POSITIVE);
        app.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("", text());
        assertEquals("text/*", main._mimetype);
    }

    @Test
    public void newHtmlStartsFromTheTemplateWithTheLogoBesideIt() throws Exception {
        main app = start();
        app._butt_new.getObject().performLongClick();
        assertTrue(text().startsWith("<!DOCTYPE html>"));
        assertTrue(text().contains("AnT_Logo.png"));
        assertEquals("Untitled.html", app._txt_title.getText());
        assertEquals("text/html", main._mimetype);
        assertTrue(new java.io.File(main._defaultfolder, "AnT_Logo.png").length() > 0);
    }

    @Test
    public void theBrowserOpensFilesWithTheirTypeCharsetAndLineEnding() throws Exception {
        main app = start();
        String dir = main._defaultfolder + "/docs";
        write(dir, "utf8.txt", "caf\u00e9 au lait\n".getBytes(StandardCharsets.UTF_8));
        write(dir, "ansi.txt", bytes("caf\u00e9 au lait\n"));
        write(dir, "dos.txt", bytes("one\r\ntwo"));
        write(dir, "empty.txt", new byte[0]);
        write(dir, "cut.txt", new byte[]{(byte) 0xc3});
        write(dir, "pic.png", bytes(PNG));
        open(app, dir, "utf8.txt");
        assertEquals("caf\u00e9 au lait\n", text());
        assertEquals("UTF-8 LF", main._fileencoding + " " + main._lineending);
        assertEquals("utf8.txt", app._txt_title.getText());
        assertFalse(app._pnlfilesel.getVisible());
        open(app, dir, "ansi.txt");
        assertEquals("caf\u00e9 au lait\n", text());
        assertEquals("Windows-1252", main._fileencoding);
        open(app, dir, "dos.txt");
        assertEquals("CRLF", main._lineending);
        assertEquals("text/plain", main._mimetype);
        open(app, dir, "empty.txt");
        assertEquals("", text());
        assertEquals("Empty file", main._mimetype);
        assertEquals(dir, main._currentdir);
        open(app, dir, "cut.txt");
        assertEquals("text/plain UTF-8", main._mimetype + " " + main._fileencoding);
        open(app, dir, "pic.png");
        assertEquals("image/png", main._mimetype);
        app._buttfloat.getObject().performClick();
        type("x");
        app._butt_saveas.getObject().performLongClick();
        assertEquals("Not saving image/png in this version", toast());
        assertEquals(PNG, read(dir, "pic.png"));
        assertEquals(6, main._recentfiles.getSize());
    }

    @Test
    public void saveAsWritesTheChosenNameCharsetAndLineEnding() throws Exception {
        main app = start();
        type("h\u00e9llo\nworld");
        browse(app, true, main._defaultfolder);
        app._fs_edtfname.setText("out.txt");
        app._fs_spncharset.getObject().setSelection(2);
        app._fs_spnfilter.getObject().setSelection(1);
        idle();
        app._fs_btnaction.getObject().performClick();
        assertEquals("h\u00e9llo\r\nworld", read(main._defaultfolder, "out.txt"));
        assertEquals("out.txt", app._txt_title.getText());
        assertFalse(app._pnlfilesel.getVisible());
        browse(app, true, main._defaultfolder);
        app._fs_edtfname.setText("");
        app._fs_btnaction.getObject().performClick();
        assertEquals("You need to enter a name", message());
        app._fs_edtfname.setText("<>?*");
        app._fs_btnaction.getObject().performClick();
        assertEquals("You need to enter a name", message());
        assertTrue(app._pnlfilesel.getVisible());
        app._fs_btncancel.getObject().performClick();
        assertFalse(app._pnlfilesel.getVisible());
    }

    @Test
    public void saveWritesTheNamedFileAndRefusesWhatItMustNot() throws Exception {
        main app = start();
        type("hello");
        app._butt_saveas.getObject().performLongClick();
        assertEquals("hello", read(main._defaultfolder, "hello.txt"));
        assertEquals(main._defaultfolder + "|hello.txt [s]", main._recentfiles.Get(0));
        app._butt_saveas.getObject().performLongClick();
        assertEquals("Not changes. Aborting", toast());
        write(main._defaultfolder, "pic.txt", bytes(PNG));
        app._txt_title.setText("pic.txt");
        type("new text");
        app._butt_saveas.getObject().performLongClick();
        assertEquals("Overwriting a binary file is a bad idea", message());
        write(main._defaultfolder, "big.txt", bytes("b".repeat(200)));
        app._txt_title.setText("big.txt");
        type("short");
        app._butt_saveas.getObject().performLongClick();
        assertTrue(toast().startsWith("Original file is over 140 bytes"));
        assertEquals(200, read(main._defaultfolder, "big.txt").length());
    }

    @Test
    public void aModifiedNamedTextIsSavedOnPauseAndBeforeAnotherFileReplacesIt() throws Exception {
        main app = start();
        String dir = main._defaultfolder;
        write(dir, "note.txt", bytes("one"));
        write(dir, "other.txt", bytes("other"));
        open(app, dir, "note.txt");
        app._buttfloat.getObject().performClick();
        type("two");
        controller.pause();
        assertEquals("two", read(dir, "note.txt"));
        assertEquals("one", read(dir, "note.txt.~1"));
        controller.resume();
        idle();
        type("three");
        open(app, dir, "other.txt");
        assertEquals("three", read(dir, "note.txt"));
        assertEquals("other", text());
        app._buttfloat.getObject().performClick();
        type("four");
        app._txt_title.setText("n".repeat(300) + ".txt");
        controller.pause();
        assertTrue(toast().endsWith(" " + "n".repeat(300) + ".txt"));
    }

    @Test
    public void anAutoSaveOfANewTextAsksBeforeItReplacesAFileOfItsName() throws Exception {
        main app = start();
        String dir = main._defaultfolder;
        write(dir, "abc.txt", bytes("precious notes"));
        type("abc");
        answer(AlertDialog.BUTTON_POSITIVE);
        app._butt_new.getObject().performClick();
        assertTrue(message().startsWith(dir + "/abc.txt"));
        assertEquals("abc", read(dir, "abc.txt.txt"));
        assertEquals("precious notes", read(dir, "abc.txt"));
        java.io.File copy = new java.io.File(dir, "abc.txt.txt");
        copy.delete();
        type("abc");
        answer(AlertDialog.BUTTON_NEUTRAL);
        app._butt_new.getObject().performClick();
        assertEquals("precious notes", read(dir, "abc.txt"));
        assertFalse(copy.exists());
        type("abc");
        answer(AlertDialog.BUTTON_NEGATIVE);
        app._butt_new.getObject().performClick();
        assertEquals("abc", read(dir, "abc.txt"));
    }

    @Test
    public void aRefusedSaveAsKeepsTheNameAndTheAutoSave() throws Exception {
        main app = start();
        String dir = main._defaultfolder;
        write(dir, "a.txt", bytes("one"));
        open(app, dir, "a.txt");
        browse(app, true, dir);
        app._fs_edtfname.setText("copy.txt");
        app._fs_btnaction.getObject().performClick();
        assertEquals("Not changes. Aborting", toast());
        assertEquals("a.txt", main._filename);
        assertFalse(new java.io.File(dir, "copy.txt").exists());
        app._buttfloat.getObject().performClick();
        type("two");
        controller.pause();
        assertEquals("two", read(dir, "a.txt"));
    }
}
