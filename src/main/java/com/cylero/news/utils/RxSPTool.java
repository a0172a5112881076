/*
 * Reads and writes strings and booleans in one private SharedPreferences file named "config".
 */
package com.cylero.news.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取
 */
public class RxSPTool {

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        // A missing key returns "", never null.
        return sp(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        // apply writes to disk in the background; a getString right after it already sees the new
        // value.
        sp(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        // A missing key returns false.
        return sp(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }
}
