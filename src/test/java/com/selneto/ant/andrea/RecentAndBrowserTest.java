/*
 * Robolectric tests drive the main activity through its view wrappers and check the state it keeps
 * in static fields of main, such as _recentfiles, _defaultfolder and _currentdir. They cover the
 * recent-files history, the file browser with its shortcuts and file operations, the filter and
 * charset override applied on opening, naming by the title, sharing, and VIEW intents. Each dialog
 * reply is set up with answer before the click that raises the dialog, and when one action raises
 * several dialogs the replies are given in the order those dialogs appear.
 */
package com.selneto.ant.andrea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import anywheresoftware.b4a.objects.streams.File;
import java.nio.charset.StandardCharsets;
import org.junit.Test;

public class RecentAndBrowserTest extends AppTest {
    /**
     * Opens the menu, then clicks the recent button only while main._recentmode is false, so a
     * second call does not click it again once the history is showing.
     */
    private static void showHistory(main app) {
        app._butt_menu.getObject().performClick();
        if (!main._recentmode) {
            app._butt_recent.getObject().performClick();
        }
    }

    @Test
    public void theHistoryOpensRemovesDeletesCleansAndClears() throws Exception {
        main app = start();
        String dir = main._defaultfolder;
        write(dir, "a.txt", bytes("alpha"));
        write(dir, "b.txt", bytes("beta"));
        // Entries are stored as folder, a bar, then the name with a bracketed tag; gone.txt and
        // c.txt have no file at this point.
        main._recentfiles.Add(dir + "|a.txt [o]");
        main._recentfiles.Add(dir + "|b.txt [s]");
        main._recentfiles.Add(dir + "|gone.txt [s]");
        main._recentfiles.Add(dir + "|c.txt [s]");
        showHistory(app);
        assertTrue(app._list_recent.getVisible());
        // All four entries are listed, gone.txt among them, so showing the history does not check
        // that the files exist.
        assertEquals(4, app._list_recent.getSize());
        // The last argument of clickItem selects a long press when true, as the dialogs answered
        // before those calls show; a plain tap opens the file and puts its name in the title.
        clickItem(app._list_recent, "a.txt", false);
        assertEquals("alpha", text());
        assertEquals("a.txt", app._txt_title.getText());
        showHistory(app);
        // A long press on b.txt answered positive drops only the entry: the list goes from 4 to 3
        // and the file stays on disk.
        answer(AlertDialog.BUTTON_POSITIVE);
        clickItem(app._list_recent, "b.txt", true);
        assertEquals(3, main._recentfiles.getSize());
        assertTrue(new java.io.File(dir, "b.txt").exists());
        // c.txt now exists, and answering negative and then positive to the long press on it
        // deletes the file as well as its entry, leaving 2.
        write(dir, "c.txt", bytes("gamma"));
        answer(AlertDialog.BUTTON_NEGATIVE);
        answer(AlertDialog.BUTTON_POSITIVE);
        clickItem(app._list_recent, "c.txt", true);
        assertFalse(new java.io.File(dir, "c.txt").exists());
        assertEquals(2, main._recentfiles.getSize());
        // clean drops the entry of the missing file
        answer(AlertDialog.BUTTON_NEGATIVE);
        // With only a.txt and gone.txt left, cleaning finds one missing file, so the toast reads
        // "1 item removed" and one row stays.
        app._butt_recent.getObject().performLongClick();
        assertEquals("1 item removed", toast());
        assertEquals(1, app._list_recent.getSize());
        // Two positive replies to the long press empty the history, and _recentmodified is set to
        // record the change.
        answer(AlertDialog.BUTTON_POSITIVE);
        answer(AlertDialog.BUTTON_POSITIVE);
        app._butt_recent.getObject().performLongClick();
        assertEquals(0, main._recentfiles.getSize());
        assertTrue(main._recentmodified);
    }

