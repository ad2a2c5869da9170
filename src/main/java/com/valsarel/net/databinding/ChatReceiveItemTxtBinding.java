/*
 * Binds the chat_receive_item_txt layout by keeping its LinearLayout root and five child views
 * found by ID: four TextViews and one CircleImageView. Both inflate overloads finish by calling
 * bind, which can also be used on a tree inflated elsewhere. bind checks the IDs in a fixed order
 * and throws NullPointerException naming the first absent one.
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

public final class ChatReceiveItemTxtBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvMsg;

  public final TextView tvTime;

  public final CircleImageView userFaceImage;

  public final TextView userTag;

  public final TextView username;

  private ChatReceiveItemTxtBinding(LinearLayout rootView, TextView tvMsg, TextView tvTime,
      CircleImageView userFaceImage, TextView userTag, TextView username) {
    this.rootView = rootView;
    this.tvMsg = tvMsg;
    this.tvTime = tvTime;
    this.userFaceImage = userFaceImage;
    this.userTag = userTag;
    this.username = username;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ChatReceiveItemTxtBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ChatReceiveItemTxtBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching, using parent only for layout parameters. Attaching follows
    // through addView, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.chat_receive_item_txt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChatReceiveItemTxtBinding bind(View rootView) {
    // Records the name of the first required view that is missing.
    String missingId;
    // Each failed lookup breaks out to the throw with its field name. For example, a tree lacking
    // both user_tag and username reports userTag, since it is checked first.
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
      // Only reached when none of the five lookups returned null. The cast fails with
      // ClassCastException for a root that is not a LinearLayout.
      return new ChatReceiveItemTxtBinding((LinearLayout) rootView, tvMsg, tvTime, userFaceImage,
          userTag, username);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
