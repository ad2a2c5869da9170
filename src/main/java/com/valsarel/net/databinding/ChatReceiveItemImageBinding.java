/*
 * Binds the chat_receive_item_image layout by keeping its LinearLayout root with one ImageView,
 * one CircleImageView and three TextViews found by ID. The inflate overloads defer to bind, which
 * checks the five IDs in declaration order. It builds the binding only when every lookup returns a
 * view, so no public field is ever null.
 */
package com.valsarel.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.valsarel.net.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ChatReceiveItemImageBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivImage;

  public final TextView tvTime;

  public final CircleImageView userFaceImage;

  public final TextView userTag;

  public final TextView username;

  private ChatReceiveItemImageBinding(LinearLayout rootView, ImageView ivImage, TextView tvTime,
      CircleImageView userFaceImage, TextView userTag, TextView username) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvTime = tvTime;
    this.userFaceImage = userFaceImage;
    this.userTag = userTag;
    this.username = username;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ChatReceiveItemImageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ChatReceiveItemImageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, only provides layout parameters here. Attaching is a separate
    // addView call, so a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.chat_receive_item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChatReceiveItemImageBinding bind(View rootView) {
    // Records the name of the first required view that is missing.
    String missingId;
    // The order of the lookups decides which name is reported when several IDs are absent. If both
    // iv_image and username are missing, the message names ivImage, because the first break ends
    // the search.
    missingId: {
      ImageView ivImage = rootView.findViewById(R.id.iv_image);
      if (ivImage == null) {
        missingId = "ivImage";
        break missingId;
      }
      TextView tvTime = rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        missingId = "tvTime";
        break missingId;
      }
      CircleImageView userFaceImage = rootView.findViewById(R.id.user_face_image);
      if (userFaceImage == null) {
        missingId = "userFaceImage";
        break missingId;
      }
      TextView userTag = rootView.findViewById(R.id.user_tag);
      if (userTag == null) {
        missingId = "userTag";
        break missingId;
      }
      TextView username = rootView.findViewById(R.id.username);
      if (username == null) {
        missingId = "username";
        break missingId;
      }
      // Casting the root to LinearLayout throws ClassCastException for any other root type, after
      // all five children have already been found.
      return new ChatReceiveItemImageBinding((LinearLayout) rootView, ivImage, tvTime,
          userFaceImage, userTag, username);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