    @Test
    public void theBrowserWalksFoldersAndItsShortcuts() throws Exception {
        main app = start();
        // Download is created under the external root so the browser has one folder holding one
        // file.
        String root = File.getDirRootExternal();
        write(root + "/Download", "x.txt", bytes("x"));
        browse(app, false, root);
        // Tapping a folder enters it, puts its full path in the path field, and lists x.txt as the
        // first item.
        clickItem(app._fs_lvfiles, "Download", false);
        assertEquals(root + "/Download", app._fs_edtfpath.getText());
        assertEquals("x.txt", app._fs_lvfiles.GetItem(0));
        // A tap on the up button moves to the parent, while a long press on it empties the path
        // field.
        app._fs_btnpathup.getObject().performClick();
        assertEquals(root, app._fs_edtfpath.getText());
        app._fs_btnpathup.getObject().performLongClick();
        assertEquals("", app._fs_edtfpath.getText());
        // A path with no slash has no parent, so going up from "Download" leaves the path empty.
        app._fs_edtfpath.setText("Download");
        app._fs_btnpathup.getObject().performClick();
        assertEquals("", app._fs_edtfpath.getText());
        // The sdcard button lists shortcut rows whose names are the target path with a leading
        // "*", and tapping one goes to that path.
        app._fs_btnsdcard.getObject().performClick();
        clickItem(app._fs_lvfiles, "*" + root, false);
        assertEquals(root, app._fs_edtfpath.getText());
        // A long press on the sdcard button goes directly to the Download folder under the
        // external root.
        app._fs_btnsdcard.getObject().performLongClick();
        assertEquals(root + "/Download", app._fs_edtfpath.getText());
    }

    @Test
    public void theBrowserMakesRenamesDeletesAndFindsFiles() throws Exception {
        main app = start();
        String dir = main._defaultfolder;
        browse(app, true, dir);
        // "*?" is refused with the "Invalid name" message, while "Letters" is created and the
        // browser moves into it.
        answer("*?", AlertDialog.BUTTON_POSITIVE);
        app._fs_btnnewdir.getObject().performClick();
        assertEquals("Invalid name", message());
        answer("Letters", AlertDialog.BUTTON_POSITIVE);
        app._fs_btnnewdir.getObject().performClick();
        assertEquals(dir + "/Letters", app._fs_edtfpath.getText());
        // A long press on the new-folder button makes a file instead, and "notes" is saved as
        // notes.txt with the extension added.
        answer("notes", AlertDialog.BUTTON_POSITIVE);
        app._fs_btnnewdir.getObject().performLongClick();
        assertTrue(new java.io.File(dir + "/Letters", "notes.txt").exists());
        answer("zeta", AlertDialog.BUTTON_POSITIVE);
        app._fs_btnnewdir.getObject().performLongClick();
        // The long press on notes.txt raises a dialog answered positive, then a name prompt
        // answered "memo.txt", which renames the file.
        answer(AlertDialog.BUTTON_POSITIVE);
        answer("memo.txt", AlertDialog.BUTTON_POSITIVE);
        clickItem(app._fs_lvfiles, "notes.txt", true);
        assertTrue(new java.io.File(dir + "/Letters", "memo.txt").exists());
        // "MEMO" still finds memo.txt, so the search ignores case; _fs_srchindex is 1 after that
        // first hit.
        app._fs_edtfname.setText("MEMO");
        app._fs_btnsearch.getObject().performClick();
        assertEquals(1, main._fs_srchindex);
        // A second search with no further match shows a toast and starts again from the top, and
        // empty search text only shows a hint toast.
        app._fs_btnsearch.getObject().performClick();
        assertEquals("End reached, restarting from the top", toast());
        app._fs_edtfname.setText("");
        app._fs_btnsearch.getObject().performClick();
        assertEquals("Enter something to search", toast());
        // Answering negative and then positive to the long press on memo.txt deletes the file.
        answer(AlertDialog.BUTTON_NEGATIVE);
        answer(AlertDialog.BUTTON_POSITIVE);
        clickItem(app._fs_lvfiles, "memo.txt", true);
        assertFalse(new java.io.File(dir + "/Letters", "memo.txt").exists());
    }

