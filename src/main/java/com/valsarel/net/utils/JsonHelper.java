/*
 * Wraps org.json so callers never get null or an exception from parsing. A null, empty, literal
 * "null" or malformed input becomes an empty JSONArray or JSONObject, and a parse error only
 * prints a stack trace. Instances wrap a JSONObject that is never null and support chained put
 * calls.
 */
package com.valsarel.net.utils;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonHelper {

    public static LinkedList<JSONObject> arrayToList(JSONArray jsonArray) {
        LinkedList<JSONObject> array = new LinkedList<>();
        int len = jsonArray == null ? 0 : jsonArray.length();
        for (int i = 0; i < len; i++) {
            // Elements that are not objects become null entries, so the list length always matches
            // the array.
            array.add(jsonArray.optJSONObject(i));
        }
        return array;
    }

    public static JSONArray getJsonArray(String json) {
        if (json == null || json.length() == 0 || "null".equals(json)) {
            return new JSONArray();
        }
        JSONArray jsonArray;
        try {
            jsonArray = new JSONArray(json);
        } catch (JSONException e) {
            e.printStackTrace();
            jsonArray = new JSONArray();
        }
        return jsonArray;
    }

    public static JSONObject getJsonObject(String json) {
        if (json == null || json.length() == 0 || "null".equals(json)) {
            return new JSONObject();
        }
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
            jsonObject = new JSONObject();
        }
        return jsonObject;
    }

    public static boolean isEmply(JSONObject js, String key) {
        if (js == null) {
            return true;
        }
        // True for a null object, a missing key, a JSON null, a blank string or the literal text
        // "null". A number such as 0 counts as present because optString returns its text.
        return js.isNull(key) || js.optString(key) == null || js.optString(key).trim().length() <= 0 || "null".equals(js.optString(key));
    }

    public static String optColor(JSONObject js, String key) {
        if(js==null){
            return "#ffffff";
        }
        String resultStr = js.optString(key);
        // Accepts "#" followed by six to eight characters, such as "#FF0000" or "#80FF0000".
        // Anything else, including "red", falls back to white.
        return  resultStr.matches("^#[0-9 a-f A-F]{6,8}$")?resultStr:"#ffffff";
    }

    private JSONObject json;

    public JSONObject getJson() {
        return json;
    }

    public JsonHelper() {
        // The empty string takes the fallback branch, giving an empty object.
        this("");
    }

    public JsonHelper(JSONObject object) {

        // Replaces null with an empty object so put and toString never see a null json.
        json = object == null ? new JSONObject() : object;
    }

    public JsonHelper(String json) {
        if (json == null || json.length() == 0 || "null".equals(json)) {
            this.json = new JSONObject();
            return;
        }
        try {
            this.json = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
            this.json = new JSONObject();
        }
    }

    public JsonHelper put(String key, Object value) {
        try {
            // JSONObject.put throws on a null key or a non-finite number. The error is only
            // printed, and chaining still continues.
            json.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    @Override
    public String toString() {
        return json == null ? "null" : json.toString();
    }
}
