package com.valsarel.net.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.base.oneactivity.util.ContextHolder;

import org.json.JSONObject;

/**
 * Keeps JSON objects by key, such as cached list pages and flags.
 */
public class DataHelper {

    private static DataHelper instance;

    public static synchronized DataHelper getInstance() {
        if (instance == null) {
            instance = new DataHelper();
        }
        return instance;
    }

    private SharedPreferences sp() {
        return ContextHolder.getContext().getSharedPreferences("valsarel_data", Context.MODE_PRIVATE);
    }

    /**
     * A null object removes the key.
     */
    public void save(String key, JSONObject object) {
        if (object == null) {
            sp().edit().remove(key).apply();
        } else {
            sp().edit().putString(key, object.toString()).apply();
        }
    }

    /**
     * Null when nothing is kept under the key.
     */
    public JSONObject getData(String key) {
        String json = sp().getString(key, null);
        return json == null ? null : JsonHelper.getJsonObject(json);
    }
}
