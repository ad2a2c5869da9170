/*
 * Asks the server for purchase links for an item id and opens them. A lazily created singleton
 * signs the id into request params, picks one of two API endpoints by type, and on a successful
 * reply either opens a single link in ActivityWeb or hands the whole list to
 * BuyListDialogActivity. A non-zero resultCode is shown as a toast of errorMsg.
 */
package com.valsarel.net.manage;

import android.app.Activity;
import android.content.Intent;

import com.valsarel.net.ActivityWeb;
import com.valsarel.net.common.network.NetworkCallback;
import com.valsarel.net.ui.dialog.BuyListDialogActivity;
import com.valsarel.net.utils.GHelper;
import com.valsarel.net.utils.HttpHelper;
import com.valsarel.net.utils.JsonHelper;

import java.util.Map;

import okhttp3.ResponseBody;
import org.json.JSONArray;
import org.json.JSONObject;
import io.reactivex.Observable;

public class BuyListManager {
    private static BuyListManager instance;

    private BuyListManager() {
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized BuyListManager instance() {
        if (instance == null) {
            instance = new BuyListManager();
        }
        return instance;
    }

    /**
     * Delegates with type 0, which takes the getNewCardBuyUrl branch.
     */
    public void toBuy(final Activity activity, String id) {
        toBuy(activity, id, 0);
    }

    /**
     * The reply arrives later through the callback, which uses the captured activity to start the
     * next screen.
     */
    public void toBuy(final Activity activity, String id, int type) {
        HttpHelper httpHepler = HttpHelper.instance();

        Map<String, String> param = httpHepler.getParamHelper()
                .put("id", id)
                .signParam();

        Observable<ResponseBody> res;
        // Only 1 selects getEventBuyUrl; any other value, for example 0 or 2, selects
        // getNewCardBuyUrl.
        if (type == 1) {
            res = httpHepler.getAPIService()
                    .getEventBuyUrl(param);
        } else {
            res = httpHepler.getAPIService()
                    .getNewCardBuyUrl(param);
        }

        httpHepler.execute(res, new NetworkCallback() {
            @Override
            public void onBack() {

            }

            @Override
            public void onSuccess(JSONObject json) {
                if (json.optInt("resultCode") == 0) {
                    // A missing "result" array becomes an empty one, so length() is 0 and the
                    // dialog path runs with an empty list instead of dereferencing null.
                    final JSONArray result = json.optJSONArray("result") == null ? new JSONArray() : json.optJSONArray("result");
                    // Exactly one entry skips the chooser; zero or two and more entries go to
                    // BuyListDialogActivity.
                    if (result.length() == 1) {
                        GHelper.getInstance().umengBuy(activity, result.optJSONObject(0).optString("mall"));
                        Intent i = new Intent(activity, ActivityWeb.class);
                        // The url is wrapped as a JSON object string under the extra "json", e.g.
                        // {"url":"..."}.
                        i.putExtra("json", new JsonHelper()
                                .put("url", result.optJSONObject(0).optString("url"))
                                .getJson().toString());
                        activity.startActivity(i);
                    } else {
                        Intent i = new Intent(activity, BuyListDialogActivity.class);
                        // The whole array is wrapped under the key "result" and serialized into
                        // the extra "list".
                        i.putExtra("list", new JsonHelper()
                                .put("result", result)
                                .getJson().toString());
                        activity.startActivity(i);

                    }
                } else {
                    GHelper.getInstance().toast(json.optString("errorMsg"));
                }

            }
        });
    }

}
