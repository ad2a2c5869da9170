/*
 * Binds the comment-list item layout, a LinearLayout root with eleven required children, to typed
 * public fields. One of those children is a CircleImageView from the hdodenhof library. inflate
 * creates the view tree and always finishes in bind. bind looks up each child by id and passes
 * them all to the private constructor, failing as a whole if any one is absent. The binding only
 * keeps references and does no work after construction.
 */
package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valsarel.net.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemTryCommentListBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, with the LinearLayout type that bind casts to.
   */
  private final LinearLayout rootView;

  public final LinearLayout llItemReason;

  public final LinearLayout llUserInfo;

  public final TextView tvContent;

  public final TextView tvIsDiscount;

  public final TextView tvMoreContent;

  public final TextView tvNoReason;

  public final TextView tvReason;

  public final TextView tvTag;

  public final TextView tvTime;

  public final TextView tvUsername;

  public final CircleImageView userFaceImage;

  private ItemTryCommentListBinding(LinearLayout rootView, LinearLayout llItemReason,
      LinearLayout llUserInfo, TextView tvContent, TextView tvIsDiscount, TextView tvMoreContent,
      TextView tvNoReason, TextView tvReason, TextView tvTag, TextView tvTime,
      TextView tvUsername, CircleImageView userFaceImage) {
    this.rootView = rootView;
    this.llItemReason = llItemReason;
    this.llUserInfo = llUserInfo;
    this.tvContent = tvContent;
    this.tvIsDiscount = tvIsDiscount;
    this.tvMoreContent = tvMoreContent;
    this.tvNoReason = tvNoReason;
    this.tvReason = tvReason;
    this.tvTag = tvTag;
    this.tvTime = tvTime;
    this.tvUsername = tvUsername;
    this.userFaceImage = userFaceImage;
  }

  /**
   * Lookups run in field order, from llItemReason to userFaceImage. missingId is updated just
   * before each lookup, so when one yields null the break leaves it holding that field's name,
   * such as "tvNoReason" if tv_no_reason is absent. Only that first missing name reaches the
   * exception, and the views after it are not looked up.
   */
  public static ItemTryCommentListBinding bind(View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.ll_item_reason;
      missingId = "llItemReason";
      LinearLayout llItemReason = rootView.findViewById(id);
      if (llItemReason == null) {
        break missingId;
      }

      id = R.id.ll_user_info;
      missingId = "llUserInfo";
      LinearLayout llUserInfo = rootView.findViewById(id);
      if (llUserInfo == null) {
        break missingId;
      }

      id = R.id.tv_content;
      missingId = "tvContent";
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_is_discount;
      missingId = "tvIsDiscount";
      TextView tvIsDiscount = rootView.findViewById(id);
      if (tvIsDiscount == null) {
        break missingId;
      }

      id = R.id.tv_more_content;
      missingId = "tvMoreContent";
      TextView tvMoreContent = rootView.findViewById(id);
      if (tvMoreContent == null) {
        break missingId;
      }

      id = R.id.tv_no_reason;
      missingId = "tvNoReason";
      TextView tvNoReason = rootView.findViewById(id);
      if (tvNoReason == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      missingId = "tvReason";
      TextView tvReason = rootView.findViewById(id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      missingId = "tvTag";
      TextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_time;
      missingId = "tvTime";
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_username;
      missingId = "tvUsername";
      TextView tvUsername = rootView.findViewById(id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.user_face_image;
      missingId = "userFaceImage";
      CircleImageView userFaceImage = rootView.findViewById(id);
      if (userFaceImage == null) {
        break missingId;
      }

      // Runs only once all eleven views were found. The cast throws ClassCastException when the
      // bound root is not a LinearLayout.
      return new ItemTryCommentListBinding((LinearLayout) rootView, llItemReason, llUserInfo,
          tvContent, tvIsDiscount, tvMoreContent, tvNoReason, tvReason, tvTag, tvTime, tvUsername,
          userFaceImage);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * No parent and no attaching, so the caller adds the returned root itself.
   */
  public static ItemTryCommentListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to the inflater with attach set to false lets it supply layout params without
   * adding the view. The manual addView afterwards needs a non-null parent whenever attachToParent
   * is true.
   */
  public static ItemTryCommentListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_try_comment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns the LinearLayout cast in bind, typed concretely.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
