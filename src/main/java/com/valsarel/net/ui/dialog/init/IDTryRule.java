/*
 * Shows a full-width dialog with a title and description from json. A text button and a close icon
 * are wired separately, and both only dismiss.
 */
package com.valsarel.net.ui.dialog.init;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valsarel.net.R;
import com.valsarel.net.utils.DialogHelper;

import org.json.JSONObject;

public class IDTryRule {

    Dialog mDialog;


    public IDTryRule(Dialog dialog, JSONObject json) {

        mDialog = dialog;
        dialog.setContentView(R.layout.dialog_try_rule);
        mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Both controls do the same thing, so either can be removed from the layout without
        // changing behavior. Note that findViewById would then return null here.
        dialog.findViewById(R.id.tv_d_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.dismiss(mDialog);
            }
        });
        dialog.findViewById(R.id.iv_d_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.dismiss(mDialog);

            }
        });


        TextView tv_d_title = dialog.findViewById(R.id.tv_d_title);
        TextView tv_d_desc = dialog.findViewById(R.id.tv_d_desc);

        // optString gives an empty string for a missing key, so a partial JSON shows blank fields
        // instead of throwing.
        tv_d_title.setText(json.optString("title"));
        tv_d_desc.setText(json.optString("content"));

    }



}
