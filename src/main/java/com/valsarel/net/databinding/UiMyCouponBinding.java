/*
 * Binds the ui_my_coupon layout, rooted in a LinearLayout, to a SmartTabLayout field and a
 * MainViewPager field. inflate creates the tree from the layout resource and passes the root to
 * bind. bind locates both children by ID and throws if either one is absent, so callers never
 * receive a binding with a missing view.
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
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public final class UiMyCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartTabLayout tabs;

  @NonNull
  public final MainViewPager vp;

  private UiMyCouponBinding(@NonNull LinearLayout rootView, @NonNull SmartTabLayout tabs,
      @NonNull MainViewPager vp) {
    this.rootView = rootView;
    this.tabs = tabs;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiMyCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiMyCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_my_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiMyCouponBinding bind(@NonNull View rootView) {
    int id;
    String idName;
    missingId: {
      id = R.id.tabs;
      idName = "tabs";
      // findViewById searches rootView and its descendants. Its result is cast to the variable's
      // type on assignment, so a view of another class under this ID throws ClassCastException.
      SmartTabLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.vp;
      idName = "vp";
      MainViewPager vp = rootView.findViewById(id);
      if (vp == null) {
        break missingId;
      }

      // getRoot later returns this same cast view, not the parent it may have been added to.
      return new UiMyCouponBinding((LinearLayout) rootView, tabs, vp);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }
}
