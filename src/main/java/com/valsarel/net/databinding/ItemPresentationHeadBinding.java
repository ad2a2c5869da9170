package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valsarel.net.R;

/**
 * Typed references for R.layout.item_presentation_head. bind guarantees all four views are
 * non-null.
 */
public final class ItemPresentationHeadBinding implements ViewBinding {
  /**
   * bind casts rootView to RelativeLayout, so the layout root must stay a RelativeLayout.
   */
  private final RelativeLayout rootView;

  /**
   * The name of this view in the binding is {@code ivImg}.
   */
  public final ImageView ivImg;

  /**
   * The name of this view in the binding is {@code tvItemContent}.
   */
  public final TextView tvItemContent;

  /**
   * The name of this view in the binding is {@code tvItemTitle}.
   */
  public final TextView tvItemTitle;

  /**
   * The name of this view in the binding is {@code v}.
   */
  public final View v;

  private ItemPresentationHeadBinding(RelativeLayout rootView, ImageView ivImg,
      TextView tvItemContent, TextView tvItemTitle, View v) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.tvItemContent = tvItemContent;
    this.tvItemTitle = tvItemTitle;
    this.v = v;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemPresentationHeadBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemPresentationHeadBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added manually, so bind always receives the layout root. A
    // null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.item_presentation_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPresentationHeadBinding bind(View rootView) {
    // Every view is required; the binding name of the first missing one is reported.
    String missingId;
    missingView: {
      missingId = "ivImg";
      ImageView ivImg = rootView.findViewById(R.id.iv_img);
      if (ivImg == null) {
        break missingView;
      }

      missingId = "tvItemContent";
      TextView tvItemContent = rootView.findViewById(R.id.tv_item_content);
      if (tvItemContent == null) {
        break missingView;
      }

      missingId = "tvItemTitle";
      TextView tvItemTitle = rootView.findViewById(R.id.tv_item_title);
      if (tvItemTitle == null) {
        break missingView;
      }

      // The binding name matches the resource id v, so a failure reports "v".
      missingId = "v";
      View v = rootView.findViewById(R.id.v);
      if (v == null) {
        break missingView;
      }

      return new ItemPresentationHeadBinding((RelativeLayout) rootView, ivImg, tvItemContent,
          tvItemTitle, v);
    }
    // Only reached by a break, with missingId naming the first view not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
