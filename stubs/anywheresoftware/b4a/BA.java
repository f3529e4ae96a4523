// Stand-in for the B4A runtime's BA (written for this project, not the original): holds the context,
// raises events by calling the activity class's static "_eventname" methods (none while the activity is
// paused, unless the event is allowed then), and converts values.
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

public class BA {
    public static Handler handler = new Handler(Looper.getMainLooper());
    public static Context applicationContext;
    private static Activity lastActivity;
    public final Context context;
    public final Class<?> eventClass;
    private final HashMap<String, Method> subs = new HashMap<>();
    // one activity per process: its events wait for it to resume, which covers its creation
    private static boolean paused = true;
    private static Exception lastException;
    private static Object sender;
    private final HashMap<Integer, IOnActivityResult> waiting = new HashMap<>();

    public interface IOnActivityResult {
        void ResultArrived(int resultCode, Intent intent);
    }

    public BA(Context context, Class<?> eventClass) {
        this.context = context;
        this.eventClass = eventClass;
        applicationContext = context.getApplicationContext();
        if (context instanceof Activity) {
            lastActivity = (Activity) context;
            paused = true;
        }
        for (Method m : eventClass.getDeclaredMethods()) {
            if (m.getName().startsWith("_")) {
                subs.put(m.getName(), m);
            }
        }
    }

    public Activity activity() {
        return (Activity) context;
    }

    public boolean subExists(String event) {
        return subs.containsKey("_" + event.toLowerCase());
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    /**
     * The throwErrorIfMissingSub argument is ignored in this stub, so a sub that does not exist
     * just gives null, unlike B4A, which throws when that flag is set.
     */
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub,
            Object... params) {
        Method m = subs.get("_" + event.toLowerCase());
        if (m == null || paused && !allowDuringPause) {
            return null;
        }
        Object outer = BA.sender;
        try {
            BA.sender = sender;
            m.setAccessible(true);
            return m.invoke(null, params == null ? new Object[0] : params);
        } catch (InvocationTargetException e) {
            Throwable t = e.getCause();
            throw t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } finally {
            BA.sender = outer;
        }
    }

    /** The view (or object) whose event is being raised. */
    public static Object getSender() {
        return sender;
    }

    public void startActivityForResult(IOnActivityResult callback, Intent intent) {
        int code = waiting.size() + 1;
        waiting.put(code, callback);
        (context instanceof Activity ? (Activity) context : lastActivity).startActivityForResult(intent, code);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        IOnActivityResult callback = waiting.remove(requestCode);
        if (callback != null) {
            callback.ResultArrived(resultCode, intent);
        }
    }

    public void setActivityPaused(boolean value) {
        paused = value;
    }

    public void setLastException(Exception e) {
        lastException = e;
    }

    public Exception getLastException() {
        return lastException;
    }

    public static void LogInfo(String message) {
        Log.i("B4A", message);
    }

    public static String ObjectToString(Object o) {
        if (o instanceof Double || o instanceof Float) {
            return NumberToString(((Number) o).doubleValue());
        }
        return String.valueOf(o);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
    }

    public static String NumberToString(double d) {
        if (d == Math.floor(d) && !Double.isInfinite(d) && Math.abs(d) < 1e15) {
            return Long.toString((long) d);
        }
        return Double.toString(d);
    }

    public static String NumberToString(int i) {
        return Integer.toString(i);
    }

    public static String NumberToString(long l) {
        return Long.toString(l);
    }

    public static double ObjectToNumber(Object o) {
        if (o instanceof Number) {
            return ((Number) o).doubleValue();
        }
        return Double.parseDouble(String.valueOf(o).trim());
    }

    public static boolean ObjectToBoolean(Object o) {
        if (o instanceof Boolean) {
            return (Boolean) o;
        }
        return Boolean.parseBoolean(String.valueOf(o).trim());
    }

    public static char ObjectToChar(Object o) {
        if (o instanceof Character) {
            return (Character) o;
        }
        return String.valueOf(o).charAt(0);
    }

    public static int switchObjectToInt(Object test, Object... values) {
        for (int i = 0; i < values.length; i++) {
            if (values[i].equals(test)) {
                return i;
            }
        }
        return -1;
    }

    public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String name) {
        return Enum.valueOf(cls, name);
    }
}
