/*
 * Gives typed, direct access to the views of the ui_talk layout, so callers avoid repeated
 * lookups. Both inflate overloads build the tree from R.layout.ui_talk and pass its root to bind.
 * bind finds each required child by ID and builds an instance only when all of them exist. Since
 * the constructor is private, bind is the only way to get an instance, so every public field is
 * set once and is non-null. getRoot returns the RelativeLayout at the top of the tree, which is
 * the view a caller puts on screen.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.valsarel.net.R;
import com.valsarel.net.view.MainViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public final class UiTalkBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; typed as RelativeLayout because bind casts the
   * root view to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbarTrial;

  @NonNull
  public final ImageView imageZ;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final View line1;

  @NonNull
  public final LinearLayout llDetail;

  @NonNull
  public final LinearLayout llHead;

  @NonNull
  public final LinearLayout llLiveInfoGroup;

  @NonNull
  public final RecyclerView rvDetail;

  @NonNull
  public final SmartTabLayout tabs;

  /**
   * Typed as ImageView: the lookup in bind assigns the R.id.tv_close view to an ImageView
   * variable, so that view must be an ImageView in the layout or the implicit cast throws
   * ClassCastException.
   */
  @NonNull
  public final ImageView tvClose;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvJoinTopic;

  @NonNull
  public final TextView tvTopicCollect;

  @NonNull
  public final TextView tvTopicInfo;

  @NonNull
  public final TextView tvTopicNumber;

  @NonNull
  public final TextView tvTopicTitle;

  @NonNull
  public final MainViewPager vp;

  /**
   * Called only from bind after every lookup returned non-null; it stores the references
   * unchanged.
   */
  private UiTalkBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appbarTrial,
      @NonNull ImageView imageZ, @NonNull ImageView ivImg, @NonNull View line1,
      @NonNull LinearLayout llDetail, @NonNull LinearLayout llHead,
      @NonNull LinearLayout llLiveInfoGroup, @NonNull RecyclerView rvDetail,
      @NonNull SmartTabLayout tabs, @NonNull ImageView tvClose, @NonNull TextView tvDetail,
      @NonNull TextView tvEndTime, @NonNull TextView tvJoinTopic, @NonNull TextView tvTopicCollect,
      @NonNull TextView tvTopicInfo, @NonNull TextView tvTopicNumber, @NonNull TextView tvTopicTitle,
      @NonNull MainViewPager vp) {
    this.rootView = rootView;
    this.appbarTrial = appbarTrial;
    this.imageZ = imageZ;
    this.ivImg = ivImg;
    this.line1 = line1;
    this.llDetail = llDetail;
    this.llHead = llHead;
    this.llLiveInfoGroup = llLiveInfoGroup;
    this.rvDetail = rvDetail;
    this.tabs = tabs;
    this.tvClose = tvClose;
    this.tvDetail = tvDetail;
    this.tvEndTime = tvEndTime;
    this.tvJoinTopic = tvJoinTopic;
    this.tvTopicCollect = tvTopicCollect;
    this.tvTopicInfo = tvTopicInfo;
    this.tvTopicNumber = tvTopicNumber;
    this.tvTopicTitle = tvTopicTitle;
    this.vp = vp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attachment, so the root gets no
   * LayoutParams from a container until the caller adds it somewhere.
   */
  @NonNull
  public static UiTalkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static UiTalkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while inflating with attach false lets the inflater build LayoutParams for
    // the root from that parent, and leaves attachment to the explicit addView below.
    View root = inflater.inflate(R.layout.ui_talk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already in the parent's hierarchy here when attachToParent was true, so the
    // binding's getRoot points at the attached view.
    return bind(root);
  }

  /**
   * Runs 18 findViewById calls in field order; each searches rootView and its descendants and is
   * cast to the variable's declared type. Works on a tree from either inflate or any view already
   * holding this layout.
   */
  @NonNull
  public static UiTalkBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    String missingId;
    // missingId names both the labeled block and the String. A break leaves the block and skips
    // the return, so control reaches the throw while the String holds the last name assigned. For
    // example, if the R.id.image_z view is absent, missingId is "imageZ" when the break runs.
    missingId: {
      missingId = "appbarTrial";
      AppBarLayout appbarTrial = rootView.findViewById(R.id.appbar_trial);
      if (appbarTrial == null) {
        break missingId;
      }

      missingId = "imageZ";
      ImageView imageZ = rootView.findViewById(R.id.image_z);
      if (imageZ == null) {
        break missingId;
      }

      missingId = "ivImg";
      ImageView ivImg = rootView.findViewById(R.id.iv_img);
      if (ivImg == null) {
        break missingId;
      }

      missingId = "line1";
      View line1 = rootView.findViewById(R.id.line1);
      if (line1 == null) {
        break missingId;
      }

      missingId = "llDetail";
      LinearLayout llDetail = rootView.findViewById(R.id.ll_detail);
      if (llDetail == null) {
        break missingId;
      }

      missingId = "llHead";
      LinearLayout llHead = rootView.findViewById(R.id.ll_head);
      if (llHead == null) {
        break missingId;
      }

      missingId = "llLiveInfoGroup";
      LinearLayout llLiveInfoGroup = rootView.findViewById(R.id.ll_live_info_group);
      if (llLiveInfoGroup == null) {
        break missingId;
      }

      missingId = "rvDetail";
      RecyclerView rvDetail = rootView.findViewById(R.id.rv_detail);
      if (rvDetail == null) {
        break missingId;
      }

      missingId = "tabs";
      SmartTabLayout tabs = rootView.findViewById(R.id.tabs);
      if (tabs == null) {
        break missingId;
      }

      missingId = "tvClose";
      ImageView tvClose = rootView.findViewById(R.id.tv_close);
      if (tvClose == null) {
        break missingId;
      }

      missingId = "tvDetail";
      TextView tvDetail = rootView.findViewById(R.id.tv_detail);
      if (tvDetail == null) {
        break missingId;
      }

      missingId = "tvEndTime";
      TextView tvEndTime = rootView.findViewById(R.id.tv_end_time);
      if (tvEndTime == null) {
        break missingId;
      }

      missingId = "tvJoinTopic";
      TextView tvJoinTopic = rootView.findViewById(R.id.tv_join_topic);
      if (tvJoinTopic == null) {
        break missingId;
      }

      missingId = "tvTopicCollect";
      TextView tvTopicCollect = rootView.findViewById(R.id.tv_topic_collect);
      if (tvTopicCollect == null) {
        break missingId;
      }

      missingId = "tvTopicInfo";
      TextView tvTopicInfo = rootView.findViewById(R.id.tv_topic_info);
      if (tvTopicInfo == null) {
        break missingId;
      }

      missingId = "tvTopicNumber";
      TextView tvTopicNumber = rootView.findViewById(R.id.tv_topic_number);
      if (tvTopicNumber == null) {
        break missingId;
      }

      missingId = "tvTopicTitle";
      TextView tvTopicTitle = rootView.findViewById(R.id.tv_topic_title);
      if (tvTopicTitle == null) {
        break missingId;
      }

      missingId = "vp";
      MainViewPager vp = rootView.findViewById(R.id.vp);
      if (vp == null) {
        break missingId;
      }

      // Reached only when all 18 lookups succeeded; the cast assumes the layout's top element is a
      // RelativeLayout.
      return new UiTalkBinding((RelativeLayout) rootView, appbarTrial, imageZ, ivImg, line1,
          llDetail, llHead, llLiveInfoGroup, rvDetail, tabs, tvClose, tvDetail, tvEndTime,
          tvJoinTopic, tvTopicCollect, tvTopicInfo, tvTopicNumber, tvTopicTitle, vp);
    }
    // The message carries the Java field name, e.g. "tvEndTime", not the resource name
    // tv_end_time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
