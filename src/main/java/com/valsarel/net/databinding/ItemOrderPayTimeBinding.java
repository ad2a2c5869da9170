/*
 * Binds the item_order_pay_time layout's two text views to typed fields. inflate delegates to
 * bind, which throws a NullPointerException naming the first missing field, so a constructed
 * instance always holds both views.
 */
package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valsarel.net.R;

public final class ItemOrderPayTimeBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvTitle;

  public final TextView tvValue;

  private ItemOrderPayTimeBinding(LinearLayout rootView, TextView tvTitle,
      TextView tvValue) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemOrderPayTimeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemOrderPayTimeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Parent supplies LayoutParams only; it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_order_pay_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemOrderPayTimeBinding bind(View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      // tvTitle is checked first, so if both ids are absent the message names tvTitle.
      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      missingId = "tvValue";
      TextView tvValue = rootView.findViewById(R.id.tv_value);
      if (tvValue == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ItemOrderPayTimeBinding((LinearLayout) rootView, tvTitle, tvValue);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
