/*
 * Binds the tab_bar_back_share_title layout, a RelativeLayout holding collect and share icons, a
 * comment button container, a reply-count text, a back icon and a title text. The inflate
 * overloads inflate the layout and pass the root to bind. bind resolves all seven children by ID
 * in a fixed order and builds the binding through the private constructor only when none is
 * missing. Callers then read the public final fields and never need their own findViewById calls.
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

public final class TabBarBackShareTitleBinding implements ViewBinding {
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

  @NonNull
  public final TextView tvTitle;

  private TabBarBackShareTitleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView collect,
      @NonNull RelativeLayout commentBtn, @NonNull ImageView ivLeft,
      @NonNull TextView replayNumber, @NonNull RelativeLayout rlTab,
      @NonNull ImageView shareButton, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.collect = collect;
    this.commentBtn = commentBtn;
    this.ivLeft = ivLeft;
    this.replayNumber = replayNumber;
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
  public static TabBarBackShareTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabBarBackShareTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards means bind always gets the
    // layout's own root rather than the parent. The parent still supplies layout params during
    // inflation.
    View root = inflater.inflate(R.layout.tab_bar_back_share_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabBarBackShareTitleBinding bind(@NonNull View rootView) {
    String missingId;
    // The seven lookups run top to bottom, and the first null one ends the block with its field
    // name in missingId. If only tv_title were absent, the six earlier lookups would succeed and
    // the message would end in "tvTitle". findViewById searches the root and all its descendants,
    // so the views may sit at any depth.
    missingId: {
      missingId = "collect";
      ImageView collect = (ImageView) rootView.findViewById(R.id.collect);
      if (collect == null) {
        break missingId;
      }

      missingId = "commentBtn";
      RelativeLayout commentBtn = (RelativeLayout) rootView.findViewById(R.id.comment_btn);
      if (commentBtn == null) {
        break missingId;
      }

      missingId = "ivLeft";
      ImageView ivLeft = (ImageView) rootView.findViewById(R.id.iv_left);
      if (ivLeft == null) {
        break missingId;
      }

      missingId = "replayNumber";
      TextView replayNumber = (TextView) rootView.findViewById(R.id.replay_number);
      if (replayNumber == null) {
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

      // The root is cast to RelativeLayout here, so binding a view whose root is some other type
      // throws ClassCastException rather than the missing-view exception.
      return new TabBarBackShareTitleBinding((RelativeLayout) rootView, collect, commentBtn, ivLeft,
          replayNumber, rlTab, shareButton, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
