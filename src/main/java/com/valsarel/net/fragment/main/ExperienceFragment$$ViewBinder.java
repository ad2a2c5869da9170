/*
 * Binds ExperienceFragment's pull-to-refresh layout and experience list by id from the inflated
 * layout, failing if either id is missing, and sets both fields back to null on unbind so the
 * fragment drops the views.
 */
package com.valsarel.net.fragment.main;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.valsarel.net.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ExperienceFragment$$ViewBinder<T extends com.valsarel.net.fragment.main.ExperienceFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mPtrLayout = (PtrClassicFrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.ptr_layout, "field 'mPtrLayout'"), R.id.ptr_layout, "field 'mPtrLayout'");
        target.mExperienceList = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.experience_list, "field 'mExperienceList'"), R.id.experience_list, "field 'mExperienceList'");
    }

    @Override
    public void unbind(T target) {
        target.mPtrLayout = null;
        target.mExperienceList = null;
    }
}
