/*
 * Inflates item_i_dpt, whose root must be a LinearLayout, and binds one ImageView and one TextView
 * from it, found under ii_iv and ii_tv. bind checks them in that order and throws with the field
 * name of the first one absent. The root cast is reached only once both views are found.
 */
package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsarel.net.R;

public final class ItemIDptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iiIv;

  @NonNull
  public final TextView iiTv;

  /**
   * Private. bind is the only caller and has already confirmed that both views exist.
   */
  private ItemIDptBinding(@NonNull LinearLayout rootView, @NonNull ImageView iiIv,
      @NonNull TextView iiTv) {
    this.rootView = rootView;
    this.iiIv = iiIv;
    this.iiTv = iiTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIDptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIDptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the view is attached afterwards through
    // addView, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_i_dpt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIDptBinding bind(@NonNull View rootView) {
    // missingId holds the field name of the view currently being looked up.
    String missingId;
    missingId: {
      missingId = "iiIv";
      ImageView iiIv = rootView.findViewById(R.id.ii_iv);
      if (iiIv == null) {
        break missingId;
      }

      missingId = "iiTv";
      TextView iiTv = rootView.findViewById(R.id.ii_tv);
      if (iiTv == null) {
        break missingId;
      }

      return new ItemIDptBinding((LinearLayout) rootView, iiIv, iiTv);
    }
    // For example, a root with ii_iv but no ii_tv fails with a message ending in "iiTv".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
