/*
 * Inflates or binds the ui_about form layout and puts its eight text inputs, two layouts, list and
 * two text views into public final fields for callers to use directly. inflate builds the view
 * tree and hands it to bind, which looks each child up by ID in a fixed order and only then
 * constructs the binding. A missing child stops binding with a NullPointerException naming the
 * first absent field, so a returned binding has every field set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valsarel.net.R;

public final class UiAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCompanyName;

  @NonNull
  public final EditText etCompanyProduct;

  @NonNull
  public final EditText etCompanyUrl;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPost;

  @NonNull
  public final EditText etWx;

  @NonNull
  public final LinearLayout llCompanyType;

  @NonNull
  public final LinearLayout llSubmitContext;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvCompanyType;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Private, so instances only come from bind, which passes each argument only after finding it
   * non-null.
   */
  private UiAboutBinding(@NonNull LinearLayout rootView, @NonNull EditText etCompanyName,
      @NonNull EditText etCompanyProduct, @NonNull EditText etCompanyUrl, @NonNull EditText etEmail,
      @NonNull EditText etMobile, @NonNull EditText etName, @NonNull EditText etPost,
      @NonNull EditText etWx, @NonNull LinearLayout llCompanyType,
      @NonNull LinearLayout llSubmitContext, @NonNull RecyclerView rvList,
      @NonNull TextView tvCompanyType, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.etCompanyName = etCompanyName;
    this.etCompanyProduct = etCompanyProduct;
    this.etCompanyUrl = etCompanyUrl;
    this.etEmail = etEmail;
    this.etMobile = etMobile;
    this.etName = etName;
    this.etPost = etPost;
    this.etWx = etWx;
    this.llCompanyType = llCompanyType;
    this.llSubmitContext = llSubmitContext;
    this.rvList = rvList;
    this.tvCompanyType = tvCompanyType;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiAboutBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if that view is missing.
    String missingId;
    // The labeled block is the single exit for failure: each null lookup breaks out and skips the
    // return, so control reaches the throw with missingId still naming the failed view. For
    // example, if et_company_name is found but et_company_product is not, the message ends in
    // etCompanyProduct and later views are never looked up.
    missingId: {
      missingId = "etCompanyName";
      // findViewById searches the root and its descendants. Its generic result is cast to the
      // declared type at assignment, so a view with this ID of another class fails with
      // ClassCastException rather than returning null.
      EditText etCompanyName = rootView.findViewById(R.id.et_company_name);
      if (etCompanyName == null) {
        break missingId;
      }

      missingId = "etCompanyProduct";
      EditText etCompanyProduct = rootView.findViewById(R.id.et_company_product);
      if (etCompanyProduct == null) {
        break missingId;
      }

      missingId = "etCompanyUrl";
      EditText etCompanyUrl = rootView.findViewById(R.id.et_company_url);
      if (etCompanyUrl == null) {
        break missingId;
      }

      missingId = "etEmail";
      EditText etEmail = rootView.findViewById(R.id.et_email);
      if (etEmail == null) {
        break missingId;
      }

      missingId = "etMobile";
      EditText etMobile = rootView.findViewById(R.id.et_mobile);
      if (etMobile == null) {
        break missingId;
      }

      missingId = "etName";
      EditText etName = rootView.findViewById(R.id.et_name);
      if (etName == null) {
        break missingId;
      }

      missingId = "etPost";
      EditText etPost = rootView.findViewById(R.id.et_post);
      if (etPost == null) {
        break missingId;
      }

      missingId = "etWx";
      EditText etWx = rootView.findViewById(R.id.et_wx);
      if (etWx == null) {
        break missingId;
      }

      missingId = "llCompanyType";
      LinearLayout llCompanyType = rootView.findViewById(R.id.ll_company_type);
      if (llCompanyType == null) {
        break missingId;
      }

      missingId = "llSubmitContext";
      LinearLayout llSubmitContext = rootView.findViewById(R.id.ll_submit_context);
      if (llSubmitContext == null) {
        break missingId;
      }

      missingId = "rvList";
      RecyclerView rvList = rootView.findViewById(R.id.rv_list);
      if (rvList == null) {
        break missingId;
      }

      missingId = "tvCompanyType";
      TextView tvCompanyType = rootView.findViewById(R.id.tv_company_type);
      if (tvCompanyType == null) {
        break missingId;
      }

      missingId = "tvSubmit";
      TextView tvSubmit = rootView.findViewById(R.id.tv_submit);
      if (tvSubmit == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all children are found, so a wrong root type
      // shows up as ClassCastException, not as a missing-view message.
      return new UiAboutBinding((LinearLayout) rootView, etCompanyName, etCompanyProduct,
          etCompanyUrl, etEmail, etMobile, etName, etPost, etWx, llCompanyType, llSubmitContext,
          rvList, tvCompanyType, tvSubmit);
    }
    // Reached only through a break, so missingId holds the name of the first view that was not
    // found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static UiAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout parameters. When attachToParent is
    // true the view is added explicitly, which requires a non-null parent, and the binding is made
    // from the same root either way.
    View root = inflater.inflate(R.layout.ui_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
