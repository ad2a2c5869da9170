/*
 * Binds SettingsActivity's views after the base binder. The clear-cache row, version label,
 * environment switch row and its label are assigned to fields. Three views get debounced click
 * listeners that call clearCrash(), onSwitchDebug() and feedback(). unbind nulls the four fields
 * but leaves the listeners on the views.
 */
package com.valsarel.net.activity.settings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valsarel.net.R;
import com.valsarel.net.activity.BaseActionBarActivity$$ViewBinder;

public class SettingsActivity$$ViewBinder<T extends SettingsActivity> extends BaseActionBarActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // One lookup serves both the field and the click method, so the description string names both
    // for the exception thrown if the id is missing.
    view = finder.findRequiredView(source, R.id.clear_crash, "field 'clearCrash' and method 'clearCrash'");
    target.clearCrash = finder.castView(view, R.id.clear_crash, "field 'clearCrash'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.clearCrash();
        }
      });
    view = finder.findRequiredView(source, R.id.version_name, "field 'versionName'");
    target.versionName = finder.castView(view, R.id.version_name, "field 'versionName'");
    view = finder.findRequiredView(source, R.id.switch_debug, "field 'mSwitchBtn' and method 'onSwitchDebug'");
    target.mSwitchBtn = finder.castView(view, R.id.switch_debug, "field 'mSwitchBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onSwitchDebug();
        }
      });
    view = finder.findRequiredView(source, R.id.switch_debug_name, "field 'switchName'");
    target.switchName = finder.castView(view, R.id.switch_debug_name, "field 'switchName'");
    // The feedback button gets only a listener and no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.feedback_btn, "method 'feedback'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.feedback();
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.clearCrash = null;
    target.versionName = null;
    target.mSwitchBtn = null;
    target.switchName = null;
  }
}
