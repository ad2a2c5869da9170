/*
 * Wraps the tab_bar_buy layout, a RelativeLayout with a back icon, a tab container, a share icon
 * and a title text. inflate builds the view tree and passes its root to bind. bind looks up the
 * four children by ID and returns a binding only if each lookup succeeds; otherwise it throws a
 * NullPointerException naming the first missing one.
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

public final class TabBarBuyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final RelativeLayout rlTab;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final TextView tvTitle;

  private TabBarBuyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLeft,
      @NonNull RelativeLayout rlTab, @NonNull ImageView shareButton, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.rlTab = rlTab;
    this.shareButton = shareButton;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabBarBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabBarBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the returned view is the layout root. When attachToParent is
    // true, the view is then added with addView on a parent that must not be null.
    View root = inflater.inflate(R.layout.tab_bar_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabBarBuyBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookups run in the order ivLeft, rlTab, shareButton, tvTitle. A break on any of them skips
    // the constructor and falls through to the throw, with missingId still holding that view's
    // name.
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

      missingId = "tvTitle";
      TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // Each found view is also cast to its declared widget type, so an ID that resolves to a
      // different view class throws ClassCastException before this point is reached.
      return new TabBarBuyBinding((RelativeLayout) rootView, ivLeft, rlTab, shareButton, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
