/*
 * Gives typed access to the ui_main layout: a FrameLayout under fl and a LinearLayout under ll,
 * inside a LinearLayout root. inflate creates the tree and passes it to bind, which returns a
 * binding only when both views are found.
 */
package com.valsarel.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.valsarel.net.R;

public final class UiMainBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final FrameLayout fl;

  public final LinearLayout ll;

  private UiMainBinding(LinearLayout rootView, FrameLayout fl, LinearLayout ll) {
    this.rootView = rootView;
    this.fl = fl;
    this.ll = ll;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static UiMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UiMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout's own root. addView attaches it only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.ui_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UiMainBinding bind(View rootView) {
    // Name of the first required view that is missing
    String missingId;
    // fl is checked first, so if both views are absent, the message names only fl.
    missingId: {
      missingId = "fl";
      FrameLayout fl = (FrameLayout) rootView.findViewById(R.id.fl);
      if (fl == null) {
        break missingId;
      }

      missingId = "ll";
      LinearLayout ll = (LinearLayout) rootView.findViewById(R.id.ll);
      if (ll == null) {
        break missingId;
      }

      return new UiMainBinding((LinearLayout) rootView, fl, ll);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
