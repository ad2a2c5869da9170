package com.valsarel.net.view.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A list with a "loading more" footer: scrolled down to its last row, it asks its callback for
 * the next page once per page and drag (scrollBottomState). setNoMore says there is nothing more
 * and stops asking; hideFooter hides the footer.
 */
public class MyLoadMoreListView extends ListView implements AbsListView.OnScrollListener {

    public interface MyPullUpListViewCallBack {
        void scrollBottomState();
    }

    public View mFooterView;
    private TextView footerText;
    private MyPullUpListViewCallBack callBack;
    private boolean noMore = false;
    /**
     * The row count when the callback was last asked, so each page is asked for once per drag; a
     * new drag may ask again for a page that failed.
     */
    private int askedAt = -1;

    public MyLoadMoreListView(Context context) {
        this(context, null);
    }

    public MyLoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footerText = new TextView(context);
        footerText.setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        footerText.setPadding(0, pad, 0, pad);
        footerText.setText("加载中...");
        mFooterView = footerText;
        addFooterView(mFooterView, null, false);
        setOnScrollListener(this);
    }

    public void setMyPullUpListViewCallBack(MyPullUpListViewCallBack callBack) {
        this.callBack = callBack;
    }

    public void setNoMore() {
        noMore = true;
        footerText.setText("没有更多了");
    }

    public void hideFooter() {
        mFooterView.setVisibility(View.GONE);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            askedAt = -1;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (totalItemCount < askedAt) {
            // the list was refreshed: ask again at its new end
            askedAt = -1;
            noMore = false;
            footerText.setText("加载中...");
        }
        // Only a list scrolled down to its end asks, never a short list that shows all of its rows.
        if (callBack != null && !noMore && firstVisibleItem > 0
                && firstVisibleItem + visibleItemCount >= totalItemCount && totalItemCount > askedAt) {
            askedAt = totalItemCount;
            callBack.scrollBottomState();
        }
    }
}
