/*
 * Binds the change-phone dialog layout, holding three TextViews under a LinearLayout root. The
 * inflate pair builds the view tree and passes its root to bind, which resolves each child once
 * and refuses to build the binding if any is absent.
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

public final class DialogChangePhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDToInput;

  @NonNull
  public final TextView tvDToLogin;

  @NonNull
  public final TextView tvMsg;

  /**
   * Private, so every instance comes from bind, which has already checked all three views for
   * null.
   */
  private DialogChangePhoneBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDToInput,
      @NonNull TextView tvDToLogin, @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.tvDToInput = tvDToInput;
    this.tvDToLogin = tvDToLogin;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is null for the one-argument overload, and the inflater then gives the root no parent
    // layout params.
    View root = inflater.inflate(R.layout.dialog_change_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangePhoneBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing, reported in the exception.
    String missingId;
    missingId: {
      missingId = "tvDToInput";
      TextView tvDToInput = rootView.findViewById(R.id.tv_d_to_input);
      if (tvDToInput == null) {
        break missingId;
      }

      missingId = "tvDToLogin";
      TextView tvDToLogin = rootView.findViewById(R.id.tv_d_to_login);
      if (tvDToLogin == null) {
        break missingId;
      }

      // Checked last, so when tvMsg and tvDToInput are both missing, the message names tvDToInput.
      missingId = "tvMsg";
      TextView tvMsg = rootView.findViewById(R.id.tv_msg);
      if (tvMsg == null) {
        break missingId;
      }

      return new DialogChangePhoneBinding((LinearLayout) rootView, tvDToInput, tvDToLogin, tvMsg);
    }
    // A NullPointerException here means the layout lacks a required id, for example 'Missing
    // required view with ID: tvMsg'.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
