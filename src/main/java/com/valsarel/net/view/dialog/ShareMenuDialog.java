/*
 * A bottom-sheet activity offering five share targets. Each button posts a ShareBusEvent with a
 * numeric code on the ShareBus singleton and then finishes, so the sharing itself is done by
 * whatever listens on that bus. The two WeChat buttons first check that WeChat is installed; when
 * it is not, they show a warning and leave the menu open. The window is set to full width and
 * placed at the bottom, and touching outside it closes the menu.
 */
package com.valsarel.net.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valsarel.net.R;
import com.valsarel.net.common.GHelper;
import com.valsarel.net.common.share.ShareBus;
import com.valsarel.net.common.share.ShareBusEvent;

import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ShareMenuDialog extends Activity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_menu_dialog);

        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setFinishOnTouchOutside(true);

        // The activity is both the target and the view source here; this call has to come after
        // setContentView so the five buttons can be found.
        ButterKnife.bind(this,this);

        //去掉默认的Padding，使dialog铺满宽度
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        //获得window的LayoutParams
        WindowManager.LayoutParams wl =getWindow().getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //这句设置我们dialog在底部
        wl.gravity= Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        getWindow().setAttributes(wl);
    }

    @OnClick(R.id.wechat_pengyouquan)
    public void pengyouquan(){
        if(!isWeixinAvilible(this)){
            GHelper.getInstance().showWarning("您还未安装微信，请先安装微信。");
        }else {
            // Code 2 is posted for wechat_pengyouquan (moments) and 1 for wechat_friend, the codes the
            // sharing screens read.
            ShareBus.getInstance().post(new ShareBusEvent(2));
            finish();
        }

    }

    @OnClick(R.id.wechat_friend)
    public void wechatFriend(){
        if(!isWeixinAvilible(this)){
            GHelper.getInstance().showWarning("您还未安装微信，请先安装微信。");
        }else {
            ShareBus.getInstance().post(new ShareBusEvent(1));
            finish();
        }
    }

    @OnClick(R.id.qq_zone)
    public void qqQzone(){
        // The QQ and Weibo codes 3, 4 and 5 are posted without any install check.
        ShareBus.getInstance().post(new ShareBusEvent(3));
        finish();
    }

    @OnClick(R.id.qq_friend)
    public void qqFriend(){
        ShareBus.getInstance().post(new ShareBusEvent(4));
        finish();
    }

    @OnClick(R.id.weibo)
    public void weibo(){
        ShareBus.getInstance().post(new ShareBusEvent(5));
        finish();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its font handling to the views this
        // activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Sets ios_pop_out as the exit animation while the menu leaves the screen.
        overridePendingTransition(0, R.anim.ios_pop_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * 检测微信是否已安装
     */
    public static boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        // Flag 0 asks for the basic info of every installed package; the loop compares each
        // package name with WeChat's and returns true on the first match.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        // Also reached when the package list is null.
        return false;
    }

}
