/*
 * Copies the three views a UserArticleFragment needs from the inflated layout into its fields and
 * clears them again on unbind, so the article list, pull-to-refresh frame and empty-state panel
 * are usable only between bind and unbind.
 */
package com.valsarel.net.fragment.article;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.valsarel.net.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class UserArticleFragment$$ViewBinder <T extends UserArticleFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the given field description when the id is absent, so any
        // layout used here must contain all three ids.
        target.mArticleList = ((RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.article_list, "field 'mArticleList'"), R.id.article_list, "field 'mArticleList'"));
        target.mPtrFrameLayout = ((PtrClassicFrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.store_house_ptr_frame, "field 'mPtrFrameLayout'"), R.id.store_house_ptr_frame, "field 'mPtrFrameLayout'"));
        target.noValue = ((LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.no_value, "field 'noValue'"), R.id.no_value, "field 'noValue'"));
    }

    @Override
    public void unbind(T target) {
        target.mArticleList = null;
        target.mPtrFrameLayout = null;
        target.noValue = null;
    }
}
