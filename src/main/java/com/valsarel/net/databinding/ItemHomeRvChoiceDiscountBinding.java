/*
 * Binds the children of the item_home_rv_choice_discount layout to typed fields, so callers reach
 * them without repeated lookups. The inflate overloads create the layout and hand its root to
 * bind, which can also be called on an already inflated view. bind looks up fourteen child views
 * in a fixed order and returns a new instance only if all are present. Otherwise it throws a
 * NullPointerException naming the first absent field.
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

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valsarel.net.R;

public final class ItemHomeRvChoiceDiscountBinding implements ViewBinding {
  /**
   * Same view bind received, cast to ConstraintLayout, and returned by getRoot.
   */
  private final ConstraintLayout rootView;

  /**
   * Every public field is non-null after bind succeeds and is never reassigned.
   */
  public final ConstraintLayout content;

  public final ImageView imageDiscount;

  public final ImageView imageZ;

  public final ImageView ivState;

  public final LinearLayout llState;

  public final LinearLayout llVideo;

  public final RelativeLayout rlImage;

  public final RelativeLayout rlLeft;

  public final TextView textDiscount;

  public final TextView textDiscountTitle;

  public final TextView textMall;

  public final TextView textPrice;

  public final TextView textState;

  public final TextView textTime;

  /**
   * Reachable only through bind, which passes views it has already null-checked.
   */
  private ItemHomeRvChoiceDiscountBinding(ConstraintLayout rootView, ConstraintLayout content,
      ImageView imageDiscount, ImageView imageZ, ImageView ivState, LinearLayout llState,
      LinearLayout llVideo, RelativeLayout rlImage, RelativeLayout rlLeft, TextView textDiscount,
      TextView textDiscountTitle, TextView textMall, TextView textPrice, TextView textState,
      TextView textTime) {
    this.rootView = rootView;
    this.content = content;
    this.imageDiscount = imageDiscount;
    this.imageZ = imageZ;
    this.ivState = ivState;
    this.llState = llState;
    this.llVideo = llVideo;
    this.rlImage = rlImage;
    this.rlLeft = rlLeft;
    this.textDiscount = textDiscount;
    this.textDiscountTitle = textDiscountTitle;
    this.textMall = textMall;
    this.textPrice = textPrice;
    this.textState = textState;
    this.textTime = textTime;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, so the root's layout params from the XML are not
   * applied here.
   */
  public static ItemHomeRvChoiceDiscountBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets LayoutInflater build layout params suited to it, while attachToRoot stays
   * false. attachToParent true with parent null throws NullPointerException at addView.
   */
  public static ItemHomeRvChoiceDiscountBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_rv_choice_discount, parent, false);
    // Attached manually so the inflater still returns the layout's own root, which bind expects.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, and missingId is updated before each one, so a break reports
   * exactly the view that was absent. Example: with rl_left missing, the seven lookups from
   * content to rlImage pass, and the exception names "rlLeft".
   */
  public static ItemHomeRvChoiceDiscountBinding bind(View rootView) {
    // Holds the field name of the view being looked up, for the error message.
    String missingId;
    // Only a break leaves this block without returning, which makes the throw after it the failure
    // path.
    missingId: {
      missingId = "content";
      ConstraintLayout content = rootView.findViewById(R.id.content);
      if (content == null) {
        break missingId;
      }

      missingId = "imageDiscount";
      ImageView imageDiscount = rootView.findViewById(R.id.image_discount);
      if (imageDiscount == null) {
        break missingId;
      }

      missingId = "imageZ";
      ImageView imageZ = rootView.findViewById(R.id.image_z);
      if (imageZ == null) {
        break missingId;
      }

      missingId = "ivState";
      ImageView ivState = rootView.findViewById(R.id.iv_state);
      if (ivState == null) {
        break missingId;
      }

      missingId = "llState";
      LinearLayout llState = rootView.findViewById(R.id.ll_state);
      if (llState == null) {
        break missingId;
      }

      missingId = "llVideo";
      LinearLayout llVideo = rootView.findViewById(R.id.ll_video);
      if (llVideo == null) {
        break missingId;
      }

      missingId = "rlImage";
      RelativeLayout rlImage = rootView.findViewById(R.id.rl_image);
      if (rlImage == null) {
        break missingId;
      }

      missingId = "rlLeft";
      RelativeLayout rlLeft = rootView.findViewById(R.id.rl_left);
      if (rlLeft == null) {
        break missingId;
      }

      missingId = "textDiscount";
      TextView textDiscount = rootView.findViewById(R.id.text_discount);
      if (textDiscount == null) {
        break missingId;
      }

      missingId = "textDiscountTitle";
      TextView textDiscountTitle = rootView.findViewById(R.id.text_discount_title);
      if (textDiscountTitle == null) {
        break missingId;
      }

      missingId = "textMall";
      TextView textMall = rootView.findViewById(R.id.text_mall);
      if (textMall == null) {
        break missingId;
      }

      missingId = "textPrice";
      TextView textPrice = rootView.findViewById(R.id.text_price);
      if (textPrice == null) {
        break missingId;
      }

      missingId = "textState";
      TextView textState = rootView.findViewById(R.id.text_state);
      if (textState == null) {
        break missingId;
      }

      missingId = "textTime";
      TextView textTime = rootView.findViewById(R.id.text_time);
      if (textTime == null) {
        break missingId;
      }

      // ClassCastException here if the root is not a ConstraintLayout, checked only after every
      // child was found.
      return new ItemHomeRvChoiceDiscountBinding((ConstraintLayout) rootView, content,
          imageDiscount, imageZ, ivState, llState, llVideo, rlImage, rlLeft, textDiscount,
          textDiscountTitle, textMall, textPrice, textState, textTime);
    }
    // Names the Java field, for example textDiscountTitle, rather than the resource id
    // text_discount_title.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
