/*
 * Sets up the collect image's click handler. It reads request fields from a JSONObject stored as a
 * tag under R.id.collect on that view, and opens UILogin when the current user has no uid.
 * Otherwise it sends a signed praise request with the tag's type, id_value and status. On a reply
 * whose numeric "result" is 0, it fires the component's "collect" trigger so other actions can
 * react. Clicks do nothing until another part of the program sets the tag.
 */
package com.valsarel.net.ui.uimodel;

import android.view.View;
import android.widget.ImageView;

import com.base.oneactivity.util.NavHelper;
import com.base.oneactivity.component.ViewComponent;
import com.valsarel.net.R;
import com.valsarel.net.common.network.NetworkCallback;
import com.valsarel.net.ui.UILogin;
import com.valsarel.net.utils.GHelper;
import com.valsarel.net.utils.HttpHelper;
import com.valsarel.net.utils.JsonHelper;
import com.valsarel.net.utils.UserHelper;

import java.util.Map;

import org.json.JSONObject;

public class InitCollect implements ViewComponent.ComponentAction {

    @Override
    public void action(final ViewComponent uiModel, JSONObject data) {
        final ImageView ivCollect = (ImageView) uiModel.findView(R.id.collect);
        ivCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final JSONObject collectJson = (JSONObject) v.getTag(R.id.collect);
                // Without a tag there is nothing to send, so the click is ignored.
                if (collectJson == null) {
                    return;
                }
                final JSONObject user = UserHelper.getInstance().getUser();
                // A missing uid sends the user to login instead of making the request.
                if (JsonHelper.isEmply(user, "uid")) {
                    NavHelper.open(new UILogin());
                    return;
                }
                final HttpHelper httpHelper = HttpHelper.instance();
                final Map<String, String> map = httpHelper.getParamHelper()
                        .put("uid", user.optString("uid", ""))
                        .put("type", collectJson.optString("type", ""))
                        .put("id_value", collectJson.optString("id_value", ""))
                        .put("status", collectJson.optString("status", "1"))
                        .signParam();
                httpHelper.execute(httpHelper.getAPIService().praise(map), new NetworkCallback() {
                    @Override
                    public void onBack() {
                    }

                    @Override
                    public void onSuccess(JSONObject json) {
                        // Success is read from the numeric "result" field. Any other value shows
                        // the reply's "errorMsg".
                        if (json.optInt("result") == 0) {
                            // The trigger carries no payload, so listeners must read the new state
                            // from elsewhere.
                            uiModel.trigger("collect", (JSONObject) null);
                            final JSONObject result = json.optJSONObject("result");
                            if (result == null) {
                                return;
                            }
                            GHelper.getInstance().toast(result.optString("mssage"));
                        } else {
                            GHelper.getInstance().toast(json.optString("errorMsg"));
                        }
                    }
                });
            }
        });
    }
}
