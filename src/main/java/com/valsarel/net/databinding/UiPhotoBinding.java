/*
 * Binds the ui_photo layout, whose LinearLayout root contains a SurfaceView, a FrameLayout, four
 * image views, a text view and two views typed only as View. inflate builds the view tree, and
 * bind resolves nine children by ID in a fixed order. bind throws on the first child that is
 * absent; otherwise the private constructor stores every child in a final field.
 */
package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsarel.net.R;

public final class UiPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View fV;

  @NonNull
  public final FrameLayout fl;

  @NonNull
  public final ImageView ivChangeSize;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivTakePhoto;

  @NonNull
  public final SurfaceView sv;

  @NonNull
  public final TextView tvToPhoto;

  @NonNull
  public final View v;

  /**
   * Takes the nine children already verified by bind and keeps them unchanged.
   */
  private UiPhotoBinding(@NonNull LinearLayout rootView, @NonNull View fV, @NonNull FrameLayout fl,
      @NonNull ImageView ivChangeSize, @NonNull ImageView ivLeft, @NonNull ImageView ivRight,
      @NonNull ImageView ivTakePhoto, @NonNull SurfaceView sv, @NonNull TextView tvToPhoto,
      @NonNull View v) {
    this.rootView = rootView;
    this.fV = fV;
    this.fl = fl;
    this.ivChangeSize = ivChangeSize;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.ivTakePhoto = ivTakePhoto;
    this.sv = sv;
    this.tvToPhoto = tvToPhoto;
    this.v = v;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root receives no LayoutParams from its layout_* attributes and is not
   * attached.
   */
  @NonNull
  public static UiPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false so that bind gets the layout's root, not the parent. Attaching is a
   * separate addView that needs a non-null parent.
   */
  @NonNull
  public static UiPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups declared as plain View accept any view class at their IDs. Every other lookup throws
   * ClassCastException when the view found there has a different class.
   */
  @NonNull
  public static UiPhotoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its field name.
    int id;
    String missingName;
    missingId: {
      id = R.id.f_v;
      missingName = "fV";
      View fV = rootView.findViewById(id);
      if (fV == null) {
        break missingId;
      }

      id = R.id.fl;
      missingName = "fl";
      FrameLayout fl = rootView.findViewById(id);
      if (fl == null) {
        break missingId;
      }

      id = R.id.iv_change_size;
      missingName = "ivChangeSize";
      ImageView ivChangeSize = rootView.findViewById(id);
      if (ivChangeSize == null) {
        break missingId;
      }

      id = R.id.iv_left;
      missingName = "ivLeft";
      ImageView ivLeft = rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      missingName = "ivRight";
      ImageView ivRight = rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_take_photo;
      missingName = "ivTakePhoto";
      ImageView ivTakePhoto = rootView.findViewById(id);
      if (ivTakePhoto == null) {
        break missingId;
      }

      id = R.id.sv;
      missingName = "sv";
      SurfaceView sv = rootView.findViewById(id);
      if (sv == null) {
        break missingId;
      }

      id = R.id.tv_to_photo;
      missingName = "tvToPhoto";
      TextView tvToPhoto = rootView.findViewById(id);
      if (tvToPhoto == null) {
        break missingId;
      }

      id = R.id.v;
      missingName = "v";
      View v = rootView.findViewById(id);
      if (v == null) {
        break missingId;
      }

      // All nine lookups succeeded. A root that is not a LinearLayout fails at this cast.
      return new UiPhotoBinding((LinearLayout) rootView, fV, fl, ivChangeSize, ivLeft, ivRight,
          ivTakePhoto, sv, tvToPhoto, v);
    }
    // For example, if the take-photo image view is missing, the message ends in ivTakePhoto.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
