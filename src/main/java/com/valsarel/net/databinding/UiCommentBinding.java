/*
 * Inflates or binds the ui_comment layout and exposes a SwipeRefreshLayout and a RecyclerView
 * under a LinearLayout root. bind looks up rl first and rv_list second. It throws a
 * NullPointerException naming the first missing one instead of returning a partial binding.
 */
package com.valsarel.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.valsarel.net.R;

public final class UiCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRefreshLayout rl;

  @NonNull
  public final RecyclerView rvList;

  private UiCommentBinding(@NonNull LinearLayout rootView, @NonNull SwipeRefreshLayout rl,
      @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.rl = rl;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiCommentBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if that view is missing.
    String missingId;
    // Because rl is looked up first, a layout lacking both views reports only rl; the rv_list
    // lookup runs only when rl exists.
    missingId: {
      missingId = "rl";
      SwipeRefreshLayout rl = rootView.findViewById(R.id.rl);
      if (rl == null) {
        break missingId;
      }

      missingId = "rvList";
      RecyclerView rvList = rootView.findViewById(R.id.rv_list);
      if (rvList == null) {
        break missingId;
      }

      // The root cast comes after both lookups, so a wrong root type throws ClassCastException
      // rather than the missing-view message.
      return new UiCommentBinding((LinearLayout) rootView, rl, rvList);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static UiCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attaching goes through addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.ui_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
