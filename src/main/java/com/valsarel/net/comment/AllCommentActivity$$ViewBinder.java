/*
 * Binds AllCommentActivity's comment list, pull-to-refresh frame and pink_icon layout by their ids
 * after the parent binder runs, and clears those same three fields on unbind.
 */
package com.valsarel.net.comment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.valsarel.net.R;
import com.valsarel.net.activity.BaseActionBarActivity$$ViewBinder;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class AllCommentActivity$$ViewBinder<T extends AllCommentActivity> extends BaseActionBarActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted field description if the id is absent, and castView
    // converts the found view to the field's type.
    view = finder.findRequiredView(source, R.id.comment_list, "field 'mCommentList'");
    target.mCommentList = finder.castView(view, R.id.comment_list, "field 'mCommentList'");
    view = finder.findRequiredView(source, R.id.store_house_ptr_frame, "field 'mPtrFrameLayout'");
    target.mPtrFrameLayout = finder.castView(view, R.id.store_house_ptr_frame, "field 'mPtrFrameLayout'");
    view = finder.findRequiredView(source, R.id.pink_icon, "field 'pinkIcon'");
    target.pinkIcon = finder.castView(view, R.id.pink_icon, "field 'pinkIcon'");
  }

  @Override public void unbind(T target) {
    // The parent clears its own fields first, then the three fields here are nulled so the
    // activity drops its view references.
    super.unbind(target);

    target.mCommentList = null;
    target.mPtrFrameLayout = null;
    target.pinkIcon = null;
  }
}
