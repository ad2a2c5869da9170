/*
 * Gives typed references to the views of the ui_try_apply layout, including two check boxes, three
 * text inputs, a FlowLayout and a ScrollView. inflate builds the tree from R.layout.ui_try_apply,
 * optionally attaches it to a parent, and passes the root to bind. bind looks up 19 children in
 * field order and creates a binding only when all are found. Otherwise it throws with the name of
 * the first one missing. The binding only holds references: it reads no input and sets no state on
 * any view.
 */
package com.valsarel.net.databinding;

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
import androidx.viewbinding.ViewBinding;

import com.valsarel.net.R;
import com.valsarel.net.view.FlowLayout;

public final class UiTryApplyBinding implements ViewBinding {
  /**
   * Top of the tree, returned by getRoot; bind casts the root to LinearLayout, so the layout must
   * start with one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by R.id.cb_agreement; the binding neither reads nor changes its checked state, which
   * stays with whoever uses it.
   */
  @NonNull
  public final AppCompatCheckBox cbAgreement;

  @NonNull
  public final AppCompatCheckBox cbStatus;

  /**
   * The three EditText fields are plain references; any text typed into them is read by callers,
   * not by this class.
   */
  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etReason;

  @NonNull
  public final EditText etRemarks;

  @NonNull
  public final FlowLayout flGroup;

  /**
   * R.id.image_z and R.id.tv_end_time also appear in other bindings of this package. This is safe
   * to share only because each bind searches its own rootView, so the matches come from this tree
   * alone.
   */
  @NonNull
  public final ImageView imageZ;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final LinearLayout llModel;

  @NonNull
  public final ScrollView sv;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvApply;

  @NonNull
  public final TextView tvApplyBt;

  @NonNull
  public final TextView tvApplyInfo;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRemark;

  /**
   * Called only from bind once all 19 lookups returned non-null, so every field is non-null.
   */
  private UiTryApplyBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox cbAgreement, @NonNull AppCompatCheckBox cbStatus,
      @NonNull EditText etPhone, @NonNull EditText etReason, @NonNull EditText etRemarks,
      @NonNull FlowLayout flGroup, @NonNull ImageView imageZ, @NonNull ImageView ivCover,
      @NonNull LinearLayout llModel, @NonNull ScrollView sv, @NonNull TextView tvAgreement,
      @NonNull TextView tvApply, @NonNull TextView tvApplyBt, @NonNull TextView tvApplyInfo,
      @NonNull TextView tvEndTime, @NonNull TextView tvName, @NonNull TextView tvNumber,
      @NonNull TextView tvPrice, @NonNull TextView tvRemark) {
    this.rootView = rootView;
    this.cbAgreement = cbAgreement;
    this.cbStatus = cbStatus;
    this.etPhone = etPhone;
    this.etReason = etReason;
    this.etRemarks = etRemarks;
    this.flGroup = flGroup;
    this.imageZ = imageZ;
    this.ivCover = ivCover;
    this.llModel = llModel;
    this.sv = sv;
    this.tvAgreement = tvAgreement;
    this.tvApply = tvApply;
    this.tvApplyBt = tvApplyBt;
    this.tvApplyInfo = tvApplyInfo;
    this.tvEndTime = tvEndTime;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
    this.tvPrice = tvPrice;
    this.tvRemark = tvRemark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to passing a null parent and false; the caller attaches getRoot itself.
   */
  @NonNull
  public static UiTryApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because addView is invoked on it.
   */
  @NonNull
  public static UiTryApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed even though attach is false so that the inflater can generate LayoutParams
    // for the root from that container type.
    View root = inflater.inflate(R.layout.ui_try_apply, parent, false);
    if (attachToParent) {
      // Attaching before bind means the returned binding's root already has a parent when
      // attachToParent was true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each findViewById result is cast to the declared variable type. For example, the R.id.fl_group
   * view must be a FlowLayout, or a ClassCastException is thrown there instead of the missing-view
   * exception.
   */
  @NonNull
  public static UiTryApplyBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    String missingId;
    // A null lookup breaks out of this labeled block, skipping the return. The throw then reports
    // the name stored just before that lookup, e.g. "etReason" if the R.id.et_reason view is
    // absent.
    missingId: {
      missingId = "cbAgreement";
      AppCompatCheckBox cbAgreement = rootView.findViewById(R.id.cb_agreement);
      if (cbAgreement == null) {
        break missingId;
      }

      missingId = "cbStatus";
      AppCompatCheckBox cbStatus = rootView.findViewById(R.id.cb_status);
      if (cbStatus == null) {
        break missingId;
      }

      missingId = "etPhone";
      EditText etPhone = rootView.findViewById(R.id.et_phone);
      if (etPhone == null) {
        break missingId;
      }

      missingId = "etReason";
      EditText etReason = rootView.findViewById(R.id.et_reason);
      if (etReason == null) {
        break missingId;
      }

      missingId = "etRemarks";
      EditText etRemarks = rootView.findViewById(R.id.et_remarks);
      if (etRemarks == null) {
        break missingId;
      }

      missingId = "flGroup";
      FlowLayout flGroup = rootView.findViewById(R.id.fl_group);
      if (flGroup == null) {
        break missingId;
      }

      missingId = "imageZ";
      ImageView imageZ = rootView.findViewById(R.id.image_z);
      if (imageZ == null) {
        break missingId;
      }

      missingId = "ivCover";
      ImageView ivCover = rootView.findViewById(R.id.iv_cover);
      if (ivCover == null) {
        break missingId;
      }

      missingId = "llModel";
      LinearLayout llModel = rootView.findViewById(R.id.ll_model);
      if (llModel == null) {
        break missingId;
      }

      missingId = "sv";
      ScrollView sv = rootView.findViewById(R.id.sv);
      if (sv == null) {
        break missingId;
      }

      missingId = "tvAgreement";
      TextView tvAgreement = rootView.findViewById(R.id.tv_agreement);
      if (tvAgreement == null) {
        break missingId;
      }

      missingId = "tvApply";
      TextView tvApply = rootView.findViewById(R.id.tv_apply);
      if (tvApply == null) {
        break missingId;
      }

      missingId = "tvApplyBt";
      TextView tvApplyBt = rootView.findViewById(R.id.tv_apply_bt);
      if (tvApplyBt == null) {
        break missingId;
      }

      missingId = "tvApplyInfo";
      TextView tvApplyInfo = rootView.findViewById(R.id.tv_apply_info);
      if (tvApplyInfo == null) {
        break missingId;
      }

      missingId = "tvEndTime";
      TextView tvEndTime = rootView.findViewById(R.id.tv_end_time);
      if (tvEndTime == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      missingId = "tvNumber";
      TextView tvNumber = rootView.findViewById(R.id.tv_number);
      if (tvNumber == null) {
        break missingId;
      }

      missingId = "tvPrice";
      TextView tvPrice = rootView.findViewById(R.id.tv_price);
      if (tvPrice == null) {
        break missingId;
      }

      missingId = "tvRemark";
      TextView tvRemark = rootView.findViewById(R.id.tv_remark);
      if (tvRemark == null) {
        break missingId;
      }

      // Runs only after every lookup has passed.
      return new UiTryApplyBinding((LinearLayout) rootView, cbAgreement, cbStatus, etPhone,
          etReason, etRemarks, flGroup, imageZ, ivCover, llModel, sv, tvAgreement, tvApply,
          tvApplyBt, tvApplyInfo, tvEndTime, tvName, tvNumber, tvPrice, tvRemark);
    }
    // The reported name is the Java field name, such as "tvApplyBt", not the resource name
    // tv_apply_bt.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
