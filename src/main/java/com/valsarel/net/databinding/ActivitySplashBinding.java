/*
 * Binds the activity_splash layout, whose FrameLayout root contains two ImageViews, three
 * TextViews, a plain View and a MyVideoView. The inflate overloads produce the tree and delegate
 * to bind, which fetches the seven children by ID in field order. bind stops at the first missing
 * child with a NullPointerException naming it, and otherwise hands them all to the private
 * constructor. Fields are final and public, so a binding never changes after bind returns.
 */
package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsarel.net.R;
import com.valsarel.net.view.MyVideoView;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ImageView ivVolume;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvVideoDetail;

  @NonNull
  public final TextView tvVideoSkip;

  /**
   * Declared as a plain View, so any widget under the v ID satisfies this field, and callers get
   * only View methods without a cast.
   */
  @NonNull
  public final View v;

  @NonNull
  public final MyVideoView vv;

  /**
   * Three TextViews and two ImageViews travel by position. The order here and in the call from
   * bind must stay aligned, or fields end up referring to each other's views.
   */
  private ActivitySplashBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivImg,
      @NonNull ImageView ivVolume, @NonNull TextView tvSkip, @NonNull TextView tvVideoDetail,
      @NonNull TextView tvVideoSkip, @NonNull View v, @NonNull MyVideoView vv) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.ivVolume = ivVolume;
    this.tvSkip = tvSkip;
    this.tvVideoDetail = tvVideoDetail;
    this.tvVideoSkip = tvVideoSkip;
    this.v = v;
    this.vv = vv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressWarnings("ConstantConditions")
  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported below.
    String missingId;
    missingId: {
      missingId = "ivImg";
      ImageView ivImg = rootView.findViewById(R.id.iv_img);
      if (ivImg == null) {
        break missingId;
      }

      missingId = "ivVolume";
      ImageView ivVolume = rootView.findViewById(R.id.iv_volume);
      if (ivVolume == null) {
        break missingId;
      }

      missingId = "tvSkip";
      TextView tvSkip = rootView.findViewById(R.id.tv_skip);
      if (tvSkip == null) {
        break missingId;
      }

      missingId = "tvVideoDetail";
      TextView tvVideoDetail = rootView.findViewById(R.id.tv_video_detail);
      if (tvVideoDetail == null) {
        break missingId;
      }

      missingId = "tvVideoSkip";
      TextView tvVideoSkip = rootView.findViewById(R.id.tv_video_skip);
      if (tvVideoSkip == null) {
        break missingId;
      }

      missingId = "v";
      View v = rootView.findViewById(R.id.v);
      if (v == null) {
        break missingId;
      }

      missingId = "vv";
      // The assignment to MyVideoView throws ClassCastException if the view under vv is of another
      // class, before the null check can run.
      MyVideoView vv = rootView.findViewById(R.id.vv);
      if (vv == null) {
        break missingId;
      }

      return new ActivitySplashBinding((FrameLayout) rootView, ivImg, ivVolume, tvSkip, tvVideoDetail,
          tvVideoSkip, v, vv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
