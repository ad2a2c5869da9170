/*
 * Binds the item_try_detalis_participation layout to eleven TextViews and its root LinearLayout.
 * inflate builds the tree from the layout resource and passes its root to bind. bind searches the
 * tree for each required ID in a fixed order and either builds an immutable instance or throws on
 * the first one absent. Several of these IDs, such as tv_buy, tv_desc and tv_title, use the same
 * resource constants that ItemTryDetalisMethodBinding looks up. Each binding searches only the
 * tree it is given, so the two never mix views.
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

public final class ItemTryDetalisParticipationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvItemOther;

  @NonNull
  public final TextView tvItemReserveNum;

  @NonNull
  public final TextView tvLookAll;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final TextView tvStatusTitle;

  @NonNull
  public final TextView tvSubscriptLeft;

  @NonNull
  public final TextView tvSubscriptRight;

  @NonNull
  public final TextView tvTitle;

  private ItemTryDetalisParticipationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvBuy, @NonNull TextView tvDesc, @NonNull TextView tvItemOther,
      @NonNull TextView tvItemReserveNum, @NonNull TextView tvLookAll,
      @NonNull TextView tvOriginalPrice, @NonNull TextView tvRule,
      @NonNull TextView tvStatusTitle, @NonNull TextView tvSubscriptLeft,
      @NonNull TextView tvSubscriptRight, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvBuy = tvBuy;
    this.tvDesc = tvDesc;
    this.tvItemOther = tvItemOther;
    this.tvItemReserveNum = tvItemReserveNum;
    this.tvLookAll = tvLookAll;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvRule = tvRule;
    this.tvStatusTitle = tvStatusTitle;
    this.tvSubscriptLeft = tvSubscriptLeft;
    this.tvSubscriptRight = tvSubscriptRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTryDetalisParticipationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching, so the root gets no LayoutParams from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTryDetalisParticipationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only reads parent to create LayoutParams, because attachToRoot is fixed at
    // false. Attaching is done by hand below, which fails with a NullPointerException if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_try_detalis_participation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTryDetalisParticipationBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    // Each lookup first records its field name in missingId, so a break carries the name of the
    // first missing view to the throw. For example, a tree without R.id.tv_rule passes the first
    // six steps, breaks with missingId set to tvRule, and leaves the last four IDs unchecked.
    missingId: {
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

      missingId = "tvItemOther";
      TextView tvItemOther = rootView.findViewById(R.id.tv_item_other);
      if (tvItemOther == null) {
        break missingId;
      }

      missingId = "tvItemReserveNum";
      TextView tvItemReserveNum = rootView.findViewById(R.id.tv_item_reserve_num);
      if (tvItemReserveNum == null) {
        break missingId;
      }

      // The field is tvLookAll but the resource is tv_look__all, and the exception reports the
      // field name.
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

      missingId = "tvRule";
      TextView tvRule = rootView.findViewById(R.id.tv_rule);
      if (tvRule == null) {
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

      // Throws ClassCastException if the root of the tree is not a LinearLayout.
      return new ItemTryDetalisParticipationBinding((LinearLayout) rootView, tvBuy, tvDesc,
          tvItemOther, tvItemReserveNum, tvLookAll, tvOriginalPrice, tvRule, tvStatusTitle,
          tvSubscriptLeft, tvSubscriptRight, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
