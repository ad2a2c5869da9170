/*
 * Wraps the item_rv_select layout, whose RelativeLayout root holds a plain View, rvLine, and a
 * TextView, rvTv. inflate creates the tree from the layout resource and passes it to bind, which
 * looks up both children by id in order and builds the object only if both exist, else throws
 * naming the first missing one.
 */
package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsarel.net.R;

public final class ItemRvSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View rvLine;

  @NonNull
  public final TextView rvTv;

  private ItemRvSelectBinding(@NonNull RelativeLayout rootView, @NonNull View rvLine,
      @NonNull TextView rvTv) {
    this.rootView = rootView;
    this.rvLine = rvLine;
    this.rvTv = rvTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at inflation time; addView attaches the root
    // afterward and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_rv_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvSelectBinding bind(@NonNull View rootView) {
    // Each view's name is noted before its lookup so a missing one can be reported.
    String missingId;
    // If rvLine is missing, rvTv is not searched and the message names rvLine.
    missingId: {
      missingId = "rvLine";
      View rvLine = rootView.findViewById(R.id.rv_line);
      if (rvLine == null) {
        break missingId;
      }

      missingId = "rvTv";
      TextView rvTv = rootView.findViewById(R.id.rv_tv);
      if (rvTv == null) {
        break missingId;
      }

      // Unlike most of these bindings, the root here must be a RelativeLayout, or this cast
      // throws.
      return new ItemRvSelectBinding((RelativeLayout) rootView, rvLine, rvTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
