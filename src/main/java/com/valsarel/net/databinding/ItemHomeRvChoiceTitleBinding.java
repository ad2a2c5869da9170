/*
 * Binds the two children of the item_home_rv_choice_title layout to fields. The inflate overloads
 * inflate the layout and pass its root to bind. bind returns an instance only when both children
 * are found, and otherwise throws a NullPointerException naming the first missing one.
 */
package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valsarel.net.R;

public final class ItemHomeRvChoiceTitleBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView textNewTrial;

  public final View viewTopPadding;

  private ItemHomeRvChoiceTitleBinding(LinearLayout rootView, TextView textNewTrial,
      View viewTopPadding) {
    this.rootView = rootView;
    this.textNewTrial = textNewTrial;
    this.viewTopPadding = viewTopPadding;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemHomeRvChoiceTitleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemHomeRvChoiceTitleBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the layout root, not the parent, reaches bind. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_home_rv_choice_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks textNewTrial first, then viewTopPadding. If both are absent, only "textNewTrial" is
   * reported. viewTopPadding is typed as plain View, so any view with that id satisfies the
   * lookup.
   */
  public static ItemHomeRvChoiceTitleBinding bind(View rootView) {
    // Holds the field name of the view being looked up, for the error message.
    String missingId;
    missingId: {
      missingId = "textNewTrial";
      TextView textNewTrial = rootView.findViewById(R.id.text_new_trial);
      if (textNewTrial == null) {
        break missingId;
      }

      missingId = "viewTopPadding";
      View viewTopPadding = rootView.findViewById(R.id.view_top_padding);
      if (viewTopPadding == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new ItemHomeRvChoiceTitleBinding((LinearLayout) rootView, textNewTrial,
          viewTopPadding);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
