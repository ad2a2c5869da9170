package com.base.oneactivity.component;

/**
 * A page that is not closed by a swipe, such as the main page and the editors.
 */
public abstract class UIBaseActivity extends PageFragment {

    public UIBaseActivity() {
        setCanBack(false);
    }
}
