/*
 * Binds the ui_person layout, a LinearLayout root that holds an AppBarLayout, a CircleImageView, a
 * SmartTabLayout, a ViewPager, and several text views and containers. inflate builds the tree, and
 * bind checks 12 required children in a fixed order. On success, the private constructor stores
 * them in final fields that callers read directly. The first child that cannot be found ends
 * binding with a NullPointerException naming that field.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.valsarel.net.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class UiPersonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final LinearLayout llArea;

  /**
   * Comes from the CircleImageView library, so bind succeeds only if the view at profile_image is
   * that class or a subclass.
   */
  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final LinearLayout rlScroll;

  @NonNull
  public final SmartTabLayout tabs;

  @NonNull
  public final TextView textUserInfo;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvBlogNum;

  @NonNull
  public final TextView tvBlogPraiseNum;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView userInfo;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Only bind calls this, and only with values it has already checked for null.
   */
  private UiPersonBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull LinearLayout llArea, @NonNull CircleImageView profileImage,
      @NonNull LinearLayout rlScroll, @NonNull SmartTabLayout tabs, @NonNull TextView textUserInfo,
      @NonNull TextView tvArea, @NonNull TextView tvBlogNum, @NonNull TextView tvBlogPraiseNum,
      @NonNull TextView tvUsername, @NonNull TextView userInfo, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.llArea = llArea;
    this.profileImage = profileImage;
    this.rlScroll = rlScroll;
    this.tabs = tabs;
    this.textUserInfo = textUserInfo;
    this.tvArea = tvArea;
    this.tvBlogNum = tvBlogNum;
    this.tvBlogPraiseNum = tvBlogPraiseNum;
    this.tvUsername = tvUsername;
    this.userInfo = userInfo;
    this.viewpager = viewpager;
  }

  /**
   * Gives back the LinearLayout root that bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout_* attributes are not applied and the view stays
   * detached until the caller adds it.
   */
  @NonNull
  public static UiPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches, so the call returns the layout's own root. The optional addView
   * afterwards needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static UiPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If the layout contains more than one view with the same ID, findViewById returns the first one
   * it reaches, and only that one is bound. For example, with both tabs and viewpager absent, the
   * lookups stop at tabs, the fifth check, and the message names tabs.
   */
  @NonNull
  public static UiPersonBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its field name.
    int id;
    String missingName;
    // A failed lookup breaks to the throw after this block. Success leaves through the return at
    // its end.
    missingId: {
      id = R.id.appbar;
      missingName = "appbar";
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.ll_area;
      missingName = "llArea";
      LinearLayout llArea = rootView.findViewById(id);
      if (llArea == null) {
        break missingId;
      }

      id = R.id.profile_image;
      missingName = "profileImage";
      CircleImageView profileImage = rootView.findViewById(id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.rl_scroll;
      missingName = "rlScroll";
      LinearLayout rlScroll = rootView.findViewById(id);
      if (rlScroll == null) {
        break missingId;
      }

      id = R.id.tabs;
      missingName = "tabs";
      // The tab strip and the pager are found separately. Nothing in bind connects the tabs to the
      // pager, so that wiring has to happen in the caller.
      SmartTabLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.text_user_info;
      missingName = "textUserInfo";
      TextView textUserInfo = rootView.findViewById(id);
      if (textUserInfo == null) {
        break missingId;
      }

      id = R.id.tv_area;
      missingName = "tvArea";
      TextView tvArea = rootView.findViewById(id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_blog_num;
      missingName = "tvBlogNum";
      TextView tvBlogNum = rootView.findViewById(id);
      if (tvBlogNum == null) {
        break missingId;
      }

      id = R.id.tv_blog_praise_num;
      missingName = "tvBlogPraiseNum";
      TextView tvBlogPraiseNum = rootView.findViewById(id);
      if (tvBlogPraiseNum == null) {
        break missingId;
      }

      id = R.id.tv_username;
      missingName = "tvUsername";
      TextView tvUsername = rootView.findViewById(id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.user_info;
      missingName = "userInfo";
      TextView userInfo = rootView.findViewById(id);
      if (userInfo == null) {
        break missingId;
      }

      id = R.id.viewpager;
      missingName = "viewpager";
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only when all 12 children were found. The root must be a LinearLayout for this
      // cast to succeed.
      return new UiPersonBinding((LinearLayout) rootView, appbar, llArea, profileImage, rlScroll,
          tabs, textUserInfo, tvArea, tvBlogNum, tvBlogPraiseNum, tvUsername, userInfo, viewpager);
    }
    // Reports the field name recorded just before the failed lookup, such as "Missing required
    // view with ID: tvUsername".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
