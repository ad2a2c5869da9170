/*
 * Gives typed access to the srl_rv_light layout's views: the SwipeRefreshLayout root, the rv_list
 * RecyclerView and the srl SwipeRefreshLayout. The one-argument inflate passes a null parent and
 * false, so the root stays detached and gets no layout params from a parent. bind then resolves
 * the IDs.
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

public final class SrlRvLightBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SwipeRefreshLayout srl;

  private SrlRvLightBinding(@NonNull SwipeRefreshLayout rootView, @NonNull RecyclerView rvList,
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
  public static SrlRvLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SrlRvLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.srl_rv_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SrlRvLightBinding bind(@NonNull View rootView) {
    // Holds the field name of the first ID not found. It is assigned on every break path, so the
    // throw below always has a name to report.
    String missingId;
    missingId: {
      RecyclerView rvList = rootView.findViewById(R.id.rv_list);
      if (rvList == null) {
        missingId = "rvList";
        break missingId;
      }
      SwipeRefreshLayout srl = rootView.findViewById(R.id.srl);
      if (srl == null) {
        missingId = "srl";
        break missingId;
      }
      // The root is cast without a check; a view of another type throws ClassCastException after
      // both lookups have passed.
      return new SrlRvLightBinding((SwipeRefreshLayout) rootView, rvList, srl);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
