/*
 * Binds the personnel toast layout, exposing two TextViews, an inner LinearLayout and a WebView as
 * final fields. inflate builds the tree and delegates to bind, which looks each child up in a
 * fixed order and fails on the first one that is absent.
 */
package com.valsarel.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valsarel.net.R;

public final class DPersonnelToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dKnow;

  @NonNull
  public final TextView dToSet;

  /**
   * Found through the id named root, this is a separate field from rootView; getRoot returns
   * rootView, the object passed to bind, not this view.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final WebView yinsiWebview;

  private DPersonnelToastBinding(@NonNull LinearLayout rootView, @NonNull TextView dKnow,
      @NonNull TextView dToSet, @NonNull LinearLayout root, @NonNull WebView yinsiWebview) {
    this.rootView = rootView;
    this.dKnow = dKnow;
    this.dToSet = dToSet;
    this.root = root;
    this.yinsiWebview = yinsiWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DPersonnelToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DPersonnelToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows parent's layout params here; attaching is left to the addView
    // call, so bind still receives the layout's own root.
    View root = inflater.inflate(R.layout.d_personnel_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DPersonnelToastBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing, reported in the exception.
    String missingId;
    missingId: {
      missingId = "dKnow";
      TextView dKnow = rootView.findViewById(R.id.d_know);
      if (dKnow == null) {
        break missingId;
      }

      missingId = "dToSet";
      TextView dToSet = rootView.findViewById(R.id.d_to_set);
      if (dToSet == null) {
        break missingId;
      }

      // findViewById also matches rootView itself, so if the layout's top element carries this id,
      // root and rootView are the same object.
      missingId = "root";
      LinearLayout root = rootView.findViewById(R.id.root);
      if (root == null) {
        break missingId;
      }

      missingId = "yinsiWebview";
      WebView yinsiWebview = rootView.findViewById(R.id.yinsi_webview);
      if (yinsiWebview == null) {
        break missingId;
      }

      return new DPersonnelToastBinding((LinearLayout) rootView, dKnow, dToSet, root, yinsiWebview);
    }
    // The message uses the field name, not the resource name: a missing web view reports
    // yinsiWebview rather than yinsi_webview.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
