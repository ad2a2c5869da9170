/*
 * Holds eight TextView references from the view_my_countdown_view layout together with its
 * LinearLayout root. inflate builds the tree from the layout resource and passes it to bind; bind
 * resolves every child before constructing the object, so a returned binding never holds a null
 * field. getRoot hands back the root for adding to a screen or a parent.
 */
package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valsarel.net.R;

public final class ViewMyCountdownViewBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView hour;

  public final TextView hourTime;

  public final TextView minute;

  public final TextView minuteSecond;

  public final TextView minuteSecondTime;

  public final TextView minuteTime;

  public final TextView second;

  public final TextView secondTime;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded.
   */
  private ViewMyCountdownViewBinding(LinearLayout rootView, TextView hour, TextView hourTime,
      TextView minute, TextView minuteSecond, TextView minuteSecondTime, TextView minuteTime,
      TextView second, TextView secondTime) {
    this.rootView = rootView;
    this.hour = hour;
    this.hourTime = hourTime;
    this.minute = minute;
    this.minuteSecond = minuteSecond;
    this.minuteSecondTime = minuteSecondTime;
    this.minuteTime = minuteTime;
    this.second = second;
    this.secondTime = secondTime;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout attributes have no parent to resolve against and
   * the view stays unattached.
   */
  public static ViewMyCountdownViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewMyCountdownViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attachment is handled below with addView rather than by the inflater, so root here is always
    // the inflated layout root and never the parent, which is what bind expects.
    View root = inflater.inflate(R.layout.view_my_countdown_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewMyCountdownViewBinding bind(View rootView) {
    String missingId;
    // The labeled block lets any failed lookup jump straight to the single throw below; for
    // example, if minute_second is missing, missingId is "minuteSecond" at the break and the
    // message reads "Missing required view with ID: minuteSecond".
    missingId: {
      missingId = "hour";
      TextView hour = rootView.findViewById(R.id.hour);
      if (hour == null) {
        break missingId;
      }
      missingId = "hourTime";
      TextView hourTime = rootView.findViewById(R.id.hour_time);
      if (hourTime == null) {
        break missingId;
      }
      missingId = "minute";
      TextView minute = rootView.findViewById(R.id.minute);
      if (minute == null) {
        break missingId;
      }
      missingId = "minuteSecond";
      TextView minuteSecond = rootView.findViewById(R.id.minute_second);
      if (minuteSecond == null) {
        break missingId;
      }
      missingId = "minuteSecondTime";
      TextView minuteSecondTime = rootView.findViewById(R.id.minute_second_time);
      if (minuteSecondTime == null) {
        break missingId;
      }
      missingId = "minuteTime";
      TextView minuteTime = rootView.findViewById(R.id.minute_time);
      if (minuteTime == null) {
        break missingId;
      }
      missingId = "second";
      TextView second = rootView.findViewById(R.id.second);
      if (second == null) {
        break missingId;
      }
      missingId = "secondTime";
      TextView secondTime = rootView.findViewById(R.id.second_time);
      if (secondTime == null) {
        break missingId;
      }

      return new ViewMyCountdownViewBinding((LinearLayout) rootView, hour, hourTime, minute, minuteSecond, minuteSecondTime, minuteTime, second, secondTime);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
