/*
 * Inflates or wraps the dialog_first_apply layout and keeps direct references to three of its
 * child views, so callers read public fields instead of calling findViewById. Both inflate
 * overloads end in bind, which looks each view up once by ID. bind either returns a holder with
 * every field filled, or throws naming the first view it could not find.
 */
package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valsarel.net.R;

public final class DialogFirstApplyBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivDClose;

  public final TextView tvDClose;

  public final TextView tvDDesc;

  private DialogFirstApplyBinding(LinearLayout rootView, ImageView ivDClose, TextView tvDClose,
      TextView tvDDesc) {
    this.rootView = rootView;
    this.ivDClose = ivDClose;
    this.tvDClose = tvDClose;
    this.tvDDesc = tvDDesc;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogFirstApplyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogFirstApplyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed so layout parameters are built for it, but the attach flag is always
    // false so attaching happens only in the step below. When attachToParent is true, parent must
    // not be null or addView fails.
    View root = inflater.inflate(R.layout.dialog_first_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogFirstApplyBinding bind(View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingField;
    // Any break jumps past the return to the throw below, so the only way out with a result is
    // after all three lookups succeed.
    missingId: {
      missingField = "ivDClose";
      ImageView ivDClose = rootView.findViewById(R.id.iv_d_close);
      if (ivDClose == null) {
        break missingId;
      }

      missingField = "tvDClose";
      TextView tvDClose = rootView.findViewById(R.id.tv_d_close);
      if (tvDClose == null) {
        break missingId;
      }

      missingField = "tvDDesc";
      TextView tvDDesc = rootView.findViewById(R.id.tv_d_desc);
      if (tvDDesc == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout. Any other root type makes this cast throw
      // ClassCastException rather than the missing-view error.
      return new DialogFirstApplyBinding((LinearLayout) rootView, ivDClose, tvDClose, tvDDesc);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingField));
  }
}
