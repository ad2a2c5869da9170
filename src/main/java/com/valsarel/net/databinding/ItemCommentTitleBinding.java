/*
 * Holds typed, final references to the LinearLayout top view and the two required children of the
 * item_comment_title layout; instances come only from bind, which both inflate methods call after
 * inflating.
 */
package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valsarel.net.R;

public final class ItemCommentTitleBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView commentTitle;

  /**
   * Typed as plain View, so only View methods are reachable on it without a cast.
   */
  public final View v;

  private ItemCommentTitleBinding(LinearLayout rootView, TextView commentTitle, View v) {
    this.rootView = rootView;
    this.commentTitle = commentTitle;
    this.v = v;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemCommentTitleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemCommentTitleBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps LayoutInflater returning the new top view instead of parent. Attaching
    // happens by hand, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_comment_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemCommentTitleBinding bind(View rootView) {
    // Leaves the block with the name of the first view that is not found.
    int id;
    String missingView;
    missingId: {
      id = R.id.comment_title;
      missingView = "commentTitle";
      TextView commentTitle = rootView.findViewById(id);
      if (commentTitle == null) {
        break missingId;
      }

      id = R.id.v;
      missingView = "v";
      View v = rootView.findViewById(id);
      if (v == null) {
        break missingId;
      }

      return new ItemCommentTitleBinding((LinearLayout) rootView, commentTitle, v);
    }
    // Example: a tree with comment_title but no view of id v throws with the message Missing
    // required view with ID: v.
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
