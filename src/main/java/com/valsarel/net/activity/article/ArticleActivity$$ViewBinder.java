/*
 * Looks up the article screen's views in the inflated layout and stores them in ArticleActivity's
 * fields, then attaches click handlers that forward to its comment, share and back methods. bind
 * must run after the layout is set, since every lookup requires the view to be present, and unbind
 * later clears the four view fields but leaves the listeners attached.
 */
package com.valsarel.net.activity.article;

import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valsarel.net.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class ArticleActivity$$ViewBinder<T extends ArticleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field when the id is absent from the layout,
    // so the layout and this binder must stay in step.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    target.mTabLayout = finder.castView(finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'"), R.id.tab_layout, "field 'mTabLayout'");
    target.mReplayNumberText = finder.castView(finder.findRequiredView(source, R.id.replay_number, "field 'mReplayNumberText'"), R.id.replay_number, "field 'mReplayNumberText'");
    view = finder.findRequiredView(source, R.id.comment_btn, "method 'commentBtn'");
    // The debouncing listener ignores further clicks until the first one has been handled, so a
    // quick double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.commentBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.share_button, "method 'shareButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.shareButton();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onBack();
      }
    });
  }

  /**
   * Only the view fields are released here; the target must not use these views after unbind.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mViewPager = null;
    target.mTabLayout = null;
    target.mReplayNumberText = null;
  }
}
