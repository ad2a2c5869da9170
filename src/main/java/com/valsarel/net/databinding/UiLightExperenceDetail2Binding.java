/*
 * Gives typed access to the ui_light_experence_detail_2 layout, which has a LinearLayout root and
 * views under rl_top, rv_list and tv_top. Both inflate overloads build the view tree and pass it
 * to bind. bind looks up each child once and calls the private constructor only after all three
 * are found, so every field of a returned instance is non-null. bind can also be called on a tree
 * that was inflated elsewhere.
 */
package com.valsarel.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valsarel.net.R;

public final class UiLightExperenceDetail2Binding implements ViewBinding {
  private final LinearLayout rootView;

  public final RelativeLayout rlTop;

  public final RecyclerView rvList;

  public final TextView tvTop;

  private UiLightExperenceDetail2Binding(LinearLayout rootView, RelativeLayout rlTop,
      RecyclerView rvList, TextView tvTop) {
    this.rootView = rootView;
    this.rlTop = rlTop;
    this.rvList = rvList;
    this.tvTop = tvTop;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static UiLightExperenceDetail2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UiLightExperenceDetail2Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout params here. Attaching is done below by hand, so passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.ui_light_experence_detail_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UiLightExperenceDetail2Binding bind(View rootView) {
    // Name of the first required view that is missing
    String missingId;
    // missingId is set before each lookup, so a break reports the first absent view in the order
    // rlTop, rvList, tvTop. If all three are found, the method returns inside this block.
    missingId: {
      missingId = "rlTop";
      RelativeLayout rlTop = (RelativeLayout) rootView.findViewById(R.id.rl_top);
      if (rlTop == null) {
        break missingId;
      }

      missingId = "rvList";
      RecyclerView rvList = (RecyclerView) rootView.findViewById(R.id.rv_list);
      if (rvList == null) {
        break missingId;
      }

      missingId = "tvTop";
      TextView tvTop = (TextView) rootView.findViewById(R.id.tv_top);
      if (tvTop == null) {
        break missingId;
      }

      return new UiLightExperenceDetail2Binding((LinearLayout) rootView, rlTop, rvList, tvTop);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
