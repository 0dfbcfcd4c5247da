/*
 * Maps administrative-region codes to names from a properties-format asset, loaded on first use
 * and cached in a static field. The null check and the load happen under the class lock, so
 * concurrent first calls read the asset only once.
 */
package com.lantario.base;

import android.content.Context;

import java.io.InputStream;
import java.util.Properties;

/**
 * 行政区划：由行政区划代码查名称，数据为 assets 中的 china_admin_properties.json（代码=名称）。
 */
public class ParametersConfig {

    private static final String ADMIN_FILE = "china_admin_properties.json";
    private static Properties adminNames;

    /**
     * 返回代码对应的行政区名称；查不到时原样返回代码。
     */
    public static String getAdminNameByCode(Context context, String adcode) {
        if (adcode == null) {
            return null;
        }
        synchronized (ParametersConfig.class) {
            if (adminNames == null) {
                Properties properties = new Properties();
                // If the asset cannot be opened or read, the error is only printed and the empty
                // or partial table is still cached. Later lookups then return the code itself and
                // never retry the load.
                try (InputStream in = context.getAssets().open(ADMIN_FILE)) {
                    properties.load(in);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                adminNames = properties;
            }
        }
        return adminNames.getProperty(adcode, adcode);
    }
}
