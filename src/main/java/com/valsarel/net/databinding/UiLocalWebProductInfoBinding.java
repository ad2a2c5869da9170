/*
 * Gives typed access to the ui_local_web_product_info layout: a ProgressBar and a WebView under a
 * LinearLayout root. inflate builds the tree and passes it to bind, which requires both views
 * before building the instance.
 */
package com.valsarel.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

import com.valsarel.net.R;

public final class UiLocalWebProductInfoBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ProgressBar myProgressBar;

  public final WebView productWeb;

  private UiLocalWebProductInfoBinding(LinearLayout rootView, ProgressBar myProgressBar,
      WebView productWeb) {
    this.rootView = rootView;
    this.myProgressBar = myProgressBar;
    this.productWeb = productWeb;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static UiLocalWebProductInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UiLocalWebProductInfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached. addView attaches it only when attachToParent is true, and needs a
    // non-null parent in that case.
    View root = inflater.inflate(R.layout.ui_local_web_product_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UiLocalWebProductInfoBinding bind(View rootView) {
    // Name of the first required view that is missing
    String missingId;
    missingId: {
      missingId = "myProgressBar";
      // Here the resource id and the field name are the same, myProgressBar, so a missing bar is
      // reported under that name.
      ProgressBar myProgressBar = (ProgressBar) rootView.findViewById(R.id.myProgressBar);
      if (myProgressBar == null) {
        break missingId;
      }

      missingId = "productWeb";
      WebView productWeb = (WebView) rootView.findViewById(R.id.product_web);
      if (productWeb == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The root cast throws ClassCastException if the
      // layout's top view is not a LinearLayout.
      return new UiLocalWebProductInfoBinding((LinearLayout) rootView, myProgressBar, productWeb);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
