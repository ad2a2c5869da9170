/*
 * Gives typed references to the five child views of the ui_try_detalis layout: an app bar, a
 * ConvenientBanner, a tab strip, a text view and a MainViewPager. inflate builds the tree from
 * R.layout.ui_try_detalis and passes its root to bind. bind looks the views up in field order and
 * builds a binding only when all are found, otherwise it throws naming the first one missing.
 * getRoot returns the top RelativeLayout.
 */
package com.valsarel.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.valsarel.net.R;
import com.valsarel.net.view.ConvenientBanner;
import com.valsarel.net.view.MainViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public final class UiTryDetalisBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbarTrial;

  @NonNull
  public final ConvenientBanner convenientBanner;

  @NonNull
  public final SmartTabLayout tabs;

  @NonNull
  public final TextView tvJoinTopic;

  @NonNull
  public final MainViewPager viewpager;

  /**
   * Reached only through bind, so every argument has been checked against null.
   */
  private UiTryDetalisBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbarTrial, @NonNull ConvenientBanner convenientBanner,
      @NonNull SmartTabLayout tabs, @NonNull TextView tvJoinTopic, @NonNull MainViewPager viewpager) {
    this.rootView = rootView;
    this.appbarTrial = appbarTrial;
    this.convenientBanner = convenientBanner;
    this.tabs = tabs;
    this.tvJoinTopic = tvJoinTopic;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiTryDetalisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent for the addView call.
   */
  @NonNull
  public static UiTryDetalisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root LayoutParams from that parent, while
    // attachment happens in the explicit addView.
    View root = inflater.inflate(R.layout.ui_try_detalis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * R.id.appbar_trial, R.id.tabs and R.id.tv_join_topic also exist in other bindings of this
   * package. Because findViewById searches only under this rootView, the matches come from this
   * tree alone.
   */
  @NonNull
  public static UiTryDetalisBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    String missingId;
    missingId: {
      missingId = "appbarTrial";
      AppBarLayout appbarTrial = rootView.findViewById(R.id.appbar_trial);
      if (appbarTrial == null) {
        break missingId;
      }

      missingId = "convenientBanner";
      // The resource ID here is camelCase, so the reported name "convenientBanner" matches the ID
      // exactly, unlike the snake_case IDs of the other lookups.
      ConvenientBanner convenientBanner = rootView.findViewById(R.id.convenientBanner);
      if (convenientBanner == null) {
        break missingId;
      }

      missingId = "tabs";
      SmartTabLayout tabs = rootView.findViewById(R.id.tabs);
      if (tabs == null) {
        break missingId;
      }

      missingId = "tvJoinTopic";
      TextView tvJoinTopic = rootView.findViewById(R.id.tv_join_topic);
      if (tvJoinTopic == null) {
        break missingId;
      }

      missingId = "viewpager";
      MainViewPager viewpager = rootView.findViewById(R.id.viewpager);
      if (viewpager == null) {
        break missingId;
      }

      // All five lookups passed; the cast requires the layout's top element to be a
      // RelativeLayout.
      return new UiTryDetalisBinding((RelativeLayout) rootView, appbarTrial, convenientBanner, tabs,
          tvJoinTopic, viewpager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
