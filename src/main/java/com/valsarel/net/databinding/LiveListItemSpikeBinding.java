/*
 * Binds the live_list_item_spike layout: a RelativeLayout root and seven views beneath it, with
 * the same field names and types as the host item binding but a different layout resource. inflate
 * builds the tree and delegates to bind. bind resolves the IDs in order and either returns a
 * complete binding or throws for the first absent view.
 */
package com.valsarel.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.valsarel.net.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LiveListItemSpikeBinding implements ViewBinding {
  /**
   * Fixed at construction; getRoot returns this same instance on every call.
   */
  private final RelativeLayout rootView;

  public final TextView contentText;

  public final ImageView ivTop;

  public final LinearLayout llLiveImageGroup;

  public final TextView time;

  public final CircleImageView userFaceImage;

  public final TextView userTag;

  public final TextView username;

  private LiveListItemSpikeBinding(RelativeLayout rootView,
      TextView contentText, ImageView ivTop,
      LinearLayout llLiveImageGroup, TextView time,
      CircleImageView userFaceImage, TextView userTag,
      TextView username) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.ivTop = ivTop;
    this.llLiveImageGroup = llLiveImageGroup;
    this.time = time;
    this.userFaceImage = userFaceImage;
    this.userTag = userTag;
    this.username = username;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static LiveListItemSpikeBinding inflate(LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the caller adds the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  public static LiveListItemSpikeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_list_item_spike, parent, false);
    // Attaching by hand after inflating means the return value is always the inflated root. parent
    // must be non-null on this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LiveListItemSpikeBinding bind(View rootView) {
    // Leaves the block with the field name of the first view that is missing.
    String missingId;
    missingId: {
      missingId = "contentText";
      TextView contentText = (TextView) rootView.findViewById(R.id.content_text);
      if (contentText == null) {
        break missingId;
      }

      missingId = "ivTop";
      ImageView ivTop = (ImageView) rootView.findViewById(R.id.iv_top);
      if (ivTop == null) {
        break missingId;
      }

      missingId = "llLiveImageGroup";
      // Views need not be direct children, because findViewById searches the whole subtree below
      // rootView.
      LinearLayout llLiveImageGroup = (LinearLayout) rootView.findViewById(R.id.ll_live_image_group);
      if (llLiveImageGroup == null) {
        break missingId;
      }

      missingId = "time";
      TextView time = (TextView) rootView.findViewById(R.id.time);
      if (time == null) {
        break missingId;
      }

      missingId = "userFaceImage";
      CircleImageView userFaceImage = (CircleImageView) rootView.findViewById(R.id.user_face_image);
      if (userFaceImage == null) {
        break missingId;
      }

      missingId = "userTag";
      TextView userTag = (TextView) rootView.findViewById(R.id.user_tag);
      if (userTag == null) {
        break missingId;
      }

      missingId = "username";
      TextView username = (TextView) rootView.findViewById(R.id.username);
      if (username == null) {
        break missingId;
      }

      // The cast of rootView comes last, so a wrong root type surfaces as ClassCastException only
      // after all seven views were found.
      return new LiveListItemSpikeBinding((RelativeLayout) rootView, contentText, ivTop,
          llLiveImageGroup, time, userFaceImage, userTag, username);
    }
    // Example: bind on a tree lacking user_tag throws with text ending in userTag.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
