/*
 * Wraps the card_live_link_view layout in an object whose typed fields point at seven of its child
 * views, so callers look each view up only once. Both inflate overloads build the view tree and
 * hand it to bind. bind finds every child by ID and then calls the private constructor, and it
 * also works on a tree inflated elsewhere. The root must be a LinearLayout that contains all seven
 * IDs, or bind throws.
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

public final class CardLiveLinkViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageZ;

  @NonNull
  public final ImageView ivLink;

  @NonNull
  public final LinearLayout llLinkGroup;

  @NonNull
  public final FrameLayout rlLink;

  @NonNull
  public final TextView tvLinkBtn;

  @NonNull
  public final TextView tvMall;

  @NonNull
  public final TextView tvTitle;

  private CardLiveLinkViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageZ,
      @NonNull ImageView ivLink, @NonNull LinearLayout llLinkGroup, @NonNull FrameLayout rlLink,
      @NonNull TextView tvLinkBtn, @NonNull TextView tvMall, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imageZ = imageZ;
    this.ivLink = ivLink;
    this.llLinkGroup = llLinkGroup;
    this.rlLink = rlLink;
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
  public static CardLiveLinkViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardLiveLinkViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root's layout_ attributes be resolved against it, while
    // attachToRoot stays false so the flag below alone decides attaching; a true flag with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.card_live_link_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardLiveLinkViewBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    // Each step stores the field name before its lookup, so a break leaves missingId naming the
    // first absent view and skips the rest; with both iv_link and tv_title absent, the message
    // ends in "ivLink".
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

      return new CardLiveLinkViewBinding((LinearLayout) rootView, imageZ, ivLink, llLinkGroup,
          rlLink, tvLinkBtn, tvMall, tvTitle);
    }
    // Reached only by a break; the message carries the Java field name, such as "tvMall", not the
    // resource name tv_mall.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
