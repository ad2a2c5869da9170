/*
 * Wraps the inflated ui_web_product_info layout, exposing a ProgressBar and a WebView from the
 * com.tencent.smtt.sdk package alongside its LinearLayout root. Callers get an instance from
 * inflate, which delegates to bind, or call bind directly on a tree they already hold; either way
 * both children must be present.
 */
package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.valsarel.net.R;
import com.tencent.smtt.sdk.WebView;

public final class UiWebProductInfoBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ProgressBar myProgressBar;

  public final WebView productWeb;

  private UiWebProductInfoBinding(LinearLayout rootView, ProgressBar myProgressBar,
      WebView productWeb) {
    this.rootView = rootView;
    this.myProgressBar = myProgressBar;
    this.productWeb = productWeb;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static UiWebProductInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UiWebProductInfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_web_product_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UiWebProductInfoBinding bind(View rootView) {
    String missingId;
    // Checks run in field order and missingId is set before each lookup, so if both views are
    // absent the exception names myProgressBar, the first one tested.
    missingId: {
      missingId = "myProgressBar";
      ProgressBar myProgressBar = rootView.findViewById(R.id.myProgressBar);
      if (myProgressBar == null) {
        break missingId;
      }
      missingId = "productWeb";
      WebView productWeb = rootView.findViewById(R.id.product_web);
      if (productWeb == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root of the tree is not a LinearLayout.
      return new UiWebProductInfoBinding((LinearLayout) rootView, myProgressBar, productWeb);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
