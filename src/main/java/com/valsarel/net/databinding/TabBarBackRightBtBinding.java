/*
 * Binds the tab_bar_back_right_bt layout, a RelativeLayout root holding an ImageView, a nested
 * RelativeLayout and two TextViews. It looks up the same four IDs as TabBarBackRightBinding but
 * inflates R.layout.tab_bar_back_right_bt, so the two holders differ only in the layout they
 * build. Callers inflate or bind, then reach each view through the public final fields.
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

public final class TabBarBackRightBtBinding implements ViewBinding {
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

  private TabBarBackRightBtBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLeft,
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
  public static TabBarBackRightBtBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from one, so whoever later adds it
    // to a container supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabBarBackRightBtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_bar_back_right_bt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabBarBackRightBtBinding bind(@NonNull View rootView) {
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
      // This is checked after iv_left and rl_tab, so a missing tv_right is reported only when
      // those two were found.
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
      return new TabBarBackRightBtBinding((RelativeLayout) rootView, ivLeft, rlTab, tvRight,
          tvTitle);
    }
    // Reached only by a break, with missingId naming a field such as tvTitle, which gives "Missing
    // required view with ID: tvTitle".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
