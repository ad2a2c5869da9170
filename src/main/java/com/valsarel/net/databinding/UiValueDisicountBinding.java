/*
 * Wraps the ui_value_disicount layout, which has no child views bound, so the binding holds only
 * its LinearLayout root. inflate builds the tree, optionally attaches it, and passes the root to
 * bind, which checks it against null and casts it.
 */
package com.valsarel.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valsarel.net.R;

public final class UiValueDisicountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private UiValueDisicountBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiValueDisicountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiValueDisicountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.ui_value_disicount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiValueDisicountBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast below and produce a binding whose getRoot
    // returns null, because no findViewById call runs to fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new UiValueDisicountBinding((LinearLayout) rootView);
  }
}
