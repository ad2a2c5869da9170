package com.valsarel.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.valsarel.net.R;

/**
 * A view binding class for the layout file {@code ui_select_coupon}.
 */
public final class UiSelectCouponBinding implements ViewBinding {
    /**
     * The root view object.
     */
    private final LinearLayout rootView;

    /**
     * The {@link TextView}, with ID {@code bt_no_select}.
     */
    public final TextView btNoSelect;

    /**
     * The {@link RecyclerView}, with ID {@code rv_list}.
     */
    public final RecyclerView rvList;

    /**
     * The {@link SwipeRefreshLayout}, with ID {@code srl}.
     */
    public final SwipeRefreshLayout srl;

    /**
     * Constructor for a new instance of the {@link UiSelectCouponBinding}.
     * @param rootView The root view object.
     * @param btNoSelect The {@link TextView}, with ID {@code bt_no_select}.
     * @param rvList The {@link RecyclerView}, with ID {@code rv_list}.
     * @param srl The {@link SwipeRefreshLayout}, with ID {@code srl}.
     */
    private UiSelectCouponBinding(LinearLayout rootView, TextView btNoSelect, RecyclerView rvList,
            SwipeRefreshLayout srl) {
        // Private, so only bind creates instances, with all three views non-null.
        this.rootView = rootView;
        this.btNoSelect = btNoSelect;
        this.rvList = rvList;
        this.srl = srl;
    }

    /**
     * Bind a new instance of {@link UiSelectCouponBinding} to the provided root view.
     * @param rootView The root view of the binding.
     * @throws NullPointerException If one or more views are {@code null}.
     */
    public static UiSelectCouponBinding bind(View rootView) {
        // Three required views in field order; the first null lookup ends the chain and is the
        // only one reported.
        String missingId;
        int id = R.id.bt_no_select;
        // bt_no_select must be a TextView; a view of another type throws ClassCastException on
        // this assignment.
        TextView btNoSelect = rootView.findViewById(id);
        if(btNoSelect != null) {
            id = R.id.rv_list;
            RecyclerView rvList = rootView.findViewById(id);
            if(rvList != null) {
                id = R.id.srl;
                SwipeRefreshLayout srl = rootView.findViewById(id);
                if(srl != null) {
                    // The cast requires the layout root to be a LinearLayout.
                    return new UiSelectCouponBinding((LinearLayout) rootView, btNoSelect, rvList,
                        srl);
                }
                else {
                    missingId = "srl";
                }
            }
            else {
                missingId = "rvList";
            }
        }
        else {
            missingId = "btNoSelect";
        }
        // missingId is the field name, e.g. "btNoSelect" for bt_no_select.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflate an instance of {@link UiSelectCouponBinding} using the provided
     *     {@link LayoutInflater}.
     * @param inflater The LayoutInflater used to inflate the view.
     * @return A new instance of {@link UiSelectCouponBinding}.
     */
    public static UiSelectCouponBinding inflate(LayoutInflater inflater) {
        // A null parent leaves the root's layout_* attributes without layout params.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate an instance of {@link UiSelectCouponBinding} using the provided
     *     {@link LayoutInflater}.
     * @param inflater The LayoutInflater used to inflate the view.
     * @param inflatePart An optional view to become the parent of the inflated layout.
     * @param attachToRoot If {@code true}, attach the inflated layout to the {@code inflatePart}.
     * @return A new instance of {@link UiSelectCouponBinding}.
     */
    public static UiSelectCouponBinding inflate(LayoutInflater inflater, ViewGroup inflatePart,
            boolean attachToRoot) {
        // false stops the inflater attaching; inflatePart only supplies layout params for the
        // root.
        View view = inflater.inflate(R.layout.ui_select_coupon, inflatePart, false);
        if(attachToRoot) {
            // inflatePart must be non-null whenever attachToRoot is true, or NullPointerException
            // is thrown.
            inflatePart.addView(view);
        }
        return bind(view);
    }

    /**
     * Narrowed return type: the LinearLayout root, no cast needed.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

}
