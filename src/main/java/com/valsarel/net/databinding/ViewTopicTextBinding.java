/*
 * Binds view_topic_text, holding two LinearLayouts and four TextViews under the LinearLayout root.
 * inflate turns the layout resource into a view tree, optionally adds it to a parent, then hands
 * the root to bind. bind looks each ID up in declaration order and returns a binding only when all
 * six are found, so fields can be used without null checks.
 */
package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valsarel.net.R;

/**
 * 主题布局绑定类
 */
public final class ViewTopicTextBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout llLiveInfoGroup;

  public final LinearLayout llTopic;

  public final TextView tvOverTime;

  public final TextView tvTopicCollect;

  public final TextView tvTopicNumber;

  public final TextView tvTopicTitle;

  private ViewTopicTextBinding(LinearLayout rootView, LinearLayout llLiveInfoGroup,
      LinearLayout llTopic, TextView tvOverTime, TextView tvTopicCollect, TextView tvTopicNumber,
      TextView tvTopicTitle) {
    this.rootView = rootView;
    this.llLiveInfoGroup = llLiveInfoGroup;
    this.llTopic = llTopic;
    this.tvOverTime = tvOverTime;
    this.tvTopicCollect = tvTopicCollect;
    this.tvTopicNumber = tvTopicNumber;
    this.tvTopicTitle = tvTopicTitle;
  }

  /**
   * Returns the covariant LinearLayout type rather than View, so callers can use LinearLayout
   * methods on the root without casting.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ViewTopicTextBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewTopicTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // When parent is non-null its layout params are applied to the root even though attachment is
    // deferred to the addView call below.
    View root = inflater.inflate(R.layout.view_topic_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewTopicTextBinding bind(View rootView) {
    String missingId;
    // missingId always holds the name of the view just looked up, so on failure the message names
    // it; for example, with tv_over_time absent the lookups for the two LinearLayouts succeed and
    // the exception reports tvOverTime.
    missingId: {
      missingId = "llLiveInfoGroup";
      LinearLayout llLiveInfoGroup = rootView.findViewById(R.id.ll_live_info_group);
      if (llLiveInfoGroup == null) {
        break missingId;
      }
      missingId = "llTopic";
      LinearLayout llTopic = rootView.findViewById(R.id.ll_topic);
      if (llTopic == null) {
        break missingId;
      }
      missingId = "tvOverTime";
      TextView tvOverTime = rootView.findViewById(R.id.tv_over_time);
      if (tvOverTime == null) {
        break missingId;
      }
      missingId = "tvTopicCollect";
      TextView tvTopicCollect = rootView.findViewById(R.id.tv_topic_collect);
      if (tvTopicCollect == null) {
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

      return new ViewTopicTextBinding((LinearLayout) rootView, llLiveInfoGroup, llTopic, tvOverTime, tvTopicCollect, tvTopicNumber, tvTopicTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
