/*
 * Bridges an Android app to a native navigation engine through static state and native calls. init
 * has to run on the main thread. It loads the native library, prepares folders under the app path,
 * registers a connectivity receiver, builds the main-thread Handler and calls nativeInit, and only
 * then sets mInited, which many other methods check before acting. The Handler funnels timer
 * pumps, device-authorization requests, auth results and cross-thread call requests into the main
 * loop, taking SyncObject around native work. cleanup first clears mInited, so late messages and
 * callbacks are dropped, then tears down the receiver, helper managers and native side.
 */
package com.talrirex.minenavi.mapdal;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Debug;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.mapbar.android.guid.GUIDController;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members and is final, so all state is process-wide and shared by every caller;
 * init fills it and cleanup clears part of it.
 */
public final class NativeEnv {

    /**
     * Prefix passed to every Logger call in this class so its lines can be filtered together.
     */
    private static final String TAG = "[NativeEnv]";

    /**
     * Java work that runInMainThread executes on the main thread; the int returned by onRun
     * becomes runInMainThread's result, whether it ran directly or through the Handler.
     */
    public interface RunInMainThread {

        int onRun(Object arg);
    }

    /**
     * Lock held by the Handler around nativeRun and around dispatched main-thread calls, and by
     * recreateGlContext and resizeScreen, so these native entry points do not overlap; it is
     * public so other code can serialize with the same work.
     */
    public static final Object SyncObject = new Object();
    /**
     * Counter rather than a flag: it is raised before nativeRun and lowered after it, so
     * isInTimerPump reports true for exactly the span of that call on the main thread.
     */
    private static volatile int mIsInTimerPump = 0;
    /**
     * Only read here, through isInRunMessageLoop, which reports any nonzero value as true.
     */
    private static volatile int mIsInRunMessageLoop = 0;
    /**
     * Survives cleanup, so a second init after cleanup skips loadNativeLibrary and reuses the
     * library already loaded into the process.
     */
    private static volatile boolean mLibraryLoaded = false;

    /**
     * Volatile because auth callbacks and the connectivity receiver can read it outside the init
     * and cleanup calls; init sets it as its last step and cleanup clears it as its first.
     */
    private static volatile boolean mInited = false;
    /**
     * Created in init on the main looper and set to null in cleanup after nativeCleanup, which is
     * why senders check mInited or copy the field before use.
     */
    private static Handler mHandler = null;
    private static Context mContext = null;
    /**
     * Parameters given to init; init strips a trailing slash from appPath in place, so the
     * caller's object is changed too.
     */
    private static NativeEnvParams mParams = null;

    /**
     * Message codes for mHandler; handleMessage throws for any code outside this set.
     */
    private static final int NATIVE_TIMER_PUMP = 1;
    private static final int NATIVE_MAIN_THREAD_PUMP = 2;
    private static final int NATIVE_DEVICE_ID = 3;
    private static final int NATIVE_DEVICE_ID_MAC = 4;
    private static final int NATIVE_DEVICE_ID_MAC_CHANGED = 5;
    private static final int NATIVE_SDK_AUTH_CALLBACK = 6;
    private static final int NATIVE_DATA_AUTH_CALLBACK = 7;
    private static final int JAVA_MAIN_THREAD_PUMP = 8;

    /**
     * Polled by the memory dumper loop before each sample; setting it true ends the loop after its
     * current sleep.
     */
    private static volatile boolean mStopMemoryDumperThread = false;
    /**
     * Also part of the loop condition: a dumper thread keeps running only while this field still
     * refers to it, so clearing or replacing the field retires an old thread at its next check.
     */
    private static volatile Thread mMemoryDumperThread = null;
    /**
     * getProcessMemoryInfo takes an array of pids and returns one entry per pid, so a one-element
     * array with this process's pid yields exactly index 0.
     */
    private static int[] mPids = null;
    private static ActivityManager mActivityManager = null;

    /**
     * Incremented once for each device-id message the Handler handles.
     */
    private static volatile int mDeviceIdNumber = 0;

    /**
     * Id of the thread that ran init; it stays 0 until then, and since Java thread ids are
     * positive, enforceMainThread throws for every caller before init.
     */
    private static long mMainThreadId = 0;
    /**
     * Sleep between memory samples, in milliseconds.
     */
    private static final int MEMORY_DUMPER_INTERVAL = 2000; // 2s

    /**
     * Cached in init for availableNetwork; while still null, getNetwork returns
     * NetworkStatus.unknown.
     */
    private static ConnectivityManager mConnectivityManager = null;
    private static Handler mTaskHandler = null;

    /**
     * Registered with the application context in init and unregistered in cleanup; it forwards
     * each connectivity change to the native side.
     */
    private static BroadcastReceiver mConnectionChangedReceiver = null;

    /**
     * Prefix for the fallback private path that getPrivateDataPath builds when the environment is
     * not initialized.
     */
    private static final String PRIVATE_DATA_PREFIX_ENDWITH_SLASH = "/data/data/";

    /**
     * Default handler that was in place before enableCatchUncaughtException(true); a non-null
     * value means the crash-file handler is installed, and disabling restores this one.
     */
    private static volatile Thread.UncaughtExceptionHandler mUncaughtExceptionHandler = null;

    /**
     * Asset folder that getResFile searches and from which init copies cacert.pem.
     */
    private static final String ASSETS_NAVICORE = "navicore";
    private static final String PNG_SUFFIX = ".png";
    private static final String OGG_SUFFIX = ".ogg";

    /**
     * Stored and returned only; nothing in this class passes it to the native side.
     */
    private static int mGLVersion = 2;
    private static long mTotalGetResTime = 0;
    private static long mTotalGetSuccessTime = 0;
    private static long mTotalGetFailureTime = 0;
    /**
     * Added to every asset start offset that openResFile reports; copied from params.pluginOffset
     * in init.
     */
    private static long mPluginOffset = 0;

    private static String mSdkAuthServerUrlBase = null;
    private static String mSdkAuthTimeServerUrlBase = null;

    /**
     * Given to nativeLoadDeviceAuthInfo. It does not call the user callback directly: it posts the
     * result to mHandler, so mParams.callback always runs on the main thread. After cleanup it
     * only logs and drops the result.
     */
    private static AuthCallback mAuthCallback = new AuthCallback() {

        @Override
        public void onSdkAuthComplete(final int authRet) {
            // Checked because cleanup sets mHandler to null, and obtainMessage on it would then
            // fail.
            if (mInited) {
                Message msg = mHandler.obtainMessage();
                msg.what = NATIVE_SDK_AUTH_CALLBACK;
                msg.arg1 = authRet;
                msg.sendToTarget();
            }
            else {
                Logger.e(TAG, "[onSdkAuthComplete] Has been cleanuped!");
            }
        }

        @Override
        public void onDataAuthComplete(final int authRet) {
            if (mInited) {
                Message msg = mHandler.obtainMessage();
                msg.what = NATIVE_DATA_AUTH_CALLBACK;
                msg.arg1 = authRet;
                msg.sendToTarget();
            }
            else {
                Logger.e(TAG, "[onDataAuthComplete] Has been cleanuped!");
            }
        }
    };

