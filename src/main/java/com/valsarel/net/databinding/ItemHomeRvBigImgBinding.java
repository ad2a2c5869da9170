/*
 * Binds the children of the item_home_rv_big_img layout to typed fields, so callers reach each
 * view without doing their own lookups. Either inflate overload creates the layout and passes its
 * root to bind. bind can also be called directly on a view inflated elsewhere. It resolves all
 * twenty child views in a fixed order and builds an instance only when every one is found. The
 * first missing child ends the lookup with a NullPointerException naming its field. The instance
 * holds only final references set once in the constructor and keeps no other state.
 */
package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valsarel.net.R;

public final class ItemHomeRvBigImgBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same view bind received, cast to ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  /**
   * Each public field here is non-null once bind returns, because bind constructs an instance only
   * after every lookup has succeeded.
   */
  public final ConstraintLayout content;

  public final TextView dian;

  public final TextView extendText;

  public final ImageView image;

  public final ImageView imageBlack;

  public final ImageView imageZ;

  public final TextView itemType;

  public final ImageView ivArrow;

  public final LinearLayout llLiveInfoGroup;

  public final LinearLayout llTopic;

  public final LinearLayout llVideo;

  public final TextView praiseNumber;

  public final TextView textTitle;

  public final TextView time;

  public final TextView tvOverTime;

  public final TextView tvProductName;

  public final TextView tvProductNumber;

  public final TextView tvTopicCollect;

  public final TextView tvTopicNumber;

  public final TextView tvTopicTitle;

  /**
   * Private, so instances come only from bind, which has already checked that no argument is null.
   * Arguments are stored as given, in field order.
   */
  private ItemHomeRvBigImgBinding(ConstraintLayout rootView, ConstraintLayout content,
      TextView dian, TextView extendText, ImageView image, ImageView imageBlack, ImageView imageZ,
      TextView itemType, ImageView ivArrow, LinearLayout llLiveInfoGroup, LinearLayout llTopic,
      LinearLayout llVideo, TextView praiseNumber, TextView textTitle, TextView time,
      TextView tvOverTime, TextView tvProductName, TextView tvProductNumber,
      TextView tvTopicCollect, TextView tvTopicNumber, TextView tvTopicTitle) {
    this.rootView = rootView;
    this.content = content;
    this.dian = dian;
    this.extendText = extendText;
    this.image = image;
    this.imageBlack = imageBlack;
    this.imageZ = imageZ;
    this.itemType = itemType;
    this.ivArrow = ivArrow;
    this.llLiveInfoGroup = llLiveInfoGroup;
    this.llTopic = llTopic;
    this.llVideo = llVideo;
    this.praiseNumber = praiseNumber;
    this.textTitle = textTitle;
    this.time = time;
    this.tvOverTime = tvOverTime;
    this.tvProductName = tvProductName;
    this.tvProductNumber = tvProductNumber;
    this.tvTopicCollect = tvTopicCollect;
    this.tvTopicNumber = tvTopicNumber;
    this.tvTopicTitle = tvTopicTitle;
  }

  /**
   * Narrows the ViewBinding return type, so callers get a ConstraintLayout without a cast.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater cannot build layout params for the root, so the layout's root
   * size attributes are not applied until the view is added somewhere.
   */
  public static ItemHomeRvBigImgBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to LayoutInflater only so it can create matching layout params. attachToRoot
   * is always false and attaching happens separately, so attachToParent true with a null parent
   * fails at addView with a NullPointerException.
   */
  public static ItemHomeRvBigImgBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_rv_big_img, parent, false);
    // Adding after inflating keeps root as the layout's own root. Letting the inflater attach
    // would return the parent instead, and bind needs the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child under rootView by resource id. The field name is set before each lookup,
   * so a break leaves missingId naming the view not found. Example: if image_black is absent, the
   * lookups for content, dian, extendText and image succeed, missingId is "imageBlack" when the
   * block is left, and only that first missing view is reported.
   */
  public static ItemHomeRvBigImgBinding bind(View rootView) {
    // Holds the field name of the view being looked up, for the error message.
    String missingId;
    // A full run returns from inside this labeled block. Every break skips that return, so the
    // throw below is reached only on a missing view.
    missingId: {
      missingId = "content";
      ConstraintLayout content = rootView.findViewById(R.id.content);
      if (content == null) {
        break missingId;
      }

      missingId = "dian";
      TextView dian = rootView.findViewById(R.id.dian);
      if (dian == null) {
        break missingId;
      }

      missingId = "extendText";
      TextView extendText = rootView.findViewById(R.id.extend_text);
      if (extendText == null) {
        break missingId;
      }

      missingId = "image";
      ImageView image = rootView.findViewById(R.id.image);
      if (image == null) {
        break missingId;
      }

      missingId = "imageBlack";
      ImageView imageBlack = rootView.findViewById(R.id.image_black);
      if (imageBlack == null) {
        break missingId;
      }

      missingId = "imageZ";
      ImageView imageZ = rootView.findViewById(R.id.image_z);
      if (imageZ == null) {
        break missingId;
      }

      missingId = "itemType";
      TextView itemType = rootView.findViewById(R.id.item_type);
      if (itemType == null) {
        break missingId;
      }

      missingId = "ivArrow";
      ImageView ivArrow = rootView.findViewById(R.id.iv_arrow);
      if (ivArrow == null) {
        break missingId;
      }

      missingId = "llLiveInfoGroup";
      LinearLayout llLiveInfoGroup = rootView.findViewById(R.id.ll_live_info_group);
      if (llLiveInfoGroup == null) {
        break missingId;
      }

      missingId = "llTopic";
      LinearLayout llTopic = rootView.findViewById(R.id.ll_topic);
      if (llTopic == null) {
        break missingId;
      }

      missingId = "llVideo";
      LinearLayout llVideo = rootView.findViewById(R.id.ll_video);
      if (llVideo == null) {
        break missingId;
      }

      missingId = "praiseNumber";
      TextView praiseNumber = rootView.findViewById(R.id.praise_number);
      if (praiseNumber == null) {
        break missingId;
      }

      missingId = "textTitle";
      TextView textTitle = rootView.findViewById(R.id.text_title);
      if (textTitle == null) {
        break missingId;
      }

      missingId = "time";
      TextView time = rootView.findViewById(R.id.time);
      if (time == null) {
        break missingId;
      }

      missingId = "tvOverTime";
      TextView tvOverTime = rootView.findViewById(R.id.tv_over_time);
      if (tvOverTime == null) {
        break missingId;
      }

      missingId = "tvProductName";
      TextView tvProductName = rootView.findViewById(R.id.tv_product_name);
      if (tvProductName == null) {
        break missingId;
      }

      missingId = "tvProductNumber";
      TextView tvProductNumber = rootView.findViewById(R.id.tv_product_number);
      if (tvProductNumber == null) {
        break missingId;
      }

      missingId = "tvTopicCollect";
      TextView tvTopicCollect = rootView.findViewById(R.id.tv_topic_collect);
      if (tvTopicCollect == null) {
        break missingId;
      }

      missingId = "tvTopicNumber";
      TextView tvTopicNumber = rootView.findViewById(R.id.tv_topic_number);
      if (tvTopicNumber == null) {
        break missingId;
      }

      missingId = "tvTopicTitle";
      TextView tvTopicTitle = rootView.findViewById(R.id.tv_topic_title);
      if (tvTopicTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout. That can only
      // happen after all twenty child lookups have passed.
      return new ItemHomeRvBigImgBinding((ConstraintLayout) rootView, content, dian, extendText,
          image, imageBlack, imageZ, itemType, ivArrow, llLiveInfoGroup, llTopic, llVideo,
          praiseNumber, textTitle, time, tvOverTime, tvProductName, tvProductNumber, tvTopicCollect,
          tvTopicNumber, tvTopicTitle);
    }
    // The message carries the camelCase field name, such as extendText, not the resource name
    // extend_text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
