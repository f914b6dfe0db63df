/*
 * Reads and writes single values in one private preferences file, choosing the typed putter from
 * the value's runtime class.
 */
package com.torsanor.yyushejiao.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取（登录凭据、刷新标记等）
 */
public class SpUtils {
    private static final String FILE_NAME = "fisher";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Context context, String key, T defValue) {
        // Read through getAll so a value of any stored type comes back; if it isn't a T, the
        // caller's assignment throws ClassCastException.
        Object value = sp(context).getAll().get(key);
        return value == null ? defValue : (T) value;
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            // Any other type becomes a string, so a Long 5 is stored as "5" and later read back as
            // a String; putString with null removes the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }
}
