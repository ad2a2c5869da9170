/*
 * Inflates or binds the ui_address layout under a FrameLayout root and exposes four edit fields, a
 * region text view and two action text views as public final fields. bind looks each view up by ID
 * in field order and constructs the binding only when all seven are present; otherwise it throws a
 * NullPointerException naming the first missing one.
 */
package com.valsarel.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valsarel.net.R;

public final class UiAddressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  /**
   * Declared as TextView, unlike the other et fields, so any TextView or subclass at et_region
   * satisfies bind.
   */
  @NonNull
  public final TextView etRegion;

  @NonNull
  public final EditText etZipCode;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvSave;

  private UiAddressBinding(@NonNull FrameLayout rootView, @NonNull EditText etAddress,
      @NonNull EditText etName, @NonNull EditText etPhone, @NonNull TextView etRegion,
      @NonNull EditText etZipCode, @NonNull TextView tvDelete, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.etAddress = etAddress;
    this.etName = etName;
    this.etPhone = etPhone;
    this.etRegion = etRegion;
    this.etZipCode = etZipCode;
    this.tvDelete = tvDelete;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiAddressBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if that view is missing.
    String missingId;
    // A null lookup breaks to the throw below with missingId naming that view. For example, if
    // et_phone is missing, etName has already been found and the message ends in etPhone.
    missingId: {
      missingId = "etAddress";
      EditText etAddress = rootView.findViewById(R.id.et_address);
      if (etAddress == null) {
        break missingId;
      }

      missingId = "etName";
      EditText etName = rootView.findViewById(R.id.et_name);
      if (etName == null) {
        break missingId;
      }

      missingId = "etPhone";
      EditText etPhone = rootView.findViewById(R.id.et_phone);
      if (etPhone == null) {
        break missingId;
      }

      missingId = "etRegion";
      TextView etRegion = rootView.findViewById(R.id.et_region);
      if (etRegion == null) {
        break missingId;
      }

      missingId = "etZipCode";
      EditText etZipCode = rootView.findViewById(R.id.et_zip_code);
      if (etZipCode == null) {
        break missingId;
      }

      missingId = "tvDelete";
      TextView tvDelete = rootView.findViewById(R.id.tv_delete);
      if (tvDelete == null) {
        break missingId;
      }

      missingId = "tvSave";
      TextView tvSave = rootView.findViewById(R.id.tv_save);
      if (tvSave == null) {
        break missingId;
      }

      // The root must be a FrameLayout. The cast runs only after all seven children are found, so
      // a wrong root type throws ClassCastException instead of a missing-view message.
      return new UiAddressBinding((FrameLayout) rootView, etAddress, etName, etPhone, etRegion,
          etZipCode, tvDelete, tvSave);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static UiAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the view the parent's layout parameters
    // without adding it. addView then attaches it when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.ui_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
