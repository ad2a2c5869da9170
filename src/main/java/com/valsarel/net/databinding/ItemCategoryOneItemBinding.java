/*
 * Binds the item_category_one_item layout, a LinearLayout row with a name text view and a plain
 * View field named redLine. inflate creates the row and hands it to bind, which finds both
 * children by ID and builds the immutable binding or throws naming the first missing view.
 */
package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valsarel.net.R;

public final class ItemCategoryOneItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final View redLine;

  public final TextView tvName;

  /**
   * Private so that only bind, after its null checks, can create an instance.
   */
  private ItemCategoryOneItemBinding(LinearLayout rootView, View redLine, TextView tvName) {
    this.rootView = rootView;
    this.redLine = redLine;
    this.tvName = tvName;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemCategoryOneItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemCategoryOneItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps the row as the returned root; addView below needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_category_one_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemCategoryOneItemBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    String missingId;
    // The name is stored before each lookup so the throw after this block can report which one
    // returned null.
    missingId: {
      missingId = "redLine";
      View redLine = rootView.findViewById(R.id.red_line);
      if (redLine == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      return new ItemCategoryOneItemBinding((LinearLayout) rootView, redLine, tvName);
    }
    // Also reached if the root is not a LinearLayout? No: that case throws ClassCastException at
    // the cast above; this line handles only missing children.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
