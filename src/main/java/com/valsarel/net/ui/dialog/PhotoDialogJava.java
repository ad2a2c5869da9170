/*
 * Keeps one shared confirmation dialog with a title, a description and cancel and confirm buttons.
 * The public show stores the listener, then the private show dismisses any dialog still on screen
 * and builds a fresh one. Confirm calls the listener's onDis and then dismisses; cancel only
 * dismisses. Exceptions raised while showing or dismissing are caught and discarded.
 */
package com.valsarel.net.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valsarel.net.R;
import com.valsarel.net.view.CustomDialog;

public class PhotoDialogJava {
    /**
     * volatile lets the double-checked locking in getInstance hand a fully built instance to other
     * threads.
     */
    static volatile PhotoDialogJava instance;

    /**
     * 单例创建对象
     */
    public static PhotoDialogJava getInstance() {
        //双重单利判断，防止多线程导致的对象不唯一
        if (instance == null) {
            synchronized (PhotoDialogJava.class) {
                if (instance == null) {
                    instance = new PhotoDialogJava();
                }
            }
        }

        return instance;
    }

    //提示窗
    private CustomDialog cd;
    //标题
    private TextView tvTitle;
    //内容
    private TextView tvDesc;
    //取消
    private TextView tvCancel;
    //确定
    private TextView tvConfim;

    private OnDisListener listener;

    public interface OnDisListener {
        void onDis();
    }

    public void show(Context context, String title, String desc, OnDisListener listener) {
        try {
            // The listener lives in a field, and the confirm button reads it when clicked rather
            // than when the dialog is built.
            this.listener = listener;
            show(context, title, desc);
        } catch (Exception e) {

        }
    }

    private void show(Context context, final String title, final String desc) {
        try {
            // Only one dialog is kept, so any dialog still showing is closed before cd is
            // replaced.
            if (cd != null && cd.isShowing()) {
                cd.dismiss();
            }
            (cd = new CustomDialog(context, R.layout.dialog_photo) {
                @Override
                public void onInit() {
                    super.onInit();
                    tvTitle = (TextView) findViewById(R.id.dialog_pass_tv_title);
                    tvDesc = (TextView) findViewById(R.id.dialog_pass_tv_Desc);
                    tvCancel = (TextView) findViewById(R.id.dialog_pass_bt_cancel);
                    tvConfim = (TextView) findViewById(R.id.dialog_pass_bt_get);

                    tvTitle.setText(title);
                    tvDesc.setText(desc);
                    tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismiss();
                        }
                    });
                    tvConfim.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Runs the listener first, then closes the dialog.
                            listener.onDis();
                            dismiss();
                        }
                    });
                }

            }).setCancelable(false);
            cd.show();
        } catch (Exception e) {

        }
    }

    private void dismiss() {
        try {
            if (null != cd && cd.isShowing()) {
                cd.dismiss();
            }
        } catch (Exception e) {

        }
    }

}
