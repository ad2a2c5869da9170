/*
 * Binds the t_rv layout, whose root is an ElasticRefreshLayout, and exposes the erl
 * ElasticRefreshLayout and the rv_list RecyclerView. inflate creates the views from R.layout.t_rv
 * and hands the root to bind. bind looks up erl first and rvList second and throws on the first
 * one that is missing.
 */
package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.base.refreshlayout.ElasticRefreshLayout;
import com.valsarel.net.R;

public final class TRvBinding implements ViewBinding {
  @NonNull
  private final ElasticRefreshLayout rootView;

  @NonNull
  public final ElasticRefreshLayout erl;

  @NonNull
  public final RecyclerView rvList;

  /**
   * The constructor is private, so every instance comes through bind, which has already rejected
   * null for both views.
   */
  private TRvBinding(@NonNull ElasticRefreshLayout rootView, @NonNull ElasticRefreshLayout erl,
      @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.erl = erl;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public ElasticRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TRvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.t_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TRvBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // findViewById checks the view it is called on before its children, so erl may be the root
      // itself when the root has ID erl.
      ElasticRefreshLayout erl = rootView.findViewById(R.id.erl);
      if (erl == null) {
        missingId = "erl";
        break missingId;
      }
      RecyclerView rvList = rootView.findViewById(R.id.rv_list);
      if (rvList == null) {
        missingId = "rvList";
        break missingId;
      }
      return new TRvBinding((ElasticRefreshLayout) rootView, erl, rvList);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
