/*
 * Binds the tab_bar_comment layout, a RelativeLayout holding a tab container and three text views
 * for the left, right and title positions, with no image views. The two inflate overloads funnel
 * into bind. bind resolves each child by ID and constructs the binding only when all four exist,
 * so the public fields are never null on a returned instance.
 */
package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsarel.net.R;

public final class TabBarCommentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlTab;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  private TabBarCommentBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlTab,
      @NonNull TextView tvLeft, @NonNull TextView tvRight, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rlTab = rlTab;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabBarCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabBarCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent here lets the root receive layout params matching that parent. Attachment
    // is left to the addView call below so that the inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.tab_bar_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabBarCommentBinding bind(@NonNull View rootView) {
    String missingId;
    // Each step records the field name before looking it up, so the exception message matches the
    // first child whose ID is absent. For example, a layout lacking tv_right fails on the third
    // step and reports "tvRight".
    missingId: {
      missingId = "rlTab";
      RelativeLayout rlTab = (RelativeLayout) rootView.findViewById(R.id.rl_tab);
      if (rlTab == null) {
        break missingId;
      }

      missingId = "tvLeft";
      TextView tvLeft = (TextView) rootView.findViewById(R.id.tv_left);
      if (tvLeft == null) {
        break missingId;
      }

      missingId = "tvRight";
      TextView tvRight = (TextView) rootView.findViewById(R.id.tv_right);
      if (tvRight == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The root view is cast to RelativeLayout, which is the type getRoot returns. A root of
      // another type makes this cast throw.
      return new TabBarCommentBinding((RelativeLayout) rootView, rlTab, tvLeft, tvRight, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
