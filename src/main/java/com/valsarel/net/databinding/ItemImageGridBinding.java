/*
 * Inflates item_image_grid, whose root must be a RelativeLayout, and binds two ImageView
 * descendants found under close and iv. bind checks close before iv and throws with the field name
 * of the first one missing, so a layout lacking both reports only "close".
 */
package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsarel.net.R;

public final class ItemImageGridBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView iv;

  /**
   * Private. Only bind creates instances, and only after both lookups have returned non-null
   * views.
   */
  private ItemImageGridBinding(@NonNull RelativeLayout rootView, @NonNull ImageView close,
      @NonNull ImageView iv) {
    this.rootView = rootView;
    this.close = close;
    this.iv = iv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params; the root joins parent only through the addView
    // below.
    View root = inflater.inflate(R.layout.item_image_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageGridBinding bind(@NonNull View rootView) {
    // missingId holds the field name of the view currently being looked up.
    String missingId;
    missingId: {
      missingId = "close";
      ImageView close = rootView.findViewById(R.id.close);
      if (close == null) {
        break missingId;
      }

      missingId = "iv";
      ImageView iv = rootView.findViewById(R.id.iv);
      if (iv == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after both lookups pass, so a root of another type fails
      // with ClassCastException rather than the NullPointerException below.
      return new ItemImageGridBinding((RelativeLayout) rootView, close, iv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
