/*
 * Shows the privacy-policy dialog built from CustomDialog and the d_personnel_toast layout. In
 * onInit, a WebView loads Constants.PRIVACY_URL at 80% text zoom and the two buttons are wired up.
 * d_know ends the app process. d_to_set stores false under "isFirst", runs the caller's callback
 * if one was given and closes the dialog.
 */
package com.valsarel.net.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.valsarel.net.R;
import com.valsarel.net.utils.Constants;
import com.valsarel.net.utils.SPUtils;
import com.valsarel.net.utils.WebSettingHelper;

public class YinsiDialog {

    private TextView tv_content;

    public void show(final Context activity, final Runnable runnable){

        new CustomDialog(activity,R.layout.d_personnel_toast){
            @Override
            public void onInit() {
                super.onInit();
                // Called after super.onInit(), so the dialog's views can be found.
                YinsiDialog.this.loadWeb1(this);
                findViewById(R.id.d_know).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Declining kills the app's own process.
                        android.os.Process.killProcess(android.os.Process.myPid());
                        dismiss();
                    }
                });

                findViewById(R.id.d_to_set).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag is written before the callback runs, so code in the callback
                        // sees the consent as already recorded.
                        SPUtils.getInstance(activity).putBoolean("isFirst", false);
                        if(runnable != null)runnable.run();
                        dismiss();
                    }
                });
            }
        }.show();
    }

    /**
     * Looks up the WebView inside the dialog, so it must run after the dialog's content view is
     * set. After loading, the helper's settings set the text zoom to 80%.
     */
    void loadWeb1(Dialog dialog){
        Context context = dialog.getContext();
        WebView yinsi_webview = (WebView) dialog.findViewById(R.id.yinsi_webview);
        yinsi_webview.loadUrl(Constants.PRIVACY_URL);
        WebSettingHelper.getWebSetting(yinsi_webview,context).setTextZoom(80);
    }
}
