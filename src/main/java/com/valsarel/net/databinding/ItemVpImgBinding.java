/*
 * Binds the item_vp_img layout, a root RelativeLayout containing one required ImageView. inflate
 * creates the tree and bind finds the image by ID, throwing if it is absent.
 */
package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsarel.net.R;

public final class ItemVpImgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iv;

  private ItemVpImgBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iv) {
    this.rootView = rootView;
    this.iv = iv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVpImgBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container LayoutParams and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVpImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is read only for LayoutParams; attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_vp_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVpImgBinding bind(@NonNull View rootView) {
    // Only one view is required, so a direct throw replaces the labeled-block pattern used for
    // bindings with several views.
    ImageView iv = rootView.findViewById(R.id.iv);
    if (iv == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("iv"));
    }

    // Throws ClassCastException if the root is not a RelativeLayout.
    return new ItemVpImgBinding((RelativeLayout) rootView, iv);
  }
}
