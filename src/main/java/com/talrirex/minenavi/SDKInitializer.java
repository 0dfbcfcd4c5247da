/*
 * Initializes the navigation SDK and gates that startup behind an optional offline license check.
 * Both initialize overloads store the context, cache path and listener in shared static state,
 * optionally start a logging thread, then call authCheck. authCheck either calls init directly or
 * reads a Base64-encoded JSON license, from a file path or the asset license.json, and dispatches
 * on its AuthType to device-ID, SD-card serial or expiry-date checks. Each passing check ends in
 * init, which sets up the native environment, the world manager and the navigation session, and
 * reports through InitListener. The URL, coordinate, log and license setters must run before
 * initialize for init to read their values.
 */
package com.talrirex.minenavi;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.talrirex.minenavi.mapdal.BaseUrl;
import com.talrirex.minenavi.mapdal.CoordType;
import com.talrirex.minenavi.mapdal.FileSource;
import com.talrirex.minenavi.mapdal.LocationManager;
import com.talrirex.minenavi.mapdal.LogUtil;
import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.NativeEnv;
import com.talrirex.minenavi.mapdal.NativeEnvParams;
import com.talrirex.minenavi.mapdal.Tools;
import com.talrirex.minenavi.mapdal.WorldManager;
import com.talrirex.minenavi.navi.ExpandView3;
import com.talrirex.minenavi.navi.NaviSession;
import com.talrirex.minenavi.navi.NaviSessionParams;
import com.talrirex.minenavi.util.Base64Util;
import com.talrirex.minenavi.util.FileUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SDKInitializer {
    /**
     * Set by initialize and cleared by clean. readFile and GetLocalKey read it, so they only work
     * between those two calls.
     */
    private static Context mContext;
    private static InitListener mInitListener;
    /**
     * Always ends with "/", and is also the fallback log directory when no log path was set.
     */
    private static String mAppPath;//App路径
    private static CoordType mCoordType = CoordType.GCJ02;//默认为国测局坐标系
    private static boolean mUseMineNaviGPS = true;//是否使用mineGPS定位引擎
    private static boolean mIsOffLineAuth = false;//是否使用离线授权
    private static String mOfflineLicense = "";//离线授权字符串
    private static String mLicensePath = "";//外部离线授权文件路径
    /**
     * Only read inside initialize, so outputLog must be called before initialize to start logging.
     */
    private static boolean mOutputlog = false;
    private static String mLogPath;
    /**
     * At most one thread is referenced here, because every initialize stops the previous one
     * before starting another.
     */
    private static LogThread mLogThread;

    /**
     * 使用默认gps定位
     */
    public static void initialize(Context context, InitListener listener) {
        // Unlike the other overload, this one leaves mUseMineNaviGPS at its current value, which
        // is true unless an earlier call changed it.
        mContext = context;
        mAppPath = FileSource.getCachePath(context) + "/";
        mInitListener = listener;
        // Stopping first keeps a repeated initialize from leaving an earlier log thread running
        // alongside the new one.
        stopLogThread();
        if (mOutputlog) {
            if (TextUtils.isEmpty(mLogPath)) {
                mLogPath = mAppPath;
            }
            mLogThread = new LogThread();
            mLogThread.start();
        }
        // The listener is called from within this call, on the caller's thread, because every
        // check and init run synchronously.
        authCheck();
    }

    /**
     * @param useMineNavi 是否使用mineNavi定位
     */
    public static void initialize(Context context, boolean useMineNavi, InitListener listener) {
        mContext = context;
        mAppPath = FileSource.getCachePath(context) + "/";
        mUseMineNaviGPS = useMineNavi;
        mInitListener = listener;
        stopLogThread();
        if (mOutputlog) {
            if (TextUtils.isEmpty(mLogPath)) {
                mLogPath = mAppPath;
            }
            mLogThread = new LogThread();
            mLogThread.start();
        }
        authCheck();
    }

    /**
     * The native environment must exist before the session starts. A session failure returns
     * before onInitSuccess, so only one of the two callbacks fires.
     */
    private static void init() {
        initNativeEnv(mContext);
        try {
            initNaviSession(mContext, mUseMineNaviGPS);
        } catch (IllegalStateException e) {
            mInitListener.onInitFailed("导航会话初始化失败");
            return;
        }
        // ExpandViewUrl is read here, so setExpandViewUrl has to be called before initialize to
        // affect this value.
        ExpandView3.setUrlBase(1, BaseUrl.ExpandViewUrl);
        mInitListener.onInitSuccess();
    }

    public static String getAppPath() {
        return mAppPath;
    }

    public static void setCoordType(CoordType type) {
        mCoordType = type;
    }

    public static CoordType getCoordType() {
        return mCoordType;
    }

    /**
     * Each URL setter ignores null or empty input and keeps the previous BaseUrl value. StyleUrl
     * and MonitorUrl are read during init, so they also have to be set beforehand.
     */
    public static void setSearchUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            BaseUrl.SearchUrl = url;
        }
    }

    public static void setInverseUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            BaseUrl.InverseUrl = url;
        }
    }
    public static void setRouteingUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            BaseUrl.RouteingUrl = url;
        }
    }
    public static void setExpandViewUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            BaseUrl.ExpandViewUrl = url;
        }
    }
    public static void setRouteTmcUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            BaseUrl.RouteTmcUrl = url;
        }
    }
    public static void setDataStoreUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            BaseUrl.DataStoreUrl = url;
        }
    }
    /**
     * The URL and the type change together, and only when the URL is non-empty; otherwise urlType
     * is dropped.
     */
    public static void setStyleUrl(int urlType, String url) {
        if (!TextUtils.isEmpty(url)) {
            BaseUrl.StyleUrl = url;
            BaseUrl.UrlType = urlType;
        }
    }
    public static void setMonitorUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            BaseUrl.MonitorUrl = url;
        }
    }

    /**
     * An empty path keeps the earlier one. When no valid path is set, readFile falls back to the
     * bundled asset.
     */
    public static void setLicensePath(String path) {
        if (!TextUtils.isEmpty(path)) {
            mLicensePath = path;
        }
    }

    /**
     * Null or empty is accepted here. initialize then substitutes the app path, and LogThread
     * skips output while the path is empty.
     */
    public static void setLogPath(String path) {
        mLogPath = path;
    }

    public static void outputLog(boolean output) {
        mOutputlog = output;
    }

    public static Context getContext() {
        return mContext;
    }

    /**
     * Tears down location, session, world and native environment, the reverse of init's setup
     * order, then drops the context. The log thread is only signalled to stop.
     */
    public static void clean() {
        LocationManager.cleanup();
        NaviSession.getInstance().cleanup();
        WorldManager.getInstance().cleanup();
        NativeEnv.cleanup();
        mContext = null;
        mAppPath = null;
        stopLogThread();
    }

    /**
     * Sets the flag without joining. The thread finishes its current outputLog call before it sees
     * the flag and exits.
     */
    private static void stopLogThread() {
        if (mLogThread != null) {
            mLogThread.exit = true;
            mLogThread = null;
        }
    }

    private static void initNativeEnv(Context context) {
        NativeEnv.init(context, new NativeEnvParams(context, mAppPath), mCoordType);
        try {
            // The authority keeps the port. For a style URL with scheme https, host h and port
            // 8443, the host becomes "h:8443" and the scheme becomes "https".
            URL url = new URL(BaseUrl.StyleUrl);
            NativeEnv.setServerHost(url.getAuthority());
            NativeEnv.setServerScheme(url.getProtocol());
        } catch (MalformedURLException e) {
        }
        NativeEnv.setMonitorUrl(BaseUrl.MonitorUrl);
        WorldManager.getInstance().init();
        NativeEnv.setLogLevel(NativeEnv.LogLevel.trivial);

        // 日志插件
        int plugin_module = 1 << 0
                | 1 << 1
                | 1 << 2
                | 1 << 3
                | 1 << 4
                | 1 << 5;
        Logger.setPackage(plugin_module);
    }

    /**
     * Any exception from the session's init is wrapped in IllegalStateException, which init
     * catches and turns into onInitFailed.
     */
    private static void initNaviSession(Context context, boolean useMineNaviGPS) {
        NaviSessionParams params = new NaviSessionParams();
        params.useMineNaviGPS = useMineNaviGPS;
        params.enableEtaLog = false;
        //自动重参考
        params.autoReroute = true;
        //语音播报
        params.voiceFeedback = true;
        params.debugGPSMode = false;
        try {
            NaviSession.getInstance().init(context.getApplicationContext(), params);
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalStateException(e);
        }
    }

    /**
     * The license path wins when valid, otherwise the asset is used. If reading or decoding fails,
     * mOfflineLicense keeps its previous value, which starts as "".
     */
    private static void readFile() {
        String jsonString = "";
        if (Tools.isStringValid(mLicensePath)) {
            try {
                jsonString = FileUtils.readFile(mLicensePath);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            AssetManager assetManager = mContext.getApplicationContext().getAssets();
            BufferedReader bf;
            try {
                bf = new BufferedReader(new InputStreamReader(assetManager.open("license.json")));
                String line;
                StringBuffer strBuZUUlateButton = new StringBuffer();
                while ((line = bf.readLine()) != null) {
                    // Lines are trimmed and joined with no separator, so Base64 text wrapped over
                    // several lines becomes one continuous string.
                    strBuZUUlateButton.append(line.trim());
                }
                jsonString = strBuZUUlateButton.toString();
            } catch (IOException e) {
                e.printStackTrace();
                stringBuilder.delete(0, stringBuilder.length());
            }
        }
        try {
            if (Tools.isStringValid(jsonString)) {
                mOfflineLicense = Base64Util.decodeWord(jsonString);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * AuthType 0 needs no check, 1 checks the device ID, 2 checks the SD serial, 3 checks the
     * expiry date, and 4 checks the device ID and then the date.
     */
    private static void authCheck() {
        if (!mIsOffLineAuth) {
            init();
        } else {
            readFile();
            if (Tools.isStringValid(mOfflineLicense)) {
                try {
                    JSONObject jsonObject = new JSONObject(mOfflineLicense);
                    int authType = Integer.parseInt(jsonObject.getString("AuthType"));
                    // "time" is fetched for every type, so a license without it fails here with
                    // the parse-error message even when its type never uses the date.
                    String date = jsonObject.getString("time");
                    switch (authType) {
                        case 0:
                            init();
                            break;

                        case 1:
                            comparisonPhone();
                            break;

                        case 2:
                            comparisonSD();
                            break;

                        case 3:
                            comparisonTime(date);
                            break;

                        case 4:
                            if (new GetLocalKey().comparisonPhone()) {
                                comparisonTime(date);
                            } else {
                                mInitListener.onInitFailed("离线授权验证设备ID失败");
                            }
                            break;

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mInitListener.onInitFailed("离线授权文件解析错误");
                }
            } else {
                mInitListener.onInitFailed("离线授权文件错误");
            }
        }
    }

    /**
     * GetLocalKey returns 0 on a match, -1 when the serial is not listed, and -2 when the serial
     * cannot be read.
     */
    private static void comparisonSD() {
        int result = new GetLocalKey().comparisonSD();
        if (result == 0) {
            init();
        } else if (result == -1) {
            mInitListener.onInitFailed("不支持的SD授权码，离线授权失败");
        } else if (result == -2) {
            mInitListener.onInitFailed("获取不到SD卡信息，离线授权失败");
        }
    }

    private static void comparisonPhone() {
        if (new GetLocalKey().comparisonPhone()) {
            init();
        } else {
            mInitListener.onInitFailed("离线授权验证设备ID失败");
        }
    }

    /**
     * The date parses as midnight local time on that day. A license dated day D therefore fails as
     * soon as D begins, not at its end.
     */
    private static void comparisonTime(String date) {
        Date nowDate = new Date();
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date dateTime = null;
        try {
            dateTime = df.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (nowDate.compareTo(dateTime) > 0) {
            mInitListener.onInitFailed("授权日期截止");
        } else {
            init();
        }
    }

    /**
     * Receives the result of initialize. onInitFailed carries a human-readable reason.
     */
    public interface InitListener {
        public void onInitSuccess();
        public void onInitFailed(String message);
    }

    /**
     * Repeats LogUtil.outputLog until exit is set. mLogPath is re-read on each pass, so setLogPath
     * takes effect while the thread runs.
     */
    private static class LogThread extends Thread {
        /**
         * volatile makes the write from stopLogThread on another thread visible to the loop.
         */
        public volatile boolean exit = false;
        @Override
        public void run() {
            while(!exit) {
                if (!TextUtils.isEmpty(mLogPath)) {
                    LogUtil.outputLog(mLogPath);
                }
            }
        }
    }

    /**
     * Matches this device against the lists in mOfflineLicense. The device ID is cached in the
     * private "config" SharedPreferences.
     */
    private static class GetLocalKey {

        private boolean result = false;

        /**
         * The JSON key depends on AuthType: 1 and 4 use device_key, and 2 uses SD_key. The method
         * returns null when the array is empty or the JSON cannot be read, and casts each element
         * to String.
         */
        public List<String> getList() {
            List<String> SDList = null;
            try {
                JSONObject jsonObject = new JSONObject(mOfflineLicense);
                int AuthType = Integer.parseInt(jsonObject.getString("AuthType"));
                String keyName = "";
                switch (AuthType) {
                    case 1:
                    case 4:
                        keyName = "device_key";
                    break;

                    case 2:
                        keyName = "SD_key";
                    break;

                }
                JSONArray jsonArray = jsonObject.getJSONArray(keyName);
                if(jsonArray.length() > 0){
                    SDList = new ArrayList<String>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        SDList.add((String)jsonArray.get(i));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return SDList;
        }

        /**
         * The stored ID takes priority. Tools.getPhoneID runs only when nothing is stored, and its
         * value is saved for later calls. result starts false and becomes true on the first equal
         * entry, and an exception returns it unchanged.
         */
        private boolean comparisonPhone() {
            try {
                String deviceId = getString(mContext, "navicore_sdk_device_id", "");
                if (TextUtils.isEmpty(deviceId)) {
                    deviceId = Tools.getPhoneID(mContext);
                    putString(mContext, "navicore_sdk_device_id", deviceId);
                }
                if (TextUtils.isEmpty(deviceId)) {
                    return true;
                }
                List<String> deviceIdList = getList();
                if (deviceIdList != null && deviceIdList.size() > 0) {
                    for (String did : deviceIdList) {
                        if (deviceId.equals(did)) {
                            result = true;
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        /**
         * Returns -2 before consulting the license when the serial is empty. Otherwise it returns
         * 0 on an exact match and -1 when nothing matches or the list is null.
         */
        private int comparisonSD() {
            String sdCid = Tools.getSdcardSerial();
            if (sdCid.isEmpty()) {
                return -2;
            }
            List<String> sdList = getList();
            if (sdList != null && sdList.size() > 0) {
                for (String cid : sdList) {
                    if (sdCid.equals(cid)) {
                        return 0;
                    }
                }
            }
            return -1;
        }

        private SharedPreferences mSharedPreferences;
        /**
         * The preferences handle is fetched lazily and shared with getString. apply writes
         * asynchronously, but later reads through the same handle see the new value.
         */
        private void putString(Context context, String name, String defaultValue) {
            if (mSharedPreferences == null) {
                mSharedPreferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
            }
            mSharedPreferences.edit().putString(name, defaultValue).apply();
        }

        private String getString(Context context, String name, String defaultValue) {
            if (mSharedPreferences == null) {
                mSharedPreferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
            }
            return mSharedPreferences.getString(name, defaultValue);
        }
    }
}
