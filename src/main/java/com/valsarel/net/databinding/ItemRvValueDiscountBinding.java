/*
 * Wraps the item_rv_value_discount layout, a LinearLayout root holding an image and four text
 * views, exposed as final fields. The inflate overloads build the tree from the layout resource
 * and pass its root to bind. bind looks up the five children by id in the order written and
 * reaches the private constructor only when all are present; otherwise it throws with the name of
 * the first one missing.
 */
package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsarel.net.R;

public final class ItemRvValueDiscountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView rvIvImage;

  @NonNull
  public final TextView rvTvDesc;

  @NonNull
  public final TextView rvTvMall;

  @NonNull
  public final TextView rvTvName;

  @NonNull
  public final TextView rvTvPrice;

  /**
   * Only bind calls this, after each view has been checked for null.
   */
  private ItemRvValueDiscountBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView rvIvImage, @NonNull TextView rvTvDesc, @NonNull TextView rvTvMall,
      @NonNull TextView rvTvName, @NonNull TextView rvTvPrice) {
    this.rootView = rootView;
    this.rvIvImage = rvIvImage;
    this.rvTvDesc = rvTvDesc;
    this.rvTvMall = rvTvMall;
    this.rvTvName = rvTvName;
    this.rvTvPrice = rvTvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvValueDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvValueDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params without attaching
    // it; addView then attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_rv_value_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvValueDiscountBinding bind(@NonNull View rootView) {
    // Each view's name is noted before its lookup so a missing one can be reported.
    String missingId;
    // Any null lookup exits this block to the throw. For example, a missing rvTvMall stops the
    // search before rvTvName and rvTvPrice, and the message names rvTvMall.
    missingId: {
      missingId = "rvIvImage";
      // The lookup includes rootView itself, and the result is cast to ImageView, so a view of
      // another class under this id throws ClassCastException.
      ImageView rvIvImage = rootView.findViewById(R.id.rv_iv_image);
      if (rvIvImage == null) {
        break missingId;
      }

      missingId = "rvTvDesc";
      TextView rvTvDesc = rootView.findViewById(R.id.rv_tv_desc);
      if (rvTvDesc == null) {
        break missingId;
      }

      missingId = "rvTvMall";
      TextView rvTvMall = rootView.findViewById(R.id.rv_tv_mall);
      if (rvTvMall == null) {
        break missingId;
      }

      missingId = "rvTvName";
      TextView rvTvName = rootView.findViewById(R.id.rv_tv_name);
      if (rvTvName == null) {
        break missingId;
      }

      missingId = "rvTvPrice";
      TextView rvTvPrice = rootView.findViewById(R.id.rv_tv_price);
      if (rvTvPrice == null) {
        break missingId;
      }

      // The cast needs the passed view to be a LinearLayout, even when all five children were
      // found.
      return new ItemRvValueDiscountBinding((LinearLayout) rootView, rvIvImage, rvTvDesc, rvTvMall,
          rvTvName, rvTvPrice);
    }
    // Only reached through a break, with missingId naming the view that was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
