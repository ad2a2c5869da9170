/*
 * Wraps the activity_reply_dialog layout, exposing four TextViews under tv_cancel, tv_copy,
 * tv_praise and tv_replay plus the LinearLayout root. inflate builds the tree, optionally adds it
 * to a parent and passes it to bind. bind checks the four IDs in a fixed order and either builds
 * the binding or throws, naming the first absent field.
 */
package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsarel.net.R;

public final class ActivityReplyDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvPraise;

  @NonNull
  public final TextView tvReplay;

  private ActivityReplyDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvCopy, @NonNull TextView tvPraise, @NonNull TextView tvReplay) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvCopy = tvCopy;
    this.tvPraise = tvPraise;
    this.tvReplay = tvReplay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReplyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReplyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_reply_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressWarnings("ConstantConditions")
  @NonNull
  public static ActivityReplyDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported below.
    String missingId;
    // Lookups stop at the first null. If tv_copy and tv_replay are both absent, missingId is still
    // tvCopy when the break happens, so the message reads "Missing required view with ID: tvCopy".
    missingId: {
      missingId = "tvCancel";
      TextView tvCancel = rootView.findViewById(R.id.tv_cancel);
      if (tvCancel == null) {
        break missingId;
      }

      missingId = "tvCopy";
      TextView tvCopy = rootView.findViewById(R.id.tv_copy);
      if (tvCopy == null) {
        break missingId;
      }

      missingId = "tvPraise";
      TextView tvPraise = rootView.findViewById(R.id.tv_praise);
      if (tvPraise == null) {
        break missingId;
      }

      missingId = "tvReplay";
      TextView tvReplay = rootView.findViewById(R.id.tv_replay);
      if (tvReplay == null) {
        break missingId;
      }

      // All four children share the TextView type, so the constructor relies on argument position
      // alone. Reordering these arguments would compile and silently swap which text each field
      // points to.
      return new ActivityReplyDialogBinding((LinearLayout) rootView, tvCancel, tvCopy, tvPraise,
          tvReplay);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
