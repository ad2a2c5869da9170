/*
 * Binds the live_image_item layout, whose root is a lone ImageView. inflate creates it and bind
 * confirms that it carries the required ID.
 */
package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsarel.net.R;

public final class LiveImageItemBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView image;

  private LiveImageItemBinding(@NonNull ImageView rootView, @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the ImageView is not attached and has no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for LayoutParams; it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.live_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveImageItemBinding bind(@NonNull View rootView) {
    // An ImageView has no children, so this lookup can only return the root itself or null. The
    // image and rootView fields therefore hold the same object.
    ImageView image = rootView.findViewById(R.id.image);
    if (image == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("image"));
    }

    return new LiveImageItemBinding((ImageView) rootView, image);
  }
}
