/*
 * Binds the twelve child views of the item_home_rv_new_trial layout to public fields for the code
 * that fills this item. Either inflate overload inflates the layout and passes its root to bind.
 * bind can also wrap a view inflated elsewhere. It looks the children up in a fixed order and
 * constructs the binding only if all are found. Otherwise it throws a NullPointerException naming
 * the first missing field.
 */
package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.valsarel.net.R;
import com.valsarel.net.view.MyRecyclerView;

public final class ItemHomeRvNewTrialBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view bind was given, cast to LinearLayout.
   */
  private final LinearLayout rootView;

  public final ImageView itemImg;

  public final RelativeLayout itemRl;

  public final TextSwitcher itemTs;

  /**
   * itemV and v are typed as plain View, so any view carrying their ids passes the lookup.
   */
  public final View itemV;

  public final LinearLayout llIndicator;

  /**
   * Typed as the app's MyRecyclerView. The lookup assignment throws ClassCastException if the view
   * with this id is another type.
   */
  public final MyRecyclerView recyclerNewTrial;

  public final TextView textDiscountTrial;

  public final TextView textExclusiveTrial;

  public final TextView textNearEndTrial;

  public final TextView textNewTrial;

  public final TextView textTodayNew;

  public final View v;

  /**
   * Private, so only bind creates instances, after checking each argument for null.
   */
  private ItemHomeRvNewTrialBinding(LinearLayout rootView, ImageView itemImg,
      RelativeLayout itemRl, TextSwitcher itemTs, View itemV, LinearLayout llIndicator,
      MyRecyclerView recyclerNewTrial, TextView textDiscountTrial, TextView textExclusiveTrial,
      TextView textNearEndTrial, TextView textNewTrial, TextView textTodayNew, View v) {
    this.rootView = rootView;
    this.itemImg = itemImg;
    this.itemRl = itemRl;
    this.itemTs = itemTs;
    this.itemV = itemV;
    this.llIndicator = llIndicator;
    this.recyclerNewTrial = recyclerNewTrial;
    this.textDiscountTrial = textDiscountTrial;
    this.textExclusiveTrial = textExclusiveTrial;
    this.textNearEndTrial = textNearEndTrial;
    this.textNewTrial = textNewTrial;
    this.textTodayNew = textTodayNew;
    this.v = v;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent means the root's layout params from the XML are not applied until it is added to a
   * container.
   */
  public static ItemHomeRvNewTrialBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * LayoutInflater gets the parent only to build layout params, and attachToRoot is always false.
   * attachToParent true with a null parent throws NullPointerException at addView.
   */
  public static ItemHomeRvNewTrialBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_rv_new_trial, parent, false);
    // Attaching here rather than in the inflater keeps the returned view as the layout root that
    // bind needs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * missingId is updated before each lookup, in field order, so a break names exactly the first
   * absent view. Example: with text_near_end_trial absent, the eight lookups from itemImg to
   * textExclusiveTrial pass and the exception names "textNearEndTrial". Later views are not
   * checked.
   */
  public static ItemHomeRvNewTrialBinding bind(View rootView) {
    // Holds the field name of the view being looked up, for the error message.
    String missingId;
    // The return inside this block is the only success path. Every break falls through to the
    // throw.
    missingId: {
      missingId = "itemImg";
      ImageView itemImg = rootView.findViewById(R.id.item_img);
      if (itemImg == null) {
        break missingId;
      }

      missingId = "itemRl";
      RelativeLayout itemRl = rootView.findViewById(R.id.item_rl);
      if (itemRl == null) {
        break missingId;
      }

      missingId = "itemTs";
      TextSwitcher itemTs = rootView.findViewById(R.id.item_ts);
      if (itemTs == null) {
        break missingId;
      }

      missingId = "itemV";
      View itemV = rootView.findViewById(R.id.item_v);
      if (itemV == null) {
        break missingId;
      }

      missingId = "llIndicator";
      LinearLayout llIndicator = rootView.findViewById(R.id.ll_indicator);
      if (llIndicator == null) {
        break missingId;
      }

      missingId = "recyclerNewTrial";
      MyRecyclerView recyclerNewTrial = rootView.findViewById(R.id.recycler_new_trial);
      if (recyclerNewTrial == null) {
        break missingId;
      }

      missingId = "textDiscountTrial";
      TextView textDiscountTrial = rootView.findViewById(R.id.text_discount_trial);
      if (textDiscountTrial == null) {
        break missingId;
      }

      missingId = "textExclusiveTrial";
      TextView textExclusiveTrial = rootView.findViewById(R.id.text_exclusive_trial);
      if (textExclusiveTrial == null) {
        break missingId;
      }

      missingId = "textNearEndTrial";
      TextView textNearEndTrial = rootView.findViewById(R.id.text_near_end_trial);
      if (textNearEndTrial == null) {
        break missingId;
      }

      missingId = "textNewTrial";
      TextView textNewTrial = rootView.findViewById(R.id.text_new_trial);
      if (textNewTrial == null) {
        break missingId;
      }

      missingId = "textTodayNew";
      TextView textTodayNew = rootView.findViewById(R.id.text_today_new);
      if (textTodayNew == null) {
        break missingId;
      }

      missingId = "v";
      View v = rootView.findViewById(R.id.v);
      if (v == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout, and only after all twelve
      // lookups have passed.
      return new ItemHomeRvNewTrialBinding((LinearLayout) rootView, itemImg, itemRl, itemTs, itemV,
          llIndicator, recyclerNewTrial, textDiscountTrial, textExclusiveTrial, textNearEndTrial,
          textNewTrial, textTodayNew, v);
    }
    // The message uses the field name, for example recyclerNewTrial, not the resource id
    // recycler_new_trial.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
