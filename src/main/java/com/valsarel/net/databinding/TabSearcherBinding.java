/*
 * Binds the tab_searcher layout, whose root is a LinearLayout. The layout holds close and back
 * icons, a keyword EditText, two nested LinearLayout groups and a cancel text. inflate creates the
 * tree and passes the root to bind. bind looks up each of the six children by ID, in order, before
 * building the binding. Callers read the public fields directly, for instance keywordEdit for the
 * entered text, instead of searching the tree themselves.
 */
package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsarel.net.R;

public final class TabSearcherBinding implements ViewBinding {
  /**
   * Unlike the tab bar bindings, this root is a LinearLayout, and getRoot returns it with that
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final EditText keywordEdit;

  @NonNull
  public final LinearLayout llEditGroup;

  @NonNull
  public final LinearLayout toolbarContent;

  @NonNull
  public final TextView tvCancel;

  private TabSearcherBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull ImageView ivLeft, @NonNull EditText keywordEdit, @NonNull LinearLayout llEditGroup,
      @NonNull LinearLayout toolbarContent, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.close = close;
    this.ivLeft = ivLeft;
    this.keywordEdit = keywordEdit;
    this.llEditGroup = llEditGroup;
    this.toolbarContent = toolbarContent;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabSearcherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabSearcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root is returned for bind. When attachToParent is true
    // the view is added to the parent afterwards, which must then be non-null.
    View root = inflater.inflate(R.layout.tab_searcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabSearcherBinding bind(@NonNull View rootView) {
    String missingId;
    // Each lookup first stores its field name, so breaking out leaves the first absent view's name
    // for the message. A layout without ll_edit_group passes close, ivLeft and keywordEdit, then
    // reports "llEditGroup".
    missingId: {
      missingId = "close";
      ImageView close = (ImageView) rootView.findViewById(R.id.close);
      if (close == null) {
        break missingId;
      }

      missingId = "ivLeft";
      ImageView ivLeft = (ImageView) rootView.findViewById(R.id.iv_left);
      if (ivLeft == null) {
        break missingId;
      }

      missingId = "keywordEdit";
      // The view under keyword_edit must be an EditText or one of its subclasses; any other class
      // makes this cast throw ClassCastException.
      EditText keywordEdit = (EditText) rootView.findViewById(R.id.keyword_edit);
      if (keywordEdit == null) {
        break missingId;
      }

      missingId = "llEditGroup";
      LinearLayout llEditGroup = (LinearLayout) rootView.findViewById(R.id.ll_edit_group);
      if (llEditGroup == null) {
        break missingId;
      }

      missingId = "toolbarContent";
      LinearLayout toolbarContent = (LinearLayout) rootView.findViewById(R.id.toolbar_content);
      if (toolbarContent == null) {
        break missingId;
      }

      missingId = "tvCancel";
      TextView tvCancel = (TextView) rootView.findViewById(R.id.tv_cancel);
      if (tvCancel == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a root of another class throws
      // ClassCastException even when all six children were found.
      return new TabSearcherBinding((LinearLayout) rootView, close, ivLeft, keywordEdit, llEditGroup,
          toolbarContent, tvCancel);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
