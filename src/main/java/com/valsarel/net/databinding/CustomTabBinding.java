/*
 * Binds the custom_tab layout, whose root is a single TextView. The inflate overloads end in bind,
 * which requires custom_text and otherwise throws NullPointerException naming customText.
 */
package com.valsarel.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.valsarel.net.R;

public final class CustomTabBinding implements ViewBinding {
  private final TextView rootView;

  public final TextView customText;

  private CustomTabBinding(TextView rootView, TextView customText) {
    this.rootView = rootView;
    this.customText = customText;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static CustomTabBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CustomTabBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false leaves attachment to addView, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.custom_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CustomTabBinding bind(View rootView) {
    String missingId;
    missingId: {
      // findViewById on a TextView can only return the view itself, since it has no children.
      // Success therefore means the root has the custom_text ID and customText equals rootView.
      TextView customText = rootView.findViewById(R.id.custom_text);
      if (customText == null) {
        missingId = "customText";
        break missingId;
      }
      return new CustomTabBinding((TextView) rootView, customText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
