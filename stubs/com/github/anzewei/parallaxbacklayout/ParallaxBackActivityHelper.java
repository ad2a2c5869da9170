/*
 * Stand-in for ParallaxBackLayout (com.github.anzewei.parallaxbacklayout), which is not served:
 * ties a ParallaxBackLayout to an activity's life.
 */
package com.github.anzewei.parallaxbacklayout;

import android.app.Activity;
import android.view.View;

/**
 * Made in onCreate; the layout takes over the content in onPostCreate, after setContentView.
 */
public class ParallaxBackActivityHelper {

    private final Activity activity;
    private final ParallaxBackLayout backLayout;

    public ParallaxBackActivityHelper(Activity activity) {
        this.activity = activity;
        this.backLayout = new ParallaxBackLayout(activity);
    }

    /** Whether the edge swipe closes the activity. */
    public void setBackEnable(boolean enable) {
        backLayout.setEnableGesture(enable);
    }

    public void onPostCreate() {
        backLayout.attachToActivity(activity);
    }

    /** Finds a view inside the back layout. */
    public View findViewById(int id) {
        return backLayout.findViewById(id);
    }

    public ParallaxBackLayout getBackLayout() {
        return backLayout;
    }

    public void scrollToFinishActivity() {
        backLayout.scrollToFinishActivity();
    }

    public void onActivityDestroy() {
        backLayout.setEnableGesture(false);
    }
}
