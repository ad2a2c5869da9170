/*
 * Binds the R.layout.item_presentation_number layout. inflate builds the view tree and hands it to
 * bind, which looks up the one required TextView by id and stores it alongside the LinearLayout
 * root.
 */
package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valsarel.net.R;

public final class ItemPresentationNumberBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvNumber;

  private ItemPresentationNumberBinding(LinearLayout rootView,
      TextView tvNumber) {
    this.rootView = rootView;
    this.tvNumber = tvNumber;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemPresentationNumberBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemPresentationNumberBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters and attaching is done separately, so bind
    // always receives the new item's root rather than the parent.
    View root = inflater.inflate(R.layout.item_presentation_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPresentationNumberBinding bind(View rootView) {
    // Every view is required; the binding name of the first missing one is reported.
    String missingId;
    missingView: {
      missingId = "tvNumber";
      TextView tvNumber = rootView.findViewById(R.id.tv_number);
      if (tvNumber == null) {
        break missingView;
      }

      // The cast requires the root to be a LinearLayout; any other root type raises a
      // ClassCastException here rather than the NullPointerException below.
      return new ItemPresentationNumberBinding((LinearLayout) rootView, tvNumber);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
