/*
 * Holds a RecyclerView and a title text view found in the item_about_list layout under its
 * LinearLayout root. Instances come only from bind, reached directly or through inflate, which
 * checks both children and throws on the first one missing.
 */
package com.valsarel.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valsarel.net.R;

public final class ItemAboutListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvItemTitle;

  private ItemAboutListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rv,
      @NonNull TextView tvItemTitle) {
    this.rootView = rootView;
    this.rv = rv;
    this.tvItemTitle = tvItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAboutListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAboutListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params for the root; the root is attached only by the
    // explicit addView below.
    View root = inflater.inflate(R.layout.item_about_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAboutListBinding bind(@NonNull View rootView) {
    // missingId holds the field name of the view being looked up, reported if it is absent.
    String missingId;
    missingId: {
      missingId = "rv";
      // The local type is a cast from findViewById's generic result, so a view with id rv of
      // another class throws ClassCastException.
      RecyclerView rv = rootView.findViewById(R.id.rv);
      if (rv == null) {
        break missingId;
      }

      missingId = "tvItemTitle";
      TextView tvItemTitle = rootView.findViewById(R.id.tv_item_title);
      if (tvItemTitle == null) {
        break missingId;
      }

      return new ItemAboutListBinding((LinearLayout) rootView, rv, tvItemTitle);
    }
    // Reached only by a break, with missingId naming the field whose view was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
