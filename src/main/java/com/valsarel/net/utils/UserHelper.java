/*
 * Keeps the local user's record as one JSON string under the key user in a SharedPreferences file,
 * and save, load and clear all open that same file by name. The 0 passed as the mode argument is
 * the private mode. The helper is a lazily created singleton with no other state, so every call
 * reads or writes storage directly.
 */
package com.valsarel.net.utils;

import android.content.SharedPreferences;

import com.base.oneactivity.util.ContextHolder;

import org.json.JSONObject;

public class UserHelper {

    // 本地用户的基本信息
    private static final String USER_LOCAL_INFO_SP_NAME = "local_user_model";

    // 本地用户的基本信息 版本号
    private static final Integer USER_LOCAL_INFO_SP_VERSION = 0;

    private static UserHelper instance = null;

    private UserHelper() {
    }

    /**
     * Created on the first call, with no locking.
     */
    public static UserHelper getInstance() {
        if (instance == null) {
            instance = new UserHelper();
        }
        return instance;
    }

    public void clearUserModel() {
        SharedPreferences userSp = ContextHolder.getContext().getSharedPreferences(USER_LOCAL_INFO_SP_NAME, USER_LOCAL_INFO_SP_VERSION);
        SharedPreferences.Editor editor = userSp.edit();
        editor.clear();
        // apply updates the in-memory preferences at once and writes to disk in the background.
        editor.apply();
    }

    public JSONObject getUser(){
        if (ContextHolder.getContext() == null) {
            // Without a context an empty object is returned and storage isn't read.
            return new JSONObject();
        }
        SharedPreferences userSp = ContextHolder.getContext().getSharedPreferences(USER_LOCAL_INFO_SP_NAME, USER_LOCAL_INFO_SP_VERSION);
        // A missing key yields an empty string, which JsonHelper.getJsonObject then converts.
        String json = userSp.getString("user", "");
        return JsonHelper.getJsonObject(json);
    }

    public void saveUser(JSONObject json) {
        SharedPreferences userSp = ContextHolder.getContext().getSharedPreferences(USER_LOCAL_INFO_SP_NAME, USER_LOCAL_INFO_SP_VERSION);
        SharedPreferences.Editor editor = userSp.edit();
        // null is stored as an empty string, the same value getUser reads when nothing was saved.
        editor.putString("user", json == null ? "" : json.toString());
        editor.apply();
    }
}
