/*
 * Binds the item_category_search_list_item layout, which has the same nine child views and IDs as
 * the detail list row but a LinearLayout root. The inflate overloads create the layout and
 * delegate to bind. bind resolves each child by ID, stops at the first missing one, and otherwise
 * builds an immutable binding through the private constructor.
 */
package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valsarel.net.R;

public final class ItemCategorySearchListItemBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so a RelativeLayout root such as the detail list row's
   * would throw ClassCastException here.
   */
  private final LinearLayout rootView;

  public final ImageView imageZ;

  public final LinearLayout itemGroup;

  public final ImageView ivCover;

  public final LinearLayout mallPrise;

  public final TextView tvCollectNumber;

  public final TextView tvCommentNumber;

  public final TextView tvMallNumber;

  public final TextView tvName;

  public final TextView tvPrice;

  /**
   * Only bind reaches this, with every argument already checked for null.
   */
  private ItemCategorySearchListItemBinding(LinearLayout rootView, ImageView imageZ,
      LinearLayout itemGroup, ImageView ivCover, LinearLayout mallPrise, TextView tvCollectNumber,
      TextView tvCommentNumber, TextView tvMallNumber, TextView tvName, TextView tvPrice) {
    this.rootView = rootView;
    this.imageZ = imageZ;
    this.itemGroup = itemGroup;
    this.ivCover = ivCover;
    this.mallPrise = mallPrise;
    this.tvCollectNumber = tvCollectNumber;
    this.tvCommentNumber = tvCommentNumber;
    this.tvMallNumber = tvMallNumber;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemCategorySearchListItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemCategorySearchListItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated unattached so bind receives the row, not the parent; with
    // attachToParent true a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.item_category_search_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemCategorySearchListItemBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    String missingId;
    // On each null lookup control leaves this block with missingId already naming that field;
    // views are checked in field order, so only the first gap is reported.
    missingId: {
      missingId = "imageZ";
      ImageView imageZ = rootView.findViewById(R.id.image_z);
      if (imageZ == null) {
        break missingId;
      }

      missingId = "itemGroup";
      LinearLayout itemGroup = rootView.findViewById(R.id.item_group);
      if (itemGroup == null) {
        break missingId;
      }

      missingId = "ivCover";
      ImageView ivCover = rootView.findViewById(R.id.iv_cover);
      if (ivCover == null) {
        break missingId;
      }

      missingId = "mallPrise";
      LinearLayout mallPrise = rootView.findViewById(R.id.mall_prise);
      if (mallPrise == null) {
        break missingId;
      }

      missingId = "tvCollectNumber";
      TextView tvCollectNumber = rootView.findViewById(R.id.tv_collect_number);
      if (tvCollectNumber == null) {
        break missingId;
      }

      missingId = "tvCommentNumber";
      TextView tvCommentNumber = rootView.findViewById(R.id.tv_comment_number);
      if (tvCommentNumber == null) {
        break missingId;
      }

      missingId = "tvMallNumber";
      TextView tvMallNumber = rootView.findViewById(R.id.tv_mall_number);
      if (tvMallNumber == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      missingId = "tvPrice";
      TextView tvPrice = rootView.findViewById(R.id.tv_price);
      if (tvPrice == null) {
        break missingId;
      }

      // Runs only after all nine views were found.
      return new ItemCategorySearchListItemBinding((LinearLayout) rootView, imageZ, itemGroup,
          ivCover, mallPrise, tvCollectNumber, tvCommentNumber, tvMallNumber, tvName, tvPrice);
    }
    // For example, a layout lacking tv_comment_number yields a message ending in tvCommentNumber.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