    @Test
    public void theFilterAndTheCharsetOverrideApplyToOpening() throws Exception {
        main app = start();
        String dir = main._defaultfolder;
        write(dir, "page.html", "<p>caf\u00e9</p>\n".getBytes(StandardCharsets.UTF_8));
        write(dir, "note.txt", "caf\u00e9 au lait\n".getBytes(StandardCharsets.UTF_8));
        browse(app, false, dir);
        app._fs_spnfilter.getObject().setSelection(1);
        // idle lets the spinner's selection callback run; filter 1 stores _filterindex 1 and
        // leaves one of the two files listed.
        idle();
        assertEquals(1, main._filterindex);
        assertEquals(1, app._fs_lvfiles.getSize());
        answer(AlertDialog.BUTTON_POSITIVE);
        app._fs_spnfilter.getObject().setSelection(0);
        idle();
        assertEquals(2, app._fs_lvfiles.getSize());
        // Charset item 2 forces Windows-1252, so the UTF-8 bytes C3 A9 of "é" are read as the two
        // characters "Ã©".
        app._fs_spncharset.getObject().setSelection(2);
        idle();
        clickItem(app._fs_lvfiles, "note.txt", false);
        // The action button opens the selected file, and the toast names both the detected charset
        // and the forced one.
        app._fs_btnaction.getObject().performClick();
        assertEquals("Opened    UTF-8 as Windows-1252", toast());
        assertEquals("caf\u00c3\u00a9 au lait\n", text());
    }

    @Test
    public void theTitleNamesTheFileTheNextSaveWrites() throws Exception {
        main app = start();
        type("some words");
        // Setting the title strips characters not allowed in file names: "my*notes.txt" becomes
        // "mynotes.txt", and a long press on save-as writes the text under that name in the
        // default folder.
        app._txt_title.setText("my*notes.txt");
        assertEquals("mynotes.txt", app._txt_title.getText());
        app._butt_saveas.getObject().performLongClick();
        assertEquals("some words", read(main._defaultfolder, "mynotes.txt"));
    }

    @Test
    public void sharingStartsIntentsWithTheTextTheSelectionOrTheFile() throws Exception {
        main app = start();
        type("hello world");
        // A selection of 6 to 11 in "hello world" shares only "world", sent inside a chooser
        // intent under EXTRA_INTENT.
        app._txt_main.getObject().setSelection(6, 11);
        app._butt_share.getObject().performClick();
        Intent sent = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("world", sent.getStringExtra(Intent.EXTRA_TEXT));
        // Once the selection is collapsed, a positive reply shares the whole text, while a
        // negative reply saves it as untitled.txt in the default folder and shares that file as
        // EXTRA_STREAM.
        app._txt_main.getObject().setSelection(0);
        answer(AlertDialog.BUTTON_POSITIVE);
        app._butt_share.getObject().performClick();
        sent = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("hello world", sent.getStringExtra(Intent.EXTRA_TEXT));
        answer(AlertDialog.BUTTON_NEGATIVE);
        app._butt_share.getObject().performClick();
        sent = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("hello world", read(main._defaultfolder, "untitled.txt"));
        assertEquals(main._defaultfolder + "/untitled.txt", uri.getPath());
        // A long press on share starts a chooser around an ACTION_VIEW intent of type text/plain.
        app._butt_share.getObject().performLongClick();
        Intent view = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("text/plain", view.getType());
    }

    @Test
    public void aViewIntentStartsTheAppWithTheFileOpen() throws Exception {
        // The file lives in the app's cache dir, and opening it sets the title to its name and
        // _currentdir to its parent folder.
        java.io.File file = write(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir().getPath(), "given.txt",
                bytes("handed over"));
        main app = start(new Intent(Intent.ACTION_VIEW, Uri.fromFile(file)));
        assertEquals("handed over", text());
        assertEquals("given.txt", app._txt_title.getText());
        assertEquals(file.getParent(), main._currentdir);
    }

    @Test
    public void aViewIntentNamingAMissingFileOpensNothing() {
        // A VIEW intent for a file that does not exist shows a toast, leaves the title empty and
        // adds nothing to the history.
        main app = start(new Intent(Intent.ACTION_VIEW, Uri.fromFile(new java.io.File("/sdcard/gone.txt"))));
        assertEquals("gone.txt not found", toast());
        assertEquals("", app._txt_title.getText());
        assertEquals(0, main._recentfiles.getSize());
    }
}
