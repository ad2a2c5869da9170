/*
 * Binds the item_try_detalis_meta_list layout to typed view references. inflate builds the view
 * tree from the layout resource and passes its root to bind. bind looks up two ImageViews and four
 * TextViews by ID and stores them, with the root LinearLayout, in a new immutable instance. bind
 * also works on a view tree built elsewhere, as long as its root is a LinearLayout and every
 * required ID is present; otherwise it throws before any instance exists.
 */
package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsarel.net.R;

public final class ItemTryDetalisMetaListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLight;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView tvMetaStatus;

  @NonNull
  public final TextView tvMetaTitle;

  @NonNull
  public final TextView tvMetaUnit;

  @NonNull
  public final TextView tvOldPrice;

  private ItemTryDetalisMetaListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLight,
      @NonNull ImageView ivRight, @NonNull TextView tvMetaStatus, @NonNull TextView tvMetaTitle,
      @NonNull TextView tvMetaUnit, @NonNull TextView tvOldPrice) {
    this.rootView = rootView;
    this.ivLight = ivLight;
    this.ivRight = ivRight;
    this.tvMetaStatus = tvMetaStatus;
    this.tvMetaTitle = tvMetaTitle;
    this.tvMetaUnit = tvMetaUnit;
    this.tvOldPrice = tvOldPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTryDetalisMetaListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTryDetalisMetaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root. Attaching is
    // always false here and is done by hand below, so parent must be non-null whenever
    // attachToParent is true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_try_detalis_meta_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTryDetalisMetaListBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    // Each step sets missingId before its lookup, so a break leaves the name of the first absent
    // view. For example, a tree without R.id.iv_right stops at the second step, the message ends
    // in ivRight, and the later IDs are never checked.
    missingId: {
      missingId = "ivLight";
      ImageView ivLight = rootView.findViewById(R.id.iv_light);
      if (ivLight == null) {
        break missingId;
      }

      missingId = "ivRight";
      ImageView ivRight = rootView.findViewById(R.id.iv_right);
      if (ivRight == null) {
        break missingId;
      }

      missingId = "tvMetaStatus";
      TextView tvMetaStatus = rootView.findViewById(R.id.tv_meta_status);
      if (tvMetaStatus == null) {
        break missingId;
      }

      missingId = "tvMetaTitle";
      TextView tvMetaTitle = rootView.findViewById(R.id.tv_meta_title);
      if (tvMetaTitle == null) {
        break missingId;
      }

      missingId = "tvMetaUnit";
      TextView tvMetaUnit = rootView.findViewById(R.id.tv_meta_unit);
      if (tvMetaUnit == null) {
        break missingId;
      }

      missingId = "tvOldPrice";
      TextView tvOldPrice = rootView.findViewById(R.id.tv_old_price);
      if (tvOldPrice == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the given tree is not a LinearLayout.
      return new ItemTryDetalisMetaListBinding((LinearLayout) rootView, ivLight, ivRight,
          tvMetaStatus, tvMetaTitle, tvMetaUnit, tvOldPrice);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
