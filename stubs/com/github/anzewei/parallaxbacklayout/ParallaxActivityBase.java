/*
 * Stand-in for ParallaxBackLayout (com.github.anzewei.parallaxbacklayout), which is not served:
 * an activity that a swipe from the left edge (and back) closes by sliding it away.
 */
package com.github.anzewei.parallaxbacklayout;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class ParallaxActivityBase extends AppCompatActivity {

    private ParallaxBackActivityHelper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper = new ParallaxBackActivityHelper(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        helper.onPostCreate();
    }

    /** Views outside the content view are looked up in the back layout. */
    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        T view = super.findViewById(id);
        if (view == null && helper != null) {
            return (T) helper.findViewById(id);
        }
        return view;
    }

    public ParallaxBackLayout getBackLayout() {
        return helper.getBackLayout();
    }

    public void setBackEnable(boolean enable) {
        getBackLayout().setEnableGesture(enable);
    }

    public void scrollToFinishActivity() {
        helper.scrollToFinishActivity();
    }

    @Override
    public void onBackPressed() {
        scrollToFinishActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        helper.onActivityDestroy();
    }
}
