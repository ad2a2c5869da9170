package com.valsarel.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.valsarel.net.R;

/**
 * A view binding class for the layout file {@code ui_push_light_success}.
 */
public final class UiPushLightSuccessBinding implements ViewBinding {
    /**
     * The root view object.
     */
    private final LinearLayout rootView;

    /**
     * The {@link RecyclerView}, with ID {@code rv_list}.
     */
    public final RecyclerView rvList;

    /**
     * The {@link SwipeRefreshLayout}, with ID {@code srl}.
     */
    public final SwipeRefreshLayout srl;

    /**
     * Constructor for a new instance of the {@link UiPushLightSuccessBinding}.
     * @param rootView The root view object.
     * @param rvList The {@link RecyclerView}, with ID {@code rv_list}.
     * @param srl The {@link SwipeRefreshLayout}, with ID {@code srl}.
     */
    private UiPushLightSuccessBinding(LinearLayout rootView, RecyclerView rvList,
            SwipeRefreshLayout srl) {
        // Only bind calls this, after checking each view for null, so no field is ever null.
        this.rootView = rootView;
        this.rvList = rvList;
        this.srl = srl;
    }

    /**
     * Bind a new instance of {@link UiPushLightSuccessBinding} to the provided root view.
     * @param rootView The root view of the binding.
     * @throws NullPointerException If one or more views are {@code null}.
     */
    public static UiPushLightSuccessBinding bind(View rootView) {
        String missingId;
        int id = R.id.rv_list;
        RecyclerView rvList = rootView.findViewById(id);
        if(rvList != null) {
            id = R.id.srl;
            SwipeRefreshLayout srl = rootView.findViewById(id);
            if(srl != null) {
                // The cast assumes the layout root is a LinearLayout; any other root type throws
                // ClassCastException here.
                return new UiPushLightSuccessBinding((LinearLayout) rootView, rvList, srl);
            }
            else {
                missingId = "srl";
            }
        }
        else {
            missingId = "rvList";
        }
        // The message names the field, not the layout ID: a missing rv_list reports "rvList".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflate an instance of {@link UiPushLightSuccessBinding} using the provided
     *     {@link LayoutInflater}.
     * @param inflater The LayoutInflater used to inflate the view.
     * @return A new instance of {@link UiPushLightSuccessBinding}.
     */
    public static UiPushLightSuccessBinding inflate(LayoutInflater inflater) {
        // There is no parent here, so the root's layout_* attributes are not turned into layout
        // params.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate an instance of {@link UiPushLightSuccessBinding} using the provided
     *     {@link LayoutInflater}.
     * @param inflater The LayoutInflater used to inflate the view.
     * @param inflatePart An optional view to become the parent of the inflated layout.
     * @param attachToRoot If {@code true}, attach the inflated layout to the {@code inflatePart}.
     * @return A new instance of {@link UiPushLightSuccessBinding}.
     */
    public static UiPushLightSuccessBinding inflate(LayoutInflater inflater, ViewGroup inflatePart,
            boolean attachToRoot) {
        // The parent is passed with false so it can build layout params for the root's layout
        // attributes without attaching it; attachment happens below.
        View view = inflater.inflate(R.layout.ui_push_light_success, inflatePart, false);
        if(attachToRoot) {
            // With attachToRoot true, inflatePart must be non-null or this throws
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
