/*
 * Binds the item_order_success layout's image view and seven text views to typed fields. inflate
 * creates the layout and hands its root to bind, which looks each view up by id in declared order.
 * bind throws a NullPointerException naming the first field whose view is absent. Only when all
 * eight resolve does the private constructor run, so every field of an instance is non-null.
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

public final class ItemOrderSuccessBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Found by id i_iv_img; each field name is the camel-case form of its id, so iTv01 comes from
   * i_tv_01.
   */
  public final ImageView iIvImg;

  public final TextView iTv;

  public final TextView iTv01;

  public final TextView iTv02;

  public final TextView iTvPayPrice;

  public final TextView iTvPayStatus;

  public final TextView iTvSendTime;

  public final TextView iTvToDetail;

  private ItemOrderSuccessBinding(LinearLayout rootView, ImageView iIvImg,
      TextView iTv, TextView iTv01, TextView iTv02,
      TextView iTvPayPrice, TextView iTvPayStatus, TextView iTvSendTime,
      TextView iTvToDetail) {
    this.rootView = rootView;
    this.iIvImg = iIvImg;
    this.iTv = iTv;
    this.iTv01 = iTv01;
    this.iTv02 = iTv02;
    this.iTvPayPrice = iTvPayPrice;
    this.iTvPayStatus = iTvPayStatus;
    this.iTvSendTime = iTvSendTime;
    this.iTvToDetail = iTvToDetail;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent, so no parent layout params are applied to the root.
   */
  public static ItemOrderSuccessBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemOrderSuccessBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Parent feeds LayoutParams only; attaching happens below and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_order_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemOrderSuccessBinding bind(View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      // Each name is set before its lookup so a break reports the right field; with iTv02 and
      // iTvSendTime both absent, the message names iTv02.
      missingId = "iIvImg";
      ImageView iIvImg = rootView.findViewById(R.id.i_iv_img);
      if (iIvImg == null) {
        break missingId;
      }

      missingId = "iTv";
      TextView iTv = rootView.findViewById(R.id.i_tv);
      if (iTv == null) {
        break missingId;
      }

      missingId = "iTv01";
      TextView iTv01 = rootView.findViewById(R.id.i_tv_01);
      if (iTv01 == null) {
        break missingId;
      }

      missingId = "iTv02";
      TextView iTv02 = rootView.findViewById(R.id.i_tv_02);
      if (iTv02 == null) {
        break missingId;
      }

      missingId = "iTvPayPrice";
      TextView iTvPayPrice = rootView.findViewById(R.id.i_tv_pay_price);
      if (iTvPayPrice == null) {
        break missingId;
      }

      missingId = "iTvPayStatus";
      TextView iTvPayStatus = rootView.findViewById(R.id.i_tv_pay_status);
      if (iTvPayStatus == null) {
        break missingId;
      }

      missingId = "iTvSendTime";
      TextView iTvSendTime = rootView.findViewById(R.id.i_tv_send_time);
      if (iTvSendTime == null) {
        break missingId;
      }

      missingId = "iTvToDetail";
      TextView iTvToDetail = rootView.findViewById(R.id.i_tv_to_detail);
      if (iTvToDetail == null) {
        break missingId;
      }

      return new ItemOrderSuccessBinding((LinearLayout) rootView, iIvImg, iTv, iTv01, iTv02,
          iTvPayPrice, iTvPayStatus, iTvSendTime, iTvToDetail);
    }
    // The message carries the field name, e.g. "Missing required view with ID: iTvPayPrice" when
    // R.id.i_tv_pay_price is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
