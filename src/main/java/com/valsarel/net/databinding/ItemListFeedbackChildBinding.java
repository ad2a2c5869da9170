/*
 * Gives typed access to the root LinearLayout and three TextViews of the item_list_feedback_child
 * layout. Both inflate methods inflate that layout and pass its root to bind, which can also wrap
 * a view inflated elsewhere. bind looks up each child by ID in a fixed order and either builds the
 * binding or throws, so a returned binding holds no null view.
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

public final class ItemListFeedbackChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAddTime;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private ItemListFeedbackChildBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAddTime,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvAddTime = tvAddTime;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListFeedbackChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListFeedbackChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachment is wanted, so bind receives the layout's own root, not the
    // parent; the parent only supplies layout parameters, and attaching happens below.
    View root = inflater.inflate(R.layout.item_list_feedback_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListFeedbackChildBinding bind(@NonNull View rootView) {
    // Tracks the field name of the view being looked up, reported if it is missing.
    String missingId;
    missingView: {
      missingId = "tvAddTime";
      TextView tvAddTime = rootView.findViewById(R.id.tv_add_time);
      if (tvAddTime == null) {
        break missingView;
      }

      missingId = "tvContent";
      TextView tvContent = rootView.findViewById(R.id.tv_content);
      if (tvContent == null) {
        break missingView;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingView;
      }

      return new ItemListFeedbackChildBinding((LinearLayout) rootView, tvAddTime, tvContent,
          tvTitle);
    }
    // Reports the first lookup that failed: with tv_add_time present but tv_content absent, the
    // message ends in tvContent and tv_title is never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
