/*
 * Wraps the item_rv_push_sucess_title layout, whose LinearLayout root holds one TextView,
 * textNewTrial. inflate builds the tree from the layout resource and passes it to bind, which
 * finds the text view by id and builds the object, or throws naming textNewTrial if it is absent.
 */
package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsarel.net.R;

public final class ItemRvPushSucessTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textNewTrial;

  private ItemRvPushSucessTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textNewTrial) {
    this.rootView = rootView;
    this.textNewTrial = textNewTrial;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvPushSucessTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvPushSucessTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout params here; addView below attaches it,
    // and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_rv_push_sucess_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvPushSucessTitleBinding bind(@NonNull View rootView) {
    // Each view's name is noted before its lookup so a missing one can be reported.
    String missingId;
    // A null lookup breaks to the throw; otherwise the return runs.
    missingId: {
      missingId = "textNewTrial";
      TextView textNewTrial = rootView.findViewById(R.id.text_new_trial);
      if (textNewTrial == null) {
        break missingId;
      }

      // The cast requires the passed view to be a LinearLayout.
      return new ItemRvPushSucessTitleBinding((LinearLayout) rootView, textNewTrial);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
