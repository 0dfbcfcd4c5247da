/*
 * Wraps the SDK map view so callers get a LantaRio once the map is ready. Each constructor
 * registers callbackImpl, which wraps the SDK map object in a LantaRio, adds a style-loaded
 * listener that adds default images, and hands the LantaRio to the current OnMapReadyListener; the
 * listener fires whether it is registered before or after the map becomes ready. Lifecycle calls
 * go to the superclass and then to the LantaRio once it exists. Nested helpers check device
 * authorization against a device_key.json asset, an expiry date in an INI-style AccountInfo.txt
 * asset, or a remote URL, and cache results in the "config" SharedPreferences.
 */
package com.talrirex.lantario.map;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.talrirex.lantario.util.OkHttp3Utils;
import com.lantario.minemapsdk.ImplAccountManager;
import com.lantario.minemapsdk.maps.ImplMapView;
import com.lantario.minemapsdk.maps.ImplLantaRio;
import com.lantario.minemapsdk.maps.ImplLantaRioOptions;
import com.lantario.minemapsdk.maps.ImplOnMapReadyCallback;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * MapView MineMapsDK 可嵌入Android的用于显示地图的View
 */
public class MapView extends com.lantario.minemapsdk.maps.ImplMapView {
    /**
     * Null until callbackImpl runs; the lifecycle methods and addMapRenderCallback check for null
     * before using it.
     */
    private LantaRio lantaRio; //地图管理类
    /**
     * Receives the LantaRio; each addMapRenderCallback call with a non-null listener replaces it,
     * and GetAsyncTask.onPostExecute can replace it with callback after a successful check.
     */
    private OnMapReadyListener onMapReadyListener = null;
    /**
     * Read only in GetAsyncTask.onPostExecute, where a non-null value becomes the ready listener
     * after a successful authorization.
     */
    private OnMapReadyListener callback = null;
    /**
     * When non-null, gets the message and result code from GetAsyncTask.onPostExecute on success
     * as well as failure.
     */
    private OnErrorCallback error;
    /**
     * Created on first use by the get/put helpers of GetLocalKey and GetAsyncTask from the private
     * "config" file, so both helpers share one instance and one file.
     */
    private SharedPreferences mSharedPreferences;
    private String authorizeUrl = "";
    private String authorizeKey = "";

    /**
     * Used by the nested helpers for asset reads and preferences.
     */
    private Context context;
    private static final boolean localAuthorizeED = false;
    private static final boolean authorizeED = false;
    private final boolean fullAuthorizeTimeLimit = false;

    /**
     * Construct a MapView
     *
     * @param context the Android activity Context
     */
    public MapView(Context context) {
        super(context);
        // Instance field initializers run right after super returns, so callbackImpl is already
        // non-null when it is passed here.
        getMapAsync(this.callbackImpl);
        this.context = context;
    }

