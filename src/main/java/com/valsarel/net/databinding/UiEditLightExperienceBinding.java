/*
 * Gives typed, final references to the LinearLayout root and ten child views of the
 * ui_edit_light_experience layout. The inflate overloads inflate that layout, optionally attach it
 * to a parent, and hand the root to bind; bind may also be called on a root inflated elsewhere.
 * bind checks the children in declaration order and throws a NullPointerException naming the first
 * one not found, so an instance always holds a non-null view in every field.
 */
package com.valsarel.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valsarel.net.R;

public final class UiEditLightExperienceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final EditText etLightTitle;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final LinearLayout llModel;

  @NonNull
  public final LinearLayout llTip;

  @NonNull
  public final ScrollView sv;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitleNumber;

  /**
   * Typed as plain View, so the lookup accepts a view of any class under v_top; it can fail only
   * with a missing ID, never with ClassCastException.
   */
  @NonNull
  public final View vTop;

  private UiEditLightExperienceBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull EditText etLightTitle, @NonNull ImageView ivClose, @NonNull ImageView ivCover,
      @NonNull LinearLayout llModel, @NonNull LinearLayout llTip, @NonNull ScrollView sv,
      @NonNull TextView tvTip, @NonNull TextView tvTitleNumber, @NonNull View vTop) {
    this.rootView = rootView;
    this.close = close;
    this.etLightTitle = etLightTitle;
    this.ivClose = ivClose;
    this.ivCover = ivCover;
    this.llModel = llModel;
    this.llTip = llTip;
    this.sv = sv;
    this.tvTip = tvTip;
    this.tvTitleNumber = tvTitleNumber;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiEditLightExperienceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiEditLightExperienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when attachToParent is true; the addView below does
    // the attaching, after which bind still runs and may throw.
    View root = inflater.inflate(R.layout.ui_edit_light_experience, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiEditLightExperienceBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported by name.
    String missingId;
    // Worked case: if close is found but et_light_title is not, missingId is etLightTitle when the
    // break fires, and none of the later eight lookups run.
    missingId: {
      missingId = "close";
      ImageView close = rootView.findViewById(R.id.close);
      if (close == null) {
        break missingId;
      }

      missingId = "etLightTitle";
      // A view with this ID that is not an EditText fails on this assignment with
      // ClassCastException rather than taking the missing-view path.
      EditText etLightTitle = rootView.findViewById(R.id.et_light_title);
      if (etLightTitle == null) {
        break missingId;
      }

      missingId = "ivClose";
      ImageView ivClose = rootView.findViewById(R.id.iv_close);
      if (ivClose == null) {
        break missingId;
      }

      missingId = "ivCover";
      ImageView ivCover = rootView.findViewById(R.id.iv_cover);
      if (ivCover == null) {
        break missingId;
      }

      missingId = "llModel";
      LinearLayout llModel = rootView.findViewById(R.id.ll_model);
      if (llModel == null) {
        break missingId;
      }

      missingId = "llTip";
      LinearLayout llTip = rootView.findViewById(R.id.ll_tip);
      if (llTip == null) {
        break missingId;
      }

      missingId = "sv";
      ScrollView sv = rootView.findViewById(R.id.sv);
      if (sv == null) {
        break missingId;
      }

      missingId = "tvTip";
      TextView tvTip = rootView.findViewById(R.id.tv_tip);
      if (tvTip == null) {
        break missingId;
      }

      missingId = "tvTitleNumber";
      TextView tvTitleNumber = rootView.findViewById(R.id.tv_title_number);
      if (tvTitleNumber == null) {
        break missingId;
      }

      missingId = "vTop";
      View vTop = rootView.findViewById(R.id.v_top);
      if (vTop == null) {
        break missingId;
      }

      // The cast needs the bound root to be a LinearLayout; any other root class throws
      // ClassCastException here, after all children were found.
      return new UiEditLightExperienceBinding((LinearLayout) rootView, close, etLightTitle,
          ivClose, ivCover, llModel, llTip, sv, tvTip, tvTitleNumber, vTop);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
