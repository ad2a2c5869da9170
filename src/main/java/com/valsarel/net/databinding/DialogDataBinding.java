/*
 * Binds the dialog_data layout, holding three NumberPickers and three TextViews under a
 * LinearLayout root. inflate builds the view tree and passes its root to bind, which resolves the
 * six children in declaration order and throws at the first absent one, so every field of a
 * returned binding is non-null.
 */
package com.valsarel.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valsarel.net.R;

public final class DialogDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind sets no range or value on the three pickers; they keep whatever the layout and later
   * caller code give them.
   */
  @NonNull
  public final NumberPicker npDay;

  @NonNull
  public final NumberPicker npMonth;

  @NonNull
  public final NumberPicker npYear;

  @NonNull
  public final TextView tvDLeft;

  @NonNull
  public final TextView tvDRight;

  @NonNull
  public final TextView tvDTitle;

  private DialogDataBinding(@NonNull LinearLayout rootView, @NonNull NumberPicker npDay,
      @NonNull NumberPicker npMonth, @NonNull NumberPicker npYear, @NonNull TextView tvDLeft,
      @NonNull TextView tvDRight, @NonNull TextView tvDTitle) {
    this.rootView = rootView;
    this.npDay = npDay;
    this.npMonth = npMonth;
    this.npYear = npYear;
    this.tvDLeft = tvDLeft;
    this.tvDRight = tvDRight;
    this.tvDTitle = tvDTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because attachToRoot is false; addView then attaches it
    // to parent only when the caller asks.
    View root = inflater.inflate(R.layout.dialog_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDataBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing, reported in the exception.
    String missingId;
    // A labeled block stands in for nested ifs: each break skips the return and lands on the
    // throw, with missingId set to the field whose lookup failed.
    missingId: {
      missingId = "npDay";
      NumberPicker npDay = rootView.findViewById(R.id.np_day);
      if (npDay == null) {
        break missingId;
      }

      missingId = "npMonth";
      NumberPicker npMonth = rootView.findViewById(R.id.np_month);
      if (npMonth == null) {
        break missingId;
      }

      missingId = "npYear";
      // If npYear is the first missing view, npDay and npMonth are found, this lookup returns null
      // and the exception text ends in npYear.
      NumberPicker npYear = rootView.findViewById(R.id.np_year);
      if (npYear == null) {
        break missingId;
      }

      missingId = "tvDLeft";
      TextView tvDLeft = rootView.findViewById(R.id.tv_d_left);
      if (tvDLeft == null) {
        break missingId;
      }

      missingId = "tvDRight";
      TextView tvDRight = rootView.findViewById(R.id.tv_d_right);
      if (tvDRight == null) {
        break missingId;
      }

      missingId = "tvDTitle";
      TextView tvDTitle = rootView.findViewById(R.id.tv_d_title);
      if (tvDTitle == null) {
        break missingId;
      }

      return new DialogDataBinding((LinearLayout) rootView, npDay, npMonth, npYear, tvDLeft,
          tvDRight, tvDTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
