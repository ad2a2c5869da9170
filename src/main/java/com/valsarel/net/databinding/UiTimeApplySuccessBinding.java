/*
 * Gives typed references to the views of the ui_time_apply_success layout. inflate builds the tree
 * from R.layout.ui_time_apply_success and optionally adds it to a parent. It then calls bind,
 * which looks up 11 child views in field order and returns a binding only if every one is present.
 * The private constructor only stores what bind found. getRoot hands back the top LinearLayout for
 * the caller to display or attach.
 */
package com.valsarel.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valsarel.net.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class UiTimeApplySuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set only from a lookup in bind that was checked against null, so it is non-null in any
   * instance that exists.
   */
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
  public final TextView tvSkip;

  @NonNull
  public final TextView tvTime;

  /**
   * Reached only through bind, after every argument was checked against null.
   */
  private UiTimeApplySuccessBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView sdMallImg, @NonNull TextView tvCopyCouponBtn,
      @NonNull TextView tvCouponDesc, @NonNull TextView tvCouponInfo,
      @NonNull TextView tvCouponNumber, @NonNull TextView tvCouponPrice,
      @NonNull TextView tvCouponProduct, @NonNull TextView tvGoCouponBtn, @NonNull TextView tvMall,
      @NonNull TextView tvSkip, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.sdMallImg = sdMallImg;
    this.tvCopyCouponBtn = tvCopyCouponBtn;
    this.tvCouponDesc = tvCouponDesc;
    this.tvCouponInfo = tvCouponInfo;
    this.tvCouponNumber = tvCouponNumber;
    this.tvCouponPrice = tvCouponPrice;
    this.tvCouponProduct = tvCouponProduct;
    this.tvGoCouponBtn = tvGoCouponBtn;
    this.tvMall = tvMall;
    this.tvSkip = tvSkip;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the caller must attach getRoot itself; its LayoutParams come
   * only from the layout's own attributes.
   */
  @NonNull
  public static UiTimeApplySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise addView is called on it.
   */
  @NonNull
  public static UiTimeApplySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent to the inflater with attach false supplies LayoutParams for the root while the
    // explicit addView below controls attachment.
    View root = inflater.inflate(R.layout.ui_time_apply_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child under rootView by ID, casting it to the field's type. A view of the wrong
   * class throws ClassCastException at its lookup, which is separate from the missing-view path.
   */
  @NonNull
  public static UiTimeApplySuccessBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    String missingId;
    // A break out of this labeled block skips the return and lands on the throw, with missingId
    // set to the field whose lookup just returned null, e.g. "tvSkip" if only the R.id.tv_skip
    // view is absent.
    missingId: {
      missingId = "sdMallImg";
      CircleImageView sdMallImg = rootView.findViewById(R.id.sd_mall_img);
      if (sdMallImg == null) {
        break missingId;
      }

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

      missingId = "tvSkip";
      TextView tvSkip = rootView.findViewById(R.id.tv_skip);
      if (tvSkip == null) {
        break missingId;
      }

      missingId = "tvTime";
      TextView tvTime = rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      // All 11 lookups succeeded; rootView must be a LinearLayout for this cast to hold.
      return new UiTimeApplySuccessBinding((LinearLayout) rootView, sdMallImg, tvCopyCouponBtn,
          tvCouponDesc, tvCouponInfo, tvCouponNumber, tvCouponPrice, tvCouponProduct,
          tvGoCouponBtn, tvMall, tvSkip, tvTime);
    }
    // The message ends with the Java field name, not the resource name, e.g. "tvGoCouponBtn" for
    // R.id.tv_go_coupon_btn.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
