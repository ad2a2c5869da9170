/*
 * Binds the layout_user_face_group layout: a root LinearLayout with one required RelativeLayout
 * found by R.id.content. inflate builds the tree and bind checks for that child before creating
 * the immutable binding.
 */
package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsarel.net.R;

public final class LayoutUserFaceGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout content;

  private LayoutUserFaceGroupBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserFaceGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not given container LayoutParams or attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserFaceGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, and parent only supplies LayoutParams. A true attachToParent with
    // a null parent fails at addView below.
    View root = inflater.inflate(R.layout.layout_user_face_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserFaceGroupBinding bind(@NonNull View rootView) {
    // The single required child is checked directly; if it is missing, the exception names the
    // field content.
    RelativeLayout content = rootView.findViewById(R.id.content);
    if (content == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("content"));
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new LayoutUserFaceGroupBinding((LinearLayout) rootView, content);
  }
}
