/*
 * Binds the item_text_class layout, a lone TextView, after bind checks that it carries R.id.tv;
 * inflate builds the view and delegates to bind.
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

public final class ItemTextClassBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tv;

  /**
   * Receives the same TextView twice whenever bind succeeds, since the only view that can match
   * R.id.tv is the root.
   */
  private ItemTextClassBinding(@NonNull TextView rootView, @NonNull TextView tv) {
    this.rootView = rootView;
    this.tv = tv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_text_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextClassBinding bind(@NonNull View rootView) {
    String missingId;
    missingView: {
      missingId = "tv";
      // A TextView holds no child views, so this tests only the root's own ID; a mismatch breaks
      // with missingId set to tv.
      TextView tv = rootView.findViewById(R.id.tv);
      if (tv == null) {
        break missingView;
      }

      return new ItemTextClassBinding((TextView) rootView, tv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
