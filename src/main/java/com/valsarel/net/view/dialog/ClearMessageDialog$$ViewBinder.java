package com.valsarel.net.view.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.valsarel.net.R;

public class ClearMessageDialog$$ViewBinder<T extends ClearMessageDialog>
        implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source)
    {
        // findRequiredView fails if the layout lacks clear_yes or clear_cancel.
        View view = (View)finder.findRequiredView(source, R.id.clear_yes, "method 'cleartYes'");
        view.setOnClickListener(new ClearMessageDialog$$ViewBinder$1(this, target));
        view = (View)finder.findRequiredView(source, R.id.clear_cancel, "method 'clearNo'");
        view.setOnClickListener(new ClearMessageDialog$$ViewBinder$2(this, target));
    }

    /**
     * No view fields are held, so there is nothing to release.
     */
    @Override
    public void unbind(T t)
    {
    }
}
