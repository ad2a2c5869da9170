/*
 * Inflates item_list_feedback, whose root must be a LinearLayout, and binds six descendants: a
 * LinearLayout under ll_pic, a RecyclerView under rv, and four TextViews. bind looks them up in
 * field order and throws naming the first one absent, so a returned binding always holds all six.
 * Nothing here fills the views; callers write to the fields after obtaining the binding.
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
import androidx.recyclerview.widget.RecyclerView;

import com.valsarel.net.R;

public final class ItemListFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like the other fields, this is final and set once in the constructor, so a binding keeps
   * pointing at the same views for as long as it is used.
   */
  @NonNull
  public final LinearLayout llPic;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvAddTime;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvMoreContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, and reached only from bind with six non-null views.
   */
  private ItemListFeedbackBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llPic,
      @NonNull RecyclerView rv, @NonNull TextView tvAddTime, @NonNull TextView tvContent,
      @NonNull TextView tvMoreContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llPic = llPic;
    this.rv = rv;
    this.tvAddTime = tvAddTime;
    this.tvContent = tvContent;
    this.tvMoreContent = tvMoreContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes the root's layout params only; the root is added to parent by the explicit
    // addView, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_list_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListFeedbackBinding bind(@NonNull View rootView) {
    // missingId holds the field name of the view currently being looked up.
    String missingId;
    missingId: {
      missingId = "llPic";
      LinearLayout llPic = rootView.findViewById(R.id.ll_pic);
      if (llPic == null) {
        break missingId;
      }

      missingId = "rv";
      RecyclerView rv = rootView.findViewById(R.id.rv);
      if (rv == null) {
        break missingId;
      }

      missingId = "tvAddTime";
      TextView tvAddTime = rootView.findViewById(R.id.tv_add_time);
      if (tvAddTime == null) {
        break missingId;
      }

      missingId = "tvContent";
      TextView tvContent = rootView.findViewById(R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      missingId = "tvMoreContent";
      TextView tvMoreContent = rootView.findViewById(R.id.tv_more_content);
      if (tvMoreContent == null) {
        break missingId;
      }

      missingId = "tvTitle";
      // tv_title is looked up last, so its absence is reported only when the other five ids all
      // exist.
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemListFeedbackBinding((LinearLayout) rootView, llPic, rv, tvAddTime, tvContent,
          tvMoreContent, tvTitle);
    }
    // For a layout missing both tv_content and tv_title, the message ends in "tvContent", because
    // the lookups stop at the first failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
