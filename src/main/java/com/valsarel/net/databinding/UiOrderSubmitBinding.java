/*
 * Gives typed, final references to the views of the ui_order_submit layout, so callers read fields
 * instead of searching the view tree. Both inflate overloads build the tree from
 * R.layout.ui_order_submit, add it to a parent only when asked, and pass the root to bind. bind
 * looks up each required id in a fixed order and either builds an instance holding all of them or
 * throws, naming the first one absent. Instances are never modified after construction, and
 * getRoot returns the root that bind received.
 */
package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.valsarel.net.R;
import com.valsarel.net.view.FlowLayout;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Implements ViewBinding so code written against any binding can reach the root through getRoot.
 */
public final class UiOrderSubmitBinding implements ViewBinding {
  /**
   * The layout root, exposed only through getRoot; bind casts the view it received to
   * LinearLayout, so the layout's top element must be a LinearLayout or a subclass.
   */
  private final LinearLayout rootView;

  public final AppCompatCheckBox cbAgreement;

  public final AppCompatCheckBox cbAli;

  public final AppCompatCheckBox cbWeixing;

  public final EditText etAddress;

  public final EditText etName;

  public final EditText etPhone;

  /**
   * Typed as TextView, unlike the other et-prefixed fields, so the view under R.id.et_region only
   * has to be a TextView or one of its subclasses.
   */
  public final TextView etRegion;

  public final EditText etRemarks;

  public final EditText etZipCode;

  public final FrameLayout flCouponRight;

  public final FlowLayout flGroup;

  public final ImageView imageZ;

  public final ImageView ivCover;

  public final ImageView ivToRight;

  public final LinearLayout llAgreement;

  public final LinearLayout llCoupon;

  public final LinearLayout llCouponNotice;

  public final LinearLayout llModel;

  public final LinearLayout llPriceGroup;

  public final LinearLayout llRemark;

  public final LinearLayout llUseCoupon;

  /**
   * The view under mpb_loading must be this library progress bar class or a subclass; a plain
   * Android ProgressBar there would fail the cast in bind.
   */
  public final MaterialProgressBar mpbLoading;

  public final ScrollView sv;

  public final TextView tvAgreement;

  public final TextView tvApply;

  public final TextView tvApplyBt;

  public final TextView tvApplyInfo;

  public final TextView tvCoupon;

  public final TextView tvCouponNotice;

  public final TextView tvCouponPrice;

  public final TextView tvDeposit;

  public final TextView tvDepositPrice;

  public final TextView tvEndPrice;

  public final TextView tvEventPrice;

  public final TextView tvEventTypeTitle;

  public final TextView tvExplain;

  public final TextView tvExplainTitle;

  public final TextView tvName;

  public final TextView tvPayPrice;

  public final TextView tvPrice;

  public final TextView tvRemark;

  public final TextView tvTag;

  public final TextView tvTips;

  public final TextView tvTipsTitle;

  public final TextView tvUseCoupon;

