/*
 * Binds the item_coupon_try layout. bind finds its six required children by id and stores them,
 * with the LinearLayout top view, in final fields; the inflate methods build the tree first and
 * then defer to bind. Any absent child ends bind with a NullPointerException naming that child's
 * field.
 */
package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valsarel.net.R;

public final class ItemCouponTryBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView iIvCover;

  public final ImageView iIvRight;

  public final LinearLayout iLl;

  public final TextView iTvTitle;

  public final ImageView imageZ;

  /**
   * rlImage is the only RelativeLayout here; a view with id rl_image of another type makes the
   * typed assignment in bind throw ClassCastException.
   */
  public final RelativeLayout rlImage;

  private ItemCouponTryBinding(LinearLayout rootView, ImageView iIvCover, ImageView iIvRight,
      LinearLayout iLl, TextView iTvTitle, ImageView imageZ, RelativeLayout rlImage) {
    this.rootView = rootView;
    this.iIvCover = iIvCover;
    this.iIvRight = iIvRight;
    this.iLl = iLl;
    this.iTvTitle = iTvTitle;
    this.imageZ = imageZ;
    this.rlImage = rlImage;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attach; the caller must add getRoot() to a container itself.
   */
  public static ItemCouponTryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemCouponTryBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_coupon_try, parent, false);
    // parent.addView runs before bind, so a tree that then fails bind may already be attached to
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemCouponTryBinding bind(View rootView) {
    // Leaves the block with the name of the first view that is not found.
    int id;
    String missingView;
    missingId: {
      id = R.id.i_iv_cover;
      missingView = "iIvCover";
      ImageView iIvCover = rootView.findViewById(id);
      if (iIvCover == null) {
        break missingId;
      }

      id = R.id.i_iv_right;
      missingView = "iIvRight";
      ImageView iIvRight = rootView.findViewById(id);
      if (iIvRight == null) {
        break missingId;
      }

      id = R.id.i_ll;
      missingView = "iLl";
      LinearLayout iLl = rootView.findViewById(id);
      if (iLl == null) {
        break missingId;
      }

      id = R.id.i_tv_title;
      missingView = "iTvTitle";
      TextView iTvTitle = rootView.findViewById(id);
      if (iTvTitle == null) {
        break missingId;
      }

      // imageZ is looked up after iTvTitle and before rlImage; if both imageZ and rlImage are
      // missing, only imageZ is reported.
      id = R.id.image_z;
      missingView = "imageZ";
      ImageView imageZ = rootView.findViewById(id);
      if (imageZ == null) {
        break missingId;
      }

      id = R.id.rl_image;
      missingView = "rlImage";
      RelativeLayout rlImage = rootView.findViewById(id);
      if (rlImage == null) {
        break missingId;
      }

      // The LinearLayout cast of the top view happens only here, after all six lookups have
      // passed.
      return new ItemCouponTryBinding((LinearLayout) rootView, iIvCover, iIvRight, iLl, iTvTitle,
          imageZ, rlImage);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
