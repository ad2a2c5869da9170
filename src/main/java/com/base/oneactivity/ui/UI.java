package com.base.oneactivity.ui;

import android.content.Intent;
import android.view.View;

import com.base.oneactivity.component.FragmentHost;

import org.json.JSONObject;

/**
 * A page of the older page API: its name, view and data, and the calls its host makes over its
 * life.
 */
public interface UI {
    String getName();

    View getView();

    int getID();

    JSONObject getData();

    UI setData(JSONObject data);

    void onPause();

    void recoverySave();

    void onHint();

    void onShow();

    void onResume();

    void onViewCreate();

    void refresh();

    void onStart();

    void onStop();

    void onDestroy();

    void onRestart();

    View onCreateView(FragmentHost host);

    void createView(FragmentHost host);

    void createView(FragmentHost host, long time);

    <T extends View> T find(int id);

    void setView(View view);

    boolean onBack();

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
