/*
 * Turns a navigation target string into an Android activity launch or an in-app page opened
 * through NavHelper. Both entry paths make the same checks in the same order. Nothing happens
 * unless MainActivity.instance() is non-null and the target is non-empty, and the prefix tests run
 * on a lowercased copy while the original string is what gets launched. For the JSON form, a data
 * object holding reserve_id first sends a click-count request, and then the page class is created
 * by reflection and opened. Any exception in these steps is caught and printed, so callers get no
 * signal.
 */
package com.valsarel.net.utils;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.base.oneactivity.util.NavHelper;
import com.base.oneactivity.component.ViewData;
import com.valsarel.net.ActivityWeb;
import com.valsarel.net.MainActivity;
import com.valsarel.net.common.network.NetworkCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A target starting with http or www opens ActivityWeb, and a "valsarel" prefix goes out as an
 * ACTION_VIEW intent. Anything else is parsed as JSON naming a class under uiPackge.
 */
public class UIHelper {

	/**
	 * UIName is appended to this prefix, so it must be a simple class name in this package; the
	 * class needs a public no-argument constructor for newInstance and must be a ViewData, or the
	 * exception is swallowed below.
	 */
	public static final String uiPackge = "com.valsarel.net.ui.";

	public static void showUI(String target) {

		if (MainActivity.instance() == null) {
			return;
		}

		if (TextUtils.isEmpty(target)) {
			return;
		}

		String lowerTarget = target.toLowerCase();

		try {
			// http also matches https; the target is handed to ActivityWeb as the url field of a
			// JSON string extra named json.
			if (lowerTarget.startsWith("http") || lowerTarget.startsWith("www")) {
				Intent intent = new Intent(MainActivity.instance(), ActivityWeb.class);
				intent.putExtra("json", new JsonHelper().put("url", target).getJson().toString());
				MainActivity.instance().startActivity(intent);
			} else if (lowerTarget.startsWith("valsarel")) {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(target));
				MainActivity.instance().startActivity(intent);
			} else {
				JSONObject json = JsonHelper.getJsonObject(target);

				// With no UIName, dispatch restarts on the url value; with neither field nothing
				// happens.
				if (JsonHelper.isEmply(json, "UIName")) {
					if (!JsonHelper.isEmply(json, "url")) {
						showUI(json.optString("url"));
					}

				} else {

					String uiName = json.optString("UIName");

					JSONObject dataObj = json.optJSONObject("data");

					if (!JsonHelper.isEmply(dataObj, "reserve_id")) {
						HttpHelper httpHelper = HttpHelper.instance();
						ParamHelper paramHelper = httpHelper.getParamHelper();
						paramHelper.put("reserve_id", dataObj.optString("reserve_id"));
						// The callback only logs the response, so the request's outcome doesn't
						// change the navigation that follows.
						httpHelper.execute(httpHelper.getAPIService().countReserveClick(paramHelper.signParam()), new NetworkCallback() {

							@Override
							public void onSuccess(JSONObject response) {
								GLog.d(response.toString());
							}

							@Override
							public void onBack() {

							}
						});
					}

					// setData gets the data object, which is null when the JSON has no data
					// object; the page is opened with a null second argument.
					NavHelper.open(((ViewData) Class.forName(uiPackge + uiName).newInstance()).setData(dataObj), null);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void showUI(String target, String title) {
		// An empty string doesn't parse as a JSONObject, so the overload below prints that
		// exception and passes share on as null.
		showUI(target, title, "");
	}

	public static void showUI(String target, String title, String shareStr) {
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(shareStr);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		showUI(target, title, jsonObject);
	}

	public static void showUI(String target, String title, JSONObject share) {

		if (MainActivity.instance() == null) {
			return;
		}

		if (TextUtils.isEmpty(target)) {
			return;
		}

		String lowerTarget = target.toLowerCase();

		try {
			if (lowerTarget.startsWith("http") || lowerTarget.startsWith("www")) {
				Intent intent = new Intent(MainActivity.instance(), ActivityWeb.class);
				// title and share are added to the extra only on this web branch; the other
				// branches ignore them.
				intent.putExtra("json", new JsonHelper().put("url", target).put("title", title).put("share", share).getJson().toString());
				MainActivity.instance().startActivity(intent);
			} else if (lowerTarget.startsWith("valsarel")) {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(target));
				MainActivity.instance().startActivity(intent);
			} else {
				JSONObject json = JsonHelper.getJsonObject(target);

				if (JsonHelper.isEmply(json, "UIName")) {
					if (!JsonHelper.isEmply(json, "url")) {
						// The recursion goes to the one-argument overload, so title and share are
						// dropped for this url.
						showUI(json.optString("url"));
					}

				} else {

					String uiName = json.optString("UIName");

					JSONObject dataObj = json.optJSONObject("data");

					if (!JsonHelper.isEmply(dataObj, "reserve_id")) {
						HttpHelper httpHelper = HttpHelper.instance();
						ParamHelper paramHelper = httpHelper.getParamHelper();
						paramHelper.put("reserve_id", dataObj.optString("reserve_id"));
						httpHelper.execute(httpHelper.getAPIService().countReserveClick(paramHelper.signParam()), new NetworkCallback() {

							@Override
							public void onSuccess(JSONObject response) {
								GLog.d(response.toString());
							}

							@Override
							public void onBack() {

							}
						});
					}

					NavHelper.open(((ViewData) Class.forName(uiPackge + uiName).newInstance()).setData(dataObj), null);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
