/*
 * Gives typed access to the activity_show_big_pic layout: a FrameLayout root holding two TextViews
 * and a ViewPager. inflate creates the tree and optionally attaches it. bind then locates
 * tv_index, tv_save and vp in that order and builds the binding, throwing a NullPointerException
 * that names the first field it could not find.
 */
package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.valsarel.net.R;

public final class ActivityShowBigPicBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final ViewPager vp;

  /**
   * Parameters are positional, and tvIndex and tvSave share a type. Swapping them in the call from
   * bind would compile yet attach each field to the other text.
   */
  private ActivityShowBigPicBinding(@NonNull FrameLayout rootView, @NonNull TextView tvIndex,
      @NonNull TextView tvSave, @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.tvIndex = tvIndex;
    this.tvSave = tvSave;
    this.vp = vp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowBigPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowBigPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_show_big_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressWarnings("ConstantConditions")
  @NonNull
  public static ActivityShowBigPicBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported below.
    String missingId;
    missingId: {
      missingId = "tvIndex";
      TextView tvIndex = rootView.findViewById(R.id.tv_index);
      if (tvIndex == null) {
        break missingId;
      }

      missingId = "tvSave";
      TextView tvSave = rootView.findViewById(R.id.tv_save);
      if (tvSave == null) {
        break missingId;
      }

      missingId = "vp";
      ViewPager vp = rootView.findViewById(R.id.vp);
      if (vp == null) {
        break missingId;
      }

      // Unlike the LinearLayout-rooted bindings above, this one casts the root to FrameLayout, so
      // bind fails with ClassCastException for any other root type.
      return new ActivityShowBigPicBinding((FrameLayout) rootView, tvIndex, tvSave, vp);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
