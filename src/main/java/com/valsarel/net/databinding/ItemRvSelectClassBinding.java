/*
 * Wraps the item_rv_select_class layout, a LinearLayout root with one TextView, rvTv. inflate
 * builds the tree from the layout resource and hands it to bind, which finds rvTv by id and
 * returns the object, or throws naming rvTv if it is absent.
 */
package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsarel.net.R;

public final class ItemRvSelectClassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rvTv;

  private ItemRvSelectClassBinding(@NonNull LinearLayout rootView, @NonNull TextView rvTv) {
    this.rootView = rootView;
    this.rvTv = rvTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvSelectClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvSelectClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; addView attaches the root afterward
    // and requires a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.item_rv_select_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvSelectClassBinding bind(@NonNull View rootView) {
    // Each view's name is noted before its lookup so a missing one can be reported.
    String missingId;
    // A null rvTv breaks straight to the throw, which then names rvTv.
    missingId: {
      missingId = "rvTv";
      TextView rvTv = rootView.findViewById(R.id.rv_tv);
      if (rvTv == null) {
        break missingId;
      }

      // The passed view must be a LinearLayout, or this cast throws.
      return new ItemRvSelectClassBinding((LinearLayout) rootView, rvTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
