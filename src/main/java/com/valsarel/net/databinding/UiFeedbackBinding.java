/*
 * Gives typed, final references to the LinearLayout root of the ui_feedback layout, its
 * SmartTabLayout tabs and its MainViewPager vp, all built through bind, which throws a
 * NullPointerException naming the first of the two not found.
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
import com.valsarel.net.view.MainViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public final class UiFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartTabLayout tabs;

  @NonNull
  public final MainViewPager vp;

  private UiFeedbackBinding(@NonNull LinearLayout rootView, @NonNull SmartTabLayout tabs,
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
  public static UiFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflate; attaching, when asked, is done by the addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.ui_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiFeedbackBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported by name.
    String missingId;
    missingId: {
      missingId = "tabs";
      SmartTabLayout tabs = rootView.findViewById(R.id.tabs);
      if (tabs == null) {
        break missingId;
      }

      missingId = "vp";
      // The result is cast to MainViewPager, so a view with this ID but another class throws
      // ClassCastException here.
      MainViewPager vp = rootView.findViewById(R.id.vp);
      if (vp == null) {
        break missingId;
      }

      return new UiFeedbackBinding((LinearLayout) rootView, tabs, vp);
    }
    // If tabs is missing, vp is never looked up and the message ends in tabs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
