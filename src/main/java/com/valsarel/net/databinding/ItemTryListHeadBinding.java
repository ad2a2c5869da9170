/*
 * Binds the item_try_list_head layout to three TextViews under a root LinearLayout. inflate
 * creates the tree and delegates to bind. bind looks up each ID in order and either returns an
 * immutable instance or throws, naming the first absent view.
 */
package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsarel.net.R;

public final class ItemTryListHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvItemContent;

  @NonNull
  public final TextView tvItemKnow;

  @NonNull
  public final TextView tvItemTitle;

  private ItemTryListHeadBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvItemContent, @NonNull TextView tvItemKnow,
      @NonNull TextView tvItemTitle) {
    this.rootView = rootView;
    this.tvItemContent = tvItemContent;
    this.tvItemKnow = tvItemKnow;
    this.tvItemTitle = tvItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTryListHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created without container LayoutParams and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTryListHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; parent only shapes the LayoutParams. If attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_try_list_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTryListHeadBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    // missingId is set before each lookup, so a failure names its field. For example, a tree
    // without R.id.tv_item_know breaks with missingId set to tvItemKnow, and tv_item_title is
    // never searched.
    missingId: {
      missingId = "tvItemContent";
      TextView tvItemContent = rootView.findViewById(R.id.tv_item_content);
      if (tvItemContent == null) {
        break missingId;
      }

      missingId = "tvItemKnow";
      TextView tvItemKnow = rootView.findViewById(R.id.tv_item_know);
      if (tvItemKnow == null) {
        break missingId;
      }

      missingId = "tvItemTitle";
      TextView tvItemTitle = rootView.findViewById(R.id.tv_item_title);
      if (tvItemTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemTryListHeadBinding((LinearLayout) rootView, tvItemContent, tvItemKnow,
          tvItemTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
