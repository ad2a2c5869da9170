/*
 * Wraps one buy_list_item layout: a LinearLayout root with an ImageView under buy_type and
 * TextViews under buy_button, mall and price. The three-argument inflate accepts a parent, so the
 * item's root takes that parent's layout parameters while staying unattached when attachToParent
 * is false. bind then resolves the four IDs and packs them into an immutable binding, or throws
 * naming the missing field.
 */
package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsarel.net.R;

public final class BuyListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buyButton;

  @NonNull
  public final ImageView buyType;

  @NonNull
  public final TextView mall;

  @NonNull
  public final TextView price;

  /**
   * Three of the four children are TextViews passed by position. buyButton, mall and price are
   * kept apart only by this argument order matching the call in bind.
   */
  private BuyListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView buyButton,
      @NonNull ImageView buyType, @NonNull TextView mall, @NonNull TextView price) {
    this.rootView = rootView;
    this.buyButton = buyButton;
    this.buyType = buyType;
    this.mall = mall;
    this.price = price;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.buy_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressWarnings("ConstantConditions")
  @NonNull
  public static BuyListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported below.
    String missingId;
    // The order of checks decides the reported name. With both buy_type and price absent, the
    // break happens at buyType and price is never looked up.
    missingId: {
      missingId = "buyButton";
      TextView buyButton = rootView.findViewById(R.id.buy_button);
      if (buyButton == null) {
        break missingId;
      }

      missingId = "buyType";
      ImageView buyType = rootView.findViewById(R.id.buy_type);
      if (buyType == null) {
        break missingId;
      }

      missingId = "mall";
      TextView mall = rootView.findViewById(R.id.mall);
      if (mall == null) {
        break missingId;
      }

      missingId = "price";
      TextView price = rootView.findViewById(R.id.price);
      if (price == null) {
        break missingId;
      }

      return new BuyListItemBinding((LinearLayout) rootView, buyButton, buyType, mall, price);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
