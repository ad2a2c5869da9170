/*
 * Binds the item_try_user_face layout: a root LinearLayout holding a RecyclerView and a TextView.
 * inflate builds the tree and passes its root to bind. bind looks up both children in order and
 * either returns an immutable instance or throws, naming the first missing view.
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
import androidx.recyclerview.widget.RecyclerView;

import com.valsarel.net.R;

public final class ItemTryUserFaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView iRv;

  @NonNull
  public final TextView iTv;

  private ItemTryUserFaceBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView iRv,
      @NonNull TextView iTv) {
    this.rootView = rootView;
    this.iRv = iRv;
    this.iTv = iTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTryUserFaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the root is neither given container LayoutParams nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTryUserFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so parent only shapes LayoutParams. The manual addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_try_user_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTryUserFaceBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    // missingId is set before each lookup. For example, if R.id.i_rv is absent, the break happens
    // at the first step and the message ends in iRv, without R.id.i_tv being searched.
    missingId: {
      missingId = "iRv";
      RecyclerView iRv = rootView.findViewById(R.id.i_rv);
      if (iRv == null) {
        break missingId;
      }

      missingId = "iTv";
      TextView iTv = rootView.findViewById(R.id.i_tv);
      if (iTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemTryUserFaceBinding((LinearLayout) rootView, iRv, iTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
