package com.motorola.styles;

import android.util.Log;

import java.lang.reflect.Method;

/**
 * Calls methods that the SDK does not expose. A null parameter-type array means no parameters.
 * invokeMethod logs any failure and returns null; invokeMethodOrThrow passes it on.
 */
public class ReflectUtils {
    private static final String TAG = "ReflectUtils";

    /** Calls the static method [methodName] of the class named [className]. */
    public static Object invokeMethod(String className, String methodName, Class<?>[] types,
            Object[] args) {
        try {
            return invokeMethodOrThrow(className, methodName, types, args);
        } catch (Throwable t) {
            Log.w(TAG, "invokeMethod " + className + "." + methodName + " failed", t);
            return null;
        }
    }

    /** Calls the method [methodName] of [receiver]'s class on [receiver]. */
    public static Object invokeMethod(Object receiver, String methodName, Class<?>[] types,
            Object[] args) {
        return invokeMethod(receiver.getClass(), receiver, methodName, types, args);
    }

    /** Calls the method [methodName] declared by [clazz] (or inherited) on [receiver], null for static. */
    public static Object invokeMethod(Class<?> clazz, Object receiver, String methodName,
            Class<?>[] types, Object[] args) {
        try {
            return invoke(clazz, receiver, methodName, types, args);
        } catch (Throwable t) {
            Log.w(TAG, "invokeMethod " + clazz.getName() + "." + methodName + " failed", t);
            return null;
        }
    }

    public static Object invokeMethodOrThrow(String className, String methodName, Class<?>[] types,
            Object[] args) throws Exception {
        return invoke(Class.forName(className), null, methodName, types, args);
    }

    private static Object invoke(Class<?> clazz, Object receiver, String methodName,
            Class<?>[] types, Object[] args) throws Exception {
        Method method = findMethod(clazz, methodName, types == null ? new Class<?>[0] : types);
        method.setAccessible(true);
        return method.invoke(receiver, args == null ? new Object[0] : args);
    }

    /** Looks in [clazz] and then in its superclasses, so hidden and inherited methods are found. */
    private static Method findMethod(Class<?> clazz, String name, Class<?>[] types)
            throws NoSuchMethodException {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredMethod(name, types);
            } catch (NoSuchMethodException ignored) {
                // try the superclass
            }
        }
        throw new NoSuchMethodException(clazz.getName() + "." + name);
    }
}
