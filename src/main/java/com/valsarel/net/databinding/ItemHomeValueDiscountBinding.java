/*
 * Inflates item_home_value_discount, whose root must be a LinearLayout, and binds two of its
 * descendants: a TextView and a MaterialProgressBar. Both inflate overloads lead to bind, which
 * looks up item_tv_more and then loading, and throws on the first one that is absent.
 */
package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsarel.net.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class ItemHomeValueDiscountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemTvMore;

  /**
   * The result of findViewById is cast to MaterialProgressBar when assigned in bind, so a view of
   * another class under R.id.loading throws ClassCastException.
   */
  @NonNull
  public final MaterialProgressBar loading;

  private ItemHomeValueDiscountBinding(@NonNull LinearLayout rootView, @NonNull TextView itemTvMore,
      @NonNull MaterialProgressBar loading) {
    this.rootView = rootView;
    this.itemTvMore = itemTvMore;
    this.loading = loading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeValueDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeValueDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is done by the explicit addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_home_value_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeValueDiscountBinding bind(@NonNull View rootView) {
    // missingId holds the field name of the view currently being looked up.
    String missingId;
    missingId: {
      missingId = "itemTvMore";
      TextView itemTvMore = rootView.findViewById(R.id.item_tv_more);
      if (itemTvMore == null) {
        break missingId;
      }

      missingId = "loading";
      MaterialProgressBar loading = rootView.findViewById(R.id.loading);
      if (loading == null) {
        break missingId;
      }

      return new ItemHomeValueDiscountBinding((LinearLayout) rootView, itemTvMore, loading);
    }
    // If item_tv_more is absent, the message ends in "itemTvMore" and loading is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
