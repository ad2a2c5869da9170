/*
 * Inflates the item_article_content_coupon layout and keeps its seventeen required child views as
 * public final fields. Two of those fields use third-party widget types, a round-corner progress
 * bar and a circular image view. inflate builds the view tree and passes it to bind. bind looks up
 * every view in a fixed order and calls the private constructor only when all are found. Otherwise
 * it throws, naming the first field whose view is missing. getRoot returns the layout's
 * LinearLayout root.
 */
package com.valsarel.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.valsarel.net.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemArticleContentCouponBinding implements ViewBinding {
  /**
   * The layout's outer LinearLayout, the same object bind received. It is exposed only through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCouponStatus;

  @NonNull
  public final LinearLayout llBottomGroup;

  @NonNull
  public final LinearLayout llInfoGroup;

  @NonNull
  public final LinearLayout llLastGroup;

  /**
   * A progress bar class from the roundcornerprogressbar library. The layout element must be that
   * class or a subclass, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final RoundCornerProgressBar rcpLastProgressbar;

  /**
   * Declared as a LinearLayout despite the rl prefix. Layout params applied to it must be
   * LinearLayout params.
   */
  @NonNull
  public final LinearLayout rlCouponLeftGroup;

  @NonNull
  public final RelativeLayout rlCouponRightGroup;

  /**
   * A CircleImageView from the circleimageview library, not a plain ImageView. The layout must
   * declare that class for bind to succeed.
   */
  @NonNull
  public final CircleImageView sdMallImg;

  @NonNull
  public final TextView tvCouponInfo;

  @NonNull
  public final TextView tvCouponLimit;

  @NonNull
  public final TextView tvCouponMall;

  @NonNull
  public final TextView tvCouponNumber;

  @NonNull
  public final TextView tvCouponPrice;

  @NonNull
  public final TextView tvCouponReceive;

  @NonNull
  public final TextView tvCouponTime;

  @NonNull
  public final TextView tvCouponTitle;

  @NonNull
  public final TextView tvLastNumber;

  /**
   * Private, so only bind creates instances, after confirming that each of the seventeen views is
   * non-null. It only stores the references.
   */
  private ItemArticleContentCouponBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCouponStatus, @NonNull LinearLayout llBottomGroup,
      @NonNull LinearLayout llInfoGroup, @NonNull LinearLayout llLastGroup,
      @NonNull RoundCornerProgressBar rcpLastProgressbar, @NonNull LinearLayout rlCouponLeftGroup,
      @NonNull RelativeLayout rlCouponRightGroup, @NonNull CircleImageView sdMallImg,
      @NonNull TextView tvCouponInfo, @NonNull TextView tvCouponLimit,
      @NonNull TextView tvCouponMall, @NonNull TextView tvCouponNumber,
      @NonNull TextView tvCouponPrice, @NonNull TextView tvCouponReceive,
      @NonNull TextView tvCouponTime, @NonNull TextView tvCouponTitle,
      @NonNull TextView tvLastNumber) {
    this.rootView = rootView;
    this.ivCouponStatus = ivCouponStatus;
    this.llBottomGroup = llBottomGroup;
    this.llInfoGroup = llInfoGroup;
    this.llLastGroup = llLastGroup;
    this.rcpLastProgressbar = rcpLastProgressbar;
    this.rlCouponLeftGroup = rlCouponLeftGroup;
    this.rlCouponRightGroup = rlCouponRightGroup;
    this.sdMallImg = sdMallImg;
    this.tvCouponInfo = tvCouponInfo;
    this.tvCouponLimit = tvCouponLimit;
    this.tvCouponMall = tvCouponMall;
    this.tvCouponNumber = tvCouponNumber;
    this.tvCouponPrice = tvCouponPrice;
    this.tvCouponReceive = tvCouponReceive;
    this.tvCouponTime = tvCouponTime;
    this.tvCouponTitle = tvCouponTitle;
    this.tvLastNumber = tvLastNumber;
  }

  /**
   * Narrows ViewBinding's return type to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's XML layout params are not resolved until some container adds
   * it.
   */
  @NonNull
  public static ItemArticleContentCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleContentCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the coupon root itself. A given parent
    // only lends layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.item_article_content_coupon, parent, false);
    // Requires a non-null parent when true; otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also bind a tree that was inflated elsewhere, as long as its root is a LinearLayout
   * holding all seventeen ids. findViewById also searches nested descendants.
   */
  @NonNull
  public static ItemArticleContentCouponBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing, used in the exception message
    String missingId;
    // Any failed lookup breaks out of this block to the throw, with missingId naming that lookup.
    // For example, if the first four views exist but rcp_last_progressbar does not, the message
    // ends with "rcpLastProgressbar".
    missingId: {
      missingId = "ivCouponStatus";
      ImageView ivCouponStatus = rootView.findViewById(R.id.iv_coupon_status);
      if (ivCouponStatus == null) {
        break missingId;
      }

      missingId = "llBottomGroup";
      LinearLayout llBottomGroup = rootView.findViewById(R.id.ll_bottom_group);
      if (llBottomGroup == null) {
        break missingId;
      }

      missingId = "llInfoGroup";
      LinearLayout llInfoGroup = rootView.findViewById(R.id.ll_info_group);
      if (llInfoGroup == null) {
        break missingId;
      }

      missingId = "llLastGroup";
      LinearLayout llLastGroup = rootView.findViewById(R.id.ll_last_group);
      if (llLastGroup == null) {
        break missingId;
      }

      missingId = "rcpLastProgressbar";
      RoundCornerProgressBar rcpLastProgressbar = rootView.findViewById(R.id.rcp_last_progressbar);
      if (rcpLastProgressbar == null) {
        break missingId;
      }

      missingId = "rlCouponLeftGroup";
      LinearLayout rlCouponLeftGroup = rootView.findViewById(R.id.rl_coupon_left_group);
      if (rlCouponLeftGroup == null) {
        break missingId;
      }

      missingId = "rlCouponRightGroup";
      RelativeLayout rlCouponRightGroup = rootView.findViewById(R.id.rl_coupon_right_group);
      if (rlCouponRightGroup == null) {
        break missingId;
      }

      missingId = "sdMallImg";
      CircleImageView sdMallImg = rootView.findViewById(R.id.sd_mall_img);
      if (sdMallImg == null) {
        break missingId;
      }

      missingId = "tvCouponInfo";
      TextView tvCouponInfo = rootView.findViewById(R.id.tv_coupon_info);
      if (tvCouponInfo == null) {
        break missingId;
      }

      missingId = "tvCouponLimit";
      TextView tvCouponLimit = rootView.findViewById(R.id.tv_coupon_limit);
      if (tvCouponLimit == null) {
        break missingId;
      }

      missingId = "tvCouponMall";
      TextView tvCouponMall = rootView.findViewById(R.id.tv_coupon_mall);
      if (tvCouponMall == null) {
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

      missingId = "tvCouponReceive";
      TextView tvCouponReceive = rootView.findViewById(R.id.tv_coupon_receive);
      if (tvCouponReceive == null) {
        break missingId;
      }

      missingId = "tvCouponTime";
      TextView tvCouponTime = rootView.findViewById(R.id.tv_coupon_time);
      if (tvCouponTime == null) {
        break missingId;
      }

      missingId = "tvCouponTitle";
      TextView tvCouponTitle = rootView.findViewById(R.id.tv_coupon_title);
      if (tvCouponTitle == null) {
        break missingId;
      }

      missingId = "tvLastNumber";
      TextView tvLastNumber = rootView.findViewById(R.id.tv_last_number);
      if (tvLastNumber == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed. The cast throws a ClassCastException if
      // the root is not a LinearLayout.
      return new ItemArticleContentCouponBinding((LinearLayout) rootView, ivCouponStatus,
          llBottomGroup, llInfoGroup, llLastGroup, rcpLastProgressbar, rlCouponLeftGroup,
          rlCouponRightGroup, sdMallImg, tvCouponInfo, tvCouponLimit, tvCouponMall, tvCouponNumber,
          tvCouponPrice, tvCouponReceive, tvCouponTime, tvCouponTitle, tvLastNumber);
    }
    // Runs only after a break. The text uses the field name, so "sdMallImg" points to
    // R.id.sd_mall_img.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
