/*
 * Inflates or wraps the dialog_no_access layout and holds its two text views. inflate delegates to
 * bind after optionally attaching the root to a parent. bind fetches each view by ID and either
 * returns the holder or throws NullPointerException naming the field whose view is absent.
 */
package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valsarel.net.R;

public final class DialogNoAccessBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvDContent;

  public final TextView tvKnow;

  private DialogNoAccessBinding(LinearLayout rootView, TextView tvDContent, TextView tvKnow) {
    this.rootView = rootView;
    this.tvDContent = tvDContent;
    this.tvKnow = tvKnow;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogNoAccessBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogNoAccessBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false gives the root layout parameters for that parent without attaching
    // it. addView below then attaches it only on request.
    View root = inflater.inflate(R.layout.dialog_no_access, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogNoAccessBinding bind(View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingField;
    // If tv_d_content is absent, the break fires with missingField "tvDContent", and tv_know is
    // never looked up.
    missingId: {
      missingField = "tvDContent";
      TextView tvDContent = rootView.findViewById(R.id.tv_d_content);
      if (tvDContent == null) {
        break missingId;
      }

      missingField = "tvKnow";
      TextView tvKnow = rootView.findViewById(R.id.tv_know);
      if (tvKnow == null) {
        break missingId;
      }

      // Succeeds only when the root is a LinearLayout. Any other root type throws
      // ClassCastException here.
      return new DialogNoAccessBinding((LinearLayout) rootView, tvDContent, tvKnow);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingField));
  }
}
