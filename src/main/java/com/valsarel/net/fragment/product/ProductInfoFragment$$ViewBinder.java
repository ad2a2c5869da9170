/*
 * Connects a product.ProductInfoFragment's fields and tap handlers to its layout: bind finds each
 * required view by id, stores four of them in fields, and gives five views debounced click
 * listeners that call the fragment's methods. unbind clears only those four view fields.
 */
package com.valsarel.net.fragment.product;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valsarel.net.R;
import com.valsarel.net.view.pulltozoomview.PullToZoomScrollViewEx;

/**
 * Binds the product info tab's views and clicks (its @Bind and @OnClick members).
 */
public class ProductInfoFragment$$ViewBinder<T extends ProductInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.loading_group, "field 'loadingGroup'");
    // castView is generic here, so the field's declared type decides the cast; a view of another
    // type under that id makes bind fail at once instead of later.
    target.loadingGroup = finder.castView(view, R.id.loading_group, "field 'loadingGroup'");
    view = finder.findRequiredView(source, R.id.pull_zoom_scroll_view, "field 'mZoomScrollViewEx'");
    target.mZoomScrollViewEx = finder.castView(view, R.id.pull_zoom_scroll_view, "field 'mZoomScrollViewEx'");
    view = finder.findRequiredView(source, R.id.replay_number, "field 'mReplayNumberText'");
    target.mReplayNumberText = finder.castView(view, R.id.replay_number, "field 'mReplayNumberText'");
    view = finder.findRequiredView(source, R.id.collect, "field 'collectButton' and method 'collect'");
    target.collectButton = finder.castView(view, R.id.collect, "field 'collectButton'");
    // The collect view is both stored and clickable, so one lookup serves the field and the
    // listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.collect();
      }
    });
    // The btn_comment view calls comment, while the view with id comment calls editComment; the
    // ids and the methods do not share names.
    view = finder.findRequiredView(source, R.id.btn_comment, "method 'comment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.comment();
      }
    });
    view = finder.findRequiredView(source, R.id.comment, "method 'editComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.editComment();
      }
    });
    // The buy, reply group and comment views are looked up only to attach taps; none is stored in
    // a field.
    view = finder.findRequiredView(source, R.id.buy, "method 'buy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.buy();
      }
    });
    view = finder.findRequiredView(source, R.id.reply_group, "method 'replyGroup'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.replyGroup();
      }
    });
  }

  /**
   * Only the four stored view fields are cleared; the four click-only views were never kept, so
   * nothing remains to null for them.
   */
  @Override public void unbind(T target) {
    target.loadingGroup = null;
    target.mZoomScrollViewEx = null;
    target.mReplayNumberText = null;
    target.collectButton = null;
  }
}
