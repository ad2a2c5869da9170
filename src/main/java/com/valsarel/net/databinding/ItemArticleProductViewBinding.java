/*
 * Binds the item_article_product_view layout, whose root is a LinearLayout with seven child views,
 * into final fields. The inflate overloads inflate the layout and pass its root to bind. bind
 * looks up each child by id and throws if any is missing; otherwise it builds the binding through
 * the private constructor.
 */
package com.valsarel.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valsarel.net.R;

public final class ItemArticleProductViewBinding implements ViewBinding {
  /**
   * Held as LinearLayout because bind casts the root to that type, and getRoot returns it with
   * that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final LinearLayout llCardGroup;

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

  private ItemArticleProductViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCard,
      @NonNull LinearLayout llCardGroup, @NonNull TextView tvCardBuyBtn,
      @NonNull TextView tvCardMall, @NonNull TextView tvCardTitle, @NonNull TextView tvDiscount,
      @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.ivCard = ivCard;
    this.llCardGroup = llCardGroup;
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
  public static ItemArticleProductViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleProductViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params, and attaching is done below so root stays the
    // layout's own root. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_article_product_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleProductViewBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so the error names the first missing view.
    String missingId;
    // A failed lookup breaks out to the throw; only a complete set of lookups reaches the return
    // inside the block.
    missingId: {
      missingId = "ivCard";
      ImageView ivCard = rootView.findViewById(R.id.iv_card);
      if (ivCard == null) {
        break missingId;
      }

      missingId = "llCardGroup";
      // Each assignment casts the found view to its declared type, so an id bound to a different
      // view class throws ClassCastException rather than the missing-view error.
      LinearLayout llCardGroup = rootView.findViewById(R.id.ll_card_group);
      if (llCardGroup == null) {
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

      // Checked last, so if tvPrice and ivCard were both missing the message would name ivCard.
      missingId = "tvPrice";
      TextView tvPrice = rootView.findViewById(R.id.tv_price);
      if (tvPrice == null) {
        break missingId;
      }

      // The root is cast after the children are found; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ItemArticleProductViewBinding((LinearLayout) rootView, ivCard, llCardGroup,
          tvCardBuyBtn, tvCardMall, tvCardTitle, tvDiscount, tvPrice);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
