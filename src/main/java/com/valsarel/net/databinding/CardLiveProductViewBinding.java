/*
 * Binds the card_live_product_view layout: nine child views, found by ID, become public final
 * fields next to the LinearLayout root. Creation always ends in bind, called either on an existing
 * tree or after one of the inflate overloads builds it. bind either returns a complete binding or
 * throws before any instance exists.
 */
package com.valsarel.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valsarel.net.R;

public final class CardLiveProductViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageZ;

  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final LinearLayout llCardGroup;

  @NonNull
  public final FrameLayout rlCard;

  @NonNull
  public final TextView tvCardBuyBtn;

  @NonNull
  public final TextView tvCardMall;

  @NonNull
  public final TextView tvCardTitle;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvPrice;

  /**
   * Private, so bind is the only caller and every view handed in has already passed its null
   * check; no field here can hold null.
   */
  private CardLiveProductViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageZ,
      @NonNull ImageView ivCard, @NonNull LinearLayout llCardGroup, @NonNull FrameLayout rlCard,
      @NonNull TextView tvCardBuyBtn, @NonNull TextView tvCardMall, @NonNull TextView tvCardTitle,
      @NonNull TextView tvDiscount, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.imageZ = imageZ;
    this.ivCard = ivCard;
    this.llCardGroup = llCardGroup;
    this.rlCard = rlCard;
    this.tvCardBuyBtn = tvCardBuyBtn;
    this.tvCardMall = tvCardMall;
    this.tvCardTitle = tvCardTitle;
    this.tvDiscount = tvDiscount;
    this.tvPrice = tvPrice;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, matching the cast made in bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardLiveProductViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater builds no LayoutParams from the root's layout_ attributes, so
    // they are dropped unless the caller sets params when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardLiveProductViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_live_product_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardLiveProductViewBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    // The nine lookups run in field order and stop at the first null; if tv_discount and tv_price
    // were both missing, only "tvDiscount" would be reported.
    missingId: {
      missingId = "imageZ";
      ImageView imageZ = rootView.findViewById(R.id.image_z);
      if (imageZ == null) {
        break missingId;
      }

      missingId = "ivCard";
      ImageView ivCard = rootView.findViewById(R.id.iv_card);
      if (ivCard == null) {
        break missingId;
      }

      missingId = "llCardGroup";
      LinearLayout llCardGroup = rootView.findViewById(R.id.ll_card_group);
      if (llCardGroup == null) {
        break missingId;
      }

      missingId = "rlCard";
      FrameLayout rlCard = rootView.findViewById(R.id.rl_card);
      if (rlCard == null) {
        break missingId;
      }

      missingId = "tvCardBuyBtn";
      TextView tvCardBuyBtn = rootView.findViewById(R.id.tv_card_buy_btn);
      if (tvCardBuyBtn == null) {
        break missingId;
      }

      missingId = "tvCardMall";
      TextView tvCardMall = rootView.findViewById(R.id.tv_card_mall);
      if (tvCardMall == null) {
        break missingId;
      }

      missingId = "tvCardTitle";
      TextView tvCardTitle = rootView.findViewById(R.id.tv_card_title);
      if (tvCardTitle == null) {
        break missingId;
      }

      missingId = "tvDiscount";
      TextView tvDiscount = rootView.findViewById(R.id.tv_discount);
      if (tvDiscount == null) {
        break missingId;
      }

      missingId = "tvPrice";
      TextView tvPrice = rootView.findViewById(R.id.tv_price);
      if (tvPrice == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; binding a view of another type throws
      // ClassCastException, but only after all nine lookups have succeeded.
      return new CardLiveProductViewBinding((LinearLayout) rootView, imageZ, ivCard, llCardGroup,
          rlCard, tvCardBuyBtn, tvCardMall, tvCardTitle, tvDiscount, tvPrice);
    }
    // The label and the String share the name missingId; Java keeps labels in their own namespace,
    // so break targets the block while the variable keeps its last value.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
