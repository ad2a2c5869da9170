/*
 * Binds the vp_img layout, exposing its single ImageView as vIv next to the LinearLayout root. The
 * one-argument inflate delegates with a null parent and no attachment; bind then fails with a
 * NullPointerException naming vIv if that ID is absent.
 */
package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valsarel.net.R;

/**
 * 图片 绑定
 */
public final class VpImgBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView vIv;

  private VpImgBinding(LinearLayout rootView, ImageView vIv) {
    this.rootView = rootView;
    this.vIv = vIv;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static VpImgBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static VpImgBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.vp_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VpImgBinding bind(View rootView) {
    String missingId;
    missingId: {
      missingId = "vIv";
      ImageView vIv = rootView.findViewById(R.id.v_iv);
      if (vIv == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is given a tree whose top view is not a
      // LinearLayout.
      return new VpImgBinding((LinearLayout) rootView, vIv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
