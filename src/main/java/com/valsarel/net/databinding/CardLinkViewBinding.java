/*
 * Binds the card_link_view layout: a LinearLayout root with two ImageViews, a nested LinearLayout,
 * a FrameLayout and four TextViews. Both inflate overloads build the tree and call bind, which
 * queries the eight IDs in field order. bind either constructs the binding with every view present
 * or throws a NullPointerException with the first absent field's name. Because findViewById
 * searches the whole subtree, the children may be nested at any depth.
 */
package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsarel.net.R;

public final class CardLinkViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageZ;

  @NonNull
  public final ImageView ivLink;

  @NonNull
  public final LinearLayout llLinkGroup;

  /**
   * Typed as FrameLayout, so the view under rl_link must be a FrameLayout or a subclass, or the
   * lookup in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout rlLink;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvLinkBtn;

  @NonNull
  public final TextView tvMall;

  @NonNull
  public final TextView tvTitle;

  /**
   * The four TextViews and the two ImageViews are passed by position. Reordering any of them here
   * without the same change in the call from bind compiles but wires fields to the wrong views.
   */
  private CardLinkViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageZ,
      @NonNull ImageView ivLink, @NonNull LinearLayout llLinkGroup, @NonNull FrameLayout rlLink,
      @NonNull TextView tvDesc, @NonNull TextView tvLinkBtn, @NonNull TextView tvMall,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imageZ = imageZ;
    this.ivLink = ivLink;
    this.llLinkGroup = llLinkGroup;
    this.rlLink = rlLink;
    this.tvDesc = tvDesc;
    this.tvLinkBtn = tvLinkBtn;
    this.tvMall = tvMall;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardLinkViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardLinkViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding afterwards keeps the parent's layout
    // parameters on the root while letting the caller decide about attachment. With attachToParent
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.card_link_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressWarnings("ConstantConditions")
  @NonNull
  public static CardLinkViewBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported below.
    String missingId;
    missingId: {
      missingId = "imageZ";
      ImageView imageZ = rootView.findViewById(R.id.image_z);
      if (imageZ == null) {
        break missingId;
      }

      missingId = "ivLink";
      ImageView ivLink = rootView.findViewById(R.id.iv_link);
      if (ivLink == null) {
        break missingId;
      }

      missingId = "llLinkGroup";
      LinearLayout llLinkGroup = rootView.findViewById(R.id.ll_link_group);
      if (llLinkGroup == null) {
        break missingId;
      }

      missingId = "rlLink";
      FrameLayout rlLink = rootView.findViewById(R.id.rl_link);
      if (rlLink == null) {
        break missingId;
      }

      missingId = "tvDesc";
      TextView tvDesc = rootView.findViewById(R.id.tv_desc);
      if (tvDesc == null) {
        break missingId;
      }

      missingId = "tvLinkBtn";
      TextView tvLinkBtn = rootView.findViewById(R.id.tv_link_btn);
      if (tvLinkBtn == null) {
        break missingId;
      }

      missingId = "tvMall";
      TextView tvMall = rootView.findViewById(R.id.tv_mall);
      if (tvMall == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      return new CardLinkViewBinding((LinearLayout) rootView, imageZ, ivLink, llLinkGroup, rlLink,
          tvDesc, tvLinkBtn, tvMall, tvTitle);
    }
    // Reached only via break. For example, if tv_mall is missing but the five earlier IDs resolve,
    // missingId is tvMall and tv_title is never queried.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
