package com.base.oneactivity.component;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.base.oneactivity.util.NavHelper;

/**
 * The activity that hosts the page stack. The back key goes to the top page first.
 */
public class ActivityBase extends AppCompatActivity {

    private FragmentHost host;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        host = new FragmentHost(this);
        setContentView(host.getRoot());
        NavHelper.setHost(host);
        // Pages kept from an earlier instance come back; without them the activity starts anew.
        if (savedInstanceState == null) {
            host.destroy(true);
        } else if (!host.restore()) {
            savedInstanceState.putBoolean("reCreate", false);
        }
    }

    public View getRoot() {
        return host.getRoot();
    }

    public FragmentHost getHost() {
        return host;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("reCreate", true);
    }

    @Override
    public void onBackPressed() {
        ViewData top = host.top();
        if (top != null && top.onBack()) {
            return;
        }
        host.back(null);
    }

    @Override
    protected void onDestroy() {
        host.destroy(isFinishing());
        NavHelper.removeHost(host);
        super.onDestroy();
    }
}
