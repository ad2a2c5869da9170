/*
 * Gives typed, final access to the twenty-three required child views of the item_comment_list_item
 * layout and to its LinearLayout top view. Both inflate methods build the view tree and pass it to
 * bind. bind resolves every child by id in a fixed order and only then calls the private
 * constructor, so a binding can only come from bind and never holds a null reference. A missing
 * child stops bind with a NullPointerException naming the first absent field. A top view that is
 * not a LinearLayout fails the cast in bind.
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

import com.valsarel.net.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemCommentListItemBinding implements ViewBinding {
  /**
   * Top view handed to bind and returned by getRoot; it is a different field from the public root
   * field, which bind finds by id.
   */
  private final LinearLayout rootView;

  public final TextView commentInfo;

  /**
   * commentLine and commentLine2 are typed as plain View, so only View methods are available on
   * them without a cast.
   */
  public final View commentLine;

  public final View commentLine2;

  public final TextView commentTitle;

  public final LinearLayout contentLayout;

  public final TextView lookReplayAll;

  /**
   * pic1 to pic4 are separate fields rather than an array, so code that treats them as a set must
   * name all four itself.
   */
  public final ImageView pic1;

  public final ImageView pic2;

  public final ImageView pic3;

  public final ImageView pic4;

  public final LinearLayout picGroup;

  public final ImageView praiseButton;

  public final LinearLayout praiseGroup;

  public final TextView praiseNumber;

  public final TextView replay1;

  public final TextView replay2;

  public final LinearLayout replayGroup;

  public final LinearLayout root;

  public final RatingBar sourceStart;

  public final TextView time;

  public final View topPadding;

  public final CircleImageView userFaceImage;

  public final TextView userNickName;

  /**
   * Only stores references and does no checks of its own, because bind rejects every missing view
   * before calling it; being private, it cannot be reached any other way.
   */
  private ItemCommentListItemBinding(LinearLayout rootView, TextView commentInfo,
      View commentLine, View commentLine2, TextView commentTitle, LinearLayout contentLayout,
      TextView lookReplayAll, ImageView pic1, ImageView pic2, ImageView pic3, ImageView pic4,
      LinearLayout picGroup, ImageView praiseButton, LinearLayout praiseGroup,
      TextView praiseNumber, TextView replay1, TextView replay2, LinearLayout replayGroup,
      LinearLayout root, RatingBar sourceStart, TextView time, View topPadding,
      CircleImageView userFaceImage, TextView userNickName) {
    this.rootView = rootView;
    this.commentInfo = commentInfo;
    this.commentLine = commentLine;
    this.commentLine2 = commentLine2;
    this.commentTitle = commentTitle;
    this.contentLayout = contentLayout;
    this.lookReplayAll = lookReplayAll;
    this.pic1 = pic1;
    this.pic2 = pic2;
    this.pic3 = pic3;
    this.pic4 = pic4;
    this.picGroup = picGroup;
    this.praiseButton = praiseButton;
    this.praiseGroup = praiseGroup;
    this.praiseNumber = praiseNumber;
    this.replay1 = replay1;
    this.replay2 = replay2;
    this.replayGroup = replayGroup;
    this.root = root;
    this.sourceStart = sourceStart;
    this.time = time;
    this.topPadding = topPadding;
    this.userFaceImage = userFaceImage;
    this.userNickName = userNickName;
  }

  /**
   * Returns the exact view given to bind, already cast to LinearLayout there.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. With no parent, LayoutInflater builds no layout
   * params for the top view, so its layout_ attributes from the XML are dropped.
   */
  public static ItemCommentListItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because parent.addView
   * is called on it.
   */
  public static ItemCommentListItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always passes false so that LayoutInflater returns the inflated top view rather than parent.
    // parent still supplies the layout params, and attaching is done by hand below, before bind
    // runs.
    View root = inflater.inflate(R.layout.item_comment_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the children one at a time in the order the fields are declared and builds the
   * binding only once all twenty-three are found, so the result is never partly filled.
   */
  public static ItemCommentListItemBinding bind(View rootView) {
    // Leaves the block with the name of the first view that is not found.
    int id;
    String missingView;
    // missingView is overwritten just before each lookup, so when a break leaves this block it
    // holds the name of the lookup that failed, and the throw below is reachable only that way.
    missingId: {
      id = R.id.comment_info;
      missingView = "commentInfo";
      // findViewById checks the top view itself and then its descendants; when ids are duplicated,
      // the first match in that traversal wins.
      TextView commentInfo = rootView.findViewById(id);
      if (commentInfo == null) {
        break missingId;
      }

      id = R.id.comment_line;
      missingView = "commentLine";
      View commentLine = rootView.findViewById(id);
      if (commentLine == null) {
        break missingId;
      }

      id = R.id.comment_line2;
      missingView = "commentLine2";
      View commentLine2 = rootView.findViewById(id);
      if (commentLine2 == null) {
        break missingId;
      }

      id = R.id.comment_title;
      missingView = "commentTitle";
      TextView commentTitle = rootView.findViewById(id);
      if (commentTitle == null) {
        break missingId;
      }

      id = R.id.content_layout;
      missingView = "contentLayout";
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.look_replay_all;
      missingView = "lookReplayAll";
      TextView lookReplayAll = rootView.findViewById(id);
      if (lookReplayAll == null) {
        break missingId;
      }

      id = R.id.pic1;
      missingView = "pic1";
      ImageView pic1 = rootView.findViewById(id);
      if (pic1 == null) {
        break missingId;
      }

      id = R.id.pic2;
      missingView = "pic2";
      ImageView pic2 = rootView.findViewById(id);
      if (pic2 == null) {
        break missingId;
      }

      id = R.id.pic3;
      missingView = "pic3";
      ImageView pic3 = rootView.findViewById(id);
      if (pic3 == null) {
        break missingId;
      }

      id = R.id.pic4;
      missingView = "pic4";
      ImageView pic4 = rootView.findViewById(id);
      if (pic4 == null) {
        break missingId;
      }

      id = R.id.pic_group;
      missingView = "picGroup";
      LinearLayout picGroup = rootView.findViewById(id);
      if (picGroup == null) {
        break missingId;
      }

      id = R.id.praise_button;
      missingView = "praiseButton";
      ImageView praiseButton = rootView.findViewById(id);
      if (praiseButton == null) {
        break missingId;
      }

      id = R.id.praise_group;
      missingView = "praiseGroup";
      LinearLayout praiseGroup = rootView.findViewById(id);
      if (praiseGroup == null) {
        break missingId;
      }

      id = R.id.praise_number;
      missingView = "praiseNumber";
      TextView praiseNumber = rootView.findViewById(id);
      if (praiseNumber == null) {
        break missingId;
      }

      id = R.id.replay1;
      missingView = "replay1";
      TextView replay1 = rootView.findViewById(id);
      if (replay1 == null) {
        break missingId;
      }

      id = R.id.replay2;
      missingView = "replay2";
      TextView replay2 = rootView.findViewById(id);
      if (replay2 == null) {
        break missingId;
      }

      id = R.id.replay_group;
      missingView = "replayGroup";
      LinearLayout replayGroup = rootView.findViewById(id);
      if (replayGroup == null) {
        break missingId;
      }

      // Looks up a child whose id is root. It is unrelated to the rootView parameter unless the
      // top view carries that id, in which case findViewById returns the top view itself.
      id = R.id.root;
      missingView = "root";
      LinearLayout root = rootView.findViewById(id);
      if (root == null) {
        break missingId;
      }

      id = R.id.source_start;
      missingView = "sourceStart";
      RatingBar sourceStart = rootView.findViewById(id);
      if (sourceStart == null) {
        break missingId;
      }

      id = R.id.time;
      missingView = "time";
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.top_padding;
      missingView = "topPadding";
      View topPadding = rootView.findViewById(id);
      if (topPadding == null) {
        break missingId;
      }

      id = R.id.user_face_image;
      missingView = "userFaceImage";
      CircleImageView userFaceImage = rootView.findViewById(id);
      if (userFaceImage == null) {
        break missingId;
      }

      id = R.id.user_nick_name;
      missingView = "userNickName";
      TextView userNickName = rootView.findViewById(id);
      if (userNickName == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a top view that is not a LinearLayout throws
      // ClassCastException only when every child is present.
      return new ItemCommentListItemBinding((LinearLayout) rootView, commentInfo, commentLine,
          commentLine2, commentTitle, contentLayout, lookReplayAll, pic1, pic2, pic3, pic4,
          picGroup, praiseButton, praiseGroup, praiseNumber, replay1, replay2, replayGroup, root,
          sourceStart, time, topPadding, userFaceImage, userNickName);
    }
    // The message uses the field name, not the resource id name. If comment_info is found but
    // comment_line is not, it reads Missing required view with ID: commentLine, and any later
    // missing views go unreported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
