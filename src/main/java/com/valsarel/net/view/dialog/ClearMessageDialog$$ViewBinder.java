/*
 * A Butter Knife binder for ClearMessageDialog. bind finds clear_yes and clear_cancel in source
 * and gives each a debouncing click listener that calls cleartYes or clearNo on the target.
 * findRequiredView fails when either id is missing from the layout, and unbind has nothing to
 * release because no fields are kept.
 */
package com.valsarel.net.view.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valsarel.net.R;

public class ClearMessageDialog$$ViewBinder<T extends ClearMessageDialog>
        implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source)
    {
        View view = (View)finder.findRequiredView(source, R.id.clear_yes, "method 'cleartYes'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.cleartYes();
            }
        });
        view = (View)finder.findRequiredView(source, R.id.clear_cancel, "method 'clearNo'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.clearNo();
            }
        });
    }

    @Override
    public void unbind(T t)
    {
    }
}
