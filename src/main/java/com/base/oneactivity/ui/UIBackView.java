/*
 * Wraps the view a subclass builds in onCreateView inside a BackView whose back callback calls
 * NavHelper.back, and exposes that wrapper as the page's view. createView must run before getView,
 * find or setView return or touch anything. After wrapping, back is switched on and onViewCreate
 * is posted to run after the delay in time. Lifecycle hooks are empty defaults for subclasses, and
 * page data is a JSONObject that is never handed out as null.
 */
package com.base.oneactivity.ui;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.base.oneactivity.component.FragmentHost;
import com.base.oneactivity.component.ViewComponent;
import com.base.oneactivity.util.NavHelper;
import com.base.oneactivity.ui.view.BackView;

import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

/**
 * Base page that wraps the view from onCreateView in a BackView, so a back gesture from the user
 * runs NavHelper.back.
 */
public abstract class UIBackView implements UI {

    private String name;
    public static ExecutorService executorService;
    protected BackView mView;
    private JSONObject mData;
    protected ViewComponent uiModel;
    /**
     * Delay in milliseconds before onViewCreate runs; it stays 0 unless createView(uiControl,
     * time) sets it, and it keeps its value for later createView calls.
     */
    private long time;
    protected boolean canBack;


    public UIBackView() {
        name = getClass().getSimpleName();
    }

    public UIBackView(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public View getView() {
        return mView;
    }

    @Override
    public int getID() {
        return hashCode();
    }


    @Override
    public JSONObject getData() {
        if (mData == null)
            mData = new JSONObject();
        return mData;
    }

    @Override
    public UI setData(JSONObject data) {
        // Null is replaced with an empty object, so getData never returns null.
        mData = data == null ? new JSONObject() : data;
        return this;
    }

    @Override
    public void onPause() {

    }

    @Override
    public void recoverySave() {

    }

    @Override
    public void onHint() {

    }

    @Override
    public void onShow() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onViewCreate() {

    }

    @Override
    public void refresh() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public abstract View onCreateView(FragmentHost uiControl);

    @Override
    public void createView(FragmentHost uiControl) {
        View view = onCreateView(uiControl);
        BackView parentView = new BackView(uiControl.getActivity());
        // The wrapper copies the built view's layout params so it takes the same size;
        // onCreateView must not return null.
        parentView.setLayoutParams(view.getLayoutParams());
        uiControl.getRoot().setDrawingCacheEnabled(true);
        view.setBackgroundColor(Color.WHITE);
        parentView.addView(view);
        mView = parentView;
        // The BackView first gets the value set before creation, but the call below then turns
        // back on for both the field and the view, so an earlier false does not last past
        // creation.
        parentView.setCanBack(canBack);
        parentView.setCallBack(new BackView.BackCallback() {
            @Override
            public void callBack() {
                NavHelper.back();
            }
        });
        setCanBack(true);
        // The call is posted even when time is 0, so onViewCreate runs on a later pass of the
        // view's message queue; with time 300 it runs about 300 ms later.
        mView.postDelayed(new Runnable() {
            @Override
            public void run() {
                onViewCreate();
            }
        }, time);
    }

    @Override
    public void createView(FragmentHost uiControl, long time) {
        this.time = time;
        createView(uiControl);
    }

    @Override
    public <T extends View> T find(int id) {
        return mView.findViewById(id);
    }

    @Override
    public void setView(View view) {
        // Only the wrapped content is swapped; the BackView and its back callback stay in place.
        mView.removeAllViews();
        mView.addView(view);
    }

    public boolean isCanBack() {
        return canBack;
    }

    /**
     * Before createView, only the field is stored.
     */
    public void setCanBack(boolean canBack) {
        this.canBack = canBack;
        if (mView != null) {
            mView.setCanBack(canBack);
        }
    }

    @Override
    public boolean onBack() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
