package com.valsarel.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valsarel.net.R;

/**
 * A view binding class for the layout file {@code ui_search}.
 */
public final class UiSearchBinding implements ViewBinding {
    /**
     * The root view object.
     */
    private final LinearLayout rootView;

    /**
     * The {@link FrameLayout}, with ID {@code fl_search}.
     */
    public final FrameLayout flSearch;

    /**
     * The {@link LinearLayout}, with ID {@code ll_classify}.
     */
    public final LinearLayout llClassify;

    /**
     * The {@link RecyclerView}, with ID {@code rv_classify}.
     */
    public final RecyclerView rvClassify;

    /**
     * The {@link RecyclerView}, with ID {@code rv_content}.
     */
    public final RecyclerView rvContent;

    /**
     * The {@link RecyclerView}, with ID {@code rv_history}.
     */
    public final RecyclerView rvHistory;

    /**
     * The {@link RecyclerView}, with ID {@code rv_search}.
     */
    public final RecyclerView rvSearch;

    /**
     * Constructor for a new instance of the {@link UiSearchBinding}.
     * @param rootView The root view object.
     * @param flSearch The {@link FrameLayout}, with ID {@code fl_search}.
     * @param llClassify The {@link LinearLayout}, with ID {@code ll_classify}.
     * @param rvClassify The {@link RecyclerView}, with ID {@code rv_classify}.
     * @param rvContent The {@link RecyclerView}, with ID {@code rv_content}.
     * @param rvHistory The {@link RecyclerView}, with ID {@code rv_history}.
     * @param rvSearch The {@link RecyclerView}, with ID {@code rv_search}.
     */
    private UiSearchBinding(LinearLayout rootView, FrameLayout flSearch, LinearLayout llClassify,
            RecyclerView rvClassify, RecyclerView rvContent, RecyclerView rvHistory,
            RecyclerView rvSearch) {
        // Reached only through bind, so no field is null.
        this.rootView = rootView;
        this.flSearch = flSearch;
        this.llClassify = llClassify;
        this.rvClassify = rvClassify;
        this.rvContent = rvContent;
        this.rvHistory = rvHistory;
        this.rvSearch = rvSearch;
    }

    /**
     * Bind a new instance of {@link UiSearchBinding} to the provided root view.
     * @param rootView The root view of the binding.
     * @throws NullPointerException If one or more views are {@code null}.
     */
    public static UiSearchBinding bind(View rootView) {
        // Lookups run in field order and stop at the first null view; later views are not checked,
        // so only the first missing one is named.
        String missingId;
        int id = R.id.fl_search;
        // findViewById searches rootView and all descendants; a view under fl_search of another
        // type throws ClassCastException here.
        FrameLayout flSearch = rootView.findViewById(id);
        if(flSearch != null) {
            id = R.id.ll_classify;
            LinearLayout llClassify = rootView.findViewById(id);
            if(llClassify != null) {
                id = R.id.rv_classify;
                // The four RecyclerViews are bound by distinct IDs; only type and presence are
                // checked, so two of them swapped in the layout would still bind without error.
                RecyclerView rvClassify = rootView.findViewById(id);
                if(rvClassify != null) {
                    id = R.id.rv_content;
                    RecyclerView rvContent = rootView.findViewById(id);
                    if(rvContent != null) {
                        id = R.id.rv_history;
                        RecyclerView rvHistory = rootView.findViewById(id);
                        if(rvHistory != null) {
                            id = R.id.rv_search;
                            RecyclerView rvSearch = rootView.findViewById(id);
                            if(rvSearch != null) {
                                // Every view is non-null here; the cast requires the root of
                                // ui_search to be a LinearLayout.
                                return new UiSearchBinding((LinearLayout) rootView, flSearch,
                                    llClassify, rvClassify, rvContent, rvHistory, rvSearch);
                            }
                            else {
                                missingId = "rvSearch";
                            }
                        }
                        else {
                            missingId = "rvHistory";
                        }
                    }
                    else {
                        missingId = "rvContent";
                    }
                }
                else {
                    missingId = "rvClassify";
                }
            }
            else {
                missingId = "llClassify";
            }
        }
        else {
            missingId = "flSearch";
        }
        // missingId is the field name, e.g. "rvHistory", not the resource ID rv_history.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflate an instance of {@link UiSearchBinding} using the provided
     *     {@link LayoutInflater}.
     * @param inflater The LayoutInflater used to inflate the view.
     * @return A new instance of {@link UiSearchBinding}.
     */
    public static UiSearchBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout_* attributes are not converted into layout params.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate an instance of {@link UiSearchBinding} using the provided
     *     {@link LayoutInflater}.
     * @param inflater The LayoutInflater used to inflate the view.
     * @param inflatePart An optional view to become the parent of the inflated layout.
     * @param attachToRoot If {@code true}, attach the inflated layout to the {@code inflatePart}.
     * @return A new instance of {@link UiSearchBinding}.
     */
    public static UiSearchBinding inflate(LayoutInflater inflater, ViewGroup inflatePart,
            boolean attachToRoot) {
        // The parent builds layout params only; false stops the inflater attaching, since addView
        // below does it when asked.
        View view = inflater.inflate(R.layout.ui_search, inflatePart, false);
        if(attachToRoot) {
            // inflatePart must not be null when attachToRoot is true, or NullPointerException is
            // thrown.
            inflatePart.addView(view);
        }
        return bind(view);
    }

    /**
     * Returns the LinearLayout type, so callers need no cast.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

}
