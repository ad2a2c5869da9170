/*
 * Gives typed, final references to the LinearLayout root of the ui_edit_report layout, five
 * TextView children and one XEditText. bind looks each child up by ID, tvAddImg first and xet
 * last, and throws a NullPointerException naming the first one not found; both inflate overloads
 * end in bind.
 */
package com.valsarel.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valsarel.net.R;
import com.valsarel.net.view.XEditText;

public final class UiEditReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAddImg;

  @NonNull
  public final TextView tvBold;

  @NonNull
  public final TextView tvColor;

  @NonNull
  public final TextView tvItalic;

  @NonNull
  public final TextView tvSend;

  /**
   * Typed as the app's XEditText, so the view under R.id.xet must be that class or a subclass, or
   * bind throws ClassCastException on the lookup.
   */
  @NonNull
  public final XEditText xet;

  private UiEditReportBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAddImg,
      @NonNull TextView tvBold, @NonNull TextView tvColor, @NonNull TextView tvItalic,
      @NonNull TextView tvSend, @NonNull XEditText xet) {
    this.rootView = rootView;
    this.tvAddImg = tvAddImg;
    this.tvBold = tvBold;
    this.tvColor = tvColor;
    this.tvItalic = tvItalic;
    this.tvSend = tvSend;
    this.xet = xet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiEditReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiEditReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true the addView below attaches it, and parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.ui_edit_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiEditReportBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported by name.
    String missingId;
    // Lookup order fixes the reported name: with tv_bold and tv_send both absent, the break
    // happens at tvBold and tv_send is never checked.
    missingId: {
      missingId = "tvAddImg";
      TextView tvAddImg = rootView.findViewById(R.id.tv_add_img);
      if (tvAddImg == null) {
        break missingId;
      }

      missingId = "tvBold";
      TextView tvBold = rootView.findViewById(R.id.tv_bold);
      if (tvBold == null) {
        break missingId;
      }

      missingId = "tvColor";
      TextView tvColor = rootView.findViewById(R.id.tv_color);
      if (tvColor == null) {
        break missingId;
      }

      missingId = "tvItalic";
      TextView tvItalic = rootView.findViewById(R.id.tv_italic);
      if (tvItalic == null) {
        break missingId;
      }

      missingId = "tvSend";
      TextView tvSend = rootView.findViewById(R.id.tv_send);
      if (tvSend == null) {
        break missingId;
      }

      missingId = "xet";
      XEditText xet = rootView.findViewById(R.id.xet);
      if (xet == null) {
        break missingId;
      }

      // Casting the root to LinearLayout happens last, after all six children were found.
      return new UiEditReportBinding((LinearLayout) rootView, tvAddImg, tvBold, tvColor, tvItalic,
          tvSend, xet);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
