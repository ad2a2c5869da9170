/*
 * Binds the item_me_header layout: a ConstraintLayout root holding an ImageView, a FrameLayout,
 * four TextViews, a CircleImageView from the de.hdodenhof.circleimageview package and a plain
 * View. Inflation goes through bind, which resolves the eight children by ID one after another and
 * either returns a binding with all of them or throws naming the first absent one. The fields are
 * final and public, so callers read them directly without further lookups.
 */
package com.valsarel.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valsarel.net.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemMeHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageBackground;

  @NonNull
  public final FrameLayout ivMsg;

  @NonNull
  public final TextView textUserInfo;

  @NonNull
  public final TextView textUserName;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final CircleImageView userImage;

  @NonNull
  public final View v;

  private ItemMeHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageBackground, @NonNull FrameLayout ivMsg,
      @NonNull TextView textUserInfo, @NonNull TextView textUserName, @NonNull TextView tvNumber,
      @NonNull TextView tvTip, @NonNull CircleImageView userImage, @NonNull View v) {
    this.rootView = rootView;
    this.imageBackground = imageBackground;
    this.ivMsg = ivMsg;
    this.textUserInfo = textUserInfo;
    this.textUserName = textUserName;
    this.tvNumber = tvNumber;
    this.tvTip = tvTip;
    this.userImage = userImage;
    this.v = v;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so the inflated view stays unattached until
    // the optional addView below and bind always searches from the layout's root.
    View root = inflater.inflate(R.layout.item_me_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeHeaderBinding bind(@NonNull View rootView) {
    // Tracks the field name of the view being looked up, reported if it is missing.
    String missingId;
    // Each step records the field name before searching, so the value in missingId at a break
    // always matches the lookup that came back null.
    missingView: {
      missingId = "imageBackground";
      ImageView imageBackground = rootView.findViewById(R.id.image_background);
      if (imageBackground == null) {
        break missingView;
      }

      missingId = "ivMsg";
      FrameLayout ivMsg = rootView.findViewById(R.id.iv_msg);
      if (ivMsg == null) {
        break missingView;
      }

      missingId = "textUserInfo";
      TextView textUserInfo = rootView.findViewById(R.id.text_user_info);
      if (textUserInfo == null) {
        break missingView;
      }

      missingId = "textUserName";
      TextView textUserName = rootView.findViewById(R.id.text_user_name);
      if (textUserName == null) {
        break missingView;
      }

      missingId = "tvNumber";
      TextView tvNumber = rootView.findViewById(R.id.tv_number);
      if (tvNumber == null) {
        break missingView;
      }

      missingId = "tvTip";
      TextView tvTip = rootView.findViewById(R.id.tv_tip);
      if (tvTip == null) {
        break missingView;
      }

      missingId = "userImage";
      // findViewById infers CircleImageView from the assignment; a view with this ID of another
      // type fails with ClassCastException instead of reaching the null check.
      CircleImageView userImage = rootView.findViewById(R.id.user_image);
      if (userImage == null) {
        break missingView;
      }

      missingId = "v";
      View v = rootView.findViewById(R.id.v);
      if (v == null) {
        break missingView;
      }

      // The cast requires rootView to be a ConstraintLayout; passing any other root type fails
      // here after all eight lookups succeed.
      return new ItemMeHeaderBinding((ConstraintLayout) rootView, imageBackground, ivMsg,
          textUserInfo, textUserName, tvNumber, tvTip, userImage, v);
    }
    // Example: if user_image is missing, seven lookups succeed first and the message ends in
    // userImage, the field name rather than the resource ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
