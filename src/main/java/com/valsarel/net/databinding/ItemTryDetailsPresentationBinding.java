/*
 * Binds the presentation item layout to nine typed child fields. Unlike the LinearLayout roots of
 * the other item bindings here, its root is a ConstraintLayout. The children are a nested
 * ConstraintLayout, five TextViews and three ImageViews. inflate creates the tree and calls bind,
 * which resolves every child by id and builds the binding only when all nine are found.
 */
package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valsarel.net.R;

public final class ItemTryDetailsPresentationBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that class, and getRoot returns it
   * with that type.
   */
  private final ConstraintLayout rootView;

  public final ConstraintLayout content;

  public final TextView dian;

  public final TextView extendText;

  public final ImageView image;

  public final ImageView imageBlack;

  public final ImageView imageZ;

  public final TextView praiseNumber;

  public final TextView time;

  public final TextView tvTitle;

  private ItemTryDetailsPresentationBinding(ConstraintLayout rootView,
      ConstraintLayout content, TextView dian, TextView extendText, ImageView image,
      ImageView imageBlack, ImageView imageZ, TextView praiseNumber, TextView time,
      TextView tvTitle) {
    this.rootView = rootView;
    this.content = content;
    this.dian = dian;
    this.extendText = extendText;
    this.image = image;
    this.imageBlack = imageBlack;
    this.imageZ = imageZ;
    this.praiseNumber = praiseNumber;
    this.time = time;
    this.tvTitle = tvTitle;
  }

  /**
   * Same first-failure rule as the other bindings: missingId holds the field name of the view
   * being looked up. If image_black is absent, the message ends in "imageBlack", and image_z,
   * praise_number, time and tv_title are never looked up. Field names appear in messages exactly
   * as written, so a missing dian view reports "dian".
   */
  public static ItemTryDetailsPresentationBinding bind(View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.content;
      missingId = "content";
      ConstraintLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.dian;
      missingId = "dian";
      TextView dian = rootView.findViewById(id);
      if (dian == null) {
        break missingId;
      }

      id = R.id.extend_text;
      missingId = "extendText";
      TextView extendText = rootView.findViewById(id);
      if (extendText == null) {
        break missingId;
      }

      id = R.id.image;
      missingId = "image";
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_black;
      missingId = "imageBlack";
      ImageView imageBlack = rootView.findViewById(id);
      if (imageBlack == null) {
        break missingId;
      }

      id = R.id.image_z;
      missingId = "imageZ";
      ImageView imageZ = rootView.findViewById(id);
      if (imageZ == null) {
        break missingId;
      }

      id = R.id.praise_number;
      missingId = "praiseNumber";
      TextView praiseNumber = rootView.findViewById(id);
      if (praiseNumber == null) {
        break missingId;
      }

      id = R.id.time;
      missingId = "time";
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tv_title;
      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even after all
      // nine children were found.
      return new ItemTryDetailsPresentationBinding((ConstraintLayout) rootView, content, dian,
          extendText, image, imageBlack, imageZ, praiseNumber, time, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemTryDetailsPresentationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets the parent only for layout params. Adding happens here, so parent must be
   * non-null when attachToParent is true.
   */
  public static ItemTryDetailsPresentationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_try_details_presentation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns the root narrowed to ConstraintLayout rather than View.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
