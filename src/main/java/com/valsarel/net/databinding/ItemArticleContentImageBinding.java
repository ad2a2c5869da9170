/*
 * Inflates the item_article_content_image layout and keeps its four required child views: three
 * ImageViews and a plain View. inflate hands the new tree to bind. bind looks up each id in order
 * and constructs the binding only if all four exist. Otherwise it throws with the first missing
 * field's name.
 */
package com.valsarel.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valsarel.net.R;

public final class ItemArticleContentImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView gifItem;

  @NonNull
  public final ImageView gifLogo;

  @NonNull
  public final ImageView imageItem;

  /**
   * Typed only as View, so only View methods such as visibility and layout params are available on
   * it without a cast.
   */
  @NonNull
  public final View v;

  private ItemArticleContentImageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView gifItem, @NonNull ImageView gifLogo, @NonNull ImageView imageItem,
      @NonNull View v) {
    this.rootView = rootView;
    this.gifItem = gifItem;
    this.gifLogo = gifLogo;
    this.imageItem = imageItem;
    this.v = v;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleContentImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleContentImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned. The optional parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.item_article_content_image, parent, false);
    // attachToParent true with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleContentImageBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing, used in the exception message
    String missingId;
    // The lookups run in field order, and the first null breaks out. For example, with gif_item
    // and gif_logo present but image_item missing, the exception message ends with "imageItem".
    missingId: {
      missingId = "gifItem";
      ImageView gifItem = rootView.findViewById(R.id.gif_item);
      if (gifItem == null) {
        break missingId;
      }

      missingId = "gifLogo";
      ImageView gifLogo = rootView.findViewById(R.id.gif_logo);
      if (gifLogo == null) {
        break missingId;
      }

      missingId = "imageItem";
      ImageView imageItem = rootView.findViewById(R.id.image_item);
      if (imageItem == null) {
        break missingId;
      }

      missingId = "v";
      View v = rootView.findViewById(R.id.v);
      if (v == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is not a LinearLayout.
      return new ItemArticleContentImageBinding((LinearLayout) rootView, gifItem, gifLogo,
          imageItem, v);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
