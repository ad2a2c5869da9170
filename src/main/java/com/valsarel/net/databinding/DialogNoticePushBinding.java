/*
 * Inflates or wraps the dialog_notice_push layout and exposes its settings button and close image.
 * inflate produces the view tree and bind turns it into the holder. bind looks both views up by
 * ID, in declaration order, and reports the first missing one by field name in a
 * NullPointerException.
 */
package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valsarel.net.R;

public final class DialogNoticePushBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btDToSetting;

  public final ImageView ivDClose;

  private DialogNoticePushBinding(LinearLayout rootView, Button btDToSetting, ImageView ivDClose) {
    this.rootView = rootView;
    this.btDToSetting = btDToSetting;
    this.ivDClose = ivDClose;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogNoticePushBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogNoticePushBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflated unattached, then added to parent only when attachToParent is true. A null
    // parent is fine for the two-argument path but not when attaching.
    View root = inflater.inflate(R.layout.dialog_notice_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogNoticePushBinding bind(View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingField;
    // Example: a layout holding iv_d_close but not bt_d_to_setting breaks on the first check with
    // "btDToSetting". ivDClose is then never resolved.
    missingId: {
      missingField = "btDToSetting";
      Button btDToSetting = rootView.findViewById(R.id.bt_d_to_setting);
      if (btDToSetting == null) {
        break missingId;
      }

      missingField = "ivDClose";
      ImageView ivDClose = rootView.findViewById(R.id.iv_d_close);
      if (ivDClose == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast. Otherwise ClassCastException is thrown even
      // though both children were found.
      return new DialogNoticePushBinding((LinearLayout) rootView, btDToSetting, ivDClose);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingField));
  }
}
