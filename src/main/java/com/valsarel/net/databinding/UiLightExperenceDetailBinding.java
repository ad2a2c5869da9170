/*
 * Gives typed access to the ui_light_experence_detail layout: a LinearLayout root holding twenty
 * required child views, typed as frames, image views, linear layouts, text views, a
 * CircleImageView and a ViewPager. Either inflate overload inflates the layout and hands the tree
 * to bind. bind resolves the children in a fixed order and builds the instance only when all
 * twenty are found. Callers then read the public final fields and getRoot instead of calling
 * findViewById again, and the fields keep the same views for the binding's lifetime.
 */
package com.valsarel.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.valsarel.net.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class UiLightExperenceDetailBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final FrameLayout fl;

  public final FrameLayout flShare;

  public final ImageView ivBlank;

  public final ImageView ivPraise;

  public final ImageView ivShareImg;

  public final LinearLayout llList;

  public final LinearLayout llShare;

  public final TextView textNewTrial;

  public final TextView tvLightContent;

  public final TextView tvLightTitle;

  public final TextView tvName;

  public final TextView tvNumber;

  public final TextView tvPraiseNumber;

  public final TextView tvShare;

  public final TextView tvShareImg;

  public final TextView tvShareImgAuthor;

  public final TextView tvTime;

  public final TextView tvTop;

  public final CircleImageView userImage;

  public final ViewPager vp;

  /**
   * Private, so bind is the only place instances are made, and bind passes only views it has
   * already null-checked.
   */
  private UiLightExperenceDetailBinding(LinearLayout rootView, FrameLayout fl, FrameLayout flShare,
      ImageView ivBlank, ImageView ivPraise, ImageView ivShareImg, LinearLayout llList,
      LinearLayout llShare, TextView textNewTrial, TextView tvLightContent, TextView tvLightTitle,
      TextView tvName, TextView tvNumber, TextView tvPraiseNumber, TextView tvShare,
      TextView tvShareImg, TextView tvShareImgAuthor, TextView tvTime, TextView tvTop,
      CircleImageView userImage, ViewPager vp) {
    this.rootView = rootView;
    this.fl = fl;
    this.flShare = flShare;
    this.ivBlank = ivBlank;
    this.ivPraise = ivPraise;
    this.ivShareImg = ivShareImg;
    this.llList = llList;
    this.llShare = llShare;
    this.textNewTrial = textNewTrial;
    this.tvLightContent = tvLightContent;
    this.tvLightTitle = tvLightTitle;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
    this.tvPraiseNumber = tvPraiseNumber;
    this.tvShare = tvShare;
    this.tvShareImg = tvShareImg;
    this.tvShareImgAuthor = tvShareImgAuthor;
    this.tvTime = tvTime;
    this.tvTop = tvTop;
    this.userImage = userImage;
    this.vp = vp;
  }

  /**
   * Returns the view that was given to bind. bind cast it to LinearLayout, so a layout with
   * another root class fails there with ClassCastException rather than here.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the tree is built with no parent and is not attached
   * anywhere.
   */
  public static UiLightExperenceDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UiLightExperenceDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so the inflater uses parent only for
    // layout params and addView below does the attaching. A true flag with a null parent throws
    // from addView.
    View root = inflater.inflate(R.layout.ui_light_experence_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree already inflated from this layout. findViewById searches rootView and its
   * descendants, and each match is cast to the declared field type, so a view of another class
   * under one of these ids throws ClassCastException.
   */
  public static UiLightExperenceDetailBinding bind(View rootView) {
    // Name of the first required view that is missing
    String missingId;
    // Labeled block: each step stores the field name in missingId before its lookup, and a null
    // result breaks out to the throw below. Only a full run reaches the return, so the constructor
    // call and the throw never both happen.
    missingId: {
      missingId = "fl";
      FrameLayout fl = (FrameLayout) rootView.findViewById(R.id.fl);
      if (fl == null) {
        break missingId;
      }

      missingId = "flShare";
      FrameLayout flShare = (FrameLayout) rootView.findViewById(R.id.fl_share);
      if (flShare == null) {
        break missingId;
      }

      missingId = "ivBlank";
      ImageView ivBlank = (ImageView) rootView.findViewById(R.id.iv_blank);
      if (ivBlank == null) {
        break missingId;
      }

      missingId = "ivPraise";
      ImageView ivPraise = (ImageView) rootView.findViewById(R.id.iv_praise);
      if (ivPraise == null) {
        break missingId;
      }

      missingId = "ivShareImg";
      ImageView ivShareImg = (ImageView) rootView.findViewById(R.id.iv_share_img);
      if (ivShareImg == null) {
        break missingId;
      }

      missingId = "llList";
      LinearLayout llList = (LinearLayout) rootView.findViewById(R.id.ll_list);
      if (llList == null) {
        break missingId;
      }

      missingId = "llShare";
      LinearLayout llShare = (LinearLayout) rootView.findViewById(R.id.ll_share);
      if (llShare == null) {
        break missingId;
      }

      missingId = "textNewTrial";
      // The reported name is the Java field name, not the resource id: a missing text_new_trial is
      // reported as textNewTrial.
      TextView textNewTrial = (TextView) rootView.findViewById(R.id.text_new_trial);
      if (textNewTrial == null) {
        break missingId;
      }

      missingId = "tvLightContent";
      TextView tvLightContent = (TextView) rootView.findViewById(R.id.tv_light_content);
      if (tvLightContent == null) {
        break missingId;
      }

      missingId = "tvLightTitle";
      TextView tvLightTitle = (TextView) rootView.findViewById(R.id.tv_light_title);
      if (tvLightTitle == null) {
        break missingId;
      }

      missingId = "tvName";
      // The scan stops at the first gap. If tv_name and tv_time are both absent, only tvName
      // appears in the message, and tvTime is reported only after tv_name is present.
      TextView tvName = (TextView) rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      missingId = "tvNumber";
      TextView tvNumber = (TextView) rootView.findViewById(R.id.tv_number);
      if (tvNumber == null) {
        break missingId;
      }

      missingId = "tvPraiseNumber";
      TextView tvPraiseNumber = (TextView) rootView.findViewById(R.id.tv_praise_number);
      if (tvPraiseNumber == null) {
        break missingId;
      }

      missingId = "tvShare";
      TextView tvShare = (TextView) rootView.findViewById(R.id.tv_share);
      if (tvShare == null) {
        break missingId;
      }

      missingId = "tvShareImg";
      TextView tvShareImg = (TextView) rootView.findViewById(R.id.tv_share_img);
      if (tvShareImg == null) {
        break missingId;
      }

      missingId = "tvShareImgAuthor";
      TextView tvShareImgAuthor = (TextView) rootView.findViewById(R.id.tv_share_img_author);
      if (tvShareImgAuthor == null) {
        break missingId;
      }

      missingId = "tvTime";
      TextView tvTime = (TextView) rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      missingId = "tvTop";
      TextView tvTop = (TextView) rootView.findViewById(R.id.tv_top);
      if (tvTop == null) {
        break missingId;
      }

      missingId = "userImage";
      CircleImageView userImage = (CircleImageView) rootView.findViewById(R.id.user_image);
      if (userImage == null) {
        break missingId;
      }

      missingId = "vp";
      ViewPager vp = (ViewPager) rootView.findViewById(R.id.vp);
      if (vp == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Many of them share the TextView type,
      // so a swap would still compile but wire fields to the wrong views.
      return new UiLightExperenceDetailBinding((LinearLayout) rootView, fl, flShare, ivBlank,
          ivPraise, ivShareImg, llList, llShare, textNewTrial, tvLightContent, tvLightTitle, tvName,
          tvNumber, tvPraiseNumber, tvShare, tvShareImg, tvShareImgAuthor, tvTime, tvTop, userImage,
          vp);
    }
    // Reached only through a break. For a missing vp, the message reads "Missing required view
    // with ID: vp".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
