// Stand-in for the LYSDK host framework: array helpers.
package com.ly.sdk.utils;

public class Arrays {
    public static boolean contain(String[] array, String value) {
        for (String item : array) {
            if (item.equals(value)) {
                return true;
            }
        }
        return false;
    }
}
