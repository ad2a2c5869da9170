/*
 * Inflates the item_article_content_hr layout, which has no child views bound here. The binding
 * holds only its FrameLayout root, and inflate and bind do nothing more than produce and wrap that
 * root.
 */
package com.valsarel.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valsarel.net.R;

public final class ItemArticleContentHrBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemArticleContentHrBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleContentHrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleContentHrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_article_content_hr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Performs no child lookups, so the only failures are a null root or a root that is not a
   * FrameLayout.
   */
  @NonNull
  public static ItemArticleContentHrBinding bind(@NonNull View rootView) {
    // Checks explicitly despite the @NonNull annotation, so a null from a caller without
    // annotation checks fails here with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws a ClassCastException if the root is not a FrameLayout.
    return new ItemArticleContentHrBinding((FrameLayout) rootView);
  }
}
