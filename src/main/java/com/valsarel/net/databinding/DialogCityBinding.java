/*
 * Binds the city dialog layout: seven TextViews, an ImageView and a ViewPager under a LinearLayout
 * root are resolved once into final fields. inflate creates the tree and passes it to bind, which
 * looks each child up in field declaration order and throws on the first absent one, so a built
 * binding always holds non-null views.
 */
package com.valsarel.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.valsarel.net.R;

public final class DialogCityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  /**
   * Typed as ImageView despite its prefix; the layout element with this id must be an ImageView,
   * or bind fails with ClassCastException.
   */
  @NonNull
  public final ImageView tvBack;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvIndex1;

  @NonNull
  public final TextView tvIndex2;

  @NonNull
  public final TextView tvResideCity;

  @NonNull
  public final TextView tvResideProvince;

  @NonNull
  public final TextView tvSelect;

  /**
   * The element with id vp must be an AndroidX ViewPager or a subclass, because the assignment in
   * bind casts to that type.
   */
  @NonNull
  public final ViewPager vp;

  private DialogCityBinding(@NonNull LinearLayout rootView, @NonNull TextView textView,
      @NonNull ImageView tvBack, @NonNull TextView tvIndex, @NonNull TextView tvIndex1,
      @NonNull TextView tvIndex2, @NonNull TextView tvResideCity,
      @NonNull TextView tvResideProvince, @NonNull TextView tvSelect, @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.textView = textView;
    this.tvBack = tvBack;
    this.tvIndex = tvIndex;
    this.tvIndex1 = tvIndex1;
    this.tvIndex2 = tvIndex2;
    this.tvResideCity = tvResideCity;
    this.tvResideProvince = tvResideProvince;
    this.tvSelect = tvSelect;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the inflated layout root even when parent is
    // given; passing true would return parent instead.
    View root = inflater.inflate(R.layout.dialog_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCityBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing, reported in the exception.
    String missingId;
    // missingId is overwritten before every lookup, so at the throw it holds the field name of the
    // lookup that failed. If only tvIndex1 is missing, the first three lookups pass and the
    // message ends in tvIndex1.
    missingId: {
      missingId = "textView";
      TextView textView = rootView.findViewById(R.id.textView);
      if (textView == null) {
        break missingId;
      }

      missingId = "tvBack";
      ImageView tvBack = rootView.findViewById(R.id.tv_back);
      if (tvBack == null) {
        break missingId;
      }

      missingId = "tvIndex";
      TextView tvIndex = rootView.findViewById(R.id.tv_index);
      if (tvIndex == null) {
        break missingId;
      }

      missingId = "tvIndex1";
      TextView tvIndex1 = rootView.findViewById(R.id.tv_index_1);
      if (tvIndex1 == null) {
        break missingId;
      }

      missingId = "tvIndex2";
      TextView tvIndex2 = rootView.findViewById(R.id.tv_index_2);
      if (tvIndex2 == null) {
        break missingId;
      }

      missingId = "tvResideCity";
      TextView tvResideCity = rootView.findViewById(R.id.tv_reside_city);
      if (tvResideCity == null) {
        break missingId;
      }

      missingId = "tvResideProvince";
      TextView tvResideProvince = rootView.findViewById(R.id.tv_reside_province);
      if (tvResideProvince == null) {
        break missingId;
      }

      missingId = "tvSelect";
      TextView tvSelect = rootView.findViewById(R.id.tv_select);
      if (tvSelect == null) {
        break missingId;
      }

      missingId = "vp";
      ViewPager vp = rootView.findViewById(R.id.vp);
      if (vp == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast requires the layout's root to be a
      // LinearLayout.
      return new DialogCityBinding((LinearLayout) rootView, textView, tvBack, tvIndex, tvIndex1,
          tvIndex2, tvResideCity, tvResideProvince, tvSelect, vp);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
