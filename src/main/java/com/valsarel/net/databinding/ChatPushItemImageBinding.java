/*
 * Binds the chat_push_item_image layout, whose LinearLayout root holds six required views: two
 * images, a MaterialProgressBar, a CircleImageView and two text views. bind finds each by ID and
 * builds the binding, or throws naming the first one missing. The inflate methods create the tree
 * and pass it to bind.
 */
package com.valsarel.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valsarel.net.R;

import de.hdodenhof.circleimageview.CircleImageView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class ChatPushItemImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivPushError;

  @NonNull
  public final MaterialProgressBar loading;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final CircleImageView userFaceImage;

  @NonNull
  public final TextView username;

  /**
   * Only bind calls this, after every lookup has returned a view, so the six fields are non-null
   * for the life of the binding.
   */
  private ChatPushItemImageBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImage,
      @NonNull ImageView ivPushError, @NonNull MaterialProgressBar loading,
      @NonNull TextView tvTime, @NonNull CircleImageView userFaceImage,
      @NonNull TextView username) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivPushError = ivPushError;
    this.loading = loading;
    this.tvTime = tvTime;
    this.userFaceImage = userFaceImage;
    this.username = username;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatPushItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatPushItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent gets through inflation but fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.chat_push_item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatPushItemImageBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    // Lookups run in field order; the first null ends the block with missingId naming that field.
    missingId: {
      missingId = "ivImage";
      ImageView ivImage = rootView.findViewById(R.id.iv_image);
      if (ivImage == null) {
        break missingId;
      }

      missingId = "ivPushError";
      ImageView ivPushError = rootView.findViewById(R.id.iv_push_error);
      if (ivPushError == null) {
        break missingId;
      }

      missingId = "loading";
      // The two library view types are matched by ID only; if the layout declares a different
      // class for loading or user_face_image, the assignment throws ClassCastException.
      MaterialProgressBar loading = rootView.findViewById(R.id.loading);
      if (loading == null) {
        break missingId;
      }

      missingId = "tvTime";
      TextView tvTime = rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      missingId = "userFaceImage";
      CircleImageView userFaceImage = rootView.findViewById(R.id.user_face_image);
      if (userFaceImage == null) {
        break missingId;
      }

      missingId = "username";
      TextView username = rootView.findViewById(R.id.username);
      if (username == null) {
        break missingId;
      }

      // Succeeds only for a LinearLayout root; any other root type throws ClassCastException.
      return new ChatPushItemImageBinding((LinearLayout) rootView, ivImage, ivPushError, loading,
          tvTime, userFaceImage, username);
    }
    // The message text is the field name, for example "userFaceImage" when user_face_image is
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
