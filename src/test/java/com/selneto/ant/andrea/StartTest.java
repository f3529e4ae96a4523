/*
 * Checks the editor the app shows on a fresh start: English hints, empty editable text, teal title
 * bar from theme 0, text size 22, and a default folder that now exists.
 */
package com.selneto.ant.andrea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import org.junit.Test;

public class StartTest extends AppTest {
    @Test
    public void startsWithAnEmptyEditorInTheThemeAndLanguageOfItsSettings() {
        main app = start();
        assertEquals("Type your text here ...", app._txt_main.getObject().getHint().toString());
        assertEquals("Untitled", app._txt_title.getObject().getHint().toString());
        assertEquals("", text());
        assertTrue(main._editing);
        // theme 0 (teal) colours the title bar
        assertEquals(0xFF4DB6AC, ((ColorDrawable) app._pnltop.getBackground()).getColor());
        assertEquals(22f, app._txt_main.getObject().getTextSize(), 0.1);
        // Starting creates the default folder when it is missing.
        assertTrue(new java.io.File(main._defaultfolder).isDirectory());
    }
}
