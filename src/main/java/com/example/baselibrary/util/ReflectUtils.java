/*
 * Each invokeMethod overload packs its arguments and parameter types into two parallel arrays and
 * hands them to invoke. invoke asks findMethod for a matching declaration on the target's runtime
 * class or an ancestor, then calls it. A failure inside the called method reaches the caller
 * unwrapped, as an unchecked exception.
 */
package com.example.baselibrary.util;

import android.util.Log;

import com.example.baselibrary.http.HttpResponseHandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Calls a page's callback by name (HTTP results, errors, retry). The method is looked up on the
 * target's class and its superclasses, whatever its access; a missing method is logged and skipped.
 */
public class ReflectUtils {

    private static final String TAG = "ReflectUtils";

    /**
     * The three arguments pass unchanged to HttpResponseHandler's constructor.
     */
    public static HttpResponseHandler constructHttpResponse(Object target, Class<?> resultCls, String refreshMethod) {
        return new HttpResponseHandler(target, resultCls, refreshMethod);
    }

    /**
     * Empty arrays match only a method declared with no parameters.
     */
    public static Object invokeMethod(Object target, String methodName) {
        return invoke(target, methodName, new Class<?>[0], new Object[0]);
    }

    /**
     * type must equal the declared parameter class exactly, since getDeclaredMethod does no
     * widening: int.class and Integer.class are different keys.
     */
    public static Object invokeMethod(Object target, String methodName, Object arg, Class<?> type) {
        return invoke(target, methodName, new Class<?>[]{type}, new Object[]{arg});
    }

    /**
     * types must list the declared classes of both parameters, in the same order as arg1 and arg2.
     */
    public static Object invokeMethod(Object target, String methodName, Object arg1, Object arg2, Class<?>[] types) {
        return invoke(target, methodName, types, new Object[]{arg1, arg2});
    }

    public static Object invokeMethod(Object target, String methodName, Object arg1, Object arg2, Object arg3,
                                      Class<?> type1, Class<?> type2, Class<?> type3) {
        return invoke(target, methodName, new Class<?>[]{type1, type2, type3}, new Object[]{arg1, arg2, arg3});
    }

    /**
     * Returns the method's result, boxed for primitives, or null for void methods and missing
     * methods; target must not be null.
     */
    private static Object invoke(Object target, String methodName, Class<?>[] types, Object[] args) {
        Method method = findMethod(target.getClass(), methodName, types);
        if (method == null) {
            Log.w(TAG, "no method " + methodName + " in " + target.getClass().getName());
            return null;
        }
        try {
            return method.invoke(target, args);
        } catch (IllegalAccessException e) {
            // setAccessible(true) has already been called, so this path is not expected; it is
            // turned into an unchecked exception.
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            // The cause is rethrown as it is when it is unchecked, and wrapped only when it is a
            // checked exception.
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        }
    }

    private static Method findMethod(Class<?> cls, String methodName, Class<?>[] types) {
        // The walk runs from the runtime class up to Object, and the first declaration found wins,
        // so a subclass override is the one called.
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                // getDeclaredMethod sees private and protected members, but only those declared on
                // c itself, which is why the loop climbs.
                Method method = c.getDeclaredMethod(methodName, types);
                method.setAccessible(true);
                return method;
            } catch (NoSuchMethodException e) {
                // look in the superclass
            }
        }
        // A null result makes invoke log a warning and return null.
        return null;
    }
}
