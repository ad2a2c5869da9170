/*
 * Gives typed, non-null access to the named views of the ui_order_try_submit layout, whose root is
 * a LinearLayout. Both inflate overloads build the view tree and hand its root to bind. bind finds
 * each of 22 children by ID in a fixed order and stops at the first one that is absent. When all
 * are present, it passes them to the private constructor, which stores them in final fields that
 * callers read directly after one successful bind.
 */
package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.valsarel.net.R;
import com.valsarel.net.view.FlowLayout;

/**
 * The constructor is private, so bind is the only way to get an instance, and each instance stays
 * tied to the one view tree it was built from.
 */
public final class UiOrderTrySubmitBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same object that bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbAgreement;

  @NonNull
  public final EditText etRemarks;

  /**
   * Typed as the app's own FlowLayout class rather than a framework view, so bind succeeds only if
   * the view at fl_group is that class or a subclass.
   */
  @NonNull
  public final FlowLayout flGroup;

  @NonNull
  public final ImageView imageZ;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final LinearLayout llAgreement;

  @NonNull
  public final LinearLayout llCouponNotice;

  @NonNull
  public final LinearLayout llModel;

  @NonNull
  public final LinearLayout llRemark;

  @NonNull
  public final ScrollView sv;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvApply;

  @NonNull
  public final TextView tvApplyBt;

  @NonNull
  public final TextView tvCouponNotice;

  @NonNull
  public final TextView tvEndPrice;

  @NonNull
  public final TextView tvExplain;

  @NonNull
  public final TextView tvExplainTitle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTipsTitle;

  private UiOrderTrySubmitBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox cbAgreement, @NonNull EditText etRemarks,
      @NonNull FlowLayout flGroup, @NonNull ImageView imageZ, @NonNull ImageView ivCover,
      @NonNull LinearLayout llAgreement, @NonNull LinearLayout llCouponNotice,
      @NonNull LinearLayout llModel, @NonNull LinearLayout llRemark, @NonNull ScrollView sv,
      @NonNull TextView tvAgreement, @NonNull TextView tvApply, @NonNull TextView tvApplyBt,
      @NonNull TextView tvCouponNotice, @NonNull TextView tvEndPrice, @NonNull TextView tvExplain,
      @NonNull TextView tvExplainTitle, @NonNull TextView tvName, @NonNull TextView tvRemark,
      @NonNull TextView tvTag, @NonNull TextView tvTips, @NonNull TextView tvTipsTitle) {
    this.rootView = rootView;
    this.cbAgreement = cbAgreement;
    this.etRemarks = etRemarks;
    this.flGroup = flGroup;
    this.imageZ = imageZ;
    this.ivCover = ivCover;
    this.llAgreement = llAgreement;
    this.llCouponNotice = llCouponNotice;
    this.llModel = llModel;
    this.llRemark = llRemark;
    this.sv = sv;
    this.tvAgreement = tvAgreement;
    this.tvApply = tvApply;
    this.tvApplyBt = tvApplyBt;
    this.tvCouponNotice = tvCouponNotice;
    this.tvEndPrice = tvEndPrice;
    this.tvExplain = tvExplain;
    this.tvExplainTitle = tvExplainTitle;
    this.tvName = tvName;
    this.tvRemark = tvRemark;
    this.tvTag = tvTag;
    this.tvTips = tvTips;
    this.tvTipsTitle = tvTipsTitle;
  }

  /**
   * Returns the root that bind was given. This is the view to attach or set as content when
   * inflate was called without attaching.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the layout_* attributes on the layout's root element are not turned
   * into LayoutParams, and the view is not attached to anything.
   */
  @NonNull
  public static UiOrderTrySubmitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to LayoutInflater only so the root gets LayoutParams that suit it.
   * attachToRoot is fixed at false because with true the inflater would return the parent, and
   * bind needs the layout's own root. Attaching is then done by addView. With attachToParent true,
   * parent must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static UiOrderTrySubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_order_try_submit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Beyond finding the children, the root itself must be a LinearLayout, or the cast before the
   * constructor call throws ClassCastException. For example, if both et_remarks and tv_tips are
   * absent, the lookups stop at et_remarks, and tv_tips is never checked.
   */
  @NonNull
  public static UiOrderTrySubmitBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its field name.
    int id;
    String missingName;
    // Every failed lookup breaks out of this labeled block to the throw below. The block otherwise
    // ends in a return, so the throw is reached only through a break.
    missingId: {
      id = R.id.cb_agreement;
      missingName = "cbAgreement";
      // findViewById searches rootView and its descendants, and its result is cast to the declared
      // type. A view with this ID but of another class therefore throws ClassCastException instead
      // of being reported as missing.
      AppCompatCheckBox cbAgreement = rootView.findViewById(id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.et_remarks;
      missingName = "etRemarks";
      EditText etRemarks = rootView.findViewById(id);
      if (etRemarks == null) {
        break missingId;
      }

      id = R.id.fl_group;
      missingName = "flGroup";
      // The FlowLayout type check described at the field happens here, as part of the cast on the
      // lookup result.
      FlowLayout flGroup = rootView.findViewById(id);
      if (flGroup == null) {
        break missingId;
      }

      id = R.id.image_z;
      missingName = "imageZ";
      ImageView imageZ = rootView.findViewById(id);
      if (imageZ == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      missingName = "ivCover";
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ll_agreement;
      missingName = "llAgreement";
      LinearLayout llAgreement = rootView.findViewById(id);
      if (llAgreement == null) {
        break missingId;
      }

      id = R.id.ll_coupon_notice;
      missingName = "llCouponNotice";
      LinearLayout llCouponNotice = rootView.findViewById(id);
      if (llCouponNotice == null) {
        break missingId;
      }

      id = R.id.ll_model;
      missingName = "llModel";
      LinearLayout llModel = rootView.findViewById(id);
      if (llModel == null) {
        break missingId;
      }

      id = R.id.ll_remark;
      missingName = "llRemark";
      LinearLayout llRemark = rootView.findViewById(id);
      if (llRemark == null) {
        break missingId;
      }

      id = R.id.sv;
      missingName = "sv";
      ScrollView sv = rootView.findViewById(id);
      if (sv == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      missingName = "tvAgreement";
      TextView tvAgreement = rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_apply;
      missingName = "tvApply";
      TextView tvApply = rootView.findViewById(id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.tv_apply_bt;
      missingName = "tvApplyBt";
      TextView tvApplyBt = rootView.findViewById(id);
      if (tvApplyBt == null) {
        break missingId;
      }

      id = R.id.tv_coupon_notice;
      missingName = "tvCouponNotice";
      TextView tvCouponNotice = rootView.findViewById(id);
      if (tvCouponNotice == null) {
        break missingId;
      }

      id = R.id.tv_end_price;
      missingName = "tvEndPrice";
      TextView tvEndPrice = rootView.findViewById(id);
      if (tvEndPrice == null) {
        break missingId;
      }

      id = R.id.tv_explain;
      missingName = "tvExplain";
      TextView tvExplain = rootView.findViewById(id);
      if (tvExplain == null) {
        break missingId;
      }

      id = R.id.tv_explain_title;
      missingName = "tvExplainTitle";
      TextView tvExplainTitle = rootView.findViewById(id);
      if (tvExplainTitle == null) {
        break missingId;
      }

      id = R.id.tv_name;
      missingName = "tvName";
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      missingName = "tvRemark";
      TextView tvRemark = rootView.findViewById(id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      missingName = "tvTag";
      TextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      missingName = "tvTips";
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_tips_title;
      missingName = "tvTipsTitle";
      TextView tvTipsTitle = rootView.findViewById(id);
      if (tvTipsTitle == null) {
        break missingId;
      }

      // Reached only after all 22 lookups returned non-null. The cast assumes the layout's root
      // element is a LinearLayout.
      return new UiOrderTrySubmitBinding((LinearLayout) rootView, cbAgreement, etRemarks, flGroup,
          imageZ, ivCover, llAgreement, llCouponNotice, llModel, llRemark, sv, tvAgreement, tvApply,
          tvApplyBt, tvCouponNotice, tvEndPrice, tvExplain, tvExplainTitle, tvName, tvRemark, tvTag,
          tvTips, tvTipsTitle);
    }
    // Throwing keeps bind's result non-null for every caller. The message carries only the field
    // name, for example "Missing required view with ID: tvApplyBt", not the numeric ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
