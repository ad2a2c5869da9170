/*
 * Holds the item_me_nav layout's FrameLayout root plus thirteen children: five LinearLayouts, five
 * TextViews and three plain Views. The inflate overloads inflate that layout and forward the root
 * to bind, and bind can also take a root inflated by other code. bind looks the children up in a
 * fixed sequence, stops at the first one that is missing and throws with its field name; only a
 * complete set reaches the private constructor, so every public field is non-null.
 */
package com.valsarel.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valsarel.net.R;

public final class ItemMeNavBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutMyBlog;

  @NonNull
  public final LinearLayout layoutMyCollect;

  @NonNull
  public final LinearLayout layoutMyCoupon;

  @NonNull
  public final LinearLayout layoutMyOrder;

  @NonNull
  public final LinearLayout layoutMyTrial;

  @NonNull
  public final TextView tvBlogNum;

  @NonNull
  public final TextView tvCouponNum;

  @NonNull
  public final TextView tvEventNum;

  @NonNull
  public final TextView tvOrderNum;

  @NonNull
  public final TextView tvPraiseNum;

  @NonNull
  public final View vCh;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vLine1;

  /**
   * Private so that instances only come from bind, which has already checked each argument for
   * null.
   */
  private ItemMeNavBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout layoutMyBlog,
      @NonNull LinearLayout layoutMyCollect, @NonNull LinearLayout layoutMyCoupon,
      @NonNull LinearLayout layoutMyOrder, @NonNull LinearLayout layoutMyTrial,
      @NonNull TextView tvBlogNum, @NonNull TextView tvCouponNum, @NonNull TextView tvEventNum,
      @NonNull TextView tvOrderNum, @NonNull TextView tvPraiseNum, @NonNull View vCh,
      @NonNull View vLine, @NonNull View vLine1) {
    this.rootView = rootView;
    this.layoutMyBlog = layoutMyBlog;
    this.layoutMyCollect = layoutMyCollect;
    this.layoutMyCoupon = layoutMyCoupon;
    this.layoutMyOrder = layoutMyOrder;
    this.layoutMyTrial = layoutMyTrial;
    this.tvBlogNum = tvBlogNum;
    this.tvCouponNum = tvCouponNum;
    this.tvEventNum = tvEventNum;
    this.tvOrderNum = tvOrderNum;
    this.tvPraiseNum = tvPraiseNum;
    this.vCh = vCh;
    this.vLine = vLine;
    this.vLine1 = vLine1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeNavBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, leaving the root unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout parameters here; the false argument
    // keeps the inflater from attaching it, so the returned view is the layout root bind expects.
    View root = inflater.inflate(R.layout.item_me_nav, parent, false);
    if (attachToParent) {
      // Attaching needs a non-null parent; calling with attachToParent true and a null parent
      // fails with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeNavBinding bind(@NonNull View rootView) {
    // Tracks the field name of the view being looked up, reported if it is missing.
    String missingId;
    // Breaking out of this block skips the return and falls through to the throw, carrying
    // whichever field name was stored last.
    missingView: {
      missingId = "layoutMyBlog";
      LinearLayout layoutMyBlog = rootView.findViewById(R.id.layout_my_blog);
      if (layoutMyBlog == null) {
        break missingView;
      }

      missingId = "layoutMyCollect";
      LinearLayout layoutMyCollect = rootView.findViewById(R.id.layout_my_collect);
      if (layoutMyCollect == null) {
        break missingView;
      }

      missingId = "layoutMyCoupon";
      LinearLayout layoutMyCoupon = rootView.findViewById(R.id.layout_my_coupon);
      if (layoutMyCoupon == null) {
        break missingView;
      }

      missingId = "layoutMyOrder";
      LinearLayout layoutMyOrder = rootView.findViewById(R.id.layout_my_order);
      if (layoutMyOrder == null) {
        break missingView;
      }

      missingId = "layoutMyTrial";
      LinearLayout layoutMyTrial = rootView.findViewById(R.id.layout_my_trial);
      if (layoutMyTrial == null) {
        break missingView;
      }

      missingId = "tvBlogNum";
      TextView tvBlogNum = rootView.findViewById(R.id.tv_blog_num);
      if (tvBlogNum == null) {
        break missingView;
      }

      missingId = "tvCouponNum";
      TextView tvCouponNum = rootView.findViewById(R.id.tv_coupon_num);
      if (tvCouponNum == null) {
        break missingView;
      }

      missingId = "tvEventNum";
      TextView tvEventNum = rootView.findViewById(R.id.tv_event_num);
      if (tvEventNum == null) {
        break missingView;
      }

      missingId = "tvOrderNum";
      TextView tvOrderNum = rootView.findViewById(R.id.tv_order_num);
      if (tvOrderNum == null) {
        break missingView;
      }

      missingId = "tvPraiseNum";
      TextView tvPraiseNum = rootView.findViewById(R.id.tv_praise_num);
      if (tvPraiseNum == null) {
        break missingView;
      }

      missingId = "vCh";
      View vCh = rootView.findViewById(R.id.v_ch);
      if (vCh == null) {
        break missingView;
      }

      missingId = "vLine";
      View vLine = rootView.findViewById(R.id.v_line);
      if (vLine == null) {
        break missingView;
      }

      missingId = "vLine1";
      // The field name vLine1 differs in form from the ID v_line_1, and the error message uses the
      // field name.
      View vLine1 = rootView.findViewById(R.id.v_line_1);
      if (vLine1 == null) {
        break missingView;
      }

      // Casting to FrameLayout fails with ClassCastException if the view passed to bind is not
      // this layout's FrameLayout root.
      return new ItemMeNavBinding((FrameLayout) rootView, layoutMyBlog, layoutMyCollect,
          layoutMyCoupon, layoutMyOrder, layoutMyTrial, tvBlogNum, tvCouponNum, tvEventNum,
          tvOrderNum, tvPraiseNum, vCh, vLine, vLine1);
    }
    // Example: with v_line_1 absent, the twelve earlier lookups succeed and the message reads
    // Missing required view with ID: vLine1.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
