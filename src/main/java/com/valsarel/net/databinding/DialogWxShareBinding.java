/*
 * Binds the dialog_wx_share layout: a checkbox, a photo image, three LinearLayout rows for copy,
 * save and share, and a cancel text, all under a LinearLayout root. Callers inflate through either
 * overload or pass an existing root to bind. bind checks the six views in declaration order and
 * fails on the first one that is absent.
 */
package com.valsarel.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.valsarel.net.R;

public final class DialogWxShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox dCb;

  @NonNull
  public final ImageView dIvPhoto;

  @NonNull
  public final LinearLayout dLlCopy;

  @NonNull
  public final LinearLayout dLlSave;

  @NonNull
  public final LinearLayout dLlShare;

  @NonNull
  public final TextView dTvCancel;

  private DialogWxShareBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox dCb, @NonNull ImageView dIvPhoto,
      @NonNull LinearLayout dLlCopy, @NonNull LinearLayout dLlSave,
      @NonNull LinearLayout dLlShare, @NonNull TextView dTvCancel) {
    this.rootView = rootView;
    this.dCb = dCb;
    this.dIvPhoto = dIvPhoto;
    this.dLlCopy = dLlCopy;
    this.dLlSave = dLlSave;
    this.dLlShare = dLlShare;
    this.dTvCancel = dTvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWxShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent; the result is detached, and its root gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWxShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_wx_share, parent, false);
    // The inflater never attaches; this branch does, so attachToParent true requires a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWxShareBinding bind(@NonNull View rootView) {
    // missingId holds the field name of the view being looked up, reported if it is absent.
    String missingId;
    missingId: {
      missingId = "dCb";
      // findViewById is generic, so each local's declared type acts as a cast; a d_cb view that is
      // not an AppCompatCheckBox throws ClassCastException here instead of giving null.
      AppCompatCheckBox dCb = rootView.findViewById(R.id.d_cb);
      if (dCb == null) {
        break missingId;
      }

      missingId = "dIvPhoto";
      ImageView dIvPhoto = rootView.findViewById(R.id.d_iv_photo);
      if (dIvPhoto == null) {
        break missingId;
      }

      missingId = "dLlCopy";
      LinearLayout dLlCopy = rootView.findViewById(R.id.d_ll_copy);
      if (dLlCopy == null) {
        break missingId;
      }

      missingId = "dLlSave";
      LinearLayout dLlSave = rootView.findViewById(R.id.d_ll_save);
      if (dLlSave == null) {
        break missingId;
      }

      missingId = "dLlShare";
      LinearLayout dLlShare = rootView.findViewById(R.id.d_ll_share);
      if (dLlShare == null) {
        break missingId;
      }

      missingId = "dTvCancel";
      TextView dTvCancel = rootView.findViewById(R.id.d_tv_cancel);
      if (dTvCancel == null) {
        break missingId;
      }

      // All six views are non-null at this point; the root cast needs a LinearLayout.
      return new DialogWxShareBinding((LinearLayout) rootView, dCb, dIvPhoto, dLlCopy, dLlSave,
          dLlShare, dTvCancel);
    }
    // Only reached by a break; e.g. a layout lacking d_ll_save yields "Missing required view with
    // ID: dLlSave".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
