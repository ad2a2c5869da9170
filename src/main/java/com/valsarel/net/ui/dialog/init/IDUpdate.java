/*
 * Shows a dialog with yes and no buttons, each of which calls only the matching CallBackListener
 * method.
 */
package com.valsarel.net.ui.dialog.init;

import android.app.Dialog;
import android.view.View;

import com.valsarel.net.R;

/**
 * desc   : 消息提示框，自定义样式
 */

public class IDUpdate {

    Dialog mDialog;


    public IDUpdate(Dialog dialog, final CallBackListener backListener) {
        mDialog = dialog;
        dialog.setContentView(R.layout.dialog_update);
        // With the dialog not cancelable, neither back press nor an outside touch closes it.
        // Neither button dismisses it here either, so closing it is up to the listener.
        mDialog.setCancelable(false);
        dialog.findViewById(R.id.tv_d_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                backListener.yes();

            }
        });
        dialog.findViewById(R.id.tv_d_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                backListener.no();

            }
        });
    }

    /**
     * Both methods are called from click handlers on the main thread, once per tap, with no guard
     * against repeated taps.
     */
    public interface CallBackListener{
        void yes();
        void no();
    }
}
