/*
 * Holds typed references to the eleven required child views of R.layout.item_product_info_title,
 * so callers can fill them without searching the tree each time. inflate creates the tree from the
 * layout and delegates to bind, and bind can also be called directly on a tree inflated elsewhere.
 * bind resolves the ids in declaration order. Only when all eleven are found does it pass them,
 * with the LinearLayout root, to the private constructor, which just stores them in final fields.
 */
package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.valsarel.net.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemProductInfoTitleBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView addTime;

  public final TextView articleInfoTitle;

  public final TextView price;

  public final LinearLayout priceGroup;

  public final TextView source;

  public final TextView sourceNumber;

  /**
   * Typed as RatingBar, so the element behind R.id.source_start must be a RatingBar or a subclass,
   * or the assignment in bind fails with a ClassCastException.
   */
  public final RatingBar sourceStart;

  /**
   * Uses the CircleImageView library type rather than a platform widget, so that library must be
   * on the classpath for this binding to load.
   */
  public final CircleImageView userImage;

  public final TextView userInfo;

  public final LinearLayout userInfoGroup;

  public final TextView userNickName;

  private ItemProductInfoTitleBinding(LinearLayout rootView, TextView addTime,
      TextView articleInfoTitle, TextView price,
      LinearLayout priceGroup, TextView source, TextView sourceNumber,
      RatingBar sourceStart, CircleImageView userImage,
      TextView userInfo, LinearLayout userInfoGroup,
      TextView userNickName) {
    this.rootView = rootView;
    this.addTime = addTime;
    this.articleInfoTitle = articleInfoTitle;
    this.price = price;
    this.priceGroup = priceGroup;
    this.source = source;
    this.sourceNumber = sourceNumber;
    this.sourceStart = sourceStart;
    this.userImage = userImage;
    this.userInfo = userInfo;
    this.userInfoGroup = userInfoGroup;
    this.userNickName = userNickName;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent, so the view gets no parent-derived layout parameters and
   * is not attached to anything.
   */
  public static ItemProductInfoTitleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemProductInfoTitleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_product_info_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches the root and its whole subtree, so an id placed inside a nested group
   * such as priceGroup is still found.
   */
  public static ItemProductInfoTitleBinding bind(View rootView) {
    // Every view is required; the binding name of the first missing one is reported.
    String missingId;
    missingView: {
      missingId = "addTime";
      TextView addTime = rootView.findViewById(R.id.add_time);
      if (addTime == null) {
        break missingView;
      }

      missingId = "articleInfoTitle";
      TextView articleInfoTitle = rootView.findViewById(R.id.article_info_title);
      if (articleInfoTitle == null) {
        break missingView;
      }

      missingId = "price";
      TextView price = rootView.findViewById(R.id.price);
      if (price == null) {
        break missingView;
      }

      missingId = "priceGroup";
      LinearLayout priceGroup = rootView.findViewById(R.id.price_group);
      if (priceGroup == null) {
        break missingView;
      }

      missingId = "source";
      TextView source = rootView.findViewById(R.id.source);
      if (source == null) {
        break missingView;
      }

      missingId = "sourceNumber";
      TextView sourceNumber = rootView.findViewById(R.id.source_number);
      if (sourceNumber == null) {
        break missingView;
      }

      missingId = "sourceStart";
      RatingBar sourceStart = rootView.findViewById(R.id.source_start);
      if (sourceStart == null) {
        break missingView;
      }

      missingId = "userImage";
      CircleImageView userImage = rootView.findViewById(R.id.user_image);
      if (userImage == null) {
        break missingView;
      }

      missingId = "userInfo";
      TextView userInfo = rootView.findViewById(R.id.user_info);
      if (userInfo == null) {
        break missingView;
      }

      missingId = "userInfoGroup";
      LinearLayout userInfoGroup = rootView.findViewById(R.id.user_info_group);
      if (userInfoGroup == null) {
        break missingView;
      }

      missingId = "userNickName";
      TextView userNickName = rootView.findViewById(R.id.user_nick_name);
      if (userNickName == null) {
        break missingView;
      }

      return new ItemProductInfoTitleBinding((LinearLayout) rootView, addTime, articleInfoTitle,
          price, priceGroup, source, sourceNumber, sourceStart, userImage, userInfo, userInfoGroup,
          userNickName);
    }
    // Reached only through a break. For example, a layout without R.id.source_number leaves
    // missingId as sourceNumber, so the message names sourceNumber and no binding is created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
