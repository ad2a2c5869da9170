/*
 * Ties one inflated order-details layout to typed references for its child views, so callers can
 * reach them without repeated lookups. A caller either inflates the layout through one of the two
 * inflate overloads or passes an existing view tree to bind, and both routes end in bind. bind
 * resolves each listed view by resource ID in a fixed order, stops at the first one it cannot find
 * and throws with that view's name, and otherwise passes all the found views to the private
 * constructor. The resulting object holds only final references, so it reflects the tree as it was
 * when bound and does no further lookups.
 */
package com.valsarel.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.valsarel.net.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Instances come only from bind, because the constructor is private. getRoot gives the top of the
 * tree and the public fields give its children, so a holder of this object can change the views
 * but cannot repoint any reference.
 */
public final class UiOrderDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so the ViewBinding contract has one way to reach the
   * root. It is the same object that was passed to bind, cast to LinearLayout.
   */
  private final LinearLayout rootView;

  /**
   * The public fields are assigned once in the constructor and are non-null after a successful
   * bind, because bind throws before construction when any lookup returns null. Their declared
   * types must match the view classes used in the layout, since the generic findViewById results
   * are cast implicitly to these types.
   */
  public final TextView etAddress;

  public final TextView etName;

  public final TextView etPhone;

  public final TextView etRegion;

  public final TextView etZipCode;

  public final FrameLayout flCouponRight;

  public final ImageView imageZ;

  public final ImageView ivCover;

  public final ImageView ivEditE;

  public final ImageView ivPay;

  public final ImageView ivPayment;

  public final ImageView ivToRight;

  public final ImageView ivToRightE;

  public final LinearLayout llAddress;

  public final LinearLayout llAddressE;

  public final LinearLayout llAddressNo;

  public final LinearLayout llBackInfo;

  public final LinearLayout llBottom;

  public final LinearLayout llCoupon;

  public final LinearLayout llEventPrice;

  public final LinearLayout llPayWay;

  public final LinearLayout llPayWayS;

  public final LinearLayout llRegion;

  public final LinearLayout llRemark;

  public final LinearLayout llService;

  public final LinearLayout llTimeLine;

  public final LinearLayout llTop;

  public final LinearLayout llUseCoupon;

  /**
   * Typed as the progress bar class from the materialprogressbar library rather than a platform
   * view, so that library must be on the classpath for this class to load.
   */
  public final MaterialProgressBar mpbLoading;

  public final RelativeLayout rlAddressSe;

  public final ScrollView sv;

  public final TextView tv;

  public final TextView tvAddressE;

  public final TextView tvAddressLeft;

  public final TextView tvApply;

  public final TextView tvApplyBt;

  public final TextView tvBackAddress;

  public final TextView tvBackInfo;

  public final TextView tvBackInfoTitle;

  public final TextView tvBackPerson;

  public final TextView tvBackPhone;

  public final TextView tvCopyNumber;

  public final TextView tvCoupon;

  public final TextView tvCouponPrice;

  public final TextView tvDeposit;

  public final TextView tvDepositPrice;

  public final TextView tvDesc;

  public final TextView tvEndPrice;

  public final TextView tvEndTime;

  public final TextView tvEventPrice;

  public final TextView tvEventTypeTitle;

  public final TextView tvExplain;

  public final TextView tvExplainTitle;

  public final TextView tvName;

  public final TextView tvNameE;

  public final TextView tvNumCoupon;

  public final TextView tvPayPrice;

  public final TextView tvPhoneE;

  public final TextView tvRemark;

  public final TextView tvStatus;

  public final TextView tvTag;

  public final TextView tvUseCoupon;

  public final TextView tvZipCodeLeft;

  /**
   * Parameter order mirrors the field order and the single call at the end of bind. Many
   * neighbouring parameters share a type, so swapping two of them would still compile but would
   * wire a field to the wrong view. Any change here must be matched in that call.
   */
  private UiOrderDetailsBinding(LinearLayout rootView, TextView etAddress, TextView etName,
      TextView etPhone, TextView etRegion, TextView etZipCode, FrameLayout flCouponRight,
      ImageView imageZ, ImageView ivCover, ImageView ivEditE, ImageView ivPay, ImageView ivPayment,
      ImageView ivToRight, ImageView ivToRightE, LinearLayout llAddress, LinearLayout llAddressE,
      LinearLayout llAddressNo, LinearLayout llBackInfo, LinearLayout llBottom,
      LinearLayout llCoupon, LinearLayout llEventPrice, LinearLayout llPayWay,
      LinearLayout llPayWayS, LinearLayout llRegion, LinearLayout llRemark, LinearLayout llService,
      LinearLayout llTimeLine, LinearLayout llTop, LinearLayout llUseCoupon,
      MaterialProgressBar mpbLoading, RelativeLayout rlAddressSe, ScrollView sv, TextView tv,
      TextView tvAddressE, TextView tvAddressLeft, TextView tvApply, TextView tvApplyBt,
      TextView tvBackAddress, TextView tvBackInfo, TextView tvBackInfoTitle, TextView tvBackPerson,
      TextView tvBackPhone, TextView tvCopyNumber, TextView tvCoupon, TextView tvCouponPrice,
      TextView tvDeposit, TextView tvDepositPrice, TextView tvDesc, TextView tvEndPrice,
      TextView tvEndTime, TextView tvEventPrice, TextView tvEventTypeTitle, TextView tvExplain,
      TextView tvExplainTitle, TextView tvName, TextView tvNameE, TextView tvNumCoupon,
      TextView tvPayPrice, TextView tvPhoneE, TextView tvRemark, TextView tvStatus, TextView tvTag,
      TextView tvUseCoupon, TextView tvZipCodeLeft) {
    // These assignments only copy references and neither check nor modify any view, so the
    // guarantee that no field is null rests entirely on bind.
    this.rootView = rootView;
    this.etAddress = etAddress;
    this.etName = etName;
    this.etPhone = etPhone;
    this.etRegion = etRegion;
    this.etZipCode = etZipCode;
    this.flCouponRight = flCouponRight;
    this.imageZ = imageZ;
    this.ivCover = ivCover;
    this.ivEditE = ivEditE;
    this.ivPay = ivPay;
    this.ivPayment = ivPayment;
    this.ivToRight = ivToRight;
    this.ivToRightE = ivToRightE;
    this.llAddress = llAddress;
    this.llAddressE = llAddressE;
    this.llAddressNo = llAddressNo;
    this.llBackInfo = llBackInfo;
    this.llBottom = llBottom;
    this.llCoupon = llCoupon;
    this.llEventPrice = llEventPrice;
    this.llPayWay = llPayWay;
    this.llPayWayS = llPayWayS;
    this.llRegion = llRegion;
    this.llRemark = llRemark;
    this.llService = llService;
    this.llTimeLine = llTimeLine;
    this.llTop = llTop;
    this.llUseCoupon = llUseCoupon;
    this.mpbLoading = mpbLoading;
    this.rlAddressSe = rlAddressSe;
    this.sv = sv;
    this.tv = tv;
    this.tvAddressE = tvAddressE;
    this.tvAddressLeft = tvAddressLeft;
    this.tvApply = tvApply;
    this.tvApplyBt = tvApplyBt;
    this.tvBackAddress = tvBackAddress;
    this.tvBackInfo = tvBackInfo;
    this.tvBackInfoTitle = tvBackInfoTitle;
    this.tvBackPerson = tvBackPerson;
    this.tvBackPhone = tvBackPhone;
    this.tvCopyNumber = tvCopyNumber;
    this.tvCoupon = tvCoupon;
    this.tvCouponPrice = tvCouponPrice;
    this.tvDeposit = tvDeposit;
    this.tvDepositPrice = tvDepositPrice;
    this.tvDesc = tvDesc;
    this.tvEndPrice = tvEndPrice;
    this.tvEndTime = tvEndTime;
    this.tvEventPrice = tvEventPrice;
    this.tvEventTypeTitle = tvEventTypeTitle;
    this.tvExplain = tvExplain;
    this.tvExplainTitle = tvExplainTitle;
    this.tvName = tvName;
    this.tvNameE = tvNameE;
    this.tvNumCoupon = tvNumCoupon;
    this.tvPayPrice = tvPayPrice;
    this.tvPhoneE = tvPhoneE;
    this.tvRemark = tvRemark;
    this.tvStatus = tvStatus;
    this.tvTag = tvTag;
    this.tvUseCoupon = tvUseCoupon;
    this.tvZipCodeLeft = tvZipCodeLeft;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to LinearLayout, which covariant return
   * types allow, so callers get the concrete root class without casting.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. LayoutInflater then has no parent from which to
   * build layout params, so the root's own layout_ attributes are not applied until the caller
   * adds the root to a container itself.
   */
  public static UiOrderDetailsBinding inflate(LayoutInflater inflater) {
    // Delegates with a null parent and false, which is the only combination in the three-argument
    // overload that cannot fail at addView.
    return inflate(inflater, null, false);
  }

  /**
   * When parent is non-null, it is used only to generate layout params for the root, and
   * attachment happens separately below. Passing attachToParent as true with a null parent throws
   * a NullPointerException at addView.
   */
  public static UiOrderDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attachment is forced off here because LayoutInflater.inflate returns the parent, not the
    // inflated root, when it attaches. bind needs the layout's own root so it can cast it and
    // search beneath it.
    View root = inflater.inflate(R.layout.ui_order_details, parent, false);
    // Only this flag decides attachment. When it is false, parent only supplies layout params, and
    // the caller is responsible for placing the root.
    if (attachToParent) {
      // Adding the root here, after inflation, lets it join parent while the local variable still
      // refers to the inflated layout. addView with a single argument appends it as the last
      // child.
      parent.addView(root);
    }
    // The lookups run after any attachment, which does not change their results, because bind
    // searches only beneath root.
    return bind(root);
  }

  /**
   * Accepts a view tree inflated elsewhere. rootView must be the layout's LinearLayout root;
   * otherwise the cast at construction throws a ClassCastException, and only after every lookup
   * has succeeded. A null rootView fails at the first findViewById call.
   */
  public static UiOrderDetailsBinding bind(View rootView) {
    // Name of the view being looked up, reported if it is missing.
    String missingId;
    // The labeled block gives failure a single exit. Any null lookup breaks out to the throw
    // below, while success returns from inside the block, so the throw is reached only through a
    // break.
    missing: {
      // Set before each lookup so that, when a break happens, it still holds the name of the view
      // that just failed. Moving an assignment after its lookup would report the previous view
      // instead.
      missingId = "etAddress";
      // findViewById searches rootView and its descendants and returns null when no view has the
      // ID. If several views share the ID, the first match in traversal order is used.
      TextView etAddress = rootView.findViewById(R.id.et_address);
      // Because the check runs right after each lookup, the first absent view in this order is the
      // one reported. For example, if et_address resolves and et_name does not, missingId is
      // "etName", the block exits, and no later lookup runs.
      if (etAddress == null) {
        break missing;
      }

      missingId = "etName";
      TextView etName = rootView.findViewById(R.id.et_name);
      if (etName == null) {
        break missing;
      }

      missingId = "etPhone";
      TextView etPhone = rootView.findViewById(R.id.et_phone);
      if (etPhone == null) {
        break missing;
      }

      missingId = "etRegion";
      TextView etRegion = rootView.findViewById(R.id.et_region);
      if (etRegion == null) {
        break missing;
      }

      missingId = "etZipCode";
      TextView etZipCode = rootView.findViewById(R.id.et_zip_code);
      if (etZipCode == null) {
        break missing;
      }

      missingId = "flCouponRight";
      FrameLayout flCouponRight = rootView.findViewById(R.id.fl_coupon_right);
      if (flCouponRight == null) {
        break missing;
      }

      missingId = "imageZ";
      ImageView imageZ = rootView.findViewById(R.id.image_z);
      if (imageZ == null) {
        break missing;
      }

      missingId = "ivCover";
      ImageView ivCover = rootView.findViewById(R.id.iv_cover);
      if (ivCover == null) {
        break missing;
      }

      missingId = "ivEditE";
      ImageView ivEditE = rootView.findViewById(R.id.iv_edit_e);
      if (ivEditE == null) {
        break missing;
      }

      missingId = "ivPay";
      ImageView ivPay = rootView.findViewById(R.id.iv_pay);
      if (ivPay == null) {
        break missing;
      }

      missingId = "ivPayment";
      ImageView ivPayment = rootView.findViewById(R.id.iv_payment);
      if (ivPayment == null) {
        break missing;
      }

      missingId = "ivToRight";
      ImageView ivToRight = rootView.findViewById(R.id.iv_to_right);
      if (ivToRight == null) {
        break missing;
      }

      missingId = "ivToRightE";
      ImageView ivToRightE = rootView.findViewById(R.id.iv_to_right_e);
      if (ivToRightE == null) {
        break missing;
      }

      missingId = "llAddress";
      LinearLayout llAddress = rootView.findViewById(R.id.ll_address);
      if (llAddress == null) {
        break missing;
      }

      missingId = "llAddressE";
      LinearLayout llAddressE = rootView.findViewById(R.id.ll_address_e);
      if (llAddressE == null) {
        break missing;
      }

      missingId = "llAddressNo";
      LinearLayout llAddressNo = rootView.findViewById(R.id.ll_address_no);
      if (llAddressNo == null) {
        break missing;
      }

      missingId = "llBackInfo";
      LinearLayout llBackInfo = rootView.findViewById(R.id.ll_back_info);
      if (llBackInfo == null) {
        break missing;
      }

      missingId = "llBottom";
      LinearLayout llBottom = rootView.findViewById(R.id.ll_bottom);
      if (llBottom == null) {
        break missing;
      }

      missingId = "llCoupon";
      LinearLayout llCoupon = rootView.findViewById(R.id.ll_coupon);
      if (llCoupon == null) {
        break missing;
      }

      missingId = "llEventPrice";
      LinearLayout llEventPrice = rootView.findViewById(R.id.ll_event_price);
      if (llEventPrice == null) {
        break missing;
      }

      missingId = "llPayWay";
      LinearLayout llPayWay = rootView.findViewById(R.id.ll_pay_way);
      if (llPayWay == null) {
        break missing;
      }

      missingId = "llPayWayS";
      LinearLayout llPayWayS = rootView.findViewById(R.id.ll_pay_way_s);
      if (llPayWayS == null) {
        break missing;
      }

      missingId = "llRegion";
      LinearLayout llRegion = rootView.findViewById(R.id.ll_region);
      if (llRegion == null) {
        break missing;
      }

      missingId = "llRemark";
      LinearLayout llRemark = rootView.findViewById(R.id.ll_remark);
      if (llRemark == null) {
        break missing;
      }

      missingId = "llService";
      LinearLayout llService = rootView.findViewById(R.id.ll_service);
      if (llService == null) {
        break missing;
      }

      missingId = "llTimeLine";
      LinearLayout llTimeLine = rootView.findViewById(R.id.ll_time_line);
      if (llTimeLine == null) {
        break missing;
      }

      missingId = "llTop";
      LinearLayout llTop = rootView.findViewById(R.id.ll_top);
      if (llTop == null) {
        break missing;
      }

      missingId = "llUseCoupon";
      LinearLayout llUseCoupon = rootView.findViewById(R.id.ll_use_coupon);
      if (llUseCoupon == null) {
        break missing;
      }

      // The target type here is the library progress bar, so the layout must declare that class or
      // a subclass at this ID. A plain platform ProgressBar at this ID would pass the null check
      // but fail the implicit cast with a ClassCastException.
      missingId = "mpbLoading";
      MaterialProgressBar mpbLoading = rootView.findViewById(R.id.mpb_loading);
      if (mpbLoading == null) {
        break missing;
      }

      missingId = "rlAddressSe";
      RelativeLayout rlAddressSe = rootView.findViewById(R.id.rl_address_se);
      if (rlAddressSe == null) {
        break missing;
      }

      missingId = "sv";
      ScrollView sv = rootView.findViewById(R.id.sv);
      if (sv == null) {
        break missing;
      }

      missingId = "tv";
      TextView tv = rootView.findViewById(R.id.tv);
      if (tv == null) {
        break missing;
      }

      missingId = "tvAddressE";
      TextView tvAddressE = rootView.findViewById(R.id.tv_address_e);
      if (tvAddressE == null) {
        break missing;
      }

      missingId = "tvAddressLeft";
      TextView tvAddressLeft = rootView.findViewById(R.id.tv_address_left);
      if (tvAddressLeft == null) {
        break missing;
      }

      missingId = "tvApply";
      TextView tvApply = rootView.findViewById(R.id.tv_apply);
      if (tvApply == null) {
        break missing;
      }

      missingId = "tvApplyBt";
      TextView tvApplyBt = rootView.findViewById(R.id.tv_apply_bt);
      if (tvApplyBt == null) {
        break missing;
      }

      missingId = "tvBackAddress";
      TextView tvBackAddress = rootView.findViewById(R.id.tv_back_address);
      if (tvBackAddress == null) {
        break missing;
      }

      missingId = "tvBackInfo";
      TextView tvBackInfo = rootView.findViewById(R.id.tv_back_info);
      if (tvBackInfo == null) {
        break missing;
      }

      missingId = "tvBackInfoTitle";
      TextView tvBackInfoTitle = rootView.findViewById(R.id.tv_back_info_title);
      if (tvBackInfoTitle == null) {
        break missing;
      }

      missingId = "tvBackPerson";
      TextView tvBackPerson = rootView.findViewById(R.id.tv_back_person);
      if (tvBackPerson == null) {
        break missing;
      }

      missingId = "tvBackPhone";
      TextView tvBackPhone = rootView.findViewById(R.id.tv_back_phone);
      if (tvBackPhone == null) {
        break missing;
      }

      missingId = "tvCopyNumber";
      TextView tvCopyNumber = rootView.findViewById(R.id.tv_copy_number);
      if (tvCopyNumber == null) {
        break missing;
      }

      missingId = "tvCoupon";
      TextView tvCoupon = rootView.findViewById(R.id.tv_coupon);
      if (tvCoupon == null) {
        break missing;
      }

      missingId = "tvCouponPrice";
      TextView tvCouponPrice = rootView.findViewById(R.id.tv_coupon_price);
      if (tvCouponPrice == null) {
        break missing;
      }

      missingId = "tvDeposit";
      TextView tvDeposit = rootView.findViewById(R.id.tv_deposit);
      if (tvDeposit == null) {
        break missing;
      }

      missingId = "tvDepositPrice";
      TextView tvDepositPrice = rootView.findViewById(R.id.tv_deposit_price);
      if (tvDepositPrice == null) {
        break missing;
      }

      missingId = "tvDesc";
      TextView tvDesc = rootView.findViewById(R.id.tv_desc);
      if (tvDesc == null) {
        break missing;
      }

      missingId = "tvEndPrice";
      TextView tvEndPrice = rootView.findViewById(R.id.tv_end_price);
      if (tvEndPrice == null) {
        break missing;
      }

      missingId = "tvEndTime";
      TextView tvEndTime = rootView.findViewById(R.id.tv_end_time);
      if (tvEndTime == null) {
        break missing;
      }

      missingId = "tvEventPrice";
      TextView tvEventPrice = rootView.findViewById(R.id.tv_event_price);
      if (tvEventPrice == null) {
        break missing;
      }

      missingId = "tvEventTypeTitle";
      TextView tvEventTypeTitle = rootView.findViewById(R.id.tv_event_type_title);
      if (tvEventTypeTitle == null) {
        break missing;
      }

      missingId = "tvExplain";
      TextView tvExplain = rootView.findViewById(R.id.tv_explain);
      if (tvExplain == null) {
        break missing;
      }

      missingId = "tvExplainTitle";
      TextView tvExplainTitle = rootView.findViewById(R.id.tv_explain_title);
      if (tvExplainTitle == null) {
        break missing;
      }

      missingId = "tvName";
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missing;
      }

      missingId = "tvNameE";
      TextView tvNameE = rootView.findViewById(R.id.tv_name_e);
      if (tvNameE == null) {
        break missing;
      }

      missingId = "tvNumCoupon";
      TextView tvNumCoupon = rootView.findViewById(R.id.tv_num_coupon);
      if (tvNumCoupon == null) {
        break missing;
      }

      missingId = "tvPayPrice";
      TextView tvPayPrice = rootView.findViewById(R.id.tv_pay_price);
      if (tvPayPrice == null) {
        break missing;
      }

      missingId = "tvPhoneE";
      TextView tvPhoneE = rootView.findViewById(R.id.tv_phone_e);
      if (tvPhoneE == null) {
        break missing;
      }

      missingId = "tvRemark";
      TextView tvRemark = rootView.findViewById(R.id.tv_remark);
      if (tvRemark == null) {
        break missing;
      }

      missingId = "tvStatus";
      TextView tvStatus = rootView.findViewById(R.id.tv_status);
      if (tvStatus == null) {
        break missing;
      }

      missingId = "tvTag";
      TextView tvTag = rootView.findViewById(R.id.tv_tag);
      if (tvTag == null) {
        break missing;
      }

      missingId = "tvUseCoupon";
      TextView tvUseCoupon = rootView.findViewById(R.id.tv_use_coupon);
      if (tvUseCoupon == null) {
        break missing;
      }

      // This is the last lookup. Passing its check means every earlier lookup returned a view, so
      // all locals handed to the constructor below are non-null.
      missingId = "tvZipCodeLeft";
      TextView tvZipCodeLeft = rootView.findViewById(R.id.tv_zip_code_left);
      if (tvZipCodeLeft == null) {
        break missing;
      }

      // The cast is the first point that checks rootView's class, so a root of another type fails
      // here with a ClassCastException rather than with the missing-view message.
      return new UiOrderDetailsBinding((LinearLayout) rootView, etAddress, etName, etPhone,
          etRegion, etZipCode, flCouponRight, imageZ, ivCover, ivEditE, ivPay, ivPayment, ivToRight,
          ivToRightE, llAddress, llAddressE, llAddressNo, llBackInfo, llBottom, llCoupon,
          llEventPrice, llPayWay, llPayWayS, llRegion, llRemark, llService, llTimeLine, llTop,
          llUseCoupon, mpbLoading, rlAddressSe, sv, tv, tvAddressE, tvAddressLeft, tvApply,
          tvApplyBt, tvBackAddress, tvBackInfo, tvBackInfoTitle, tvBackPerson, tvBackPhone,
          tvCopyNumber, tvCoupon, tvCouponPrice, tvDeposit, tvDepositPrice, tvDesc, tvEndPrice,
          tvEndTime, tvEventPrice, tvEventTypeTitle, tvExplain, tvExplainTitle, tvName, tvNameE,
          tvNumCoupon, tvPayPrice, tvPhoneE, tvRemark, tvStatus, tvTag, tvUseCoupon,
          tvZipCodeLeft);
    }
    // Reached only through a break. concat appends the field-style name stored in missingId, not
    // the resource name; for example, a missing R.id.et_name gives "Missing required view with ID:
    // etName". No binding object is created on this path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