  /**
   * Private, so bind is the only way to create an instance, and every field therefore holds a view
   * that bind found non-null under its id.
   */
  private UiOrderSubmitBinding(LinearLayout rootView,
      AppCompatCheckBox cbAgreement, AppCompatCheckBox cbAli,
      AppCompatCheckBox cbWeixing, EditText etAddress, EditText etName,
      EditText etPhone, TextView etRegion, EditText etRemarks,
      EditText etZipCode, FrameLayout flCouponRight,
      FlowLayout flGroup, ImageView imageZ, ImageView ivCover,
      ImageView ivToRight, LinearLayout llAgreement,
      LinearLayout llCoupon, LinearLayout llCouponNotice,
      LinearLayout llModel, LinearLayout llPriceGroup,
      LinearLayout llRemark, LinearLayout llUseCoupon,
      MaterialProgressBar mpbLoading, ScrollView sv,
      TextView tvAgreement, TextView tvApply, TextView tvApplyBt,
      TextView tvApplyInfo, TextView tvCoupon, TextView tvCouponNotice,
      TextView tvCouponPrice, TextView tvDeposit,
      TextView tvDepositPrice, TextView tvEndPrice,
      TextView tvEventPrice, TextView tvEventTypeTitle,
      TextView tvExplain, TextView tvExplainTitle, TextView tvName,
      TextView tvPayPrice, TextView tvPrice, TextView tvRemark,
      TextView tvTag, TextView tvTips, TextView tvTipsTitle,
      TextView tvUseCoupon) {
    // Plain field copies; each public field is final, so callers can read a view reference but
    // never repoint it.
    this.rootView = rootView;
    this.cbAgreement = cbAgreement;
    this.cbAli = cbAli;
    this.cbWeixing = cbWeixing;
    this.etAddress = etAddress;
    this.etName = etName;
    this.etPhone = etPhone;
    this.etRegion = etRegion;
    this.etRemarks = etRemarks;
    this.etZipCode = etZipCode;
    this.flCouponRight = flCouponRight;
    this.flGroup = flGroup;
    this.imageZ = imageZ;
    this.ivCover = ivCover;
    this.ivToRight = ivToRight;
    this.llAgreement = llAgreement;
    this.llCoupon = llCoupon;
    this.llCouponNotice = llCouponNotice;
    this.llModel = llModel;
    this.llPriceGroup = llPriceGroup;
    this.llRemark = llRemark;
    this.llUseCoupon = llUseCoupon;
    this.mpbLoading = mpbLoading;
    this.sv = sv;
    this.tvAgreement = tvAgreement;
    this.tvApply = tvApply;
    this.tvApplyBt = tvApplyBt;
    this.tvApplyInfo = tvApplyInfo;
    this.tvCoupon = tvCoupon;
    this.tvCouponNotice = tvCouponNotice;
    this.tvCouponPrice = tvCouponPrice;
    this.tvDeposit = tvDeposit;
    this.tvDepositPrice = tvDepositPrice;
    this.tvEndPrice = tvEndPrice;
    this.tvEventPrice = tvEventPrice;
    this.tvEventTypeTitle = tvEventTypeTitle;
    this.tvExplain = tvExplain;
    this.tvExplainTitle = tvExplainTitle;
    this.tvName = tvName;
    this.tvPayPrice = tvPayPrice;
    this.tvPrice = tvPrice;
    this.tvRemark = tvRemark;
    this.tvTag = tvTag;
    this.tvTips = tvTips;
    this.tvTipsTitle = tvTipsTitle;
    this.tvUseCoupon = tvUseCoupon;
  }

