/*
 * Binds the try-details list row, a LinearLayout with content, tag and title TextViews, to typed
 * fields. Both inflate overloads end in bind, which looks the three views up by id. bind either
 * returns a complete binding or throws, naming the first view that is missing.
 */
package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valsarel.net.R;

public final class ItemTryDetailsListBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvTryContent;

  public final TextView tvTryTag;

  public final TextView tvTryTitle;

  private ItemTryDetailsListBinding(LinearLayout rootView, TextView tvTryContent, TextView tvTryTag,
      TextView tvTryTitle) {
    this.rootView = rootView;
    this.tvTryContent = tvTryContent;
    this.tvTryTag = tvTryTag;
    this.tvTryTitle = tvTryTitle;
  }

  /**
   * The order is content, then tag, then title. missingId is set before each lookup, so a break
   * names the view that just came back null, for example "tvTryContent" if tv_try_content is
   * absent.
   */
  public static ItemTryDetailsListBinding bind(View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.tv_try_content;
      missingId = "tvTryContent";
      TextView tvTryContent = rootView.findViewById(id);
      if (tvTryContent == null) {
        break missingId;
      }

      id = R.id.tv_try_tag;
      missingId = "tvTryTag";
      TextView tvTryTag = rootView.findViewById(id);
      if (tvTryTag == null) {
        break missingId;
      }

      id = R.id.tv_try_title;
      missingId = "tvTryTitle";
      TextView tvTryTitle = rootView.findViewById(id);
      if (tvTryTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root throws ClassCastException.
      return new ItemTryDetailsListBinding((LinearLayout) rootView, tvTryContent, tvTryTag,
          tvTryTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemTryDetailsListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The no-parent overload passes null and false here, so that path never reaches addView with a
   * null parent.
   */
  public static ItemTryDetailsListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_try_details_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
