/*
 * Binds the i_coupon_try_meta layout, a LinearLayout holding the iTvBuyingName, iTvPrice and
 * iTvUnit text views, into a holder with one final field per view. inflate builds the tree and
 * calls bind. bind finds the three children in that order and throws at the first absent one, so
 * every field of a returned binding is non-null.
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

public final class ICouponTryMetaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView iTvBuyingName;

  @NonNull
  public final TextView iTvPrice;

  @NonNull
  public final TextView iTvUnit;

  private ICouponTryMetaBinding(@NonNull LinearLayout rootView, @NonNull TextView iTvBuyingName,
      @NonNull TextView iTvPrice, @NonNull TextView iTvUnit) {
    this.rootView = rootView;
    this.iTvBuyingName = iTvBuyingName;
    this.iTvPrice = iTvPrice;
    this.iTvUnit = iTvUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ICouponTryMetaBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ICouponTryMetaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the value returned is the inflated
    // LinearLayout itself rather than the parent.
    View root = inflater.inflate(R.layout.i_coupon_try_meta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ICouponTryMetaBinding bind(@NonNull View rootView) {
    // missingId holds the field name of the view being looked up, reported if it is absent.
    String missingId;
    // If i_tv_price is missing, missingId is "iTvPrice" when the break runs, and iTvUnit is never
    // searched.
    missingId: {
      missingId = "iTvBuyingName";
      TextView iTvBuyingName = rootView.findViewById(R.id.i_tv_buying_name);
      if (iTvBuyingName == null) {
        break missingId;
      }

      missingId = "iTvPrice";
      TextView iTvPrice = rootView.findViewById(R.id.i_tv_price);
      if (iTvPrice == null) {
        break missingId;
      }

      missingId = "iTvUnit";
      TextView iTvUnit = rootView.findViewById(R.id.i_tv_unit);
      if (iTvUnit == null) {
        break missingId;
      }

      return new ICouponTryMetaBinding((LinearLayout) rootView, iTvBuyingName, iTvPrice, iTvUnit);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
