/*
 * Wraps the floor_view layout, whose root is a plain View with no children looked up, so the
 * binding holds only that root.
 */
package com.valsarel.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valsarel.net.R;

public final class FloorViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private FloorViewBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FloorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.floor_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloorViewBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime; this check turns a null root into a
    // NullPointerException with the message "rootView" before construction.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FloorViewBinding(rootView);
  }
}
