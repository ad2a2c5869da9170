/*
 * Gives final, typed references to the ten required children of the item_coupon_v2 layout and to
 * its LinearLayout top view. inflate builds the tree from the layout resource and can add it to a
 * parent; bind then walks the ids in a fixed order and constructs the binding only when all of
 * them are present. State lives only in the final fields, so each binding stays tied to the single
 * view tree it was built from.
 */
package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valsarel.net.R;

public final class ItemCouponV2Binding implements ViewBinding {
  private final LinearLayout rootView;

  public final FrameLayout iFlLeft;

  /**
   * iIvState and iTvState are two separate views, an ImageView and a TextView, and bind requires
   * both.
   */
  public final ImageView iIvState;

  public final LinearLayout iLlPrice;

  public final TextView iTvContent;

  public final TextView iTvDate;

  public final TextView iTvDesc;

  public final TextView iTvName;

  public final TextView iTvNum;

  public final TextView iTvPrice;

  public final TextView iTvState;

  /**
   * Private, so bind's checks cannot be skipped; it stores its arguments without validating them.
   */
  private ItemCouponV2Binding(LinearLayout rootView, FrameLayout iFlLeft, ImageView iIvState,
      LinearLayout iLlPrice, TextView iTvContent, TextView iTvDate, TextView iTvDesc,
      TextView iTvName, TextView iTvNum, TextView iTvPrice, TextView iTvState) {
    this.rootView = rootView;
    this.iFlLeft = iFlLeft;
    this.iIvState = iIvState;
    this.iLlPrice = iLlPrice;
    this.iTvContent = iTvContent;
    this.iTvDate = iTvDate;
    this.iTvDesc = iTvDesc;
    this.iTvName = iTvName;
    this.iTvNum = iTvNum;
    this.iTvPrice = iTvPrice;
    this.iTvState = iTvState;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the top view is returned detached.
   */
  public static ItemCouponV2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemCouponV2Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The third argument is false even when attachToParent is true, because LayoutInflater would
    // otherwise return parent rather than the new top view that bind must receive. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_coupon_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ten lookups, from iFlLeft to iTvState in the order the fields are declared; each failed null
   * check breaks out of the labeled block.
   */
  public static ItemCouponV2Binding bind(View rootView) {
    // Leaves the block with the name of the first view that is not found.
    int id;
    String missingView;
    missingId: {
      id = R.id.i_fl_left;
      missingView = "iFlLeft";
      FrameLayout iFlLeft = rootView.findViewById(id);
      if (iFlLeft == null) {
        break missingId;
      }

      id = R.id.i_iv_state;
      missingView = "iIvState";
      ImageView iIvState = rootView.findViewById(id);
      if (iIvState == null) {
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

      // iTvNum sits between iTvName and iTvPrice in the lookup order, which decides which name is
      // reported when several views are missing.
      id = R.id.i_tv_num;
      missingView = "iTvNum";
      TextView iTvNum = rootView.findViewById(id);
      if (iTvNum == null) {
        break missingId;
      }

      id = R.id.i_tv_price;
      missingView = "iTvPrice";
      TextView iTvPrice = rootView.findViewById(id);
      if (iTvPrice == null) {
        break missingId;
      }

      id = R.id.i_tv_state;
      missingView = "iTvState";
      TextView iTvState = rootView.findViewById(id);
      if (iTvState == null) {
        break missingId;
      }

      return new ItemCouponV2Binding((LinearLayout) rootView, iFlLeft, iIvState, iLlPrice,
          iTvContent, iTvDate, iTvDesc, iTvName, iTvNum, iTvPrice, iTvState);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
