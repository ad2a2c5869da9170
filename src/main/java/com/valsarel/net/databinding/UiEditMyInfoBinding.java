/*
 * Gives typed, final references to the LinearLayout root and seven child views of the
 * ui_edit_my_info layout, including a CircleImageView from the hdodenhof circleimageview library.
 * Inflation goes through bind, which looks up each child by ID and either builds the instance or
 * throws a NullPointerException naming the first missing one.
 */
package com.valsarel.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valsarel.net.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class UiEditMyInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like etBirthday and etSex, declared as TextView, unlike etJob, etName and etRemarks, so only
   * TextView methods are reachable through it. A layout may place an EditText under these IDs
   * since it is a TextView, but a plain TextView under the EditText IDs would fail their lookups.
   */
  @NonNull
  public final TextView etArea;

  @NonNull
  public final TextView etBirthday;

  @NonNull
  public final EditText etJob;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etRemarks;

  @NonNull
  public final TextView etSex;

  @NonNull
  public final CircleImageView userImage;

  private UiEditMyInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView etArea,
      @NonNull TextView etBirthday, @NonNull EditText etJob, @NonNull EditText etName,
      @NonNull EditText etRemarks, @NonNull TextView etSex, @NonNull CircleImageView userImage) {
    this.rootView = rootView;
    this.etArea = etArea;
    this.etBirthday = etBirthday;
    this.etJob = etJob;
    this.etName = etName;
    this.etRemarks = etRemarks;
    this.etSex = etSex;
    this.userImage = userImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiEditMyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiEditMyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides layout params; the root is attached, if at all, by the addView call
    // below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ui_edit_my_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiEditMyInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported by name.
    String missingId;
    missingId: {
      missingId = "etArea";
      TextView etArea = rootView.findViewById(R.id.et_area);
      if (etArea == null) {
        break missingId;
      }

      missingId = "etBirthday";
      TextView etBirthday = rootView.findViewById(R.id.et_birthday);
      if (etBirthday == null) {
        break missingId;
      }

      missingId = "etJob";
      EditText etJob = rootView.findViewById(R.id.et_job);
      if (etJob == null) {
        break missingId;
      }

      missingId = "etName";
      EditText etName = rootView.findViewById(R.id.et_name);
      if (etName == null) {
        break missingId;
      }

      missingId = "etRemarks";
      EditText etRemarks = rootView.findViewById(R.id.et_remarks);
      if (etRemarks == null) {
        break missingId;
      }

      missingId = "etSex";
      TextView etSex = rootView.findViewById(R.id.et_sex);
      if (etSex == null) {
        break missingId;
      }

      missingId = "userImage";
      // The lookup result is cast to CircleImageView, so a plain ImageView with this ID throws
      // ClassCastException instead of reaching the break.
      CircleImageView userImage = rootView.findViewById(R.id.user_image);
      if (userImage == null) {
        break missingId;
      }

      return new UiEditMyInfoBinding((LinearLayout) rootView, etArea, etBirthday, etJob, etName,
          etRemarks, etSex, userImage);
    }
    // Reached only through a break. For example, a layout lacking et_job but holding et_area and
    // et_birthday yields a message ending in etJob.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
