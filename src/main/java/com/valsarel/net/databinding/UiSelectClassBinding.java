package com.valsarel.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valsarel.net.R;

/**
 * A view binding class for the layout file {@code ui_select_class}.
 */
public final class UiSelectClassBinding implements ViewBinding {
    /**
     * The root view object.
     */
    private final LinearLayout rootView;

    /**
     * The {@link LinearLayout}, with ID {@code ll}.
     */
    public final LinearLayout ll;

    /**
     * The {@link LinearLayout}, with ID {@code ll_confirm}.
     */
    public final LinearLayout llConfirm;

    /**
     * The {@link RecyclerView}, with ID {@code rv}.
     */
    public final RecyclerView rv;

    /**
     * The {@link TextView}, with ID {@code tv_near_end}.
     */
    public final TextView tvNearEnd;

    /**
     * The {@link TextView}, with ID {@code tv_no}.
     */
    public final TextView tvNo;

    /**
     * Constructor for a new instance of the {@link UiSelectClassBinding}.
     * @param rootView The root view object.
     * @param ll The {@link LinearLayout}, with ID {@code ll}.
     * @param llConfirm The {@link LinearLayout}, with ID {@code ll_confirm}.
     * @param rv The {@link RecyclerView}, with ID {@code rv}.
     * @param tvNearEnd The {@link TextView}, with ID {@code tv_near_end}.
     * @param tvNo The {@link TextView}, with ID {@code tv_no}.
     */
    private UiSelectClassBinding(LinearLayout rootView, LinearLayout ll, LinearLayout llConfirm,
            RecyclerView rv, TextView tvNearEnd, TextView tvNo) {
        // Only bind calls this, so no field is null.
        this.rootView = rootView;
        this.ll = ll;
        this.llConfirm = llConfirm;
        this.rv = rv;
        this.tvNearEnd = tvNearEnd;
        this.tvNo = tvNo;
    }

    /**
     * Bind a new instance of {@link UiSelectClassBinding} to the provided root view.
     * @param rootView The root view of the binding.
     * @throws NullPointerException If one or more views are {@code null}.
     */
    public static UiSelectClassBinding bind(View rootView) {
        // Five views, looked up in field order; the chain stops at the first null, which is the
        // only one named in the exception.
        String missingId;
        int id = R.id.ll;
        // ll is a LinearLayout, like the root; the search starts at rootView and covers its
        // descendants.
        LinearLayout ll = rootView.findViewById(id);
        if(ll != null) {
            id = R.id.ll_confirm;
            // Another type under ll_confirm throws ClassCastException on this assignment rather
            // than leaving it null.
            LinearLayout llConfirm = rootView.findViewById(id);
            if(llConfirm != null) {
                id = R.id.rv;
                RecyclerView rv = rootView.findViewById(id);
                if(rv != null) {
                    id = R.id.tv_near_end;
                    TextView tvNearEnd = rootView.findViewById(id);
                    if(tvNearEnd != null) {
                        id = R.id.tv_no;
                        TextView tvNo = rootView.findViewById(id);
                        if(tvNo != null) {
                            // Reached only with all five views non-null; the cast requires a
                            // LinearLayout root.
                            return new UiSelectClassBinding((LinearLayout) rootView, ll, llConfirm,
                                rv, tvNearEnd, tvNo);
                        }
                        else {
                            missingId = "tvNo";
                        }
                    }
                    else {
                        missingId = "tvNearEnd";
                    }
                }
                else {
                    missingId = "rv";
                }
            }
            else {
                missingId = "llConfirm";
            }
        }
        else {
            missingId = "ll";
        }
        // The message uses the field name, e.g. "tvNearEnd" for tv_near_end.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflate an instance of {@link UiSelectClassBinding} using the provided
     *     {@link LayoutInflater}.
     * @param inflater The LayoutInflater used to inflate the view.
     * @return A new instance of {@link UiSelectClassBinding}.
     */
    public static UiSelectClassBinding inflate(LayoutInflater inflater) {
        // No parent, so the root's layout_* attributes are not turned into layout params.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate an instance of {@link UiSelectClassBinding} using the provided
     *     {@link LayoutInflater}.
     * @param inflater The LayoutInflater used to inflate the view.
     * @param inflatePart An optional view to become the parent of the inflated layout.
     * @param attachToRoot If {@code true}, attach the inflated layout to the {@code inflatePart}.
     * @return A new instance of {@link UiSelectClassBinding}.
     */
    public static UiSelectClassBinding inflate(LayoutInflater inflater, ViewGroup inflatePart,
            boolean attachToRoot) {
        // The parent, passed with false, only builds layout params; attaching is done below when
        // asked.
        View view = inflater.inflate(R.layout.ui_select_class, inflatePart, false);
        if(attachToRoot) {
            // Throws NullPointerException if attachToRoot is true and inflatePart is null.
            inflatePart.addView(view);
        }
        return bind(view);
    }

    /**
     * Returns LinearLayout rather than View, so no cast is needed.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

}
