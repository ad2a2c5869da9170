/*
 * Gives typed, final references to the LinearLayout root and twenty child views of the
 * ui_edit_photo layout. The inflate overloads build the layout and pass its root to bind; bind may
 * also take a root inflated elsewhere. bind runs twenty ID lookups in a fixed order and stops at
 * the first one that returns null, throwing a NullPointerException that names it. Otherwise it
 * passes every view, in the same order, to the private constructor, and callers then read the
 * public fields directly.
 */
package com.valsarel.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.valsarel.net.R;

public final class UiEditPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView fIv;

  /**
   * fV, lV and llV are typed as plain View, so whatever class the layout uses for these IDs is
   * accepted; only their absence makes bind fail.
   */
  @NonNull
  public final View fV;

  @NonNull
  public final FrameLayout flEdit;

  @NonNull
  public final FrameLayout flH;

  @NonNull
  public final FrameLayout flH1;

  @NonNull
  public final ImageView iv11;

  @NonNull
  public final ImageView iv34;

  @NonNull
  public final ImageView ivExit;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRotation;

  @NonNull
  public final ImageView ivSure;

  @NonNull
  public final View lV;

  @NonNull
  public final View llV;

  @NonNull
  public final TextView tvChangeSize;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvReduction;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvRotation;

  @NonNull
  public final ViewPager vp;

  /**
   * Takes the twenty children in the same order bind passes them; adding a view means changing the
   * field, this parameter list, the assignments and the bind call together.
   */
  private UiEditPhotoBinding(@NonNull LinearLayout rootView, @NonNull ImageView fIv,
      @NonNull View fV, @NonNull FrameLayout flEdit, @NonNull FrameLayout flH,
      @NonNull FrameLayout flH1, @NonNull ImageView iv11, @NonNull ImageView iv34,
      @NonNull ImageView ivExit, @NonNull ImageView ivLeft, @NonNull ImageView ivRotation,
      @NonNull ImageView ivSure, @NonNull View lV, @NonNull View llV, @NonNull TextView tvChangeSize,
      @NonNull TextView tvDesc, @NonNull TextView tvEdit, @NonNull TextView tvReduction,
      @NonNull TextView tvRight, @NonNull TextView tvRotation, @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.fIv = fIv;
    this.fV = fV;
    this.flEdit = flEdit;
    this.flH = flH;
    this.flH1 = flH1;
    this.iv11 = iv11;
    this.iv34 = iv34;
    this.ivExit = ivExit;
    this.ivLeft = ivLeft;
    this.ivRotation = ivRotation;
    this.ivSure = ivSure;
    this.lV = lV;
    this.llV = llV;
    this.tvChangeSize = tvChangeSize;
    this.tvDesc = tvDesc;
    this.tvEdit = tvEdit;
    this.tvReduction = tvReduction;
    this.tvRight = tvRight;
    this.tvRotation = tvRotation;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Always the same object bind received, narrowed to LinearLayout.
    return rootView;
  }

  @NonNull
  public static UiEditPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root is returned unattached, and the caller must add it to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiEditPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false; passing parent still lets LayoutInflater derive layout
    // params for the root from it.
    View root = inflater.inflate(R.layout.ui_edit_photo, parent, false);
    // The attach happens before bind, so a missing child still throws after the root has been
    // added to parent; parent must be non-null on this path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiEditPhotoBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported by name.
    String missingId;
    // Every local declared in this block is visible only inside it, and the return at its end is
    // reached only after all twenty lookups found a view.
    missingId: {
      missingId = "fIv";
      ImageView fIv = rootView.findViewById(R.id.f_iv);
      if (fIv == null) {
        break missingId;
      }

      missingId = "fV";
      View fV = rootView.findViewById(R.id.f_v);
      if (fV == null) {
        break missingId;
      }

      missingId = "flEdit";
      FrameLayout flEdit = rootView.findViewById(R.id.fl_edit);
      if (flEdit == null) {
        break missingId;
      }

      missingId = "flH";
      FrameLayout flH = rootView.findViewById(R.id.fl_h);
      if (flH == null) {
        break missingId;
      }

      missingId = "flH1";
      FrameLayout flH1 = rootView.findViewById(R.id.fl_h1);
      if (flH1 == null) {
        break missingId;
      }

      missingId = "iv11";
      ImageView iv11 = rootView.findViewById(R.id.iv_11);
      if (iv11 == null) {
        break missingId;
      }

      missingId = "iv34";
      ImageView iv34 = rootView.findViewById(R.id.iv_34);
      if (iv34 == null) {
        break missingId;
      }

      missingId = "ivExit";
      ImageView ivExit = rootView.findViewById(R.id.iv_exit);
      if (ivExit == null) {
        break missingId;
      }

      missingId = "ivLeft";
      ImageView ivLeft = rootView.findViewById(R.id.iv_left);
      if (ivLeft == null) {
        break missingId;
      }

      missingId = "ivRotation";
      ImageView ivRotation = rootView.findViewById(R.id.iv_rotation);
      if (ivRotation == null) {
        break missingId;
      }

      missingId = "ivSure";
      ImageView ivSure = rootView.findViewById(R.id.iv_sure);
      if (ivSure == null) {
        break missingId;
      }

      missingId = "lV";
      View lV = rootView.findViewById(R.id.l_v);
      if (lV == null) {
        break missingId;
      }

      missingId = "llV";
      View llV = rootView.findViewById(R.id.ll_v);
      if (llV == null) {
        break missingId;
      }

      missingId = "tvChangeSize";
      TextView tvChangeSize = rootView.findViewById(R.id.tv_change_size);
      if (tvChangeSize == null) {
        break missingId;
      }

      missingId = "tvDesc";
      TextView tvDesc = rootView.findViewById(R.id.tv_desc);
      if (tvDesc == null) {
        break missingId;
      }

      missingId = "tvEdit";
      TextView tvEdit = rootView.findViewById(R.id.tv_edit);
      if (tvEdit == null) {
        break missingId;
      }

      missingId = "tvReduction";
      TextView tvReduction = rootView.findViewById(R.id.tv_reduction);
      if (tvReduction == null) {
        break missingId;
      }

      missingId = "tvRight";
      TextView tvRight = rootView.findViewById(R.id.tv_right);
      if (tvRight == null) {
        break missingId;
      }

      missingId = "tvRotation";
      TextView tvRotation = rootView.findViewById(R.id.tv_rotation);
      if (tvRotation == null) {
        break missingId;
      }

      missingId = "vp";
      // Last lookup: if every earlier view exists but vp does not, missingId is vp and the message
      // reads Missing required view with ID: vp.
      ViewPager vp = rootView.findViewById(R.id.vp);
      if (vp == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. It runs only after all lookups succeed,
      // so a root of the wrong class that also lacks a child reports the missing child first.
      return new UiEditPhotoBinding((LinearLayout) rootView, fIv, fV, flEdit, flH, flH1, iv11,
          iv34, ivExit, ivLeft, ivRotation, ivSure, lV, llV, tvChangeSize, tvDesc, tvEdit,
          tvReduction, tvRight, tvRotation, vp);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
