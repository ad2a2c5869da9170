/*
 * Binds the settings block of the me page and carries out each setting action on tap.
 * onBindViewHolder shows the logout, account-cancel and feedback entries only when the item has a
 * non-blank uid, and fills in the version, environment label and cache size. onClick, shared by
 * all nine entries, opens web pages, checks for upgrades, toggles the API environment, clears
 * caches on a worker thread, logs out or cancels the account. Logout and cache refresh are
 * reported to the host ViewComponent through trigger events.
 */
package com.valsarel.net.ui.rvlist;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.oneactivity.util.NavHelper;
import com.base.oneactivity.component.ViewComponent;
import com.base.refreshlayout.adapter.BaseViewHolder;
import com.bumptech.glide.Glide;
import com.valsarel.net.ActivityWebOnly;
import com.valsarel.net.MainActivity;
import com.valsarel.net.R;
import com.valsarel.net.common.network.NetworkCallback;
import com.valsarel.net.ui.UIAbout;
import com.valsarel.net.ui.UIFeedback;
import com.valsarel.net.utils.Constants;
import com.valsarel.net.utils.DialogHelper;
import com.valsarel.net.utils.FileCacheUtils;
import com.valsarel.net.utils.GHelper;
import com.valsarel.net.utils.HttpHelper;
import com.valsarel.net.utils.UserHelper;
import com.valsarel.net.view.MainLoadingDialog;
import com.tencent.bugly.beta.Beta;

import java.util.Map;

import org.json.JSONObject;

public class ItemMeSetting implements ItemRecycle<BaseViewHolder>, View.OnClickListener {
    public static final int VIEW_TYPE = 10013;
    ViewComponent uiModel;
    /**
     * Set through setAdapter. The environment switch calls notifyDataSetChanged on it, so it must
     * be set before that entry is tapped.
     */
    RecyclerView.Adapter adapter;

