/*
 * Binds the model_experience_new layout: a LinearLayout root and eight views beneath it, among
 * them an AppBarLayout, a SmartTabLayout and a ViewPager. Either inflate overload builds the tree
 * and passes it to bind. bind resolves the IDs in field order and stops at the first absent one;
 * otherwise it wraps all eight in one binding.
 */
package com.valsarel.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.valsarel.net.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public final class ModelExperienceNewBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppBarLayout appbar;

  public final ImageView ivLeft;

  public final ImageView ivRight;

  public final RelativeLayout rlTab;

  /**
   * Found by the tab_layout ID, unlike the tabs ID used by ModelExperienceBinding and
   * ModelGoodThingBinding.
   */
  public final SmartTabLayout tabLayout;

  public final TextView tvNumber;

  public final TextView tvTip;

  public final ViewPager viewpager;

  private ModelExperienceNewBinding(LinearLayout rootView, AppBarLayout appbar,
      ImageView ivLeft, ImageView ivRight, RelativeLayout rlTab,
      SmartTabLayout tabLayout, TextView tvNumber, TextView tvTip,
      ViewPager viewpager) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.rlTab = rlTab;
    this.tabLayout = tabLayout;
    this.tvNumber = tvNumber;
    this.tvTip = tvTip;
    this.viewpager = viewpager;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ModelExperienceNewBinding inflate(LayoutInflater inflater) {
    // Without a parent, the root gets no LayoutParams from its XML layout_* attributes and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  public static ModelExperienceNewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the inflated root. The optional addView then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.model_experience_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ModelExperienceNewBinding bind(View rootView) {
    // Leaves the block with the field name of the first view that is missing.
    String missingId;
    missingId: {
      missingId = "appbar";
      // Casting to the Material AppBarLayout fails with ClassCastException if the appbar ID sits
      // on another view type.
      AppBarLayout appbar = (AppBarLayout) rootView.findViewById(R.id.appbar);
      if (appbar == null) {
        break missingId;
      }

      missingId = "ivLeft";
      ImageView ivLeft = (ImageView) rootView.findViewById(R.id.iv_left);
      if (ivLeft == null) {
        break missingId;
      }

      missingId = "ivRight";
      ImageView ivRight = (ImageView) rootView.findViewById(R.id.iv_right);
      if (ivRight == null) {
        break missingId;
      }

      missingId = "rlTab";
      RelativeLayout rlTab = (RelativeLayout) rootView.findViewById(R.id.rl_tab);
      if (rlTab == null) {
        break missingId;
      }

      missingId = "tabLayout";
      SmartTabLayout tabLayout = (SmartTabLayout) rootView.findViewById(R.id.tab_layout);
      if (tabLayout == null) {
        break missingId;
      }

      missingId = "tvNumber";
      TextView tvNumber = (TextView) rootView.findViewById(R.id.tv_number);
      if (tvNumber == null) {
        break missingId;
      }

      missingId = "tvTip";
      TextView tvTip = (TextView) rootView.findViewById(R.id.tv_tip);
      if (tvTip == null) {
        break missingId;
      }

      missingId = "viewpager";
      ViewPager viewpager = (ViewPager) rootView.findViewById(R.id.viewpager);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only after every lookup above returned non-null, so all eight final fields are
      // set.
      return new ModelExperienceNewBinding((LinearLayout) rootView, appbar, ivLeft, ivRight, rlTab,
          tabLayout, tvNumber, tvTip, viewpager);
    }
    // Example: a tree with appbar, ivLeft and ivRight but no rl_tab throws with text ending in
    // rlTab; tabLayout and the later views are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
