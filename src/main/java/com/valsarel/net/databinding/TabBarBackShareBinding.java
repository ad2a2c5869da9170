/*
 * Gives typed access to the back icon, tab container, share icon and SmartTabLayout inside the
 * tab_bar_back_share layout, whose root is a RelativeLayout. Both inflate overloads end in bind,
 * which finds each child by ID and calls the private constructor only once all four are found. As
 * a result, every public field of a returned instance refers to a real view, and getRoot returns
 * the same root view that bind received.
 */
package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsarel.net.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public final class TabBarBackShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final RelativeLayout rlTab;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final SmartTabLayout tabs;

  private TabBarBackShareBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLeft,
      @NonNull RelativeLayout rlTab, @NonNull ImageView shareButton,
      @NonNull SmartTabLayout tabs) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.rlTab = rlTab;
    this.shareButton = shareButton;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabBarBackShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabBarBackShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. attachToRoot
    // stays false so the inflated view itself is returned and can go to bind. If attachToParent is
    // true, parent must be non-null because addView is then called on it directly.
    View root = inflater.inflate(R.layout.tab_bar_back_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabBarBackShareBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is set just before each lookup, so a break leaves the name of the first absent
    // view for the exception below. For example, a layout without share_button passes two checks,
    // stops at the third and reports "shareButton".
    missingId: {
      missingId = "ivLeft";
      ImageView ivLeft = (ImageView) rootView.findViewById(R.id.iv_left);
      if (ivLeft == null) {
        break missingId;
      }

      missingId = "rlTab";
      RelativeLayout rlTab = (RelativeLayout) rootView.findViewById(R.id.rl_tab);
      if (rlTab == null) {
        break missingId;
      }

      missingId = "shareButton";
      ImageView shareButton = (ImageView) rootView.findViewById(R.id.share_button);
      if (shareButton == null) {
        break missingId;
      }

      missingId = "tabs";
      SmartTabLayout tabs = (SmartTabLayout) rootView.findViewById(R.id.tabs);
      if (tabs == null) {
        break missingId;
      }

      return new TabBarBackShareBinding((RelativeLayout) rootView, ivLeft, rlTab, shareButton,
          tabs);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
