/*
 * Gives typed access to the four child views of the dialog_try_rule layout: a close icon, close
 * text, description and title. Both inflate overloads end in bind. bind looks up each child once,
 * in a fixed order, and either builds the holder or throws naming the first absent view, so a
 * constructed binding never holds a null field.
 */
package com.valsarel.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valsarel.net.R;

public final class DialogTryRuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDClose;

  @NonNull
  public final TextView tvDClose;

  @NonNull
  public final TextView tvDDesc;

  @NonNull
  public final TextView tvDTitle;

  /**
   * Private, so that every instance comes from bind, which has already checked each view for null.
   */
  private DialogTryRuleBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDClose,
      @NonNull TextView tvDClose, @NonNull TextView tvDDesc, @NonNull TextView tvDTitle) {
    this.rootView = rootView;
    this.ivDClose = ivDClose;
    this.tvDClose = tvDClose;
    this.tvDDesc = tvDDesc;
    this.tvDTitle = tvDTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTryRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTryRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and the code below does the attaching; passing
    // attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_try_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTryRuleBinding bind(@NonNull View rootView) {
    // missingId holds the field name of the view being looked up, reported if it is absent.
    String missingId;
    // Each failed lookup breaks out of this labeled block to the throw; e.g. if only tv_d_close is
    // missing, the message ends in "tvDClose" and the later views are never looked up.
    missingId: {
      missingId = "ivDClose";
      ImageView ivDClose = rootView.findViewById(R.id.iv_d_close);
      if (ivDClose == null) {
        break missingId;
      }

      missingId = "tvDClose";
      TextView tvDClose = rootView.findViewById(R.id.tv_d_close);
      if (tvDClose == null) {
        break missingId;
      }

      missingId = "tvDDesc";
      TextView tvDDesc = rootView.findViewById(R.id.tv_d_desc);
      if (tvDDesc == null) {
        break missingId;
      }

      missingId = "tvDTitle";
      TextView tvDTitle = rootView.findViewById(R.id.tv_d_title);
      if (tvDTitle == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new DialogTryRuleBinding((LinearLayout) rootView, ivDClose, tvDClose, tvDDesc,
          tvDTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
