/*
 * Binds the live_switch_grid_view_item layout: a RelativeLayout root holding a plain View, a
 * TextView and a LinearLayout. inflate hands the tree to bind, which requires all three by ID and
 * throws for the first absent one.
 */
package com.valsarel.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.valsarel.net.R;

public final class LiveSwitchGridViewItemBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Kept as a plain View, so bind does no cast for it and accepts any view type with this ID.
   */
  public final View statusLine;

  public final TextView title;

  public final LinearLayout titleGroup;

  private LiveSwitchGridViewItemBinding(RelativeLayout rootView,
      View statusLine, TextView title, LinearLayout titleGroup) {
    this.rootView = rootView;
    this.statusLine = statusLine;
    this.title = title;
    this.titleGroup = titleGroup;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static LiveSwitchGridViewItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LiveSwitchGridViewItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root take LayoutParams from it while still
    // returning the root itself. addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.live_switch_grid_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LiveSwitchGridViewItemBinding bind(View rootView) {
    // Leaves the block with the field name of the first view that is missing.
    String missingId;
    missingId: {
      missingId = "statusLine";
      View statusLine = rootView.findViewById(R.id.status_line);
      if (statusLine == null) {
        break missingId;
      }

      missingId = "title";
      // The cast throws ClassCastException if the title ID belongs to a view that is not a
      // TextView.
      TextView title = (TextView) rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      missingId = "titleGroup";
      LinearLayout titleGroup = (LinearLayout) rootView.findViewById(R.id.title_group);
      if (titleGroup == null) {
        break missingId;
      }

      return new LiveSwitchGridViewItemBinding((RelativeLayout) rootView, statusLine, title,
          titleGroup);
    }
    // Example: with status_line and title found but title_group missing, the message ends with
    // titleGroup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
