/*
 * Binds UserInfoActivity's seven annotated views (view pager, tab layout, profile image, two text
 * views, sex icon and app bar) after the base class binds its own, and nulls the same fields on
 * unbind. findRequiredView makes every id mandatory: a layout that lacks one fails during bind and
 * names the field, instead of leaving a null that onCreate would then dereference. castView
 * converts each found view to the declared type of its target field.
 */
package com.valsarel.net.activity.user;

import com.google.android.material.appbar.AppBarLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valsarel.net.R;
import com.valsarel.net.activity.BaseActionBarActivity$$ViewBinder;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> extends BaseActionBarActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The base bindings run first, so inherited views are set before these.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tabs, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.profile_image, "field 'profileImage'");
    target.profileImage = finder.castView(view, R.id.profile_image, "field 'profileImage'");
    view = finder.findRequiredView(source, R.id.username, "field 'usernameTv'");
    target.usernameTv = finder.castView(view, R.id.username, "field 'usernameTv'");
    view = finder.findRequiredView(source, R.id.user_info, "field 'userInfoTv'");
    target.userInfoTv = finder.castView(view, R.id.user_info, "field 'userInfoTv'");
    view = finder.findRequiredView(source, R.id.sex, "field 'sex'");
    target.sex = finder.castView(view, R.id.sex, "field 'sex'");
    view = finder.findRequiredView(source, R.id.appbar, "field 'mAppBarLayout'");
    target.mAppBarLayout = finder.castView(view, R.id.appbar, "field 'mAppBarLayout'");
  }

  @Override public void unbind(T target) {
    // The superclass unbind runs first, and then the seven fields are cleared so the activity
    // keeps no view references after unbind.
    super.unbind(target);

    target.mViewPager = null;
    target.mTabLayout = null;
    target.profileImage = null;
    target.usernameTv = null;
    target.userInfoTv = null;
    target.sex = null;
    target.mAppBarLayout = null;
  }
}
