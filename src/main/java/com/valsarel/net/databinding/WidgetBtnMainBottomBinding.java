/*
 * Binds the widget_btn_main_bottom layout, pairing an ImageView with a TextView under a
 * LinearLayout root. A caller either inflates through one of the two inflate overloads, which end
 * in bind, or passes an existing root straight to bind; both require that each child ID resolve.
 */
package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valsarel.net.R;

public final class WidgetBtnMainBottomBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView btnBottomIcon;

  public final TextView btnBottomText;

  private WidgetBtnMainBottomBinding(LinearLayout rootView, ImageView btnBottomIcon,
      TextView btnBottomText) {
    this.rootView = rootView;
    this.btnBottomIcon = btnBottomIcon;
    this.btnBottomText = btnBottomText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static WidgetBtnMainBottomBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Calling addView here rather than letting the inflater attach keeps the return value the
   * widget's own root, so the binding never wraps the parent.
   */
  public static WidgetBtnMainBottomBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_btn_main_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WidgetBtnMainBottomBinding bind(View rootView) {
    String missingId;
    missingId: {
      // The icon is checked before the text, so a layout missing both reports btnBottomIcon.
      missingId = "btnBottomIcon";
      ImageView btnBottomIcon = rootView.findViewById(R.id.btn_bottom_icon);
      if (btnBottomIcon == null) {
        break missingId;
      }
      missingId = "btnBottomText";
      TextView btnBottomText = rootView.findViewById(R.id.btn_bottom_text);
      if (btnBottomText == null) {
        break missingId;
      }

      return new WidgetBtnMainBottomBinding((LinearLayout) rootView, btnBottomIcon, btnBottomText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
