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
    private static final java.util.Map<java.lang.reflect.Field, Object> initial = new java.util.HashMap<>();

    static {
        for (java.lang.reflect.Field f : main.class.getDeclaredFields()) {
            if (java.lang.reflect.Modifier.isStatic(f.getModifiers())) {
                f.setAccessible(true);
                try {
                    initial.put(f, f.get(null));
                } catch (IllegalAccessException e) {
                    throw new AssertionError(e);
                }
            }
        }
    }

    /** Each test starts a new process: the app's static state as the class declares it. */
    @org.junit.Before
    public void newProcess() throws Exception {
        for (java.util.Map.Entry<java.lang.reflect.Field, Object> e : initial.entrySet()) {
            e.getKey().set(null, e.getValue());
        }
    }

    protected main start() {
        return start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    protected main start(Intent intent) {
        intent.setClassName("com.selneto.ant", main.class.getName());
        controller = Robolectric.buildActivity(main.class, intent).setup();
        idle();
        return controller.get();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Answers the next dialog with a button (AlertDialog.BUTTON_POSITIVE, _NEGATIVE or _NEUTRAL). */
    protected static void answer(int button) {
        answer(null, button);
    }

    /** Types the text into the next dialog's field, then presses the button. */
    protected static void answer(String text, int button) {
        new Handler(Looper.getMainLooper()).post(() -> {
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            if (text != null) {
                field(dialog.getWindow().getDecorView()).setText(text);
            }
            dialog.getButton(button).performClick();
        });
    }

    /** Chooses an item of the next list dialog. */
    protected static void choose(int item) {
        new Handler(Looper.getMainLooper()).post(() ->
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(item));
    }

    private static EditText field(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = field(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    protected static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    protected static String text() {
        return main.mostCurrent._txt_main.getText();
    }

    protected static void type(String text) {
        main.mostCurrent._txt_main.setText(text);
    }
}
