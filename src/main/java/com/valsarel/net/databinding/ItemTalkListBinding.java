/*
 * Binds the item_talk_list layout: its top LinearLayout plus eighteen children, among them a
 * NineGridlayout and a CircleImageView, each held in a final field. Either inflate overload builds
 * the tree and calls bind. bind looks the children up in declaration order and either throws at
 * the first absent ID or passes them all to the private constructor. A returned instance therefore
 * never holds a null field, and instances share no state.
 */
package com.valsarel.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valsarel.net.R;
import com.w4lle.library.NineGridlayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemTalkListBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; getRoot hands it back.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPraise;

  @NonNull
  public final LinearLayout llChildComment;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llPraise;

  @NonNull
  public final LinearLayout llShareBtn;

  @NonNull
  public final LinearLayout llUserInfo;

  @NonNull
  public final NineGridlayout nglTopicImages;

  @NonNull
  public final ImageView sdOneImage;

  @NonNull
  public final TextView tvComment1;

  @NonNull
  public final TextView tvComment2;

  @NonNull
  public final TextView tvFloor;

  @NonNull
  public final TextView tvMoreComment;

  @NonNull
  public final TextView tvMoreContent;

  @NonNull
  public final TextView tvPraiseNumber;

  @NonNull
  public final TextView tvTopicContent;

  @NonNull
  public final TextView tvTopicTime;

  @NonNull
  public final TextView tvTopicUsername;

  @NonNull
  public final CircleImageView userFaceImage;

  /**
   * Only bind calls this, after its null checks. There are nine TextView parameters in a row, so a
   * mismatch between this order and the call in bind would compile yet put text in the wrong
   * views.
   */
  private ItemTalkListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPraise,
      @NonNull LinearLayout llChildComment, @NonNull LinearLayout llComment,
      @NonNull LinearLayout llPraise, @NonNull LinearLayout llShareBtn,
      @NonNull LinearLayout llUserInfo, @NonNull NineGridlayout nglTopicImages,
      @NonNull ImageView sdOneImage, @NonNull TextView tvComment1, @NonNull TextView tvComment2,
      @NonNull TextView tvFloor, @NonNull TextView tvMoreComment, @NonNull TextView tvMoreContent,
      @NonNull TextView tvPraiseNumber, @NonNull TextView tvTopicContent,
      @NonNull TextView tvTopicTime, @NonNull TextView tvTopicUsername,
      @NonNull CircleImageView userFaceImage) {
    this.rootView = rootView;
    this.ivPraise = ivPraise;
    this.llChildComment = llChildComment;
    this.llComment = llComment;
    this.llPraise = llPraise;
    this.llShareBtn = llShareBtn;
    this.llUserInfo = llUserInfo;
    this.nglTopicImages = nglTopicImages;
    this.sdOneImage = sdOneImage;
    this.tvComment1 = tvComment1;
    this.tvComment2 = tvComment2;
    this.tvFloor = tvFloor;
    this.tvMoreComment = tvMoreComment;
    this.tvMoreContent = tvMoreContent;
    this.tvPraiseNumber = tvPraiseNumber;
    this.tvTopicContent = tvTopicContent;
    this.tvTopicTime = tvTopicTime;
    this.tvTopicUsername = tvTopicUsername;
    this.userFaceImage = userFaceImage;
  }

  /**
   * Returns the bind argument, as ViewBinding requires.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the top view's layout_ attributes produce no LayoutParams until something
   * adds it to a container.
   */
  @NonNull
  public static ItemTalkListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true with a null parent fails at parent.addView with a
   * NullPointerException.
   */
  @NonNull
  public static ItemTalkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the result is the inflated top view, not parent; a non-null parent
    // still shapes its LayoutParams.
    View root = inflater.inflate(R.layout.item_talk_list, parent, false);
    if (attachToParent) {
      // Attached by hand at the end of parent's children; bind runs afterwards.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Usable on any LinearLayout that holds all eighteen IDs, whoever inflated it; a different root
   * class fails at the final cast with ClassCastException.
   */
  @NonNull
  public static ItemTalkListBinding bind(@NonNull View rootView) {
    // Set before each lookup, so the throw reports the one that failed.
    String missingId;
    // Each failed check breaks to the throw below. With ll_share_btn absent, four lookups pass,
    // the fifth breaks, and the message names llShareBtn.
    missingView: {
      missingId = "ivPraise";
      ImageView ivPraise = rootView.findViewById(R.id.iv_praise);
      if (ivPraise == null) {
        break missingView;
      }

      missingId = "llChildComment";
      LinearLayout llChildComment = rootView.findViewById(R.id.ll_child_comment);
      if (llChildComment == null) {
        break missingView;
      }

      missingId = "llComment";
      LinearLayout llComment = rootView.findViewById(R.id.ll_comment);
      if (llComment == null) {
        break missingView;
      }

      missingId = "llPraise";
      LinearLayout llPraise = rootView.findViewById(R.id.ll_praise);
      if (llPraise == null) {
        break missingView;
      }

      missingId = "llShareBtn";
      LinearLayout llShareBtn = rootView.findViewById(R.id.ll_share_btn);
      if (llShareBtn == null) {
        break missingView;
      }

      missingId = "llUserInfo";
      LinearLayout llUserInfo = rootView.findViewById(R.id.ll_user_info);
      if (llUserInfo == null) {
        break missingView;
      }

      missingId = "nglTopicImages";
      // The generic findViewById casts on assignment, so a view of another class under
      // ngl_topic_images throws ClassCastException rather than reaching the break.
      NineGridlayout nglTopicImages = rootView.findViewById(R.id.ngl_topic_images);
      if (nglTopicImages == null) {
        break missingView;
      }

      missingId = "sdOneImage";
      ImageView sdOneImage = rootView.findViewById(R.id.sd_one_image);
      if (sdOneImage == null) {
        break missingView;
      }

      missingId = "tvComment1";
      TextView tvComment1 = rootView.findViewById(R.id.tv_comment_1);
      if (tvComment1 == null) {
        break missingView;
      }

      missingId = "tvComment2";
      TextView tvComment2 = rootView.findViewById(R.id.tv_comment_2);
      if (tvComment2 == null) {
        break missingView;
      }

      missingId = "tvFloor";
      TextView tvFloor = rootView.findViewById(R.id.tv_floor);
      if (tvFloor == null) {
        break missingView;
      }

      missingId = "tvMoreComment";
      TextView tvMoreComment = rootView.findViewById(R.id.tv_more_comment);
      if (tvMoreComment == null) {
        break missingView;
      }

      missingId = "tvMoreContent";
      TextView tvMoreContent = rootView.findViewById(R.id.tv_more_content);
      if (tvMoreContent == null) {
        break missingView;
      }

      missingId = "tvPraiseNumber";
      TextView tvPraiseNumber = rootView.findViewById(R.id.tv_praise_number);
      if (tvPraiseNumber == null) {
        break missingView;
      }

      missingId = "tvTopicContent";
      TextView tvTopicContent = rootView.findViewById(R.id.tv_topic_content);
      if (tvTopicContent == null) {
        break missingView;
      }

      missingId = "tvTopicTime";
      TextView tvTopicTime = rootView.findViewById(R.id.tv_topic_time);
      if (tvTopicTime == null) {
        break missingView;
      }

      missingId = "tvTopicUsername";
      TextView tvTopicUsername = rootView.findViewById(R.id.tv_topic_username);
      if (tvTopicUsername == null) {
        break missingView;
      }

      missingId = "userFaceImage";
      // Resolved only within rootView's tree, so another layout's use of user_face_image does not
      // interfere.
      CircleImageView userFaceImage = rootView.findViewById(R.id.user_face_image);
      if (userFaceImage == null) {
        break missingView;
      }

      // All eighteen views were found; the order here must track the constructor's parameter list.
      return new ItemTalkListBinding((LinearLayout) rootView, ivPraise, llChildComment, llComment,
          llPraise, llShareBtn, llUserInfo, nglTopicImages, sdOneImage, tvComment1, tvComment2,
          tvFloor, tvMoreComment, tvMoreContent, tvPraiseNumber, tvTopicContent, tvTopicTime,
          tvTopicUsername, userFaceImage);
    }
    // Only a break reaches this; a missing tv_floor, say, yields "Missing required view with ID:
    // tvFloor".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
