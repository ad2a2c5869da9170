/*
 * Inflates or wraps the dialog_photo layout, whose root is a FrameLayout, and holds four of its
 * text views. inflate creates the view tree and passes its root to bind. bind looks the four views
 * up by ID in order and stops with a NullPointerException at the first one that is absent, naming
 * its field. A returned holder therefore has every public field set.
 */
package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valsarel.net.R;

public final class DialogPhotoBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView dialogPassBtCancel;

  public final TextView dialogPassBtGet;

  public final TextView dialogPassTvDesc;

  public final TextView dialogPassTvTitle;

  private DialogPhotoBinding(FrameLayout rootView, TextView dialogPassBtCancel,
      TextView dialogPassBtGet, TextView dialogPassTvDesc, TextView dialogPassTvTitle) {
    this.rootView = rootView;
    this.dialogPassBtCancel = dialogPassBtCancel;
    this.dialogPassBtGet = dialogPassBtGet;
    this.dialogPassTvDesc = dialogPassTvDesc;
    this.dialogPassTvTitle = dialogPassTvTitle;
  }

  /**
   * Returns the narrower FrameLayout type, so callers can use frame-specific methods without a
   * cast.
   */
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static DialogPhotoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogPhotoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, then added to parent only when attachToParent is true, so the returned
    // root is always the layout root. A null parent is only valid without attaching.
    View root = inflater.inflate(R.layout.dialog_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogPhotoBinding bind(View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingField;
    // missingField always holds the name for the lookup in progress. For example, a missing
    // dialog_pass_bt_get leaves "dialogPassBtGet" for the error.
    missingId: {
      missingField = "dialogPassBtCancel";
      TextView dialogPassBtCancel = rootView.findViewById(R.id.dialog_pass_bt_cancel);
      if (dialogPassBtCancel == null) {
        break missingId;
      }

      missingField = "dialogPassBtGet";
      TextView dialogPassBtGet = rootView.findViewById(R.id.dialog_pass_bt_get);
      if (dialogPassBtGet == null) {
        break missingId;
      }

      missingField = "dialogPassTvDesc";
      // The resource ID contains a capital D, dialog_pass_tv_Desc, and the lookup uses it as
      // written.
      TextView dialogPassTvDesc = rootView.findViewById(R.id.dialog_pass_tv_Desc);
      if (dialogPassTvDesc == null) {
        break missingId;
      }

      missingField = "dialogPassTvTitle";
      TextView dialogPassTvTitle = rootView.findViewById(R.id.dialog_pass_tv_title);
      if (dialogPassTvTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout. A root of any other type makes this cast throw
      // ClassCastException.
      return new DialogPhotoBinding((FrameLayout) rootView, dialogPassBtCancel, dialogPassBtGet,
          dialogPassTvDesc, dialogPassTvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingField));
  }
}
