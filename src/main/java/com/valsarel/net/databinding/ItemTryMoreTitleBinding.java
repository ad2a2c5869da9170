/*
 * Binds the item_try_more_title layout, whose root is a single TextView. inflate creates that view
 * and bind checks it for the required ID before wrapping it.
 */
package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsarel.net.R;

public final class ItemTryMoreTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView commentTitle;

  private ItemTryMoreTitleBinding(@NonNull TextView rootView, @NonNull TextView commentTitle) {
    this.rootView = rootView;
    this.commentTitle = commentTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTryMoreTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the TextView gets no container LayoutParams and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTryMoreTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; when attachToParent is true it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.item_try_more_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTryMoreTitleBinding bind(@NonNull View rootView) {
    // A TextView has no children, so findViewById on it can only return the root itself, or null
    // when the root lacks R.id.comment_title. commentTitle and rootView are therefore the same
    // object.
    TextView commentTitle = rootView.findViewById(R.id.comment_title);
    if (commentTitle == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("commentTitle"));
    }

    return new ItemTryMoreTitleBinding((TextView) rootView, commentTitle);
  }
}
