// Stand-in for the LYSDK host framework: reads a properties file from the assets.
package com.ly.sdk;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class SDKTools {
    public static Map<String, String> getAssetPropConfig(Context context, String name) {
        Properties props = new Properties();
        try (InputStream in = context.getAssets().open(name)) {
            props.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + name, e);
        }
        Map<String, String> configs = new HashMap<>();
        for (String key : props.stringPropertyNames()) {
            configs.put(key, props.getProperty(key));
        }
        return configs;
    }
}
