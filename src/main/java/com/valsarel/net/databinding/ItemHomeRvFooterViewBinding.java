/*
 * Binds the progress bar and text view of the item_home_rv_footer_view layout to fields, so
 * holders can reach them directly. The inflate overloads inflate the layout and pass its root to
 * bind. bind builds an instance only when both views are present. A missing view produces a
 * NullPointerException naming its field.
 */
package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valsarel.net.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class ItemHomeRvFooterViewBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * A MaterialProgressBar from the materialprogressbar library, not the platform ProgressBar.
   */
  public final MaterialProgressBar indeterminateProgressLargeLibrary;

  public final TextView moreText;

  private ItemHomeRvFooterViewBinding(LinearLayout rootView,
      MaterialProgressBar indeterminateProgressLargeLibrary, TextView moreText) {
    this.rootView = rootView;
    this.indeterminateProgressLargeLibrary = indeterminateProgressLargeLibrary;
    this.moreText = moreText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemHomeRvFooterViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemHomeRvFooterViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout params. Attaching is done below, so the layout root is
    // what bind receives. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_home_rv_footer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if more_text is absent, the progress bar lookup passes and the exception reads
   * "Missing required view with ID: moreText". If the view with the progress bar id is not a
   * MaterialProgressBar, the generic findViewById assignment throws ClassCastException.
   */
  public static ItemHomeRvFooterViewBinding bind(View rootView) {
    // Holds the field name of the view being looked up, for the error message.
    String missingId;
    missingId: {
      missingId = "indeterminateProgressLargeLibrary";
      MaterialProgressBar indeterminateProgressLargeLibrary =
          rootView.findViewById(R.id.indeterminate_progress_large_library);
      if (indeterminateProgressLargeLibrary == null) {
        break missingId;
      }

      missingId = "moreText";
      TextView moreText = rootView.findViewById(R.id.more_text);
      if (moreText == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a LinearLayout.
      return new ItemHomeRvFooterViewBinding((LinearLayout) rootView,
          indeterminateProgressLargeLibrary, moreText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
