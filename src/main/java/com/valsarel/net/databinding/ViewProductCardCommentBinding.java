/*
 * Binds the view_product_card_comment layout: two ImageViews, an inner LinearLayout, a TextView
 * and a CircleImageView, all held as public final fields beside the private LinearLayout root.
 * inflate creates the tree and passes it on to bind, which resolves each child by ID, in field
 * order, and only then calls the private constructor. A missing child ends the lookup early with a
 * NullPointerException naming it.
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

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * product card  评论视图布局绑定
 */
public final class ViewProductCardCommentBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivLeftQuotationMarks;

  public final ImageView ivRightQuotationMarks;

  /**
   * Typed as LinearLayout, so the view with ID ll_product_comment must be a LinearLayout or the
   * assignment in bind fails with ClassCastException.
   */
  public final LinearLayout llProductComment;

  public final TextView tvCommentContent;

  public final CircleImageView userFaceImage;

  private ViewProductCardCommentBinding(LinearLayout rootView, ImageView ivLeftQuotationMarks,
      ImageView ivRightQuotationMarks, LinearLayout llProductComment, TextView tvCommentContent,
      CircleImageView userFaceImage) {
    this.rootView = rootView;
    this.ivLeftQuotationMarks = ivLeftQuotationMarks;
    this.ivRightQuotationMarks = ivRightQuotationMarks;
    this.llProductComment = llProductComment;
    this.tvCommentContent = tvCommentContent;
    this.userFaceImage = userFaceImage;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ViewProductCardCommentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewProductCardCommentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Returning the inflated root rather than the parent matters: bind casts it to LinearLayout,
    // so the layout's top element must itself be a LinearLayout.
    View root = inflater.inflate(R.layout.view_product_card_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewProductCardCommentBinding bind(View rootView) {
    String missingId;
    // Each name is assigned just before its lookup, so with user_face_image absent the first four
    // lookups succeed and the message ends in userFaceImage.
    missingId: {
      missingId = "ivLeftQuotationMarks";
      ImageView ivLeftQuotationMarks = rootView.findViewById(R.id.iv_left_quotation_marks);
      if (ivLeftQuotationMarks == null) {
        break missingId;
      }
      missingId = "ivRightQuotationMarks";
      ImageView ivRightQuotationMarks = rootView.findViewById(R.id.iv_right_quotation_marks);
      if (ivRightQuotationMarks == null) {
        break missingId;
      }
      missingId = "llProductComment";
      LinearLayout llProductComment = rootView.findViewById(R.id.ll_product_comment);
      if (llProductComment == null) {
        break missingId;
      }
      missingId = "tvCommentContent";
      TextView tvCommentContent = rootView.findViewById(R.id.tv_comment_content);
      if (tvCommentContent == null) {
        break missingId;
      }
      missingId = "userFaceImage";
      CircleImageView userFaceImage = rootView.findViewById(R.id.user_face_image);
      if (userFaceImage == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views.
      return new ViewProductCardCommentBinding((LinearLayout) rootView, ivLeftQuotationMarks, ivRightQuotationMarks, llProductComment, tvCommentContent, userFaceImage);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
