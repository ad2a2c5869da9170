/*
 * Binds the chat_push_item_txt layout by holding its LinearLayout root and four child views found
 * by ID. Both inflate overloads end in bind, which looks the children up in a fixed order. It
 * either builds the binding through the private constructor or throws, naming the first view it
 * could not find.
 */
package com.valsarel.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.valsarel.net.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ChatPushItemTxtBinding implements ViewBinding {
  /**
   * Returned by getRoot; the four public fields all point into the tree under this view.
   */
  private final LinearLayout rootView;

  public final TextView tvMsg;

  public final TextView tvTime;

  public final CircleImageView userFaceImage;

  public final TextView username;

  private ChatPushItemTxtBinding(LinearLayout rootView, TextView tvMsg, TextView tvTime,
      CircleImageView userFaceImage, TextView username) {
    this.rootView = rootView;
    this.tvMsg = tvMsg;
    this.tvTime = tvTime;
    this.userFaceImage = userFaceImage;
    this.username = username;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ChatPushItemTxtBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ChatPushItemTxtBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false means the parent only supplies layout parameters. Attaching happens through
    // addView below, which throws NullPointerException if attachToParent is true and parent is
    // null.
    View root = inflater.inflate(R.layout.chat_push_item_txt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChatPushItemTxtBinding bind(View rootView) {
    // Records the name of the first required view that is missing.
    String missingId;
    // A break skips the return and lands on the throw. For example, with tv_time absent, tvMsg is
    // found first, then missingId becomes tvTime.
    missingId: {
      TextView tvMsg = rootView.findViewById(R.id.tv_msg);
      if (tvMsg == null) {
        missingId = "tvMsg";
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
      TextView username = rootView.findViewById(R.id.username);
      if (username == null) {
        missingId = "username";
        break missingId;
      }
      // Throws ClassCastException if the root is not a LinearLayout, even when all four children
      // were found.
      return new ChatPushItemTxtBinding((LinearLayout) rootView, tvMsg, tvTime, userFaceImage,
          username);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
