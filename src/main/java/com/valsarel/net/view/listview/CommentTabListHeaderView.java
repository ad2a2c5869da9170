package com.valsarel.net.view.listview;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * The old lists' pull-to-refresh header: one line that tells the pull's state (pull, release,
 * refreshing, done). Set as the frame's header view and added as its UI handler.
 */
public class CommentTabListHeaderView extends TextView implements PtrUIHandler {

    public CommentTabListHeaderView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        setText("下拉刷新");
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        setText("下拉刷新");
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        setText("下拉刷新");
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        setText("正在刷新...");
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        setText("刷新完成");
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) {
        if (status == PtrFrameLayout.PTR_STATUS_PREPARE && isUnderTouch) {
            setText(indicator.getCurrentPosY() >= indicator.getOffsetToRefresh() ? "松开刷新" : "下拉刷新");
        }
    }
}
