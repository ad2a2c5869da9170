/*
 * Shows a full-width dialog with two actions. The close icon only dismisses. The other button
 * calls GHelper.getInstance().goToSet() and then dismisses.
 */
package com.valsarel.net.ui.dialog.init;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.valsarel.net.R;
import com.valsarel.net.utils.DialogHelper;
import com.valsarel.net.utils.GHelper;

public class IDNoticePush {

    Dialog mDialog;

    public IDNoticePush(Dialog dialog) {
        mDialog = dialog;
        dialog.setContentView(R.layout.dialog_notice_push);
        mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);


        dialog.findViewById(R.id.iv_d_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.dismiss(mDialog);

            }
        });
        // The dialog is dismissed right after goToSet() is called, whatever that call does,
        // because it returns no result to check.
        dialog.findViewById(R.id.bt_d_to_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GHelper.getInstance().goToSet();
                DialogHelper.dismiss(mDialog);

            }
        });

    }



}
