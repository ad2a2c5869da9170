/*
 * Binds the item_danmu_list_item layout by finding its three required children, danmuGroup,
 * danmuMsg and userFaceImage, and keeping them with the LinearLayout top view in final fields. The
 * inflate methods create the tree and pass it to bind, which throws a NullPointerException naming
 * the first child it cannot find.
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

public final class ItemDanmuListItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout danmuGroup;

  public final TextView danmuMsg;

  /**
   * Typed as CircleImageView from the de.hdodenhof library, so the view with id user_face_image
   * must be of that class or the assignment in bind throws ClassCastException.
   */
  public final CircleImageView userFaceImage;

  private ItemDanmuListItemBinding(LinearLayout rootView, LinearLayout danmuGroup,
      TextView danmuMsg, CircleImageView userFaceImage) {
    this.rootView = rootView;
    this.danmuGroup = danmuGroup;
    this.danmuMsg = danmuMsg;
    this.userFaceImage = userFaceImage;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemDanmuListItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemDanmuListItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_danmu_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemDanmuListItemBinding bind(View rootView) {
    // Leaves the block with the name of the first view that is not found.
    int id;
    String missingView;
    missingId: {
      id = R.id.danmu_group;
      missingView = "danmuGroup";
      LinearLayout danmuGroup = rootView.findViewById(id);
      if (danmuGroup == null) {
        break missingId;
      }

      id = R.id.danmu_msg;
      missingView = "danmuMsg";
      TextView danmuMsg = rootView.findViewById(id);
      if (danmuMsg == null) {
        break missingId;
      }

      // Checked last; if danmu_msg is also missing, the message names danmuMsg, not userFaceImage.
      id = R.id.user_face_image;
      missingView = "userFaceImage";
      CircleImageView userFaceImage = rootView.findViewById(id);
      if (userFaceImage == null) {
        break missingId;
      }

      // Casts the top view to LinearLayout; a different root type fails here even when all three
      // children exist.
      return new ItemDanmuListItemBinding((LinearLayout) rootView, danmuGroup, danmuMsg,
          userFaceImage);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
