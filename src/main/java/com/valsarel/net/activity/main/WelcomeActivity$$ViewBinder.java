/*
 * Loads the welcome screen's background image view into the activity's field when ButterKnife.bind
 * runs and clears it on unbind. It has no parent binder to delegate to.
 */
package com.valsarel.net.activity.main;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.valsarel.net.R;

public class WelcomeActivity$$ViewBinder<T extends WelcomeActivity>
    implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(ButterKnife.Finder finder, T activity, Object source)
    {
        activity.background = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.background, "field 'background'"), R.id.background, "field 'background'");
    }

    @Override
    public void unbind(T activity)
    {
        activity.background = null;
    }
}
