package com.lantario.minemapsdk.module.http;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

import okio.Buffer;

public class ImplHttpRequestUtil {

    /**
     * Enable/disables the logging functionality of the SDK.
     *
     * @param enable true enables logging, false disables logging.
     */
    public static void setLogEnabled(boolean enable) {
        ImplHttpRequestImpl.enableLog(enable);
    }

    /**
     * Enable/disables printing the request URL on failure.
     *
     * @param enable true enables printing the request, false hides it.
     */
    public static void setPrintRequestUrlOnFailure(boolean enable) {
        ImplHttpRequestImpl.enablePrintRequestUrlOnFailure(enable);
    }

    /**
     * Set the OkHttpClient to be used for requests.
     *
     * @param okHttpClient The OkHttp client to be set.
     */
    public static void setOkHttpClient(OkHttpClient okHttpClient) {
        ImplHttpRequestImpl.setOkHttpClient(okHttpClient);
    }

    /**
     * Replaces every character outside printable ASCII with '?'.
     *
     * @param value The value to check.
     * @return The printable ASCII version of the given value.
     */
    static String toHumanReadableAscii(String value) {
        int i = 0;
        int length = value.length();

        while (i < length) {
            int c = value.codePointAt(i);
            if (c <= 0x1f || c >= 0x7f) {
                Buffer buffer = new Buffer();
                buffer.writeUtf8(value, 0, i);

                while (i < length) {
                    int codePoint = value.codePointAt(i);
                    buffer.writeUtf8CodePoint(codePoint > 0x1f && codePoint < 0x7f ? codePoint : '?');
                    i += Character.charCount(codePoint);
                }
                return buffer.readUtf8();
            }
            i += Character.charCount(c);
        }
        return value;
    }

    public static String[] listFiles(Context context, String dir, String suffix) throws IOException {
        List<String> fileNameList = new ArrayList<>();
        String[] files = context.getAssets().list(dir);
        for (String file : files) {
            if (file.matches(suffix)) {
                fileNameList.add(file);
            }
        }
        return fileNameList.toArray(new String[0]);
    }
}
