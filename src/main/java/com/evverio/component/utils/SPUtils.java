package com.evverio.component.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's SharedPreferences file "data".
 */
public class SPUtils {

    private static final String FILE_NAME = "data";

    /**
     * Stores a String, Boolean, Integer, Long or Float under key (anything else as its toString).
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else {
            editor.putString(key, object == null ? null : object.toString());
        }
        editor.apply();
    }

    /**
     * The String under key, or "" when none is stored.
     */
    public static String getString(Context context, String key) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(key, "");
    }
}
