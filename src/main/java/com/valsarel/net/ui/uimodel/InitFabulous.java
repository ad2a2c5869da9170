/*
 * One-way like action for the praise image. A click needs a JSONObject tag under R.id.praise, a
 * logged-in user and a tag status other than 1. The screen is updated before the request is sent:
 * the icon switches to the finished image, the count turns orange and goes up by one, and the tag
 * is replaced so repeat clicks stop. The signed praise request is then built from the original
 * tag. The "praise" trigger is fired from onBack.
 */
package com.valsarel.net.ui.uimodel;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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

public class InitFabulous implements ViewComponent.ComponentAction {

    @Override
    public void action(ViewComponent uiModel, JSONObject data) {

        final ImageView ivFabulous = (ImageView) uiModel.findView(R.id.praise);
        ivFabulous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final JSONObject praiseJson = (JSONObject) v.getTag(R.id.praise);
                if (praiseJson == null) {
                    return;
                }
                final JSONObject user = UserHelper.getInstance().getUser();
                if (JsonHelper.isEmply(user, "uid")) {
                    NavHelper.open(new UILogin());
                    return;
                }
                // The status is read as an int, so a tag with "1" or 1 is treated as already
                // liked.
                if (praiseJson.optInt("status") == 1) {
                    return;
                }
                final ImageView ivFabulous = (ImageView) uiModel.findView(R.id.praise);
                ivFabulous.setImageResource(R.drawable.comment_praise_finish);
                // The new tag holds status "1" as a string. optInt reads "1" as 1, so a
                // later click stops at the check above.
                ivFabulous.setTag(R.id.praise, new JsonHelper()
                        .put("type", "2")
                        .put("id_value", praiseJson.optString("blogid"))
                        .put("status", "1").getJson());
                final TextView tv = (TextView) uiModel.findView(R.id.praise_number);
                tv.setTextColor(Color.parseColor("#F66039"));
                // The displayed count is tag "praise" plus one. For example, 998 shows as "999",
                // while 999 gives 1000 and shows as "999+". An empty string appears only when the
                // stored value is -1.
                int current = praiseJson.optInt("praise", 0) + 1;
                tv.setText(current == 0 ? "" : current > 999 ? "999+" : current + "");

                final HttpHelper httpHelper = HttpHelper.instance();
                // The values come from the tag read at the start of this click, not from the
                // replacement tag set above.
                final Map<String, String> map = httpHelper.getParamHelper()
                        .put("uid", user.optString("uid", ""))
                        .put("type", praiseJson.optString("type", "2"))
                        .put("id_value", praiseJson.optString("id_value", praiseJson.optString("blogid", "")))
                        .put("status", praiseJson.optString("status", "1"))
                        .signParam();
                httpHelper.execute(httpHelper.getAPIService().praise(map), new NetworkCallback() {
                    @Override
                    public void onBack() {
                        // The trigger is fired from onBack rather than onSuccess, with no payload.
                        uiModel.trigger("praise", (JSONObject) null);
                    }

                    @Override
                    public void onSuccess(JSONObject json) {
                        // Only a numeric "result" of 0 shows the success toast. Otherwise the
                        // reply's "errorMsg" is shown. The icon and count already changed are not
                        // rolled back.
                        if (json.optInt("result") == 0) {
                            GHelper.getInstance().toast("点赞成功");
                        } else {
                            GHelper.getInstance().toast(json.optString("errorMsg"));
                        }
                    }
                });

            }
        });
    }
}
