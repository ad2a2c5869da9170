/*
 * Binds the cancel-order-reason dialog layout: a LinearLayout container, two TextViews and an
 * ImageView become final fields, each resolved once. inflate builds the tree and calls bind, which
 * verifies the four children in declaration order and returns an instance only when all are found,
 * wrapping the LinearLayout root.
 */
package com.valsarel.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valsarel.net.R;

public final class DialogCancelOrderReasonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dLl;

  @NonNull
  public final TextView dTvSubmit;

  @NonNull
  public final TextView dTvTips;

  @NonNull
  public final ImageView ivDClose;

  private DialogCancelOrderReasonBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dLl, @NonNull TextView dTvSubmit, @NonNull TextView dTvTips,
      @NonNull ImageView ivDClose) {
    this.rootView = rootView;
    this.dLl = dLl;
    this.dTvSubmit = dTvSubmit;
    this.dTvTips = dTvTips;
    this.ivDClose = ivDClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCancelOrderReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCancelOrderReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the inflated root rather than parent, which is
    // what bind needs; an attached result would be parent itself.
    View root = inflater.inflate(R.layout.dialog_cancel_order_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCancelOrderReasonBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing, reported in the exception.
    String missingId;
    // The labeled block turns every failed lookup into a jump to the single throw below; only a
    // full run of successful lookups reaches the return.
    missingId: {
      missingId = "dLl";
      LinearLayout dLl = rootView.findViewById(R.id.d_ll);
      if (dLl == null) {
        break missingId;
      }

      missingId = "dTvSubmit";
      TextView dTvSubmit = rootView.findViewById(R.id.d_tv_submit);
      if (dTvSubmit == null) {
        break missingId;
      }

      missingId = "dTvTips";
      TextView dTvTips = rootView.findViewById(R.id.d_tv_tips);
      if (dTvTips == null) {
        break missingId;
      }

      missingId = "ivDClose";
      // Each findViewById result is cast to the declared type on assignment, so a view with this
      // id that is not an ImageView fails with ClassCastException rather than the missing-view
      // error.
      ImageView ivDClose = rootView.findViewById(R.id.iv_d_close);
      if (ivDClose == null) {
        break missingId;
      }

      return new DialogCancelOrderReasonBinding((LinearLayout) rootView, dLl, dTvSubmit, dTvTips,
          ivDClose);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
