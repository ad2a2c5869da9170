/*
 * Binds the item_me_settings layout: a LinearLayout root, nine LinearLayout children, four
 * TextViews and two plain Views, fifteen children in all. Both inflate overloads create the layout
 * and call bind, which can also wrap an existing root. bind searches for each child in the order
 * the fields are declared and returns a binding only if all fifteen are present; the first missing
 * one ends the search with a NullPointerException naming its field.
 */
package com.valsarel.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valsarel.net.R;

public final class ItemMeSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutAbout;

  @NonNull
  public final LinearLayout layoutChange;

  @NonNull
  public final LinearLayout layoutClear;

  @NonNull
  public final LinearLayout layoutFeedback;

  @NonNull
  public final LinearLayout layoutIcp;

  @NonNull
  public final LinearLayout layoutLogout;

  @NonNull
  public final LinearLayout layoutVersion;

  @NonNull
  public final LinearLayout layoutYszc;

  @NonNull
  public final LinearLayout layoutZhuxiao;

  @NonNull
  public final TextView textClearNumber;

  @NonNull
  public final TextView textIcp;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final View v;

  @NonNull
  public final View vLineLast;

  /**
   * Takes every view already resolved by bind; being private, it cannot be called with unchecked
   * or null views from outside.
   */
  private ItemMeSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutAbout, @NonNull LinearLayout layoutChange,
      @NonNull LinearLayout layoutClear, @NonNull LinearLayout layoutFeedback,
      @NonNull LinearLayout layoutIcp, @NonNull LinearLayout layoutLogout,
      @NonNull LinearLayout layoutVersion, @NonNull LinearLayout layoutYszc,
      @NonNull LinearLayout layoutZhuxiao, @NonNull TextView textClearNumber,
      @NonNull TextView textIcp, @NonNull TextView tvChange, @NonNull TextView tvVersion,
      @NonNull View v, @NonNull View vLineLast) {
    this.rootView = rootView;
    this.layoutAbout = layoutAbout;
    this.layoutChange = layoutChange;
    this.layoutClear = layoutClear;
    this.layoutFeedback = layoutFeedback;
    this.layoutIcp = layoutIcp;
    this.layoutLogout = layoutLogout;
    this.layoutVersion = layoutVersion;
    this.layoutYszc = layoutYszc;
    this.layoutZhuxiao = layoutZhuxiao;
    this.textClearNumber = textClearNumber;
    this.textIcp = textIcp;
    this.tvChange = tvChange;
    this.tvVersion = tvVersion;
    this.v = v;
    this.vLineLast = vLineLast;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so nothing is attached and the caller must add getRoot()
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching separately keeps the root in hand for bind; had the
    // inflater attached it, the call would return the parent instead.
    View root = inflater.inflate(R.layout.item_me_settings, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeSettingsBinding bind(@NonNull View rootView) {
    // Tracks the field name of the view being looked up, reported if it is missing.
    String missingId;
    // Each lookup assigns missingId first and breaks on null, so later lookups run only when every
    // earlier child was found.
    missingView: {
      missingId = "layoutAbout";
      LinearLayout layoutAbout = rootView.findViewById(R.id.layout_about);
      if (layoutAbout == null) {
        break missingView;
      }

      missingId = "layoutChange";
      LinearLayout layoutChange = rootView.findViewById(R.id.layout_change);
      if (layoutChange == null) {
        break missingView;
      }

      missingId = "layoutClear";
      LinearLayout layoutClear = rootView.findViewById(R.id.layout_clear);
      if (layoutClear == null) {
        break missingView;
      }

      missingId = "layoutFeedback";
      LinearLayout layoutFeedback = rootView.findViewById(R.id.layout_feedback);
      if (layoutFeedback == null) {
        break missingView;
      }

      missingId = "layoutIcp";
      LinearLayout layoutIcp = rootView.findViewById(R.id.layout_icp);
      if (layoutIcp == null) {
        break missingView;
      }

      missingId = "layoutLogout";
      LinearLayout layoutLogout = rootView.findViewById(R.id.layout_logout);
      if (layoutLogout == null) {
        break missingView;
      }

      missingId = "layoutVersion";
      LinearLayout layoutVersion = rootView.findViewById(R.id.layout_version);
      if (layoutVersion == null) {
        break missingView;
      }

      missingId = "layoutYszc";
      LinearLayout layoutYszc = rootView.findViewById(R.id.layout_yszc);
      if (layoutYszc == null) {
        break missingView;
      }

      missingId = "layoutZhuxiao";
      LinearLayout layoutZhuxiao = rootView.findViewById(R.id.layout_zhuxiao);
      if (layoutZhuxiao == null) {
        break missingView;
      }

      missingId = "textClearNumber";
      TextView textClearNumber = rootView.findViewById(R.id.text_clear_number);
      if (textClearNumber == null) {
        break missingView;
      }

      missingId = "textIcp";
      TextView textIcp = rootView.findViewById(R.id.text_icp);
      if (textIcp == null) {
        break missingView;
      }

      missingId = "tvChange";
      TextView tvChange = rootView.findViewById(R.id.tv_change);
      if (tvChange == null) {
        break missingView;
      }

      missingId = "tvVersion";
      TextView tvVersion = rootView.findViewById(R.id.tv_version);
      if (tvVersion == null) {
        break missingView;
      }

      missingId = "v";
      // The same R.id.v is also looked up by ItemMeHeaderBinding; because findViewById searches
      // only under rootView, each binding finds the view in its own layout.
      View v = rootView.findViewById(R.id.v);
      if (v == null) {
        break missingView;
      }

      missingId = "vLineLast";
      View vLineLast = rootView.findViewById(R.id.v_line_last);
      if (vLineLast == null) {
        break missingView;
      }

      // The cast expects rootView to be a LinearLayout; another root type throws
      // ClassCastException despite all fifteen lookups succeeding.
      return new ItemMeSettingsBinding((LinearLayout) rootView, layoutAbout, layoutChange,
          layoutClear, layoutFeedback, layoutIcp, layoutLogout, layoutVersion, layoutYszc,
          layoutZhuxiao, textClearNumber, textIcp, tvChange, tvVersion, v, vLineLast);
    }
    // Example: if layout_yszc is absent, seven lookups succeed, the eighth breaks, and the message
    // ends in layoutYszc; none of the later seven IDs are searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
