/*
 * Wraps the views of the item_news_detal layout so callers reach them through typed fields instead
 * of repeated lookups. Both inflate overloads end in bind, which can also take an already inflated
 * root. bind finds each of the twenty child views by id and passes them, with the root, to the
 * private constructor. Every lookup is required: the first absent view stops binding with a
 * NullPointerException naming its field, so a constructed instance never holds a null field.
 */
package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.valsarel.net.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemNewsDetalBinding implements ViewBinding {
  /**
   * Top view of the inflated layout; getRoot returns it, and bind casts it to LinearLayout, so it
   * is only ever that type.
   */
  private final LinearLayout rootView;

  /**
   * Circular image view from the CircleImageView library, found by id iv_item_icon; like every
   * public field here it is final and set once.
   */
  public final CircleImageView ivItemIcon;

  public final ImageView ivItemLeft;

  public final ImageView ivItemLeftScore;

  public final LinearLayout llItemReply;

  public final LinearLayout llItemScore;

  /**
   * Typed as RatingBar, so a view with id rb of another type makes the lookup in bind throw
   * ClassCastException rather than yield null.
   */
  public final RatingBar rb;

  public final TextView tvItemContent;

  public final TextView tvItemEditName;

  public final TextView tvItemName;

  public final TextView tvItemReply;

  public final TextView tvItemScoreNum;

  public final TextView tvItemScoreTitle;

  public final TextView tvItemSeeAll;

  public final TextView tvItemSeeDetail;

  public final TextView tvItemTime;

  public final TextView tvItemTitle;

  public final TextView tvItemToReply;

  public final TextView tvScoreContent;

  public final TextView tvZhan;

  /**
   * Declared as plain View, so any widget type carrying id v_top is accepted.
   */
  public final View vTop;

  /**
   * Private so instances come only from bind, which has already checked every argument for null;
   * it just stores the references.
   */
  private ItemNewsDetalBinding(LinearLayout rootView, CircleImageView ivItemIcon,
      ImageView ivItemLeft, ImageView ivItemLeftScore,
      LinearLayout llItemReply, LinearLayout llItemScore, RatingBar rb,
      TextView tvItemContent, TextView tvItemEditName,
      TextView tvItemName, TextView tvItemReply, TextView tvItemScoreNum,
      TextView tvItemScoreTitle, TextView tvItemSeeAll,
      TextView tvItemSeeDetail, TextView tvItemTime, TextView tvItemTitle,
      TextView tvItemToReply, TextView tvScoreContent, TextView tvZhan,
      View vTop) {
    this.rootView = rootView;
    this.ivItemIcon = ivItemIcon;
    this.ivItemLeft = ivItemLeft;
    this.ivItemLeftScore = ivItemLeftScore;
    this.llItemReply = llItemReply;
    this.llItemScore = llItemScore;
    this.rb = rb;
    this.tvItemContent = tvItemContent;
    this.tvItemEditName = tvItemEditName;
    this.tvItemName = tvItemName;
    this.tvItemReply = tvItemReply;
    this.tvItemScoreNum = tvItemScoreNum;
    this.tvItemScoreTitle = tvItemScoreTitle;
    this.tvItemSeeAll = tvItemSeeAll;
    this.tvItemSeeDetail = tvItemSeeDetail;
    this.tvItemTime = tvItemTime;
    this.tvItemTitle = tvItemTitle;
    this.tvItemToReply = tvItemToReply;
    this.tvScoreContent = tvScoreContent;
    this.tvZhan = tvZhan;
    this.vTop = vTop;
  }

  /**
   * Narrows the ViewBinding return type from View to LinearLayout, so callers can use layout
   * methods on the root without casting.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no parent-derived layout
   * params.
   */
  public static ItemNewsDetalBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemNewsDetalBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build matching LayoutParams for the root;
    // attachToRoot false makes the returned view the layout root itself rather than the parent.
    View root = inflater.inflate(R.layout.item_news_detal, parent, false);
    // Attaching is done by hand after inflation, so parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemNewsDetalBinding bind(View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    // Each failed lookup breaks out of this labeled block to the throw, while success returns from
    // inside it, so the throw is reached only on a missing view.
    missingId: {
      // The name is set before its lookup so that a break reports this field; the step order
      // decides which view is named when several are absent, e.g. with tvItemName and vTop both
      // missing the message ends in tvItemName.
      missingId = "ivItemIcon";
      CircleImageView ivItemIcon = rootView.findViewById(R.id.iv_item_icon);
      if (ivItemIcon == null) {
        break missingId;
      }

      missingId = "ivItemLeft";
      ImageView ivItemLeft = rootView.findViewById(R.id.iv_item_left);
      if (ivItemLeft == null) {
        break missingId;
      }

      missingId = "ivItemLeftScore";
      ImageView ivItemLeftScore = rootView.findViewById(R.id.iv_item_left_score);
      if (ivItemLeftScore == null) {
        break missingId;
      }

      missingId = "llItemReply";
      LinearLayout llItemReply = rootView.findViewById(R.id.ll_item_reply);
      if (llItemReply == null) {
        break missingId;
      }

      missingId = "llItemScore";
      LinearLayout llItemScore = rootView.findViewById(R.id.ll_item_score);
      if (llItemScore == null) {
        break missingId;
      }

      missingId = "rb";
      RatingBar rb = rootView.findViewById(R.id.rb);
      if (rb == null) {
        break missingId;
      }

      missingId = "tvItemContent";
      TextView tvItemContent = rootView.findViewById(R.id.tv_item_content);
      if (tvItemContent == null) {
        break missingId;
      }

      missingId = "tvItemEditName";
      TextView tvItemEditName = rootView.findViewById(R.id.tv_item_edit_name);
      if (tvItemEditName == null) {
        break missingId;
      }

      missingId = "tvItemName";
      TextView tvItemName = rootView.findViewById(R.id.tv_item_name);
      if (tvItemName == null) {
        break missingId;
      }

      missingId = "tvItemReply";
      TextView tvItemReply = rootView.findViewById(R.id.tv_item_reply);
      if (tvItemReply == null) {
        break missingId;
      }

      missingId = "tvItemScoreNum";
      TextView tvItemScoreNum = rootView.findViewById(R.id.tv_item_score_num);
      if (tvItemScoreNum == null) {
        break missingId;
      }

      missingId = "tvItemScoreTitle";
      TextView tvItemScoreTitle = rootView.findViewById(R.id.tv_item_score_title);
      if (tvItemScoreTitle == null) {
        break missingId;
      }

      missingId = "tvItemSeeAll";
      TextView tvItemSeeAll = rootView.findViewById(R.id.tv_item_see_all);
      if (tvItemSeeAll == null) {
        break missingId;
      }

      missingId = "tvItemSeeDetail";
      TextView tvItemSeeDetail = rootView.findViewById(R.id.tv_item_see_detail);
      if (tvItemSeeDetail == null) {
        break missingId;
      }

      missingId = "tvItemTime";
      TextView tvItemTime = rootView.findViewById(R.id.tv_item_time);
      if (tvItemTime == null) {
        break missingId;
      }

      missingId = "tvItemTitle";
      TextView tvItemTitle = rootView.findViewById(R.id.tv_item_title);
      if (tvItemTitle == null) {
        break missingId;
      }

      missingId = "tvItemToReply";
      TextView tvItemToReply = rootView.findViewById(R.id.tv_item_to_reply);
      if (tvItemToReply == null) {
        break missingId;
      }

      missingId = "tvScoreContent";
      TextView tvScoreContent = rootView.findViewById(R.id.tv_score_content);
      if (tvScoreContent == null) {
        break missingId;
      }

      missingId = "tvZhan";
      TextView tvZhan = rootView.findViewById(R.id.tv_zhan);
      if (tvZhan == null) {
        break missingId;
      }

      missingId = "vTop";
      View vTop = rootView.findViewById(R.id.v_top);
      if (vTop == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; the cast requires the layout root to be a
      // LinearLayout, else ClassCastException.
      return new ItemNewsDetalBinding((LinearLayout) rootView, ivItemIcon, ivItemLeft,
          ivItemLeftScore, llItemReply, llItemScore, rb, tvItemContent, tvItemEditName, tvItemName,
          tvItemReply, tvItemScoreNum, tvItemScoreTitle, tvItemSeeAll, tvItemSeeDetail, tvItemTime,
          tvItemTitle, tvItemToReply, tvScoreContent, tvZhan, vTop);
    }
    // The message carries the field name, not the resource id name, e.g. a missing R.id.tv_zhan
    // yields "Missing required view with ID: tvZhan".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
