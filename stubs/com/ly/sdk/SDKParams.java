// Stand-in for the LYSDK host framework: the developer config's values.
package com.ly.sdk;

import java.util.Map;

public class SDKParams {
    private final Map<String, String> configs;

    public SDKParams(Map<String, String> configs) {
        this.configs = configs;
    }

    public String getString(String key) {
        return configs.get(key);
    }
}
