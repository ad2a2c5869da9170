/*
 * Gives typed fields for the left, title and right text views of the item_account_number layout.
 * inflate builds the tree without attaching, optionally adds it to a parent, then calls bind. bind
 * resolves tvItemLeft, tvItemTitle and tvRight in that order and builds the holder only when all
 * three exist.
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

public final class ItemAccountNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvItemLeft;

  @NonNull
  public final TextView tvItemTitle;

  @NonNull
  public final TextView tvRight;

  /**
   * Private; the fields it sets are final, so a binding always refers to the same views.
   */
  private ItemAccountNumberBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvItemLeft, @NonNull TextView tvItemTitle, @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.tvItemLeft = tvItemLeft;
    this.tvItemTitle = tvItemTitle;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no container to produce params, and the
    // view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_account_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountNumberBinding bind(@NonNull View rootView) {
    // missingId holds the field name of the view being looked up, reported if it is absent.
    String missingId;
    missingId: {
      missingId = "tvItemLeft";
      // Order matters for the error text: if both tv_item_left and tv_right are missing, the
      // message names only tvItemLeft.
      TextView tvItemLeft = rootView.findViewById(R.id.tv_item_left);
      if (tvItemLeft == null) {
        break missingId;
      }

      missingId = "tvItemTitle";
      TextView tvItemTitle = rootView.findViewById(R.id.tv_item_title);
      if (tvItemTitle == null) {
        break missingId;
      }

      missingId = "tvRight";
      TextView tvRight = rootView.findViewById(R.id.tv_right);
      if (tvRight == null) {
        break missingId;
      }

      return new ItemAccountNumberBinding((LinearLayout) rootView, tvItemLeft, tvItemTitle,
          tvRight);
    }
    // missingId is always assigned here, because every break follows an assignment to it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
