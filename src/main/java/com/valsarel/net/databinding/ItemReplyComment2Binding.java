/*
 * Wraps the item_reply_comment_2 layout, exposing sixteen named children as final fields; it has
 * the same children as ItemReplyComment1Binding except that it has no tvReplay. Both inflate
 * overloads inflate the layout resource and hand its root to bind. bind looks up each child by id
 * in a fixed order and builds the object through the private constructor only when none is
 * missing. The finished object only holds references to the views.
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

public final class ItemReplyComment2Binding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout, and the one getRoot hands back.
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
   * Set from the lookup of R.id.root within the tree, not from the view passed to bind, which is
   * stored in rootView instead.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RatingBar sourceStart;

  @NonNull
  public final TextView time;

  /**
   * The view under R.id.user_face_image must be a CircleImageView, or the typed lookup in bind
   * throws ClassCastException.
   */
  @NonNull
  public final CircleImageView userFaceImage;

  @NonNull
  public final TextView userNickName;

  /**
   * Reachable only from bind, which passes views it has already checked for null.
   */
  private ItemReplyComment2Binding(@NonNull LinearLayout rootView, @NonNull TextView commentInfo,
      @NonNull View commentLine2, @NonNull LinearLayout contentLayout, @NonNull ImageView pic1,
      @NonNull ImageView pic2, @NonNull ImageView pic3, @NonNull ImageView pic4,
      @NonNull LinearLayout picGroup, @NonNull ImageView praiseButton,
      @NonNull LinearLayout praiseGroup, @NonNull TextView praiseNumber,
      @NonNull LinearLayout root, @NonNull RatingBar sourceStart, @NonNull TextView time,
      @NonNull CircleImageView userFaceImage, @NonNull TextView userNickName) {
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
    this.userFaceImage = userFaceImage;
    this.userNickName = userNickName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReplyComment2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReplyComment2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to work out the root's layout params; attaching happens
    // through addView so bind receives the layout root either way. attachToParent may be true only
    // when parent is non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.item_reply_comment_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReplyComment2Binding bind(@NonNull View rootView) {
    // Each view's name is noted before its lookup so a missing one can be reported.
    String missingId;
    // The first null lookup jumps to the throw below; later lookups are skipped. If, say, time is
    // null, userFaceImage and userNickName are never searched and the message names time.
    missingId: {
      missingId = "commentInfo";
      // The lookup covers rootView and everything under it, and the result is cast to TextView, so
      // a view of a different class here throws ClassCastException instead of returning null.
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

      // Casting to LinearLayout means a layout whose outermost view has another type fails here
      // even after every child was found.
      return new ItemReplyComment2Binding((LinearLayout) rootView, commentInfo, commentLine2,
          contentLayout, pic1, pic2, pic3, pic4, picGroup, praiseButton, praiseGroup, praiseNumber,
          root, sourceStart, time, userFaceImage, userNickName);
    }
    // Only a break reaches this line, leaving missingId set to the name of the view that was not
    // found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
