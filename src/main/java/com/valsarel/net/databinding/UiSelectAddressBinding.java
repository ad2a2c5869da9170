package com.valsarel.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.valsarel.net.R;
import com.valsarel.net.view.SlideRecyclerView;

/**
 * A view binding class for the layout file {@code ui_select_address}.
 */
public final class UiSelectAddressBinding implements ViewBinding {
    /**
     * The root view object.
     */
    private final LinearLayout rootView;

    /**
     * The {@link SlideRecyclerView}, with ID {@code rv_list}.
     */
    public final SlideRecyclerView rvList;

    /**
     * The {@link SwipeRefreshLayout}, with ID {@code srl}.
     */
    public final SwipeRefreshLayout srl;

    /**
     * Constructor for a new instance of the {@link UiSelectAddressBinding}.
     * @param rootView The root view object.
     * @param rvList The {@link SlideRecyclerView}, with ID {@code rv_list}.
     * @param srl The {@link SwipeRefreshLayout}, with ID {@code srl}.
     */
    private UiSelectAddressBinding(LinearLayout rootView, SlideRecyclerView rvList,
            SwipeRefreshLayout srl) {
        // Private: bind is the only caller, so both views are non-null.
        this.rootView = rootView;
        this.rvList = rvList;
        this.srl = srl;
    }

    /**
     * Bind a new instance of {@link UiSelectAddressBinding} to the provided root view.
     * @param rootView The root view of the binding.
     * @throws NullPointerException If one or more views are {@code null}.
     */
    public static UiSelectAddressBinding bind(View rootView) {
        // Two required views, looked up in order; the first null one is the only one reported.
        String missingId;
        int id = R.id.rv_list;
        // The view under rv_list must be a SlideRecyclerView; any other type throws
        // ClassCastException on assignment.
        SlideRecyclerView rvList = rootView.findViewById(id);
        if(rvList != null) {
            id = R.id.srl;
            SwipeRefreshLayout srl = rootView.findViewById(id);
            if(srl != null) {
                // The cast requires the layout root to be a LinearLayout.
                return new UiSelectAddressBinding((LinearLayout) rootView, rvList, srl);
            }
            else {
                missingId = "srl";
            }
        }
        else {
            missingId = "rvList";
        }
        // The message names the field, e.g. "rvList" rather than rv_list.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflate an instance of {@link UiSelectAddressBinding} using the provided
     *     {@link LayoutInflater}.
     * @param inflater The LayoutInflater used to inflate the view.
     * @return A new instance of {@link UiSelectAddressBinding}.
     */
    public static UiSelectAddressBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate an instance of {@link UiSelectAddressBinding} using the provided
     *     {@link LayoutInflater}.
     * @param inflater The LayoutInflater used to inflate the view.
     * @param inflatePart An optional view to become the parent of the inflated layout.
     * @param attachToRoot If {@code true}, attach the inflated layout to the {@code inflatePart}.
     * @return A new instance of {@link UiSelectAddressBinding}.
     */
    public static UiSelectAddressBinding inflate(LayoutInflater inflater, ViewGroup inflatePart,
            boolean attachToRoot) {
        // false keeps the inflater from attaching; the parent only supplies layout params for the
        // root.
        View view = inflater.inflate(R.layout.ui_select_address, inflatePart, false);
        if(attachToRoot) {
            // inflatePart must be non-null when attachToRoot is true, or this throws
            // NullPointerException.
            inflatePart.addView(view);
        }
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

}
