/*
 * Binds the tab_bar_back_collect_share layout, a RelativeLayout root that must contain six views:
 * three ImageViews, two RelativeLayouts and one TextView. Both inflate overloads end in bind,
 * which resolves the IDs in a fixed order and returns a holder only when all six are found. The
 * holder keeps these references as final fields, so they point at the same views for its whole
 * life.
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

public final class TabBarBackCollectShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView collect;

  @NonNull
  public final RelativeLayout commentBtn;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final TextView replayNumber;

  @NonNull
  public final RelativeLayout rlTab;

  @NonNull
  public final ImageView shareButton;

  private TabBarBackCollectShareBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView collect, @NonNull RelativeLayout commentBtn, @NonNull ImageView ivLeft,
      @NonNull TextView replayNumber, @NonNull RelativeLayout rlTab,
      @NonNull ImageView shareButton) {
    this.rootView = rootView;
    this.collect = collect;
    this.commentBtn = commentBtn;
    this.ivLeft = ivLeft;
    this.replayNumber = replayNumber;
    this.rlTab = rlTab;
    this.shareButton = shareButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabBarBackCollectShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabBarBackCollectShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached even when attachToParent is true. The parent still supplies
    // layout params, and attaching happens in the addView call that follows.
    View root = inflater.inflate(R.layout.tab_bar_back_collect_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabBarBackCollectShareBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookups run in constructor-argument order. The first absent ID sets missingId and breaks
    // out, so later IDs are never searched. For example, if comment_btn and share_button are both
    // absent, the message reads "Missing required view with ID: commentBtn".
    missingId: {
      ImageView collect = rootView.findViewById(R.id.collect);
      if (collect == null) {
        missingId = "collect";
        break missingId;
      }
      RelativeLayout commentBtn = rootView.findViewById(R.id.comment_btn);
      if (commentBtn == null) {
        missingId = "commentBtn";
        break missingId;
      }
      ImageView ivLeft = rootView.findViewById(R.id.iv_left);
      if (ivLeft == null) {
        missingId = "ivLeft";
        break missingId;
      }
      TextView replayNumber = rootView.findViewById(R.id.replay_number);
      if (replayNumber == null) {
        missingId = "replayNumber";
        break missingId;
      }
      RelativeLayout rlTab = rootView.findViewById(R.id.rl_tab);
      if (rlTab == null) {
        missingId = "rlTab";
        break missingId;
      }
      ImageView shareButton = rootView.findViewById(R.id.share_button);
      if (shareButton == null) {
        missingId = "shareButton";
        break missingId;
      }
      // Reached only after all six lookups returned non-null. The root cast throws
      // ClassCastException if bind was given a view other than a RelativeLayout.
      return new TabBarBackCollectShareBinding((RelativeLayout) rootView, collect, commentBtn,
          ivLeft, replayNumber, rlTab, shareButton);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
