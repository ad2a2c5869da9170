/*
 * Binds the card_product_view layout: a LinearLayout root with nine children exposed as public
 * final fields. bind does all the work: it looks up each ID under the root and either builds the
 * binding or throws with the name of the first view it could not find. The two inflate methods
 * only create the tree first. Because the fields are final and set once, a binding reflects the
 * tree as it was when bind ran.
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

public final class CardProductViewBinding implements ViewBinding {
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
   * Stores references only; the nine views stay owned by the tree under rootView, and this
   * constructor runs only after bind has found every one.
   */
  private CardProductViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageZ,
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

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardProductViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the card unattached; the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardProductViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_product_view, parent, false);
    // Adding after inflation, rather than passing true to LayoutInflater, keeps the inflated value
    // the card's own root instead of the parent, which is what bind expects.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardProductViewBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    // The labeled block acts as a shared exit: any failed lookup jumps past the return to the
    // throw below, carrying the name stored just before it.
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

      // The cast succeeds only when the view given to bind is a LinearLayout; anything else throws
      // ClassCastException here.
      return new CardProductViewBinding((LinearLayout) rootView, imageZ, ivCard, llCardGroup,
          rlCard, tvCardBuyBtn, tvCardMall, tvCardTitle, tvDiscount, tvPrice);
    }
    // NullPointerException is unchecked, so callers need no throws clause; for a layout missing
    // tv_card_buy_btn the message ends in "tvCardBuyBtn".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
