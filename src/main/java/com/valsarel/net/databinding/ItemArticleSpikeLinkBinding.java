/*
 * Binds the item_article_spike_link layout, a RelativeLayout root with ten child views including a
 * CountdownTimeView, into final fields. The inflate overloads inflate the layout and pass its root
 * to bind. bind looks up each child by id in field order and builds the binding through the
 * private constructor only when all ten are found; otherwise it throws, naming the first one
 * missing. The fields are final and set once, so a binding keeps pointing at the views it was
 * built from.
 */
package com.valsarel.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valsarel.net.R;
import com.valsarel.net.view.CountdownTimeView;

public final class ItemArticleSpikeLinkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as CountdownTimeView, so the view under countdown_time_view in the layout must be that
   * class or a subclass for bind to succeed.
   */
  @NonNull
  public final CountdownTimeView countdownTimeView;

  @NonNull
  public final ImageView ivSpike;

  @NonNull
  public final RelativeLayout rlSpikeGroup;

  @NonNull
  public final RelativeLayout rlSpikeImage;

  @NonNull
  public final TextView tvSpikeBtn;

  @NonNull
  public final TextView tvSpikeDiscount;

  @NonNull
  public final TextView tvSpikeMall;

  @NonNull
  public final TextView tvSpikePrice;

  @NonNull
  public final TextView tvSpikeStatus;

  @NonNull
  public final TextView tvSpikeTitle;

  /**
   * Private; only bind calls it, after every lookup succeeded, so no argument is null.
   */
  private ItemArticleSpikeLinkBinding(@NonNull RelativeLayout rootView,
      @NonNull CountdownTimeView countdownTimeView, @NonNull ImageView ivSpike,
      @NonNull RelativeLayout rlSpikeGroup, @NonNull RelativeLayout rlSpikeImage,
      @NonNull TextView tvSpikeBtn, @NonNull TextView tvSpikeDiscount,
      @NonNull TextView tvSpikeMall, @NonNull TextView tvSpikePrice, @NonNull TextView tvSpikeStatus,
      @NonNull TextView tvSpikeTitle) {
    this.rootView = rootView;
    this.countdownTimeView = countdownTimeView;
    this.ivSpike = ivSpike;
    this.rlSpikeGroup = rlSpikeGroup;
    this.rlSpikeImage = rlSpikeImage;
    this.tvSpikeBtn = tvSpikeBtn;
    this.tvSpikeDiscount = tvSpikeDiscount;
    this.tvSpikeMall = tvSpikeMall;
    this.tvSpikePrice = tvSpikePrice;
    this.tvSpikeStatus = tvSpikeStatus;
    this.tvSpikeTitle = tvSpikeTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleSpikeLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleSpikeLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the layout's own root. Attaching happens below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_article_spike_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleSpikeLinkBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so the error names the first missing view.
    String missingId;
    // Breaking out of this block jumps to the throw; only a complete set of lookups reaches the
    // return inside it.
    missingId: {
      missingId = "countdownTimeView";
      // The found view is cast to CountdownTimeView at assignment, so a view of another class with
      // this id throws ClassCastException instead of the missing-view error.
      CountdownTimeView countdownTimeView = rootView.findViewById(R.id.countdown_time_view);
      if (countdownTimeView == null) {
        break missingId;
      }

      missingId = "ivSpike";
      ImageView ivSpike = rootView.findViewById(R.id.iv_spike);
      if (ivSpike == null) {
        break missingId;
      }

      missingId = "rlSpikeGroup";
      RelativeLayout rlSpikeGroup = rootView.findViewById(R.id.rl_spike_group);
      if (rlSpikeGroup == null) {
        break missingId;
      }

      missingId = "rlSpikeImage";
      RelativeLayout rlSpikeImage = rootView.findViewById(R.id.rl_spike_image);
      if (rlSpikeImage == null) {
        break missingId;
      }

      missingId = "tvSpikeBtn";
      TextView tvSpikeBtn = rootView.findViewById(R.id.tv_spike_btn);
      if (tvSpikeBtn == null) {
        break missingId;
      }

      missingId = "tvSpikeDiscount";
      TextView tvSpikeDiscount = rootView.findViewById(R.id.tv_spike_discount);
      if (tvSpikeDiscount == null) {
        break missingId;
      }

      missingId = "tvSpikeMall";
      TextView tvSpikeMall = rootView.findViewById(R.id.tv_spike_mall);
      if (tvSpikeMall == null) {
        break missingId;
      }

      missingId = "tvSpikePrice";
      TextView tvSpikePrice = rootView.findViewById(R.id.tv_spike_price);
      if (tvSpikePrice == null) {
        break missingId;
      }

      missingId = "tvSpikeStatus";
      TextView tvSpikeStatus = rootView.findViewById(R.id.tv_spike_status);
      if (tvSpikeStatus == null) {
        break missingId;
      }

      missingId = "tvSpikeTitle";
      TextView tvSpikeTitle = rootView.findViewById(R.id.tv_spike_title);
      if (tvSpikeTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout last, so a root of another type fails only after all
      // children were found.
      return new ItemArticleSpikeLinkBinding((RelativeLayout) rootView, countdownTimeView, ivSpike,
          rlSpikeGroup, rlSpikeImage, tvSpikeBtn, tvSpikeDiscount, tvSpikeMall, tvSpikePrice,
          tvSpikeStatus, tvSpikeTitle);
    }
    // Example: if only tvSpikeTitle were absent, the nine earlier lookups would succeed and the
    // message would read "Missing required view with ID: tvSpikeTitle".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
