/*
 * Binds the card_spike_view layout, a RelativeLayout root with twelve required children, among
 * them a CountdownTimeView and two nested RelativeLayouts. Construction always goes through bind,
 * which resolves the IDs one by one under the root and throws at the first one that is absent. The
 * inflate methods create the tree and forward it. Every field is public, final and non-null, so
 * callers can use them without checks, and getRoot returns the root they all sit under.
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

public final class CardSpikeViewBinding implements ViewBinding {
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
   * Thirteen arguments in the order bind resolved them. A new view in the layout needs a field, a
   * parameter here, an assignment and a lookup step in bind. The position of that lookup step
   * decides which name is reported when several views are absent.
   */
  private CardSpikeViewBinding(@NonNull RelativeLayout rootView,
      @NonNull CountdownTimeView countdownTimeView, @NonNull ImageView imageZ,
      @NonNull ImageView ivSpike, @NonNull FrameLayout rlSpike,
      @NonNull RelativeLayout rlSpikeGroup, @NonNull RelativeLayout rlSpikeImage,
      @NonNull TextView tvSpikeBtn, @NonNull TextView tvSpikeDiscount,
      @NonNull TextView tvSpikeMall, @NonNull TextView tvSpikePrice,
      @NonNull TextView tvSpikeStatus, @NonNull TextView tvSpikeTitle) {
    this.rootView = rootView;
    this.countdownTimeView = countdownTimeView;
    this.imageZ = imageZ;
    this.ivSpike = ivSpike;
    this.rlSpike = rlSpike;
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
  public static CardSpikeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardSpikeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies the root's LayoutParams; attaching is left to the next line
    // so the returned view is the card's own root.
    View root = inflater.inflate(R.layout.card_spike_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardSpikeViewBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    // Lookups stop at the first null, so with rl_spike_image and tv_spike_title both absent the
    // message names only "rlSpikeImage" and tv_spike_title is never searched for.
    missingId: {
      missingId = "countdownTimeView";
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

      missingId = "rlSpikeImage";
      // A view found under this ID but of a different class throws ClassCastException on
      // assignment instead of taking the break path.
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

      // The root cast to RelativeLayout is checked only here, after all twelve lookups, so a wrong
      // root type still costs the full search before it throws ClassCastException.
      return new CardSpikeViewBinding((RelativeLayout) rootView, countdownTimeView, imageZ,
          ivSpike, rlSpike, rlSpikeGroup, rlSpikeImage, tvSpikeBtn, tvSpikeDiscount, tvSpikeMall,
          tvSpikePrice, tvSpikeStatus, tvSpikeTitle);
    }
    // Only a break reaches here, and missingId then holds the field name set just before the
    // failing lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
