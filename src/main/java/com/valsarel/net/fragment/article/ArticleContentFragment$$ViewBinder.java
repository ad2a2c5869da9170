/*
 * Connects an ArticleContentFragment to its layout: bind looks up each required view by id in the
 * source, casts it to the field's type and stores it, wires the praise, collect and comment taps
 * to the fragment's methods, and reads the comment-count ending from resources. unbind clears the
 * view fields again, so the fragment keeps no views once its view is gone.
 */
package com.valsarel.net.fragment.article;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valsarel.net.R;
import com.valsarel.net.view.pulltozoomview.PullToZoomScrollViewEx;

/** Binds the old article page's views, its praise, collect and comment taps and its count ending. */
public class ArticleContentFragment$$ViewBinder<T extends ArticleContentFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not found in the source, so each id here must exist
    // in the fragment's layout; the quoted text names the field or method in that failure message.
    view = finder.findRequiredView(source, R.id.pull_zoom_scroll_view, "field 'mZoomScrollViewEx'");
    target.mZoomScrollViewEx = (PullToZoomScrollViewEx) finder.castView(view, R.id.pull_zoom_scroll_view, "field 'mZoomScrollViewEx'");
    view = finder.findRequiredView(source, R.id.loading_group, "field 'loadingGroup'");
    target.loadingGroup = (RelativeLayout) finder.castView(view, R.id.loading_group, "field 'loadingGroup'");
    view = finder.findRequiredView(source, R.id.praise_number, "field 'praiseNumberText'");
    target.praiseNumberText = (TextView) finder.castView(view, R.id.praise_number, "field 'praiseNumberText'");
    view = finder.findRequiredView(source, R.id.praise, "field 'praiseButton' and method 'praise'");
    target.praiseButton = (ImageView) finder.castView(view, R.id.praise, "field 'praiseButton'");
    // DebouncingOnClickListener ignores further taps until the main thread has run its next posted
    // task, so a quick double tap calls praise only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.praise();
      }
    });
    view = finder.findRequiredView(source, R.id.collect, "field 'collectButton' and method 'collect'");
    target.collectButton = (ImageView) finder.castView(view, R.id.collect, "field 'collectButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.collect();
      }
    });
    // The comment box is bound only for its tap, so no field holds it and unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.edit_comment, "method 'editComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.editComment();
      }
    });
    // The context is taken from the source view, so the string comes from the resources in use
    // when the view is bound.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.commentNumberEnd = res.getString(R.string.main_comment_number_end);
  }

  /**
   * commentNumberEnd is a string, not a view, so it is left in place after unbind.
   */
  @Override public void unbind(T target) {
    target.mZoomScrollViewEx = null;
    target.loadingGroup = null;
    target.praiseNumberText = null;
    target.praiseButton = null;
    target.collectButton = null;
  }
}
