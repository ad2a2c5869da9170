/*
 * Binds the item_article_comment_title layout. Its LinearLayout root holds a comment RecyclerView,
 * count and title texts, two LinearLayout sections, and three views kept only as plain View.
 * Callers reach bind directly or through inflate. bind looks up all eight children in declaration
 * order and stops at the first missing one, so a returned binding has every field set. Any edit to
 * the layout must keep every id used below, or bind throws for all callers.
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

public final class ItemArticleCommentTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as View, so a widget of any class with id bottom_padding satisfies the lookup.
   */
  @NonNull
  public final View bottomPadding;

  @NonNull
  public final View commentLine2;

  @NonNull
  public final RecyclerView commentList;

  @NonNull
  public final TextView commentMoreNumber;

  @NonNull
  public final LinearLayout commentNoValue;

  @NonNull
  public final TextView commentTitle;

  @NonNull
  public final LinearLayout moreComment;

  @NonNull
  public final View v;

  /**
   * Takes the eight children in the same order that bind looks them up.
   */
  private ItemArticleCommentTitleBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomPadding, @NonNull View commentLine2,
      @NonNull RecyclerView commentList, @NonNull TextView commentMoreNumber,
      @NonNull LinearLayout commentNoValue, @NonNull TextView commentTitle,
      @NonNull LinearLayout moreComment, @NonNull View v) {
    this.rootView = rootView;
    this.bottomPadding = bottomPadding;
    this.commentLine2 = commentLine2;
    this.commentList = commentList;
    this.commentMoreNumber = commentMoreNumber;
    this.commentNoValue = commentNoValue;
    this.commentTitle = commentTitle;
    this.moreComment = moreComment;
    this.v = v;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleCommentTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleCommentTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params; adding the root to the parent happens in
    // the branch below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_article_comment_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleCommentTitleBinding bind(@NonNull View rootView) {
    // missingId holds the field name of the view being looked up, reported if it is absent.
    String missingId;
    missingId: {
      missingId = "bottomPadding";
      // View-typed lookups, such as this one and those for commentLine2 and v, fail only when the
      // view is absent, never because of its widget class.
      View bottomPadding = rootView.findViewById(R.id.bottom_padding);
      if (bottomPadding == null) {
        break missingId;
      }

      missingId = "commentLine2";
      View commentLine2 = rootView.findViewById(R.id.comment_line2);
      if (commentLine2 == null) {
        break missingId;
      }

      missingId = "commentList";
      // A comment_list view of a class other than RecyclerView throws ClassCastException here
      // rather than reaching the null check.
      RecyclerView commentList = rootView.findViewById(R.id.comment_list);
      if (commentList == null) {
        break missingId;
      }

      missingId = "commentMoreNumber";
      TextView commentMoreNumber = rootView.findViewById(R.id.comment_more_number);
      if (commentMoreNumber == null) {
        break missingId;
      }

      missingId = "commentNoValue";
      LinearLayout commentNoValue = rootView.findViewById(R.id.comment_no_value);
      if (commentNoValue == null) {
        break missingId;
      }

      missingId = "commentTitle";
      TextView commentTitle = rootView.findViewById(R.id.comment_title);
      if (commentTitle == null) {
        break missingId;
      }

      missingId = "moreComment";
      LinearLayout moreComment = rootView.findViewById(R.id.more_comment);
      if (moreComment == null) {
        break missingId;
      }

      missingId = "v";
      View v = rootView.findViewById(R.id.v);
      if (v == null) {
        break missingId;
      }

      // All eight lookups succeeded; the root must be a LinearLayout for the cast.
      return new ItemArticleCommentTitleBinding((LinearLayout) rootView, bottomPadding,
          commentLine2, commentList, commentMoreNumber, commentNoValue, commentTitle, moreComment,
          v);
    }
    // E.g. with more_comment absent the message ends in "moreComment", and v is never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
