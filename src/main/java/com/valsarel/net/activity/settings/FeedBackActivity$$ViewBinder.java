/*
 * Wires FeedBackActivity's views: the base binder runs first, then the feedback text field is
 * looked up and assigned. The submit button gets a click listener that calls feedback(), and
 * unbind clears the field again.
 */
package com.valsarel.net.activity.settings;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valsarel.net.R;
import com.valsarel.net.activity.BaseActionBarActivity$$ViewBinder;

public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> extends BaseActionBarActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.feedback_edit, "field 'feedbackEdit'");
    target.feedbackEdit = finder.castView(view, R.id.feedback_edit, "field 'feedbackEdit'");
    view = finder.findRequiredView(source, R.id.feedback_btn, "method 'feedback'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // DebouncingOnClickListener ignores a click that follows too closely on one it just
        // handled, so a double tap submits only once.
        @Override public void doClick(View p0) {
          target.feedback();
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.feedbackEdit = null;
  }
}
