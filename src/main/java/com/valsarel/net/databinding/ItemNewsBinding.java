/*
 * Binds the item_news layout, whose LinearLayout root holds six required children, to final typed
 * fields. inflate builds the tree and delegates to bind, which finds each child by id in order and
 * calls the private constructor only when all are present; otherwise it throws a
 * NullPointerException naming the first missing field.
 */
package com.valsarel.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valsarel.net.R;

/**
 * 一个绑定文件
 */
public final class ItemNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvItemTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final View vTop;

  private ItemNewsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvContent, @NonNull TextView tvItemTitle, @NonNull TextView tvTime,
      @NonNull TextView tvTip, @NonNull View vTop) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvContent = tvContent;
    this.tvItemTitle = tvItemTitle;
    this.tvTime = tvTime;
    this.tvTip = tvTip;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, not the parent; attaching
    // is done separately on the next line, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsBinding bind(@NonNull View rootView) {
    // Name of the field whose view was not found, used in the exception message
    String missingId;
    // Each step records the field name before its lookup, so a break reports the right view; with
    // R.id.tv_time missing, the message ends with "tvTime" and tvTip and vTop are never looked up.
    missingId: {
      missingId = "ivIcon";
      ImageView ivIcon = (ImageView) rootView.findViewById(R.id.iv_icon);
      if (ivIcon == null) {
        break missingId;
      }

      missingId = "tvContent";
      TextView tvContent = (TextView) rootView.findViewById(R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      missingId = "tvItemTitle";
      TextView tvItemTitle = (TextView) rootView.findViewById(R.id.tv_item_title);
      if (tvItemTitle == null) {
        break missingId;
      }

      missingId = "tvTime";
      TextView tvTime = (TextView) rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      missingId = "tvTip";
      TextView tvTip = (TextView) rootView.findViewById(R.id.tv_tip);
      if (tvTip == null) {
        break missingId;
      }

      missingId = "vTop";
      // Looked up as a plain View with no cast, so any view class under this id satisfies the
      // check.
      View vTop = rootView.findViewById(R.id.v_top);
      if (vTop == null) {
        break missingId;
      }

      // The root cast to LinearLayout runs only after all six lookups succeed, so a root of
      // another type throws ClassCastException here rather than the missing-view exception.
      return new ItemNewsBinding((LinearLayout) rootView, ivIcon, tvContent, tvItemTitle, tvTime,
          tvTip, vTop);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
