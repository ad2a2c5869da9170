/*
 * Binds the ll_rv layout, a LinearLayout root holding one RecyclerView, with the same field and ID
 * as the ll_rv_2 binding. inflate builds the tree, and bind checks that rv_list exists before
 * wrapping it.
 */
package com.valsarel.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valsarel.net.R;

public final class LlRvBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView rvList;

  private LlRvBinding(LinearLayout rootView, RecyclerView rvList) {
    this.rootView = rootView;
    this.rvList = rvList;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LlRvBinding inflate(LayoutInflater inflater) {
    // With no parent, the root's XML layout attributes get no LayoutParams and the view is not
    // attached.
    return inflate(inflater, null, false);
  }

  public static LlRvBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.ll_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LlRvBinding bind(View rootView) {
    // Leaves the block with the field name of the first view that is missing.
    String missingId;
    missingId: {
      missingId = "rvList";
      RecyclerView rvList = (RecyclerView) rootView.findViewById(R.id.rv_list);
      if (rvList == null) {
        break missingId;
      }

      // The root cast to LinearLayout throws ClassCastException if the bound tree has another root
      // type.
      return new LlRvBinding((LinearLayout) rootView, rvList);
    }
    // Reached only when rv_list is absent, giving a message ending in rvList.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
