/*
 * Holds typed references to the views of the item_category_detail_grid_item layout, which has two
 * mirrored sets of image, name, price and count views (one suffixed Left, one Right) plus vC.
 * Either inflate overload creates the layout and passes its root to bind. bind looks up every
 * required view by ID and builds the instance through the private constructor. bind can also be
 * called directly on a view inflated elsewhere, and the finished object only exposes the views it
 * was given.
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

public final class ItemCategoryDetailGridItemBinding implements ViewBinding {
  /**
   * The top-level view of the layout, returned by getRoot; bind casts the view it receives to
   * RelativeLayout, so a root of any other type fails with ClassCastException before an instance
   * exists.
   */
  private final RelativeLayout rootView;

  public final ImageView ivImageLeft;

  public final ImageView ivImageRight;

  public final LinearLayout llLeft;

  public final LinearLayout llRight;

  public final TextView tvCollectNumberLeft;

  public final TextView tvCollectNumberRight;

  public final TextView tvCommentNumberLeft;

  public final TextView tvCommentNumberRight;

  public final TextView tvMallNumberLeft;

  public final TextView tvMallNumberRight;

  public final TextView tvNameLeft;

  public final TextView tvNameRight;

  public final TextView tvPriceLeft;

  public final TextView tvPriceRight;

  public final View vC;

  /**
   * Private so that bind is the only way to build an instance, which means every field refers to a
   * view that was found and is non-null.
   */
  private ItemCategoryDetailGridItemBinding(RelativeLayout rootView, ImageView ivImageLeft,
      ImageView ivImageRight, LinearLayout llLeft, LinearLayout llRight,
      TextView tvCollectNumberLeft, TextView tvCollectNumberRight, TextView tvCommentNumberLeft,
      TextView tvCommentNumberRight, TextView tvMallNumberLeft, TextView tvMallNumberRight,
      TextView tvNameLeft, TextView tvNameRight, TextView tvPriceLeft, TextView tvPriceRight,
      View vC) {
    this.rootView = rootView;
    this.ivImageLeft = ivImageLeft;
    this.ivImageRight = ivImageRight;
    this.llLeft = llLeft;
    this.llRight = llRight;
    this.tvCollectNumberLeft = tvCollectNumberLeft;
    this.tvCollectNumberRight = tvCollectNumberRight;
    this.tvCommentNumberLeft = tvCommentNumberLeft;
    this.tvCommentNumberRight = tvCommentNumberRight;
    this.tvMallNumberLeft = tvMallNumberLeft;
    this.tvMallNumberRight = tvMallNumberRight;
    this.tvNameLeft = tvNameLeft;
    this.tvNameRight = tvNameRight;
    this.tvPriceLeft = tvPriceLeft;
    this.tvPriceRight = tvPriceRight;
    this.vC = vC;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no parent-derived layout params and is not attached anywhere.
   */
  public static ItemCategoryDetailGridItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemCategoryDetailGridItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false and attached by hand below, so bind
    // always receives the layout's own root rather than the parent; the parent is still passed so
    // its layout params apply to the root.
    View root = inflater.inflate(R.layout.item_category_detail_grid_item, parent, false);
    // Passing true together with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the required IDs, such as a row inflated by a list
   * adapter; it inflates nothing itself.
   */
  public static ItemCategoryDetailGridItemBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    String missingId;
    // Each lookup first stores its field name in missingId and breaks out of this labeled block on
    // a null result, so the throw after the block knows which view was absent; lookups run in
    // field order and only the first missing one is reported.
    missingId: {
      missingId = "ivImageLeft";
      ImageView ivImageLeft = rootView.findViewById(R.id.iv_image_left);
      if (ivImageLeft == null) {
        break missingId;
      }

      missingId = "ivImageRight";
      ImageView ivImageRight = rootView.findViewById(R.id.iv_image_right);
      if (ivImageRight == null) {
        break missingId;
      }

      missingId = "llLeft";
      LinearLayout llLeft = rootView.findViewById(R.id.ll_left);
      if (llLeft == null) {
        break missingId;
      }

      missingId = "llRight";
      LinearLayout llRight = rootView.findViewById(R.id.ll_right);
      if (llRight == null) {
        break missingId;
      }

      missingId = "tvCollectNumberLeft";
      TextView tvCollectNumberLeft = rootView.findViewById(R.id.tv_collect_number_left);
      if (tvCollectNumberLeft == null) {
        break missingId;
      }

      missingId = "tvCollectNumberRight";
      TextView tvCollectNumberRight = rootView.findViewById(R.id.tv_collect_number_right);
      if (tvCollectNumberRight == null) {
        break missingId;
      }

      missingId = "tvCommentNumberLeft";
      TextView tvCommentNumberLeft = rootView.findViewById(R.id.tv_comment_number_left);
      if (tvCommentNumberLeft == null) {
        break missingId;
      }

      missingId = "tvCommentNumberRight";
      TextView tvCommentNumberRight = rootView.findViewById(R.id.tv_comment_number_right);
      if (tvCommentNumberRight == null) {
        break missingId;
      }

      missingId = "tvMallNumberLeft";
      TextView tvMallNumberLeft = rootView.findViewById(R.id.tv_mall_number_left);
      if (tvMallNumberLeft == null) {
        break missingId;
      }

      missingId = "tvMallNumberRight";
      TextView tvMallNumberRight = rootView.findViewById(R.id.tv_mall_number_right);
      if (tvMallNumberRight == null) {
        break missingId;
      }

      missingId = "tvNameLeft";
      TextView tvNameLeft = rootView.findViewById(R.id.tv_name_left);
      if (tvNameLeft == null) {
        break missingId;
      }

      missingId = "tvNameRight";
      TextView tvNameRight = rootView.findViewById(R.id.tv_name_right);
      if (tvNameRight == null) {
        break missingId;
      }

      missingId = "tvPriceLeft";
      TextView tvPriceLeft = rootView.findViewById(R.id.tv_price_left);
      if (tvPriceLeft == null) {
        break missingId;
      }

      missingId = "tvPriceRight";
      TextView tvPriceRight = rootView.findViewById(R.id.tv_price_right);
      if (tvPriceRight == null) {
        break missingId;
      }

      missingId = "vC";
      View vC = rootView.findViewById(R.id.v_c);
      if (vC == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned a view.
      return new ItemCategoryDetailGridItemBinding((RelativeLayout) rootView, ivImageLeft,
          ivImageRight, llLeft, llRight, tvCollectNumberLeft, tvCollectNumberRight,
          tvCommentNumberLeft, tvCommentNumberRight, tvMallNumberLeft, tvMallNumberRight,
          tvNameLeft, tvNameRight, tvPriceLeft, tvPriceRight, vC);
    }
    // The message names the Java field, not the resource: if tv_price_left is absent, it reads
    // Missing required view with ID: tvPriceLeft.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
