/*
 * Wraps SharedPreferences so callers pass a file name and key instead of handling editors. Each
 * call opens the named file in MODE_PRIVATE, and a read gives p_defValue when the key is missing.
 */
package com.renrovo.bottakuri.api;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes values in a named private preferences file; every writer commits synchronously.
 */
public class PreferenceUtils {

    public static String getStringPref(Context p_context, String p_prefName, String p_key, String p_defValue) {
        return p_context.getSharedPreferences(p_prefName, Context.MODE_PRIVATE).getString(p_key, p_defValue);
    }

    public static void saveStringPref(Context p_context, String p_prefName, String p_key, String p_value) {
        _edit(p_context, p_prefName).putString(p_key, p_value).commit();
    }

    public static void saveIntPref(Context p_context, String p_prefName, String p_key, int p_value) {
        _edit(p_context, p_prefName).putInt(p_key, p_value).commit();
    }

    public static void saveBoolPref(Context p_context, String p_prefName, String p_key, boolean p_value) {
        _edit(p_context, p_prefName).putBoolean(p_key, p_value).commit();
    }

    /**
     * Each call returns a new editor, so values put through two calls are written in two separate
     * commits.
     */
    private static SharedPreferences.Editor _edit(Context p_context, String p_prefName) {
        return p_context.getSharedPreferences(p_prefName, Context.MODE_PRIVATE).edit();
    }
}
