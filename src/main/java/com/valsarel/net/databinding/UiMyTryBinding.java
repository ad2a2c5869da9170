/*
 * Binds the ui_my_try layout, rooted in a LinearLayout, to a single MainViewPager child. inflate
 * builds the tree and passes its root to bind. bind returns a binding only when the vp view is
 * found, and otherwise throws naming vp.
 */
package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsarel.net.R;
import com.valsarel.net.view.MainViewPager;

public final class UiMyTryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MainViewPager vp;

  private UiMyTryBinding(@NonNull LinearLayout rootView, @NonNull MainViewPager vp) {
    this.rootView = rootView;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiMyTryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiMyTryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this returns the layout root. When attachToParent is true, parent
    // must be non-null for the addView below.
    View root = inflater.inflate(R.layout.ui_my_try, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiMyTryBinding bind(@NonNull View rootView) {
    int id;
    String idName;
    missingId: {
      // With only one lookup, any failure here always reports vp.
      id = R.id.vp;
      idName = "vp";
      MainViewPager vp = rootView.findViewById(id);
      if (vp == null) {
        break missingId;
      }

      return new UiMyTryBinding((LinearLayout) rootView, vp);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }
}
