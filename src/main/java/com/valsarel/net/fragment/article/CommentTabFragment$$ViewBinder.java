/*
 * ButterKnife binder for CommentTabFragment: bind looks up the comment list and the
 * pull-to-refresh frame by id, failing if either is missing, and casts them into the fragment's
 * fields. unbind sets both fields back to null.
 */
package com.valsarel.net.fragment.article;

import android.view.View;

import butterknife.ButterKnife;

import com.valsarel.net.R;
import com.valsarel.net.view.listview.MyLoadMoreListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class CommentTabFragment$$ViewBinder<T extends CommentTabFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.comment_list, "field 'comment_list'");
    target.comment_list = (MyLoadMoreListView) finder.castView(view, R.id.comment_list, "field 'comment_list'");
    view = finder.findRequiredView(source, R.id.store_house_ptr_frame, "field 'mPtrFrameLayout'");
    target.mPtrFrameLayout = (PtrClassicFrameLayout) finder.castView(view, R.id.store_house_ptr_frame, "field 'mPtrFrameLayout'");
  }

  /**
   * ButterKnife.unbind reaches this method, as BaseFragment's onDestroy does.
   */
  @Override public void unbind(T target) {
    target.comment_list = null;
    target.mPtrFrameLayout = null;
  }
}
