/*
 * Binds the try-details title layout, a LinearLayout with one required TextView, to a typed field;
 * inflate builds the view and hands it to bind.
 */
package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valsarel.net.R;

public final class ItemTryDetailsTitleBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvTitle;

  private ItemTryDetailsTitleBinding(LinearLayout rootView, TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  /**
   * With a single child no labeled block is needed. A missing tv_title throws at once with a
   * message ending in "tvTitle". A root that is not a LinearLayout throws ClassCastException at
   * the cast below.
   */
  public static ItemTryDetailsTitleBinding bind(View rootView) {
    int id = R.id.tv_title;
    TextView tvTitle = rootView.findViewById(id);
    if (tvTitle == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("tvTitle"));
    }

    return new ItemTryDetailsTitleBinding((LinearLayout) rootView, tvTitle);
  }

  public static ItemTryDetailsTitleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent must be non-null when attachToParent is true, since addView is then called on it.
   */
  public static ItemTryDetailsTitleBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_try_details_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
