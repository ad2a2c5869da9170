/*
 * Shows a full-width dialog with a title from json "title" and one button that only dismisses. The
 * description depends on the platform version.
 */
package com.valsarel.net.ui.dialog.init;

import android.app.Dialog;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valsarel.net.R;
import com.valsarel.net.utils.DialogHelper;

import org.json.JSONObject;

public class IDReseverResult {

    Dialog mDialog;


    public IDReseverResult(Dialog dialog, JSONObject json) {

        mDialog = dialog;
        dialog.setContentView(R.layout.dialog_resever_result);
        mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        dialog.findViewById(R.id.tv_d_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.dismiss(mDialog);

            }
        });

        TextView tv_d_title = dialog.findViewById(R.id.tv_d_title);
        TextView tv_d_desc = dialog.findViewById(R.id.tv_d_desc);

        tv_d_title.setText(json.optString("title"));
        // On API 26 (O) and above, a fixed message asking the user to keep push notifications on
        // replaces the server text. Below that, json "content" is shown, or blank if it is
        // missing.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
            // The embedded \n breaks the line at a fixed point instead of leaving the wrap to the
            // TextView width.
            tv_d_desc.setText("请保持开启推送通知，否则在活动开始前\n将无法正常收到我们的活动提醒");
        }else{
            tv_d_desc.setText(json.optString("content"));
        }

    }



}
