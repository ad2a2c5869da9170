/*
 * Binds the item_title layout, whose only view is a TextView, to a commentTitle field. Both
 * inflate overloads delegate to bind, which requires that TextView to carry R.id.comment_title.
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

public final class ItemTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView commentTitle;

  /**
   * Called only from bind, where rootView and commentTitle are always the same TextView.
   */
  private ItemTitleBinding(@NonNull TextView rootView, @NonNull TextView commentTitle) {
    this.rootView = rootView;
    this.commentTitle = commentTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the TextView itself because attachToRoot is false; adding it to parent, which must
    // then be non-null, happens below.
    View root = inflater.inflate(R.layout.item_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTitleBinding bind(@NonNull View rootView) {
    String missingId;
    missingView: {
      missingId = "commentTitle";
      // findViewById on a view without children checks only that view's ID, so success means the
      // root is commentTitle.
      TextView commentTitle = rootView.findViewById(R.id.comment_title);
      if (commentTitle == null) {
        break missingView;
      }

      return new ItemTitleBinding((TextView) rootView, commentTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
