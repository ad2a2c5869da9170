/*
 * Shows a two-option picker whose starting marks come from payType. "ali" or "wx" marks that
 * option, and any other value, null included, leaves the layout's default images. Tapping an
 * option passes its string to the PayChangList callback, swaps the marks and dismisses. The close
 * icon only dismisses and reports nothing.
 */
package com.valsarel.net.ui.dialog.init;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valsarel.net.R;
import com.valsarel.net.utils.DialogHelper;

public class IDPaySelect {

    Dialog mDialog;

    /**
     * Receives the chosen type, always either "ali" or "wx", once per option tap.
     */
    PayChangList payChangList;

    public IDPaySelect(Dialog dialog, String payType , PayChangList payChangList) {

        mDialog = dialog;
        this.payChangList = payChangList;
        dialog.setContentView(R.layout.dialog_pay_select);
        mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        final ImageView ivAli = dialog.findViewById(R.id.iv_ali);
        final ImageView ivWx = dialog.findViewById(R.id.iv_weixing);

        // The string comparisons are written with the literal first, so a null payType falls
        // through both branches instead of throwing.
        if("ali".equals(payType)){
            ivAli.setImageResource(R.drawable.pay_select);
            ivWx.setImageResource(R.drawable.pay_no_select);
        }else if("wx".equals(payType)){
            ivAli.setImageResource(R.drawable.pay_no_select);
            ivWx.setImageResource(R.drawable.pay_select);
        }
        dialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.dismiss(mDialog);
            }
        });
        dialog.findViewById(R.id.ll_ali).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before the marks change and the dialog closes, so the listener
                // gets the new choice while the dialog is still showing.
                payChangList.onPayChang("ali");
                ivAli.setImageResource(R.drawable.pay_select);
                ivWx.setImageResource(R.drawable.pay_no_select);
                DialogHelper.dismiss(mDialog);
            }
        });
        dialog.findViewById(R.id.ll_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payChangList.onPayChang("wx");
                ivAli.setImageResource(R.drawable.pay_no_select);
                ivWx.setImageResource(R.drawable.pay_select);
                DialogHelper.dismiss(mDialog);
            }
        });
    }


    /**
     * Implemented by the caller to learn which option was tapped. It is not called when the dialog
     * is closed with the close icon.
     */
    public interface PayChangList{
        void onPayChang(String payType);
    }

}
