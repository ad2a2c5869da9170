/*
 * Binds the single-user row layout to public fields: a LinearLayout holding a name TextView, a tag
 * TextView and a CircleImageView. inflate builds the view and passes it to bind. bind resolves the
 * three children by id and builds the binding only when all of them are present.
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

public final class ItemTryDetailNameListUserBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvName;

  public final TextView tvTag;

  public final CircleImageView userImage;

  private ItemTryDetailNameListUserBinding(LinearLayout rootView, TextView tvName, TextView tvTag,
      CircleImageView userImage) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvTag = tvTag;
    this.userImage = userImage;
  }

  /**
   * missingId tracks the view being looked up. If tv_name exists but tv_tag does not, the
   * exception message ends in "tvTag" and user_image is never looked up.
   */
  public static ItemTryDetailNameListUserBinding bind(View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.tv_name;
      missingId = "tvName";
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      missingId = "tvTag";
      TextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.user_image;
      missingId = "userImage";
      CircleImageView userImage = rootView.findViewById(id);
      if (userImage == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, or it throws ClassCastException.
      return new ItemTryDetailNameListUserBinding((LinearLayout) rootView, tvName, tvTag,
          userImage);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemTryDetailNameListUserBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params to the inflater; attaching is done here and needs a
   * non-null parent when attachToParent is true.
   */
  public static ItemTryDetailNameListUserBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_try_detail_name_list_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
