/*
 * Binds the chat_receive_item_link layout by keeping its LinearLayout root and nine child views
 * found by ID: an ImageView, a nested LinearLayout, a CircleImageView and six TextViews. inflate
 * turns the layout resource into a view tree and hands it to bind. bind checks each ID in turn and
 * builds the binding through the private constructor. If an ID is absent, bind throws with the
 * field name of the first one missing.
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

public final class ChatReceiveItemLinkBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivLink;

  /**
   * Typed as LinearLayout, so the view carrying ll_link_group must be one. A view of another type
   * there fails in bind with ClassCastException at the assignment, instead of being reported as
   * missing.
   */
  public final LinearLayout llLinkGroup;

  public final TextView tvLinkBtn;

  public final TextView tvMall;

  public final TextView tvTime;

  public final TextView tvTitle;

  public final CircleImageView userFaceImage;

  public final TextView userTag;

  public final TextView username;

  private ChatReceiveItemLinkBinding(LinearLayout rootView, ImageView ivLink,
      LinearLayout llLinkGroup, TextView tvLinkBtn, TextView tvMall, TextView tvTime,
      TextView tvTitle, CircleImageView userFaceImage, TextView userTag, TextView username) {
    this.rootView = rootView;
    this.ivLink = ivLink;
    this.llLinkGroup = llLinkGroup;
    this.tvLinkBtn = tvLinkBtn;
    this.tvMall = tvMall;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.userFaceImage = userFaceImage;
    this.userTag = userTag;
    this.username = username;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout parameters from a container and is left unattached.
   */
  public static ChatReceiveItemLinkBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ChatReceiveItemLinkBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false keeps the inflater from attaching. Attaching is then done by addView only when
    // requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.chat_receive_item_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChatReceiveItemLinkBinding bind(View rootView) {
    // Records the name of the first required view that is missing.
    String missingId;
    // Nine lookups run in the order of the fields. The first null one sets missingId and breaks to
    // the throw. For example, if only tv_title is absent, the first five lookups succeed and the
    // message ends with tvTitle.
    missingId: {
      ImageView ivLink = rootView.findViewById(R.id.iv_link);
      if (ivLink == null) {
        missingId = "ivLink";
        break missingId;
      }
      LinearLayout llLinkGroup = rootView.findViewById(R.id.ll_link_group);
      if (llLinkGroup == null) {
        missingId = "llLinkGroup";
        break missingId;
      }
      TextView tvLinkBtn = rootView.findViewById(R.id.tv_link_btn);
      if (tvLinkBtn == null) {
        missingId = "tvLinkBtn";
        break missingId;
      }
      TextView tvMall = rootView.findViewById(R.id.tv_mall);
      if (tvMall == null) {
        missingId = "tvMall";
        break missingId;
      }
      TextView tvTime = rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        missingId = "tvTime";
        break missingId;
      }
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        missingId = "tvTitle";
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
      // Reached only when all nine lookups returned views. The root cast still throws
      // ClassCastException if the root is not a LinearLayout.
      return new ChatReceiveItemLinkBinding((LinearLayout) rootView, ivLink, llLinkGroup, tvLinkBtn,
          tvMall, tvTime, tvTitle, userFaceImage, userTag, username);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
