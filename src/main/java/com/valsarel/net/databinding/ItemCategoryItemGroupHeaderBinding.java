/*
 * Binds the item_category_item_group_header layout, a LinearLayout that holds a group name text
 * view and a RecyclerView field named rv. inflate creates the view and delegates to bind, which
 * resolves both children by ID and builds the immutable binding or throws on the first absent one.
 */
package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valsarel.net.R;

public final class ItemCategoryItemGroupHeaderBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView rv;

  public final TextView tvGroupName;

  private ItemCategoryItemGroupHeaderBinding(LinearLayout rootView, RecyclerView rv,
      TextView tvGroupName) {
    this.rootView = rootView;
    this.rv = rv;
    this.tvGroupName = tvGroupName;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemCategoryItemGroupHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemCategoryItemGroupHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens separately below, and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_category_item_group_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemCategoryItemGroupHeaderBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    String missingId;
    // Lookup order is rv then tvGroupName, so if both are absent only rv is reported.
    missingId: {
      missingId = "rv";
      RecyclerView rv = rootView.findViewById(R.id.rv);
      if (rv == null) {
        break missingId;
      }

      missingId = "tvGroupName";
      TextView tvGroupName = rootView.findViewById(R.id.tv_group_name);
      if (tvGroupName == null) {
        break missingId;
      }

      return new ItemCategoryItemGroupHeaderBinding((LinearLayout) rootView, rv, tvGroupName);
    }
    // The reported string is the field name, such as tvGroupName, not the resource name
    // tv_group_name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
