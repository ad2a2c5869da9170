/*
 * Shows the account merge page: the username from page data shortened by subTextAppend to 10, the
 * phone number, and an icon and background chosen by the "from" key. Pressing submit sends the
 * signed "reg_code" to mergeTel. On resultCode 0 it stores the returned user and sets the push
 * alias. It then posts events that close the login flow, refresh the profile tab in UIMain and
 * close UIChangePhone, and goes back one page.
 */
package com.valsarel.net.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.oneactivity.component.FragmentHost;
import com.base.oneactivity.component.PageFragment;
import com.base.oneactivity.component.ViewComponent;
import com.base.oneactivity.util.NavHelper;
import com.valsarel.net.MainActivity;
import com.valsarel.net.R;
import com.valsarel.net.common.network.NetworkCallback;
import com.valsarel.net.model.Event;
import com.valsarel.net.utils.GHelper;
import com.valsarel.net.utils.HttpHelper;
import com.valsarel.net.utils.JsonHelper;
import com.valsarel.net.utils.StringTool;
import com.valsarel.net.utils.UserHelper;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class UIMerge extends PageFragment {

    @Override
    public View onCreateView(FragmentHost fragment) {

        return fragment.getLayoutInflater().inflate(R.layout.ui_merge, fragment.getRoot(), false);
    }

    @Override
    public void onViewCreate() {
        super.onViewCreate();
        uiModel = new ViewComponent(this);

        ((TextView) uiModel.findView(R.id.tv_title)).setText("账号合并");

        ((TextView) uiModel.findView(R.id.tv_three_name))
                .setText(StringTool.subTextAppend(getData().optString("username"),10));

        ((TextView) uiModel.findView(R.id.tv_tel)).setText(getData().optString("tel"));
        ImageView ivThree = (ImageView) uiModel.findView(R.id.iv_three);
        // An unknown or missing "from" leaves the icon as the layout draws it.
        switch (getData().optString("from")) {
            case "wid":
                ivThree.setBackgroundResource(R.drawable.shape_green_bg);
                ivThree.setImageResource(R.drawable.share_wechat);

                break;
            case "qqid":
                ivThree.setBackgroundResource(R.drawable.shape_blue_bg);
                ivThree.setImageResource(R.drawable.share_qq);

                break;
            case "wbid":
                ivThree.setBackgroundResource(R.drawable.shape_red_bg);
                ivThree.setImageResource(R.drawable.share_weibo);

                break;
            default:
                break;
        }

        uiModel.findView(R.id.bt_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request carries only reg_code, signed by the param helper.
                HttpHelper instance = HttpHelper.instance();
                Map<String, String> signParam = instance.getParamHelper()
                        .put("reg_code", getData().optString("reg_code"))
                        .signParam();
                instance.execute(
                        instance
                                .getAPIService()
                                .mergeTel(
                                        signParam
                                ),
                        new NetworkCallback() {
                            // Left empty, as this page keeps no loading state.
                            @Override
                            public void onBack() {

                            }

                            @Override
                            public void onSuccess(JSONObject json) {
                                // Any non-zero resultCode leaves the page open and shows the
                                // server's errorMsg.
                                if (json.optInt("resultCode") == 0) {
                                    JSONObject jsonObject = json.optJSONObject("result");
                                    UserHelper.getInstance().saveUser(jsonObject);

                                    // The alias is set only when the user just saved, read back
                                    // through UserHelper, has a uid.
                                    if (!JsonHelper.isEmply(UserHelper.getInstance().getUser(), "uid")) {
                                        MiPushClient.setAlias(MainActivity.instance(), UserHelper.getInstance().getUser().optString("uid"),
                                                "");
                                    }
                                    // refreshMe reaches UIMain, which refreshes its profile tab if
                                    // it has been built; all four events are posted before
                                    // NavHelper.back leaves this page.
                                    EventBus.getDefault().post(new Event().setHow("closeLogin"));
                                    EventBus.getDefault().post(new Event().setHow("refreshMe"));
                                    EventBus.getDefault().post(new Event().setHow("afterLogin"));
                                    EventBus.getDefault().post(new Event().setHow("close").setTo("UIChangePhone"));
                                    NavHelper.back();
                                } else {
                                    GHelper.getInstance().toast(json.optString("errorMsg"));
                                }
                            }

                        }
                );
            }
        });
    }
}
