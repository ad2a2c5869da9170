/*
 * Binds the item_category_item layout, a LinearLayout row holding a category image and two text
 * views for the category name and number. inflate creates the view and hands it to bind, which
 * looks up the three children by ID and either builds the immutable binding or throws naming the
 * first one missing.
 */
package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valsarel.net.R;

public final class ItemCategoryItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView categoryImage;

  public final TextView tvCategoryName;

  public final TextView tvCategoryNumber;

  private ItemCategoryItemBinding(LinearLayout rootView, ImageView categoryImage,
      TextView tvCategoryName, TextView tvCategoryNumber) {
    this.rootView = rootView;
    this.categoryImage = categoryImage;
    this.tvCategoryName = tvCategoryName;
    this.tvCategoryNumber = tvCategoryNumber;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemCategoryItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemCategoryItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the row itself comes back; when attachToParent is true the parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemCategoryItemBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    String missingId;
    // Breaking out of this labeled block skips the return, and the name set just before the failed
    // lookup is then used in the exception.
    missingId: {
      missingId = "categoryImage";
      ImageView categoryImage = rootView.findViewById(R.id.category_image);
      if (categoryImage == null) {
        break missingId;
      }

      missingId = "tvCategoryName";
      TextView tvCategoryName = rootView.findViewById(R.id.tv_category_name);
      if (tvCategoryName == null) {
        break missingId;
      }

      missingId = "tvCategoryNumber";
      TextView tvCategoryNumber = rootView.findViewById(R.id.tv_category_number);
      if (tvCategoryNumber == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; anything else throws ClassCastException.
      return new ItemCategoryItemBinding((LinearLayout) rootView, categoryImage, tvCategoryName,
          tvCategoryNumber);
    }
    // For example, a missing tv_category_number gives the message ending in tvCategoryNumber.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
