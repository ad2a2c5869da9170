/*
 * Binds a ProductInfoFragment's views and clicks through ButterKnife. bind looks up each required
 * view in the source by id, stores three of them in the target's fields, and attaches debounced
 * click listeners that call the target's collect, editCommentButton, buy and replyButton methods.
 * unbind clears those three fields again.
 */
package com.valsarel.net.product.info;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valsarel.net.R;

public class ProductInfoFragment$$ViewBinder<T extends ProductInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The last string argument only describes this binding, for the error raised when the id is
    // not found in the source.
    view = finder.findRequiredView(source, R.id.product_content_recycler, "field 'mContentList'");
    target.mContentList = finder.castView(view, R.id.product_content_recycler, "field 'mContentList'");
    // One lookup serves two bindings here: the collect view is kept as collectButton and also gets
    // the click listener that calls collect().
    view = finder.findRequiredView(source, R.id.collect, "field 'collectButton' and method 'collect'");
    target.collectButton = finder.castView(view, R.id.collect, "field 'collectButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collect();
      }
    });
    view = finder.findRequiredView(source, R.id.replay_number, "field 'replyNumber'");
    target.replyNumber = finder.castView(view, R.id.replay_number, "field 'replyNumber'");
    view = finder.findRequiredView(source, R.id.edit_comment_button, "method 'editCommentButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editCommentButton();
      }
    });
    view = finder.findRequiredView(source, R.id.buy_button, "method 'buy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buy();
      }
    });
    view = finder.findRequiredView(source, R.id.reply_group, "method 'replyButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.replyButton();
      }
    });
  }

  /**
   * Only the three fields are reset; the click listeners set in bind are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.mContentList = null;
    target.collectButton = null;
    target.replyNumber = null;
  }
}
