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

/**
 * Holds typed references to every view with an id in R.layout.item_person_dynamic. bind looks each
 * one up once and refuses to build the object if any is absent, so no field is ever null.
 */
public final class ItemPersonDynamicBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot. This is a separate field from root, which is looked up by
   * R.id.root.
   */
  private final LinearLayout rootView;

  /**
   * The name of this view in the binding is {@code commentInfo}.
   */
  public final TextView commentInfo;

  /**
   * The name of this view in the binding is {@code commentLine2}.
   */
  public final View commentLine2;

  /**
   * The name of this view in the binding is {@code contentLayout}.
   */
  public final LinearLayout contentLayout;

  /**
   * The name of this view in the binding is {@code ivCover}.
   */
  public final ImageView ivCover;

  /**
   * The name of this view in the binding is {@code llArticle}.
   */
  public final LinearLayout llArticle;

  /**
   * The name of this view in the binding is {@code pic1}.
   */
  public final ImageView pic1;

  /**
   * The name of this view in the binding is {@code pic2}.
   */
  public final ImageView pic2;

  /**
   * The name of this view in the binding is {@code pic3}.
   */
  public final ImageView pic3;

  /**
   * The name of this view in the binding is {@code pic4}.
   */
  public final ImageView pic4;

  /**
   * The name of this view in the binding is {@code picGroup}.
   */
  public final LinearLayout picGroup;

  /**
   * The name of this view in the binding is {@code praiseButton}.
   */
  public final ImageView praiseButton;

  /**
   * The name of this view in the binding is {@code praiseGroup}.
   */
  public final LinearLayout praiseGroup;

  /**
   * The name of this view in the binding is {@code praiseNumber}.
   */
  public final TextView praiseNumber;

  /**
   * The name of this view in the binding is {@code root}.
   */
  public final LinearLayout root;

  /**
   * The name of this view in the binding is {@code time}.
   */
  public final TextView time;

  /**
   * The name of this view in the binding is {@code tvDesc}.
   */
  public final TextView tvDesc;

  /**
   * The name of this view in the binding is {@code tvPraise}.
   */
  public final TextView tvPraise;

  /**
   * The name of this view in the binding is {@code userFaceImage}.
   */
  public final CircleImageView userFaceImage;

  /**
   * The name of this view in the binding is {@code userNickName}.
   */
  public final TextView userNickName;

  /**
   * The name of this view in the binding is {@code vTop}.
   */
  public final View vTop;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ItemPersonDynamicBinding(LinearLayout rootView, TextView commentInfo,
      View commentLine2, LinearLayout contentLayout, ImageView ivCover,
      LinearLayout llArticle, ImageView pic1, ImageView pic2,
      ImageView pic3, ImageView pic4, LinearLayout picGroup,
      ImageView praiseButton, LinearLayout praiseGroup,
      TextView praiseNumber, LinearLayout root, TextView time,
      TextView tvDesc, TextView tvPraise, CircleImageView userFaceImage,
      TextView userNickName, View vTop) {
    this.rootView = rootView;
    this.commentInfo = commentInfo;
    this.commentLine2 = commentLine2;
    this.contentLayout = contentLayout;
    this.ivCover = ivCover;
    this.llArticle = llArticle;
    this.pic1 = pic1;
    this.pic2 = pic2;
    this.pic3 = pic3;
    this.pic4 = pic4;
    this.picGroup = picGroup;
    this.praiseButton = praiseButton;
    this.praiseGroup = praiseGroup;
    this.praiseNumber = praiseNumber;
    this.root = root;
    this.time = time;
    this.tvDesc = tvDesc;
    this.tvPraise = tvPraise;
    this.userFaceImage = userFaceImage;
    this.userNickName = userNickName;
    this.vTop = vTop;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the XML root's layout_ attributes have no parent to produce LayoutParams,
   * and the caller must attach the view.
   */
  public static ItemPersonDynamicBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemPersonDynamicBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false is always passed here, because inflate would otherwise return parent rather than the
    // layout root that bind needs. parent still supplies the root's LayoutParams. If
    // attachToParent is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.item_person_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of item_person_dynamic. It is cast to LinearLayout, so a root of
   * another type throws ClassCastException.
   */
  public static ItemPersonDynamicBinding bind(View rootView) {
    // Every view is required; the binding name of the first missing one is reported.
    String missingId;
    missingView: {
      // missingId is set before each lookup, so breaking out of the block leaves it holding the
      // name of the view that failed.
      missingId = "commentInfo";
      // Lookups run in field order and stop at the first gap. If both comment_info and v_top are
      // absent, only "commentInfo" is reported.
      TextView commentInfo = rootView.findViewById(R.id.comment_info);
      if (commentInfo == null) {
        break missingView;
      }

      missingId = "commentLine2";
      View commentLine2 = rootView.findViewById(R.id.comment_line2);
      if (commentLine2 == null) {
        break missingView;
      }

      missingId = "contentLayout";
      LinearLayout contentLayout = rootView.findViewById(R.id.content_layout);
      if (contentLayout == null) {
        break missingView;
      }

      missingId = "ivCover";
      ImageView ivCover = rootView.findViewById(R.id.iv_cover);
      if (ivCover == null) {
        break missingView;
      }

      missingId = "llArticle";
      LinearLayout llArticle = rootView.findViewById(R.id.ll_article);
      if (llArticle == null) {
        break missingView;
      }

      missingId = "pic1";
      ImageView pic1 = rootView.findViewById(R.id.pic1);
      if (pic1 == null) {
        break missingView;
      }

      missingId = "pic2";
      ImageView pic2 = rootView.findViewById(R.id.pic2);
      if (pic2 == null) {
        break missingView;
      }

      missingId = "pic3";
      ImageView pic3 = rootView.findViewById(R.id.pic3);
      if (pic3 == null) {
        break missingView;
      }

      missingId = "pic4";
      ImageView pic4 = rootView.findViewById(R.id.pic4);
      if (pic4 == null) {
        break missingView;
      }

      missingId = "picGroup";
      LinearLayout picGroup = rootView.findViewById(R.id.pic_group);
      if (picGroup == null) {
        break missingView;
      }

      missingId = "praiseButton";
      ImageView praiseButton = rootView.findViewById(R.id.praise_button);
      if (praiseButton == null) {
        break missingView;
      }

      missingId = "praiseGroup";
      LinearLayout praiseGroup = rootView.findViewById(R.id.praise_group);
      if (praiseGroup == null) {
        break missingView;
      }

      missingId = "praiseNumber";
      TextView praiseNumber = rootView.findViewById(R.id.praise_number);
      if (praiseNumber == null) {
        break missingView;
      }

      missingId = "root";
      // findViewById also matches rootView itself, so this can be the same object as getRoot() if
      // the layout root carries this id.
      LinearLayout root = rootView.findViewById(R.id.root);
      if (root == null) {
        break missingView;
      }

      missingId = "time";
      TextView time = rootView.findViewById(R.id.time);
      if (time == null) {
        break missingView;
      }

      missingId = "tvDesc";
      TextView tvDesc = rootView.findViewById(R.id.tv_desc);
      if (tvDesc == null) {
        break missingView;
      }

      missingId = "tvPraise";
      TextView tvPraise = rootView.findViewById(R.id.tv_praise);
      if (tvPraise == null) {
        break missingView;
      }

      missingId = "userFaceImage";
      CircleImageView userFaceImage = rootView.findViewById(R.id.user_face_image);
      if (userFaceImage == null) {
        break missingView;
      }

      missingId = "userNickName";
      TextView userNickName = rootView.findViewById(R.id.user_nick_name);
      if (userNickName == null) {
        break missingView;
      }

      missingId = "vTop";
      View vTop = rootView.findViewById(R.id.v_top);
      if (vTop == null) {
        break missingView;
      }

      return new ItemPersonDynamicBinding((LinearLayout) rootView, commentInfo, commentLine2,
          contentLayout, ivCover, llArticle, pic1, pic2, pic3, pic4, picGroup, praiseButton,
          praiseGroup, praiseNumber, root, time, tvDesc, tvPraise, userFaceImage, userNickName,
          vTop);
    }
    // Reached only through a break. The message uses the binding name, for example "Missing
    // required view with ID: userNickName" rather than user_nick_name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
