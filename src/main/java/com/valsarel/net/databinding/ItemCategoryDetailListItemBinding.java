/*
 * Binds the item_category_detail_list_item layout, a single product row with cover image, name,
 * price and count text views, and exposes each one as a public final field. The inflate overloads
 * create the layout and delegate to bind. bind finds each view by ID, fails on the first one
 * missing, and otherwise passes them all to the private constructor. Instances are immutable once
 * built.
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

public final class ItemCategoryDetailListItemBinding implements ViewBinding {
  /**
   * Root of the row; bind casts its argument to RelativeLayout, so a differently typed root throws
   * ClassCastException.
   */
  private final RelativeLayout rootView;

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
   * Only bind calls this, after confirming each of the nine child views is non-null.
   */
  private ItemCategoryDetailListItemBinding(RelativeLayout rootView, ImageView imageZ,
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
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemCategoryDetailListItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemCategoryDetailListItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the row itself; passing the
    // parent still lets its layout params be applied.
    View root = inflater.inflate(R.layout.item_category_detail_list_item, parent, false);
    // A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on an already inflated row, which is how a list adapter would reuse a recycled view.
   */
  public static ItemCategoryDetailListItemBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    String missingId;
    // missingId always holds the name of the lookup in progress, so breaking out of this block on
    // a null result leaves the throw below with the right name; order follows the fields, and only
    // the first absent view is named.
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

      // Reached only when all nine lookups succeeded.
      return new ItemCategoryDetailListItemBinding((RelativeLayout) rootView, imageZ, itemGroup,
          ivCover, mallPrise, tvCollectNumber, tvCommentNumber, tvMallNumber, tvName, tvPrice);
    }
    // For example, if mall_prise is not in the layout, the lookup loop stops there and the message
    // ends in mallPrise, the field name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
