/*
 * Binds the activity_feedback_list_dialog layout to typed fields. inflate creates the tree, bind
 * looks up a ListView under buy_list and a TextView under cancel_btn, and the private constructor
 * keeps them together with the root. Both inflate overloads end in bind, so every instance holds
 * all three views non-null. getRoot returns the same LinearLayout that bind received.
 */
package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsarel.net.R;

public final class ActivityFeedbackListDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView buyList;

  @NonNull
  public final TextView cancelBtn;

  private ActivityFeedbackListDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ListView buyList, @NonNull TextView cancelBtn) {
    this.rootView = rootView;
    this.buyList = buyList;
    this.cancelBtn = cancelBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_feedback_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressWarnings("ConstantConditions")
  @NonNull
  public static ActivityFeedbackListDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported below.
    String missingId;
    missingId: {
      missingId = "buyList";
      ListView buyList = rootView.findViewById(R.id.buy_list);
      if (buyList == null) {
        break missingId;
      }

      missingId = "cancelBtn";
      TextView cancelBtn = rootView.findViewById(R.id.cancel_btn);
      if (cancelBtn == null) {
        break missingId;
      }

      // The root itself is cast here, so bind throws ClassCastException when passed a view that is
      // not a LinearLayout. That happens only after both children were found.
      return new ActivityFeedbackListDialogBinding((LinearLayout) rootView, buyList, cancelBtn);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
