/*
 * Wraps the item_article_product_2 layout in one object, so callers reach its twenty-two child
 * views through final fields instead of repeated lookups. Callers either inflate the layout
 * through an inflate overload, which ends in bind, or pass an existing root view straight to bind.
 * bind looks up every child by id in a fixed order and builds the object only when all of them are
 * present; otherwise it throws. The private constructor sets each field once, and getRoot returns
 * the root it was built from, so a binding stays tied to that one view tree.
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

import com.valsarel.net.R;

/**
 * Only bind can create instances, because the constructor is private.
 */
public final class ItemArticleProduct2Binding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the given root to that type, so getRoot can return
   * it without a further cast by callers.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buyButton;

  @NonNull
  public final LinearLayout collectButton;

  @NonNull
  public final ImageView collectImage;

  @NonNull
  public final TextView collectNumber;

  @NonNull
  public final TextView collectStateText;

  /**
   * Field types matter: commentButton and productCard are RelativeLayouts while collectButton is a
   * LinearLayout. bind assigns each found view to these types, so changing a view's class in the
   * layout without changing its field here fails at bind.
   */
  @NonNull
  public final RelativeLayout commentButton;

  @NonNull
  public final ImageView commentImage;

  @NonNull
  public final TextView commentNumber;

  @NonNull
  public final TextView commentStateText;

  @NonNull
  public final TextView discount;

  @NonNull
  public final LinearLayout imageGroup;

  @NonNull
  public final ImageView ivBuyIcon;

  @NonNull
  public final ImageView ivPriceStatusImg;

  @NonNull
  public final LinearLayout llBuyButton;

  @NonNull
  public final LinearLayout llPriceGroup;

  @NonNull
  public final LinearLayout llPriceStatusGroup;

  @NonNull
  public final TextView mall;

  @NonNull
  public final TextView price;

  @NonNull
  public final RelativeLayout productCard;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView tvStatusPrice;

  /**
   * Does no checks of its own and only stores each view; bind calls it only after every lookup has
   * succeeded, so no argument is null.
   */
  private ItemArticleProduct2Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView buyButton, @NonNull LinearLayout collectButton,
      @NonNull ImageView collectImage, @NonNull TextView collectNumber,
      @NonNull TextView collectStateText, @NonNull RelativeLayout commentButton,
      @NonNull ImageView commentImage, @NonNull TextView commentNumber,
      @NonNull TextView commentStateText, @NonNull TextView discount,
      @NonNull LinearLayout imageGroup, @NonNull ImageView ivBuyIcon,
      @NonNull ImageView ivPriceStatusImg, @NonNull LinearLayout llBuyButton,
      @NonNull LinearLayout llPriceGroup, @NonNull LinearLayout llPriceStatusGroup,
      @NonNull TextView mall, @NonNull TextView price, @NonNull RelativeLayout productCard,
      @NonNull ImageView productImage, @NonNull TextView productName,
      @NonNull TextView tvStatusPrice) {
    this.rootView = rootView;
    this.buyButton = buyButton;
    this.collectButton = collectButton;
    this.collectImage = collectImage;
    this.collectNumber = collectNumber;
    this.collectStateText = collectStateText;
    this.commentButton = commentButton;
    this.commentImage = commentImage;
    this.commentNumber = commentNumber;
    this.commentStateText = commentStateText;
    this.discount = discount;
    this.imageGroup = imageGroup;
    this.ivBuyIcon = ivBuyIcon;
    this.ivPriceStatusImg = ivPriceStatusImg;
    this.llBuyButton = llBuyButton;
    this.llPriceGroup = llPriceGroup;
    this.llPriceStatusGroup = llPriceStatusGroup;
    this.mall = mall;
    this.price = price;
    this.productCard = productCard;
    this.productImage = productImage;
    this.productName = productName;
    this.tvStatusPrice = tvStatusPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleProduct2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached and without layout params from a
    // parent; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static ItemArticleProduct2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's own root and not
    // parent; parent is still passed so that root gets layout params built for that parent type.
    View root = inflater.inflate(R.layout.item_article_product_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Can still throw if the inflated layout lacks any expected id.
    return bind(root);
  }

  /**
   * Never returns null: it either returns a binding with every field found or throws. findViewById
   * also searches descendants, so rootView only needs all required ids somewhere in its tree.
   */
  @NonNull
  public static ItemArticleProduct2Binding bind(@NonNull View rootView) {
    // Each lookup records its field name so the error names the first missing view.
    String missingId;
    // break missingId leaves this block and falls through to the throw below. The success path
    // returns from inside the block, so the throw runs only after a failed lookup.
    missingId: {
      missingId = "buyButton";
      // The found view is cast to the declared type at assignment, so a view with this id but a
      // different class throws ClassCastException here instead of the missing-view error.
      TextView buyButton = rootView.findViewById(R.id.buy_button);
      if (buyButton == null) {
        break missingId;
      }

      missingId = "collectButton";
      LinearLayout collectButton = rootView.findViewById(R.id.collect_button);
      if (collectButton == null) {
        break missingId;
      }

      missingId = "collectImage";
      ImageView collectImage = rootView.findViewById(R.id.collect_image);
      if (collectImage == null) {
        break missingId;
      }

      missingId = "collectNumber";
      TextView collectNumber = rootView.findViewById(R.id.collect_number);
      if (collectNumber == null) {
        break missingId;
      }

      missingId = "collectStateText";
      TextView collectStateText = rootView.findViewById(R.id.collect_state_text);
      if (collectStateText == null) {
        break missingId;
      }

      missingId = "commentButton";
      RelativeLayout commentButton = rootView.findViewById(R.id.comment_button);
      if (commentButton == null) {
        break missingId;
      }

      missingId = "commentImage";
      ImageView commentImage = rootView.findViewById(R.id.comment_image);
      if (commentImage == null) {
        break missingId;
      }

      missingId = "commentNumber";
      TextView commentNumber = rootView.findViewById(R.id.comment_number);
      if (commentNumber == null) {
        break missingId;
      }

      missingId = "commentStateText";
      TextView commentStateText = rootView.findViewById(R.id.comment_state_text);
      if (commentStateText == null) {
        break missingId;
      }

      missingId = "discount";
      TextView discount = rootView.findViewById(R.id.discount);
      if (discount == null) {
        break missingId;
      }

      missingId = "imageGroup";
      LinearLayout imageGroup = rootView.findViewById(R.id.image_group);
      if (imageGroup == null) {
        break missingId;
      }

      missingId = "ivBuyIcon";
      ImageView ivBuyIcon = rootView.findViewById(R.id.iv_buy_icon);
      if (ivBuyIcon == null) {
        break missingId;
      }

      missingId = "ivPriceStatusImg";
      ImageView ivPriceStatusImg = rootView.findViewById(R.id.iv_price_status_img);
      if (ivPriceStatusImg == null) {
        break missingId;
      }

      missingId = "llBuyButton";
      LinearLayout llBuyButton = rootView.findViewById(R.id.ll_buy_button);
      if (llBuyButton == null) {
        break missingId;
      }

      missingId = "llPriceGroup";
      LinearLayout llPriceGroup = rootView.findViewById(R.id.ll_price_group);
      if (llPriceGroup == null) {
        break missingId;
      }

      missingId = "llPriceStatusGroup";
      LinearLayout llPriceStatusGroup = rootView.findViewById(R.id.ll_price_status_group);
      if (llPriceStatusGroup == null) {
        break missingId;
      }

      missingId = "mall";
      TextView mall = rootView.findViewById(R.id.mall);
      if (mall == null) {
        break missingId;
      }

      // Lookups run top to bottom, so if both discount and price were absent the exception would
      // name discount, and price would not be checked.
      missingId = "price";
      TextView price = rootView.findViewById(R.id.price);
      if (price == null) {
        break missingId;
      }

      missingId = "productCard";
      RelativeLayout productCard = rootView.findViewById(R.id.product_card);
      if (productCard == null) {
        break missingId;
      }

      missingId = "productImage";
      ImageView productImage = rootView.findViewById(R.id.product_image);
      if (productImage == null) {
        break missingId;
      }

      missingId = "productName";
      TextView productName = rootView.findViewById(R.id.product_name);
      if (productName == null) {
        break missingId;
      }

      missingId = "tvStatusPrice";
      TextView tvStatusPrice = rootView.findViewById(R.id.tv_status_price);
      if (tvStatusPrice == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every child is found, so a root of another
      // type fails with ClassCastException, not a missing-view message.
      return new ItemArticleProduct2Binding((RelativeLayout) rootView, buyButton, collectButton,
          collectImage, collectNumber, collectStateText, commentButton, commentImage, commentNumber,
          commentStateText, discount, imageGroup, ivBuyIcon, ivPriceStatusImg, llBuyButton,
          llPriceGroup, llPriceStatusGroup, mall, price, productCard, productImage, productName,
          tvStatusPrice);
    }
    // For example, if only the last lookup fails, the message reads "Missing required view with
    // ID: tvStatusPrice"; it carries the Java field name, not the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
