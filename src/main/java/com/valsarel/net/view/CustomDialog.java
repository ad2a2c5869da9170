/*
 * Dialog whose content is either a layout resource inflated into root or a supplied ViewBinding
 * kept in binding; the other field stays null. Each constructor path casts the context to Activity
 * to set the owner, so any other context throws ClassCastException. onInit is called after the
 * content and the outside-touch cancel are set. show returns without showing when the owner
 * activity is destroyed, then widens the window to full width with wrapped height and no decor
 * padding, swallowing any exception.
 */
package com.valsarel.net.view;

import androidx.viewbinding.ViewBinding;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.valsarel.net.R;

public class CustomDialog extends Dialog {

    public View root;

    public ViewBinding binding;

    public CustomDialog(Context context, int root) {
        this(context, root, false);
    }

    /**
     * Layout constructors default to R.style.customerdialog and no cancel on outside touch; the
     * binding path uses R.style.dialog.
     */
    public CustomDialog(Context context, int root, boolean touch) {
        this(R.style.customerdialog, context, root, touch);
    }

    public CustomDialog(Context context, ViewBinding binding) {
        this(context, binding, false);
    }

    public CustomDialog(int style, Context context, int root) {
        this(style, context, root, false);
    }

    public CustomDialog(int style, Context context, int root, boolean touch) {
        super(context, style);
        this.root = LayoutInflater.from(context).inflate(root, null, false);
        setOwnerActivity((Activity) context);
        setContentView(this.root);
        setCanceledOnTouchOutside(touch);
        // Called from the constructor, so a subclass override runs before that subclass's own
        // field initializers and constructor body.
        onInit();
    }

    public CustomDialog(Context context, ViewBinding binding, boolean touch) {
        super(context, R.style.dialog);
        this.binding = binding;
        setOwnerActivity((Activity) context);
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(touch);
        onInit();
    }

    public void onInit() {
    }

    /**
     * 隐藏对话框
     */
    public void hidenC() {
        dismiss();
    }


    @Override
    public void show() {
        try {
            if (getOwnerActivity().isDestroyed()) return;
            super.show();
            // Width and height are applied after super.show(), and again on each call.
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            getWindow().getDecorView().setPadding(0, 0, 0, 0);  //消除边距
            getWindow().setAttributes(params);
        } catch (Exception ignored) {
        }
    }
}
