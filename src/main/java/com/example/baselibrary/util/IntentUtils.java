/*
 * Launches activities and two system screens, putting string extras on the intent first. Every
 * start that expects no result goes through start, which adds FLAG_ACTIVITY_NEW_TASK when the
 * context is not an Activity. The for-result variants take an Activity, because only an Activity
 * receives the reply.
 */
package com.example.baselibrary.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import java.util.List;

/**
 * Starts screens with string extras.
 */
public class IntentUtils {

    public static void startAty(Context context, Class<?> cls) {
        start(context, new Intent(context, cls));
    }

    public static void startAtyWithSingleParam(Context context, Class<?> cls, String key, String value) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(key, value);
        start(context, intent);
    }

    public static void startAtyWithSingleSecondParam(Context context, Class<?> cls, String key1, String value1,
                                                     String key2, String value2) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(key1, value1);
        intent.putExtra(key2, value2);
        start(context, intent);
    }

    public static void startAtyWithParams(Context context, Class<?> cls, List<ParamUtils.NameValue> params) {
        Intent intent = new Intent(context, cls);
        for (ParamUtils.NameValue param : params) {
            // Extras are put in list order, so a name repeated in the list keeps its last value.
            intent.putExtra(param.name, param.value);
        }
        start(context, intent);
    }

    public static void startAtyForResult(Activity activity, Class<?> cls, int requestCode) {
        activity.startActivityForResult(new Intent(activity, cls), requestCode);
    }

    public static void startAtyForResult(Activity activity, Class<?> cls, int requestCode, String key, String value) {
        Intent intent = new Intent(activity, cls);
        intent.putExtra(key, value);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the dialler with the number filled in; the user places the call.
     */
    public static void startDialNumberIntent(Context context, String tel) {
        // The number is appended to "tel:" as given; ACTION_DIAL only fills in the dialler, so no
        // call permission is needed.
        start(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel)));
    }

    /**
     * Opens the system's network settings.
     */
    public static void startSettingIntent(Context context) {
        start(context, new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }

    private static void start(Context context, Intent intent) {
        // Android refuses to start an activity from a non-Activity context, such as the
        // application or a service, unless the intent asks for a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
