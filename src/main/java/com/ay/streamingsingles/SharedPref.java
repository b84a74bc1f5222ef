package com.ay.streamingsingles;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings, such as the logged-in user's id under Utils.UID.
 */
public class SharedPref {
    private final SharedPreferences preferences;

    public SharedPref(Context context) {
        preferences = context.getSharedPreferences("streamingsingles", Context.MODE_PRIVATE);
    }

    public void setData(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String getData(String key) {
        return preferences.getString(key, null);
    }
}
