/*
 * Binds the custom_live_tag_tab layout, whose root is a single TextView. The inflate overloads
 * defer to bind, which looks up custom_text and throws NullPointerException if the lookup returns
 * null.
 */
package com.valsarel.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.valsarel.net.R;

public final class CustomLiveTagTabBinding implements ViewBinding {
  private final TextView rootView;

  public final TextView customText;

  private CustomLiveTagTabBinding(TextView rootView, TextView customText) {
    this.rootView = rootView;
    this.customText = customText;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static CustomLiveTagTabBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CustomLiveTagTabBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false leaves attaching to addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.custom_live_tag_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CustomLiveTagTabBinding bind(View rootView) {
    String missingId;
    missingId: {
      // A TextView has no children, so findViewById can only match the root itself. The lookup
      // therefore succeeds only when the root carries custom_text, and then customText and
      // rootView are the same object.
      TextView customText = rootView.findViewById(R.id.custom_text);
      if (customText == null) {
        missingId = "customText";
        break missingId;
      }
      return new CustomLiveTagTabBinding((TextView) rootView, customText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
