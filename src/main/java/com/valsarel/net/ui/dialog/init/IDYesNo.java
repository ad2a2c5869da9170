/*
 * Turns a caller-supplied Dialog into a two-button confirmation that back and outside taps cannot
 * cancel, so it closes only through yes or no. Each button calls its CallBackListener method
 * before dismissing, so the callback runs while the dialog is still showing.
 */
package com.valsarel.net.ui.dialog.init;

import android.app.Dialog;
import android.view.View;

import com.valsarel.net.R;
import com.valsarel.net.utils.DialogHelper;

public class IDYesNo {
    Dialog mDialog;

    public IDYesNo (Dialog mDialog, final CallBackListener backListener) {
        this.mDialog = mDialog;
        mDialog.setContentView(R.layout.dialog_yes_no);
        this.mDialog.setCancelable(false);
        this.mDialog.findViewById(R.id.tv_d_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backListener.yes();
                DialogHelper.dismiss(mDialog);
            }
        });
        this.mDialog.findViewById(R.id.tv_d_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backListener.no();
                DialogHelper.dismiss(mDialog);
            }
        });
    }

    /**
     * Both methods are called without a null check, so a null listener makes either tap throw
     * NullPointerException.
     */
    public interface CallBackListener {
        void yes();
        void no();
    }
}
