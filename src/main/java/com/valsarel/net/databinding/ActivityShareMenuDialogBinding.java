/*
 * Collects twenty views of the activity_share_menu_dialog layout (LinearLayouts, ImageButtons,
 * ImageViews and TextViews) into one object rooted at a LinearLayout. The inflate overloads build
 * the tree and route it to bind, which resolves each ID in declaration order. bind gives up at the
 * first ID not found and throws with that field's name; otherwise it passes every view to the
 * private constructor. All fields are final and set once, so callers read views from the binding
 * rather than calling findViewById again.
 */
package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsarel.net.R;

public final class ActivityShareMenuDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout copyUrl;

  @NonNull
  public final ImageButton ivCopyUrl;

  @NonNull
  public final LinearLayout llQqFriend;

  @NonNull
  public final LinearLayout llQqFriend2;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout llWechatSnapshot;

  @NonNull
  public final LinearLayout morePadding;

  @NonNull
  public final ImageButton qqFriend;

  @NonNull
  public final ImageButton qqFriend2;

  @NonNull
  public final ImageButton qqZone;

  @NonNull
  public final ImageView shareImage;

  @NonNull
  public final ImageView shareQrCode;

  @NonNull
  public final TextView shareText;

  @NonNull
  public final TextView tvPraiseTop;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final ImageButton wechatFriend;

  @NonNull
  public final ImageButton wechatPengyouquan;

  @NonNull
  public final ImageButton wechatSnapshot;

  @NonNull
  public final ImageButton weibo;

  /**
   * The constructor takes the root and twenty views purely by position. After copyUrl and
   * ivCopyUrl come runs of five LinearLayouts, three ImageButtons, two ImageViews, four TextViews
   * and four ImageButtons. Any change to this list must be mirrored exactly in the call at the end
   * of bind, or views will land in the wrong fields without a compile error.
   */
  private ActivityShareMenuDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout copyUrl, @NonNull ImageButton ivCopyUrl,
      @NonNull LinearLayout llQqFriend, @NonNull LinearLayout llQqFriend2,
      @NonNull LinearLayout llShare, @NonNull LinearLayout llWechatSnapshot,
      @NonNull LinearLayout morePadding, @NonNull ImageButton qqFriend,
      @NonNull ImageButton qqFriend2, @NonNull ImageButton qqZone, @NonNull ImageView shareImage,
      @NonNull ImageView shareQrCode, @NonNull TextView shareText, @NonNull TextView tvPraiseTop,
      @NonNull TextView tvTitle, @NonNull TextView tvUsername, @NonNull ImageButton wechatFriend,
      @NonNull ImageButton wechatPengyouquan, @NonNull ImageButton wechatSnapshot,
      @NonNull ImageButton weibo) {
    this.rootView = rootView;
    this.copyUrl = copyUrl;
    this.ivCopyUrl = ivCopyUrl;
    this.llQqFriend = llQqFriend;
    this.llQqFriend2 = llQqFriend2;
    this.llShare = llShare;
    this.llWechatSnapshot = llWechatSnapshot;
    this.morePadding = morePadding;
    this.qqFriend = qqFriend;
    this.qqFriend2 = qqFriend2;
    this.qqZone = qqZone;
    this.shareImage = shareImage;
    this.shareQrCode = shareQrCode;
    this.shareText = shareText;
    this.tvPraiseTop = tvPraiseTop;
    this.tvTitle = tvTitle;
    this.tvUsername = tvUsername;
    this.wechatFriend = wechatFriend;
    this.wechatPengyouquan = wechatPengyouquan;
    this.wechatSnapshot = wechatSnapshot;
    this.weibo = weibo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareMenuDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareMenuDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so parent, when given, only contributes layout
    // parameters. addView then attaches it on request, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_share_menu_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressWarnings("ConstantConditions")
  @NonNull
  public static ActivityShareMenuDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported below.
    String missingId;
    missingId: {
      missingId = "copyUrl";
      // Each typed local relies on findViewById returning the declared type. If the view under
      // copy_url were not a LinearLayout, this assignment would throw ClassCastException rather
      // than reach the NullPointerException below.
      LinearLayout copyUrl = rootView.findViewById(R.id.copy_url);
      if (copyUrl == null) {
        break missingId;
      }

      missingId = "ivCopyUrl";
      // copyUrl and ivCopyUrl are separate lookups under different IDs, so the layout must contain
      // both a LinearLayout under copy_url and an ImageButton under iv_copy_url.
      ImageButton ivCopyUrl = rootView.findViewById(R.id.iv_copy_url);
      if (ivCopyUrl == null) {
        break missingId;
      }

      missingId = "llQqFriend";
      LinearLayout llQqFriend = rootView.findViewById(R.id.ll_qq_friend);
      if (llQqFriend == null) {
        break missingId;
      }

      missingId = "llQqFriend2";
      LinearLayout llQqFriend2 = rootView.findViewById(R.id.ll_qq_friend2);
      if (llQqFriend2 == null) {
        break missingId;
      }

      missingId = "llShare";
      LinearLayout llShare = rootView.findViewById(R.id.ll_share);
      if (llShare == null) {
        break missingId;
      }

      missingId = "llWechatSnapshot";
      LinearLayout llWechatSnapshot = rootView.findViewById(R.id.ll_wechat_snapshot);
      if (llWechatSnapshot == null) {
        break missingId;
      }

      // A lookup that finds nothing leaves missingId at this field's name. With more_padding
      // absent, every field checked before it has succeeded, the exception names morePadding, and
      // later IDs are never queried.
      missingId = "morePadding";
      LinearLayout morePadding = rootView.findViewById(R.id.more_padding);
      if (morePadding == null) {
        break missingId;
      }

      missingId = "qqFriend";
      ImageButton qqFriend = rootView.findViewById(R.id.qq_friend);
      if (qqFriend == null) {
        break missingId;
      }

      missingId = "qqFriend2";
      ImageButton qqFriend2 = rootView.findViewById(R.id.qq_friend2);
      if (qqFriend2 == null) {
        break missingId;
      }

      missingId = "qqZone";
      ImageButton qqZone = rootView.findViewById(R.id.qq_zone);
      if (qqZone == null) {
        break missingId;
      }

      missingId = "shareImage";
      ImageView shareImage = rootView.findViewById(R.id.share_image);
      if (shareImage == null) {
        break missingId;
      }

      missingId = "shareQrCode";
      ImageView shareQrCode = rootView.findViewById(R.id.share_qr_code);
      if (shareQrCode == null) {
        break missingId;
      }

      missingId = "shareText";
      TextView shareText = rootView.findViewById(R.id.share_text);
      if (shareText == null) {
        break missingId;
      }

      missingId = "tvPraiseTop";
      TextView tvPraiseTop = rootView.findViewById(R.id.tv_praise_top);
      if (tvPraiseTop == null) {
        break missingId;
      }

      missingId = "tvTitle";
      // findViewById searches the whole subtree under the root, so tv_title may sit at any depth
      // in the layout.
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      missingId = "tvUsername";
      TextView tvUsername = rootView.findViewById(R.id.tv_username);
      if (tvUsername == null) {
        break missingId;
      }

      missingId = "wechatFriend";
      ImageButton wechatFriend = rootView.findViewById(R.id.wechat_friend);
      if (wechatFriend == null) {
        break missingId;
      }

      missingId = "wechatPengyouquan";
      ImageButton wechatPengyouquan = rootView.findViewById(R.id.wechat_pengyouquan);
      if (wechatPengyouquan == null) {
        break missingId;
      }

      missingId = "wechatSnapshot";
      ImageButton wechatSnapshot = rootView.findViewById(R.id.wechat_snapshot);
      if (wechatSnapshot == null) {
        break missingId;
      }

      missingId = "weibo";
      ImageButton weibo = rootView.findViewById(R.id.weibo);
      if (weibo == null) {
        break missingId;
      }

      // Reaching this return means all twenty lookups succeeded. The root cast to LinearLayout
      // comes last, so a root of another type fails with ClassCastException only after every child
      // was found.
      return new ActivityShareMenuDialogBinding((LinearLayout) rootView, copyUrl, ivCopyUrl,
          llQqFriend, llQqFriend2, llShare, llWechatSnapshot, morePadding, qqFriend, qqFriend2,
          qqZone, shareImage, shareQrCode, shareText, tvPraiseTop, tvTitle, tvUsername, wechatFriend,
          wechatPengyouquan, wechatSnapshot, weibo);
    }
    // This line is reachable only through a break, so missingId holds the name of the first field
    // whose ID was absent, for example weibo when every other view exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
