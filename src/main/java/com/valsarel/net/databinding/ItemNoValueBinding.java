/*
 * Wraps the views of the item_no_value layout in typed fields. inflate builds the layout and
 * delegates to bind, which looks up eight child views by id and stops at the first absent one with
 * a NullPointerException naming its field. Only a fully resolved set of views reaches the private
 * constructor, so no field of an instance is null.
 */
package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valsarel.net.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemNoValueBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView addTime;

  public final TextView articleInfoTitle;

  public final ImageView articleLoading;

  public final ImageView articleNoValue;

  /**
   * Circular image view from the CircleImageView library; a view with id user_face_image of
   * another type makes the lookup in bind throw ClassCastException.
   */
  public final CircleImageView userFaceImage;

  public final TextView userInfo;

  public final LinearLayout userInfoGroup;

  public final TextView userNickName;

  private ItemNoValueBinding(LinearLayout rootView, TextView addTime,
      TextView articleInfoTitle, ImageView articleLoading,
      ImageView articleNoValue, CircleImageView userFaceImage,
      TextView userInfo, LinearLayout userInfoGroup,
      TextView userNickName) {
    this.rootView = rootView;
    this.addTime = addTime;
    this.articleInfoTitle = articleInfoTitle;
    this.articleLoading = articleLoading;
    this.articleNoValue = articleNoValue;
    this.userFaceImage = userFaceImage;
    this.userInfo = userInfo;
    this.userInfoGroup = userInfoGroup;
    this.userNickName = userNickName;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and without a parent, so the root has no parent-derived layout params.
   */
  public static ItemNoValueBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemNoValueBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Parent is supplied for LayoutParams only; with attachToParent true it must be non-null,
    // because the root is added to it by hand below.
    View root = inflater.inflate(R.layout.item_no_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemNoValueBinding bind(View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      // Lookups run in field order and each name is set first, so when both userInfo and
      // userNickName are absent the error names userInfo.
      missingId = "addTime";
      TextView addTime = rootView.findViewById(R.id.add_time);
      if (addTime == null) {
        break missingId;
      }

      missingId = "articleInfoTitle";
      TextView articleInfoTitle = rootView.findViewById(R.id.article_info_title);
      if (articleInfoTitle == null) {
        break missingId;
      }

      missingId = "articleLoading";
      ImageView articleLoading = rootView.findViewById(R.id.article_loading);
      if (articleLoading == null) {
        break missingId;
      }

      missingId = "articleNoValue";
      ImageView articleNoValue = rootView.findViewById(R.id.article_no_value);
      if (articleNoValue == null) {
        break missingId;
      }

      missingId = "userFaceImage";
      CircleImageView userFaceImage = rootView.findViewById(R.id.user_face_image);
      if (userFaceImage == null) {
        break missingId;
      }

      missingId = "userInfo";
      TextView userInfo = rootView.findViewById(R.id.user_info);
      if (userInfo == null) {
        break missingId;
      }

      missingId = "userInfoGroup";
      LinearLayout userInfoGroup = rootView.findViewById(R.id.user_info_group);
      if (userInfoGroup == null) {
        break missingId;
      }

      missingId = "userNickName";
      TextView userNickName = rootView.findViewById(R.id.user_nick_name);
      if (userNickName == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the root must be a LinearLayout for this
      // cast to hold.
      return new ItemNoValueBinding((LinearLayout) rootView, addTime, articleInfoTitle,
          articleLoading, articleNoValue, userFaceImage, userInfo, userInfoGroup, userNickName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
