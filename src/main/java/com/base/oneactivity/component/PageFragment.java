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
        // The page takes the touches its views leave, so none reach the page below; the wrapper
        // stays unclickable, else it would take every press for a swipe back.
        content.setClickable(true);
        backView.setCanBack(canBack);
        backView.setCallBack(new BackView.BackCallback() {
            @Override
            public void callBack() {
                NavHelper.remove(PageFragment.this);
            }
        });
        view = backView;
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
        }
    }
}
