/*
 * Binds R.layout.item_push_successs, whose only required child is the TextView iTvMsg. inflate
 * creates the tree, optionally attaches it, and passes it to bind, which looks up that view and
 * wraps it together with the LinearLayout root.
 */
package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valsarel.net.R;

public final class ItemPushSuccesssBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView iTvMsg;

  private ItemPushSuccesssBinding(LinearLayout rootView, TextView iTvMsg) {
    this.rootView = rootView;
    this.iTvMsg = iTvMsg;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemPushSuccesssBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent needs a non-null parent, since addView is called on it
   * directly. The returned binding always wraps the new item's root, never the parent.
   */
  public static ItemPushSuccesssBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_push_successs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPushSuccesssBinding bind(View rootView) {
    // Every view is required; the binding name of the first missing one is reported.
    String missingId;
    missingView: {
      missingId = "iTvMsg";
      TextView iTvMsg = rootView.findViewById(R.id.i_tv_msg);
      if (iTvMsg == null) {
        break missingView;
      }

      return new ItemPushSuccesssBinding((LinearLayout) rootView, iTvMsg);
    }
    // Thrown when iTvMsg is absent, with missingId naming it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
