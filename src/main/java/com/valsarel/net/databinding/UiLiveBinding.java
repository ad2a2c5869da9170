/*
 * Gives typed access to the ui_live layout: twenty-four required child views under a LinearLayout
 * root. They include an AppBarLayout, a Toolbar, a SmartTabLayout, a ViewPager, an EditText, a
 * Button, several image, text and linear layout views, and three plain Views. inflate builds the
 * tree and passes it to bind, which finds all twenty-four children in a fixed order and throws on
 * the first one missing. Once built, the binding holds the same view objects for its lifetime, so
 * callers reuse the fields rather than searching the tree again.
 */
package com.valsarel.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.valsarel.net.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public final class UiLiveBinding implements ViewBinding {
  /**
   * Distinct from the inputRootView child field below. getRoot returns this one, the tree's top
   * LinearLayout.
   */
  private final LinearLayout rootView;

  public final AppBarLayout appbar;

  public final Button buttonSend;

  public final EditText editMsg;

  public final View editTextLine;

  public final LinearLayout headerGroup;

  public final LinearLayout inputGroup;

  public final LinearLayout inputRootView;

  public final ImageView ivLeft;

  public final ImageView liveBannerImage;

  public final LinearLayout llInputBtn;

  public final ImageView selectImage;

  public final LinearLayout selectImageGroup;

  public final ImageView shareButton;

  public final View statusBarPadding;

  public final SmartTabLayout tabs;

  public final TextView title;

  public final View titleLine;

  public final Toolbar toolbar;

  public final TextView tvChatBadge;

  public final TextView tvLiveDesc;

  public final TextView tvLiveMember;

  public final TextView tvLiveStatus;

  public final TextView tvLiveTitle;

  public final ViewPager viewpager;

  /**
   * Private. Only bind calls it, after checking each of the twenty-four views for null, so no
   * public field is ever null.
   */
  private UiLiveBinding(LinearLayout rootView, AppBarLayout appbar, Button buttonSend,
      EditText editMsg, View editTextLine, LinearLayout headerGroup, LinearLayout inputGroup,
      LinearLayout inputRootView, ImageView ivLeft, ImageView liveBannerImage,
      LinearLayout llInputBtn, ImageView selectImage, LinearLayout selectImageGroup,
      ImageView shareButton, View statusBarPadding,
      SmartTabLayout tabs, TextView title, View titleLine, Toolbar toolbar, TextView tvChatBadge,
      TextView tvLiveDesc, TextView tvLiveMember, TextView tvLiveStatus, TextView tvLiveTitle,
      ViewPager viewpager) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.buttonSend = buttonSend;
    this.editMsg = editMsg;
    this.editTextLine = editTextLine;
    this.headerGroup = headerGroup;
    this.inputGroup = inputGroup;
    this.inputRootView = inputRootView;
    this.ivLeft = ivLeft;
    this.liveBannerImage = liveBannerImage;
    this.llInputBtn = llInputBtn;
    this.selectImage = selectImage;
    this.selectImageGroup = selectImageGroup;
    this.shareButton = shareButton;
    this.statusBarPadding = statusBarPadding;
    this.tabs = tabs;
    this.title = title;
    this.titleLine = titleLine;
    this.toolbar = toolbar;
    this.tvChatBadge = tvChatBadge;
    this.tvLiveDesc = tvLiveDesc;
    this.tvLiveMember = tvLiveMember;
    this.tvLiveStatus = tvLiveStatus;
    this.tvLiveTitle = tvLiveTitle;
    this.viewpager = viewpager;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the caller places getRoot() into a container
   * itself.
   */
  public static UiLiveBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UiLiveBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false so that the inflater returns the layout's own root rather
    // than the parent, which is what bind needs. Attaching is then done once by addView, which
    // throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.ui_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UiLiveBinding bind(View rootView) {
    // Name of the first required view that is missing
    String missingId;
    // missingId names the step in progress, and a null lookup breaks out to the throw. Only a pass
    // through all twenty-four steps reaches the return.
    missingId: {
      missingId = "appbar";
      AppBarLayout appbar = (AppBarLayout) rootView.findViewById(R.id.appbar);
      if (appbar == null) {
        break missingId;
      }

      missingId = "buttonSend";
      Button buttonSend = (Button) rootView.findViewById(R.id.button_send);
      if (buttonSend == null) {
        break missingId;
      }

      missingId = "editMsg";
      EditText editMsg = (EditText) rootView.findViewById(R.id.edit_msg);
      if (editMsg == null) {
        break missingId;
      }

      missingId = "editTextLine";
      // Kept as a plain View with no cast, so any widget class under edit_text_line is accepted;
      // only its absence fails.
      View editTextLine = rootView.findViewById(R.id.edit_text_line);
      if (editTextLine == null) {
        break missingId;
      }

      missingId = "headerGroup";
      LinearLayout headerGroup = (LinearLayout) rootView.findViewById(R.id.header_group);
      if (headerGroup == null) {
        break missingId;
      }

      missingId = "inputGroup";
      LinearLayout inputGroup = (LinearLayout) rootView.findViewById(R.id.input_group);
      if (inputGroup == null) {
        break missingId;
      }

      missingId = "inputRootView";
      LinearLayout inputRootView = (LinearLayout) rootView.findViewById(R.id.input_root_view);
      if (inputRootView == null) {
        break missingId;
      }

      missingId = "ivLeft";
      ImageView ivLeft = (ImageView) rootView.findViewById(R.id.iv_left);
      if (ivLeft == null) {
        break missingId;
      }

      missingId = "liveBannerImage";
      ImageView liveBannerImage = (ImageView) rootView.findViewById(R.id.live_banner_image);
      if (liveBannerImage == null) {
        break missingId;
      }

      missingId = "llInputBtn";
      LinearLayout llInputBtn = (LinearLayout) rootView.findViewById(R.id.ll_input_btn);
      if (llInputBtn == null) {
        break missingId;
      }

      missingId = "selectImage";
      ImageView selectImage = (ImageView) rootView.findViewById(R.id.select_image);
      if (selectImage == null) {
        break missingId;
      }

      missingId = "selectImageGroup";
      LinearLayout selectImageGroup = (LinearLayout) rootView.findViewById(R.id.select_image_group);
      if (selectImageGroup == null) {
        break missingId;
      }

      missingId = "shareButton";
      ImageView shareButton = (ImageView) rootView.findViewById(R.id.share_button);
      if (shareButton == null) {
        break missingId;
      }

      missingId = "statusBarPadding";
      // Also uncast, like editTextLine and titleLine, so these three View fields accept any view
      // class.
      View statusBarPadding = rootView.findViewById(R.id.status_bar_padding);
      if (statusBarPadding == null) {
        break missingId;
      }

      missingId = "tabs";
      // The view under tabs must be a SmartTabLayout or a subclass; otherwise the cast throws
      // ClassCastException before the null check runs.
      SmartTabLayout tabs = (SmartTabLayout) rootView.findViewById(R.id.tabs);
      if (tabs == null) {
        break missingId;
      }

      missingId = "title";
      TextView title = (TextView) rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      missingId = "titleLine";
      View titleLine = rootView.findViewById(R.id.title_line);
      if (titleLine == null) {
        break missingId;
      }

      missingId = "toolbar";
      // The cast targets the androidx.appcompat Toolbar, so a framework android.widget.Toolbar
      // under this id would throw ClassCastException here.
      Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      missingId = "tvChatBadge";
      // Names are reported as field names: a missing tv_chat_badge yields "Missing required view
      // with ID: tvChatBadge".
      TextView tvChatBadge = (TextView) rootView.findViewById(R.id.tv_chat_badge);
      if (tvChatBadge == null) {
        break missingId;
      }

      missingId = "tvLiveDesc";
      TextView tvLiveDesc = (TextView) rootView.findViewById(R.id.tv_live_desc);
      if (tvLiveDesc == null) {
        break missingId;
      }

      missingId = "tvLiveMember";
      TextView tvLiveMember = (TextView) rootView.findViewById(R.id.tv_live_member);
      if (tvLiveMember == null) {
        break missingId;
      }

      missingId = "tvLiveStatus";
      TextView tvLiveStatus = (TextView) rootView.findViewById(R.id.tv_live_status);
      if (tvLiveStatus == null) {
        break missingId;
      }

      missingId = "tvLiveTitle";
      TextView tvLiveTitle = (TextView) rootView.findViewById(R.id.tv_live_title);
      if (tvLiveTitle == null) {
        break missingId;
      }

      missingId = "viewpager";
      ViewPager viewpager = (ViewPager) rootView.findViewById(R.id.viewpager);
      if (viewpager == null) {
        break missingId;
      }

      // Argument order mirrors the constructor. Neighbouring parameters often share a type
      // (TextView, LinearLayout, ImageView, View), so a reordering would compile and bind fields
      // to the wrong views.
      return new UiLiveBinding((LinearLayout) rootView, appbar, buttonSend, editMsg, editTextLine,
          headerGroup, inputGroup, inputRootView, ivLeft, liveBannerImage, llInputBtn, selectImage,
          selectImageGroup, shareButton, statusBarPadding, tabs, title, titleLine, toolbar, tvChatBadge, tvLiveDesc,
          tvLiveMember, tvLiveStatus, tvLiveTitle, viewpager);
    }
    // Reached only through a break, so missingId holds the first absent view. If both title and
    // toolbar are missing, only title is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