    /**
     * Passed to nativeInit. It turns a native fatal error message into a broadcast carrying the
     * text as the "message" extra, so app components can react. It reads mContext, so it relies on
     * init having run.
     */
    private static NativeRuntimeExceptionHandler mExceptionHandler = new NativeRuntimeExceptionHandler() {

        @Override
        public void onException(String message) {
            Intent intent = new Intent();
            intent.setAction("com.talrirex.minenavi.navicore.FatalException");
            intent.putExtra("message", message);
            Logger.e(TAG, "[NATIVE FATAL ERROR] message: " + message);
            mContext.sendBroadcast(intent);
            Logger.e(TAG, "NAVICORE_FATAL_EXECPTION");
        }

    };

    /**
     * Returns a random GUID for the application context; any exception is printed and the method
     * returns null.
     */
    @SuppressWarnings("unused")
    protected static String getGUID() {
        try {
            return GUIDController.getRandomGUID(mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Resolves a resource under the navicore asset folder. A name already ending in .png or .ogg
     * is opened as given. Otherwise name.png is tried, then name.ogg. For example, "turn" tries
     * "navicore/turn.png" and then "navicore/turn.ogg", and null comes back if neither opens.
     */
    private static MapResFile getResFile(final String name) {
        StringBuilder sbResFile = new StringBuilder();
        sbResFile.append(ASSETS_NAVICORE);
        sbResFile.append(File.separator);
        sbResFile.append(name);

        MapResFile mapResFile = null;
        if (name.endsWith(PNG_SUFFIX) || name.endsWith(OGG_SUFFIX)) {
            mapResFile = openResFile(sbResFile.toString());
        }
        else {
            sbResFile.append(PNG_SUFFIX);
            mapResFile = openResFile(sbResFile.toString());
            if (mapResFile == null) {
                // Removes the four-character ".png" suffix so the same builder can be reused for
                // the .ogg attempt.
                sbResFile.setLength(sbResFile.length() - PNG_SUFFIX.length());
                sbResFile.append(OGG_SUFFIX);
                mapResFile = openResFile(sbResFile.toString());
            }
        }
        return mapResFile;
    }

    /**
     * Opens the asset only to read its start offset and length, then closes it. Any IOException,
     * such as a missing asset or one stored compressed (which openFd cannot map), yields null
     * instead of throwing.
     */
    private static MapResFile openResFile(final String filename) {
        AssetManager assetManager = mContext.getAssets();

        MapResFile mapResFile = null;
        AssetFileDescriptor fd = null;

        try {
            fd = assetManager.openFd(filename);

            mapResFile = new MapResFile();
            mapResFile.fileName = filename;
            // Example: an asset that starts at 4096 with mPluginOffset 1024 is reported at 5120;
            // with an offset of 0 the raw asset offset is kept.
            mapResFile.offset = fd.getStartOffset() + mPluginOffset;
            mapResFile.length = fd.getLength();

            fd.close();
        } catch (IOException e) {
            Logger.d(TAG, "[getResFile] -> res file " + filename + " not exist!");
        }
        return mapResFile;
    }

    /**
     * Uses the ConnectivityManager cached by init, so it returns NetworkStatus.unknown before
     * init.
     */
    public static int getNetworkStatus() {
        return availableNetwork();
    }

    /**
     * Usable without init because it looks up its own ConnectivityManager; a null context logs and
     * returns NetworkStatus.unknown.
     */
    public static int getNetworkStatus(Context context) {
        int result = NetworkStatus.unknown;

        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            result = getNetwork(cm);
        } else {
            Logger.e(TAG, "[getNetworkStatus] Context is null!");
        }

        return result;
    }

    /**
     * Wi-Fi wins when both are up, and each type counts only when it is both available and
     * connected. The result is wifi (2), then mobile (3), otherwise unavailable (1), or unknown
     * (0) when cm is null.
     */
    private static int getNetwork(ConnectivityManager cm) {
        int result = NetworkStatus.unknown;

        if (cm != null) {
            NetworkInfo wifiNI = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileNI = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (wifiNI != null && wifiNI.isAvailable() && wifiNI.isConnected()) {
                Logger.d(TAG, "Current status of network is WIFI");
                result = NetworkStatus.wifi;
            } else if (mobileNI != null && mobileNI.isAvailable() && mobileNI.isConnected()) {
                Logger.d(TAG, "Current status of network is MOBILE");
                result = NetworkStatus.mobile;
            } else {
                Logger.e(TAG, "Current status of network is UNAVAILABLE");
                result = NetworkStatus.unavailable;
            }
        } else {
            Logger.e(TAG, "ConnectivityManager is null!");
        }

        return result;
    }

    /**
     * Takes SyncObject so the GL context is not recreated while the Handler is inside nativeRun or
     * a dispatched native call.
     */
    public static void recreateGlContext() {
        Logger.d(TAG, "[recreateGlContext] -> before ");
        if (mInited) {
            synchronized (SyncObject) {
                nativeRecreateGlContext();
            }
        } else {
            Logger.e(TAG, "[recreateGlContext] Uninitialized!");
        }
        Logger.d(TAG, "[recreateGlContext] -> after ");
    }

    /**
     * Same locking as recreateGlContext; when uninitialized the new size is only logged and not
     * forwarded.
     */
    public static void resizeScreen(final int width, final int height) {
        Logger.d(TAG, "[resizeScreen] width = " + width + ", height = " + height);
        if (mInited) {
            synchronized (SyncObject) {
                nativeResizeScreen(width, height);
            }
        } else {
            Logger.e(TAG, "[resizeScreen] Uninitialized!");
        }
    }

    private static int availableNetwork() {
        return getNetwork(mConnectivityManager);
    }

    private static void onNativeCrashed() {
        Logger.e(TAG, "Crash Handle");

        new RuntimeException("Crashed here (Native trace should follow after the Java trace)")
                .printStackTrace();
    }

    /**
     * Runs a native function on the main thread. On that thread it calls the native side at once;
     * elsewhere a helper sends the params, the Handler's NATIVE_MAIN_THREAD_PUMP case runs them
     * and stores the result in the helper, and that value is returned. It returns -1 before init.
     */
    private static int runFunctionInMainThread(long[] params) {
        int result = -1;

        if (mInited) {
            // Called directly on the main thread because a posted message there could only be
            // handled by this same thread's loop.
            if (Thread.currentThread().getId() == mMainThreadId) {
                result = nativeRunFunctionInMainThread(params);
            } else {
                result = new RunFunctionInMainThread().sendToMainThread(params);
            }
        } else {
            Logger.e(TAG, "[runFunctionInMainThread] -> Uninitialized!");
        }
        return result;
    }

    /**
     * Java version of runFunctionInMainThread. Off the main thread, the message reaches the
     * JAVA_MAIN_THREAD_PUMP case, whose onRun result is stored in the helper and returned here; -1
     * comes back before init.
     */
    public static int runInMainThread(RunInMainThread runnable, Object arg) {
        int result = -1;

        if (mInited) {
            if (Thread.currentThread().getId() == mMainThreadId) {
                result = runnable.onRun(arg);
            } else {
                RunFunctionInMainThread hlp = new RunFunctionInMainThread(true);
                result = hlp.sendToMainThread(runnable, arg);
            }
        } else {
            Logger.e(TAG, "[runInMainThread] -> Uninitialized!");
        }
        return result;
    }

    /**
     * Only sets the code; the caller must fill obj as {long[] params, helper}, the layout the
     * NATIVE_MAIN_THREAD_PUMP case casts to.
     */
    static void sendRunInMainThreadMessage(final Message message) {
        if (mInited) {
            message.what = NATIVE_MAIN_THREAD_PUMP;
            mHandler.sendMessage(message);
        } else {
            Logger.e(TAG, "Handler is null!");
        }
    }

    /**
     * The caller must fill obj as {RunInMainThread, argument, helper}, the layout the
     * JAVA_MAIN_THREAD_PUMP case casts to.
     */
    static void sendRunInMainThreadMessageInJava(final Message message) {
        if (mInited) {
            message.what = JAVA_MAIN_THREAD_PUMP;
            mHandler.sendMessage(message);
        } else {
            Logger.e(TAG, "Handler is null!");
        }
    }

    /**
     * Queues one NATIVE_TIMER_PUMP, which makes the Handler run nativeRun once under SyncObject;
     * the local copy keeps a concurrent cleanup from nulling the handler between the check and the
     * send.
     */
    private static void exhaustMessage() {
        Handler handler = mHandler;
        if (handler != null) {
            handler.sendEmptyMessage(NATIVE_TIMER_PUMP);
        }
    }

    /**
     * Creates appPath/log, then runs three logcat commands: clear the buffer, query its size, and
     * write a long-format log to a file named after the current time in the pattern
     * year-month-day_hour-minute-second plus .log. The processes are not waited for. It reads
     * mParams, so init must have run.
     */
    public static void saveDebugLog() {
        SimpleDateFormat fm = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.getDefault());
        String path = mParams.appPath + "/log";
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        String logFileName = path + "/" + fm.format(new Date(System.currentTimeMillis())) + ".log";
        try {
            Runtime.getRuntime().exec("logcat -c");
            Runtime.getRuntime().exec("logcat -g");
            Runtime.getRuntime().exec("logcat -v long tag /mapbar -f " + logFileName);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param enable 是否生成GPS日志
     */
    public static void enableSaveGpsLog(boolean enable) {
        // The empty file i_need_gps_log under the app path is the switch itself: enabling creates
        // it if absent, disabling deletes it if present, and a failed create is only printed.
        File file = new File(mParams.appPath + "/i_need_gps_log");
        if (enable) {
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Runs once: later calls return at once while mInited is true. Because mInited is set only at
     * the end, an exception partway through leaves it false, and a later call repeats every step
     * except the library load.
     */
    public static void init(final Context context, final NativeEnvParams params, final CoordType type) {
        if (mInited) {
            return;
        }

        Logger.init();
        // 15 equals LogLevel.info in this class.
        Logger.setLevel(15);
        Logger.setMode(1);
        Logger.d(TAG, "Begin - Initialize native evnironment");

        // 判断是否为第一次加载引擎库
        if (!mLibraryLoaded) {
            // Runs before the thread check, so even a call from the wrong thread loads the library
            // and marks it loaded.
            loadNativeLibrary(context);
            mLibraryLoaded = true;
        }

        // 判断当前线程是否为主线程
        if (Looper.getMainLooper() != Looper.myLooper()) {
            // Main thread required: the Handler built below binds to the calling thread's looper,
            // and mMainThreadId is taken from this thread.
            throw new RuntimeException("NativeEnv.init() must be invoked in main thread");
        }

        // 设置主线程ID
        mMainThreadId = Thread.currentThread().getId();

        // 检查请求权限
        mContext = context.getApplicationContext();
        checkPermissions();

        mParams = params;

        mPluginOffset = mParams.pluginOffset;

        // Example: "/sdcard/nav/" becomes "/sdcard/nav", so the later appends such as "/cn" and
        // "/crash" yield single slashes; only one trailing slash is removed.
        if (mParams.appPath.endsWith("/")) {
            mParams.appPath = mParams.appPath.substring(0, mParams.appPath.length() - 1);
        }

        // The crash folder made here is where the uncaught-exception handler writes its files.
        File cnPath = new File(mParams.appPath + "/cn");
        if (!cnPath.exists()) {
            cnPath.mkdirs();
        }
        File crashPath = new File(mParams.appPath + "/crash");
        if (!crashPath.exists()) {
            crashPath.mkdirs();
        }

        File appPathFile = new File(mParams.appPath);
        // Only a warning is logged; init goes on even when the app path cannot be used.
        if (!appPathFile.exists() || !appPathFile.canWrite()) {
            Logger.w(TAG,
                    "The directory `" + mParams.appPath + "` is not existent or unwritable, the application cann't use offline data!");
        }

        // 将"cacert.pem"拷贝到"appdata"目录中
        Logger.d(TAG, "[init] copy cacert.pem to sdcard");
        File appdataPath = new File(mParams.appPath + "/appdata");
        if (!appdataPath.exists()) {
            appdataPath.mkdirs();
        }
        // Copied on every init, overwriting any earlier copy; a failure is only printed.
        copyAssetFile2Sdcard("navicore/appdata/cacert.pem", appdataPath.getAbsolutePath() + "/cacert.pem");

        Logger.d(TAG, "dpi used: " + mParams.dpi);

        mConnectivityManager = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // On each connectivity broadcast it reads the status through the cached manager and passes
        // the 0–3 value to the native side.
        mConnectionChangedReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context arg0, Intent arg1) {
                int status = availableNetwork();
                Logger.d(TAG, "The status of connection has changed!");
                nativeNetworkStatusChangedCallback(status);
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");

        mContext.registerReceiver(mConnectionChangedReceiver, filter);

        // apkPath stays null when the package lookup fails and is passed to nativeInit as null.
        String filesPath = context.getFilesDir().getAbsolutePath();
        String apkPath = null;
        try {
            ApplicationInfo appInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).applicationInfo;
            apkPath = appInfo.sourceDir;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        GLFontImp.init(mContext, mParams.fontFilePath);

        // Created on the main looper after the thread check; every message is ignored once cleanup
        // has cleared mInited.
        mHandler = new Handler() {

            @Override
            public void handleMessage(final Message msg) {
                if (!mInited) {
                    return;
                }

                switch (msg.what) {
                    case NATIVE_TIMER_PUMP: {
                        synchronized (SyncObject) {
                            // mIsInTimerPump is raised only for the duration of nativeRun and
                            // while SyncObject is held.
                            ++mIsInTimerPump;
                            nativeRun();
                            --mIsInTimerPump;
                        }
                    }
                    break;
                    case NATIVE_DEVICE_ID:
                    case NATIVE_DEVICE_ID_MAC:
                    case NATIVE_DEVICE_ID_MAC_CHANGED: {
                        // All three device-id codes share one path: load device auth info with the
                        // key, Build.MODEL as device id, false for the online flag and the
                        // configured offline-only flag, reporting back through mAuthCallback.
                        ++mDeviceIdNumber;

                        Logger.d(TAG, "[Handler][DEVICEID] Before nativeLoadDeviceAuthInfo");
                        nativeLoadDeviceAuthInfo(mAuthCallback, mParams.key, Build.MODEL, false,
                                mParams.sdkAuthOfflineOnly);
                        Logger.d(TAG, "[Handler][DEVICEID] After nativeLoadDeviceAuthInfo");
                    }
                    break;
                    // Results posted by mAuthCallback, with arg1 carrying authRet; a missing user
                    // callback is only logged.
                    case NATIVE_SDK_AUTH_CALLBACK:
                        if (mParams.callback != null) {
                            mParams.callback.onSdkAuthComplete(msg.arg1);
                        } else {
                            Logger.w(TAG, "onSdkAuthComplete: callback is null!");
                        }
                        break;
                    case NATIVE_DATA_AUTH_CALLBACK:
                        if (mParams.callback != null) {
                            mParams.callback.onDataAuthComplete(msg.arg1);
                        } else {
                            Logger.w(TAG, "onDataAuthComplete: callback is null!");
                        }
                        break;
                    // Runs the native function, stores its result in the helper, then sets
                    // mNotified and calls notifyAll under the helper's monitor, so a thread
                    // waiting on the helper wakes and a waiter that checks mNotified first sees
                    // the result even if it began waiting late.
                    case NATIVE_MAIN_THREAD_PUMP: {
                        synchronized (SyncObject) {
                            Object[] objects = (Object[]) msg.obj;
                            long[] params = (long[]) objects[0];
                            RunFunctionInMainThread hlp = (RunFunctionInMainThread) objects[1];
                            int result = nativeRunFunctionInMainThread(params);
                            hlp.setReturnValue(result);
                            synchronized (hlp) {
                                hlp.mNotified = true;
                                hlp.notifyAll();
                            }
                        }
                    }
                    break;
                    // Same hand-back as the native case, except the work is the caller's
                    // RunInMainThread with its argument.
                    case JAVA_MAIN_THREAD_PUMP: {
                        synchronized (SyncObject) {
                            Object[] objects = (Object[]) msg.obj;
                            RunInMainThread runnable = (RunInMainThread) objects[0];
                            Object arg = objects[1];
                            RunFunctionInMainThread hlp = (RunFunctionInMainThread) objects[2];
                            int result = runnable.onRun(arg);
                            hlp.setReturnValue(result);
                            synchronized (hlp) {
                                hlp.mNotified = true;
                                hlp.notifyAll();
                            }
                        }
                    }
                    break;
                    default: {
                        // An unknown code means a sender used a value outside this class's message
                        // set.
                        throw new RuntimeException("Should not reach here!");
                    }
                }
            }
        };

        // The final argument is 1 for GCJ02 coordinates and 0 otherwise; the gyroscope flag is
        // true whenever gyroscopeInformation is non-null.
        nativeInit(mParams.appPath, mParams.appName, mParams.dpi, mParams.packetLoc,
                mExceptionHandler, filesPath, apkPath, mParams.gyroscopeInformation != null,
                mParams.useAccelerometer,mParams.useCarSensor, mParams.customImagePostfixWithDpi,
                type == CoordType.GCJ02 ? 1 : 0);
        GyroscopeManager.setInfomation(mParams.gyroscopeInformation);
        TTSManager.init((AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE),
                mParams.audioStreamType);

        setDefaultUserAgent(UserAgent.getAgent(mContext));

        Logger.i(TAG, "current engine version " + MineNavi.getVersion());

        OBDManager.getInstance().init(mContext);
        BatteryStatusWatcher.getInstance().init(mContext);

        // Set last so that the Handler, receiver and native state all exist before any guarded
        // method or queued message can act.
        mInited = true;

        Logger.d(TAG, "End - Initialize native environment");
    }

    public static String loadDeviceSDCardIDs() {
        return nativeLoadDeviceSDCardIDs();
    }

    /**
     * Must run on the main thread and throws otherwise, including before any init. A second call
     * finds mInited false and does nothing. The library stays loaded and mLibraryLoaded stays
     * true, so a later init reuses it.
     */
    public static void cleanup() {
        enforceMainThread();

        if (mInited) {
            // Cleared first so Handler messages, auth callbacks and guarded methods stop acting
            // while the teardown below runs.
            mInited = false;

            Logger.d(TAG, "Begin - Cleanup native environment");

            if (mConnectionChangedReceiver != null) {
                mContext.unregisterReceiver(mConnectionChangedReceiver);
            }

            BatteryStatusWatcher.getInstance().cleanup();
            OBDManager.getInstance().cleanup();

            TTSManager.cleanup();
            if (WorldManager.getInstance().isInited()) {
                WorldManager.getInstance().cleanup();
            }

            nativeCleanup();

            // Nulled only after nativeCleanup returns.
            mHandler = null;
            mTaskHandler = null;
            // Restores the previous default uncaught-exception handler if the crash-file handler
            // was installed.
            enableCatchUncaughtException(false);

            Logger.d(TAG, "End - Cleanup native environment");
            Logger.cleanup();
        }
    }

    public static long getMainThreadId() {
        return mMainThreadId;
    }

    /**
     * Throws RuntimeException naming both thread ids when called from any thread other than the
     * one that ran init.
     */
    public static void enforceMainThread() {
        final long currentThreadId = Thread.currentThread().getId();
        if (currentThreadId != mMainThreadId) {
            throw new RuntimeException("The function should run in main thread(" + mMainThreadId
                    + "), current thread id is " + currentThreadId);
        }
    }

    public static boolean isInited() {
        return mInited;
    }

    /**
     * Returns null when uninitialized or when no key was configured.
     */
    public static String getKey() {
        if (mInited) {
            if (mParams.key != null) {
                return mParams.key;
            } else {
                Logger.w(TAG, "Key is null!");
            }
        } else {
            Logger.e(TAG, "[getKey] -> Uninitialized!");
        }
        return null;
    }

    /**
     * Checked in this order; the first missing permission throws and the rest are not checked.
     */
    private static void checkPermissions() {
        checkPermisstion("android.permission.WRITE_EXTERNAL_STORAGE");
        checkPermisstion("android.permission.INTERNET");
        checkPermisstion("android.permission.ACCESS_NETWORK_STATE");
        checkPermisstion("android.permission.ACCESS_WIFI_STATE");
    }

    /**
     * Uses mContext, so it relies on init having set the context; it throws SecurityException
     * naming the missing permission.
     */
    public static void checkPermisstion(String permission) {
        if (mContext.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("need Permission " + permission);
        }
    }

    /**
     * Synchronized so concurrent enable and disable calls cannot both swap the default handler.
     * Enabling wraps the current default: each uncaught exception is written to
     * appPath/crash/<current millis>.crash and then passed on. Repeated enables or disables only
     * log.
     */
    public synchronized static void enableCatchUncaughtException(boolean enable) {
        if (enable) {
            if (mUncaughtExceptionHandler == null) {
                mUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
                Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {

                    @Override
                    public void uncaughtException(Thread thread, Throwable ex) {
                        // getRootDirectory reads mParams, so crash files go under the app path set
                        // by init.
                        String path = NativeEnv.getRootDirectory() + "/crash";
                        File crashPath = new File(path);
                        if (!crashPath.exists()) {
                            crashPath.mkdir();
                        }
                        path += "/" + System.currentTimeMillis() + ".crash";
                        try {
                            PrintWriter pw = new PrintWriter(path);
                            ex.printStackTrace(pw);
                            pw.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }

                        // Forwarding keeps the previous handler's behavior, such as ending the
                        // process, after the file has been written.
                        if (mUncaughtExceptionHandler != null) {
                            mUncaughtExceptionHandler.uncaughtException(thread, ex);
                        }
                    }
                });
            } else {
                Logger.d(TAG, "[enableCatchUncaughtException] -> has enabled");
            }
        } else {
            if (mUncaughtExceptionHandler != null) {
                Thread.setDefaultUncaughtExceptionHandler(mUncaughtExceptionHandler);
                mUncaughtExceptionHandler = null;
            } else {
                Logger.d(TAG, "[enableCatchUncaughtException] -> has disabled");
            }
        }
    }

    /**
     * While enabled, a thread named MemoryDumper logs native and Dalvik PSS and dirty sizes in KB
     * and native heap sizes in bytes every 2 s. Disabling sets the stop flag and clears the field
     * without joining, so the old thread finishes its current sleep and then exits.
     */
    public static void enableDumpMemoryUsage(boolean enable) {
        if (mInited) {
            if (enable) {
                mStopMemoryDumperThread = false;

                if (mMemoryDumperThread == null) {
                    mPids = new int[1];
                    mPids[0] = android.os.Process.myPid();
                    mActivityManager = (ActivityManager) mContext
                            .getSystemService(Context.ACTIVITY_SERVICE);
                    mMemoryDumperThread = new Thread(new Runnable() {

                        @Override
                        public void run() {
                            // Either condition ends the loop: the stop flag, or this thread no
                            // longer being the one recorded in mMemoryDumperThread.
                            while (!mStopMemoryDumperThread
                                    && mMemoryDumperThread == Thread.currentThread()) {
                                android.os.Debug.MemoryInfo memInfo = mActivityManager
                                        .getProcessMemoryInfo(mPids)[0];
                                Logger.d(TAG, "[MemoryInfo] [Native] [KB] Pss: " + memInfo.nativePss
                                        + ", PrivateDirty: " + memInfo.nativePrivateDirty
                                        + ", SharedDirty: " + memInfo.nativeSharedDirty);
                                Logger.d(TAG, "[MemoryInfo] [Dalvik] [KB] Pss: " + memInfo.dalvikPss
                                        + ", PrivateDirty: " + memInfo.dalvikPrivateDirty
                                        + ", SharedDirty: " + memInfo.dalvikSharedDirty);

                                Logger.d(TAG, "[MemoryInfo] [Native] [B] HeapSize: "
                                        + Debug.getNativeHeapSize() + ", AllocateSize: "
                                        + Debug.getNativeHeapAllocatedSize());

                                try {
                                    Thread.sleep(MEMORY_DUMPER_INTERVAL); // 2s
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                    mMemoryDumperThread.setName("MemoryDumper");
                    mMemoryDumperThread.start();
                } else {
                    Logger.w(TAG, "Memory dumper has been started!");
                }
            } else {
                mStopMemoryDumperThread = true;
                mMemoryDumperThread = null;
            }
        } else {
            Logger.e(TAG, "[enableDumpMemoryUsage] -> Uninitialized!");
        }
    }

    public static void enableNetworkLocation(boolean enable) {
        if (mInited) {
            GPSManager.enableNetworkLocation(enable);
        } else {
            Logger.e(TAG, "[enableNetworkLocation] -> Uninitialized!");
        }
    }

    /**
     * Not guarded by mInited; it reads mParams directly and returns appPath without a trailing
     * slash.
     */
    public static String getRootDirectory() {
        return mParams.appPath;
    }

    public static String getAppName() {
        if (mInited) {
            return mParams.appName;
        } else {
            Logger.e(TAG, "[getAppName] -> Uninitialized!");
        }
        return null;
    }

    public static int getDpi() {
        if (mInited) {
            return mParams.dpi;
        } else {
            Logger.e(TAG, "[getDpi] -> Uninitialized!");
        }
        return 0;
    }

    /**
     * Scales by dpi/160 and truncates. Example: dpi 480 and 10 dp give 30 px; dpi 240 and 1.5 dp
     * give 2.25, truncated to 2. It returns 0 when uninitialized.
     */
    public static int dp2px(final float dp) {
        if (mInited) {
            return (int) (mParams.dpi / 160f * dp);
        } else {
            Logger.e(TAG, "[dp2px] -> Uninitialized!");
        }
        return 0;
    }

    public static Context getContext() {
        return mContext;
    }

    /**
     * Derives a name from id with nativeUnique, reads the file of that name in the app root as
     * JSON and takes its "engine" string. If that matches a fixed flag (ignoring case), native
     * logging starts to log/<name>.log. The raw file text is returned once read, even if parsing
     * fails; otherwise null.
     */
    public static String checkLogFlag(byte[] id) {
        String logFlag = null;
        String json = null;

        if (mInited) {
            if (id != null) {
                String uid = nativeUnique(id);
                File logFlagFile = new File(getRootDirectory() + "/" + uid);
                if (logFlagFile.exists()) {
                    BufferedReader reader = null;
                    StringBuilder sb = new StringBuilder();

                    try {
                        reader = new BufferedReader(new InputStreamReader(new FileInputStream(logFlagFile)));
                        String line;
                        while ((line = reader.readLine()) != null) {
                            // Lines are joined without separators, so line breaks in the file are
                            // dropped before parsing.
                            sb.append(line);
                        }
                        json = sb.toString();
                        JSONObject jsonObj = new JSONObject(json);
                        // getString throws JSONException when "engine" is absent; that exception
                        // is printed, logging does not start, and the text read is still returned.
                        logFlag = jsonObj.getString("engine");

                        Logger.d(TAG, "[checkLogFlag] -> LogFlag: " + logFlag);

                        File rootDir = new File(getRootDirectory() + "/log");
                        if (!rootDir.exists()) {
                            rootDir.mkdir();
                        }

                        if (logFlag.equalsIgnoreCase("golenigne")) {
                            nativeStartLogging("log/" + uid + ".log");
                        } else {
                            Logger.w(TAG, "[checkLogFlag] -> LogFlag: Invalid flag!");
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        if (reader != null) {
                            try {
                                reader.close();
                            } catch (IOException e2) {
                                e2.printStackTrace();
                            }
                        }
                    }
                } else {
                    Logger.d(TAG, "[checkLogFlag] -> LogFlag is not existent!");
                }
            } else {
                Logger.d(TAG, "[checkLogFlag] -> id is null");
            }
        } else {
            Logger.e(TAG, "[checkLogFlag] -> Uninitialized!");
        }
        return json;
    }

    /**
     * Returns packageIsNotInstalled when the package manager does not know the package. A null
     * filter counts the package as valid. The result is 0 when uninitialized.
     */
    public static int packageStatus(String packageName, final PackageInfoFilter filter) {
        if (mInited) {
            int result = PackageServiceStatus.unknown;
            try {
                PackageManager packageManager = mContext.getPackageManager();
                PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
                if (filter != null) {
                    if (filter.isCompatible(packageInfo)) {
                        result = PackageServiceStatus.packageIsValid;
                    } else {
                        result = PackageServiceStatus.packageIsIncompatible;
                    }
                } else {
                    result = PackageServiceStatus.packageIsValid;
                    Logger.w(TAG, "[packageStatus] Filter is null!");
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                result = PackageServiceStatus.packageIsNotInstalled;
            }
            return result;
        } else {
            Logger.e(TAG, "[packageStatus] -> Uninitialized!");
            return 0;
        }
    }

    /**
     * The package is checked first: any package result other than valid (0–3) is returned
     * unchanged; only a valid package leads to the service check, which yields 4–6. Example: a
     * missing package gives 3, and an installed package without the service gives 6.
     */
    public static int serviceStatus(String packageName, final PackageInfoFilter packageFilter,
                                    String serviceName, final ServiceInfoFilter serviceFilter) {
        if (mInited) {
            int packageRet = packageStatus(packageName, packageFilter);
            if (packageRet == PackageServiceStatus.packageIsValid) {
                ComponentName componentName = new ComponentName(packageName, serviceName);
                PackageManager packageManager = mContext.getPackageManager();

                int result = PackageServiceStatus.unknown;

                try {
                    ServiceInfo serviceInfo = packageManager.getServiceInfo(componentName, 0);
                    if (serviceFilter != null) {
                        if (serviceFilter.isCompatile(serviceInfo)) {
                            result = PackageServiceStatus.serviceIsValid;
                        } else {
                            result = PackageServiceStatus.serviceIsIncompatible;
                        }
                    } else {
                        result = PackageServiceStatus.serviceIsValid;
                        Logger.w(TAG, "[serviceStatus] ServiceInfoFilter is null!");
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    result = PackageServiceStatus.serviceIsNotExistent;
                }
                return result;
            } else {
                return packageRet;
            }
        } else {
            Logger.e(TAG, "[serviceStatus] -> Unintialized!");
        }
        return 0;
    }

    /**
     * Builds another package's files folder by replacing every occurrence of this app's package
     * name in its own files path, e.g. ".../own.pkg/files" becomes ".../other.pkg/files". Before
     * init it uses /data/data/<package>/files. Any path that does not exist yields null.
     */
    public static String getPrivateDataPath(String packageName) {
        String path = null;

        if (mInited) {
            if (packageName != null) {
                final String localPackageName = mContext.getPackageName();
                // 根据本地包名替换为期望包名
                path = mContext.getFilesDir().getAbsolutePath()
                        .replace(localPackageName, packageName);
            } else {
                path = mContext.getFilesDir().getAbsolutePath();
            }
        } else {
            Logger.e(TAG, "[getPrivateDataPath] -> Uninitialized!");
            if (packageName != null) {
                // 如果未初始化本地环境，则使用【默认经验路径】作为私有数据路径
                Logger.w(TAG, "Use the *DEFAULT EXPERIENCE DIRECTORY* for private data path!");
                // Fallback used only when the environment is uninitialized and a package name is
                // given.
                path = PRIVATE_DATA_PREFIX_ENDWITH_SLASH + packageName + "/files";
            } else {
                return null;
            }
        }

        // 判断私有数据路径是否存在
        if (new File(path).exists()) {
            return path;
        } else {
            Logger.e(TAG, "[getPrivateDataPath] -> The private path(" + path
                    + ") is not existent!");
            return null;
        }
    }

    public static boolean isServiceRunning(String serviceName) {
        if (mInited) {
            return isServiceRunning(mContext, serviceName);
        } else {
            Logger.d(TAG, "[isServiceRunning] -> Uninitialized");
        }
        return false;
    }

    /**
     * Matches the exact class name of each running service the ActivityManager lists and stops at
     * the first match.
     */
    public static boolean isServiceRunning(Context context, String serviceName) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager
                .getRunningServices(Integer.MAX_VALUE);

        for (ActivityManager.RunningServiceInfo service : serviceList) {
            if (serviceName.equals(service.service.getClassName())) {
                return true;
            }
        }

        return false;
    }

    public static boolean isApplicationRunning(String packageName) {
        if (mInited) {
            return isApplicationRunning(mContext, packageName);
        } else {
            Logger.e(TAG, "[isApplicationRunning] -> Uninitialized!");
        }
        return false;
    }

    /**
     * A missing GET_TASKS permission returns false without querying; otherwise it compares the
     * base activity package of each running task and stops at the first match.
     */
    public static boolean isApplicationRunning(Context context, String packageName) {
        // getRunningTasks方法需要权限：android.permission.GET_TASKS
        if (context.checkCallingOrSelfPermission(android.Manifest.permission.GET_TASKS)
                != PackageManager.PERMISSION_GRANTED) {
            Logger.w(TAG, "Permission: android.permission.GET_TASKS is missing!");
            return false;
        }

        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskList = activityManager
                .getRunningTasks(Integer.MAX_VALUE);

        for (ActivityManager.RunningTaskInfo task : taskList) {
            if (packageName.equals(task.baseActivity.getPackageName())) {
                return true;
            }
        }

        return false;
    }

    /**
     * @return true if execution in nativeRun()
     */
    public static boolean isInTimerPump() {
        // True only while the Handler is inside nativeRun for a timer pump.
        return mIsInTimerPump != 0;
    }

    public static boolean isInRunMessageLoop() {
        return mIsInRunMessageLoop != 0;
    }

    /**
     * @param url sdkauth的url
     */
    @SuppressWarnings("unused")
    private static void setSdkAuthServerUrlBase(String url) {
        mSdkAuthServerUrlBase = url;
    }

    /**
     * @param url sdkauth时间tstamp的url
     */
    @SuppressWarnings("unused")
    private static void setSdkAuthTimeServerUrlBase(String url) {
        mSdkAuthTimeServerUrlBase = url;
    }

    /**
     * Goes straight to the SdkAuth singleton and needs no init.
     */
    public static void enableSdkAuth(final boolean enable) {
        SdkAuth.getInstance().enable(enable);
    }

    public static boolean isSdkAuthEnabled() {
        return SdkAuth.getInstance().isEnable();
    }

    /**
     * The int mode is handed to Auth unchanged, and getDataAuthMode returns Auth's int state.
     */
    public static void setDataAuthMode(final int mode) {
        Auth.getInstance().enable(mode);
    }

    public static int getDataAuthMode() {
        return Auth.getInstance().isEnabled();
    }

    public static void setDefaultUserAgent(String ua) {
        nativeSetDefaultUserAgent(ua);
    }

    public static String getDefaultUserAgent() {
        return nativeGetDefaultUserAgent();
    }

    /**
     * Adds the header to the OkHttp helper and to the native side; the result reflects only the
     * native call, and false is returned when uninitialized.
     */
    public static boolean addGlobalHttpHeader(String item, String val) {
        boolean result = false;
        if (mInited) {
            Logger.d(TAG, "[addGlobalHttpHeader] key is " + item + ", value is " + val);
            OkHttp3Utils.addGlobalHttpHeader(item, val);
            result = nativeAddGlobalHttpHeader(item, val);
        } else {
            Logger.d(TAG, "[addGlobalHttpHeader] UNINITALIZED!");
        }
        return result;
    }

    /**
     * Acts on the native header set only and returns its result; false when uninitialized.
     */
    public static boolean removeGlobalHttpHeaderWithKey(String key) {
        boolean result = false;
        if (mInited) {
            Logger.d(TAG, "[removeGlobalHttpHeaderWithKey] key is " + key);
            result = nativeRemoveGlobalHttpHeaderWithKey(key);
        } else {
            Logger.d(TAG, "[removeGlobalHttpHeaderWithKey] UNINITALIZED!");
        }
        return result;
    }

    public static void removeAllGlobalHttpHeaders() {
        if (mInited) {
            Logger.d(TAG, "[removeAllGlobalHttpHeaders]");
            nativeRemoveAllGlobalHttpHeaders();
        } else {
            Logger.d(TAG, "[removeAllGlobalHttpHeaders] UNINITALIZED!");
        }
    }

    public static void test() {
        nativeTest();
    }

    /**
     * Tries three sources in turn: the library by name, then a fixed file under /system/lib, then
     * a copy extracted from the APK's armeabi entry into the files folder. Only a failure of the
     * last load escapes, wrapped in RuntimeException.
     */
    private static void loadNativeLibrary(Context context) {
        try {
            System.loadLibrary("mapbar_navicore");
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();

            ApplicationInfo appInfo = context.getApplicationInfo();
            String filesPath = context.getFilesDir().toString();

            // System.load()
            try {
                String loadSystemSoPath = "/system/" + "lib/" + "libmapbar_navicore.so";
                Logger.d(TAG, "[loadNativeLibrary] loadSystemSoPath = " + loadSystemSoPath);
                System.load(loadSystemSoPath);
            } catch (UnsatisfiedLinkError e3) {
                e3.printStackTrace();

                // Load library from apk file.
                try {
                    String libPath = filesPath + File.separator + "libmapbar_navicore.so";

                    // Delete the .so file at first.
                    File libFile = new File(libPath);
                    // The old copy is removed first so that a failed extraction cannot end with an
                    // earlier file being loaded; System.load then fails instead.
                    if (libFile.exists()) {
                        libFile.delete();
                    }

                    try {
                        UnzipUtil.extractFile(appInfo.sourceDir, "lib/" + "armeabi/"
                                + "libmapbar_navicore.so", filesPath);
                    } catch (IOException e4) {
                        // An extraction error is only printed; the System.load below then reports
                        // the missing file.
                        e4.printStackTrace();
                    }

                    Logger.d(TAG, "[loadNativeLibrary] " + libPath + " exist " + libFile.exists()
                            + " size = " + libFile.length());
                    System.load(libPath);
                } catch (UnsatisfiedLinkError e2) {
                    e2.printStackTrace();
                    throw new RuntimeException("load library failed", e2);
                }
            }
        }
    }

    public static void setLogLevel(int level) {
        Logger.d(TAG, "[setLogLevel] level is " + level);
        nativeSetLogLevel(level);
    }

    public static void setLogFilter(String filter) {
        Logger.d(TAG, "[setLogFilter] filter is " + filter);
        nativeSetLogFilter(filter);
    }

    /**
     * Levels rise in steps of three from fatal to trivial, with 0 meaning inherit; setLogLevel
     * passes such a value to the native side.
     */
    public static final class LogLevel {

        public static int inherit = 0;
        public static int fatal = 1;
        public static int critical = 3;
        public static int error = 6;
        public static int warning = 9;
        public static int essentialInfo = 12;
        public static int info = 15;
        public static int trivial = 18;

    }

    /**
     * Only stored for getGLVersion; the native side is not told here.
     */
    public static void setGLVersion(int version) {
        Logger.i(TAG, "[segGLVersion] version is " + version);
        mGLVersion = version;
    }

    public static int getGLVersion() {
        return mGLVersion;
    }

    public static void saveSetting() {
        Logger.d(TAG, "[saveSetting]");
        nativeSaveSetting();
    }

    public static void broadcastEvent(int appEventType) {
        Logger.d(TAG, "[broadcastEvent] appEventType = " + appEventType);
        nativeBroadcastEvent(appEventType);
    }

    public static String getServerHost() {
        Logger.d(TAG, "[getServerHost]");
        return nativeGetServerHost();
    }

    public static void setServerHost(String serverHost) {
        Logger.d(TAG, "[setServerHost] host is " + serverHost);
        nativeSetServerHost(serverHost);
    }


    public static String getServerScheme() {
        Logger.d(TAG, "[getServerScheme]");
        return nativeGetServerScheme();
    }


    public static void setServerScheme(String scheme) {
        Logger.d(TAG, "[setServerScheme] scheme is " + scheme);
        nativeSetServerScheme(scheme);
    }

    public static void setMonitorUrl(String url) {
        Logger.d(TAG, "[setMonitorUrl] monitorUrl is " + url);
        nativeSetMonitorUrl(url);
    }

    public static boolean setGlobalParamsForPattern(String pattern, String params) {
        Logger.d(TAG, "[setGlobalParamsForPattern] pattern = " + pattern + ", params = " + params);
        boolean result = nativeSetGlobalParamsForPattern(pattern, params);
        return result;
    }

    public static void setHttpConnectionListener(HttpConnectionListener listener) {
        Logger.d(TAG, "[setHttpConnectionListener]");
        nativeSetHttpConnectionListener(listener);
    }

    /**
     * Runs the runnable on the main thread after the delay; when uninitialized it is dropped with
     * an error log.
     */
    public static void postDelayed(Runnable runnable, long delayMillis) {
        if (mInited) {
            mHandler.postDelayed(runnable, delayMillis);
        } else {
            Logger.e(TAG, "[postDelayed] Uninitialized!");
        }
    }

    /**
     * Copies in 1 KB chunks, and try-with-resources closes both streams. If the asset cannot be
     * opened, the target is never opened and stays untouched; a later failure can leave a partial
     * file. Every exception is printed and swallowed.
     */
    public static void copyAssetFile2Sdcard(String fileNameFromAssets, String fileNameToSdcard){
        AssetManager assetManager = mContext.getAssets();
        // 将assets中的文件拷贝到指定路径
        try (InputStream is = assetManager.open(fileNameFromAssets);
             FileOutputStream fos = new FileOutputStream(fileNameToSdcard)) {
            byte[] buffer = new byte[1024];
            int len = 0;
            while (-1 != (len = is.read(buffer))) {
                fos.write(buffer, 0, len);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public static NativeEnvParams getNativeEnvParams() {
        return mParams;
    }

    /**
     * coordType is 1 for GCJ02 and 0 otherwise, as init computes it.
     */
    private static native void nativeInit(String appPath, String appName, int dpi, int packetType,
                                          NativeRuntimeExceptionHandler exceptionHandler, String filesPath, String apkPath,
                                          boolean hasGyroscope, boolean useAccelerometer, boolean useCarSensor , boolean customImagePostfixWithDpi,
                                          int coordType);

    private static native void nativeCleanup();

    private static native void nativeSetLogLevel(int level);

    private static native void nativeSetLogFilter(String filter);

    private static native void nativeRun();

    private static native void nativeRecreateGlContext();

    private static native void nativeResizeScreen(int width, int height);

    private static native int nativeRunFunctionInMainThread(long[] params);

    private static native void nativeLoadDeviceAuthInfo(AuthCallback callback, String key,
                                                        String deviceID, boolean isOnline, boolean isOffline);

    private static native String nativeLoadDeviceSDCardIDs();

    private static native void nativeNetworkStatusChangedCallback(int status);

    private static native void nativeSaveSetting();

    private static native String nativeGetDefaultUserAgent();

    private static native void nativeSetDefaultUserAgent(String ua);

    private static native boolean nativeAddGlobalHttpHeaders(String[] keyValuePairs);

    private static native boolean nativeAddGlobalHttpHeader(String key, String value);

    private static native boolean nativeRemoveGlobalHttpHeaderWithKey(String key);

    private static native void nativeRemoveAllGlobalHttpHeaders();

    private static native void nativeBroadcastEvent(int appEventType);

    private static native String nativeGetServerHost();

    private static native void nativeSetServerHost(String serverHost);

    private static native String nativeGetServerScheme();

    private static native void nativeSetServerScheme(String scheme);

    private static native void nativeSetMonitorUrl(String monitorUrl);

    private static native boolean nativeSetGlobalParamsForPattern(String pattern, String params);

    private static native void nativeSetHttpConnectionListener(HttpConnectionListener listener);

    private static native void nativeStartLogging(String file);

    private static native String nativeUnique(byte[] abyte0);

    private static native String nativeGetImagePostfix();

    private static native void nativeTest();

    /**
     * Receives native fatal errors; mExceptionHandler is the implementation passed to nativeInit.
     */
    public static interface NativeRuntimeExceptionHandler {

        public void onException(String message);
    }

    /**
     * Event codes for broadcastEvent.
     */
    public class AppEventType {

        public static final int postActivate = 4;
        public static final int preDeactivate = 5;
    }

    /**
     * Choices for where the data packet lives; init passes mParams.packetLoc to nativeInit as
     * packetType.
     */
    public class PacketLocation {

        public static final int inAPK = 0;
        public static final int inSDCard = 1;
        public static final int auto = 2;
    }

    /**
     * Values returned by the getNetworkStatus methods and passed to the native side on
     * connectivity changes.
     */
    public class NetworkStatus {
        public static final int unknown = 0;
        public static final int unavailable = 1;
        public static final int wifi = 2;
        public static final int mobile = 3;
    }

    /**
     * Results of packageStatus and serviceStatus: 1–3 describe the package, 4–6 the service, and 0
     * is also returned when uninitialized.
     */
    public class PackageServiceStatus {

        public static final int unknown = 0;
        public static final int packageIsValid = 1;
        public static final int packageIsIncompatible = 2;
        public static final int packageIsNotInstalled = 3;
        public static final int serviceIsValid = 4;
        public static final int serviceIsIncompatible = 5;
        public static final int serviceIsNotExistent = 6;
    }

    /**
     * Consulted by packageStatus; returning false marks an installed package incompatible.
     */
    public static interface PackageInfoFilter {

        public boolean isCompatible(PackageInfo info);
    }

    /**
     * Consulted by serviceStatus only after the package passed its own check.
     */
    public static interface ServiceInfoFilter {

        public boolean isCompatile(ServiceInfo serviceInfo);
    }

    /**
     * Host values intended for setServerHost.
     */
    public class ServerHost {

        public static final String intranet = "intranet.server.example";
        public static final String internet = "internet.server.example";
        public static final String beta = "beta.server.example";
        public static final String k8s = "cluster.server.example";
    }

    /**
     * Scheme strings intended for setServerScheme.
     */
    public class ServerScheme {

        public static final String http = "http";
        public static final String https = "https";
    }

    /**
     * Registered with the native side through setHttpConnectionListener and called with each
     * request about to be sent.
     */
    public static interface HttpConnectionListener {

        public int onHttpConnectionWillSendRequest(HttpRequest req);
    }

    /**
     * Intent action names for OBD events.
     */
    public static final class Action {

        public static final String OBD2_STARTSERVER_FAILED = "com.talrirex.minenavi.obd.startserver.failed";

        public static final String OBD2_REALTIMEDATA_UPDATED = "com.talrirex.minenavi.obd.realtimedata.updated";

        public static final String OBD2_ALARMDATA_UPDATED = "com.talrirex.minenavi.obd.alarmdata.updated";

        public static final String OBD2_CONNECT_FAILED = "com.talrirex.minenavi.obd.connect.failed";
    }

    /**
     * Permission name tied to OBD data-update broadcasts.
     */
    public static final class Permission {

        public static final String OBD2_DATA_UPDATED = "com.talrirex.minenavi.obd.service.permission.OBD_DATA_UPDATED";
    }

    /**
     * Auth results from the native side; mAuthCallback relays them, and mParams.callback receives
     * them on the main thread.
     */
    public static interface AuthCallback {

        public void onSdkAuthComplete(final int authRet);

        public void onDataAuthComplete(final int authRet);
    }

}
