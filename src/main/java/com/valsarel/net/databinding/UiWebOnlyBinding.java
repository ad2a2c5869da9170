/*
 * Wraps the inflated ui_web_only layout, whose root must be a LinearLayout, and exposes its single
 * WebView through the public web field. The inflate overloads build the view tree and hand it to
 * bind, which looks up the child and fails fast if it is absent.
 */
package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valsarel.net.R;
import com.tencent.smtt.sdk.WebView;

/**
 * webView binding
 */
public final class UiWebOnlyBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final WebView web;

  private UiWebOnlyBinding(LinearLayout rootView, WebView web) {
    this.rootView = rootView;
    this.web = web;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static UiWebOnlyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UiWebOnlyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // A non-null parent only supplies layout params here; attaching happens through addView, so
    // parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.ui_web_only, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UiWebOnlyBinding bind(View rootView) {
    String missingId;
    missingId: {
      missingId = "web";
      WebView web = rootView.findViewById(R.id.web);
      if (web == null) {
        break missingId;
      }

      return new UiWebOnlyBinding((LinearLayout) rootView, web);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
