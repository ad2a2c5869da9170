package com.base.oneactivity.component;

import android.graphics.Color;
import android.view.View;

import com.base.oneactivity.ui.view.BackView;
import com.base.oneactivity.util.NavHelper;

/**
 * A page that can be closed by a swipe from the left edge: its view is wrapped in a BackView.
 */
public abstract class PageFragment extends ViewData {

    protected ViewComponent uiModel;
    private boolean canBack = true;

    @Override
    View createView(FragmentHost host) {
        View content = onCreateView(host);
        BackView backView = new BackView(host.getActivity());
        if (content.getBackground() == null) {
            content.setBackgroundColor(Color.WHITE);
        }
        backView.addView(content);
        backView.setCallBack(new BackView.BackCallback() {
            @Override
            public void callBack() {
                NavHelper.remove(PageFragment.this);
            }
        });
        view = backView;
        setCanBack(canBack);
        return view;
    }

    public boolean isCanBack() {
        return canBack;
    }

    /**
     * Turns the swipe back on or off; before the view exists the flag is kept for it.
     */
    public void setCanBack(boolean canBack) {
        this.canBack = canBack;
        if (view instanceof BackView) {
            ((BackView) view).setCanBack(canBack);
            // While it can swipe back, BackView keeps every touch from the pages under it, and
            // cancels its views' touch whenever its own onTouchEvent answers true, as a clickable
            // view's does at once. One that can't swipe back is clickable, so that the touches its
            // views leave don't reach the pages under it.
            view.setClickable(!canBack);
        }
    }
}
