/*
 * Inflates item_light_experience_detail, whose root must be a LinearLayout, and binds five
 * descendants: an ImageView, three TextViews and a CircleImageView. bind looks them up in the
 * order i_iv_cover, i_tv_name, i_tv_number, i_tv_title, i_user_image. It returns a binding only
 * when all five exist, and otherwise throws naming the first one absent. Callers reach the views
 * through the final fields and the root through getRoot.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemLightExperienceDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iIvCover;

  @NonNull
  public final TextView iTvName;

  @NonNull
  public final TextView iTvNumber;

  @NonNull
  public final TextView iTvTitle;

  /**
   * The view found in bind is cast to CircleImageView when assigned, so a view of another class
   * under i_user_image throws ClassCastException.
   */
  @NonNull
  public final CircleImageView iUserImage;

  /**
   * Private, so a binding can exist only with all five views present.
   */
  private ItemLightExperienceDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iIvCover, @NonNull TextView iTvName, @NonNull TextView iTvNumber,
      @NonNull TextView iTvTitle, @NonNull CircleImageView iUserImage) {
    this.rootView = rootView;
    this.iIvCover = iIvCover;
    this.iTvName = iTvName;
    this.iTvNumber = iTvNumber;
    this.iTvTitle = iTvTitle;
    this.iUserImage = iUserImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLightExperienceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLightExperienceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent affects only the root's layout params; the root is attached only through addView when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_light_experience_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLightExperienceDetailBinding bind(@NonNull View rootView) {
    // missingId holds the field name of the view currently being looked up.
    String missingId;
    missingId: {
      missingId = "iIvCover";
      ImageView iIvCover = rootView.findViewById(R.id.i_iv_cover);
      if (iIvCover == null) {
        break missingId;
      }

      missingId = "iTvName";
      TextView iTvName = rootView.findViewById(R.id.i_tv_name);
      if (iTvName == null) {
        break missingId;
      }

      missingId = "iTvNumber";
      TextView iTvNumber = rootView.findViewById(R.id.i_tv_number);
      if (iTvNumber == null) {
        break missingId;
      }

      missingId = "iTvTitle";
      TextView iTvTitle = rootView.findViewById(R.id.i_tv_title);
      if (iTvTitle == null) {
        break missingId;
      }

      missingId = "iUserImage";
      CircleImageView iUserImage = rootView.findViewById(R.id.i_user_image);
      if (iUserImage == null) {
        break missingId;
      }

      return new ItemLightExperienceDetailBinding((LinearLayout) rootView, iIvCover, iTvName,
          iTvNumber, iTvTitle, iUserImage);
    }
    // Example: with i_iv_cover and i_tv_name present but i_tv_number absent, the message ends in
    // "iTvNumber" and the last two ids are not checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
