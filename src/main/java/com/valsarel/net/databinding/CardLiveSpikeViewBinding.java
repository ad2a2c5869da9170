/*
 * Binds the card_live_spike_view layout, whose root is a RelativeLayout, to eleven typed fields,
 * one of them the app's own CountdownTimeView widget. The inflate overloads create the tree and
 * delegate to bind. bind resolves each ID under the root and calls the private constructor only
 * when all eleven were found. The binding is a fixed set of references that is never re-queried,
 * so if views are later removed or replaced, the fields still point to the original ones.
 */
package com.valsarel.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valsarel.net.R;
import com.valsarel.net.view.CountdownTimeView;

public final class CardLiveSpikeViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CountdownTimeView countdownTimeView;

  @NonNull
  public final ImageView imageZ;

  @NonNull
  public final ImageView ivSpike;

  @NonNull
  public final FrameLayout rlSpike;

  @NonNull
  public final RelativeLayout rlSpikeGroup;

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
   * Takes the root plus eleven views in the order bind looked them up; as the only caller, bind
   * guarantees each is non-null.
   */
  private CardLiveSpikeViewBinding(@NonNull RelativeLayout rootView,
      @NonNull CountdownTimeView countdownTimeView, @NonNull ImageView imageZ,
      @NonNull ImageView ivSpike, @NonNull FrameLayout rlSpike,
      @NonNull RelativeLayout rlSpikeGroup, @NonNull TextView tvSpikeBtn,
      @NonNull TextView tvSpikeDiscount, @NonNull TextView tvSpikeMall,
      @NonNull TextView tvSpikePrice, @NonNull TextView tvSpikeStatus,
      @NonNull TextView tvSpikeTitle) {
    this.rootView = rootView;
    this.countdownTimeView = countdownTimeView;
    this.imageZ = imageZ;
    this.ivSpike = ivSpike;
    this.rlSpike = rlSpike;
    this.rlSpikeGroup = rlSpikeGroup;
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
  public static CardLiveSpikeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the view is created detached and without a
    // parent for its layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardLiveSpikeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching, when asked for, happens through addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.card_live_spike_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardLiveSpikeViewBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    // findViewById searches the root itself and all its descendants, so nesting depth does not
    // matter; if an ID appears more than once, one match is returned and the others are
    // unreachable through this binding.
    missingId: {
      missingId = "countdownTimeView";
      // The lookup's type is inferred from the variable, so a view with this ID that is not a
      // CountdownTimeView throws ClassCastException here rather than breaking out.
      CountdownTimeView countdownTimeView = rootView.findViewById(R.id.countdown_time_view);
      if (countdownTimeView == null) {
        break missingId;
      }

      missingId = "imageZ";
      ImageView imageZ = rootView.findViewById(R.id.image_z);
      if (imageZ == null) {
        break missingId;
      }

      missingId = "ivSpike";
      ImageView ivSpike = rootView.findViewById(R.id.iv_spike);
      if (ivSpike == null) {
        break missingId;
      }

      missingId = "rlSpike";
      FrameLayout rlSpike = rootView.findViewById(R.id.rl_spike);
      if (rlSpike == null) {
        break missingId;
      }

      missingId = "rlSpikeGroup";
      RelativeLayout rlSpikeGroup = rootView.findViewById(R.id.rl_spike_group);
      if (rlSpikeGroup == null) {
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

      // The root is cast to RelativeLayout; a root of any other type throws ClassCastException at
      // this point.
      return new CardLiveSpikeViewBinding((RelativeLayout) rootView, countdownTimeView, imageZ,
          ivSpike, rlSpike, rlSpikeGroup, tvSpikeBtn, tvSpikeDiscount, tvSpikeMall, tvSpikePrice,
          tvSpikeStatus, tvSpikeTitle);
    }
    // The message names the field, e.g. "tvSpikeStatus", so the layout must be searched for the
    // matching snake-case ID, tv_spike_status.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
