/*
 * Inflates or wraps the dialog_light_share layout and holds references to its card, three images,
 * an image row and five text views. inflate builds the view tree and hands its root to bind. bind
 * looks the eleven views up by ID in a fixed order and stops at the first one that is absent. The
 * resulting holder is immutable, and a successful bind guarantees that every public field is
 * non-null.
 */
package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.valsarel.net.R;

public final class DialogLightShareBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final CardView cv;

  public final ImageView dIvAuthor;

  public final ImageView dIvCover;

  public final ImageView dIvShare;

  public final LinearLayout dLlImg;

  public final TextView dTvAuthor;

  public final TextView dTvContent;

  public final TextView dTvCoverNumber;

  public final TextView dTvSave;

  public final TextView dTvShare;

  public final TextView dTvTitle;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private DialogLightShareBinding(LinearLayout rootView, CardView cv, ImageView dIvAuthor,
      ImageView dIvCover, ImageView dIvShare, LinearLayout dLlImg, TextView dTvAuthor,
      TextView dTvContent, TextView dTvCoverNumber, TextView dTvSave, TextView dTvShare,
      TextView dTvTitle) {
    this.rootView = rootView;
    this.cv = cv;
    this.dIvAuthor = dIvAuthor;
    this.dIvCover = dIvCover;
    this.dIvShare = dIvShare;
    this.dLlImg = dLlImg;
    this.dTvAuthor = dTvAuthor;
    this.dTvContent = dTvContent;
    this.dTvCoverNumber = dTvCoverNumber;
    this.dTvSave = dTvSave;
    this.dTvShare = dTvShare;
    this.dTvTitle = dTvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build the root's layout parameters from.
   * Those are settled only when the view is later added somewhere.
   */
  public static DialogLightShareBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogLightShareBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false and then calling addView separately means the returned root is always
    // the inflated layout's own root, whether or not it was attached.
    View root = inflater.inflate(R.layout.dialog_light_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogLightShareBinding bind(View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingField;
    // Example: if only d_ll_img is absent, the first four lookups pass and missingField is
    // "dLlImg" when the break runs. The error then reads "Missing required view with ID: dLlImg".
    // Views later in the order are never looked up.
    missingId: {
      missingField = "cv";
      CardView cv = rootView.findViewById(R.id.cv);
      if (cv == null) {
        break missingId;
      }

      missingField = "dIvAuthor";
      ImageView dIvAuthor = rootView.findViewById(R.id.d_iv_author);
      if (dIvAuthor == null) {
        break missingId;
      }

      missingField = "dIvCover";
      ImageView dIvCover = rootView.findViewById(R.id.d_iv_cover);
      if (dIvCover == null) {
        break missingId;
      }

      missingField = "dIvShare";
      ImageView dIvShare = rootView.findViewById(R.id.d_iv_share);
      if (dIvShare == null) {
        break missingId;
      }

      missingField = "dLlImg";
      LinearLayout dLlImg = rootView.findViewById(R.id.d_ll_img);
      if (dLlImg == null) {
        break missingId;
      }

      missingField = "dTvAuthor";
      TextView dTvAuthor = rootView.findViewById(R.id.d_tv_author);
      if (dTvAuthor == null) {
        break missingId;
      }

      missingField = "dTvContent";
      TextView dTvContent = rootView.findViewById(R.id.d_tv_content);
      if (dTvContent == null) {
        break missingId;
      }

      missingField = "dTvCoverNumber";
      TextView dTvCoverNumber = rootView.findViewById(R.id.d_tv_cover_number);
      if (dTvCoverNumber == null) {
        break missingId;
      }

      missingField = "dTvSave";
      TextView dTvSave = rootView.findViewById(R.id.d_tv_save);
      if (dTvSave == null) {
        break missingId;
      }

      missingField = "dTvShare";
      TextView dTvShare = rootView.findViewById(R.id.d_tv_share);
      if (dTvShare == null) {
        break missingId;
      }

      missingField = "dTvTitle";
      TextView dTvTitle = rootView.findViewById(R.id.d_tv_title);
      if (dTvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. Otherwise ClassCastException is
      // thrown, even though every child was found.
      return new DialogLightShareBinding((LinearLayout) rootView, cv, dIvAuthor, dIvCover, dIvShare,
          dLlImg, dTvAuthor, dTvContent, dTvCoverNumber, dTvSave, dTvShare, dTvTitle);
    }
    // Reached only through a break. The message carries the Java field name, not the resource ID
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingField));
  }
}
