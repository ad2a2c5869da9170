/*
 * Binds the comment_image_grid_item layout by keeping its RelativeLayout root and three ImageViews
 * found by ID. The inflate overloads inflate the resource and pass the tree to bind. bind checks
 * close, commentPic and ivAdd in that order and throws NullPointerException naming the first one
 * missing.
 */
package com.valsarel.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.valsarel.net.R;

public final class CommentImageGridItemBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView close;

  public final ImageView commentPic;

  public final ImageView ivAdd;

  private CommentImageGridItemBinding(RelativeLayout rootView, ImageView close, ImageView commentPic,
      ImageView ivAdd) {
    this.rootView = rootView;
    this.close = close;
    this.commentPic = commentPic;
    this.ivAdd = ivAdd;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static CommentImageGridItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CommentImageGridItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false stops the inflater from attaching. addView then attaches the root only on request,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.comment_image_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CommentImageGridItemBinding bind(View rootView) {
    // Records the name of the first required view that is missing.
    String missingId;
    // Each break jumps to the throw. For example, a tree with close present but comment_pic absent
    // reports commentPic, and iv_add is never looked up.
    missingId: {
      ImageView close = rootView.findViewById(R.id.close);
      if (close == null) {
        missingId = "close";
        break missingId;
      }
      ImageView commentPic = rootView.findViewById(R.id.comment_pic);
      if (commentPic == null) {
        missingId = "commentPic";
        break missingId;
      }
      ImageView ivAdd = rootView.findViewById(R.id.iv_add);
      if (ivAdd == null) {
        missingId = "ivAdd";
        break missingId;
      }
      // Throws ClassCastException if the root is not a RelativeLayout, even when all three images
      // were found.
      return new CommentImageGridItemBinding((RelativeLayout) rootView, close, commentPic, ivAdd);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
