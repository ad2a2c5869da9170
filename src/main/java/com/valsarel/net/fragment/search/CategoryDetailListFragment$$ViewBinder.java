/*
 * Binds the list and pull-to-refresh views of CategoryDetailListFragment to their layout ids when
 * the fragment's view is bound, and clears both fields again on unbind so the fragment holds no
 * view references after its view is gone.
 */
package com.valsarel.net.fragment.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.valsarel.net.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class CategoryDetailListFragment$$ViewBinder<T extends CategoryDetailListFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails when the id is missing from the layout, and the field description
        // passed alongside names the field in that failure message.
        target.mDataList = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.main_list, "field 'mDataList'"), R.id.main_list, "field 'mDataList'");
        target.mPtrFrameLayout = (PtrClassicFrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.store_house_ptr_frame, "field 'mPtrFrameLayout'"), R.id.store_house_ptr_frame, "field 'mPtrFrameLayout'");

    }

    @Override
    public void unbind(T target) {
        // The fields are set to null in unbind, so fragment code that runs after this, such as
        // late network callbacks, must null-check mPtrFrameLayout.
        target.mDataList = null;
        target.mPtrFrameLayout = null;
    }
}
