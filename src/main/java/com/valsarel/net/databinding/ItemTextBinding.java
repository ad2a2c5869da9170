/*
 * Binds the item_text layout, whose top view is a single TextView. That view is exposed both
 * through getRoot and through the tv field once bind has found R.id.tv.
 */
package com.valsarel.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valsarel.net.R;

public final class ItemTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tv;

  private ItemTextBinding(@NonNull TextView rootView, @NonNull TextView tv) {
    this.rootView = rootView;
    this.tv = tv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the TextView itself is returned; it is added to parent by hand.
    View root = inflater.inflate(R.layout.item_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextBinding bind(@NonNull View rootView) {
    String missingId;
    missingView: {
      missingId = "tv";
      // A TextView has no children, so findViewById matches only the root itself. The lookup
      // succeeds only if the top view carries R.id.tv, and then tv and rootView are one object.
      TextView tv = rootView.findViewById(R.id.tv);
      if (tv == null) {
        break missingView;
      }

      return new ItemTextBinding((TextView) rootView, tv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
