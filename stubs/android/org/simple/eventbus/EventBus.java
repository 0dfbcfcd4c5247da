// Stand-in for AndroidEventBus (org.simple.eventbus): delivers each posted event to the registered
// @Subscriber methods with the same tag whose parameter type accepts it; MAIN mode runs on the main Looper.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class EventBus {
    private static final EventBus DEFAULT = new EventBus();

    private final Map<Object, List<Method>> subscribers = new IdentityHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        List<Method> methods = new ArrayList<>();
        for (Class<?> c = subscriber.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(Subscriber.class) && m.getParameterTypes().length == 1) {
                    m.setAccessible(true);
                    methods.add(m);
                }
            }
        }
        synchronized (subscribers) {
            subscribers.put(subscriber, methods);
        }
    }

    public void unregister(Object subscriber) {
        synchronized (subscribers) {
            subscribers.remove(subscriber);
        }
    }

    public void post(Object event, String tag) {
        List<Object[]> targets = new ArrayList<>();
        synchronized (subscribers) {
            for (Map.Entry<Object, List<Method>> entry : subscribers.entrySet()) {
                for (Method m : entry.getValue()) {
                    if (m.getAnnotation(Subscriber.class).tag().equals(tag)
                            && m.getParameterTypes()[0].isInstance(event)) {
                        targets.add(new Object[]{entry.getKey(), m});
                    }
                }
            }
        }
        for (final Object[] target : targets) {
            Runnable call = () -> invoke(target[0], (Method) target[1], event);
            // Every match runs on the main thread: inline when posted from it, queued otherwise.
            // The subscriber's mode is never read, unlike AndroidEventBus, whose POST and ASYNC
            // modes run on the posting thread or on a worker thread.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                call.run();
            } else {
                mainHandler.post(call);
            }
        }
    }

    private void invoke(Object subscriber, Method method, Object event) {
        synchronized (subscribers) {
            if (!subscribers.containsKey(subscriber)) {
                return;
            }
        }
        try {
            method.invoke(subscriber, event);
        } catch (IllegalAccessException e) {
            Log.e("EventBus", "cannot call " + method, e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new RuntimeException(cause);
        }
    }
}
