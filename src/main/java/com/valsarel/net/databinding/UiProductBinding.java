/*
 * Binds the ui_product layout, whose root is a RelativeLayout. That is why both getRoot and the
 * final cast in bind use RelativeLayout. inflate builds the tree, and bind checks 16 children in a
 * fixed order: five image views, three text views, three LinearLayouts, two RelativeLayouts, two
 * plain Views and a ViewPager. On success it stores them in final fields. The first absent child
 * ends binding with a NullPointerException that names its field.
 */
package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.valsarel.net.R;

public final class UiProductBinding implements ViewBinding {
  /**
   * Declared as RelativeLayout, so callers get the root's real type from getRoot without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView buyIcon;

  @NonNull
  public final ImageView collect;

  @NonNull
  public final RelativeLayout commentGroup;

  @NonNull
  public final ImageView commentIcon;

  @NonNull
  public final ImageView editCommentButton;

  @NonNull
  public final LinearLayout menu;

  @NonNull
  public final LinearLayout menuGroup;

  @NonNull
  public final View menuLine;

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
  public final RelativeLayout rlMenu;

  @NonNull
  public final View vLine;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Called only from bind, after all 16 children have been found non-null.
   */
  private UiProductBinding(@NonNull RelativeLayout rootView, @NonNull ImageView buyIcon,
      @NonNull ImageView collect, @NonNull RelativeLayout commentGroup,
      @NonNull ImageView commentIcon, @NonNull ImageView editCommentButton,
      @NonNull LinearLayout menu, @NonNull LinearLayout menuGroup, @NonNull View menuLine,
      @NonNull ImageView praise, @NonNull TextView praiseNumber,
      @NonNull LinearLayout productGroup, @NonNull TextView productNumber,
      @NonNull TextView replyNumber, @NonNull RelativeLayout rlMenu, @NonNull View vLine,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.buyIcon = buyIcon;
    this.collect = collect;
    this.commentGroup = commentGroup;
    this.commentIcon = commentIcon;
    this.editCommentButton = editCommentButton;
    this.menu = menu;
    this.menuGroup = menuGroup;
    this.menuLine = menuLine;
    this.praise = praise;
    this.praiseNumber = praiseNumber;
    this.productGroup = productGroup;
    this.productNumber = productNumber;
    this.replyNumber = replyNumber;
    this.rlMenu = rlMenu;
    this.vLine = vLine;
    this.viewpager = viewpager;
  }

  /**
   * The return type narrows ViewBinding's View to RelativeLayout. The value is the root that bind
   * received.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes are not converted into
   * LayoutParams, and the view is left detached.
   */
  @NonNull
  public static UiProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only to build LayoutParams during inflation. Attaching, if requested,
   * happens afterwards through addView, which fails when parent is null.
   */
  @NonNull
  public static UiProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each check records the ID and field name before its lookup, so a break reports exactly the
   * lookup that failed. For example, with comment_icon and v_line both absent, the lookups stop at
   * the fourth check and the message names commentIcon. If an ID occurs more than once in the
   * tree, only the first match findViewById reaches is bound.
   */
  @NonNull
  public static UiProductBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its field name.
    int id;
    String missingName;
    // Any break lands on the throw below. Returning from inside the block is the only other way
    // out.
    missingId: {
      id = R.id.buy_icon;
      missingName = "buyIcon";
      // The result is cast to ImageView, so a view with this ID but another class throws
      // ClassCastException instead of being treated as missing.
      ImageView buyIcon = rootView.findViewById(id);
      if (buyIcon == null) {
        break missingId;
      }

      id = R.id.collect;
      missingName = "collect";
      ImageView collect = rootView.findViewById(id);
      if (collect == null) {
        break missingId;
      }

      id = R.id.comment_group;
      missingName = "commentGroup";
      RelativeLayout commentGroup = rootView.findViewById(id);
      if (commentGroup == null) {
        break missingId;
      }

      id = R.id.comment_icon;
      missingName = "commentIcon";
      ImageView commentIcon = rootView.findViewById(id);
      if (commentIcon == null) {
        break missingId;
      }

      id = R.id.edit_comment_button;
      missingName = "editCommentButton";
      ImageView editCommentButton = rootView.findViewById(id);
      if (editCommentButton == null) {
        break missingId;
      }

      id = R.id.menu;
      missingName = "menu";
      LinearLayout menu = rootView.findViewById(id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.menu_group;
      missingName = "menuGroup";
      LinearLayout menuGroup = rootView.findViewById(id);
      if (menuGroup == null) {
        break missingId;
      }

      // Declared as plain View, so any view class at menu_line passes this check. The same applies
      // to v_line further down.
      id = R.id.menu_line;
      missingName = "menuLine";
      View menuLine = rootView.findViewById(id);
      if (menuLine == null) {
        break missingId;
      }

      id = R.id.praise;
      missingName = "praise";
      ImageView praise = rootView.findViewById(id);
      if (praise == null) {
        break missingId;
      }

      id = R.id.praise_number;
      missingName = "praiseNumber";
      TextView praiseNumber = rootView.findViewById(id);
      if (praiseNumber == null) {
        break missingId;
      }

      id = R.id.product_group;
      missingName = "productGroup";
      LinearLayout productGroup = rootView.findViewById(id);
      if (productGroup == null) {
        break missingId;
      }

      id = R.id.product_number;
      missingName = "productNumber";
      TextView productNumber = rootView.findViewById(id);
      if (productNumber == null) {
        break missingId;
      }

      id = R.id.reply_number;
      missingName = "replyNumber";
      TextView replyNumber = rootView.findViewById(id);
      if (replyNumber == null) {
        break missingId;
      }

      id = R.id.rl_menu;
      missingName = "rlMenu";
      // The view at rl_menu must be a RelativeLayout, while menu and menu_group above must be
      // LinearLayouts. A mismatch at any of these IDs fails its cast.
      RelativeLayout rlMenu = rootView.findViewById(id);
      if (rlMenu == null) {
        break missingId;
      }

      id = R.id.v_line;
      missingName = "vLine";
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.viewpager;
      missingName = "viewpager";
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only when all 16 children were found. The cast requires the layout's root element
      // to be a RelativeLayout.
      return new UiProductBinding((RelativeLayout) rootView, buyIcon, collect, commentGroup,
          commentIcon, editCommentButton, menu, menuGroup, menuLine, praise, praiseNumber,
          productGroup, productNumber, replyNumber, rlMenu, vLine, viewpager);
    }
    // The message names the field, for example "Missing required view with ID: viewpager", never
    // the numeric ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
