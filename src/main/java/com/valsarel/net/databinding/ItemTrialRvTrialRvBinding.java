/*
 * Wraps the trial-item row layout, whose root must be a LinearLayout, and exposes each of its
 * sixteen child views as a public final field, so callers can reach them without doing their own
 * lookups. Instances come only from the static factories. inflate builds the view tree from the
 * layout resource and passes the root to bind. bind resolves every child by resource id and hands
 * them all to the private constructor. The binding keeps no state beyond these view references and
 * does no further work after construction.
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

import com.valsarel.net.R;
import com.valsarel.net.view.FlowLayout;
import com.valsarel.net.view.UserFaceGroupView;

public final class ItemTrialRvTrialRvBinding implements ViewBinding {
  /**
   * The root passed to bind is held privately, so callers reach it only through getRoot, which
   * returns it with its concrete LinearLayout type.
   */
  private final LinearLayout rootView;

  public final LinearLayout content;

  public final FlowLayout flItemMeta;

  public final ImageView imageTrial;

  public final LinearLayout llItem;

  public final LinearLayout rlItemTitle;

  public final RelativeLayout rlUser;

  public final TextView tvItemReserveClick;

  public final TextView tvItemReserveNum;

  public final TextView tvItemSellPrice;

  public final TextView tvItemSellPriceTitle;

  public final TextView tvItemTitle;

  public final TextView tvItemUnit;

  public final TextView tvStatus;

  public final TextView tvTag;

  public final UserFaceGroupView ufvItemUser;

  public final View vPadding;

  /**
   * Private so that bind is the only way to build one, and bind has already checked that none of
   * the child arguments is null.
   */
  private ItemTrialRvTrialRvBinding(LinearLayout rootView, LinearLayout content,
      FlowLayout flItemMeta, ImageView imageTrial, LinearLayout llItem,
      LinearLayout rlItemTitle, RelativeLayout rlUser, TextView tvItemReserveClick,
      TextView tvItemReserveNum, TextView tvItemSellPrice, TextView tvItemSellPriceTitle,
      TextView tvItemTitle, TextView tvItemUnit, TextView tvStatus, TextView tvTag,
      UserFaceGroupView ufvItemUser, View vPadding) {
    this.rootView = rootView;
    this.content = content;
    this.flItemMeta = flItemMeta;
    this.imageTrial = imageTrial;
    this.llItem = llItem;
    this.rlItemTitle = rlItemTitle;
    this.rlUser = rlUser;
    this.tvItemReserveClick = tvItemReserveClick;
    this.tvItemReserveNum = tvItemReserveNum;
    this.tvItemSellPrice = tvItemSellPrice;
    this.tvItemSellPriceTitle = tvItemSellPriceTitle;
    this.tvItemTitle = tvItemTitle;
    this.tvItemUnit = tvItemUnit;
    this.tvStatus = tvStatus;
    this.tvTag = tvTag;
    this.ufvItemUser = ufvItemUser;
    this.vPadding = vPadding;
  }

  /**
   * Looks up each child under rootView in a fixed order and stops at the first lookup that
   * findViewById returns null for. missingId is set to that view's field name before each lookup,
   * so the exception below reports the field name rather than the resource id name. For example,
   * if fl_item_meta is absent, the message ends in "flItemMeta". Only the first absent view is
   * reported, even when several are missing.
   */
  public static ItemTrialRvTrialRvBinding bind(View rootView) {
    int id;
    String missingId;
    // The return inside this labeled block is reached only if every lookup succeeds; every break
    // falls through to the throw after the block.
    missingId: {
      id = R.id.content;
      missingId = "content";
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.fl_item_meta;
      missingId = "flItemMeta";
      FlowLayout flItemMeta = rootView.findViewById(id);
      if (flItemMeta == null) {
        break missingId;
      }

      id = R.id.image_trial;
      missingId = "imageTrial";
      ImageView imageTrial = rootView.findViewById(id);
      if (imageTrial == null) {
        break missingId;
      }

      id = R.id.ll_item;
      missingId = "llItem";
      LinearLayout llItem = rootView.findViewById(id);
      if (llItem == null) {
        break missingId;
      }

      id = R.id.rl_item_title;
      missingId = "rlItemTitle";
      LinearLayout rlItemTitle = rootView.findViewById(id);
      if (rlItemTitle == null) {
        break missingId;
      }

      id = R.id.rl_user;
      missingId = "rlUser";
      RelativeLayout rlUser = rootView.findViewById(id);
      if (rlUser == null) {
        break missingId;
      }

      id = R.id.tv_item_reserve_click;
      missingId = "tvItemReserveClick";
      TextView tvItemReserveClick = rootView.findViewById(id);
      if (tvItemReserveClick == null) {
        break missingId;
      }

      id = R.id.tv_item_reserve_num;
      missingId = "tvItemReserveNum";
      TextView tvItemReserveNum = rootView.findViewById(id);
      if (tvItemReserveNum == null) {
        break missingId;
      }

      id = R.id.tv_item_sell_price;
      missingId = "tvItemSellPrice";
      TextView tvItemSellPrice = rootView.findViewById(id);
      if (tvItemSellPrice == null) {
        break missingId;
      }

      id = R.id.tv_item_sell_price_title;
      missingId = "tvItemSellPriceTitle";
      TextView tvItemSellPriceTitle = rootView.findViewById(id);
      if (tvItemSellPriceTitle == null) {
        break missingId;
      }

      id = R.id.tv_item_title;
      missingId = "tvItemTitle";
      TextView tvItemTitle = rootView.findViewById(id);
      if (tvItemTitle == null) {
        break missingId;
      }

      id = R.id.tv_item_unit;
      missingId = "tvItemUnit";
      TextView tvItemUnit = rootView.findViewById(id);
      if (tvItemUnit == null) {
        break missingId;
      }

      id = R.id.tv_status;
      missingId = "tvStatus";
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      missingId = "tvTag";
      TextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.ufv_item_user;
      missingId = "ufvItemUser";
      UserFaceGroupView ufvItemUser = rootView.findViewById(id);
      if (ufvItemUser == null) {
        break missingId;
      }

      id = R.id.v_padding;
      missingId = "vPadding";
      View vPadding = rootView.findViewById(id);
      if (vPadding == null) {
        break missingId;
      }

      // Reached only with all sixteen views non-null. The cast throws ClassCastException if
      // rootView is not itself a LinearLayout.
      return new ItemTrialRvTrialRvBinding((LinearLayout) rootView, content, flItemMeta,
          imageTrial, llItem, rlItemTitle, rlUser, tvItemReserveClick, tvItemReserveNum,
          tvItemSellPrice, tvItemSellPriceTitle, tvItemTitle, tvItemUnit, tvStatus, tvTag,
          ufvItemUser, vPadding);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with no parent and does not attach, so the root gets no layout params from a parent
   * and the caller must add it somewhere.
   */
  public static ItemTrialRvTrialRvBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attach set to false, so it only supplies layout params
   * and the view is added at most once. When attachToParent is true, the root is added here by
   * hand, so parent must then be non-null or addView throws NullPointerException. Either way the
   * root goes through bind, so a layout missing any required view fails here.
   */
  public static ItemTrialRvTrialRvBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_trial_rv_trial_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns the same LinearLayout that bind cast, narrowing the View return type of ViewBinding.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
