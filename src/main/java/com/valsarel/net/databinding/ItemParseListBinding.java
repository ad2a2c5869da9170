/*
 * Binds the item_parse_list layout's six child views to typed fields. inflate creates the layout
 * and passes its root to bind, which looks each view up by id and throws a NullPointerException
 * naming the first absent field. Instances come only from bind, so all fields are non-null.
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

public final class ItemParseListBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Declared as plain View, so any view type with id comment_line2 is accepted.
   */
  public final View commentLine2;

  public final LinearLayout contentLayout;

  /**
   * Found by R.id.root and kept apart from the private rootView; because findViewById checks the
   * view it is called on first, this is the same object as rootView if the layout root itself
   * carries that id.
   */
  public final LinearLayout root;

  public final TextView time;

  public final CircleImageView userFaceImage;

  public final TextView userNickName;

  private ItemParseListBinding(LinearLayout rootView, View commentLine2,
      LinearLayout contentLayout, LinearLayout root, TextView time,
      CircleImageView userFaceImage, TextView userNickName) {
    this.rootView = rootView;
    this.commentLine2 = commentLine2;
    this.contentLayout = contentLayout;
    this.root = root;
    this.time = time;
    this.userFaceImage = userFaceImage;
    this.userNickName = userNickName;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemParseListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemParseListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Parent is given for LayoutParams only; attachToParent true requires a non-null parent for
    // the addView below.
    View root = inflater.inflate(R.layout.item_parse_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemParseListBinding bind(View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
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

      // Set before the lookup, so a missing R.id.root reports the field name root.
      missingId = "root";
      LinearLayout root = rootView.findViewById(R.id.root);
      if (root == null) {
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

      // Reached only after all six lookups succeed; the cast requires the layout root to be a
      // LinearLayout.
      return new ItemParseListBinding((LinearLayout) rootView, commentLine2, contentLayout, root,
          time, userFaceImage, userNickName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
