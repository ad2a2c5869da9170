/*
 * Gives typed, final references to the root and seventeen child views of the ui_details layout, so
 * callers reach them without their own lookups. Both inflate overloads end in bind, and bind can
 * also be called on a root inflated elsewhere. bind looks the children up by resource ID in a
 * fixed order and builds an instance only when every lookup succeeds. Otherwise it throws a
 * NullPointerException naming the first view not found. The references are set once and are not
 * refreshed if views are later replaced.
 */
package com.valsarel.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.valsarel.net.R;

public final class UiDetailsBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot; bind casts the view it receives to
   * RelativeLayout, so a root of any other class fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView buyIcon;

  @NonNull
  public final RelativeLayout commentGroup;

  @NonNull
  public final ImageView commentIcon;

  @NonNull
  public final LinearLayout danmuGroup;

  @NonNull
  public final ImageView editCommentButton;

  @NonNull
  public final ImageView ivBottomCollect;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout menu;

  @NonNull
  public final LinearLayout menuGroup;

  @NonNull
  public final ImageView praise;

  @NonNull
  public final TextView praiseNumber;

  @NonNull
  public final LinearLayout productGroup;

  @NonNull
  public final TextView productNumber;

  @NonNull
  public final TextView replyNumber;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ViewPager vp;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already passed
   * its null check.
   */
  private UiDetailsBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull ImageView buyIcon, @NonNull RelativeLayout commentGroup,
      @NonNull ImageView commentIcon, @NonNull LinearLayout danmuGroup,
      @NonNull ImageView editCommentButton, @NonNull ImageView ivBottomCollect,
      @NonNull LinearLayout ll, @NonNull LinearLayout menu, @NonNull LinearLayout menuGroup,
      @NonNull ImageView praise, @NonNull TextView praiseNumber,
      @NonNull LinearLayout productGroup, @NonNull TextView productNumber,
      @NonNull TextView replyNumber, @NonNull RelativeLayout rootLayout, @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.buyIcon = buyIcon;
    this.commentGroup = commentGroup;
    this.commentIcon = commentIcon;
    this.danmuGroup = danmuGroup;
    this.editCommentButton = editCommentButton;
    this.ivBottomCollect = ivBottomCollect;
    this.ll = ll;
    this.menu = menu;
    this.menuGroup = menuGroup;
    this.praise = praise;
    this.praiseNumber = praiseNumber;
    this.productGroup = productGroup;
    this.productNumber = productNumber;
    this.replyNumber = replyNumber;
    this.rootLayout = rootLayout;
    this.vp = vp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent is passed only so LayoutInflater can build
    // layout params for the root from it, and attaching is done by hand below. With attachToParent
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.ui_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the addView above, so if a view is missing the exception is thrown while the
    // root stays attached to parent.
    return bind(root);
  }

  @NonNull
  public static UiDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported by name.
    String missingId;
    // A break from this block skips the constructor and falls to the throw, with missingId still
    // holding the name set just before the failing lookup; reaching the return means all lookups
    // found a view.
    missingId: {
      missingId = "appbar";
      // findViewById checks rootView itself and its descendants. Its generic result is cast to
      // AppBarLayout on assignment, so a view with this ID but another class throws
      // ClassCastException instead of breaking out.
      AppBarLayout appbar = rootView.findViewById(R.id.appbar);
      if (appbar == null) {
        break missingId;
      }

      missingId = "buyIcon";
      ImageView buyIcon = rootView.findViewById(R.id.buy_icon);
      if (buyIcon == null) {
        break missingId;
      }

      missingId = "commentGroup";
      RelativeLayout commentGroup = rootView.findViewById(R.id.comment_group);
      if (commentGroup == null) {
        break missingId;
      }

      missingId = "commentIcon";
      ImageView commentIcon = rootView.findViewById(R.id.comment_icon);
      if (commentIcon == null) {
        break missingId;
      }

      missingId = "danmuGroup";
      LinearLayout danmuGroup = rootView.findViewById(R.id.danmu_group);
      if (danmuGroup == null) {
        break missingId;
      }

      missingId = "editCommentButton";
      ImageView editCommentButton = rootView.findViewById(R.id.edit_comment_button);
      if (editCommentButton == null) {
        break missingId;
      }

      missingId = "ivBottomCollect";
      ImageView ivBottomCollect = rootView.findViewById(R.id.iv_bottom_collect);
      if (ivBottomCollect == null) {
        break missingId;
      }

      missingId = "ll";
      LinearLayout ll = rootView.findViewById(R.id.ll);
      if (ll == null) {
        break missingId;
      }

      missingId = "menu";
      LinearLayout menu = rootView.findViewById(R.id.menu);
      if (menu == null) {
        break missingId;
      }

      missingId = "menuGroup";
      LinearLayout menuGroup = rootView.findViewById(R.id.menu_group);
      if (menuGroup == null) {
        break missingId;
      }

      missingId = "praise";
      ImageView praise = rootView.findViewById(R.id.praise);
      if (praise == null) {
        break missingId;
      }

      missingId = "praiseNumber";
      TextView praiseNumber = rootView.findViewById(R.id.praise_number);
      if (praiseNumber == null) {
        break missingId;
      }

      missingId = "productGroup";
      LinearLayout productGroup = rootView.findViewById(R.id.product_group);
      if (productGroup == null) {
        break missingId;
      }

      missingId = "productNumber";
      TextView productNumber = rootView.findViewById(R.id.product_number);
      if (productNumber == null) {
        break missingId;
      }

      missingId = "replyNumber";
      TextView replyNumber = rootView.findViewById(R.id.reply_number);
      if (replyNumber == null) {
        break missingId;
      }

      missingId = "rootLayout";
      RelativeLayout rootLayout = rootView.findViewById(R.id.root_layout);
      if (rootLayout == null) {
        break missingId;
      }

      missingId = "vp";
      ViewPager vp = rootView.findViewById(R.id.vp);
      if (vp == null) {
        break missingId;
      }

      return new UiDetailsBinding((RelativeLayout) rootView, appbar, buyIcon, commentGroup,
          commentIcon, danmuGroup, editCommentButton, ivBottomCollect, ll, menu, menuGroup, praise,
          praiseNumber, productGroup, productNumber, replyNumber, rootLayout, vp);
    }
    // The reported name is the field name, not the resource ID. If both buy_icon and vp are
    // absent, lookups stop at buy_icon and the message ends in buyIcon.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
