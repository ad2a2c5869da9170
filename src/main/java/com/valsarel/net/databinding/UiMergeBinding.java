/*
 * Binds the ui_merge layout to typed fields for one button, three images and two text views.
 * inflate builds the view tree from the layout resource and hands its root to bind. bind looks up
 * the six child views by ID in a fixed order. It either returns a binding that holds all six or
 * throws an exception naming the first one it could not find. The root must be a FrameLayout, and
 * every field is final, so a binding keeps pointing at the same views for as long as it exists.
 */
package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsarel.net.R;

public final class UiMergeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btSubmit;

  @NonNull
  public final ImageView ivLink;

  @NonNull
  public final ImageView ivTel;

  @NonNull
  public final ImageView ivThree;

  @NonNull
  public final TextView tvTel;

  @NonNull
  public final TextView tvThreeName;

  private UiMergeBinding(@NonNull FrameLayout rootView, @NonNull Button btSubmit,
      @NonNull ImageView ivLink, @NonNull ImageView ivTel, @NonNull ImageView ivThree,
      @NonNull TextView tvTel, @NonNull TextView tvThreeName) {
    this.rootView = rootView;
    this.btSubmit = btSubmit;
    this.ivLink = ivLink;
    this.ivTel = ivTel;
    this.ivThree = ivThree;
    this.tvTel = tvTel;
    this.tvThreeName = tvThreeName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiMergeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiMergeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root itself rather
    // than the parent. The parent still supplies layout params for that root. When attachToParent
    // is true, parent must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.ui_merge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiMergeBinding bind(@NonNull View rootView) {
    int id;
    String idName;
    // Each step sets id and idName before its lookup, so a break carries the name of the first
    // missing view and skips every later lookup. For example, if iv_tel is absent, the message
    // ends in ivTel even when tv_tel is also absent.
    missingId: {
      id = R.id.bt_submit;
      idName = "btSubmit";
      Button btSubmit = rootView.findViewById(id);
      if (btSubmit == null) {
        break missingId;
      }

      id = R.id.iv_link;
      idName = "ivLink";
      ImageView ivLink = rootView.findViewById(id);
      if (ivLink == null) {
        break missingId;
      }

      id = R.id.iv_tel;
      idName = "ivTel";
      ImageView ivTel = rootView.findViewById(id);
      if (ivTel == null) {
        break missingId;
      }

      id = R.id.iv_three;
      idName = "ivThree";
      ImageView ivThree = rootView.findViewById(id);
      if (ivThree == null) {
        break missingId;
      }

      id = R.id.tv_tel;
      idName = "tvTel";
      TextView tvTel = rootView.findViewById(id);
      if (tvTel == null) {
        break missingId;
      }

      id = R.id.tv_three_name;
      idName = "tvThreeName";
      TextView tvThreeName = rootView.findViewById(id);
      if (tvThreeName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a FrameLayout.
      return new UiMergeBinding((FrameLayout) rootView, btSubmit, ivLink, ivTel, ivThree, tvTel,
          tvThreeName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }
}
