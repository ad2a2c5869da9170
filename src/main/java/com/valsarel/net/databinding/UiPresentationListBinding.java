/*
 * Binds the ui_presentation_list layout, which has a LinearLayout root and one required included
 * view. bind finds that view by ID and wraps it in its own ItemPresentationNumberBinding. Callers
 * reach the included layout's views through that nested binding, not through fields of this class.
 */
package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsarel.net.R;

public final class UiPresentationListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemPresentationNumberBinding in;

  /**
   * Receives the nested binding already built by bind, not the raw included view.
   */
  private UiPresentationListBinding(@NonNull LinearLayout rootView,
      @NonNull ItemPresentationNumberBinding in) {
    this.rootView = rootView;
    this.in = in;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPresentationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so the layout's root reaches bind. addView follows only when
   * requested, and it needs a non-null parent.
   */
  @NonNull
  public static UiPresentationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_presentation_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPresentationListBinding bind(@NonNull View rootView) {
    // The included layout is required; a missing one is reported by its field name.
    int id;
    String missingName;
    missingId: {
      id = R.id.in;
      missingName = "in";
      View in = rootView.findViewById(id);
      if (in == null) {
        break missingId;
      }
      // The view found here goes to the nested binding's own bind. Anything that call throws is
      // not caught, and it leaves this method without a result.
      ItemPresentationNumberBinding binding_in = ItemPresentationNumberBinding.bind(in);

      // The root must be a LinearLayout for this cast to succeed.
      return new UiPresentationListBinding((LinearLayout) rootView, binding_in);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
