/*
 * Exposes the message, no and yes text views of the dialog_yes_no layout through typed fields. The
 * constructor is private, so every instance comes from bind, which finds the three children once.
 * Later code then uses the fields with no further lookups or null checks.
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

public final class DialogYesNoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDMsg;

  @NonNull
  public final TextView tvDNo;

  @NonNull
  public final TextView tvDYes;

  private DialogYesNoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDMsg,
      @NonNull TextView tvDNo, @NonNull TextView tvDYes) {
    this.rootView = rootView;
    this.tvDMsg = tvDMsg;
    this.tvDNo = tvDNo;
    this.tvDYes = tvDYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogYesNoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller decides where the returned root is
    // added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogYesNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the explicit addView below does, and it fails with a
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.dialog_yes_no, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogYesNoBinding bind(@NonNull View rootView) {
    // missingId holds the field name of the view being looked up, reported if it is absent.
    String missingId;
    // Lookups run in declaration order, so when several views are missing only the first one is
    // reported, starting with tvDMsg.
    missingId: {
      missingId = "tvDMsg";
      TextView tvDMsg = rootView.findViewById(R.id.tv_d_msg);
      if (tvDMsg == null) {
        break missingId;
      }

      missingId = "tvDNo";
      TextView tvDNo = rootView.findViewById(R.id.tv_d_no);
      if (tvDNo == null) {
        break missingId;
      }

      missingId = "tvDYes";
      TextView tvDYes = rootView.findViewById(R.id.tv_d_yes);
      if (tvDYes == null) {
        break missingId;
      }

      return new DialogYesNoBinding((LinearLayout) rootView, tvDMsg, tvDNo, tvDYes);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
