package com.example.baselibrary.util;

import com.example.baselibrary.base.BaseApplication;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Server settings (IP, PORT) from assets/config.properties; null for a key that is not there.
 */
public class Config {

    private static Properties properties;

    public static synchronized String getPropertie(String key) {
        if (properties == null) {
            properties = new Properties();
            try {
                InputStream in = BaseApplication.getInstance().getAssets().open("config.properties");
                try {
                    properties.load(in);
                } finally {
                    in.close();
                }
            } catch (IOException e) {
                // no settings file: every key is absent
            }
        }
        return properties.getProperty(key);
    }
}