  /**
   * Returns the exact view passed to bind, so after inflate it is the inflated layout root, not
   * the parent, even when attachToParent was true.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; with a null parent the inflater builds no
   * LayoutParams from the root element's layout attributes, so the caller supplies them when
   * adding the root somewhere.
   */
  public static UiOrderSubmitBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because the view is added through
   * parent.addView; a non-null parent with false still gives the root LayoutParams suited to that
   * parent.
   */
  public static UiOrderSubmitBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here because LayoutInflater.inflate returns the parent instead of
    // the inflated view when told to attach, which would make bind search and cast the wrong view;
    // addView below attaches it instead.
    View root = inflater.inflate(R.layout.ui_order_submit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView and its descendants for each id in field order and stops at the first null.
   * With tv_tag absent, for example, every field before tvTag is found, tvTips, tvTipsTitle and
   * tvUseCoupon are never looked up, and the caller gets a NullPointerException ending in tvTag. A
   * view of the wrong class under a present id fails sooner, with ClassCastException at its cast.
   */
  public static UiOrderSubmitBinding bind(View rootView) {
    // Each lookup records its field name so a missing view can be reported by name.
    String missingId;
    // Each break leaves this labelled block with missingId still naming the failed lookup and
    // skips the return, so the code after the block runs only when a view is missing.
    missing: {
      missingId = "cbAgreement";
      // The lookup uses the resource id R.id.cb_agreement, but a failure reports the field name
      // cbAgreement, so error messages use camel-case names rather than layout ids.
      AppCompatCheckBox cbAgreement = (AppCompatCheckBox) rootView.findViewById(R.id.cb_agreement);
      if (cbAgreement == null) {
        break missing;
      }

      missingId = "cbAli";
      AppCompatCheckBox cbAli = (AppCompatCheckBox) rootView.findViewById(R.id.cb_ali);
      if (cbAli == null) {
        break missing;
      }

      missingId = "cbWeixing";
      AppCompatCheckBox cbWeixing = (AppCompatCheckBox) rootView.findViewById(R.id.cb_weixing);
      if (cbWeixing == null) {
        break missing;
      }

      missingId = "etAddress";
      EditText etAddress = (EditText) rootView.findViewById(R.id.et_address);
      if (etAddress == null) {
        break missing;
      }

      missingId = "etName";
      EditText etName = (EditText) rootView.findViewById(R.id.et_name);
      if (etName == null) {
        break missing;
      }

      missingId = "etPhone";
      EditText etPhone = (EditText) rootView.findViewById(R.id.et_phone);
      if (etPhone == null) {
        break missing;
      }

      missingId = "etRegion";
      // Cast to TextView to match the field, so an EditText or any other TextView subclass under
      // et_region also binds.
      TextView etRegion = (TextView) rootView.findViewById(R.id.et_region);
      if (etRegion == null) {
        break missing;
      }

      missingId = "etRemarks";
      EditText etRemarks = (EditText) rootView.findViewById(R.id.et_remarks);
      if (etRemarks == null) {
        break missing;
      }

      missingId = "etZipCode";
      EditText etZipCode = (EditText) rootView.findViewById(R.id.et_zip_code);
      if (etZipCode == null) {
        break missing;
      }

      missingId = "flCouponRight";
      FrameLayout flCouponRight = (FrameLayout) rootView.findViewById(R.id.fl_coupon_right);
      if (flCouponRight == null) {
        break missing;
      }

      missingId = "flGroup";
      // The layout must declare com.valsarel.net.view.FlowLayout or a subclass here, or this cast
      // throws ClassCastException.
      FlowLayout flGroup = (FlowLayout) rootView.findViewById(R.id.fl_group);
      if (flGroup == null) {
        break missing;
      }

      missingId = "imageZ";
      ImageView imageZ = (ImageView) rootView.findViewById(R.id.image_z);
      if (imageZ == null) {
        break missing;
      }

      missingId = "ivCover";
      ImageView ivCover = (ImageView) rootView.findViewById(R.id.iv_cover);
      if (ivCover == null) {
        break missing;
      }

      missingId = "ivToRight";
      ImageView ivToRight = (ImageView) rootView.findViewById(R.id.iv_to_right);
      if (ivToRight == null) {
        break missing;
      }

      missingId = "llAgreement";
      LinearLayout llAgreement = (LinearLayout) rootView.findViewById(R.id.ll_agreement);
      if (llAgreement == null) {
        break missing;
      }

      missingId = "llCoupon";
      LinearLayout llCoupon = (LinearLayout) rootView.findViewById(R.id.ll_coupon);
      if (llCoupon == null) {
        break missing;
      }

      missingId = "llCouponNotice";
      LinearLayout llCouponNotice = (LinearLayout) rootView.findViewById(R.id.ll_coupon_notice);
      if (llCouponNotice == null) {
        break missing;
      }

      missingId = "llModel";
      LinearLayout llModel = (LinearLayout) rootView.findViewById(R.id.ll_model);
      if (llModel == null) {
        break missing;
      }

      missingId = "llPriceGroup";
      LinearLayout llPriceGroup = (LinearLayout) rootView.findViewById(R.id.ll_price_group);
      if (llPriceGroup == null) {
        break missing;
      }

      missingId = "llRemark";
      LinearLayout llRemark = (LinearLayout) rootView.findViewById(R.id.ll_remark);
      if (llRemark == null) {
        break missing;
      }

      missingId = "llUseCoupon";
      LinearLayout llUseCoupon = (LinearLayout) rootView.findViewById(R.id.ll_use_coupon);
      if (llUseCoupon == null) {
        break missing;
      }

      missingId = "mpbLoading";
      MaterialProgressBar mpbLoading = (MaterialProgressBar) rootView.findViewById(R.id.mpb_loading);
      if (mpbLoading == null) {
        break missing;
      }

      missingId = "sv";
      ScrollView sv = (ScrollView) rootView.findViewById(R.id.sv);
      if (sv == null) {
        break missing;
      }

      missingId = "tvAgreement";
      TextView tvAgreement = (TextView) rootView.findViewById(R.id.tv_agreement);
      if (tvAgreement == null) {
        break missing;
      }

      missingId = "tvApply";
      TextView tvApply = (TextView) rootView.findViewById(R.id.tv_apply);
      if (tvApply == null) {
        break missing;
      }

      missingId = "tvApplyBt";
      TextView tvApplyBt = (TextView) rootView.findViewById(R.id.tv_apply_bt);
      if (tvApplyBt == null) {
        break missing;
      }

      missingId = "tvApplyInfo";
      TextView tvApplyInfo = (TextView) rootView.findViewById(R.id.tv_apply_info);
      if (tvApplyInfo == null) {
        break missing;
      }

      missingId = "tvCoupon";
      TextView tvCoupon = (TextView) rootView.findViewById(R.id.tv_coupon);
      if (tvCoupon == null) {
        break missing;
      }

      missingId = "tvCouponNotice";
      TextView tvCouponNotice = (TextView) rootView.findViewById(R.id.tv_coupon_notice);
      if (tvCouponNotice == null) {
        break missing;
      }

      missingId = "tvCouponPrice";
      TextView tvCouponPrice = (TextView) rootView.findViewById(R.id.tv_coupon_price);
      if (tvCouponPrice == null) {
        break missing;
      }

      missingId = "tvDeposit";
      TextView tvDeposit = (TextView) rootView.findViewById(R.id.tv_deposit);
      if (tvDeposit == null) {
        break missing;
      }

      missingId = "tvDepositPrice";
      TextView tvDepositPrice = (TextView) rootView.findViewById(R.id.tv_deposit_price);
      if (tvDepositPrice == null) {
        break missing;
      }

      missingId = "tvEndPrice";
      TextView tvEndPrice = (TextView) rootView.findViewById(R.id.tv_end_price);
      if (tvEndPrice == null) {
        break missing;
      }

      missingId = "tvEventPrice";
      TextView tvEventPrice = (TextView) rootView.findViewById(R.id.tv_event_price);
      if (tvEventPrice == null) {
        break missing;
      }

      missingId = "tvEventTypeTitle";
      TextView tvEventTypeTitle = (TextView) rootView.findViewById(R.id.tv_event_type_title);
      if (tvEventTypeTitle == null) {
        break missing;
      }

      missingId = "tvExplain";
      TextView tvExplain = (TextView) rootView.findViewById(R.id.tv_explain);
      if (tvExplain == null) {
        break missing;
      }

      missingId = "tvExplainTitle";
      TextView tvExplainTitle = (TextView) rootView.findViewById(R.id.tv_explain_title);
      if (tvExplainTitle == null) {
        break missing;
      }

      missingId = "tvName";
      TextView tvName = (TextView) rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missing;
      }

      missingId = "tvPayPrice";
      TextView tvPayPrice = (TextView) rootView.findViewById(R.id.tv_pay_price);
      if (tvPayPrice == null) {
        break missing;
      }

      missingId = "tvPrice";
      TextView tvPrice = (TextView) rootView.findViewById(R.id.tv_price);
      if (tvPrice == null) {
        break missing;
      }

      missingId = "tvRemark";
      TextView tvRemark = (TextView) rootView.findViewById(R.id.tv_remark);
      if (tvRemark == null) {
        break missing;
      }

      missingId = "tvTag";
      TextView tvTag = (TextView) rootView.findViewById(R.id.tv_tag);
      if (tvTag == null) {
        break missing;
      }

      missingId = "tvTips";
      TextView tvTips = (TextView) rootView.findViewById(R.id.tv_tips);
      if (tvTips == null) {
        break missing;
      }

      missingId = "tvTipsTitle";
      TextView tvTipsTitle = (TextView) rootView.findViewById(R.id.tv_tips_title);
      if (tvTipsTitle == null) {
        break missing;
      }

      missingId = "tvUseCoupon";
      TextView tvUseCoupon = (TextView) rootView.findViewById(R.id.tv_use_coupon);
      if (tvUseCoupon == null) {
        break missing;
      }

      // Reached only after every lookup succeeds, so rootView is cast last, and a root that is not
      // a LinearLayout throws ClassCastException here rather than the missing-view error.
      // Arguments must follow the constructor's parameter order; most are TextView, so swapping
      // two of them would still compile but put each reference in the wrong field.
      return new UiOrderSubmitBinding((LinearLayout) rootView, cbAgreement, cbAli, cbWeixing,
          etAddress, etName, etPhone, etRegion, etRemarks, etZipCode, flCouponRight, flGroup,
          imageZ, ivCover, ivToRight, llAgreement, llCoupon, llCouponNotice, llModel, llPriceGroup,
          llRemark, llUseCoupon, mpbLoading, sv, tvAgreement, tvApply, tvApplyBt, tvApplyInfo,
          tvCoupon, tvCouponNotice, tvCouponPrice, tvDeposit, tvDepositPrice, tvEndPrice,
          tvEventPrice, tvEventTypeTitle, tvExplain, tvExplainTitle, tvName, tvPayPrice, tvPrice,
          tvRemark, tvTag, tvTips, tvTipsTitle, tvUseCoupon);
    }
    // Runs only after a break; concat appends the recorded field name, giving for example "Missing
    // required view with ID: etPhone" when R.id.et_phone is not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
