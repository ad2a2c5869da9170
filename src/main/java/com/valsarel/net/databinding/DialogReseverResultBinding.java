/*
 * Inflates or wraps the dialog_resever_result layout and exposes its close image and three text
 * views. inflate builds the view tree and forwards its root to bind. bind looks each child up by
 * ID in declaration order. It returns a fully populated holder or throws NullPointerException with
 * the field name of the first view that is absent.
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

public final class DialogReseverResultBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivDClose;

  public final TextView tvDClick;

  public final TextView tvDDesc;

  public final TextView tvDTitle;

  private DialogReseverResultBinding(LinearLayout rootView, ImageView ivDClose, TextView tvDClick,
      TextView tvDDesc, TextView tvDTitle) {
    this.rootView = rootView;
    this.ivDClose = ivDClose;
    this.tvDClick = tvDClick;
    this.tvDDesc = tvDDesc;
    this.tvDTitle = tvDTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogReseverResultBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogReseverResultBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation always uses false, so the returned view is the layout root, and any attaching is
    // done by the addView call below. That call requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_resever_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogReseverResultBinding bind(View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingField;
    // Example: if tv_d_desc is absent, ivDClose and tvDClick resolve first, the break fires with
    // "tvDDesc", and tv_d_title is not looked up.
    missingId: {
      missingField = "ivDClose";
      ImageView ivDClose = rootView.findViewById(R.id.iv_d_close);
      if (ivDClose == null) {
        break missingId;
      }

      missingField = "tvDClick";
      TextView tvDClick = rootView.findViewById(R.id.tv_d_click);
      if (tvDClick == null) {
        break missingId;
      }

      missingField = "tvDDesc";
      TextView tvDDesc = rootView.findViewById(R.id.tv_d_desc);
      if (tvDDesc == null) {
        break missingId;
      }

      missingField = "tvDTitle";
      TextView tvDTitle = rootView.findViewById(R.id.tv_d_title);
      if (tvDTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even after every
      // child was found.
      return new DialogReseverResultBinding((LinearLayout) rootView, ivDClose, tvDClick, tvDDesc,
          tvDTitle);
    }
    // Reached only by a break. The text carries the Java field name, not the resource ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingField));
  }
}
