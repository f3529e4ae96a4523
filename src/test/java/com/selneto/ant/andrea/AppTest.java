/*
 * Base for the Robolectric tests of main. A snapshot of every static field of main is taken once,
 * when this class loads, and written back before each test, so no test sees state left by another.
 * start launches main as the launcher would and lets the main looper run. The dialog helpers queue
 * a step on the main looper ahead of the action that raises the dialog, and the step reposts
 * itself until a showing dialog it has not yet answered appears. The other helpers find views,
 * click list items, drive the file browser and read or write files byte for byte.
 */
package com.selneto.ant.andrea;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import java.time.Duration;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Starts main as the launcher does, and answers its dialogs. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ActivityController<main> controller;
    /**
     * Maps each field to the value it held at class load. Only static fields are kept, since those
     * outlive any one activity instance.
     */
    private static final java.util.Map<java.lang.reflect.Field, Object> initial = new java.util.HashMap<>();

    static {
        for (java.lang.reflect.Field f : main.class.getDeclaredFields()) {
            if (java.lang.reflect.Modifier.isStatic(f.getModifiers())) {
                // setAccessible lets get read private fields as well.
                f.setAccessible(true);
                try {
                    initial.put(f, f.get(null));
                } catch (IllegalAccessException e) {
                    // A field that still can't be read fails the whole class at load time.
                    throw new AssertionError(e);
                }
            }
        }
    }

    /** Each test starts a new process: the app's static state as the class declares it. */
    @org.junit.Before
    public void newProcess() throws Exception {
        // Runs before every test, so settings, flags or lists a test left in statics are not
        // passed on to the next test.
        for (java.util.Map.Entry<java.lang.reflect.Field, Object> e : initial.entrySet()) {
            e.getKey().set(null, e.getValue());
        }
    }

    protected main start() {
        return start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    protected main start(Intent intent) {
        // The component is set on whatever intent is passed, so callers only supply the action,
        // category or data.
        intent.setClassName("com.selneto.ant", main.class.getName());
        // setup drives create, start, post-create, resume and visible in order. The controller is
        // kept so tests can later pause, recreate or destroy this same instance.
        controller = Robolectric.buildActivity(main.class, intent).setup();
        idle();
        return controller.get();
    }

    protected static void idle() {
        // Advances the paused main looper's clock by 100 ms. Everything already posted runs, and
        // so does every delayed task that falls due in that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Holds the dialogs already handed to a step. It is shared by all steps, so two queued steps
     * never act on the same dialog.
     */
    private static final java.util.Set<android.app.Dialog> answered = new java.util.HashSet<>();

    /** Acts on the next dialog that shows and that no earlier step answered. */
    protected static void whenDialog(java.util.function.Consumer<AlertDialog> step) {
        // Posting instead of acting now lets a test queue the answer before the click that opens
        // the dialog. The step runs when the looper next processes its messages.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            private int tries;

            @Override
            public void run() {
                AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
                if (dialog == null || !dialog.isShowing() || answered.contains(dialog)) {
                    // After 100 attempts the step gives up without failing, so a dialog that never
                    // shows leaves the step undone.
                    if (++tries < 100) {
                        handler.post(this);
                    }
                    return;
                }
                answered.add(dialog);
                step.accept(dialog);
            }
        });
    }

    /** Answers the next dialog with a button (AlertDialog.BUTTON_POSITIVE, _NEGATIVE or _NEUTRAL). */
    protected static void answer(int button) {
        answer(null, button);
    }

    /** Types the text into the next dialog's field, then presses the button. */
    protected static void answer(String text, int button) {
        whenDialog(dialog -> {
            if (text != null) {
                // The text goes into the first EditText found in the dialog's view tree.
                find(dialog.getWindow().getDecorView(), EditText.class).setText(text);
            }
            dialog.getButton(button).performClick();
        });
    }

    /** Chooses an item of the next list dialog. */
    protected static void choose(int item) {
        whenDialog(dialog -> shadowOf(dialog).clickOnItem(item));
    }

    protected static String message() {
        // String.valueOf turns a missing message into the text "null", so an assertion fails by
        // comparing values rather than with a NullPointerException.
        return String.valueOf(shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    /** The first view of the type in the tree. */
    protected static <T extends View> T find(View view, Class<T> type) {
        // Searches depth first, checking each parent before its children, and visits children in
        // index order. Returns null when nothing in the tree matches.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    protected static byte[] bytes(String text) {
        // ISO-8859-1 maps each char from 0 to 255 to the single byte of the same value, so tests
        // can write exact bytes, for example é becomes 0xE9. Chars above 255 become the
        // replacement byte.
        return text.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
    }

    protected static java.io.File write(String dir, String name, byte[] bytes) throws java.io.IOException {
        java.io.File file = new java.io.File(dir, name);
        file.getParentFile().mkdirs();
        java.nio.file.Files.write(file.toPath(), bytes);
        return file;
    }

    protected static String read(String dir, String name) throws java.io.IOException {
        // Decodes with the same one-byte charset, so bytes written through bytes read back
        // unchanged. Any byte sequence, even invalid UTF-8, yields a string.
        return new String(java.nio.file.Files.readAllBytes(new java.io.File(dir, name).toPath()),
                java.nio.charset.StandardCharsets.ISO_8859_1);
    }

    /** Opens the file browser on a folder, through its change-path dialog. */
    protected static void browse(main app, boolean save, String dir) {
        (save ? app._butt_saveas : app._butt_open).getObject().performClick();
        // Queued now and used when the long press below raises the change-path dialog: the folder
        // is typed into its field and confirmed.
        answer(dir, AlertDialog.BUTTON_POSITIVE);
        app._fs_pathcover.getObject().performLongClick();
    }

    protected static void clickItem(anywheresoftware.b4a.objects.ListViewWrapper list, Object value, boolean longClick) {
        for (int i = 0; i < list.getSize(); i++) {
            // Matches with equals, so value must equal the listed item exactly. Only the first
            // match is clicked.
            if (list.GetItem(i).equals(value)) {
                if (longClick) {
                    // Calls the long-click listener directly with a null view; the position and id
                    // arguments both carry the index.
                    list.getObject().getOnItemLongClickListener().onItemLongClick(list.getObject(), null, i, i);
                } else {
                    list.getObject().performItemClick(null, i, i);
                }
                return;
            }
        }
        throw new AssertionError(value + " is not listed");
    }

    /** Opens a file through the file browser. */
    protected static void open(main app, String dir, String name) {
        browse(app, false, dir);
        clickItem(app._fs_lvfiles, name, false);
        app._fs_btnaction.getObject().performClick();
    }

    protected static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    protected static String text() {
        // Goes through main.mostCurrent rather than a saved instance, so after a recreate these
        // helpers reach the current activity's text field.
        return main.mostCurrent._txt_main.getText();
    }

    protected static void type(String text) {
        main.mostCurrent._txt_main.setText(text);
    }
}
