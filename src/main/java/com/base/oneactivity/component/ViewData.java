package com.base.oneactivity.component;

import android.view.View;

import org.json.JSONObject;

/**
 * A page of the page stack: its view, the data it was opened with, and the calls the host makes
 * as the page is created, shown, hidden and removed.
 */
public abstract class ViewData {

    private JSONObject data;
    View view;

    public View getView() {
        return view;
    }

    /**
     * Never null: created empty on first use.
     */
    public JSONObject getData() {
        if (data == null) {
            data = new JSONObject();
        }
        return data;
    }

    /**
     * The view with this id in the page's view, or null.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T find(int id) {
        return view == null ? null : (T) view.findViewById(id);
    }

    public ViewData setData(JSONObject data) {
        this.data = data == null ? new JSONObject() : data;
        return this;
    }

    /**
     * Builds the page's own view.
     */
    public abstract View onCreateView(FragmentHost host);

    /**
     * Gives the view that the host adds to its root, built from onCreateView.
     */
    View createView(FragmentHost host) {
        view = onCreateView(host);
        return view;
    }

    /** Runs once the view is in the host. */
    public void onViewCreate() {
    }

    /** The page came on top. */
    public void onShow() {
    }

    /** The page is covered or left. */
    public void onHint() {
    }

    /**
     * The back key. True when the page handled it; false lets the host close the page.
     */
    public boolean onBack() {
        return false;
    }

    /** The page left the stack. */
    public void onDestroy() {
    }

    /** The activity was created again and the page got a new view. */
    public void recoverySave() {
    }
}