    public ItemMeSetting(ViewComponent uiModel) {
        this.uiModel = uiModel;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_yszc:
                // Both web entries start ActivityWebOnly from the main activity, with the page
                // address in the url extra.
                Intent intents = new Intent(MainActivity.instance(), ActivityWebOnly.class);
                intents.putExtra("url", Constants.PRIVACY_URL);//隐私政策
                MainActivity.instance().startActivity(intents);
                break;
            case R.id.layout_icp:
                Intent intent1 = new Intent(MainActivity.instance(), ActivityWebOnly.class);
                intent1.putExtra("url", "https://beian.miit.gov.cn");
                MainActivity.instance().startActivity(intent1);
                break;
            case R.id.layout_version:
                // Starts the upgrade check of the Beta update library.
                Beta.checkUpgrade();
                break;
            case R.id.layout_change:
                // Flips between two environments by rewriting the static base addresses in
                // Constants; each branch sets all five addresses and the flag.
                if (Constants.isDebug) {
                    Constants.isDebug = false;
                    Constants.BASE_URL = "https://api.app.example/api2/";
                    Constants.H5_BASE_URL = "http://zdm.app.example/";
                    Constants.SOCKET_URL = "http://io.app.example:2120";
                    Constants.MSG_SOCKET_URL = "http://io.app.example:2126";
                    Constants.IMAGE_BASE_URL = "https://s2.app.example/";
                } else {
                    Constants.isDebug = true;
                    Constants.BASE_URL = "http://dev.app.example/api2/";
                    Constants.H5_BASE_URL = "http://zdm.app.example/";
                    Constants.IMAGE_BASE_URL = "https://s2.app.example/";
                    Constants.SOCKET_URL = "http://msg.app.example:2120";
                    Constants.MSG_SOCKET_URL = "http://msg.app.example:2126";
                }
                // Dropping the cached API service makes later requests be built against the new
                // BASE_URL. The full rebind then refreshes the tv_change label from
                // Constants.isDebug.
                HttpHelper.instance().clearAPIService();
                adapter.notifyDataSetChanged();
                break;
            case R.id.layout_about:
                NavHelper.push(new UIAbout());
                break;
            case R.id.layout_feedback:
                NavHelper.push(new UIFeedback());
                break;
            case R.id.layout_clear:
                // The user is read before the wipe and saved back on the UI thread afterwards, so
                // the login kept by UserHelper outlasts cleanApplicationData.
                final JSONObject user = UserHelper.getInstance().getUser();
                final MainLoadingDialog dialog = new MainLoadingDialog(MainActivity.instance());
                dialog.setMessage("清理中...");
                DialogHelper.show(dialog);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        FileCacheUtils.cleanApplicationData(MainActivity.instance());
                        // Glide requires clearDiskCache to run off the main thread, which is why
                        // this work runs on a new Thread.
                        Glide.get((Context) MainActivity.instance()).clearDiskCache();
                        MainActivity.instance().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Back on the main thread: dismiss the dialog, toast, ask the host
                                // to refresh the shown cache size via refreshCache, then restore
                                // the user.
                                DialogHelper.dismiss(dialog);
                                GHelper.getInstance().toast("清理成功");
                                uiModel.trigger("refreshCache", (JSONObject) null);
                                UserHelper.getInstance().saveUser(user);
                            }
                        });
                    }
                }).start();
                break;
            case R.id.layout_logout:
                uiModel.trigger("logout", (JSONObject) null);
                break;
            case R.id.layout_zhuxiao:
                HttpHelper httpHelper = HttpHelper.instance();
                // The request carries the current uid, or an empty string if there is none, signed
                // by the param helper.
                Map<String, String> par = httpHelper.getParamHelper().put("uid", UserHelper.getInstance().getUser().optString("uid", "")).signParam();
                httpHelper.execute(httpHelper.getAPIService().getZhuxiao(par), new NetworkCallback() {
                    @Override
                    public void onSuccess(JSONObject back) {
                        // resultCode 0 means success and fires the same logout event as the logout
                        // entry; any other code shows the server's errorMsg.
                        if (back.optInt("resultCode") == 0) {
                            uiModel.trigger("logout", (JSONObject) null);
                            GHelper.getInstance().toast("注销成功");
                        } else {
                            GHelper.getInstance().toast(back.optString("errorMsg"));
                        }
                    }

                    @Override
                    public void onBack() {
                    }
                });
                break;
        }
    }

    public ItemMeSetting setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        return this;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder groupViewHolder, int position, JSONObject item) {
        //登录
        boolean isLogin = !mtopsdk.common.util.StringUtils.isBlank(item.optString("uid"));
        groupViewHolder.getView(R.id.layout_feedback).setVisibility(isLogin ? View.VISIBLE : View.GONE);
        View logout = groupViewHolder.getView(R.id.layout_logout);
        View zhuxiao = groupViewHolder.getView(R.id.layout_zhuxiao);
        logout.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        zhuxiao.setVisibility(isLogin ?View.VISIBLE:View.GONE);
        groupViewHolder.getView(R.id.v).setVisibility(isLogin?View.VISIBLE:View.GONE);
        ((TextView) groupViewHolder.getView(R.id.tv_version)).setText(GHelper.getInstance().getVersionName());
        // The last divider and the environment-switch row are hidden on every bind, whatever the
        // login or environment.
        groupViewHolder.getView(R.id.v_line_last).setVisibility(View.GONE);
        groupViewHolder.getView(R.id.layout_change).setVisibility(View.GONE);
        ((TextView) groupViewHolder.getView(R.id.tv_change)).setText(Constants.isDebug ? "当前为测试环境" : "当前为正式环境");
        // If reading the cache size throws, the stack trace is printed and the previous text
        // stays.
        try {
            ((TextView) groupViewHolder.getView(R.id.text_clear_number)).setText(FileCacheUtils.getCacheSize(MainActivity.instance().getCacheDir()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_me_settings, parent, false));
        // All nine entries share this instance as listener, and onClick dispatches on their ids.
        viewHolder.getView(R.id.layout_zhuxiao).setOnClickListener(this);
        viewHolder.getView(R.id.layout_logout).setOnClickListener(this);
        viewHolder.getView(R.id.layout_feedback).setOnClickListener(this);
        viewHolder.getView(R.id.layout_about).setOnClickListener(this);
        viewHolder.getView(R.id.layout_clear).setOnClickListener(this);
        viewHolder.getView(R.id.layout_version).setOnClickListener(this);
        viewHolder.getView(R.id.layout_change).setOnClickListener(this);
        viewHolder.getView(R.id.layout_icp).setOnClickListener(this);
        viewHolder.getView(R.id.layout_yszc).setOnClickListener(this);
        return viewHolder;
    }
}
