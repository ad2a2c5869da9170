package com.valsarel.net.weibo;

import com.valsarel.net.utils.JsonHelper;

import org.json.JSONObject;

/**
 * A Weibo user as the users/show API returns it.
 */
public class WeiboUser {
    public String id;
    public String screen_name;
    public String profile_image_url;

    /**
     * Reads the user from the API's JSON. Text that is not a JSON object gives empty fields.
     */
    public static WeiboUser parse(String json) {
        JSONObject object = JsonHelper.getJsonObject(json);
        WeiboUser user = new WeiboUser();
        user.id = object.optString("idstr", object.optString("id", ""));
        user.screen_name = object.optString("screen_name", "");
        user.profile_image_url = object.optString("profile_image_url", "");
        return user;
    }
}
