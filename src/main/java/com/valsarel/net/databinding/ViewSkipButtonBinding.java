/*
 * Binds the view_skip_button layout, keeping two LinearLayouts and a TextView from it next to its
 * LinearLayout root. Construction goes inflate to bind to the private constructor; bind is also
 * usable on a tree inflated elsewhere, as long as its root is a LinearLayout and all three IDs are
 * present.
 */
package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valsarel.net.R;

public final class ViewSkipButtonBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout llSkipView;

  /**
   * skipButton is a LinearLayout, not a Button, so the view with ID skip_button must be a
   * LinearLayout for bind to succeed.
   */
  public final LinearLayout skipButton;

  public final TextView skipNumber;

  private ViewSkipButtonBinding(LinearLayout rootView, LinearLayout llSkipView,
      LinearLayout skipButton, TextView skipNumber) {
    this.rootView = rootView;
    this.llSkipView = llSkipView;
    this.skipButton = skipButton;
    this.skipNumber = skipNumber;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ViewSkipButtonBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  public static ViewSkipButtonBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_skip_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewSkipButtonBinding bind(View rootView) {
    String missingId;
    missingId: {
      missingId = "llSkipView";
      LinearLayout llSkipView = rootView.findViewById(R.id.ll_skip_view);
      if (llSkipView == null) {
        break missingId;
      }
      missingId = "skipButton";
      LinearLayout skipButton = rootView.findViewById(R.id.skip_button);
      if (skipButton == null) {
        break missingId;
      }
      missingId = "skipNumber";
      TextView skipNumber = rootView.findViewById(R.id.skip_number);
      if (skipNumber == null) {
        break missingId;
      }

      return new ViewSkipButtonBinding((LinearLayout) rootView, llSkipView, skipButton, skipNumber);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
