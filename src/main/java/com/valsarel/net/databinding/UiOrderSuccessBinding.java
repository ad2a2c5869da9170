/*
 * Gives typed references to the list and the refresh container of the ui_order_success layout.
 * inflate builds the tree from R.layout.ui_order_success, adds it to a parent only when
 * attachToParent is true, and hands the root to bind. bind looks up rv_list, then srl, throws
 * naming the first one absent, and otherwise builds an instance whose getRoot returns the
 * LinearLayout root.
 */
package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valsarel.net.R;

public final class UiOrderSuccessBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView rvList;

  public final SwipeRefreshLayout srl;

  private UiOrderSuccessBinding(LinearLayout rootView, RecyclerView rvList,
      SwipeRefreshLayout srl) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.srl = srl;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static UiOrderSuccessBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UiOrderSuccessBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_order_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UiOrderSuccessBinding bind(View rootView) {
    // Each lookup records its field name so a missing view can be reported by name.
    String missingId;
    missing: {
      missingId = "rvList";
      RecyclerView rvList = (RecyclerView) rootView.findViewById(R.id.rv_list);
      if (rvList == null) {
        break missing;
      }

      missingId = "srl";
      SwipeRefreshLayout srl = (SwipeRefreshLayout) rootView.findViewById(R.id.srl);
      if (srl == null) {
        break missing;
      }

      // Both lookups passed, and only now is the root cast to LinearLayout, so a root of another
      // class fails with ClassCastException rather than the missing-view message below.
      return new UiOrderSuccessBinding((LinearLayout) rootView, rvList, srl);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
