/*
 * Holds typed references for the tab_bar_detail layout: collect, back and share icons, a comment
 * button container with a reply-count text, a tab container, and a SmartTabLayout. inflate creates
 * the tree and hands its root to bind. bind finds all seven children by ID in a fixed order and
 * only then calls the private constructor. Its children match those of TabBarBackShareTitleBinding
 * except that a SmartTabLayout under tab_layout replaces the title text.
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
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public final class TabBarDetailBinding implements ViewBinding {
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
  public final SmartTabLayout tabLayout;

  private TabBarDetailBinding(@NonNull RelativeLayout rootView, @NonNull ImageView collect,
      @NonNull RelativeLayout commentBtn, @NonNull ImageView ivLeft,
      @NonNull TextView replayNumber, @NonNull RelativeLayout rlTab,
      @NonNull ImageView shareButton, @NonNull SmartTabLayout tabLayout) {
    this.rootView = rootView;
    this.collect = collect;
    this.commentBtn = commentBtn;
    this.ivLeft = ivLeft;
    this.replayNumber = replayNumber;
    this.rlTab = rlTab;
    this.shareButton = shareButton;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabBarDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabBarDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. The optional addView below attaches instead, and it
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.tab_bar_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabBarDetailBinding bind(@NonNull View rootView) {
    String missingId;
    // The first lookup that returns null ends the block early, leaving its field name in missingId
    // for the thrown message. If both comment_btn and tab_layout were absent, only "commentBtn"
    // would be reported, because it is checked second and the later checks never run.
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

      missingId = "tabLayout";
      // The tab strip is looked up under tab_layout and cast to SmartTabLayout, so a view with
      // that ID of any other class throws ClassCastException.
      SmartTabLayout tabLayout = (SmartTabLayout) rootView.findViewById(R.id.tab_layout);
      if (tabLayout == null) {
        break missingId;
      }

      // Only reached after all seven lookups succeed, so every argument passed here is non-null.
      return new TabBarDetailBinding((RelativeLayout) rootView, collect, commentBtn, ivLeft,
          replayNumber, rlTab, shareButton, tabLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
