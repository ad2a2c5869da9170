/*
 * Wraps an inflated R.layout.item_preferential_list view tree and keeps direct references to its
 * five child views, so callers avoid repeated lookups. Callers either use one of the inflate
 * overloads, which funnels into bind, or call bind on a view tree they inflated themselves. bind
 * looks up each child by id in a fixed order, and the private constructor only stores the results.
 * Every child is required, so a layout missing any of them makes bind throw instead of returning a
 * partly filled binding.
 */
package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valsarel.net.R;
import com.valsarel.net.view.MyLineChartView;

public final class ItemPreferentialListBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind casts the view it is given to
   * LinearLayout, so the layout's root element must be one.
   */
  private final LinearLayout rootView;

  public final TextView historyPreferential;

  public final HorizontalScrollView hsChart;

  public final MyLineChartView lcChart;

  public final LinearLayout preferentialGroup;

  public final View topPadding;

  private ItemPreferentialListBinding(LinearLayout rootView,
      TextView historyPreferential, HorizontalScrollView hsChart,
      MyLineChartView lcChart, LinearLayout preferentialGroup,
      View topPadding) {
    this.rootView = rootView;
    this.historyPreferential = historyPreferential;
    this.hsChart = hsChart;
    this.lcChart = lcChart;
    this.preferentialGroup = preferentialGroup;
    this.topPadding = topPadding;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemPreferentialListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so the parent only supplies layout parameters and the call
   * returns the new item's own root. The view is then added to the parent separately when
   * attachToParent is true, and passing true with a null parent fails at addView.
   */
  public static ItemPreferentialListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_preferential_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPreferentialListBinding bind(View rootView) {
    // Every view is required; the binding name of the first missing one is reported.
    String missingId;
    missingView: {
      missingId = "historyPreferential";
      TextView historyPreferential = rootView.findViewById(R.id.history_preferential);
      if (historyPreferential == null) {
        break missingView;
      }

      missingId = "hsChart";
      HorizontalScrollView hsChart = rootView.findViewById(R.id.hs_chart);
      if (hsChart == null) {
        break missingView;
      }

      missingId = "lcChart";
      MyLineChartView lcChart = rootView.findViewById(R.id.lc_chart);
      if (lcChart == null) {
        break missingView;
      }

      missingId = "preferentialGroup";
      LinearLayout preferentialGroup = rootView.findViewById(R.id.preferential_group);
      if (preferentialGroup == null) {
        break missingView;
      }

      missingId = "topPadding";
      View topPadding = rootView.findViewById(R.id.top_padding);
      if (topPadding == null) {
        break missingView;
      }

      // Reached only when all five lookups found a view.
      return new ItemPreferentialListBinding((LinearLayout) rootView, historyPreferential, hsChart,
          lcChart, preferentialGroup, topPadding);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
