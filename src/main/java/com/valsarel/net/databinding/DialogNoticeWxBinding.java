/*
 * Inflates or wraps the dialog_notice_wx layout and keeps references to its image, two linear
 * containers and three text views. inflate creates the view tree and passes the root to bind. bind
 * looks up the six children by ID in a fixed order, and the order decides which name is reported
 * when several are missing. A holder is only built once all six are found, so every public field
 * is non-null.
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

public final class DialogNoticeWxBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView dIv;

  public final LinearLayout dLl;

  public final TextView dTv;

  public final LinearLayout rlDLl;

  public final TextView rlDTv;

  public final TextView rlDTv3;

  private DialogNoticeWxBinding(LinearLayout rootView, ImageView dIv, LinearLayout dLl,
      TextView dTv, LinearLayout rlDLl, TextView rlDTv, TextView rlDTv3) {
    this.rootView = rootView;
    this.dIv = dIv;
    this.dLl = dLl;
    this.dTv = dTv;
    this.rlDLl = rlDLl;
    this.rlDTv = rlDTv;
    this.rlDTv3 = rlDTv3;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogNoticeWxBinding inflate(LayoutInflater inflater) {
    // Uses no parent and no attaching, so the caller decides later where the root goes.
    return inflate(inflater, null, false);
  }

  public static DialogNoticeWxBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The false flag keeps inflate returning the layout root itself. Attaching happens in the
    // explicit addView step only when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_notice_wx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogNoticeWxBinding bind(View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingField;
    // Each lookup first records the field name it is about to resolve. A break therefore reports
    // the view that was just found missing, never a later one.
    missingId: {
      missingField = "dIv";
      ImageView dIv = rootView.findViewById(R.id.d_iv);
      if (dIv == null) {
        break missingId;
      }

      missingField = "dLl";
      LinearLayout dLl = rootView.findViewById(R.id.d_ll);
      if (dLl == null) {
        break missingId;
      }

      missingField = "dTv";
      TextView dTv = rootView.findViewById(R.id.d_tv);
      if (dTv == null) {
        break missingId;
      }

      missingField = "rlDLl";
      LinearLayout rlDLl = rootView.findViewById(R.id.rl_d_ll);
      if (rlDLl == null) {
        break missingId;
      }

      missingField = "rlDTv";
      TextView rlDTv = rootView.findViewById(R.id.rl_d_tv);
      if (rlDTv == null) {
        break missingId;
      }

      // The field name and the resource ID differ in form, rlDTv3 against rl_d_tv_3. The error
      // message uses the field name.
      missingField = "rlDTv3";
      TextView rlDTv3 = rootView.findViewById(R.id.rl_d_tv_3);
      if (rlDTv3 == null) {
        break missingId;
      }

      // The root has to be a LinearLayout. Any other root type fails this cast with
      // ClassCastException.
      return new DialogNoticeWxBinding((LinearLayout) rootView, dIv, dLl, dTv, rlDLl, rlDTv,
          rlDTv3);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingField));
  }
}
