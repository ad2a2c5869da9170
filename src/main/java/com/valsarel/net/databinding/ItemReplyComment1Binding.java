/*
 * Wraps the item_reply_comment_1 layout and exposes each of its seventeen named children as a
 * final field on one object. The inflate overloads build the view tree from the layout resource
 * and pass its root to bind. bind looks up every child by id, in the order written, and calls the
 * private constructor only once every lookup has found a view. Callers may also call bind on a
 * view tree they inflated themselves, as long as its outermost view is a LinearLayout. After
 * construction the object only holds references and changes none of the views.
 */
package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsarel.net.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemReplyComment1Binding implements ViewBinding {
  /**
   * Outermost view of the layout, returned by getRoot; bind fills it by casting the view it was
   * given to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commentInfo;

  @NonNull
  public final View commentLine2;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView pic1;

  @NonNull
  public final ImageView pic2;

  @NonNull
  public final ImageView pic3;

  @NonNull
  public final ImageView pic4;

  @NonNull
  public final LinearLayout picGroup;

  @NonNull
  public final ImageView praiseButton;

  @NonNull
  public final LinearLayout praiseGroup;

  @NonNull
  public final TextView praiseNumber;

  /**
   * Filled from the lookup of R.id.root inside the tree, while getRoot returns rootView, the view
   * passed to bind, so the two fields are reached by different routes.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RatingBar sourceStart;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView tvReplay;

  /**
   * Typed as the CircleImageView library class, so the view under R.id.user_face_image must be
   * that class for bind to succeed.
   */
  @NonNull
  public final CircleImageView userFaceImage;

  @NonNull
  public final TextView userNickName;

  /**
   * Private, so bind is the only way to get an instance; every argument has already passed bind's
   * null checks.
   */
  private ItemReplyComment1Binding(@NonNull LinearLayout rootView, @NonNull TextView commentInfo,
      @NonNull View commentLine2, @NonNull LinearLayout contentLayout, @NonNull ImageView pic1,
      @NonNull ImageView pic2, @NonNull ImageView pic3, @NonNull ImageView pic4,
      @NonNull LinearLayout picGroup, @NonNull ImageView praiseButton,
      @NonNull LinearLayout praiseGroup, @NonNull TextView praiseNumber,
      @NonNull LinearLayout root, @NonNull RatingBar sourceStart, @NonNull TextView time,
      @NonNull TextView tvReplay, @NonNull CircleImageView userFaceImage,
      @NonNull TextView userNickName) {
    this.rootView = rootView;
    this.commentInfo = commentInfo;
    this.commentLine2 = commentLine2;
    this.contentLayout = contentLayout;
    this.pic1 = pic1;
    this.pic2 = pic2;
    this.pic3 = pic3;
    this.pic4 = pic4;
    this.picGroup = picGroup;
    this.praiseButton = praiseButton;
    this.praiseGroup = praiseGroup;
    this.praiseNumber = praiseNumber;
    this.root = root;
    this.sourceStart = sourceStart;
    this.time = time;
    this.tvReplay = tvReplay;
    this.userFaceImage = userFaceImage;
    this.userNickName = userNickName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReplyComment1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReplyComment1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params for that parent
    // without attaching it; attaching is left to addView below so that bind always gets the
    // layout's own root. A true attachToParent needs a non-null parent, since addView is called on
    // it.
    View root = inflater.inflate(R.layout.item_reply_comment_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReplyComment1Binding bind(@NonNull View rootView) {
    // Each view's name is noted before its lookup so a missing one can be reported.
    String missingId;
    // Any failed lookup breaks out of this labeled block to the throw, skipping the remaining
    // lookups; only running through all seventeen reaches the return. For example, if pic3 is
    // null, pic4 onward are never searched and the message ends in "pic3".
    missingId: {
      missingId = "commentInfo";
      // findViewById searches rootView itself and its descendants; its result is cast to the
      // declared type, so a view of another class under this id fails with ClassCastException
      // rather than reaching the null check.
      TextView commentInfo = rootView.findViewById(R.id.comment_info);
      if (commentInfo == null) {
        break missingId;
      }

      missingId = "commentLine2";
      View commentLine2 = rootView.findViewById(R.id.comment_line2);
      if (commentLine2 == null) {
        break missingId;
      }

      missingId = "contentLayout";
      LinearLayout contentLayout = rootView.findViewById(R.id.content_layout);
      if (contentLayout == null) {
        break missingId;
      }

      missingId = "pic1";
      ImageView pic1 = rootView.findViewById(R.id.pic1);
      if (pic1 == null) {
        break missingId;
      }

      missingId = "pic2";
      ImageView pic2 = rootView.findViewById(R.id.pic2);
      if (pic2 == null) {
        break missingId;
      }

      missingId = "pic3";
      ImageView pic3 = rootView.findViewById(R.id.pic3);
      if (pic3 == null) {
        break missingId;
      }

      missingId = "pic4";
      ImageView pic4 = rootView.findViewById(R.id.pic4);
      if (pic4 == null) {
        break missingId;
      }

      missingId = "picGroup";
      LinearLayout picGroup = rootView.findViewById(R.id.pic_group);
      if (picGroup == null) {
        break missingId;
      }

      missingId = "praiseButton";
      ImageView praiseButton = rootView.findViewById(R.id.praise_button);
      if (praiseButton == null) {
        break missingId;
      }

      missingId = "praiseGroup";
      LinearLayout praiseGroup = rootView.findViewById(R.id.praise_group);
      if (praiseGroup == null) {
        break missingId;
      }

      missingId = "praiseNumber";
      TextView praiseNumber = rootView.findViewById(R.id.praise_number);
      if (praiseNumber == null) {
        break missingId;
      }

      missingId = "root";
      LinearLayout root = rootView.findViewById(R.id.root);
      if (root == null) {
        break missingId;
      }

      missingId = "sourceStart";
      RatingBar sourceStart = rootView.findViewById(R.id.source_start);
      if (sourceStart == null) {
        break missingId;
      }

      missingId = "time";
      TextView time = rootView.findViewById(R.id.time);
      if (time == null) {
        break missingId;
      }

      missingId = "tvReplay";
      TextView tvReplay = rootView.findViewById(R.id.tv_replay);
      if (tvReplay == null) {
        break missingId;
      }

      missingId = "userFaceImage";
      CircleImageView userFaceImage = rootView.findViewById(R.id.user_face_image);
      if (userFaceImage == null) {
        break missingId;
      }

      missingId = "userNickName";
      TextView userNickName = rootView.findViewById(R.id.user_nick_name);
      if (userNickName == null) {
        break missingId;
      }

      // The cast needs the passed view to be a LinearLayout; otherwise this fails after all the
      // lookups have already succeeded.
      return new ItemReplyComment1Binding((LinearLayout) rootView, commentInfo, commentLine2,
          contentLayout, pic1, pic2, pic3, pic4, picGroup, praiseButton, praiseGroup, praiseNumber,
          root, sourceStart, time, tvReplay, userFaceImage, userNickName);
    }
    // Reached only through a break, so missingId holds the name of the first view found absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
