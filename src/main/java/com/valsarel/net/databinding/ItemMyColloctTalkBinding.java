/*
 * Holds typed references to the views of the item_my_colloct_talk layout so callers can reach them
 * without repeated lookups. Both inflate overloads build the view tree and pass its root to bind,
 * which looks up each required child by id and hands them all to the private constructor. Callers
 * that already hold an inflated view can call bind directly. If any of the eighteen child ids is
 * absent, bind throws a NullPointerException naming the first missing field, and no binding is
 * created.
 */
package com.valsarel.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valsarel.net.R;

/**
 * 一个绑定文件
 */
public final class ItemMyColloctTalkBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot, which returns it typed
   * as ConstraintLayout rather than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field below is final and set only by the constructor; because bind rejects any
   * null lookup, none of them is null on a constructed instance.
   */
  @NonNull
  public final TextView commentNumber;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView dian;

  @NonNull
  public final TextView extendText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageBlack;

  @NonNull
  public final ImageView imageZ;

  @NonNull
  public final TextView itemType;

  @NonNull
  public final LinearLayout llLiveInfoGroup;

  @NonNull
  public final LinearLayout llTopic;

  @NonNull
  public final LinearLayout llVideo;

  @NonNull
  public final TextView praiseNumber;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView tvOverTime;

  @NonNull
  public final TextView tvTopicCollect;

  @NonNull
  public final TextView tvTopicNumber;

  @NonNull
  public final TextView tvTopicTitle;

  /**
   * Private so that bind is the only way to create an instance, which guarantees every argument
   * reaching here was found and is non-null.
   */
  private ItemMyColloctTalkBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView commentNumber, @NonNull ConstraintLayout content, @NonNull TextView dian,
      @NonNull TextView extendText, @NonNull ImageView image, @NonNull ImageView imageBlack,
      @NonNull ImageView imageZ, @NonNull TextView itemType,
      @NonNull LinearLayout llLiveInfoGroup, @NonNull LinearLayout llTopic,
      @NonNull LinearLayout llVideo, @NonNull TextView praiseNumber, @NonNull TextView textTitle,
      @NonNull TextView time, @NonNull TextView tvOverTime, @NonNull TextView tvTopicCollect,
      @NonNull TextView tvTopicNumber, @NonNull TextView tvTopicTitle) {
    this.rootView = rootView;
    this.commentNumber = commentNumber;
    this.content = content;
    this.dian = dian;
    this.extendText = extendText;
    this.image = image;
    this.imageBlack = imageBlack;
    this.imageZ = imageZ;
    this.itemType = itemType;
    this.llLiveInfoGroup = llLiveInfoGroup;
    this.llTopic = llTopic;
    this.llVideo = llVideo;
    this.praiseNumber = praiseNumber;
    this.textTitle = textTitle;
    this.time = time;
    this.tvOverTime = tvOverTime;
    this.tvTopicCollect = tvTopicCollect;
    this.tvTopicNumber = tvTopicNumber;
    this.tvTopicTitle = tvTopicTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyColloctTalkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's root gets no layout params generated from a
    // container and is attached nowhere; use the three-argument form when the params must suit a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyColloctTalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. attachToRoot is
    // false so the call returns the layout's own root rather than the parent, which is what bind
    // needs. Attaching, if requested, happens on the next line, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_my_colloct_talk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyColloctTalkBinding bind(@NonNull View rootView) {
    // Name of the field whose view was not found, used in the exception message
    String missingId;
    // Each lookup sets missingId first, so a break leaves it naming the view that failed, while a
    // full pass returns from inside the block and never reaches the throw. For example, if
    // R.id.extend_text is absent, the first three lookups succeed, missingId becomes "extendText",
    // and the message ends with that field name, not the resource name.
    missingId: {
      missingId = "commentNumber";
      // findViewById searches rootView and its descendants; if the id belongs to a view of another
      // type, the cast throws ClassCastException instead of yielding null.
      TextView commentNumber = (TextView) rootView.findViewById(R.id.comment_number);
      if (commentNumber == null) {
        break missingId;
      }

      missingId = "content";
      ConstraintLayout content = (ConstraintLayout) rootView.findViewById(R.id.content);
      if (content == null) {
        break missingId;
      }

      missingId = "dian";
      TextView dian = (TextView) rootView.findViewById(R.id.dian);
      if (dian == null) {
        break missingId;
      }

      missingId = "extendText";
      TextView extendText = (TextView) rootView.findViewById(R.id.extend_text);
      if (extendText == null) {
        break missingId;
      }

      missingId = "image";
      ImageView image = (ImageView) rootView.findViewById(R.id.image);
      if (image == null) {
        break missingId;
      }

      missingId = "imageBlack";
      ImageView imageBlack = (ImageView) rootView.findViewById(R.id.image_black);
      if (imageBlack == null) {
        break missingId;
      }

      missingId = "imageZ";
      ImageView imageZ = (ImageView) rootView.findViewById(R.id.image_z);
      if (imageZ == null) {
        break missingId;
      }

      missingId = "itemType";
      TextView itemType = (TextView) rootView.findViewById(R.id.item_type);
      if (itemType == null) {
        break missingId;
      }

      missingId = "llLiveInfoGroup";
      LinearLayout llLiveInfoGroup = (LinearLayout) rootView.findViewById(R.id.ll_live_info_group);
      if (llLiveInfoGroup == null) {
        break missingId;
      }

      missingId = "llTopic";
      LinearLayout llTopic = (LinearLayout) rootView.findViewById(R.id.ll_topic);
      if (llTopic == null) {
        break missingId;
      }

      missingId = "llVideo";
      LinearLayout llVideo = (LinearLayout) rootView.findViewById(R.id.ll_video);
      if (llVideo == null) {
        break missingId;
      }

      missingId = "praiseNumber";
      TextView praiseNumber = (TextView) rootView.findViewById(R.id.praise_number);
      if (praiseNumber == null) {
        break missingId;
      }

      missingId = "textTitle";
      TextView textTitle = (TextView) rootView.findViewById(R.id.text_title);
      if (textTitle == null) {
        break missingId;
      }

      missingId = "time";
      TextView time = (TextView) rootView.findViewById(R.id.time);
      if (time == null) {
        break missingId;
      }

      missingId = "tvOverTime";
      TextView tvOverTime = (TextView) rootView.findViewById(R.id.tv_over_time);
      if (tvOverTime == null) {
        break missingId;
      }

      missingId = "tvTopicCollect";
      TextView tvTopicCollect = (TextView) rootView.findViewById(R.id.tv_topic_collect);
      if (tvTopicCollect == null) {
        break missingId;
      }

      missingId = "tvTopicNumber";
      TextView tvTopicNumber = (TextView) rootView.findViewById(R.id.tv_topic_number);
      if (tvTopicNumber == null) {
        break missingId;
      }

      missingId = "tvTopicTitle";
      TextView tvTopicTitle = (TextView) rootView.findViewById(R.id.tv_topic_title);
      if (tvTopicTitle == null) {
        break missingId;
      }

      // The root is cast only after all eighteen children are found, so a root that is not a
      // ConstraintLayout fails here with ClassCastException even when every child exists.
      return new ItemMyColloctTalkBinding((ConstraintLayout) rootView, commentNumber, content, dian,
          extendText, image, imageBlack, imageZ, itemType, llLiveInfoGroup, llTopic, llVideo,
          praiseNumber, textTitle, time, tvOverTime, tvTopicCollect, tvTopicNumber, tvTopicTitle);
    }
    // Reached only through a break, so missingId always holds the first field whose lookup
    // returned null; later views are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
