/*
 * Inflates or wraps the dialog_pay_select layout and holds its three icons and three linear rows.
 * inflate builds the view tree from the layout resource, optionally attaches it, and hands it to
 * bind. bind looks up every view by ID in a fixed sequence. It returns a holder whose six fields
 * are all non-null, or throws NullPointerException naming the first absent one.
 */
package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valsarel.net.R;

public final class DialogPaySelectBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivAli;

  public final ImageView ivClose;

  public final ImageView ivWeixing;

  public final LinearLayout llAli;

  public final LinearLayout llPayWayS;

  public final LinearLayout llWx;

  private DialogPaySelectBinding(LinearLayout rootView, ImageView ivAli, ImageView ivClose,
      ImageView ivWeixing, LinearLayout llAli, LinearLayout llPayWayS, LinearLayout llWx) {
    this.rootView = rootView;
    this.ivAli = ivAli;
    this.ivClose = ivClose;
    this.ivWeixing = ivWeixing;
    this.llAli = llAli;
    this.llPayWayS = llPayWayS;
    this.llWx = llWx;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false). The view is created detached, with no parent to
   * build its layout parameters from.
   */
  public static DialogPaySelectBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogPaySelectBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Parent is used only for layout parameters here. Attaching is left to addView below, so
    // attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.dialog_pay_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogPaySelectBinding bind(View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingField;
    // Example: if ll_ali and ll_wx are both absent, the first three lookups pass, the break fires
    // at ll_ali with "llAli", and ll_wx is never checked.
    missingId: {
      missingField = "ivAli";
      ImageView ivAli = rootView.findViewById(R.id.iv_ali);
      if (ivAli == null) {
        break missingId;
      }

      missingField = "ivClose";
      ImageView ivClose = rootView.findViewById(R.id.iv_close);
      if (ivClose == null) {
        break missingId;
      }

      missingField = "ivWeixing";
      ImageView ivWeixing = rootView.findViewById(R.id.iv_weixing);
      if (ivWeixing == null) {
        break missingId;
      }

      missingField = "llAli";
      LinearLayout llAli = rootView.findViewById(R.id.ll_ali);
      if (llAli == null) {
        break missingId;
      }

      missingField = "llPayWayS";
      LinearLayout llPayWayS = rootView.findViewById(R.id.ll_pay_way_s);
      if (llPayWayS == null) {
        break missingId;
      }

      missingField = "llWx";
      LinearLayout llWx = rootView.findViewById(R.id.ll_wx);
      if (llWx == null) {
        break missingId;
      }

      // Cast requires the root to be a LinearLayout. Otherwise ClassCastException is thrown after
      // all lookups have passed.
      return new DialogPaySelectBinding((LinearLayout) rootView, ivAli, ivClose, ivWeixing, llAli,
          llPayWayS, llWx);
    }
    // Only a break reaches here. The message names the field, for example "Missing required view
    // with ID: llPayWayS".
    throw new NullPointerException("Missing required view with ID: ".concat(missingField));
  }
}
