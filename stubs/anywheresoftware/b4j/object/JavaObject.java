// Stand-in for the JavaObject library: calls methods and reads fields of an object (or of a class)
// by name.
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;
import java.lang.reflect.Method;

public class JavaObject extends AbsObjectWrapper<Object> {
    public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
        setObject(Class.forName(className));
        return this;
    }

    private Class<?> cls() {
        return getObject() instanceof Class ? (Class<?>) getObject() : getObject().getClass();
    }

    /**
     * Only int, long, float and boolean parameters are matched here, because p.isInstance is false
     * for any primitive class. So methods with double, short, byte or char parameters never match
     * in this stub. The JavaObject library accepts boxed values for every primitive type.
     */
    private static boolean fits(Class<?> p, Object a) {
        if (a == null) {
            return !p.isPrimitive();
        }
        if (p == int.class) {
            return a instanceof Integer;
        }
        if (p == long.class) {
            return a instanceof Long;
        }
        if (p == float.class) {
            return a instanceof Float;
        }
        if (p == boolean.class) {
            return a instanceof Boolean;
        }
        return p.isInstance(a);
    }

    public Object RunMethod(String name, Object[] args) throws Exception {
        Object[] values = args == null ? new Object[0] : args;
        for (Method m : cls().getMethods()) {
            Class<?>[] params = m.getParameterTypes();
            if (!m.getName().equals(name) || params.length != values.length) {
                continue;
            }
            boolean ok = true;
            for (int i = 0; i < params.length && ok; i++) {
                ok = fits(params[i], values[i]);
            }
            if (ok) {
                return m.invoke(getObject() instanceof Class ? null : getObject(), values);
            }
        }
        throw new NoSuchMethodException(name);
    }

    public Object GetField(String name) throws Exception {
        return cls().getField(name).get(getObject() instanceof Class ? null : getObject());
    }

    public JavaObject GetFieldJO(String name) throws Exception {
        JavaObject o = new JavaObject();
        o.setObject(GetField(name));
        return o;
    }
}
