/*
 * Binds the chat_reveive_item_card layout by keeping its LinearLayout root and eleven child views
 * found by ID: an ImageView, a nested LinearLayout, a CircleImageView and eight TextViews. inflate
 * turns the layout resource into a view tree, then bind looks up each child in field order. bind
 * either returns a binding with every field set or throws NullPointerException naming the first
 * child it could not find. Because the constructor is private, bind is the only path to an
 * instance.
 */
package com.valsarel.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.valsarel.net.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ChatReveiveItemCardBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivCard;

  /**
   * Must be a LinearLayout in the layout. Another view type under ll_card_group fails in bind with
   * ClassCastException at the assignment, instead of being reported as missing.
   */
  public final LinearLayout llCardGroup;

  public final TextView tvCardBuyBtn;

  public final TextView tvCardMall;

  public final TextView tvCardTitle;

  public final TextView tvDiscount;

  public final TextView tvPrice;

  public final TextView tvTime;

  public final CircleImageView userFaceImage;

  public final TextView userTag;

  public final TextView username;

  /**
   * Private, so instances come only from bind, whose checks ensure none of the eleven fields is
   * null.
   */
  private ChatReveiveItemCardBinding(LinearLayout rootView, ImageView ivCard,
      LinearLayout llCardGroup, TextView tvCardBuyBtn, TextView tvCardMall, TextView tvCardTitle,
      TextView tvDiscount, TextView tvPrice, TextView tvTime, CircleImageView userFaceImage,
      TextView userTag, TextView username) {
    this.rootView = rootView;
    this.ivCard = ivCard;
    this.llCardGroup = llCardGroup;
    this.tvCardBuyBtn = tvCardBuyBtn;
    this.tvCardMall = tvCardMall;
    this.tvCardTitle = tvCardTitle;
    this.tvDiscount = tvDiscount;
    this.tvPrice = tvPrice;
    this.tvTime = tvTime;
    this.userFaceImage = userFaceImage;
    this.userTag = userTag;
    this.username = username;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root receives no container layout parameters and stays detached.
   */
  public static ChatReveiveItemCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ChatReveiveItemCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent, if any, only supplies layout parameters because false is passed. A later addView
    // attaches the root when requested and throws NullPointerException for a null parent.
    View root = inflater.inflate(R.layout.chat_reveive_item_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChatReveiveItemCardBinding bind(View rootView) {
    // Records the name of the first required view that is missing.
    String missingId;
    // The lookups stop at the first null. For example, if tv_discount and tv_price are both
    // absent, the first five lookups succeed, tv_discount fails, and the message names tvDiscount
    // without checking tv_price.
    missingId: {
      ImageView ivCard = rootView.findViewById(R.id.iv_card);
      if (ivCard == null) {
        missingId = "ivCard";
        break missingId;
      }
      LinearLayout llCardGroup = rootView.findViewById(R.id.ll_card_group);
      if (llCardGroup == null) {
        missingId = "llCardGroup";
        break missingId;
      }
      TextView tvCardBuyBtn = rootView.findViewById(R.id.tv_card_buy_btn);
      if (tvCardBuyBtn == null) {
        missingId = "tvCardBuyBtn";
        break missingId;
      }
      TextView tvCardMall = rootView.findViewById(R.id.tv_card_mall);
      if (tvCardMall == null) {
        missingId = "tvCardMall";
        break missingId;
      }
      TextView tvCardTitle = rootView.findViewById(R.id.tv_card_title);
      if (tvCardTitle == null) {
        missingId = "tvCardTitle";
        break missingId;
      }
      TextView tvDiscount = rootView.findViewById(R.id.tv_discount);
      if (tvDiscount == null) {
        missingId = "tvDiscount";
        break missingId;
      }
      TextView tvPrice = rootView.findViewById(R.id.tv_price);
      if (tvPrice == null) {
        missingId = "tvPrice";
        break missingId;
      }
      TextView tvTime = rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        missingId = "tvTime";
        break missingId;
      }
      CircleImageView userFaceImage = rootView.findViewById(R.id.user_face_image);
      if (userFaceImage == null) {
        missingId = "userFaceImage";
        break missingId;
      }
      TextView userTag = rootView.findViewById(R.id.user_tag);
      if (userTag == null) {
        missingId = "userTag";
        break missingId;
      }
      TextView username = rootView.findViewById(R.id.username);
      if (username == null) {
        missingId = "username";
        break missingId;
      }
      // Runs only after all eleven lookups succeed. The root cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ChatReveiveItemCardBinding((LinearLayout) rootView, ivCard, llCardGroup,
          tvCardBuyBtn, tvCardMall, tvCardTitle, tvDiscount, tvPrice, tvTime, userFaceImage, userTag,
          username);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
