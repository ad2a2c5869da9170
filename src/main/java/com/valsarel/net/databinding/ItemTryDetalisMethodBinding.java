/*
 * Binds the item_try_detalis_method layout to fifteen typed child views plus its root
 * LinearLayout. The two inflate overloads create the tree from the layout resource and delegate to
 * bind, which does all the lookups. bind checks the required IDs one at a time in a fixed order
 * and either returns a fully populated instance or throws on the first missing ID. Every field is
 * final and set once in the private constructor, so a binding always refers to the views of the
 * single tree it was built from.
 */
package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsarel.net.R;

public final class ItemTryDetalisMethodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout lRlTime;

  @NonNull
  public final LinearLayout llLight;

  @NonNull
  public final ImageView rIvTime;

  @NonNull
  public final TextView rTvPoint;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvItemReserveNum;

  @NonNull
  public final TextView tvItemTime;

  @NonNull
  public final TextView tvLookAll;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvStatusTitle;

  @NonNull
  public final TextView tvSubscriptLeft;

  @NonNull
  public final TextView tvSubscriptRight;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle2;

  private ItemTryDetalisMethodBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout lRlTime, @NonNull LinearLayout llLight, @NonNull ImageView rIvTime,
      @NonNull TextView rTvPoint, @NonNull TextView tvBuy, @NonNull TextView tvDesc,
      @NonNull TextView tvItemReserveNum, @NonNull TextView tvItemTime, @NonNull TextView tvLookAll,
      @NonNull TextView tvOriginalPrice, @NonNull TextView tvStatusTitle,
      @NonNull TextView tvSubscriptLeft, @NonNull TextView tvSubscriptRight,
      @NonNull TextView tvTitle, @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.lRlTime = lRlTime;
    this.llLight = llLight;
    this.rIvTime = rIvTime;
    this.rTvPoint = rTvPoint;
    this.tvBuy = tvBuy;
    this.tvDesc = tvDesc;
    this.tvItemReserveNum = tvItemReserveNum;
    this.tvItemTime = tvItemTime;
    this.tvLookAll = tvLookAll;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvStatusTitle = tvStatusTitle;
    this.tvSubscriptLeft = tvSubscriptLeft;
    this.tvSubscriptRight = tvSubscriptRight;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTryDetalisMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching; the root then has no
    // container-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTryDetalisMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the inflater uses parent only to build LayoutParams. When
    // attachToParent is true, the view is added by hand below, so parent must not be null in that
    // case.
    View root = inflater.inflate(R.layout.item_try_detalis_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTryDetalisMethodBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    // The labeled block lets every failed lookup jump straight to the single throw after it.
    // missingId always holds the field name for the lookup in progress, so the message names the
    // first view that is absent. For example, if R.id.tv_desc is missing, the steps for lRlTime
    // through tvBuy pass, the break runs with missingId set to tvDesc, and none of the nine later
    // IDs are searched.
    missingId: {
      missingId = "lRlTime";
      RelativeLayout lRlTime = rootView.findViewById(R.id.l_rl_time);
      if (lRlTime == null) {
        break missingId;
      }

      missingId = "llLight";
      LinearLayout llLight = rootView.findViewById(R.id.ll_light);
      if (llLight == null) {
        break missingId;
      }

      missingId = "rIvTime";
      ImageView rIvTime = rootView.findViewById(R.id.r_iv_time);
      if (rIvTime == null) {
        break missingId;
      }

      missingId = "rTvPoint";
      TextView rTvPoint = rootView.findViewById(R.id.r_tv_point);
      if (rTvPoint == null) {
        break missingId;
      }

      missingId = "tvBuy";
      TextView tvBuy = rootView.findViewById(R.id.tv_buy);
      if (tvBuy == null) {
        break missingId;
      }

      missingId = "tvDesc";
      TextView tvDesc = rootView.findViewById(R.id.tv_desc);
      if (tvDesc == null) {
        break missingId;
      }

      missingId = "tvItemReserveNum";
      TextView tvItemReserveNum = rootView.findViewById(R.id.tv_item_reserve_num);
      if (tvItemReserveNum == null) {
        break missingId;
      }

      missingId = "tvItemTime";
      TextView tvItemTime = rootView.findViewById(R.id.tv_item_time);
      if (tvItemTime == null) {
        break missingId;
      }

      // The message reports the field name tvLookAll, not the resource name tv_look__all, so
      // search for the resource name when this one fails.
      missingId = "tvLookAll";
      TextView tvLookAll = rootView.findViewById(R.id.tv_look__all);
      if (tvLookAll == null) {
        break missingId;
      }

      missingId = "tvOriginalPrice";
      TextView tvOriginalPrice = rootView.findViewById(R.id.tv_original_price);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      missingId = "tvStatusTitle";
      TextView tvStatusTitle = rootView.findViewById(R.id.tv_status_title);
      if (tvStatusTitle == null) {
        break missingId;
      }

      missingId = "tvSubscriptLeft";
      TextView tvSubscriptLeft = rootView.findViewById(R.id.tv_subscript_left);
      if (tvSubscriptLeft == null) {
        break missingId;
      }

      missingId = "tvSubscriptRight";
      TextView tvSubscriptRight = rootView.findViewById(R.id.tv_subscript_right);
      if (tvSubscriptRight == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The field tvTitle2 maps to R.id.tv_title_2; as elsewhere, the exception text uses the
      // field name.
      missingId = "tvTitle2";
      TextView tvTitle2 = rootView.findViewById(R.id.tv_title_2);
      if (tvTitle2 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a LinearLayout, even when every
      // child lookup has succeeded.
      return new ItemTryDetalisMethodBinding((LinearLayout) rootView, lRlTime, llLight, rIvTime,
          rTvPoint, tvBuy, tvDesc, tvItemReserveNum, tvItemTime, tvLookAll, tvOriginalPrice,
          tvStatusTitle, tvSubscriptLeft, tvSubscriptRight, tvTitle, tvTitle2);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
