/*
 * Holds direct references to the views of the activity_buy_list_dialog layout, so callers reach
 * them without repeated lookups. Either inflate overload builds the view tree and hands it to
 * bind. bind finds the list and the cancel text by ID and stores them with the root in one
 * immutable instance, and it can also be called on a tree inflated elsewhere. A missing child
 * makes bind throw rather than return a partly filled binding.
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

public final class ActivityBuyListDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView buyList;

  @NonNull
  public final TextView cancelBtn;

  private ActivityBuyListDialogBinding(@NonNull LinearLayout rootView, @NonNull ListView buyList,
      @NonNull TextView cancelBtn) {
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
  public static ActivityBuyListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuyListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets parent supply layout parameters, and attaching
    // is then done by hand. A true flag with a null parent fails in addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_buy_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressWarnings("ConstantConditions")
  @NonNull
  public static ActivityBuyListDialogBinding bind(@NonNull View rootView) {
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

      return new ActivityBuyListDialogBinding((LinearLayout) rootView, buyList, cancelBtn);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
