package com.valsarel.net.view.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.valsarel.net.R;

/**
 * A list with a loading footer (main_footer_view): when the user's scroll comes to rest at the
 * last row, the callback asks for the next page, until setNoMore says there is none (the footer
 * then reads "没有更多了"; hideFooter takes it away).
 */
public class MyLoadMoreListView extends ListView implements AbsListView.OnScrollListener {

    public interface MyPullUpListViewCallBack {
        void scrollBottomState();
    }

    private final View footer;
    private MyPullUpListViewCallBack callBack;
    private boolean noMore = false;

    public MyLoadMoreListView(Context context) {
        this(context, null);
    }

    public MyLoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footer = LayoutInflater.from(context).inflate(R.layout.main_footer_view, this, false);
        addFooterView(footer, null, false);
        setOnScrollListener(this);
    }

    public void setMyPullUpListViewCallBack(MyPullUpListViewCallBack callBack) {
        this.callBack = callBack;
    }

    /** No page is left: the footer says so and the bottom asks for nothing more. */
    public void setNoMore() {
        noMore = true;
        footer.findViewById(R.id.indeterminate_progress_large_library).setVisibility(View.GONE);
        footer.findViewById(R.id.more_text).setVisibility(View.VISIBLE);
    }

    public void hideFooter() {
        footer.setVisibility(View.GONE);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && !noMore && callBack != null
                && getLastVisiblePosition() >= getCount() - 1) {
            callBack.scrollBottomState();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
