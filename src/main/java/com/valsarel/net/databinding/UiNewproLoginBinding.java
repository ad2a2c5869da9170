/*
 * Binds the ui_newpro_login layout to twelve typed child views: input fields, their clear icons,
 * grouping layouts and clickable text views. inflate builds the tree and passes the root to bind.
 * bind looks up every view in a fixed order and throws naming the first one missing. The layout
 * also has a child with ID root_view, so the class keeps two root-like fields. The private
 * rootView_ holds the whole tree and is what getRoot returns. The public rootView holds only the
 * view found under that ID.
 */
package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsarel.net.R;

public final class UiNewproLoginBinding implements ViewBinding {
  /**
   * This is the view passed to bind, that is, the whole layout root. getRoot returns this field,
   * not the public rootView below.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final TextView forgetPassword;

  @NonNull
  public final ImageView ivPasswordClear;

  @NonNull
  public final ImageView ivUsernameClear;

  @NonNull
  public final LinearLayout llUsername;

  @NonNull
  public final LinearLayout passwordGroup;

  @NonNull
  public final TextView privacy;

  @NonNull
  public final RelativeLayout rlEdit;

  /**
   * This field holds the view found under R.id.root_view. It is the same object as the layout root
   * only when the root itself carries that ID, because findViewById checks the view it is called
   * on before its children.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvLoginButton;

  @NonNull
  public final TextView tvRegisterButton;

  private UiNewproLoginBinding(@NonNull LinearLayout rootView_, @NonNull EditText etPassword,
      @NonNull EditText etUsername, @NonNull TextView forgetPassword,
      @NonNull ImageView ivPasswordClear, @NonNull ImageView ivUsernameClear,
      @NonNull LinearLayout llUsername, @NonNull LinearLayout passwordGroup,
      @NonNull TextView privacy, @NonNull RelativeLayout rlEdit, @NonNull LinearLayout rootView,
      @NonNull TextView tvLoginButton, @NonNull TextView tvRegisterButton) {
    this.rootView_ = rootView_;
    this.etPassword = etPassword;
    this.etUsername = etUsername;
    this.forgetPassword = forgetPassword;
    this.ivPasswordClear = ivPasswordClear;
    this.ivUsernameClear = ivUsernameClear;
    this.llUsername = llUsername;
    this.passwordGroup = passwordGroup;
    this.privacy = privacy;
    this.rlEdit = rlEdit;
    this.rootView = rootView;
    this.tvLoginButton = tvLoginButton;
    this.tvRegisterButton = tvRegisterButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static UiNewproLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiNewproLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because attachToRoot is false. If attachToParent is
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.ui_newpro_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiNewproLoginBinding bind(@NonNull View rootView) {
    int id;
    String idName;
    // The twelve lookups run in field order. A break leaves idName set to the first view that
    // failed, and no later lookup runs. For example, if both privacy and rl_edit are absent, the
    // message names privacy.
    missingId: {
      id = R.id.et_password;
      idName = "etPassword";
      EditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_username;
      idName = "etUsername";
      EditText etUsername = rootView.findViewById(id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.forget_password;
      idName = "forgetPassword";
      TextView forgetPassword = rootView.findViewById(id);
      if (forgetPassword == null) {
        break missingId;
      }

      id = R.id.iv_password_clear;
      idName = "ivPasswordClear";
      ImageView ivPasswordClear = rootView.findViewById(id);
      if (ivPasswordClear == null) {
        break missingId;
      }

      id = R.id.iv_username_clear;
      idName = "ivUsernameClear";
      ImageView ivUsernameClear = rootView.findViewById(id);
      if (ivUsernameClear == null) {
        break missingId;
      }

      id = R.id.ll_username;
      idName = "llUsername";
      LinearLayout llUsername = rootView.findViewById(id);
      if (llUsername == null) {
        break missingId;
      }

      id = R.id.password_group;
      idName = "passwordGroup";
      LinearLayout passwordGroup = rootView.findViewById(id);
      if (passwordGroup == null) {
        break missingId;
      }

      id = R.id.privacy;
      idName = "privacy";
      TextView privacy = rootView.findViewById(id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.rl_edit;
      idName = "rlEdit";
      RelativeLayout rlEdit = rootView.findViewById(id);
      if (rlEdit == null) {
        break missingId;
      }

      // Here the names flip. The local rootView_ is the child with ID root_view, while the
      // parameter rootView is still the whole tree. The error label uses the field name rootView.
      id = R.id.root_view;
      idName = "rootView";
      LinearLayout rootView_ = rootView.findViewById(id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.tv_login_button;
      idName = "tvLoginButton";
      TextView tvLoginButton = rootView.findViewById(id);
      if (tvLoginButton == null) {
        break missingId;
      }

      id = R.id.tv_register_button;
      idName = "tvRegisterButton";
      TextView tvRegisterButton = rootView.findViewById(id);
      if (tvRegisterButton == null) {
        break missingId;
      }

      // The argument order swaps the names back. The cast parameter becomes the private rootView_
      // field, and the found child becomes the public rootView field. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new UiNewproLoginBinding((LinearLayout) rootView, etPassword, etUsername,
          forgetPassword, ivPasswordClear, ivUsernameClear, llUsername, passwordGroup, privacy,
          rlEdit, rootView_, tvLoginButton, tvRegisterButton);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }
}
