/*
 * Binds the comment pager activity's views and tab labels. bind runs the superclass binding first,
 * then finds the tab strip, view pager and floating button by id and casts each to its field type,
 * then reads three tab label strings from resources. unbind clears only the three view fields and
 * leaves the strings set.
 */
package com.valsarel.net.activity.comment;

import android.content.Context;
import android.content.res.Resources;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.valsarel.net.R;
import com.valsarel.net.activity.BaseActionBarActivity$$ViewBinder;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class CommentPagerActivity$$ViewBinder<T extends CommentPagerActivity> extends BaseActionBarActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted field description if the id is absent from the view
    // tree, so a layout without these ids cannot be bound.
    view = finder.findRequiredView(source, R.id.comment_tab, "field 'mCommentTab'");
    target.mCommentTab = (SmartTabLayout) finder.castView(view, R.id.comment_tab, "field 'mCommentTab'");
    view = finder.findRequiredView(source, R.id.comment_view_pager, "field 'mCommentViewPager'");
    target.mCommentViewPager = (ViewPager) finder.castView(view, R.id.comment_view_pager, "field 'mCommentViewPager'");
    view = finder.findRequiredView(source, R.id.pink_icon, "field 'mFloatingActionButton'");
    target.mFloatingActionButton = (LinearLayout) finder.castView(view, R.id.pink_icon, "field 'mFloatingActionButton'");
    // The labels are read through the source's own context, so they follow that context's current
    // resources and locale.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.comment_page_1_tab = res.getString(R.string.comment_1);
    target.comment_page_2_tab = res.getString(R.string.comment_2);
    target.comment_page_3_tab = res.getString(R.string.comment_3);
  }

  /**
   * The superclass unbind runs first; the label strings are not cleared because they hold no
   * reference to views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mCommentTab = null;
    target.mCommentViewPager = null;
    target.mFloatingActionButton = null;
  }
}
