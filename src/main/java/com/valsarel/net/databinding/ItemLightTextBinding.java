/*
 * Inflates item_light_text, whose root must be a LinearLayout, and binds an EditText under
 * et_light_content and a TextView under tv_title. bind checks the EditText first and throws with
 * the field name of whichever lookup fails first.
 */
package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsarel.net.R;

public final class ItemLightTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The result of findViewById is cast to EditText when assigned. A view of another class under
   * et_light_content therefore throws ClassCastException instead of the missing-view
   * NullPointerException.
   */
  @NonNull
  public final EditText etLightContent;

  @NonNull
  public final TextView tvTitle;

  private ItemLightTextBinding(@NonNull LinearLayout rootView, @NonNull EditText etLightContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etLightContent = etLightContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLightTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLightTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; the view is attached by the addView below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_light_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLightTextBinding bind(@NonNull View rootView) {
    // missingId holds the field name of the view currently being looked up.
    String missingId;
    missingId: {
      missingId = "etLightContent";
      EditText etLightContent = rootView.findViewById(R.id.et_light_content);
      if (etLightContent == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // Built only after both lookups succeed. The binding keeps no text of its own, so reading
      // etLightContent always reaches the live view.
      return new ItemLightTextBinding((LinearLayout) rootView, etLightContent, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
