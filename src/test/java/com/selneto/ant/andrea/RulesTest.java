package com.selneto.ant.andrea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import anywheresoftware.b4a.objects.streams.File;
import org.junit.Test;

public class RulesTest extends AppTest {
    private static String detect(String ext, String data) throws Exception {
        byte[] b = bytes(data);
        return main._detectfiletype(ext, b, b.length);
    }

    @Test
    public void detectionTellsCharsetsLineEndingsAndTypes() throws Exception {
        assertEquals("text/plain,UTF-8 BOM,LF", detect("txt", "\u00ef\u00bb\u00bfcaf\u00c3\u00a9 ok\n"));
        assertEquals("text/plain,UTF-16 LE,CRLF", detect("txt", "\u00ff\u00fea\u0000\r\u0000\n\u0000"));
        assertEquals("text/plain,Windows-1251,CR", detect("txt", "\u00cf\u00f0\u00e8\u00e2\u00e5\u00f2 \u00ec\u00e8\u00f0\r"));
        assertEquals("text/plain,UTF-8 (ascii),none", detect("txt", "plain"));
        assertEquals("text/html,UTF-8 (ascii),LF", detect("htm", "<!DOCTYPE html>\n<p>"));
        assertEquals("text/javascript,UTF-8 (ascii),none", detect("js", "var a = { };"));
        assertEquals("app/pdf,none,none", detect("pdf", "%PDF-1.4\u0000"));
        assertEquals("app/zip,none,none", detect("zip", "PK\u0003\u0004\u0000"));
        assertEquals("app/*,none,none", detect("bin", "\u0000\u0000\u0007\u0000"));
    }

    @Test
    public void namesAreCleanedAndCopiesNumbered() throws Exception {
        start();
        assertEquals("abc.txt", main._sanitizefilename("a*b|c<>:\"/\\?.txt"));
        String dir = main._currentdir;
        assertEquals("n.txt.~1", main._backupfilename("n.txt"));
        write(dir, "n.txt.~1", bytes("old"));
        assertEquals("n.txt.~2", main._backupfilename("n.txt"));
        write(dir, "bin.txt", bytes("\u0089PNG\r\n\u001a\n"));
        write(dir, "text.txt", bytes("words"));
        assertEquals(1, main.checkOverwrite(dir, "bin.txt"));
        assertEquals(3, main.checkOverwrite(dir, "text.txt"));
        assertTrue(main._serialnumber.matches("[^-]{6}-[^-]{6}"));
        assertNotEquals(main._encodetext("Buddies"), main._derivekey("Buddies"));
    }

    @Test
    public void anUntitledTextIsNamedFromItsStartWithTheExtensionItsContentTells() throws Exception {
        main app = start();
        type("<!doctype html><p>x</p>");
        app._butt_saveas.getObject().performLongClick();
        assertEquals("<!doctype html><p>x</p>", read(main._defaultfolder, "!doctype\u00b7html.html"));
    }

    @Test
    public void aReadOnlyTextIsNotSavedAndALongFileIsCutForTheFreeEdition() throws Exception {
        main app = start();
        write(main._defaultfolder, "long.txt", bytes("y".repeat(200)));
        open(app, main._defaultfolder, "long.txt");
        assertEquals(140, text().length());
        app._butt_saveas.getObject().performLongClick();
        assertEquals("Not edit mode. Aborting", toast());
        assertEquals(200, read(main._defaultfolder, "long.txt").length());
    }

    @Test
    public void theHistoryDropsMissingAndRefusesBigFiles() throws Exception {
        main app = start();
        String dir = main._defaultfolder;
        write(dir, "big.txt", new byte[70000]);
        main._recentfiles.Add(dir + "|missing.txt [s]");
        main._recentfiles.Add(dir + "|big.txt [s]");
        main._recentfiles.Add("broken");
        main._recentfiles.Add("/abcdef|x");
        app._butt_menu.getObject().performClick();
        app._butt_recent.getObject().performClick();
        clickItem(app._list_recent, "missing.txt", false);
        assertEquals(dir + "/missing.txt not found. Removed from the list", toast());
        clickItem(app._list_recent, "big.txt", false);
        assertEquals("This version does not load files over 65535 Bytes.", message());
        clickItem(app._list_recent, "broken", false);
        assertEquals("Data invalid - Removed from the list", toast());
        clickItem(app._list_recent, "/abcdef|x", false);
        assertEquals("File name invalid - Removed from the list", toast());
        assertEquals(1, main._recentfiles.getSize());
    }

    @Test
    public void aDamagedConfigIsReportedAndTheDefaultsStay() throws Exception {
        write(org.robolectric.RuntimeEnvironment.getApplication().getFilesDir().getPath(), "Config.cfg", bytes("\n0\nbig\n"));
        start();
        assertEquals("Couldn't load settings", toast());
        assertEquals(0, main._themeindex);
    }
}
