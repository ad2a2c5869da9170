/*
 * Exposes the ten required children of the item_coupon_detail_head layout as final, typed fields
 * next to its LinearLayout top view. Callers either inflate through one of the inflate methods or
 * wrap an existing tree with bind. Both paths end in bind, which checks every child before the
 * private constructor runs. A tree lacking any of the ten views produces a NullPointerException
 * naming the first absent field in lookup order, rather than a partly filled binding.
 */
package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valsarel.net.R;

public final class ItemCouponDetailHeadBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; typed as LinearLayout because bind casts the
   * top view.
   */
  private final LinearLayout rootView;

  public final FrameLayout iFl;

  public final LinearLayout iLl;

  public final LinearLayout iLlH;

  public final LinearLayout iLlPrice;

  public final TextView iTvContent;

  public final TextView iTvDate;

  public final TextView iTvDesc;

  public final TextView iTvName;

  public final TextView iTvPrice;

  public final TextView iTvTitle;

  /**
   * Plain assignment only; every argument is already known to be non-null when bind calls it.
   */
  private ItemCouponDetailHeadBinding(LinearLayout rootView, FrameLayout iFl, LinearLayout iLl,
      LinearLayout iLlH, LinearLayout iLlPrice, TextView iTvContent, TextView iTvDate,
      TextView iTvDesc, TextView iTvName, TextView iTvPrice, TextView iTvTitle) {
    this.rootView = rootView;
    this.iFl = iFl;
    this.iLl = iLl;
    this.iLlH = iLlH;
    this.iLlPrice = iLlPrice;
    this.iTvContent = iTvContent;
    this.iTvDate = iTvDate;
    this.iTvDesc = iTvDesc;
    this.iTvName = iTvName;
    this.iTvPrice = iTvPrice;
    this.iTvTitle = iTvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): nothing is attached, and with no parent the top view
   * gets no layout params from LayoutInflater.
   */
  public static ItemCouponDetailHeadBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemCouponDetailHeadBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout's own top view, which bind
    // needs; passing true would return parent instead.
    View root = inflater.inflate(R.layout.item_coupon_detail_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order: iFl, iLl, iLlH, iLlPrice, then the six TextViews. Only after all
   * of them succeed is the top view cast and the binding built.
   */
  public static ItemCouponDetailHeadBinding bind(View rootView) {
    // Leaves the block with the name of the first view that is not found.
    int id;
    String missingView;
    missingId: {
      id = R.id.i_fl;
      missingView = "iFl";
      FrameLayout iFl = rootView.findViewById(id);
      if (iFl == null) {
        break missingId;
      }

      id = R.id.i_ll;
      missingView = "iLl";
      LinearLayout iLl = rootView.findViewById(id);
      if (iLl == null) {
        break missingId;
      }

      id = R.id.i_ll_h;
      missingView = "iLlH";
      LinearLayout iLlH = rootView.findViewById(id);
      if (iLlH == null) {
        break missingId;
      }

      id = R.id.i_ll_price;
      missingView = "iLlPrice";
      LinearLayout iLlPrice = rootView.findViewById(id);
      if (iLlPrice == null) {
        break missingId;
      }

      id = R.id.i_tv_content;
      missingView = "iTvContent";
      TextView iTvContent = rootView.findViewById(id);
      if (iTvContent == null) {
        break missingId;
      }

      id = R.id.i_tv_date;
      missingView = "iTvDate";
      TextView iTvDate = rootView.findViewById(id);
      if (iTvDate == null) {
        break missingId;
      }

      id = R.id.i_tv_desc;
      missingView = "iTvDesc";
      TextView iTvDesc = rootView.findViewById(id);
      if (iTvDesc == null) {
        break missingId;
      }

      id = R.id.i_tv_name;
      missingView = "iTvName";
      TextView iTvName = rootView.findViewById(id);
      if (iTvName == null) {
        break missingId;
      }

      id = R.id.i_tv_price;
      missingView = "iTvPrice";
      TextView iTvPrice = rootView.findViewById(id);
      if (iTvPrice == null) {
        break missingId;
      }

      id = R.id.i_tv_title;
      missingView = "iTvTitle";
      TextView iTvTitle = rootView.findViewById(id);
      if (iTvTitle == null) {
        break missingId;
      }

      return new ItemCouponDetailHeadBinding((LinearLayout) rootView, iFl, iLl, iLlH, iLlPrice,
          iTvContent, iTvDate, iTvDesc, iTvName, iTvPrice, iTvTitle);
    }
    // Example: if i_ll_h and i_tv_date are both absent, the lookup stops at i_ll_h and the message
    // ends with iLlH; i_tv_date is never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
