/*
 * Binds the loading_main layout: a LinearLayout root holding a MaterialProgressBar, an ImageView
 * and a TextView. inflate builds the tree and hands it to bind. bind looks up the three views by
 * ID in field order and returns a binding only when all are present.
 */
package com.valsarel.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.valsarel.net.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class LoadingMainBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * The type comes from the materialprogressbar library, so bind's cast fails with
   * ClassCastException if the layout puts a platform ProgressBar under this ID.
   */
  public final MaterialProgressBar indeterminateProgressLargeLibrary;

  public final ImageView iv;

  public final TextView message;

  private LoadingMainBinding(LinearLayout rootView,
      MaterialProgressBar indeterminateProgressLargeLibrary, ImageView iv,
      TextView message) {
    this.rootView = rootView;
    this.indeterminateProgressLargeLibrary = indeterminateProgressLargeLibrary;
    this.iv = iv;
    this.message = message;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LoadingMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LoadingMainBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only. The manual addView below attaches the root and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.loading_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LoadingMainBinding bind(View rootView) {
    // Leaves the block with the field name of the first view that is missing.
    String missingId;
    missingId: {
      missingId = "indeterminateProgressLargeLibrary";
      MaterialProgressBar indeterminateProgressLargeLibrary = (MaterialProgressBar) rootView.findViewById(R.id.indeterminate_progress_large_library);
      if (indeterminateProgressLargeLibrary == null) {
        break missingId;
      }

      missingId = "iv";
      // findViewById returns the first match it meets in the subtree, so a second view with the iv
      // ID would not be bound.
      ImageView iv = (ImageView) rootView.findViewById(R.id.iv);
      if (iv == null) {
        break missingId;
      }

      missingId = "message";
      TextView message = (TextView) rootView.findViewById(R.id.message);
      if (message == null) {
        break missingId;
      }

      return new LoadingMainBinding((LinearLayout) rootView,
          indeterminateProgressLargeLibrary, iv, message);
    }
    // Example: a tree missing only message throws with text ending in message, after both earlier
    // lookups passed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
