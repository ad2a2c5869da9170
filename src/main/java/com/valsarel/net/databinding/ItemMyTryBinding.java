/*
 * Binds the item_my_try layout, whose root is a FrameLayout, to twelve typed child views. An
 * inflate overload creates the view tree and passes its root to bind; bind looks up each child in
 * a fixed order and calls the private constructor only if all are found. A missing child ends the
 * process with a NullPointerException naming that field, so callers either get a fully populated
 * binding or none.
 */
package com.valsarel.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valsarel.net.R;

/**
 * 一个绑定文件
 */
public final class ItemMyTryBinding implements ViewBinding {
  /**
   * Root view as given to bind; getRoot returns it typed as FrameLayout so callers need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fl;

  @NonNull
  public final ImageView imageZ;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvBtn1Title;

  @NonNull
  public final TextView tvBtn2Title;

  @NonNull
  public final TextView tvLine1Title;

  @NonNull
  public final TextView tvLine2Title;

  @NonNull
  public final TextView tvPayTitle;

  @NonNull
  public final TextView tvStatusTitle;

  @NonNull
  public final TextView tvStatusUntil;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBottom;

  /**
   * Reachable only from bind, which passes views it has already checked, so every stored field is
   * non-null for the life of the instance.
   */
  private ItemMyTryBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout fl,
      @NonNull ImageView imageZ, @NonNull ImageView ivCover, @NonNull TextView tvBtn1Title,
      @NonNull TextView tvBtn2Title, @NonNull TextView tvLine1Title, @NonNull TextView tvLine2Title,
      @NonNull TextView tvPayTitle, @NonNull TextView tvStatusTitle, @NonNull TextView tvStatusUntil,
      @NonNull TextView tvTitle, @NonNull View vBottom) {
    this.rootView = rootView;
    this.fl = fl;
    this.imageZ = imageZ;
    this.ivCover = ivCover;
    this.tvBtn1Title = tvBtn1Title;
    this.tvBtn2Title = tvBtn2Title;
    this.tvLine1Title = tvLine1Title;
    this.tvLine2Title = tvLine2Title;
    this.tvPayTitle = tvPayTitle;
    this.tvStatusTitle = tvStatusTitle;
    this.tvStatusUntil = tvStatusUntil;
    this.tvTitle = tvTitle;
    this.vBottom = vBottom;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyTryBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root's size attributes are not resolved against
    // any container at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyTryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params, with attachToRoot false so the returned view is
    // the layout root; with attachToParent true the parent must be non-null for the addView call
    // below.
    View root = inflater.inflate(R.layout.item_my_try, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyTryBinding bind(@NonNull View rootView) {
    // Name of the field whose view was not found, used in the exception message
    String missingId;
    // missingId is assigned before each lookup, so when a lookup returns null the break carries
    // out the right name. For example, if R.id.tv_status_until is absent, the nine earlier lookups
    // succeed and the exception names "tvStatusUntil".
    missingId: {
      missingId = "fl";
      FrameLayout fl = (FrameLayout) rootView.findViewById(R.id.fl);
      if (fl == null) {
        break missingId;
      }

      missingId = "imageZ";
      ImageView imageZ = (ImageView) rootView.findViewById(R.id.image_z);
      if (imageZ == null) {
        break missingId;
      }

      missingId = "ivCover";
      ImageView ivCover = (ImageView) rootView.findViewById(R.id.iv_cover);
      if (ivCover == null) {
        break missingId;
      }

      missingId = "tvBtn1Title";
      TextView tvBtn1Title = (TextView) rootView.findViewById(R.id.tv_btn1_title);
      if (tvBtn1Title == null) {
        break missingId;
      }

      missingId = "tvBtn2Title";
      TextView tvBtn2Title = (TextView) rootView.findViewById(R.id.tv_btn2_title);
      if (tvBtn2Title == null) {
        break missingId;
      }

      missingId = "tvLine1Title";
      TextView tvLine1Title = (TextView) rootView.findViewById(R.id.tv_line1_title);
      if (tvLine1Title == null) {
        break missingId;
      }

      missingId = "tvLine2Title";
      TextView tvLine2Title = (TextView) rootView.findViewById(R.id.tv_line2_title);
      if (tvLine2Title == null) {
        break missingId;
      }

      missingId = "tvPayTitle";
      TextView tvPayTitle = (TextView) rootView.findViewById(R.id.tv_pay_title);
      if (tvPayTitle == null) {
        break missingId;
      }

      missingId = "tvStatusTitle";
      TextView tvStatusTitle = (TextView) rootView.findViewById(R.id.tv_status_title);
      if (tvStatusTitle == null) {
        break missingId;
      }

      missingId = "tvStatusUntil";
      TextView tvStatusUntil = (TextView) rootView.findViewById(R.id.tv_status_until);
      if (tvStatusUntil == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      missingId = "vBottom";
      // Unlike the other lookups there is no cast, so any view class under this id is accepted;
      // only its presence is checked.
      View vBottom = rootView.findViewById(R.id.v_bottom);
      if (vBottom == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after all twelve children are found; a
      // different root type throws ClassCastException at this point.
      return new ItemMyTryBinding((FrameLayout) rootView, fl, imageZ, ivCover, tvBtn1Title,
          tvBtn2Title, tvLine1Title, tvLine2Title, tvPayTitle, tvStatusTitle, tvStatusUntil, tvTitle,
          vBottom);
    }
    // Only a break reaches this line, so missingId always names the first missing view and any
    // views after it in the sequence were not looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
