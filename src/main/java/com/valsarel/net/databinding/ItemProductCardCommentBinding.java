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
 * Typed references for R.layout.item_product_card_comment. bind guarantees all five views are
 * non-null.
 */
public final class ItemProductCardCommentBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * The name of this view in the binding is {@code ivLeftQuotationMarks}.
   */
  public final ImageView ivLeftQuotationMarks;

  /**
   * The name of this view in the binding is {@code ivRightQuotationMarks}.
   */
  public final ImageView ivRightQuotationMarks;

  /**
   * The name of this view in the binding is {@code llProductComment}.
   */
  public final LinearLayout llProductComment;

  /**
   * The name of this view in the binding is {@code tvCommentContent}.
   */
  public final TextView tvCommentContent;

  /**
   * The name of this view in the binding is {@code userFaceImage}.
   */
  public final CircleImageView userFaceImage;

  /**
   * Private, so instances are built only by bind after every lookup has succeeded.
   */
  private ItemProductCardCommentBinding(LinearLayout rootView,
      ImageView ivLeftQuotationMarks, ImageView ivRightQuotationMarks,
      LinearLayout llProductComment, TextView tvCommentContent,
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

  public static ItemProductCardCommentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemProductCardCommentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and attached manually, so bind always receives the layout
    // root. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.item_product_card_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView is cast to LinearLayout. Views are checked in field order, and the first missing one
   * is named in the exception.
   */
  public static ItemProductCardCommentBinding bind(View rootView) {
    // Every view is required; the binding name of the first missing one is reported.
    String missingId;
    missingView: {
      missingId = "ivLeftQuotationMarks";
      ImageView ivLeftQuotationMarks = rootView.findViewById(R.id.iv_left_quotation_marks);
      if (ivLeftQuotationMarks == null) {
        break missingView;
      }

      missingId = "ivRightQuotationMarks";
      ImageView ivRightQuotationMarks = rootView.findViewById(R.id.iv_right_quotation_marks);
      if (ivRightQuotationMarks == null) {
        break missingView;
      }

      missingId = "llProductComment";
      LinearLayout llProductComment = rootView.findViewById(R.id.ll_product_comment);
      if (llProductComment == null) {
        break missingView;
      }

      missingId = "tvCommentContent";
      TextView tvCommentContent = rootView.findViewById(R.id.tv_comment_content);
      if (tvCommentContent == null) {
        break missingView;
      }

      missingId = "userFaceImage";
      // user_face_image also appears in item_person_dynamic. The lookup is scoped to rootView, so
      // the shared id does not collide.
      CircleImageView userFaceImage = rootView.findViewById(R.id.user_face_image);
      if (userFaceImage == null) {
        break missingView;
      }

      return new ItemProductCardCommentBinding((LinearLayout) rootView, ivLeftQuotationMarks,
          ivRightQuotationMarks, llProductComment, tvCommentContent, userFaceImage);
    }
    // The message uses the binding name, such as "ivLeftQuotationMarks", not the resource id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
