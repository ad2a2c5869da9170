/*
 * Looks up each view the activity needs by its layout id, casts it to the field's type and stores
 * it on the target. It also attaches debounced click listeners that call the activity's
 * headerGroupClick and back methods. bind must run after the layout is inflated, because every
 * lookup is required and fails if a view is absent. unbind later clears the stored views.
 */
package com.valsarel.net.activity.main;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valsarel.net.R;
import com.valsarel.net.view.scrollview.InternalScrollView;

public class MoreExperienceActivity$$ViewBinder<T extends com.valsarel.net.activity.main.MoreExperienceActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The last argument only describes the binding, and it is used in the error raised when the id
    // is not found in source.
    view = finder.findRequiredView(source, R.id.experience_title, "field 'experienceTitle'");
    target.experienceTitle = finder.castView(view, R.id.experience_title, "field 'experienceTitle'");
    view = finder.findRequiredView(source, R.id.experience_content, "field 'experienceContent'");
    target.experienceContent = finder.castView(view, R.id.experience_content, "field 'experienceContent'");
    view = finder.findRequiredView(source, R.id.experience_image, "field 'experienceImage'");
    target.experienceImage = finder.castView(view, R.id.experience_image, "field 'experienceImage'");
    view = finder.findRequiredView(source, R.id.scroll_title, "field 'scrollTitle'");
    target.scrollTitle = finder.castView(view, R.id.scroll_title, "field 'scrollTitle'");
    view = finder.findRequiredView(source, R.id.experience_list, "field 'experienceList'");
    target.experienceList = finder.castView(view, R.id.experience_list, "field 'experienceList'");
    view = finder.findRequiredView(source, R.id.title, "field 'mActionTitle'");
    target.mActionTitle = finder.castView(view, R.id.title, "field 'mActionTitle'");
    view = finder.findRequiredView(source, R.id.experience_scroll, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.experience_scroll, "field 'mScrollView'");
    // One view serves both a field and a click method, so it is looked up once, described as both,
    // and the listener is attached to that same instance.
    view = finder.findRequiredView(source, R.id.header_group, "field 'mHeaderGroup' and method 'headerGroupClick'");
    target.mHeaderGroup = finder.castView(view, R.id.header_group, "field 'mHeaderGroup'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.headerGroupClick();
      }
    });
    view = finder.findRequiredView(source, R.id.floating_title, "field 'flotingTitle'");
    target.flotingTitle = finder.castView(view, R.id.floating_title, "field 'flotingTitle'");
    view = finder.findRequiredView(source, R.id.status_bar_padding, "field 'statusBarPadding'");
    // No cast is needed here because the field is declared as a plain View.
    target.statusBarPadding = view;
    // The back button is bound only to a method, so no field receives it and unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.back();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled; the click listeners set in bind stay attached to their views.
    target.experienceTitle = null;
    target.experienceContent = null;
    target.experienceImage = null;
    target.scrollTitle = null;
    target.experienceList = null;
    target.mActionTitle = null;
    target.mScrollView = null;
    target.mHeaderGroup = null;
    target.flotingTitle = null;
    target.statusBarPadding = null;
  }
}
