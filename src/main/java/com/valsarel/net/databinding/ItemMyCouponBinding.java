/*
 * Binds the item_my_coupon layout, whose root is a LinearLayout, to seventeen typed view fields.
 * Inflation and binding run in a fixed order: an inflate overload creates the tree, bind finds
 * every child by id and stops at the first one missing, and only then does the private constructor
 * store the references. The result is a read-only holder: its fields cannot be reassigned, and
 * getRoot gives back the same root view passed to bind. Two of the fields use view classes from
 * the RoundCornerProgressBar and CircleImageView libraries, so the layout must declare those exact
 * classes for the casts in bind to succeed.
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

/**
 * 一个绑定文件
 */
public final class ItemMyCouponBinding implements ViewBinding {
  /**
   * The view passed to bind, stored after the cast to LinearLayout and returned unchanged by
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * All public fields are final, assigned once in the constructor, and guaranteed non-null because
   * bind refuses to build an instance when any lookup fails.
   */
  @NonNull
  public final ImageView ivCouponStatus;

  @NonNull
  public final LinearLayout llBottomGroup;

  @NonNull
  public final LinearLayout llInfoGroup;

  @NonNull
  public final LinearLayout llLastGroup;

  /**
   * A third-party progress bar type; the layout element with this id must be a
   * RoundCornerProgressBar or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final RoundCornerProgressBar rcpLastProgressbar;

  @NonNull
  public final LinearLayout rlCouponLeftGroup;

  @NonNull
  public final RelativeLayout rlCouponRightGroup;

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
   * Only bind calls this constructor, after checking each view, so an instance never carries a
   * null field. Argument order must match the call in bind exactly, because many parameters share
   * the type TextView and a swap would compile silently.
   */
  private ItemMyCouponBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCouponStatus,
      @NonNull LinearLayout llBottomGroup, @NonNull LinearLayout llInfoGroup,
      @NonNull LinearLayout llLastGroup, @NonNull RoundCornerProgressBar rcpLastProgressbar,
      @NonNull LinearLayout rlCouponLeftGroup, @NonNull RelativeLayout rlCouponRightGroup,
      @NonNull CircleImageView sdMallImg, @NonNull TextView tvCouponInfo,
      @NonNull TextView tvCouponLimit, @NonNull TextView tvCouponMall,
      @NonNull TextView tvCouponNumber, @NonNull TextView tvCouponPrice,
      @NonNull TextView tvCouponReceive, @NonNull TextView tvCouponTime,
      @NonNull TextView tvCouponTitle, @NonNull TextView tvLastNumber) {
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

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment; the root then has no
    // parent-derived layout params until something adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root itself; passing true would
    // return the parent instead and break the cast in bind. The parent still supplies layout
    // params for the root.
    View root = inflater.inflate(R.layout.item_my_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attachment, if any, is already done, so bind works on a view that may now have a parent;
    // bind itself does not care.
    return bind(root);
  }

  @NonNull
  public static ItemMyCouponBinding bind(@NonNull View rootView) {
    // Name of the field whose view was not found, used in the exception message
    String missingId;
    // Labeled block used as a single exit for every failed lookup. Example: if only
    // R.id.tv_coupon_price is missing, the first twelve lookups pass, missingId is set to
    // "tvCouponPrice", the break skips the constructor call, and the throw below reports that
    // name.
    missingId: {
      missingId = "ivCouponStatus";
      ImageView ivCouponStatus = (ImageView) rootView.findViewById(R.id.iv_coupon_status);
      if (ivCouponStatus == null) {
        break missingId;
      }

      missingId = "llBottomGroup";
      LinearLayout llBottomGroup = (LinearLayout) rootView.findViewById(R.id.ll_bottom_group);
      if (llBottomGroup == null) {
        break missingId;
      }

      missingId = "llInfoGroup";
      LinearLayout llInfoGroup = (LinearLayout) rootView.findViewById(R.id.ll_info_group);
      if (llInfoGroup == null) {
        break missingId;
      }

      missingId = "llLastGroup";
      LinearLayout llLastGroup = (LinearLayout) rootView.findViewById(R.id.ll_last_group);
      if (llLastGroup == null) {
        break missingId;
      }

      missingId = "rcpLastProgressbar";
      // The explicit cast means a view of another class under this id raises ClassCastException,
      // which is not caught and carries no missingId name.
      RoundCornerProgressBar rcpLastProgressbar =
          (RoundCornerProgressBar) rootView.findViewById(R.id.rcp_last_progressbar);
      if (rcpLastProgressbar == null) {
        break missingId;
      }

      missingId = "rlCouponLeftGroup";
      // The declared type here is LinearLayout, while rlCouponRightGroup below is a
      // RelativeLayout; each cast must match the element type used in the layout.
      LinearLayout rlCouponLeftGroup = (LinearLayout) rootView.findViewById(R.id.rl_coupon_left_group);
      if (rlCouponLeftGroup == null) {
        break missingId;
      }

      missingId = "rlCouponRightGroup";
      RelativeLayout rlCouponRightGroup =
          (RelativeLayout) rootView.findViewById(R.id.rl_coupon_right_group);
      if (rlCouponRightGroup == null) {
        break missingId;
      }

      missingId = "sdMallImg";
      CircleImageView sdMallImg = (CircleImageView) rootView.findViewById(R.id.sd_mall_img);
      if (sdMallImg == null) {
        break missingId;
      }

      missingId = "tvCouponInfo";
      TextView tvCouponInfo = (TextView) rootView.findViewById(R.id.tv_coupon_info);
      if (tvCouponInfo == null) {
        break missingId;
      }

      missingId = "tvCouponLimit";
      TextView tvCouponLimit = (TextView) rootView.findViewById(R.id.tv_coupon_limit);
      if (tvCouponLimit == null) {
        break missingId;
      }

      missingId = "tvCouponMall";
      TextView tvCouponMall = (TextView) rootView.findViewById(R.id.tv_coupon_mall);
      if (tvCouponMall == null) {
        break missingId;
      }

      missingId = "tvCouponNumber";
      TextView tvCouponNumber = (TextView) rootView.findViewById(R.id.tv_coupon_number);
      if (tvCouponNumber == null) {
        break missingId;
      }

      missingId = "tvCouponPrice";
      TextView tvCouponPrice = (TextView) rootView.findViewById(R.id.tv_coupon_price);
      if (tvCouponPrice == null) {
        break missingId;
      }

      missingId = "tvCouponReceive";
      TextView tvCouponReceive = (TextView) rootView.findViewById(R.id.tv_coupon_receive);
      if (tvCouponReceive == null) {
        break missingId;
      }

      missingId = "tvCouponTime";
      TextView tvCouponTime = (TextView) rootView.findViewById(R.id.tv_coupon_time);
      if (tvCouponTime == null) {
        break missingId;
      }

      missingId = "tvCouponTitle";
      TextView tvCouponTitle = (TextView) rootView.findViewById(R.id.tv_coupon_title);
      if (tvCouponTitle == null) {
        break missingId;
      }

      missingId = "tvLastNumber";
      TextView tvLastNumber = (TextView) rootView.findViewById(R.id.tv_last_number);
      if (tvLastNumber == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the root cast to LinearLayout happens
      // last, so a root of another type fails here after every child check passed.
      return new ItemMyCouponBinding((LinearLayout) rootView, ivCouponStatus, llBottomGroup,
          llInfoGroup, llLastGroup, rcpLastProgressbar, rlCouponLeftGroup, rlCouponRightGroup,
          sdMallImg, tvCouponInfo, tvCouponLimit, tvCouponMall, tvCouponNumber, tvCouponPrice,
          tvCouponReceive, tvCouponTime, tvCouponTitle, tvLastNumber);
    }
    // The message uses the Java field name held in missingId, not the resource id, so searching
    // the layout means converting it back, for example tvLastNumber to tv_last_number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
