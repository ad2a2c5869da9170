/*
 * Inflates or binds the ui_account_number layout, a LinearLayout root with nine text views exposed
 * as public final fields. inflate creates the tree and passes it to bind, which looks the views up
 * in field order and builds the binding only after finding every one. The first missing view stops
 * the lookups and raises a NullPointerException carrying that view's field name.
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

public final class UiAccountNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPassword;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPhoneRight;

  @NonNull
  public final TextView tvQq;

  @NonNull
  public final TextView tvQqRight;

  @NonNull
  public final TextView tvWeibo;

  @NonNull
  public final TextView tvWeiboRight;

  @NonNull
  public final TextView tvWeixin;

  @NonNull
  public final TextView tvWeixinRight;

  /**
   * Private constructor; bind is the only way to get an instance, so all fields are non-null once
   * constructed.
   */
  private UiAccountNumberBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPassword,
      @NonNull TextView tvPhone, @NonNull TextView tvPhoneRight, @NonNull TextView tvQq,
      @NonNull TextView tvQqRight, @NonNull TextView tvWeibo, @NonNull TextView tvWeiboRight,
      @NonNull TextView tvWeixin, @NonNull TextView tvWeixinRight) {
    this.rootView = rootView;
    this.tvPassword = tvPassword;
    this.tvPhone = tvPhone;
    this.tvPhoneRight = tvPhoneRight;
    this.tvQq = tvQq;
    this.tvQqRight = tvQqRight;
    this.tvWeibo = tvWeibo;
    this.tvWeiboRight = tvWeiboRight;
    this.tvWeixin = tvWeixin;
    this.tvWeixinRight = tvWeixinRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiAccountNumberBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if that view is missing.
    String missingId;
    // Each failed lookup breaks out of this block past the return, leaving missingId set to the
    // field being looked up. If tv_qq_right is absent, for instance, the exception reads Missing
    // required view with ID: tvQqRight, and tv_weibo and the rest are never searched.
    missingId: {
      missingId = "tvPassword";
      // The generic findViewById result is cast to TextView at assignment, so a non-TextView view
      // with this ID throws ClassCastException here.
      TextView tvPassword = rootView.findViewById(R.id.tv_password);
      if (tvPassword == null) {
        break missingId;
      }

      missingId = "tvPhone";
      TextView tvPhone = rootView.findViewById(R.id.tv_phone);
      if (tvPhone == null) {
        break missingId;
      }

      missingId = "tvPhoneRight";
      TextView tvPhoneRight = rootView.findViewById(R.id.tv_phone_right);
      if (tvPhoneRight == null) {
        break missingId;
      }

      missingId = "tvQq";
      TextView tvQq = rootView.findViewById(R.id.tv_qq);
      if (tvQq == null) {
        break missingId;
      }

      missingId = "tvQqRight";
      TextView tvQqRight = rootView.findViewById(R.id.tv_qq_right);
      if (tvQqRight == null) {
        break missingId;
      }

      missingId = "tvWeibo";
      TextView tvWeibo = rootView.findViewById(R.id.tv_weibo);
      if (tvWeibo == null) {
        break missingId;
      }

      missingId = "tvWeiboRight";
      TextView tvWeiboRight = rootView.findViewById(R.id.tv_weibo_right);
      if (tvWeiboRight == null) {
        break missingId;
      }

      missingId = "tvWeixin";
      TextView tvWeixin = rootView.findViewById(R.id.tv_weixin);
      if (tvWeixin == null) {
        break missingId;
      }

      missingId = "tvWeixinRight";
      TextView tvWeixinRight = rootView.findViewById(R.id.tv_weixin_right);
      if (tvWeixinRight == null) {
        break missingId;
      }

      // The root cast happens last, after all nine lookups succeed.
      return new UiAccountNumberBinding((LinearLayout) rootView, tvPassword, tvPhone, tvPhoneRight,
          tvQq, tvQqRight, tvWeibo, tvWeiboRight, tvWeixin, tvWeixinRight);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static UiAccountNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiAccountNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout parameters here. Attachment happens through
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ui_account_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
