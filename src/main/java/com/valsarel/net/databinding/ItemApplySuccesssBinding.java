/*
 * Binds the item_apply_successs layout's Button and time text view to final fields, alongside its
 * LinearLayout root. bind is the only path to an instance and reports the first absent view by
 * field name; inflate creates the tree and hands it to bind.
 */
package com.valsarel.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valsarel.net.R;

public final class ItemApplySuccesssBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btToMyTryList;

  @NonNull
  public final TextView tvTime;

  private ItemApplySuccesssBinding(@NonNull LinearLayout rootView,
      @NonNull Button btToMyTryList, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btToMyTryList = btToMyTryList;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemApplySuccesssBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached binding; the caller decides where its root is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemApplySuccesssBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView below, because the inflater is never
    // asked to attach.
    View root = inflater.inflate(R.layout.item_apply_successs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemApplySuccesssBinding bind(@NonNull View rootView) {
    // missingId holds the field name of the view being looked up, reported if it is absent.
    String missingId;
    missingId: {
      missingId = "btToMyTryList";
      // A bt_to_my_try_list view that is not a Button throws ClassCastException here instead of
      // reaching the null check.
      Button btToMyTryList = rootView.findViewById(R.id.bt_to_my_try_list);
      if (btToMyTryList == null) {
        break missingId;
      }

      missingId = "tvTime";
      TextView tvTime = rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a LinearLayout.
      return new ItemApplySuccesssBinding((LinearLayout) rootView, btToMyTryList, tvTime);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
