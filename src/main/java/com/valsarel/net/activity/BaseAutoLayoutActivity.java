package com.valsarel.net.activity;

import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.github.anzewei.parallaxbacklayout.ParallaxBackLayout;
import com.zhy.autolayout.AutoLayoutActivity;

/**
 * The old version's auto-layout screen with a toolbar: a back arrow and a title
 * (setActionbarTitle). setContentView binds the views (ButterKnife).
 */
public class BaseAutoLayoutActivity extends AutoLayoutActivity {

    /** The layout's R.id.toolbar, when it has one. */
    public Toolbar mToolbar;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        }
    }

    public void setActionbarTitle(String title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        } else {
            setTitle(title);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The edge-swipe layout. This screen has none; screens that add the swipe
     * (ParallaxBackActivityHelper) override these three.
     */
    public ParallaxBackLayout getBackLayout() {
        return null;
    }

    public void setBackEnable(boolean enable) {
    }

    public void scrollToFinishActivity() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
