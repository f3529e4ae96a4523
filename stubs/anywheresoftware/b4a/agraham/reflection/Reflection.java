// Stand-in for the B4A Reflection library: calls methods and reads fields of Target by name.
package anywheresoftware.b4a.agraham.reflection;

import android.view.View;
import anywheresoftware.b4a.BA;
import java.lang.reflect.Method;

public class Reflection {
    public Object Target;

    /**
     * Only the int, float and boolean primitive names are mapped in this stub. The Reflection
     * library also accepts the other primitive names, such as java.lang.long and java.lang.double,
     * which here reach Class.forName and fail with ClassNotFoundException.
     */
    private static Class<?> type(String name) throws ClassNotFoundException {
        switch (name) {
            case "java.lang.int":
                return int.class;
            case "java.lang.float":
                return float.class;
            case "java.lang.boolean":
                return boolean.class;
            default:
                return Class.forName(name);
        }
    }

    private static Object value(String text, Class<?> cls) {
        if (cls == int.class) {
            return Integer.parseInt(text);
        }
        if (cls == float.class) {
            return Float.parseFloat(text);
        }
        if (cls == boolean.class) {
            return Boolean.parseBoolean(text);
        }
        return text;
    }

    public Object GetStaticField(String className, String field) throws Exception {
        return Class.forName(className).getField(field).get(null);
    }

    public Object GetContext(BA ba) {
        return ba.context;
    }

    public Object RunMethod(String name) throws Exception {
        return Target.getClass().getMethod(name).invoke(Target);
    }

    public Object RunMethod2(String name, String arg, String typeName) throws Exception {
        Class<?> cls = type(typeName);
        return Target.getClass().getMethod(name, cls).invoke(Target, value(arg, cls));
    }

    public Object RunStaticMethod(String className, String name, Object[] args, String[] types) throws Exception {
        Class<?>[] classes = new Class<?>[types == null ? 0 : types.length];
        for (int i = 0; i < classes.length; i++) {
            classes[i] = type(types[i]);
        }
        Method m = Class.forName(className).getMethod(name, classes);
        return m.invoke(null, args == null ? new Object[0] : args);
    }

    public void SetOnTouchListener(final BA ba, final String sub) {
        ((View) Target).setOnTouchListener((v, event) -> {
            // The last event argument is always null in this stub, while the Reflection library
            // passes the MotionEvent there.
            Object handled = ba.raiseEvent(v, sub, v.getTag(), event.getAction(), event.getX(), event.getY(), null);
            return handled instanceof Boolean && (Boolean) handled;
        });
    }
}
