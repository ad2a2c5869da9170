/*
 * Binds the ui_my_blog layout, whose root is a LinearLayout, to a RecyclerView field and a
 * SwipeRefreshLayout field. inflate creates the tree and always goes through bind. bind finds both
 * children by ID or throws naming the first one missing, so a returned binding never holds a null
 * view.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valsarel.net.R;

public final class UiMyBlogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SwipeRefreshLayout srl;

  private UiMyBlogBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvList,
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
  public static UiMyBlogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiMyBlogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Returns the layout root, not parent, because attachToRoot is false. Adding the root to
    // parent happens separately below, and only then is a non-null parent required.
    View root = inflater.inflate(R.layout.ui_my_blog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiMyBlogBinding bind(@NonNull View rootView) {
    int id;
    String idName;
    // rv_list is checked before srl, so if both are absent the exception message names rvList.
    missingId: {
      id = R.id.rv_list;
      idName = "rvList";
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.srl;
      idName = "srl";
      SwipeRefreshLayout srl = rootView.findViewById(id);
      if (srl == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the given view is not a LinearLayout.
      return new UiMyBlogBinding((LinearLayout) rootView, rvList, srl);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }
}
