/*
 * Wraps one inflated item_home_rv_trial_rv layout together with eighteen of its descendant views,
 * each found by id and held in a final field, so callers never repeat findViewById. The root must
 * be a LinearLayout. Both inflate overloads end in bind. bind looks up every view in a fixed order
 * and either builds the binding or throws, naming the first view it could not find. Only bind
 * calls the constructor, so every field of a returned binding is non-null.
 */
package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsarel.net.R;

public final class ItemHomeRvTrialRvBinding implements ViewBinding {
  /**
   * The layout's top view, reached only through getRoot and typed as LinearLayout because bind
   * casts the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is set once by the constructor and never reassigned, and refers to the
   * descendant found under the matching id in bind, e.g. content is the view with R.id.content.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView imageTrial;

  @NonNull
  public final ImageView imageZ;

  @NonNull
  public final TextView itemType;

  @NonNull
  public final TextView line;

  @NonNull
  public final LinearLayout llImgInfo;

  @NonNull
  public final TextView textDiscount;

  @NonNull
  public final TextView textLast;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final TextView textTrialTitle;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvDayTitle;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvImgTitle;

  @NonNull
  public final TextView tvMinute;

  @NonNull
  public final TextView tvSpike;

  @NonNull
  public final View vPadding;

  @NonNull
  public final View vPaddingRight;

  /**
   * Private, so that bind, which has already checked every view, is the only way to create an
   * instance.
   */
  private ItemHomeRvTrialRvBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
      @NonNull ImageView imageTrial, @NonNull ImageView imageZ, @NonNull TextView itemType,
      @NonNull TextView line, @NonNull LinearLayout llImgInfo, @NonNull TextView textDiscount,
      @NonNull TextView textLast, @NonNull TextView textPrice, @NonNull TextView textTrialTitle,
      @NonNull TextView tvDay, @NonNull TextView tvDayTitle, @NonNull TextView tvHour,
      @NonNull TextView tvImgTitle, @NonNull TextView tvMinute, @NonNull TextView tvSpike,
      @NonNull View vPadding, @NonNull View vPaddingRight) {
    this.rootView = rootView;
    this.content = content;
    this.imageTrial = imageTrial;
    this.imageZ = imageZ;
    this.itemType = itemType;
    this.line = line;
    this.llImgInfo = llImgInfo;
    this.textDiscount = textDiscount;
    this.textLast = textLast;
    this.textPrice = textPrice;
    this.textTrialTitle = textTrialTitle;
    this.tvDay = tvDay;
    this.tvDayTitle = tvDayTitle;
    this.tvHour = tvHour;
    this.tvImgTitle = tvImgTitle;
    this.tvMinute = tvMinute;
    this.tvSpike = tvSpike;
    this.vPadding = vPadding;
    this.vPaddingRight = vPaddingRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the root gets no layout params from a parent
   * until something adds it to one.
   */
  @NonNull
  public static ItemHomeRvTrialRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeRvTrialRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets LayoutInflater build layout params suited
    // to that parent, while leaving the view detached so the container can add it itself.
    View root = inflater.inflate(R.layout.item_home_rv_trial_rv, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly; the view is added before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a view inflated elsewhere. The root must be a LinearLayout, otherwise the cast at
   * the end throws ClassCastException after all the lookups have passed.
   */
  @NonNull
  public static ItemHomeRvTrialRvBinding bind(@NonNull View rootView) {
    // missingId holds the field name of the view currently being looked up.
    String missingId;
    // A failed lookup breaks out of this labelled block, which skips the return and reaches the
    // throw with missingId still naming the view that failed.
    missingId: {
      missingId = "content";
      // findViewById searches rootView and all its descendants, so a view nested at any depth
      // under the root is found.
      LinearLayout content = rootView.findViewById(R.id.content);
      if (content == null) {
        break missingId;
      }

      missingId = "imageTrial";
      ImageView imageTrial = rootView.findViewById(R.id.image_trial);
      if (imageTrial == null) {
        break missingId;
      }

      missingId = "imageZ";
      ImageView imageZ = rootView.findViewById(R.id.image_z);
      if (imageZ == null) {
        break missingId;
      }

      missingId = "itemType";
      TextView itemType = rootView.findViewById(R.id.item_type);
      if (itemType == null) {
        break missingId;
      }

      missingId = "line";
      TextView line = rootView.findViewById(R.id.line);
      if (line == null) {
        break missingId;
      }

      missingId = "llImgInfo";
      LinearLayout llImgInfo = rootView.findViewById(R.id.ll_img_info);
      if (llImgInfo == null) {
        break missingId;
      }

      missingId = "textDiscount";
      TextView textDiscount = rootView.findViewById(R.id.text_discount);
      if (textDiscount == null) {
        break missingId;
      }

      missingId = "textLast";
      TextView textLast = rootView.findViewById(R.id.text_last);
      if (textLast == null) {
        break missingId;
      }

      missingId = "textPrice";
      TextView textPrice = rootView.findViewById(R.id.text_price);
      if (textPrice == null) {
        break missingId;
      }

      missingId = "textTrialTitle";
      TextView textTrialTitle = rootView.findViewById(R.id.text_trial_title);
      if (textTrialTitle == null) {
        break missingId;
      }

      missingId = "tvDay";
      TextView tvDay = rootView.findViewById(R.id.tv_day);
      if (tvDay == null) {
        break missingId;
      }

      missingId = "tvDayTitle";
      TextView tvDayTitle = rootView.findViewById(R.id.tv_day_title);
      if (tvDayTitle == null) {
        break missingId;
      }

      missingId = "tvHour";
      TextView tvHour = rootView.findViewById(R.id.tv_hour);
      if (tvHour == null) {
        break missingId;
      }

      missingId = "tvImgTitle";
      TextView tvImgTitle = rootView.findViewById(R.id.tv_img_title);
      if (tvImgTitle == null) {
        break missingId;
      }

      missingId = "tvMinute";
      TextView tvMinute = rootView.findViewById(R.id.tv_minute);
      if (tvMinute == null) {
        break missingId;
      }

      missingId = "tvSpike";
      TextView tvSpike = rootView.findViewById(R.id.tv_spike);
      if (tvSpike == null) {
        break missingId;
      }

      missingId = "vPadding";
      View vPadding = rootView.findViewById(R.id.v_padding);
      if (vPadding == null) {
        break missingId;
      }

      missingId = "vPaddingRight";
      View vPaddingRight = rootView.findViewById(R.id.v_padding_right);
      if (vPaddingRight == null) {
        break missingId;
      }

      return new ItemHomeRvTrialRvBinding((LinearLayout) rootView, content, imageTrial, imageZ,
          itemType, line, llImgInfo, textDiscount, textLast, textPrice, textTrialTitle, tvDay,
          tvDayTitle, tvHour, tvImgTitle, tvMinute, tvSpike, vPadding, vPaddingRight);
    }
    // Only the first absent view is reported. If content and image_trial exist but image_z does
    // not, the message ends in "imageZ" and the later ids are never checked. The message uses the
    // field name, not the resource id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
