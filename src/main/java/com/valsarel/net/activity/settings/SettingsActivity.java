/*
 * Settings screen: on create it shows the installed app version. It also wires rows that switch
 * the server environment, clear cached application data and open FeedBackActivity. The environment
 * switch writes static fields on Constants, so any code reading them afterwards sees the change.
 */
package com.valsarel.net.activity.settings;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valsarel.net.R;
import com.valsarel.net.activity.BaseActionBarActivity;
import com.valsarel.net.common.Constants;
import com.valsarel.net.common.GHelper;
import com.valsarel.net.utils.FileCacheUtils;

public class SettingsActivity extends BaseActionBarActivity {
    @Bind(R.id.version_name)
    protected TextView versionName;
    @Bind(R.id.switch_debug)
    protected LinearLayout mSwitchBtn;
    @Bind(R.id.switch_debug_name)
    protected TextView switchName;
    @Bind(R.id.clear_crash)
    protected LinearLayout clearCrash;

    private String version;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        setActionbarTitle(getResources().getString(R.string.settings_title));
        initVersionName();
        initDebug();
    }

    protected void initDebug() {

    }

    @OnClick(R.id.switch_debug)
    protected void onSwitchDebug() {
        // Each tap toggles the environment. If debug is on, it becomes false, BASE_URL becomes
        // BASE_URL_RELEASE and the label reads "正式环境". Otherwise debug becomes true, BASE_URL
        // becomes BASE_URL2 and the label reads "测试环境".
        if (Constants.isDebug) {
            Constants.isDebug = false;
            switchName.setText("正式环境");
            Constants.BASE_URL = Constants.BASE_URL_RELEASE;
        } else {
            Constants.isDebug = true;
            switchName.setText("测试环境");
            Constants.BASE_URL = Constants.BASE_URL2;
        }
    }

    private void initVersionName() {
        PackageManager manager = this.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The PackageInfo version name gets a "V " prefix, so "1.2.0" is shown as "V 1.2.0".
        version = "V " + info.versionName;
        versionName.setText(version);
    }



    @OnClick(R.id.feedback_btn)
    public void feedback() {
        Intent intent = new Intent(SettingsActivity.this, FeedBackActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.clear_crash)
    public void clearCrash() {
        // cleanApplicationData runs on the main thread, and the success message follows it
        // directly.
        FileCacheUtils.cleanApplicationData(this);
        GHelper.getInstance().showSuccess(getResources().getString(R.string.clear_crash_success));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
