/*
 * Gives typed, final access to the item_talk_comment_header layout's top LinearLayout and its
 * twenty-five child views, so callers look each view up once rather than on every use. Both
 * inflate overloads build the view tree from that layout and pass its top view to bind. bind finds
 * the children by ID in a fixed order and throws at the first one that is absent; if all are
 * found, it hands the top view and every child to the private constructor. bind is the only caller
 * of that constructor, so no field of a returned instance is ever null.
 */
package com.valsarel.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valsarel.net.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 评论header
 */
public final class ItemTalkCommentHeaderBinding implements ViewBinding {
  /**
   * Top view given to bind, cast to LinearLayout; getRoot returns it.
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
  public final ImageView morePraise;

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
  public final View praiseClick;

  @NonNull
  public final LinearLayout praiseGroup;

  @NonNull
  public final View praiseLine;

  @NonNull
  public final RecyclerView praiseList;

  @NonNull
  public final LinearLayout praiseListGroup;

  @NonNull
  public final LinearLayout praiseListGroup2;

  @NonNull
  public final TextView praiseNumber;

  @NonNull
  public final TextView praiseTitle;

  @NonNull
  public final RelativeLayout rlParseList;

  /**
   * Filled by a separate lookup of R.id.root. findViewById also tests the view it is called on, so
   * this equals rootView only when the top LinearLayout itself carries that ID.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RatingBar sourceStart;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView tvReplay;

  @NonNull
  public final CircleImageView userFaceImage;

  @NonNull
  public final TextView userNickName;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check.
   * Many parameters share a type, so the argument order in bind must match this list exactly; a
   * mismatch would compile but put views in the wrong fields.
   */
  private ItemTalkCommentHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView commentInfo,
      @NonNull View commentLine2, @NonNull LinearLayout contentLayout,
      @NonNull ImageView morePraise, @NonNull ImageView pic1, @NonNull ImageView pic2,
      @NonNull ImageView pic3, @NonNull ImageView pic4, @NonNull LinearLayout picGroup,
      @NonNull ImageView praiseButton, @NonNull View praiseClick, @NonNull LinearLayout praiseGroup,
      @NonNull View praiseLine, @NonNull RecyclerView praiseList,
      @NonNull LinearLayout praiseListGroup, @NonNull LinearLayout praiseListGroup2,
      @NonNull TextView praiseNumber, @NonNull TextView praiseTitle,
      @NonNull RelativeLayout rlParseList, @NonNull LinearLayout root,
      @NonNull RatingBar sourceStart, @NonNull TextView time, @NonNull TextView tvReplay,
      @NonNull CircleImageView userFaceImage, @NonNull TextView userNickName) {
    this.rootView = rootView;
    this.commentInfo = commentInfo;
    this.commentLine2 = commentLine2;
    this.contentLayout = contentLayout;
    this.morePraise = morePraise;
    this.pic1 = pic1;
    this.pic2 = pic2;
    this.pic3 = pic3;
    this.pic4 = pic4;
    this.picGroup = picGroup;
    this.praiseButton = praiseButton;
    this.praiseClick = praiseClick;
    this.praiseGroup = praiseGroup;
    this.praiseLine = praiseLine;
    this.praiseList = praiseList;
    this.praiseListGroup = praiseListGroup;
    this.praiseListGroup2 = praiseListGroup2;
    this.praiseNumber = praiseNumber;
    this.praiseTitle = praiseTitle;
    this.rlParseList = rlParseList;
    this.root = root;
    this.sourceStart = sourceStart;
    this.time = time;
    this.tvReplay = tvReplay;
    this.userFaceImage = userFaceImage;
    this.userNickName = userNickName;
  }

  /**
   * Meets the ViewBinding contract by returning the view bind was given, not the child held in
   * root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater builds no LayoutParams from the layout's top-level
   * layout_ attributes; a later addView falls back to the container's defaults.
   */
  @NonNull
  public static ItemTalkCommentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since parent.addView is called on it
   * directly.
   */
  @NonNull
  public static ItemTalkCommentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own top view rather than
    // parent. A non-null parent still supplies matching LayoutParams, and attaching, when asked,
    // is done by hand below.
    View root = inflater.inflate(R.layout.item_talk_comment_header, parent, false);
    if (attachToParent) {
      // Appends the view after parent's existing children, before bind checks it.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view holding these IDs, not only one from inflate. The view itself must be a
   * LinearLayout, or the cast at the end throws ClassCastException after all lookups have passed.
   */
  @NonNull
  public static ItemTalkCommentHeaderBinding bind(@NonNull View rootView) {
    // Always names the lookup in progress, so after a break it names the view that was not found.
    String missingId;
    // A break leaves this labelled block, skips the return and reaches the single throw. For
    // example, if praise_list is absent, thirteen lookups pass, the fourteenth breaks, and the
    // message ends in praiseList, the field name rather than the resource name.
    missingView: {
      missingId = "commentInfo";
      // findViewById is generic, so if the layout puts another view class under this ID, the
      // assignment throws ClassCastException instead of breaking.
      TextView commentInfo = rootView.findViewById(R.id.comment_info);
      if (commentInfo == null) {
        break missingView;
      }

      missingId = "commentLine2";
      View commentLine2 = rootView.findViewById(R.id.comment_line2);
      if (commentLine2 == null) {
        break missingView;
      }

      missingId = "contentLayout";
      LinearLayout contentLayout = rootView.findViewById(R.id.content_layout);
      if (contentLayout == null) {
        break missingView;
      }

      missingId = "morePraise";
      ImageView morePraise = rootView.findViewById(R.id.more_praise);
      if (morePraise == null) {
        break missingView;
      }

      missingId = "pic1";
      ImageView pic1 = rootView.findViewById(R.id.pic1);
      if (pic1 == null) {
        break missingView;
      }

      missingId = "pic2";
      ImageView pic2 = rootView.findViewById(R.id.pic2);
      if (pic2 == null) {
        break missingView;
      }

      missingId = "pic3";
      ImageView pic3 = rootView.findViewById(R.id.pic3);
      if (pic3 == null) {
        break missingView;
      }

      missingId = "pic4";
      ImageView pic4 = rootView.findViewById(R.id.pic4);
      if (pic4 == null) {
        break missingView;
      }

      missingId = "picGroup";
      LinearLayout picGroup = rootView.findViewById(R.id.pic_group);
      if (picGroup == null) {
        break missingView;
      }

      missingId = "praiseButton";
      ImageView praiseButton = rootView.findViewById(R.id.praise_button);
      if (praiseButton == null) {
        break missingView;
      }

      missingId = "praiseClick";
      View praiseClick = rootView.findViewById(R.id.praise_click);
      if (praiseClick == null) {
        break missingView;
      }

      missingId = "praiseGroup";
      LinearLayout praiseGroup = rootView.findViewById(R.id.praise_group);
      if (praiseGroup == null) {
        break missingView;
      }

      missingId = "praiseLine";
      View praiseLine = rootView.findViewById(R.id.praise_line);
      if (praiseLine == null) {
        break missingView;
      }

      missingId = "praiseList";
      RecyclerView praiseList = rootView.findViewById(R.id.praise_list);
      if (praiseList == null) {
        break missingView;
      }

      missingId = "praiseListGroup";
      LinearLayout praiseListGroup = rootView.findViewById(R.id.praise_list_group);
      if (praiseListGroup == null) {
        break missingView;
      }

      missingId = "praiseListGroup2";
      LinearLayout praiseListGroup2 = rootView.findViewById(R.id.praise_list_group2);
      if (praiseListGroup2 == null) {
        break missingView;
      }

      missingId = "praiseNumber";
      TextView praiseNumber = rootView.findViewById(R.id.praise_number);
      if (praiseNumber == null) {
        break missingView;
      }

      missingId = "praiseTitle";
      TextView praiseTitle = rootView.findViewById(R.id.praise_title);
      if (praiseTitle == null) {
        break missingView;
      }

      missingId = "rlParseList";
      RelativeLayout rlParseList = rootView.findViewById(R.id.rl_parse_list);
      if (rlParseList == null) {
        break missingView;
      }

      missingId = "root";
      LinearLayout root = rootView.findViewById(R.id.root);
      if (root == null) {
        break missingView;
      }

      missingId = "sourceStart";
      RatingBar sourceStart = rootView.findViewById(R.id.source_start);
      if (sourceStart == null) {
        break missingView;
      }

      missingId = "time";
      TextView time = rootView.findViewById(R.id.time);
      if (time == null) {
        break missingView;
      }

      missingId = "tvReplay";
      TextView tvReplay = rootView.findViewById(R.id.tv_replay);
      if (tvReplay == null) {
        break missingView;
      }

      missingId = "userFaceImage";
      CircleImageView userFaceImage = rootView.findViewById(R.id.user_face_image);
      if (userFaceImage == null) {
        break missingView;
      }

      missingId = "userNickName";
      TextView userNickName = rootView.findViewById(R.id.user_nick_name);
      if (userNickName == null) {
        break missingView;
      }

      // Reached only when all twenty-five lookups found a view; arguments follow the constructor's
      // parameter order.
      return new ItemTalkCommentHeaderBinding((LinearLayout) rootView, commentInfo, commentLine2,
          contentLayout, morePraise, pic1, pic2, pic3, pic4, picGroup, praiseButton, praiseClick,
          praiseGroup, praiseLine, praiseList, praiseListGroup, praiseListGroup2, praiseNumber,
          praiseTitle, rlParseList, root, sourceStart, time, tvReplay, userFaceImage, userNickName);
    }
    // Runs only after a break; for instance, a missing user_face_image gives "Missing required
    // view with ID: userFaceImage".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
