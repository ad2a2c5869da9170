/*
 * Holds the message, no and yes text views of the dialog_update layout as typed final fields, next
 * to its LinearLayout root. inflate creates the view tree and passes it to bind. bind resolves the
 * three children in the order message, no, yes and stops at the first absent one, throwing with
 * that view's field name.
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

public final class DialogUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDMsg;

  @NonNull
  public final TextView tvDNo;

  @NonNull
  public final TextView tvDYes;

  /**
   * Only reachable from bind, after all three views have been found non-null.
   */
  private DialogUpdateBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDMsg,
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
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, the inflater uses it to build layout params for the root, even
    // though the root is not attached here.
    View root = inflater.inflate(R.layout.dialog_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateBinding bind(@NonNull View rootView) {
    // missingId holds the field name of the view being looked up, reported if it is absent.
    String missingId;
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

      // Reached only when all three lookups succeeded; the root must be a LinearLayout or the cast
      // throws.
      return new DialogUpdateBinding((LinearLayout) rootView, tvDMsg, tvDNo, tvDYes);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
