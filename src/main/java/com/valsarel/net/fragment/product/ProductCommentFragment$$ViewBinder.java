/*
 * Binds ProductCommentFragment's comment list, pull-to-refresh frame and empty-state group by id,
 * casting each into its field and failing with the quoted name if a view is missing. It also finds
 * the start_edit_comment view and routes its clicks to startEditComment through a debouncing
 * listener, which drops a click that arrives right after another. unbind clears the three fields
 * but leaves that listener in place.
 */
package com.valsarel.net.fragment.product;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valsarel.net.R;

public class ProductCommentFragment$$ViewBinder<T extends com.valsarel.net.fragment.product.ProductCommentFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.comment_list, "field 'comment_list'");
    target.comment_list = finder.castView(view, R.id.comment_list, "field 'comment_list'");
    view = finder.findRequiredView(source, R.id.store_house_ptr_frame, "field 'mPtrFrameLayout'");
    target.mPtrFrameLayout = finder.castView(view, R.id.store_house_ptr_frame, "field 'mPtrFrameLayout'");
    view = finder.findRequiredView(source, R.id.no_value_group, "field 'noValueGroup'");
    target.noValueGroup = finder.castView(view, R.id.no_value_group, "field 'noValueGroup'");
    view = finder.findRequiredView(source, R.id.start_edit_comment, "method 'startEditComment'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.startEditComment();
        }
      });
  }

  @Override public void unbind(T target) {
    target.comment_list = null;
    target.mPtrFrameLayout = null;
    target.noValueGroup = null;
  }
}
