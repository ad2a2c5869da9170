/*
 * Binds the custom_tab2 layout, whose root is a single TextView. Both inflate overloads end in
 * bind, which looks up custom_text and throws NullPointerException naming customText if it is
 * absent.
 */
package com.valsarel.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.valsarel.net.R;

public final class CustomTab2Binding implements ViewBinding {
  private final TextView rootView;

  public final TextView customText;

  private CustomTab2Binding(TextView rootView, TextView customText) {
    this.rootView = rootView;
    this.customText = customText;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static CustomTab2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CustomTab2Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching happens through addView, which
    // throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.custom_tab2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CustomTab2Binding bind(View rootView) {
    String missingId;
    missingId: {
      // A TextView root has no children, so this succeeds only when the root itself has the
      // custom_text ID. In that case customText is the same object as rootView.
      TextView customText = rootView.findViewById(R.id.custom_text);
      if (customText == null) {
        missingId = "customText";
        break missingId;
      }
      return new CustomTab2Binding((TextView) rootView, customText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
