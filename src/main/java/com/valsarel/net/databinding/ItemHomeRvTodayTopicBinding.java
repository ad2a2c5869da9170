/*
 * Binds the six child views of the item_home_rv_today_topic layout to public fields. The inflate
 * overloads inflate the layout and hand its root to bind. bind looks up each child in a fixed
 * order and builds an instance only when all are present. Otherwise it throws a
 * NullPointerException naming the first missing field.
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
import com.valsarel.net.view.UserFaceGroupView;

public final class ItemHomeRvTodayTopicBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView imageTodayTopic;

  public final TextView textNewTrial;

  public final TextView textReply;

  public final TextView textTodayTopicTitle;

  /**
   * The app's UserFaceGroupView. The lookup assignment throws ClassCastException if the view with
   * this id is of another type.
   */
  public final UserFaceGroupView userFaceGroup;

  public final View viewTopPadding;

  private ItemHomeRvTodayTopicBinding(LinearLayout rootView, ImageView imageTodayTopic,
      TextView textNewTrial, TextView textReply, TextView textTodayTopicTitle,
      UserFaceGroupView userFaceGroup, View viewTopPadding) {
    this.rootView = rootView;
    this.imageTodayTopic = imageTodayTopic;
    this.textNewTrial = textNewTrial;
    this.textReply = textReply;
    this.textTodayTopicTitle = textTodayTopicTitle;
    this.userFaceGroup = userFaceGroup;
    this.viewTopPadding = viewTopPadding;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemHomeRvTodayTopicBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the layout root reaches bind. The parent only supplies
   * layout params, and a null parent with attachToParent true throws at addView.
   */
  public static ItemHomeRvTodayTopicBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_rv_today_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run imageTodayTopic through viewTopPadding. Example: with text_reply absent, the first
   * two pass and the message names "textReply". viewTopPadding is a plain View, so any view with
   * its id qualifies.
   */
  public static ItemHomeRvTodayTopicBinding bind(View rootView) {
    // Holds the field name of the view being looked up, for the error message.
    String missingId;
    missingId: {
      missingId = "imageTodayTopic";
      ImageView imageTodayTopic = rootView.findViewById(R.id.image_today_topic);
      if (imageTodayTopic == null) {
        break missingId;
      }

      missingId = "textNewTrial";
      TextView textNewTrial = rootView.findViewById(R.id.text_new_trial);
      if (textNewTrial == null) {
        break missingId;
      }

      missingId = "textReply";
      TextView textReply = rootView.findViewById(R.id.text_reply);
      if (textReply == null) {
        break missingId;
      }

      missingId = "textTodayTopicTitle";
      TextView textTodayTopicTitle = rootView.findViewById(R.id.text_today_topic_title);
      if (textTodayTopicTitle == null) {
        break missingId;
      }

      missingId = "userFaceGroup";
      UserFaceGroupView userFaceGroup = rootView.findViewById(R.id.user_face_group);
      if (userFaceGroup == null) {
        break missingId;
      }

      missingId = "viewTopPadding";
      View viewTopPadding = rootView.findViewById(R.id.view_top_padding);
      if (viewTopPadding == null) {
        break missingId;
      }

      // ClassCastException if rootView is not a LinearLayout, reached only after all six children
      // are found.
      return new ItemHomeRvTodayTopicBinding((LinearLayout) rootView, imageTodayTopic, textNewTrial,
          textReply, textTodayTopicTitle, userFaceGroup, viewTopPadding);
    }
    // Reports the camelCase field name, such as textTodayTopicTitle, rather than its resource id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
