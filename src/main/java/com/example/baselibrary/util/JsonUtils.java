package com.example.baselibrary.util;

import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * Maps a server reply onto its result bean.
 */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    /**
     * The JSONObject itself when cls is JSONObject; else the bean Gson fills from it (inner,
     * non-static bean classes too).
     */
    @SuppressWarnings("unchecked")
    public static <T> T parserJSONObject(JSONObject json, Class<T> cls) {
        if (cls == JSONObject.class) {
            return (T) json;
        }
        return GSON.fromJson(json.toString(), cls);
    }
}
