/*
 * Binds the coupon dialog layout: an ImageButton, two inner LinearLayouts, a CircleImageView from
 * the hdodenhof library and nine TextViews become final fields under a LinearLayout root. inflate
 * builds the tree and passes it to bind, which looks up the thirteen children one by one in field
 * order. The first absent child stops the lookups, and its field name goes into a
 * NullPointerException; otherwise the private constructor stores every view and getRoot returns
 * the root.
 */
package com.valsarel.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valsarel.net.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class DialogCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ibCloseBtn;

  @NonNull
  public final LinearLayout llCouponDialogContent;

  /**
   * Resolved by id and distinct from the rootView field that getRoot returns; the two are the same
   * object only when the layout's top element carries this id, since findViewById also checks the
   * view it is called on.
   */
  @NonNull
  public final LinearLayout llCouponRoot;

  /**
   * The element with this id must be a CircleImageView or a subclass, or the cast in bind fails.
   */
  @NonNull
  public final CircleImageView sdMallImg;

  @NonNull
  public final TextView tvCopyCouponBtn;

  @NonNull
  public final TextView tvCouponDesc;

  @NonNull
  public final TextView tvCouponInfo;

  @NonNull
  public final TextView tvCouponNumber;

  @NonNull
  public final TextView tvCouponPrice;

  @NonNull
  public final TextView tvCouponProduct;

  @NonNull
  public final TextView tvGoCouponBtn;

  @NonNull
  public final TextView tvMall;

  @NonNull
  public final TextView tvTime;

  /**
   * Private: only bind creates instances, after all thirteen lookups have returned non-null views.
   */
  private DialogCouponBinding(@NonNull LinearLayout rootView, @NonNull ImageButton ibCloseBtn,
      @NonNull LinearLayout llCouponDialogContent, @NonNull LinearLayout llCouponRoot,
      @NonNull CircleImageView sdMallImg, @NonNull TextView tvCopyCouponBtn,
      @NonNull TextView tvCouponDesc, @NonNull TextView tvCouponInfo,
      @NonNull TextView tvCouponNumber, @NonNull TextView tvCouponPrice,
      @NonNull TextView tvCouponProduct, @NonNull TextView tvGoCouponBtn, @NonNull TextView tvMall,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ibCloseBtn = ibCloseBtn;
    this.llCouponDialogContent = llCouponDialogContent;
    this.llCouponRoot = llCouponRoot;
    this.sdMallImg = sdMallImg;
    this.tvCopyCouponBtn = tvCopyCouponBtn;
    this.tvCouponDesc = tvCouponDesc;
    this.tvCouponInfo = tvCouponInfo;
    this.tvCouponNumber = tvCouponNumber;
    this.tvCouponPrice = tvCouponPrice;
    this.tvCouponProduct = tvCouponProduct;
    this.tvGoCouponBtn = tvGoCouponBtn;
    this.tvMall = tvMall;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root; with true the inflater would return
    // parent, and bind would wrap parent instead of this layout.
    View root = inflater.inflate(R.layout.dialog_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCouponBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing, reported in the exception.
    String missingId;
    // Lookups run in field order; the first null result breaks out of the block with missingId
    // still naming that field.
    missingId: {
      missingId = "ibCloseBtn";
      ImageButton ibCloseBtn = rootView.findViewById(R.id.ib_close_btn);
      if (ibCloseBtn == null) {
        break missingId;
      }

      missingId = "llCouponDialogContent";
      LinearLayout llCouponDialogContent = rootView.findViewById(R.id.ll_coupon_dialog_content);
      if (llCouponDialogContent == null) {
        break missingId;
      }

      missingId = "llCouponRoot";
      LinearLayout llCouponRoot = rootView.findViewById(R.id.ll_coupon_root);
      if (llCouponRoot == null) {
        break missingId;
      }

      missingId = "sdMallImg";
      CircleImageView sdMallImg = rootView.findViewById(R.id.sd_mall_img);
      if (sdMallImg == null) {
        break missingId;
      }

      // Example: if only tvCopyCouponBtn and tvTime are absent, the four earlier lookups pass,
      // this one fails and the message names tvCopyCouponBtn; tvTime is never searched.
      missingId = "tvCopyCouponBtn";
      TextView tvCopyCouponBtn = rootView.findViewById(R.id.tv_copy_coupon_btn);
      if (tvCopyCouponBtn == null) {
        break missingId;
      }

      missingId = "tvCouponDesc";
      TextView tvCouponDesc = rootView.findViewById(R.id.tv_coupon_desc);
      if (tvCouponDesc == null) {
        break missingId;
      }

      missingId = "tvCouponInfo";
      TextView tvCouponInfo = rootView.findViewById(R.id.tv_coupon_info);
      if (tvCouponInfo == null) {
        break missingId;
      }

      missingId = "tvCouponNumber";
      TextView tvCouponNumber = rootView.findViewById(R.id.tv_coupon_number);
      if (tvCouponNumber == null) {
        break missingId;
      }

      missingId = "tvCouponPrice";
      TextView tvCouponPrice = rootView.findViewById(R.id.tv_coupon_price);
      if (tvCouponPrice == null) {
        break missingId;
      }

      missingId = "tvCouponProduct";
      TextView tvCouponProduct = rootView.findViewById(R.id.tv_coupon_product);
      if (tvCouponProduct == null) {
        break missingId;
      }

      missingId = "tvGoCouponBtn";
      TextView tvGoCouponBtn = rootView.findViewById(R.id.tv_go_coupon_btn);
      if (tvGoCouponBtn == null) {
        break missingId;
      }

      missingId = "tvMall";
      TextView tvMall = rootView.findViewById(R.id.tv_mall);
      if (tvMall == null) {
        break missingId;
      }

      missingId = "tvTime";
      TextView tvTime = rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; a different root class fails here
      // even though every child was found.
      return new DialogCouponBinding((LinearLayout) rootView, ibCloseBtn, llCouponDialogContent,
          llCouponRoot, sdMallImg, tvCopyCouponBtn, tvCouponDesc, tvCouponInfo, tvCouponNumber,
          tvCouponPrice, tvCouponProduct, tvGoCouponBtn, tvMall, tvTime);
    }
    // The text is the field name, as in 'Missing required view with ID: tvCouponPrice', not the
    // resource name tv_coupon_price.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