    /**
     * Construct a MapView
     *
     * @param context the Android activity Context
     * @param attrs   the AttributeSet attribute( XML-defined)
     */
    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getMapAsync(this.callbackImpl);
        this.context = context;
    }

    /**
     * Construct a MapView
     *
     * @param context      the Android activity Context
     * @param attrs        the AttributeSet attribute( XML-defined)
     * @param defStyleAttr the -- theme attribute
     */
    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Same order as the other constructors: register the ready callback, then keep the
        // context.
        getMapAsync(this.callbackImpl);
        this.context = context;
    }

    /**
     * option LantaRioOptions配置信息，初始化配置地图信息@see {@link com.lantario.minemapsdk.maps.ImplLantaRioOptions}
     *
     * @param context the Android activity Context
     * @param options LantaRioOptions
     */
    public MapView(Context context, ImplLantaRioOptions options) {
        super(context, options);
        getMapAsync(this.callbackImpl);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Lifecycle events before the map is ready reach only the superclass, since lantaRio does
        // not exist yet.
        if (lantaRio != null) {
            lantaRio.onStart();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (lantaRio != null) {
            lantaRio.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (lantaRio != null) {
            lantaRio.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (lantaRio != null) {
            lantaRio.onStop();
        }
    }

    @Override
    public void onDestroy() {
        // The superclass is destroyed first, then the LantaRio, matching the order used by the
        // other lifecycle methods.
        super.onDestroy();
        if (lantaRio != null) {
            lantaRio.onDestroy();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    /**
     * Callback interface.地图加载回调接口 当地图加载完成，回调当前接口返回MineMap对象
     */
    public interface OnMapReadyListener {
        /**
         * Once the map is ready, this method is called with a LantaRio instance.
         *
         * @param lantaRio initial a LantaRio instance
         */
        void onMapReady(LantaRio lantaRio);
    }

    /**
     * Callback interface.授权校验错误的回调接口
     */
    public interface OnErrorCallback {
        /**
         * 回调信息
         *
         * @param msg     返回正确或错误信息
         * @param errCode 错误码
         */
        void callback(String msg, int errCode);
    }

    /**
     * Set authorize url
     *
     * @param url url
     */
    public void setAuthorizeURL(String url) {
        authorizeUrl = url;
    }

    /**
     * Set authorize key
     *
     * @param key authorize key
     */
    public void setAuthorizeKey(String key) {
        authorizeKey = key;
    }

    /**
     * 地图加载回调接口
     * 当地图加载完成，回调当前接口返回MineMap对象
     *
     * @param listener MineMap回调接口
     */
    public final void addMapRenderCallback(OnMapReadyListener listener) {
        // A null listener is ignored and leaves any earlier one in place; if the map is already
        // ready the listener fires at once, otherwise callbackImpl fires it later.
        if (null != listener) {
            onMapReadyListener = listener;
            if (null != lantaRio) {
                onMapReadyListener.onMapReady(lantaRio);
            }
        }
    }

    /**
     * 地图加载回调接口
     * 当地图加载完成，回调当前接口返回MineMap对象
     *
     * @param listener    MineMap回调接口
     * @param errCallback 错误回调接口
     */
    public final void addMapRenderCallback(OnMapReadyListener listener, OnErrorCallback errCallback) {
        // Handles the listener exactly as the one-argument overload does.
        if (null != listener) {
            onMapReadyListener = listener;
            if (null != lantaRio) {
                onMapReadyListener.onMapReady(lantaRio);
            }
        }
    }


    /**
     * 获取androd设备唯一标识id
     */
    private String getAndroidID(Context context) {
        // Returns ANDROID_ID, or an empty string when the setting is empty, equals "unknown", or
        // reading it throws; callers treat empty as absent.
        StringBuffer sb = new StringBuffer();
        try {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (!TextUtils.isEmpty(id) && !id.equals("unknown")) {
                sb.append(id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /***
     * 获取设备唯一标识id
     */
    private String getSerialID(Context context) {
        StringBuffer sb = new StringBuffer();
        try {
            String id = android.os.Build.SERIAL;
            // From API 28 on, Build.getSerial needs READ_PHONE_STATE; without that permission the
            // method returns Build.SERIAL directly, skipping the empty/"unknown" filter below.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                        != PackageManager.PERMISSION_GRANTED) {
                    return id;
                }
                id = android.os.Build.getSerial();
            }
            // Same filter as getAndroidID, so an "unknown" serial becomes an empty string.
            if (!TextUtils.isEmpty(id) && !id.equals("unknown")) {
                sb.append(id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * Runs when the SDK map is ready: builds the LantaRio, registers the style listener, then
     * notifies the current ready listener, if any.
     */
    private ImplOnMapReadyCallback callbackImpl = new ImplOnMapReadyCallback() {
        @Override
        public void onMapReady(ImplLantaRio implLantaRio) {
            lantaRio = new LantaRio(implLantaRio);
            // Registered only after lantaRio is assigned, so onDidFinishLoadingStyle can call
            // addDefaultImage on a non-null object.
            addOnDidFinishLoadingStyleListener(onDidFinishLoadingStyleListener);

            if (onMapReadyListener != null) {
                onMapReadyListener.onMapReady(lantaRio);
            }
        }
    };

    /**
     * 读取assets中的json文件，返回其中的device_key列表
     *
     * @param c        Context
     * @param fileName 文件名
     * @return device_key列表，读取或解析失败时可能为null
     */
    private List<String> getFromAssets(Context c, String fileName) {
        // Reads the whole asset, trims each line and joins them without separators, then parses
        // the text as one JSON object and collects its device_key array.
        StringBuilder sb = new StringBuilder();
        List<String> deviceKeyList = null;
        AssetManager assetManager = c.getAssets();
        BufferedReader bf;
        try {
            bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;

            StringBuffer stringBuffer = new StringBuffer();
            while ((line = bf.readLine()) != null) {
                stringBuffer.append(line.trim());
            }
            try {
                JSONObject jsonObject = new JSONObject(stringBuffer.toString());
                JSONArray jsonKey = jsonObject.getJSONArray("device_key");
                // The list is created only for a non-empty array; an empty array, a missing key,
                // invalid JSON or a missing file all yield null.
                if (jsonKey.length() > 0) {
                    deviceKeyList = new ArrayList<>();
                }
                for (int i = 0; i < jsonKey.length(); i++) {
                    // A non-string element throws ClassCastException, which is not caught here;
                    // GetLocalKey.comparison catches it as a generic Exception and returns false.
                    deviceKeyList.add((String) jsonKey.get(i));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (IOException e) {
            e.printStackTrace();
            sb.delete(0, sb.length());
        }
        return deviceKeyList;
    }

    /**
     * Compares the authorize_time entry of AccountInfo.txt with the current clock.
     */
    private class GetFulllKey {

        /**
         * Parses an INI-style asset into a flat map: blank lines are skipped, a "[name]" line sets
         * a prefix joined directly to later keys, ";" lines are recorded only in the trace buffer,
         * lines without "=" are skipped, and the rest split at the first "=". Example: after
         * "[db]", the line "host=x" is stored as "dbhost" -> "x"; before any section, "k=v" is
         * stored as "k" -> "v".
         */
        private HashMap<String, String> getFromAssets(Context c, String fileName) {
            HashMap<String, String> map = new HashMap<>();
            StringBuilder sb = new StringBuilder();
            AssetManager assetManager = c.getAssets();
            BufferedReader bf;
            try {
                bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName)));
                String line;
                String configKey = "";
                while ((line = bf.readLine()) != null) {
                    if ("".equals(line.trim())) {
                        continue;
                    } else if (line.trim().startsWith("[") && line.trim().endsWith("]")) {
                        // Strips the brackets, so "[db]" gives the prefix "db".
                        configKey = line.trim().substring(1, line.trim().length() - 1);
                        sb.append(configKey + "\r\n");
                    } else {
                        // 如果以分号开头，则以'#'号开头
                        if (line.trim().startsWith(";")) {
                            line = "#" + line.trim().substring(1, line.trim().length());
                            sb.append(line + "\r\n");
                            continue;
                        }

                        int i = line.trim().indexOf("=");
                        if (i == -1) {
                            continue;
                        }
                        // Only the whole line is trimmed, so "a = b" gives key "a " and value "
                        // b".
                        String finalKey = configKey + line.trim().substring(0, i);
                        String value = line.trim().substring(i + 1, line.trim().length());
                        map.put(finalKey, value);
                        sb.append(finalKey + "=" + value + "\r\n");
                    }

                }
            } catch (IOException e) {
                e.printStackTrace();
                sb.delete(0, sb.length());
            }
            return map;
        }

        /**
         * Returns true only if authorize_time parses as yyyyMMdd and midnight of that date, in the
         * default time zone, is still in the future; a missing file or key, or an unparsable
         * value, ends in the catch and returns false.
         */
        private boolean comparison() {
            boolean state = false;
            try {
                HashMap<String, String> keyMap = new HashMap<>();
                keyMap = getFromAssets(context, "AccountInfo.txt");

                String time = keyMap.get("authorize_time");
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                // When the key is absent, time is null and parse throws, which the catch turns
                // into false.
                java.util.Date date = sdf.parse(time);
                if (System.currentTimeMillis() < date.getTime()) {
                    state = true;
                } else {
                    state = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return state;
        }

    }

    /**
     * 本地认证：根据设备标识匹配device_key.json中的授权设备
     */
    private class GetLocalKey {

        /**
         * Loads the cached ids, computing and storing each one on first use; an empty result is
         * stored as empty and recomputed on the next call. An empty ANDROID_ID grants access
         * without reading the asset; any exception returns false.
         */
        private boolean comparison(Context c) {
            boolean state = false;
            try {
                String androidId = getString(c, "LantaRio_android_id", "");
                if (TextUtils.isEmpty(androidId)) {
                    androidId = getAndroidID(c);
                    putString(c, "LantaRio_android_id", androidId);
                }
                String serialId = getString(c, "LantaRio_serial_id", "");
                if (TextUtils.isEmpty(serialId)) {
                    serialId = getSerialID(c);
                    putString(c, "LantaRio_serial_id", serialId);
                }
                if (TextUtils.isEmpty(androidId)) {
                    return true;
                }
                List<String> deviceKeyList = MapView.this.getFromAssets(c, "device_key.json");
                if (deviceKeyList != null && deviceKeyList.size() > 0) {
                    for (String deviceKey : deviceKeyList) {
                        // Matches if the joined ids equal the key, the key contains androidId, or
                        // it contains a non-empty serial. Example with androidId "a1" and serial
                        // "s9": key "a1s9" matches the first rule, "xxa1" the second, "s9" the
                        // third. The emptiness check matters because every string contains "".
                        if ((androidId + serialId).equals(deviceKey) || deviceKey.contains(androidId)
                                || (deviceKey.contains(serialId) && !TextUtils.isEmpty(serialId))) {
                            return true;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return state;
        }

        /**
         * Creates the shared preferences instance on first use, then writes asynchronously with
         * apply.
         */
        private void putString(Context mContext, String key, String value) {
            if (mSharedPreferences == null)
                mSharedPreferences = mContext.getSharedPreferences("config", Context.MODE_PRIVATE);
            mSharedPreferences.edit().putString(key, value).apply();
        }

        private String getString(Context mContext, String key, String defaultValue) {
            if (mSharedPreferences == null)
                mSharedPreferences = mContext.getSharedPreferences("config", Context.MODE_PRIVATE);
            return mSharedPreferences.getString(key, defaultValue);
        }
    }

    /**
     * 在线认证
     */
    private class GetAsyncTask extends AsyncTask<String, Void, Boolean> {
        /**
         * Set on the background thread; url may be replaced by the AccountInfo.txt value.
         */
        private String url;
        private String project_key;
        private String PhoneSign;
        /**
         * resultCode and message are written in doInBackground and read in onPostExecute, which
         * AsyncTask runs on the main thread after the background work.
         */
        private int resultCode;
        private String message;

        /**
         * Same INI-style parser as GetFulllKey.getFromAssets, reading through the outer context.
         */
        public HashMap<String, String> getFromAssets(String fileName) {
            HashMap<String, String> map = new HashMap<>();
            StringBuilder sb = new StringBuilder();
            AssetManager assetManager = context.getAssets();
            BufferedReader bf;
            try {
                bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName)));
                String line;
                String configKey = "";
                while ((line = bf.readLine()) != null) {
                    if ("".equals(line.trim())) {
                        continue;
                    } else if (line.trim().startsWith("[") && line.trim().endsWith("]")) {
                        configKey = line.trim().substring(1, line.trim().length() - 1);
                        sb.append(configKey + "\r\n");
                    } else {
                        // 如果以分号开头，则以'#'号开头
                        if (line.trim().startsWith(";")) {
                            line = "#" + line.trim().substring(1, line.trim().length());
                            sb.append(line + "\r\n");
                            continue;
                        }

                        int i = line.trim().indexOf("=");
                        if (i == -1) {
                            continue;
                        }
                        String finalKey = configKey + line.trim().substring(0, i);
                        String value = line.trim().substring(i + 1, line.trim().length());
                        map.put(finalKey, value);
                        sb.append(finalKey + "=" + value + "\r\n");
                    }

                }
            } catch (IOException e) {
                e.printStackTrace();
                sb.delete(0, sb.length());
            }
            return map;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The device id is ANDROID_ID followed by the serial, cached under LantaRio_device_id;
            // an empty value is stored and recomputed on the next run.
            PhoneSign = getString(context, "LantaRio_device_id", "");
            if (TextUtils.isEmpty(PhoneSign)) {
                PhoneSign = getAndroidID(context) + getSerialID(context);
                putString(context, "LantaRio_device_id", PhoneSign);
            }
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            boolean result = false;
            // Expects two arguments, the URL then the project key; fewer throws
            // ArrayIndexOutOfBoundsException.
            url = strings[0];
            project_key = strings[1];
            HashMap<String, String> keyMap = new HashMap<>();
            // An empty URL falls back to authorize_project_url from AccountInfo.txt; if that entry
            // is absent, url becomes null.
            if (TextUtils.isEmpty(url)) {
                keyMap = getFromAssets("AccountInfo.txt");
                url = keyMap.get("authorize_project_url");
            }

            // An empty key fails with code 303 before any network call.
            if (TextUtils.isEmpty(project_key)) {
                resultCode = 303;
                message = "授权码是无效值，已经被注销";
                return false;
            }

            Map<String, Object> map = new HashMap<>();
            map.put("LantaRio_project_key", project_key);
            map.put("LantaRio_device_id", PhoneSign);
            // Null or empty unless an attempt returned a successful HTTP response.
            String ss = getOkHttpString(url, map);
            if (!TextUtils.isEmpty(ss)) {
                Gson gson = new Gson();
                AuthorizeInfo absData = null;
                try {
                    absData = gson.fromJson(ss, AuthorizeInfo.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // absData is null when the body is not valid JSON for AuthorizeInfo (exception
                // caught above) or when Gson yields null, for example for the body "null".
                if (null == absData) {
                   message = "授权失败，网络返回信息格式错误";
                   resultCode = 401;
                    return false;
                } else {
                    // Only code 0 counts as success; the server's code is cached under
                    // LantaRio_authorize_flag for the offline branch below, and its description
                    // becomes the message.
                    resultCode = absData.resultCode;
                    if (resultCode == 0) {
                        result = true;
                    }
                    message = absData.description;
                    putInt(context, "LantaRio_authorize_flag", resultCode);
                }
            } else {
                // Offline branch: if no device id was cached, the task returns true with code 306.
                String temp = getString(context, "LantaRio_device_id", "");
                if (TextUtils.isEmpty(temp)) {
                    resultCode = 306;
                    message = "授权设备ID读取错误";
                    return true;
                }

                // -1 means no code was cached; a cached 0 succeeds, and any other cached code
                // fails with that code.
                int authorize_flag = getInt(context, "LantaRio_authorize_flag", -1);
                if (authorize_flag != -1) {
                    if (authorize_flag == 0) {
                        result = true;
                        resultCode = authorize_flag;
                        message = "授权成功";
                    } else {
                        resultCode = authorize_flag;
                        message = "授权失败，请联网后重试";
                        result = false;
                    }
                } else {
                    // With no cached code, a connected device fails with 304, while a disconnected
                    // one returns true with 301.
                    if (ImplAccountManager.isConnected()) {
                        message = "授权失败，URL格式错误";
                        resultCode = 304;
                        result = false;
                    } else {
                        message = "网络不可用，无法请求SDK验证";
                        resultCode = 301;
                        result = true;
                    }
                }

            }
            return result;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            // On success, a non-null callback becomes the ready listener and fires at once if the
            // map is already ready; otherwise it fires later from callbackImpl.
            if (aBoolean) {
                if (callback != null) {
                    onMapReadyListener = callback;
                    if (null != lantaRio) {
                        onMapReadyListener.onMapReady(lantaRio);
                    }
                }
            }
            // Reports the outcome in every case, including success with code 0 or with 301/306.
            if (error != null) {
                error.callback(message, resultCode);
            }

        }


        private void putString(Context mContext, String key, String value) {
            if (mSharedPreferences == null)
                mSharedPreferences = mContext.getSharedPreferences("config", Context.MODE_PRIVATE);
            mSharedPreferences.edit().putString(key, value).apply();
        }

        private String getString(Context mContext, String key, String defaultValue) {
            if (mSharedPreferences == null)
                mSharedPreferences = mContext.getSharedPreferences("config", Context.MODE_PRIVATE);
            return mSharedPreferences.getString(key, defaultValue);
        }

        private void putInt(Context mContext, String key, int value) {
            if (mSharedPreferences == null)
                mSharedPreferences = mContext.getSharedPreferences("config", Context.MODE_PRIVATE);
            mSharedPreferences.edit().putInt(key, value).apply();
        }

        private int getInt(Context mContext, String key, int defaultValue) {
            if (mSharedPreferences == null)
                mSharedPreferences = mContext.getSharedPreferences("config", Context.MODE_PRIVATE);
            return mSharedPreferences.getInt(key, defaultValue);
        }

        /**
         * Posts the form and retries: each attempt increments i, and the loop ends on the first
         * successful response or when i reaches 4, so at most four attempts are made. The body is
         * read before the response is closed. Exceptions other than IOException propagate to
         * doInBackground.
         */
        private String getOkHttpString(String url, Map<String, Object> map) {
            int i = 0;
            String responseStr = null;
            boolean hasResult = false;
            while (!hasResult) {
                Response response = null;
                try {
                    response = OkHttp3Utils.doPostT(url, map);
                    if (response.isSuccessful()) {
                        responseStr = response.body().string();
                    }
                    hasResult = response.isSuccessful();
                    i++;
                    if (i > 3) {
                        break;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    i++;
                    if (i > 3) {
                        break;
                    }
                }
                if (null != response) {
                    if (null != response.body()) {
                        response.body().close();
                    }
                    response.close();
                }
            }
            // Returns the body only when the last attempt succeeded; otherwise null.
            return hasResult ? responseStr : null;
        }

        /**
         * Gson fills these fields by name from the resultCode and description JSON members.
         */
        private class AuthorizeInfo {
            private int resultCode;
            private String description;
        }
    }


    //初始化地图加载完成，添加默认图标
    ImplMapView.OnDidFinishLoadingStyleListener onDidFinishLoadingStyleListener = new ImplMapView.OnDidFinishLoadingStyleListener() {
        @Override
        public void onDidFinishLoadingStyle() {
            // Runs after each style load; lantaRio is always set before this listener is
            // registered.
            lantaRio.addDefaultImage();
        }
    };

    OnNavigationAnimationListener onNavigationAnimationListener = null;

    /**
     * Receives the string the SDK passes when a route animation ends.
     */
    public interface OnNavigationAnimationListener {
        void onAnimationFinishListener(String type);
    }

    /**
     * 导航动画结束回调
     *
     * @param listener
     */
    public final void addNavigationAnimationCallback(OnNavigationAnimationListener listener) {
        // Each call replaces the listener and registers the same animationListener with the SDK
        // again.
        onNavigationAnimationListener = listener;
        this.addOnDidFinishRouteAnimationListener(animationListener);
    }

    /**
     * Forwards the SDK's route-animation string to the current listener; the event is dropped when
     * none is set.
     */
    ImplMapView.OnDidFinishRouteAnimationListener animationListener = new ImplMapView.OnDidFinishRouteAnimationListener() {
        @Override
        public void onDidFinishRouteAnimationListener(String s) {
            if (onNavigationAnimationListener != null) {
                onNavigationAnimationListener.onAnimationFinishListener(s);
            }
        }
    };

    /**
     * Extends the SDK listener interface and redeclares its callback, so callers can stay on this
     * class's type.
     */
    public interface OnDidFinishRenderingFrameListener extends ImplMapView.OnDidFinishRenderingFrameListener {

        void onDidFinishRenderingFrame(boolean fully);
    }


    /**
     * Typed overload that passes the listener straight to the SDK registration.
     */
    public void addOnDidFinishRenderingFrameListener(OnDidFinishRenderingFrameListener listener) {
        super.addOnDidFinishRenderingFrameListener(listener);
    }

    public interface OnDidFinishRenderingMapListener extends ImplMapView.OnDidFinishRenderingMapListener {

        void onDidFinishRenderingMap(boolean fully);
    }

    /**
     * Same pass-through as addOnDidFinishRenderingFrameListener, for whole-map rendering events.
     */
    public void addOnDidFinishRenderingMapListener(OnDidFinishRenderingMapListener listener) {
        super.addOnDidFinishRenderingMapListener(listener);
    }

}
