/*
 * Wraps the item_me_account_info layout, whose root is a LinearLayout, together with three
 * LinearLayout children found by ID. inflate creates the layout and delegates to bind; bind
 * resolves the children in declaration order and constructs the binding only when all three exist,
 * otherwise it throws.
 */
package com.valsarel.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valsarel.net.R;

public final class ItemMeAccountInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutAccountBinding;

  @NonNull
  public final LinearLayout layoutEditInfo;

  @NonNull
  public final LinearLayout layoutShippingAddress;

  private ItemMeAccountInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutAccountBinding, @NonNull LinearLayout layoutEditInfo,
      @NonNull LinearLayout layoutShippingAddress) {
    this.rootView = rootView;
    this.layoutAccountBinding = layoutAccountBinding;
    this.layoutEditInfo = layoutEditInfo;
    this.layoutShippingAddress = layoutShippingAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeAccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the caller is responsible for adding getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_me_account_info, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or addView fails with a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeAccountInfoBinding bind(@NonNull View rootView) {
    // Tracks the field name of the view being looked up, reported if it is missing.
    String missingId;
    // The labeled block lets any failed lookup jump straight to the throw below, skipping the
    // constructor; missingId was set just before that lookup, so it names the missing field.
    missingView: {
      missingId = "layoutAccountBinding";
      LinearLayout layoutAccountBinding = rootView.findViewById(R.id.layout_account_binding);
      if (layoutAccountBinding == null) {
        break missingView;
      }

      missingId = "layoutEditInfo";
      LinearLayout layoutEditInfo = rootView.findViewById(R.id.layout_edit_info);
      if (layoutEditInfo == null) {
        break missingView;
      }

      missingId = "layoutShippingAddress";
      LinearLayout layoutShippingAddress = rootView.findViewById(R.id.layout_shipping_address);
      if (layoutShippingAddress == null) {
        break missingView;
      }

      // Casting assumes rootView is itself the LinearLayout root of this layout; a different view
      // type throws ClassCastException even if all children were found.
      return new ItemMeAccountInfoBinding((LinearLayout) rootView, layoutAccountBinding,
          layoutEditInfo, layoutShippingAddress);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
