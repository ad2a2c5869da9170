/*
 * Binds the name-list item layout to typed fields. Its LinearLayout root holds a user group, a
 * RecyclerView, four TextViews and a CircleImageView. inflate builds the tree and calls bind,
 * which resolves all seven children by id and fails on the first one that is absent. The
 * RecyclerView is only exposed here; nothing in this code sets an adapter or layout manager on it.
 */
package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valsarel.net.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemTryDetailNameListBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout llUserGroup;

  public final RecyclerView rvUser;

  public final TextView tvName;

  public final TextView tvNumber;

  public final TextView tvTag;

  public final TextView tvTitle;

  public final CircleImageView userImage;

  private ItemTryDetailNameListBinding(LinearLayout rootView, LinearLayout llUserGroup,
      RecyclerView rvUser, TextView tvName, TextView tvNumber, TextView tvTag, TextView tvTitle,
      CircleImageView userImage) {
    this.rootView = rootView;
    this.llUserGroup = llUserGroup;
    this.rvUser = rvUser;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
    this.userImage = userImage;
  }

  /**
   * Checks children in declaration order and sets missingId before each lookup, so a null result
   * breaks out with the name of the first absent view. For example, the message names "rvUser"
   * when rv_user is not in the tree, and the views after it are not checked.
   */
  public static ItemTryDetailNameListBinding bind(View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.ll_user_group;
      missingId = "llUserGroup";
      LinearLayout llUserGroup = rootView.findViewById(id);
      if (llUserGroup == null) {
        break missingId;
      }

      id = R.id.rv_user;
      missingId = "rvUser";
      RecyclerView rvUser = rootView.findViewById(id);
      if (rvUser == null) {
        break missingId;
      }

      id = R.id.tv_name;
      missingId = "tvName";
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_number;
      missingId = "tvNumber";
      TextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      missingId = "tvTag";
      TextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.user_image;
      missingId = "userImage";
      CircleImageView userImage = rootView.findViewById(id);
      if (userImage == null) {
        break missingId;
      }

      // Needs a LinearLayout root; any other root type throws ClassCastException here even when
      // every child was found.
      return new ItemTryDetailNameListBinding((LinearLayout) rootView, llUserGroup, rvUser, tvName,
          tvNumber, tvTag, tvTitle, userImage);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemTryDetailNameListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null for addView. The inflater is always told not
   * to attach, so the view is added at most once.
   */
  public static ItemTryDetailNameListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_try_detail_name_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns the root with the LinearLayout type it was cast to in bind.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
