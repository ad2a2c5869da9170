/*
 * Binds the item_banner_main_banner layout, a RelativeLayout root with ten child views, into final
 * fields. The inflate overloads inflate the layout and pass its root to bind. bind looks up each
 * child by id in field order and, once all are found, builds the binding through the private
 * constructor. A missing id ends the lookups and throws a NullPointerException naming that field.
 * getRoot returns the same root that bind received.
 */
package com.valsarel.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valsarel.net.R;

public final class ItemBannerMainBannerBinding implements ViewBinding {
  /**
   * Kept as RelativeLayout because bind casts the root to it; getRoot narrows ViewBinding's View
   * return type to match.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final ImageView imageBlack;

  @NonNull
  public final LinearLayout llLiveInfoGroup;

  @NonNull
  public final LinearLayout llTry;

  @NonNull
  public final TextView tvBInfo;

  @NonNull
  public final TextView tvBTitle;

  @NonNull
  public final TextView tvBannerTitle;

  @NonNull
  public final TextView tvLiveMember;

  @NonNull
  public final TextView tvLiveStatus;

  @NonNull
  public final View v;

  /**
   * Private, and reached only from bind once every view has been found.
   */
  private ItemBannerMainBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bannerImage, @NonNull ImageView imageBlack,
      @NonNull LinearLayout llLiveInfoGroup, @NonNull LinearLayout llTry, @NonNull TextView tvBInfo,
      @NonNull TextView tvBTitle, @NonNull TextView tvBannerTitle, @NonNull TextView tvLiveMember,
      @NonNull TextView tvLiveStatus, @NonNull View v) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.imageBlack = imageBlack;
    this.llLiveInfoGroup = llLiveInfoGroup;
    this.llTry = llTry;
    this.tvBInfo = tvBInfo;
    this.tvBTitle = tvBTitle;
    this.tvBannerTitle = tvBannerTitle;
    this.tvLiveMember = tvLiveMember;
    this.tvLiveStatus = tvLiveStatus;
    this.v = v;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerMainBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerMainBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so root is the layout's own root, not parent.
    // attachToParent true requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.item_banner_main_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerMainBannerBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so the error names the first missing view.
    String missingId;
    // Any null lookup breaks to the throw after this block; the return inside it runs only when
    // all ten views exist.
    missingId: {
      missingId = "bannerImage";
      // Each found view is cast to its declared type at assignment, so a view of another class
      // under the same id throws ClassCastException instead of the missing-view error.
      ImageView bannerImage = rootView.findViewById(R.id.banner_image);
      if (bannerImage == null) {
        break missingId;
      }

      missingId = "imageBlack";
      ImageView imageBlack = rootView.findViewById(R.id.image_black);
      if (imageBlack == null) {
        break missingId;
      }

      missingId = "llLiveInfoGroup";
      LinearLayout llLiveInfoGroup = rootView.findViewById(R.id.ll_live_info_group);
      if (llLiveInfoGroup == null) {
        break missingId;
      }

      missingId = "llTry";
      LinearLayout llTry = rootView.findViewById(R.id.ll_try);
      if (llTry == null) {
        break missingId;
      }

      // Lookups run top to bottom, so with both tvBInfo and tvLiveMember absent the message names
      // tvBInfo, and tvLiveMember is never checked.
      missingId = "tvBInfo";
      TextView tvBInfo = rootView.findViewById(R.id.tv_b_info);
      if (tvBInfo == null) {
        break missingId;
      }

      missingId = "tvBTitle";
      TextView tvBTitle = rootView.findViewById(R.id.tv_b_title);
      if (tvBTitle == null) {
        break missingId;
      }

      missingId = "tvBannerTitle";
      TextView tvBannerTitle = rootView.findViewById(R.id.tv_banner_title);
      if (tvBannerTitle == null) {
        break missingId;
      }

      missingId = "tvLiveMember";
      TextView tvLiveMember = rootView.findViewById(R.id.tv_live_member);
      if (tvLiveMember == null) {
        break missingId;
      }

      missingId = "tvLiveStatus";
      TextView tvLiveStatus = rootView.findViewById(R.id.tv_live_status);
      if (tvLiveStatus == null) {
        break missingId;
      }

      missingId = "v";
      View v = rootView.findViewById(R.id.v);
      if (v == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all the children were found.
      return new ItemBannerMainBannerBinding((RelativeLayout) rootView, bannerImage, imageBlack,
          llLiveInfoGroup, llTry, tvBInfo, tvBTitle, tvBannerTitle, tvLiveMember, tvLiveStatus, v);
    }
    // The message carries the Java field name recorded before the failing lookup, not the resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
