package com.valsarel.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.valsarel.net.R;

/**
 * A view binding class for the layout file {@code ui_regist}.
 */
public final class UiRegistBinding implements ViewBinding {
    /**
     * The root view object.
     */
    private final LinearLayout rootView;

    /**
     * The {@link Button}, with ID {@code bt_submit}.
     */
    public final Button btSubmit;

    /**
     * The {@link EditText}, with ID {@code et_code}.
     */
    public final EditText etCode;

    /**
     * The {@link EditText}, with ID {@code et_password}.
     */
    public final EditText etPassword;

    /**
     * The {@link EditText}, with ID {@code et_phone}.
     */
    public final EditText etPhone;

    /**
     * The {@link TextView}, with ID {@code tv_code}.
     */
    public final TextView tvCode;

    /**
     * Constructor for a new instance of the {@link UiRegistBinding}.
     * @param rootView The root view object.
     * @param btSubmit The {@link Button}, with ID {@code bt_submit}.
     * @param etCode The {@link EditText}, with ID {@code et_code}.
     * @param etPassword The {@link EditText}, with ID {@code et_password}.
     * @param etPhone The {@link EditText}, with ID {@code et_phone}.
     * @param tvCode The {@link TextView}, with ID {@code tv_code}.
     */
    private UiRegistBinding(LinearLayout rootView, Button btSubmit, EditText etCode,
            EditText etPassword, EditText etPhone, TextView tvCode) {
        // Private: instances come only from bind, which has already checked every view for null.
        this.rootView = rootView;
        this.btSubmit = btSubmit;
        this.etCode = etCode;
        this.etPassword = etPassword;
        this.etPhone = etPhone;
        this.tvCode = tvCode;
    }

    /**
     * Bind a new instance of {@link UiRegistBinding} to the provided root view.
     * @param rootView The root view of the binding.
     * @throws NullPointerException If one or more views are {@code null}.
     */
    public static UiRegistBinding bind(View rootView) {
        // Views are looked up in field order; the first null one stops the chain, so only that
        // view is named in the exception even if later ones are missing too.
        String missingId;
        int id = R.id.bt_submit;
        // findViewById searches rootView and its descendants; a view with this ID but of another
        // type makes the assignment throw ClassCastException.
        Button btSubmit = rootView.findViewById(id);
        if(btSubmit != null) {
            id = R.id.et_code;
            EditText etCode = rootView.findViewById(id);
            if(etCode != null) {
                id = R.id.et_password;
                EditText etPassword = rootView.findViewById(id);
                if(etPassword != null) {
                    id = R.id.et_phone;
                    EditText etPhone = rootView.findViewById(id);
                    if(etPhone != null) {
                        id = R.id.tv_code;
                        TextView tvCode = rootView.findViewById(id);
                        if(tvCode != null) {
                            // Reached only when all five lookups succeeded; the cast requires the
                            // layout root to be a LinearLayout.
                            return new UiRegistBinding((LinearLayout) rootView, btSubmit, etCode,
                                etPassword, etPhone, tvCode);
                        }
                        else {
                            missingId = "tvCode";
                        }
                    }
                    else {
                        missingId = "etPhone";
                    }
                }
                else {
                    missingId = "etPassword";
                }
            }
            else {
                missingId = "etCode";
            }
        }
        else {
            missingId = "btSubmit";
        }
        // missingId holds the field name, e.g. "etPhone" for et_phone, not the resource ID.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflate an instance of {@link UiRegistBinding} using the provided
     *     {@link LayoutInflater}.
     * @param inflater The LayoutInflater used to inflate the view.
     * @return A new instance of {@link UiRegistBinding}.
     */
    public static UiRegistBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate an instance of {@link UiRegistBinding} using the provided
     *     {@link LayoutInflater}.
     * @param inflater The LayoutInflater used to inflate the view.
     * @param inflatePart An optional view to become the parent of the inflated layout.
     * @param attachToRoot If {@code true}, attach the inflated layout to the {@code inflatePart}.
     * @return A new instance of {@link UiRegistBinding}.
     */
    public static UiRegistBinding inflate(LayoutInflater inflater, ViewGroup inflatePart,
            boolean attachToRoot) {
        // inflatePart is passed with false and used only for layout params; addView below does the
        // attaching.
        View view = inflater.inflate(R.layout.ui_regist, inflatePart, false);
        if(attachToRoot) {
            // A null inflatePart with attachToRoot true throws NullPointerException here.
            inflatePart.addView(view);
        }
        return bind(view);
    }

    /**
     * Returns the LinearLayout type rather than View, so callers need no cast.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

}
