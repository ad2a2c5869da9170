/*
 * Binds the tab_bar_back_right_img layout, a RelativeLayout root with two ImageViews, a nested
 * RelativeLayout and a TextView, all required. inflate builds the views from the layout resource
 * and passes the root to bind. bind searches the IDs iv_left, iv_right, rl_tab, tv_title in that
 * order and throws NullPointerException on the first one that is absent.
 */
package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsarel.net.R;

public final class TabBarBackRightImgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final RelativeLayout rlTab;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private, so each instance has passed bind's null checks and every field is
   * non-null from construction on.
   */
  private TabBarBackRightImgBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLeft,
      @NonNull ImageView ivRight, @NonNull RelativeLayout rlTab, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.rlTab = rlTab;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabBarBackRightImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabBarBackRightImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The addView below adds the root to it when
    // attachToParent is true, and that call fails with NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.tab_bar_back_right_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabBarBackRightImgBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      ImageView ivLeft = rootView.findViewById(R.id.iv_left);
      if (ivLeft == null) {
        missingId = "ivLeft";
        break missingId;
      }
      // ivLeft and ivRight share a type, so only their distinct IDs decide which view each field
      // receives.
      ImageView ivRight = rootView.findViewById(R.id.iv_right);
      if (ivRight == null) {
        missingId = "ivRight";
        break missingId;
      }
      RelativeLayout rlTab = rootView.findViewById(R.id.rl_tab);
      if (rlTab == null) {
        missingId = "rlTab";
        break missingId;
      }
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        missingId = "tvTitle";
        break missingId;
      }
      return new TabBarBackRightImgBinding((RelativeLayout) rootView, ivLeft, ivRight, rlTab,
          tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
