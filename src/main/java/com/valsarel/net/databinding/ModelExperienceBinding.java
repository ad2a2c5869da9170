/*
 * Binds the model_experience layout: a LinearLayout root with a SmartTabLayout and a ViewPager.
 * inflate delegates to bind, which resolves both by ID and throws for the first missing one.
 */
package com.valsarel.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.valsarel.net.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public final class ModelExperienceBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final SmartTabLayout tabs;

  /**
   * bind casts to the androidx ViewPager, so a subclass under this ID is accepted but an unrelated
   * view type throws ClassCastException.
   */
  public final ViewPager viewpager;

  private ModelExperienceBinding(LinearLayout rootView, SmartTabLayout tabs,
      ViewPager viewpager) {
    this.rootView = rootView;
    this.tabs = tabs;
    this.viewpager = viewpager;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ModelExperienceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ModelExperienceBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root itself is returned. Attaching by addView below needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.model_experience, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ModelExperienceBinding bind(View rootView) {
    // Leaves the block with the field name of the first view that is missing.
    String missingId;
    missingId: {
      missingId = "tabs";
      SmartTabLayout tabs = (SmartTabLayout) rootView.findViewById(R.id.tabs);
      if (tabs == null) {
        break missingId;
      }

      missingId = "viewpager";
      ViewPager viewpager = (ViewPager) rootView.findViewById(R.id.viewpager);
      if (viewpager == null) {
        break missingId;
      }

      return new ModelExperienceBinding((LinearLayout) rootView, tabs, viewpager);
    }
    // Example: tabs found but viewpager absent gives a message ending in viewpager.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
