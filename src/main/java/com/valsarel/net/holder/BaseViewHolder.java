/*
 * Keeps a row's root view and calls the subclass hook initWidget during construction, before any
 * subclass field initializers run.
 */
package com.valsarel.net.holder;

import android.view.View;

public abstract class BaseViewHolder {
    public View itemView = null;

    public BaseViewHolder(View itemView) {
        this.itemView = itemView;
        initWidget();
    }

    public abstract void initWidget();
}
