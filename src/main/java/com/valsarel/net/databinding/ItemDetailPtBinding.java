/*
 * Binds the item_detail_pt layout, whose required children are one RecyclerView and two TextViews,
 * to final fields beside its LinearLayout top view. Both inflate methods end in bind, which throws
 * a NullPointerException naming the first absent child.
 */
package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valsarel.net.R;

public final class ItemDetailPtBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Only the view is captured; no adapter or layout manager is set here, so the caller must supply
   * them.
   */
  public final RecyclerView iRv;

  public final TextView iTv;

  public final TextView iTv01;

  private ItemDetailPtBinding(LinearLayout rootView, RecyclerView iRv, TextView iTv,
      TextView iTv01) {
    this.rootView = rootView;
    this.iRv = iRv;
    this.iTv = iTv;
    this.iTv01 = iTv01;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemDetailPtBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemDetailPtBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that the returned view is the new top view; the optional addView
    // below is the only attach.
    View root = inflater.inflate(R.layout.item_detail_pt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemDetailPtBinding bind(View rootView) {
    // Leaves the block with the name of the first view that is not found.
    int id;
    String missingView;
    missingId: {
      id = R.id.i_rv;
      missingView = "iRv";
      RecyclerView iRv = rootView.findViewById(id);
      if (iRv == null) {
        break missingId;
      }

      id = R.id.i_tv;
      missingView = "iTv";
      TextView iTv = rootView.findViewById(id);
      if (iTv == null) {
        break missingId;
      }

      id = R.id.i_tv_01;
      missingView = "iTv01";
      TextView iTv01 = rootView.findViewById(id);
      if (iTv01 == null) {
        break missingId;
      }

      // Example: with i_rv and i_tv present but i_tv_01 missing, the break skips this line and the
      // message ends with iTv01.
      return new ItemDetailPtBinding((LinearLayout) rootView, iRv, iTv, iTv01);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
