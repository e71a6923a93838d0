package com.dalsatro.touch.my.phone.alarm.alert.mobile.security.DbHelper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, all in one SharedPreferences file. A key that was never written reads as "".
 */
public class SharedHelper {
    private static final String PREFERENCES = "settings";

    public static void putKey(Context context, String key, String value) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String getKey(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        return preferences.getString(key, "");
    }
}
