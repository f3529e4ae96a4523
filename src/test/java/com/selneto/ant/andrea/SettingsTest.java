/*
 * Tests open the settings panel from the menu and work its labels and spinners, checking the
 * static fields of main, Config.cfg in internal storage, and the files written to the external
 * Download folder. They cover language loading from assets, the device locale or an external file,
 * wallpaper choices and the gallery result, and the About, Version, Help, Support and root
 * entries. Spinner picks go through pick, so the selection callback runs before any check, and
 * restart starts a fresh process so that settings come back only from what was saved.
 */
package com.selneto.ant.andrea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import anywheresoftware.b4a.objects.streams.File;
import java.nio.charset.StandardCharsets;
import org.junit.Test;

public class SettingsTest extends AppTest {
    /**
     * Starts the app and opens settings through the menu, since the settings button sits in that
     * menu.
     */
    private main settings() {
        main app = start();
        app._butt_menu.getObject().performClick();
        app._butt_settings.getObject().performClick();
        return app;
    }

    private static void pick(anywheresoftware.b4a.objects.SpinnerWrapper spinner, int item) {
        // idle runs the selection listener that the spinner posts, so its effects are in place
        // when pick returns.
        spinner.getObject().setSelection(item);
        idle();
    }

    private static String clipboard(main app) {
        // Reads the text of the first item of the primary clip, so a clip must already be set
        // before this is called.
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void settingsOpenFromTheMenuTheirLabelsToggleAndTheCloseButtonSavesThem() throws Exception {
        main app = settings();
        assertTrue(app._pnlsettings.getVisible());
        // Night mode shows the overlay panel, and the floating button's visibility follows
        // _floatmenuchecked.
        app._sp_night_mode.getObject().performClick();
        assertTrue(app._pnlfsoverlay.getVisible());
        app._sp_float_menu.getObject().performClick();
        assertEquals(main._floatmenuchecked, app._butt_float_menu.getVisible());
        app._sp_showopensave.getObject().performClick();
        assertTrue(main._showopensavechecked);
        app._sp_edit_mode.getObject().performClick();
        assertTrue(main._editmodechecked);
        ((ViewGroup) app._pnlsettings.getObject()).getChildAt(1).performClick();
        assertFalse(app._pnlsettings.getVisible());
        anywheresoftware.b4a.objects.collections.List config = File.ReadList(File.getDirInternal(), "Config.cfg");
        assertEquals("true true true", config.Get(13) + " " + config.Get(3) + " " + config.Get(8));
    }

    private static String titleHint() {
        // Read through mostCurrent so that it finds the running activity even after a restart.
        return main.mostCurrent._txt_title.getObject().getHint().toString();
    }

    @Test
    public void languagesLoadFromTheListOrAreOfferedForTranslation() throws Exception {
        main app = settings();
        // Item 2 loads French, which changes both the language label and the title hint.
        pick(app._sp_langselect, 2);
        assertEquals(2, main._languageindex);
        assertEquals("  Langue", app._sp_language.getText());
        assertEquals("Sans titre", titleHint());
        String download = File.getDirRootExternal() + "/Download";
        new java.io.File(download).mkdirs();
        // Item 16, answered positive, copies the asset french.txt to Download unchanged, and the
        // spinner returns to item 2, the language in use.
        answer(AlertDialog.BUTTON_POSITIVE);
        pick(app._sp_langselect, 16);
        assertEquals(File.ReadString(File.getDirAssets(), "french.txt"), File.ReadString(download, "french.txt"));
        assertEquals(2, app._sp_langselect.getObject().getSelectedItemPosition());
        // Item 11 switches to German, and item 0 goes back to English.
        pick(app._sp_langselect, 11);
        assertEquals("  Sprache", app._sp_language.getText());
        assertEquals("Unbenannt", titleHint());
        // the list asks for "Bahasa.txt": assets are found by their lower-case names
        pick(app._sp_langselect, 14);
        assertEquals("Bahasa", main._strings.Get(0));
        pick(app._sp_langselect, 0);
        assertEquals("English", main._strings.Get(0));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "it-rIT")
    public void autoLoadsTheDevicesLanguage() {
        start();
        assertEquals("Italiano", main._strings.Get(0));
        assertEquals("Senza titolo", titleHint());
    }

    private main restart(main app) throws Exception {
        // Finishing and destroying the activity before newProcess makes the next start read only
        // what was saved.
        app.finish();
        controller.pause().stop().destroy();
        newProcess();
        return start();
    }

    @Test
    public void anExternalLanguageFileIsCheckedAndKeptOverARestart() throws Exception {
        main app = start();
        // The browser is opened on a missing folder and then cancelled before settings are
        // reached.
        browse(app, false, File.getDirRootExternal() + "/missing");
        app._fs_btncancel.getObject().performClick();
        app._butt_menu.getObject().performClick();
        app._butt_settings.getObject().performClick();
        // Item 15 reads AnT_Lang.txt from Download; the missing file and a one-line file both give
        // the "No language file found." message and put the spinner back to 0.
        pick(app._sp_langselect, 15);
        assertTrue(message().startsWith("No language file found."));
        String download = File.getDirRootExternal() + "/Download";
        write(download, "AnT_Lang.txt", "short\n".getBytes());
        pick(app._sp_langselect, 15);
        assertTrue(message().startsWith("No language file found."));
        assertEquals(0, app._sp_langselect.getObject().getSelectedItemPosition());
        anywheresoftware.b4a.objects.collections.List lines = File.ReadList(File.getDirAssets(), "english.txt");
        lines.Set(0, "Custom");
        lines.Set(102, "Nameless");
        lines.Set(133, "Tongue");
        File.WriteList(download, "AnT_Lang.txt", lines);
        pick(app._sp_langselect, 15);
        assertEquals("  Tongue", app._sp_language.getText());
        assertEquals(15, main._languageindex);
        // After a restart, index 15 reloads the file, and once the file is deleted the next
        // restart falls back to English.
        app = restart(app);
        assertEquals("Nameless", titleHint());
        new java.io.File(download, "AnT_Lang.txt").delete();
        restart(app);
        assertEquals("Untitled", titleHint());
    }

    @Test
    public void wallpapersAreNoneDefaultOrLockedGalleryAndSpecialEdition() throws Exception {
        main app = settings();
        // Item 1 shows the default wallpaper and item 0 hides it.
        pick(app._settings_wp, 1);
        assertTrue(app._imgview_wall.getVisible());
        assertEquals(1, main._wallpaper_value);
        pick(app._settings_wp, 0);
        assertFalse(app._imgview_wall.getVisible());
        answer(AlertDialog.BUTTON_NEUTRAL);
        // Item 2, the gallery, shows the full-version message and leaves _wallpaper_value at 0.
        pick(app._settings_wp, 2);
        assertEquals("Available in the full version only.", message());
        assertEquals(0, main._wallpaper_value);
        pick(app._settings_wp, 3);
        // With no set present, tapping the thumbnail reports that none was found; after a set
        // folder holding 1.sew is written, choose(0) picks it.
        app._wp_thumbnail.getObject().performClick();
        assertTrue(message().startsWith("No Special Edition wallpaper set was found"));
        write(File.getDirRootExternal() + "/DCIM/.SE/Ocean", "1.sew", new byte[]{1});
        choose(0);
        answer(AlertDialog.BUTTON_NEUTRAL);
        // The label then shows the full-version message, and _pendingpath ends empty.
        app._sp_lbl_wallpaper.getObject().performClick();
        assertEquals("Available in the full version only.", message());
        assertEquals("", main._pendingpath);
    }

    @Test
    public void theGalleryChoosersResultBecomesTheWallpaper() throws Exception {
        main app = settings();
        java.io.File picture = new java.io.File(File.getDirInternal(), "picked.png");
        File.Copy(File.getDirAssets(), "wp_default.png", picture.getParent(), picture.getName());
        // A copy of the asset wp_default.png stands as the picked image, and the chooser's intent
        // is taken from the started activity.
        main._image_chooser.Show(main.processBA, "image/*", "Choose");
        Intent chooser = shadowOf(app).getNextStartedActivityForResult().intent;
        // the result arrives before the activity resumes
        controller.pause();
        // The result is written to WPgallery.jpg in internal storage and set on the wallpaper view
        // with a toast.
        shadowOf(app).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertTrue(new java.io.File(File.getDirInternal(), "WPgallery.jpg").length() > 0);
        assertNotNull(app._imgview_wall.getBitmap());
        assertTrue(toast().startsWith("Wallpaper updated"));
    }

    @Test
    public void aboutAsksForAnUnlockCodeAndKeepsNoWrongOne() throws Exception {
        main app = settings();
        // One code is typed into the editor, another is written to ULCtype1.txt in Download, and
        // the prompt is answered with a third input.
        type("ABCD-1234");
        write(File.getDirRootExternal() + "/Download", "ULCtype1.txt", "WXYZ-9876".getBytes());
        answer("ABCD-1234", AlertDialog.BUTTON_POSITIVE);
        app._sp_about.getObject().performClick();
        // The message lists both codes, the wrong code is not kept, the app stays locked, and
        // Config.cfg is not written.
        assertTrue(message().contains("ULC in Main:  ABCD-1234"));
        assertTrue(message().contains("ULC in Download:  WXYZ-9876"));
        assertEquals("", main._unlockcode);
        assertFalse(main._isunlocked);
        assertFalse(new java.io.File(File.getDirInternal(), "Config.cfg").exists());
    }

    @Test
    public void versionCopiesTheSerialAndOffersRegistrationOrSharingIt() throws Exception {
        main app = settings();
        // A negative reply copies the serial to the clipboard and shares it as AnT_SSN.txt saved
        // in the default folder.
        answer(AlertDialog.BUTTON_NEGATIVE);
        app._sp_version.getObject().performClick();
        assertEquals(main._serialnumber, clipboard(app));
        Intent sent = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri file = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(main._serialnumber, read(main._defaultfolder, "AnT_SSN.txt"));
        assertEquals(main._defaultfolder + "/AnT_SSN.txt", file.getPath());
        // no browser: the registration address goes to the clipboard
        shadowOf(app.getApplication()).checkActivities(true);
        // Two positive replies lead to registration; with checkActivities on and no browser
        // resolving, the address with the serial and edition goes to the clipboard.
        answer(AlertDialog.BUTTON_POSITIVE);
        answer(AlertDialog.BUTTON_POSITIVE);
        app._sp_version.getObject().performClick();
        assertEquals("http://registration.example/app/index.php?ssn=" + main._serialnumber + "&ed=Tuitr", clipboard(app));
    }

    @Test
    public void helpOpensReadOnlyAfterSavingTheTextAndSearchesForTapAndHold() throws Exception {
        main app = settings();
        type("my note");
        // The positive reply saves the open text first, named from its start with the space turned
        // into "·".
        answer(AlertDialog.BUTTON_POSITIVE);
        app._sp_help.getObject().performClick();
        assertEquals("my note", read(main._defaultfolder, "my\u00b7note.txt"));
        // help_en.txt then opens read only in search mode, with "Tap & HOLD" as the search term
        // and the cursor at 0.
        assertEquals(File.ReadString(File.getDirAssets(), "help_en.txt"), text());
        assertFalse(main._editing);
        assertTrue(main._searchmode);
        assertEquals("Tap & HOLD", app._txt_title.getText());
        assertEquals(0, app._txt_main.getObject().getSelectionStart());
    }

    @Test
    public void supportOffersTheUnlockAndRootAccessExplainsItself() throws Exception {
        main app = settings();
        // Support answered neutral gives the full-version message, and the root label explains
        // where root access is available.
        answer(AlertDialog.BUTTON_NEUTRAL);
        app._sp_support.getObject().performClick();
        assertEquals("Available in the full version only.", message());
        app._sp_root_label.getObject().performClick();
        assertTrue(message().startsWith("Root access is available on"));
    }
}
