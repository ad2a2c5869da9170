/*
 * Inflates or wraps the dialog_my_try layout and exposes its image, close text and message text as
 * final fields. inflate creates the view tree and passes its root to bind. bind resolves the three
 * views by ID in order and throws on the first one that is absent, so a returned holder always has
 * all fields set.
 */
package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valsarel.net.R;

public final class DialogMyTryBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView imageView;

  public final TextView tvClose;

  public final TextView tvMsg;

  private DialogMyTryBinding(LinearLayout rootView, ImageView imageView, TextView tvClose,
      TextView tvMsg) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.tvClose = tvClose;
    this.tvMsg = tvMsg;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogMyTryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogMyTryBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done by hand after inflation, so the returned root is the layout root even when
    // it goes into parent. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_my_try, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogMyTryBinding bind(View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingField;
    // missingField is reassigned before each lookup, so at a break it names exactly the view that
    // failed. For example, a missing tv_close leaves "tvClose" for the message.
    missingId: {
      missingField = "imageView";
      ImageView imageView = rootView.findViewById(R.id.imageView);
      if (imageView == null) {
        break missingId;
      }

      missingField = "tvClose";
      TextView tvClose = rootView.findViewById(R.id.tv_close);
      if (tvClose == null) {
        break missingId;
      }

      missingField = "tvMsg";
      TextView tvMsg = rootView.findViewById(R.id.tv_msg);
      if (tvMsg == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogMyTryBinding((LinearLayout) rootView, imageView, tvClose, tvMsg);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingField));
  }
}
