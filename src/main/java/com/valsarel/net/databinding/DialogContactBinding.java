/*
 * Binds the contact dialog layout, holding three TextViews and one plain View beneath a
 * LinearLayout root. inflate creates the tree and defers to bind, which resolves the four children
 * in a fixed order and builds the binding only when all are present.
 */
package com.valsarel.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valsarel.net.R;

public final class DialogContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dTvCancel;

  @NonNull
  public final TextView dTvOne;

  @NonNull
  public final TextView dTvTwo;

  /**
   * Declared as View, so any widget class carrying this id satisfies bind; callers that need a
   * subtype must cast it themselves.
   */
  @NonNull
  public final View dV;

  private DialogContactBinding(@NonNull LinearLayout rootView, @NonNull TextView dTvCancel,
      @NonNull TextView dTvOne, @NonNull TextView dTvTwo, @NonNull View dV) {
    this.rootView = rootView;
    this.dTvCancel = dTvCancel;
    this.dTvOne = dTvOne;
    this.dTvTwo = dTvTwo;
    this.dV = dV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here, and addView below attaches the root afterwards, so the
    // caller gets the binding either way.
    View root = inflater.inflate(R.layout.dialog_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContactBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing, reported in the exception.
    String missingId;
    missingId: {
      missingId = "dTvCancel";
      TextView dTvCancel = rootView.findViewById(R.id.d_tv_cancel);
      if (dTvCancel == null) {
        break missingId;
      }

      missingId = "dTvOne";
      TextView dTvOne = rootView.findViewById(R.id.d_tv_one);
      if (dTvOne == null) {
        break missingId;
      }

      missingId = "dTvTwo";
      TextView dTvTwo = rootView.findViewById(R.id.d_tv_two);
      if (dTvTwo == null) {
        break missingId;
      }

      missingId = "dV";
      // This lookup cannot throw ClassCastException because its target type is View; only a
      // missing id stops it.
      View dV = rootView.findViewById(R.id.d_v);
      if (dV == null) {
        break missingId;
      }

      return new DialogContactBinding((LinearLayout) rootView, dTvCancel, dTvOne, dTvTwo, dV);
    }
    // When every view is missing, only the first lookup runs before the break, so the message
    // names dTvCancel.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
