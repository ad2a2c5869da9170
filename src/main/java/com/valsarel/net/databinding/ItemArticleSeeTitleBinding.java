/*
 * Binds the item_article_see_title layout, a LinearLayout root holding one TextView, readSee. The
 * inflate overloads inflate the layout and hand its root to bind. bind finds readSee by id or
 * throws a NullPointerException naming it.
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

public final class ItemArticleSeeTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView readSee;

  private ItemArticleSeeTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView readSee) {
    this.rootView = rootView;
    this.readSee = readSee;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleSeeTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleSeeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null because addView is called on it. Passing
    // attachToRoot false keeps root as the layout's own root.
    View root = inflater.inflate(R.layout.item_article_see_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleSeeTitleBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so the error names the first missing view.
    String missingId;
    missingId: {
      missingId = "readSee";
      TextView readSee = rootView.findViewById(R.id.read_see);
      if (readSee == null) {
        break missingId;
      }

      // There is only one lookup, so the only missing-view message possible here names readSee.
      return new ItemArticleSeeTitleBinding((LinearLayout) rootView, readSee);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
