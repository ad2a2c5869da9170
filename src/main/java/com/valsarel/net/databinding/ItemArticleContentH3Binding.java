/*
 * Inflates the item_article_content_h3 layout and keeps its two required child views, a TextView
 * and a plain View. inflate passes the new tree to bind, which looks up both ids and builds the
 * binding. If either is absent, bind throws, naming the missing field.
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

public final class ItemArticleContentH3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textItem;

  /**
   * Typed only as View, so TextView methods are unavailable on it without a cast.
   */
  @NonNull
  public final View tvNum;

  private ItemArticleContentH3Binding(@NonNull LinearLayout rootView, @NonNull TextView textItem,
      @NonNull View tvNum) {
    this.rootView = rootView;
    this.textItem = textItem;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleContentH3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleContentH3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root. A parent, if given, is used
    // only for layout params.
    View root = inflater.inflate(R.layout.item_article_content_h3, parent, false);
    // A null parent with attachToParent true makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleContentH3Binding bind(@NonNull View rootView) {
    // Name of the first required view that is missing, used in the exception message
    String missingId;
    // If text_item is missing, the break leaves "textItem" in missingId. If only tv_num is
    // missing, it leaves "tvNum".
    missingId: {
      missingId = "textItem";
      TextView textItem = rootView.findViewById(R.id.text_item);
      if (textItem == null) {
        break missingId;
      }

      missingId = "tvNum";
      View tvNum = rootView.findViewById(R.id.tv_num);
      if (tvNum == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, or it throws a ClassCastException.
      return new ItemArticleContentH3Binding((LinearLayout) rootView, textItem, tvNum);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
