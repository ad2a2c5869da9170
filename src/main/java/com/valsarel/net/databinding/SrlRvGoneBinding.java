/*
 * Wraps the srl_rv_gone layout: a SwipeRefreshLayout root plus the rv_list RecyclerView and the
 * srl view. Callers get an instance from inflate, which builds the views and can add the root to a
 * parent, or from bind, when the views already exist. Both paths check the same two IDs.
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

public final class SrlRvGoneBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SwipeRefreshLayout srl;

  private SrlRvGoneBinding(@NonNull SwipeRefreshLayout rootView, @NonNull RecyclerView rvList,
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
  public static SrlRvGoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SrlRvGoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the addView below does the attaching, and a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.srl_rv_gone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SrlRvGoneBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      RecyclerView rvList = rootView.findViewById(R.id.rv_list);
      if (rvList == null) {
        missingId = "rvList";
        break missingId;
      }
      // When srl is the root's own ID, findViewById returns the root, so srl and rootView would
      // refer to the same layout.
      SwipeRefreshLayout srl = rootView.findViewById(R.id.srl);
      if (srl == null) {
        missingId = "srl";
        break missingId;
      }
      return new SrlRvGoneBinding((SwipeRefreshLayout) rootView, rvList, srl);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
