/*
 * Binds the ui_news layout, rooted in a LinearLayout, to its one RecyclerView child. inflate
 * creates the tree and hands the root to bind. bind returns the binding only if the rv_list view
 * is found and otherwise throws naming rvList, so the rvList field is never null.
 */
package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.valsarel.net.R;

public final class UiNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  private UiNewsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Because attachToRoot is false, this is the layout root; the parent only supplies layout
    // params. Attaching happens below and then requires a non-null parent.
    View root = inflater.inflate(R.layout.ui_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiNewsBinding bind(@NonNull View rootView) {
    int id;
    String idName;
    missingId: {
      id = R.id.rv_list;
      idName = "rvList";
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a LinearLayout, even
      // when rv_list was found inside it.
      return new UiNewsBinding((LinearLayout) rootView, rvList);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }
}
