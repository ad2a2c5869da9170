/*
 * Binds the ts_home_nocite layout, whose root is itself a TextView, so the binding exposes that
 * TextView as its root and holds nothing else.
 */
package com.valsarel.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valsarel.net.R;

public final class TsHomeNociteBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private TsHomeNociteBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static TsHomeNociteBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast means bind accepts only a TextView root; any other view type fails here with
    // ClassCastException rather than at the null check.
    return new TsHomeNociteBinding((TextView) rootView);
  }

  @NonNull
  public static TsHomeNociteBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned view has no parent layout parameters and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TsHomeNociteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ts_home_nocite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}
