/*
 * Inflates or wraps the dialog_sex layout and holds its NumberPicker and three text views. inflate
 * produces the view tree and passes its root to bind. bind resolves the four children by ID in a
 * fixed order and throws on the first one that is absent, so a returned holder never has a null
 * field.
 */
package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.valsarel.net.R;

public final class DialogSexBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final NumberPicker npSex;

  public final TextView tvDLeft;

  public final TextView tvDRight;

  public final TextView tvDTitle;

  private DialogSexBinding(LinearLayout rootView, NumberPicker npSex, TextView tvDLeft,
      TextView tvDRight, TextView tvDTitle) {
    this.rootView = rootView;
    this.npSex = npSex;
    this.tvDLeft = tvDLeft;
    this.tvDRight = tvDRight;
    this.tvDTitle = tvDTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogSexBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogSexBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching happens below when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_sex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogSexBinding bind(View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingField;
    // Each break skips the return and lands on the throw. Because missingField is set before each
    // lookup, a missing np_sex reports "npSex" and nothing after it is looked up.
    missingId: {
      missingField = "npSex";
      NumberPicker npSex = rootView.findViewById(R.id.np_sex);
      if (npSex == null) {
        break missingId;
      }

      missingField = "tvDLeft";
      TextView tvDLeft = rootView.findViewById(R.id.tv_d_left);
      if (tvDLeft == null) {
        break missingId;
      }

      missingField = "tvDRight";
      TextView tvDRight = rootView.findViewById(R.id.tv_d_right);
      if (tvDRight == null) {
        break missingId;
      }

      missingField = "tvDTitle";
      TextView tvDTitle = rootView.findViewById(R.id.tv_d_title);
      if (tvDTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of any other type throws ClassCastException
      // here instead of the missing-view error.
      return new DialogSexBinding((LinearLayout) rootView, npSex, tvDLeft, tvDRight, tvDTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingField));
  }
}
