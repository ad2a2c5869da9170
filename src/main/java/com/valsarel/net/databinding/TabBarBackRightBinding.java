/*
 * Binds the tab_bar_back_right layout: a RelativeLayout root with an ImageView, a nested
 * RelativeLayout and two TextViews, all of which must be present. inflate creates the views and
 * forwards the root to bind. bind searches the IDs in order and either builds the holder or throws
 * NullPointerException naming the first absent field.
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

public final class TabBarBackRightBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final RelativeLayout rlTab;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  private TabBarBackRightBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLeft,
      @NonNull RelativeLayout rlTab, @NonNull TextView tvRight, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.rlTab = rlTab;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabBarBackRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabBarBackRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root rather than the
    // parent. That returned view is the one bind casts to RelativeLayout.
    View root = inflater.inflate(R.layout.tab_bar_back_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabBarBackRightBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      ImageView ivLeft = rootView.findViewById(R.id.iv_left);
      if (ivLeft == null) {
        missingId = "ivLeft";
        break missingId;
      }
      RelativeLayout rlTab = rootView.findViewById(R.id.rl_tab);
      if (rlTab == null) {
        missingId = "rlTab";
        break missingId;
      }
      // tvRight and tvTitle are both TextViews, so a layout that swaps their IDs still binds; only
      // the ID decides which view each field gets.
      TextView tvRight = rootView.findViewById(R.id.tv_right);
      if (tvRight == null) {
        missingId = "tvRight";
        break missingId;
      }
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        missingId = "tvTitle";
        break missingId;
      }
      // Fields are filled by position, so the argument order here must match the constructor
      // parameters ivLeft, rlTab, tvRight, tvTitle.
      return new TabBarBackRightBinding((RelativeLayout) rootView, ivLeft, rlTab, tvRight, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
