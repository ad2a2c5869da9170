/*
 * Binds the ui_my_order layout to its RecyclerView and SwipeRefreshLayout children, with a
 * LinearLayout as the root. Both inflate overloads end in bind, so the ID checks run no matter how
 * the binding is built. bind stops at the first missing ID and reports it by field name.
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

public final class UiMyOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SwipeRefreshLayout srl;

  private UiMyOrderBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvList,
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
  public static UiMyOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload is equivalent to calling the three-argument one with a null parent and no
    // attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiMyOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params, but attachToRoot is false so the root is
    // returned as-is. Attaching is a separate addView call that needs a non-null parent.
    View root = inflater.inflate(R.layout.ui_my_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiMyOrderBinding bind(@NonNull View rootView) {
    int id;
    String idName;
    // The lookups run in the order rv_list, then srl. Whichever fails first sets the name in the
    // exception message.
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

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new UiMyOrderBinding((LinearLayout) rootView, rvList, srl);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }
}
