/*
 * Inflates item_light_view and wraps its root as a plain View, binding no descendants.
 */
package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsarel.net.R;

public final class ItemLightViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ItemLightViewBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLightViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLightViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes only layout params; the view is attached only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_light_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLightViewBinding bind(@NonNull View rootView) {
    // With no lookups and no cast, this null check is the only failure bind can raise, and a root
    // of any view type is accepted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemLightViewBinding(rootView);
  }
}
