/*
 * Gives typed access to the ui_light_experence_preview layout: an AppCompatCheckBox, a
 * LinearLayout, a RecyclerView and three text views under a LinearLayout root. inflate creates the
 * tree and passes it to bind. bind finds the six children in order and builds the instance only if
 * none is missing.
 */
package com.valsarel.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valsarel.net.R;

public final class UiLightExperencePreviewBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppCompatCheckBox cbAgreement;

  public final LinearLayout llAgreement;

  public final RecyclerView rvList;

  public final TextView tvAgreement;

  public final TextView tvPostLight;

  public final TextView tvTop;

  private UiLightExperencePreviewBinding(LinearLayout rootView, AppCompatCheckBox cbAgreement,
      LinearLayout llAgreement, RecyclerView rvList, TextView tvAgreement, TextView tvPostLight,
      TextView tvTop) {
    this.rootView = rootView;
    this.cbAgreement = cbAgreement;
    this.llAgreement = llAgreement;
    this.rvList = rvList;
    this.tvAgreement = tvAgreement;
    this.tvPostLight = tvPostLight;
    this.tvTop = tvTop;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static UiLightExperencePreviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UiLightExperencePreviewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached, so parent supplies only layout params. Attaching happens at addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ui_light_experence_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UiLightExperencePreviewBinding bind(View rootView) {
    // Name of the first required view that is missing
    String missingId;
    // missingId tracks the current lookup. The first lookup that returns null, checked in order
    // from cbAgreement through tvTop, ends the block and is named in the thrown message.
    missingId: {
      missingId = "cbAgreement";
      // The cast requires the view under cb_agreement to be an AppCompatCheckBox or a subclass.
      // Otherwise ClassCastException is thrown here instead of the NullPointerException below.
      AppCompatCheckBox cbAgreement = (AppCompatCheckBox) rootView.findViewById(R.id.cb_agreement);
      if (cbAgreement == null) {
        break missingId;
      }

      missingId = "llAgreement";
      LinearLayout llAgreement = (LinearLayout) rootView.findViewById(R.id.ll_agreement);
      if (llAgreement == null) {
        break missingId;
      }

      missingId = "rvList";
      RecyclerView rvList = (RecyclerView) rootView.findViewById(R.id.rv_list);
      if (rvList == null) {
        break missingId;
      }

      missingId = "tvAgreement";
      TextView tvAgreement = (TextView) rootView.findViewById(R.id.tv_agreement);
      if (tvAgreement == null) {
        break missingId;
      }

      missingId = "tvPostLight";
      TextView tvPostLight = (TextView) rootView.findViewById(R.id.tv_post_light);
      if (tvPostLight == null) {
        break missingId;
      }

      missingId = "tvTop";
      TextView tvTop = (TextView) rootView.findViewById(R.id.tv_top);
      if (tvTop == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null, so every public field is set.
      return new UiLightExperencePreviewBinding((LinearLayout) rootView, cbAgreement, llAgreement,
          rvList, tvAgreement, tvPostLight, tvTop);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
