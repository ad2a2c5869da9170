/*
 * Binds the tab_bar_back layout, a RelativeLayout root with three required views: an ImageView, a
 * nested RelativeLayout and a TextView. inflate builds the views and passes the root to bind. bind
 * resolves the IDs in the order iv_left, rl_tab, tv_title and builds the holder only when all
 * three are present.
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

public final class TabBarBackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final RelativeLayout rlTab;

  @NonNull
  public final TextView tvTitle;

  private TabBarBackBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLeft,
      @NonNull RelativeLayout rlTab, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.rlTab = rlTab;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabBarBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabBarBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the root take layout params from that parent
    // without being added to it. The addView below attaches it only when asked, and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.tab_bar_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabBarBackBinding bind(@NonNull View rootView) {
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
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        missingId = "tvTitle";
        break missingId;
      }
      return new TabBarBackBinding((RelativeLayout) rootView, ivLeft, rlTab, tvTitle);
    }
    // For example, a layout that has iv_left but lacks both rl_tab and tv_title throws "Missing
    // required view with ID: rlTab".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
