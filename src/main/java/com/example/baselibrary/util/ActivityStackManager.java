package com.example.baselibrary.util;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Every BaseActivity created, so a screen can close another one by its class.
 */
public class ActivityStackManager {

    private static final ActivityStackManager INSTANCE = new ActivityStackManager();

    private final List<WeakReference<Activity>> activities = new ArrayList<WeakReference<Activity>>();

    public static ActivityStackManager getInstance() {
        return INSTANCE;
    }

    public synchronized void add(Activity activity) {
        activities.add(new WeakReference<Activity>(activity));
    }

    /**
     * Finishes every live instance of cls and forgets it (and the ones already gone).
     */
    public synchronized void finish(Class<?> cls) {
        for (Iterator<WeakReference<Activity>> it = activities.iterator(); it.hasNext(); ) {
            Activity activity = it.next().get();
            if (activity == null || activity.isFinishing()) {
                it.remove();
            } else if (activity.getClass() == cls) {
                activity.finish();
                it.remove();
            }
        }
    }
}
