// Stand-in for the B4A runtime's Common keywords (written for this project). Modal dialogs show a
// real AlertDialog and then dispatch the main looper's messages until a button or a dismiss gives the
// answer: -1 the positive button, -3 the cancel button or a dismiss, -2 the negative button. Under a
// host that runs no user (Robolectric, whose clock stands still), waiting for a later message moves
// the clock on, and a dialog that nothing queued can answer counts as dismissed.
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Toast;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Random;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static final String CRLF = "\n";
    public static final File File = new File();
    public static final anywheresoftware.b4a.keywords.constants.Colors Colors = new anywheresoftware.b4a.keywords.constants.Colors();
    public static final anywheresoftware.b4a.keywords.constants.Gravity Gravity = new anywheresoftware.b4a.keywords.constants.Gravity();
    public static final KeyCodes KeyCodes = new KeyCodes();
    public static final DialogResponse DialogResponse = new DialogResponse();
    public static final DateTime DateTime = new DateTime();
    public static final Regex Regex = new Regex();
    public static final Bit Bit = new Bit();
    private static final int NONE = 1;
    private static final Random random = new Random();

    public static class LayoutValues {
        public int Width;
        public int Height;
        public float Scale;
    }

    public static class ExceptionWrapper {
        private final Exception exception;

        ExceptionWrapper(Exception exception) {
            this.exception = exception;
        }

        public String getMessage() {
            return exception == null ? "" : String.valueOf(exception.getMessage());
        }
    }

    private static DisplayMetrics metrics() {
        return BA.applicationContext.getResources().getDisplayMetrics();
    }

    public static int DipToCurrent(int dip) {
        return (int) (dip * metrics().density);
    }

    private static View content(BA ba) {
        return ba.activity().findViewById(android.R.id.content);
    }

    public static int PerXToCurrent(float percent, BA ba) {
        int width = content(ba).getWidth();
        return (int) (percent / 100 * (width > 0 ? width : metrics().widthPixels));
    }

    public static int PerYToCurrent(float percent, BA ba) {
        int height = content(ba).getHeight();
        return (int) (percent / 100 * (height > 0 ? height : metrics().heightPixels));
    }

    public static LayoutValues GetDeviceLayoutValues(BA ba) {
        LayoutValues values = new LayoutValues();
        values.Width = metrics().widthPixels;
        values.Height = metrics().heightPixels;
        values.Scale = metrics().density;
        return values;
    }

    public static Object Sender(BA ba) {
        return BA.getSender();
    }

    public static boolean Not(boolean value) {
        return !value;
    }

    public static char Chr(int code) {
        return (char) code;
    }

    public static int Asc(char c) {
        return c;
    }

    public static int Rnd(int min, int max) {
        return min + random.nextInt(Math.max(1, max - min));
    }

    public static String BytesToString(byte[] data, int start, int length, String charset) throws IOException {
        return new String(data, start, length, charset);
    }

    public static List ArrayToList(Object[] array) {
        List list = new List();
        list.Initialize();
        for (Object o : array) {
            list.Add(o);
        }
        return list;
    }

    public static void Log(String message) {
        Log.i("B4A", message);
    }

    public static ExceptionWrapper LastException(BA ba) {
        return new ExceptionWrapper(ba.getLastException());
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws IOException {
        CanvasWrapper.BitmapWrapper bitmap = new CanvasWrapper.BitmapWrapper();
        bitmap.Initialize(dir, fileName);
        return bitmap;
    }

    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /**
     * This stub only takes an Intent, and any other argument fails the cast, unlike B4A, whose
     * StartActivity also takes an activity module or the activity's name as a string.
     */
    public static void StartActivity(BA ba, Object intent) {
        ba.context.startActivity((Intent) intent);
    }

    public static void DoEvents() throws Exception {
        while (deliverable() != null) {
            dispatchNext();
        }
    }

    public static void Msgbox(CharSequence message, CharSequence title, BA ba) throws Exception {
        Msgbox2(message, title, "OK", "", "", null, ba);
    }

    public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel, String negative,
            Bitmap icon, BA ba) throws Exception {
        AlertDialog.Builder builder = new AlertDialog.Builder(ba.context).setTitle(title).setMessage(message);
        if (icon != null) {
            builder.setIcon(new BitmapDrawable(ba.context.getResources(), icon));
        }
        return ShowModal(builder, positive, cancel, negative);
    }

    public static int InputList(List items, CharSequence title, int checkedItem, BA ba) throws Exception {
        String[] texts = new String[items.getSize()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = BA.ObjectToString(items.Get(i));
        }
        final int[] chosen = {DialogResponse.CANCEL};
        AlertDialog.Builder builder = new AlertDialog.Builder(ba.context).setTitle(title);
        builder.setSingleChoiceItems(texts, checkedItem, (dialog, which) -> {
            chosen[0] = which;
            dialog.dismiss();
        });
        ShowModal(builder, "", "", "");
        return chosen[0];
    }

    /** Shows the dialog and returns the answer once a button or a dismiss gives it. */
    public static int ShowModal(AlertDialog.Builder builder, String positive, String cancel, String negative)
            throws Exception {
        final int[] result = {NONE};
        android.content.DialogInterface.OnClickListener listener = (dialog, which) -> result[0] = which;
        if (!positive.isEmpty()) {
            builder.setPositiveButton(positive, listener);
        }
        if (!cancel.isEmpty()) {
            builder.setNeutralButton(cancel, listener);
        }
        if (!negative.isEmpty()) {
            builder.setNegativeButton(negative, listener);
        }
        builder.setOnDismissListener(dialog -> {
            if (result[0] == NONE) {
                result[0] = DialogResponse.CANCEL;
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        boolean host = "robolectric".equals(Build.FINGERPRINT);
        long waited = 0;
        while (result[0] == NONE) {
            if (!host) {
                dispatch((Message) next().invoke(Looper.myQueue()));
                continue;
            }
            Message due = deliverable();
            if (due != null) {
                dispatchNext();
                continue;
            }
            long wait = nextDue() - SystemClock.uptimeMillis();
            if (wait < 0 || waited > 5000) {
                dialog.dismiss();
                break;
            }
            waited += Math.max(1, wait);
            SystemClock.sleep(Math.max(1, wait));
        }
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        return result[0] == NONE ? DialogResponse.CANCEL : result[0];
    }

    private static Method next() throws Exception {
        Method next = MessageQueue.class.getDeclaredMethod("next");
        next.setAccessible(true);
        return next;
    }

    private static Object field(Object o, Class<?> cls, String name) throws Exception {
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    private static Message head() throws Exception {
        return (Message) field(Looper.myQueue(), MessageQueue.class, "mMessages");
    }

    /** The message that next() would hand on now without blocking, or null. */
    private static Message deliverable() throws Exception {
        long now = SystemClock.uptimeMillis();
        Message m = head();
        boolean barrier = m != null && m.getTarget() == null;
        while (m != null) {
            if ((!barrier || (m.getTarget() != null && m.isAsynchronous())) && (long) field(m, Message.class, "when") <= now) {
                return m;
            }
            if (!barrier) {
                return null;
            }
            m = (Message) field(m, Message.class, "next");
        }
        return null;
    }

    /** When the next message that can be handed on is due, or -1 when none is queued. */
    private static long nextDue() throws Exception {
        Message m = head();
        boolean barrier = m != null && m.getTarget() == null;
        for (; m != null; m = (Message) field(m, Message.class, "next")) {
            if (!barrier || (m.getTarget() != null && m.isAsynchronous())) {
                return (long) field(m, Message.class, "when");
            }
        }
        return -1;
    }

    private static void dispatchNext() throws Exception {
        dispatch((Message) next().invoke(Looper.myQueue()));
    }

    private static void dispatch(Message message) {
        if (message != null && message.getTarget() != null) {
            message.getTarget().dispatchMessage(message);
        }
    }
}
