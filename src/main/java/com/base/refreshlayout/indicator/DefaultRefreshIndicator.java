package com.base.refreshlayout.indicator;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The indicator RefreshLayout uses when none is set: a line of text with a spinner while working.
 * Type 1 is a header (at the top), any other type a footer (at the bottom). It is hidden while
 * idle and keeps its height, which RefreshLayout measures the pull against.
 */
public class DefaultRefreshIndicator implements RefreshIndicator {

    private final int type;
    private final LinearLayout view;
    private final ProgressBar progress;
    private final TextView text;

    public DefaultRefreshIndicator(Context context, int type) {
        this.type = type;
        float density = context.getResources().getDisplayMetrics().density;
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.HORIZONTAL);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                (int) (60 * density + 0.5f), type == 1 ? Gravity.TOP : Gravity.BOTTOM));
        int size = (int) (20 * density + 0.5f);
        progress = new ProgressBar(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
        lp.rightMargin = (int) (8 * density + 0.5f);
        view.addView(progress, lp);
        text = new TextView(context);
        text.setTextSize(13);
        text.setTextColor(0xff999999);
        view.addView(text);
        onChangStatus(1, 1.0F);
    }

    @Override
    public void onChangStatus(int status, float percent) {
        view.setVisibility(status == 1 ? View.INVISIBLE : View.VISIBLE);
        progress.setVisibility(status == 6 || status == 7 ? View.VISIBLE : View.GONE);
        switch (status) {
            case 2:
            case 3:
                text.setText(type == 1 ? "下拉刷新" : "上拉加载更多");
                break;
            case 4:
                text.setText("释放加载更多");
                break;
            case 5:
                text.setText("释放立即刷新");
                break;
            case 6:
                text.setText("正在加载...");
                break;
            case 7:
                text.setText("正在刷新...");
                break;
            default:
                text.setText("");
        }
    }

    @Override
    public View getView() {
        return view;
    }
}
