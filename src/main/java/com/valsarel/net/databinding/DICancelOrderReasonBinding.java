/*
 * Connects the cancel-order-reason layout to two RadioButton fields, so callers reach them without
 * repeated lookups. Either inflate overload builds the view tree and hands it to bind, which
 * checks each required child and wraps the RelativeLayout root; callers that already hold a view
 * tree can call bind directly.
 */
package com.valsarel.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valsarel.net.R;

public final class DICancelOrderReasonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton rbL;

  @NonNull
  public final RadioButton rbR;

  private DICancelOrderReasonBinding(@NonNull RelativeLayout rootView, @NonNull RadioButton rbL,
      @NonNull RadioButton rbR) {
    this.rootView = rootView;
    this.rbL = rbL;
    this.rbR = rbR;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DICancelOrderReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DICancelOrderReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root, so parent, when given, only
    // supplies layout params. Attaching happens below through addView, which means bind always
    // receives the inflated root itself.
    View root = inflater.inflate(R.layout.d_i_cancel_order_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DICancelOrderReasonBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing, reported in the exception.
    String missingId;
    // Each lookup records its field name before searching, so a break leaves missingId naming the
    // first absent view; with both radio buttons missing, the message ends in rbL.
    missingId: {
      missingId = "rbL";
      RadioButton rbL = rootView.findViewById(R.id.rb_l);
      if (rbL == null) {
        break missingId;
      }

      missingId = "rbR";
      RadioButton rbR = rootView.findViewById(R.id.rb_r);
      if (rbR == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root class fails
      // here with ClassCastException.
      return new DICancelOrderReasonBinding((RelativeLayout) rootView, rbL, rbR);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
