/*
 * Binds the srl_rv layout, whose root must be a SwipeRefreshLayout, and exposes two required
 * views: the rv_list RecyclerView and the srl SwipeRefreshLayout. Inflation always goes through
 * bind, which checks the IDs in a fixed order and stops at the first one that is absent.
 */
package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valsarel.net.R;

public final class SrlRvBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SwipeRefreshLayout srl;

  private SrlRvBinding(@NonNull SwipeRefreshLayout rootView, @NonNull RecyclerView rvList,
      @NonNull SwipeRefreshLayout srl) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.srl = srl;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SrlRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SrlRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.srl_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SrlRvBinding bind(@NonNull View rootView) {
    String missingId;
    // The labeled block lets each failed lookup set missingId and jump straight to the single
    // throw below. Success returns from inside the block, so the throw is reached only on failure.
    missingId: {
      RecyclerView rvList = rootView.findViewById(R.id.rv_list);
      if (rvList == null) {
        missingId = "rvList";
        break missingId;
      }
      // This is checked after rvList, so if both IDs are absent the exception names rvList alone.
      SwipeRefreshLayout srl = rootView.findViewById(R.id.srl);
      if (srl == null) {
        missingId = "srl";
        break missingId;
      }
      return new SrlRvBinding((SwipeRefreshLayout) rootView, rvList, srl);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
