/*
 * Reads a text file from the app's assets and returns its contents as one string.
 */
package com.example.baselibrary.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class GetJsonDataUtil  {

    /**
     * 读取assets中的JSON文件并返回其内容字符串
     */
    public String  getJson(Context context, String fileName) {

        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)))) {
                String line;
                while ((line = bf.readLine()) != null) {
                    // Lines are appended without separators, so line breaks are dropped; JSON
                    // still parses, but multi-line string values would be joined.
                    stringBuilder.append(line);
                }
            }
        } catch (IOException e) {
            // On an IOException, such as a missing asset, the error is printed and whatever was
            // read is returned, possibly an empty string.
            e.printStackTrace();
        }

        return stringBuilder.toString();
    }
}
