/*
 * Inflates the item_article_content_praise layout, whose root is a RelativeLayout, and keeps its
 * seven required child views. These include a RecyclerView, two LinearLayout groups and two plain
 * Views. inflate passes the tree to bind, which checks each id in a fixed order. bind builds the
 * binding only when all are present, and otherwise throws, naming the first missing field. Callers
 * reach the root through getRoot and the children through the public fields.
 */
package com.valsarel.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valsarel.net.R;

public final class ItemArticleContentPraiseBinding implements ViewBinding {
  /**
   * The RelativeLayout root, returned as that type by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView morePraise;

  /**
   * Typed only as View. Only View-level methods, such as click listeners and visibility, are
   * available on it without a cast.
   */
  @NonNull
  public final View praiseClick;

  @NonNull
  public final View praiseLine;

  /**
   * Typed as RecyclerView, so the layout element must be a RecyclerView or a subclass. Otherwise
   * bind fails with a ClassCastException.
   */
  @NonNull
  public final RecyclerView praiseList;

  @NonNull
  public final LinearLayout praiseListGroup;

  @NonNull
  public final LinearLayout praiseListGroup2;

  @NonNull
  public final TextView praiseTitle;

  /**
   * Private, so only bind constructs it, after confirming that all seven views are non-null. It
   * only stores references.
   */
  private ItemArticleContentPraiseBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView morePraise, @NonNull View praiseClick, @NonNull View praiseLine,
      @NonNull RecyclerView praiseList, @NonNull LinearLayout praiseListGroup,
      @NonNull LinearLayout praiseListGroup2, @NonNull TextView praiseTitle) {
    this.rootView = rootView;
    this.morePraise = morePraise;
    this.praiseClick = praiseClick;
    this.praiseLine = praiseLine;
    this.praiseList = praiseList;
    this.praiseListGroup = praiseListGroup;
    this.praiseListGroup2 = praiseListGroup2;
    this.praiseTitle = praiseTitle;
  }

  /**
   * Narrows ViewBinding's return type to RelativeLayout, so RelativeLayout-specific calls need no
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleContentPraiseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleContentPraiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is this layout's root. A given parent
    // only provides layout params.
    View root = inflater.inflate(R.layout.item_article_content_praise, parent, false);
    // When true, parent must be non-null; otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a RelativeLayout containing all seven ids. findViewById also
   * reaches views nested inside praise_list_group or praise_list_group2.
   */
  @NonNull
  public static ItemArticleContentPraiseBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing, used in the exception message
    String missingId;
    // A null lookup breaks straight to the throw with missingId naming that view. For example, if
    // the first five views exist but praise_list_group2 is absent, the message ends with
    // "praiseListGroup2".
    missingId: {
      missingId = "morePraise";
      ImageView morePraise = rootView.findViewById(R.id.more_praise);
      if (morePraise == null) {
        break missingId;
      }

      missingId = "praiseClick";
      View praiseClick = rootView.findViewById(R.id.praise_click);
      if (praiseClick == null) {
        break missingId;
      }

      missingId = "praiseLine";
      View praiseLine = rootView.findViewById(R.id.praise_line);
      if (praiseLine == null) {
        break missingId;
      }

      missingId = "praiseList";
      RecyclerView praiseList = rootView.findViewById(R.id.praise_list);
      if (praiseList == null) {
        break missingId;
      }

      missingId = "praiseListGroup";
      LinearLayout praiseListGroup = rootView.findViewById(R.id.praise_list_group);
      if (praiseListGroup == null) {
        break missingId;
      }

      missingId = "praiseListGroup2";
      LinearLayout praiseListGroup2 = rootView.findViewById(R.id.praise_list_group2);
      if (praiseListGroup2 == null) {
        break missingId;
      }

      missingId = "praiseTitle";
      TextView praiseTitle = rootView.findViewById(R.id.praise_title);
      if (praiseTitle == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is not a RelativeLayout, even when every
      // child was found.
      return new ItemArticleContentPraiseBinding((RelativeLayout) rootView, morePraise, praiseClick,
          praiseLine, praiseList, praiseListGroup, praiseListGroup2, praiseTitle);
    }
    // Reached only through a break. The message gives the field name, so "morePraise" refers to
    // R.id.more_praise.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
