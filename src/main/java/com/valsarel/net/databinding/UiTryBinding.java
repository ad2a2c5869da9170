/*
 * Gives typed references to the two child views of the ui_try layout: a RecyclerView and a
 * SwipeRefreshLayout. inflate builds the tree from R.layout.ui_try, optionally adds it to a
 * parent, then calls bind. bind returns a binding only when both views exist, and getRoot returns
 * the top LinearLayout.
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

public final class UiTryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SwipeRefreshLayout srl;

  private UiTryBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvList,
      @NonNull SwipeRefreshLayout srl) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.srl = srl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiTryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, since addView is called on it; parent is
   * also passed to the inflater so the root gets LayoutParams suited to it.
   */
  @NonNull
  public static UiTryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_try, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up R.id.rv_list first, then R.id.srl, so if both are missing the exception names
   * "rvList". The root must be a LinearLayout for the final cast.
   */
  @NonNull
  public static UiTryBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    String missingId;
    missingId: {
      missingId = "rvList";
      RecyclerView rvList = rootView.findViewById(R.id.rv_list);
      if (rvList == null) {
        break missingId;
      }

      missingId = "srl";
      SwipeRefreshLayout srl = rootView.findViewById(R.id.srl);
      if (srl == null) {
        break missingId;
      }

      return new UiTryBinding((LinearLayout) rootView, rvList, srl);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
