package com.valsarel.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.valsarel.net.R;

/**
 * A view binding class for the layout file {@code ui_search_list}.
 */
public final class UiSearchListBinding implements ViewBinding {
    /**
     * The root view object.
     */
    private final LinearLayout rootView;

    /**
     * The {@link ImageView}, with ID {@code change_type}.
     */
    public final ImageView changeType;

    /**
     * The {@link LinearLayout}, with ID {@code ll_item_tab}.
     */
    public final LinearLayout llItemTab;

    /**
     * The {@link ImageView}, with ID {@code order_sort_type}.
     */
    public final ImageView orderSortType;

    /**
     * The {@link SwipeRefreshLayout}, with ID {@code rl}.
     */
    public final SwipeRefreshLayout rl;

    /**
     * The {@link RecyclerView}, with ID {@code rv_list}.
     */
    public final RecyclerView rvList;

    /**
     * The {@link TextView}, with ID {@code sort_type}.
     */
    public final TextView sortType;

    /**
     * Constructor for a new instance of the {@link UiSearchListBinding}.
     * @param rootView The root view object.
     * @param changeType The {@link ImageView}, with ID {@code change_type}.
     * @param llItemTab The {@link LinearLayout}, with ID {@code ll_item_tab}.
     * @param orderSortType The {@link ImageView}, with ID {@code order_sort_type}.
     * @param rl The {@link SwipeRefreshLayout}, with ID {@code rl}.
     * @param rvList The {@link RecyclerView}, with ID {@code rv_list}.
     * @param sortType The {@link TextView}, with ID {@code sort_type}.
     */
    private UiSearchListBinding(LinearLayout rootView, ImageView changeType,
            LinearLayout llItemTab, ImageView orderSortType, SwipeRefreshLayout rl,
            RecyclerView rvList, TextView sortType) {
        // Only bind creates instances, after every lookup succeeded, so no field is null.
        this.rootView = rootView;
        this.changeType = changeType;
        this.llItemTab = llItemTab;
        this.orderSortType = orderSortType;
        this.rl = rl;
        this.rvList = rvList;
        this.sortType = sortType;
    }

    /**
     * Bind a new instance of {@link UiSearchListBinding} to the provided root view.
     * @param rootView The root view of the binding.
     * @throws NullPointerException If one or more views are {@code null}.
     */
    public static UiSearchListBinding bind(View rootView) {
        // Six views are required and looked up in field order; the chain ends at the first null
        // and reports only that one, even if later views are also missing.
        String missingId;
        int id = R.id.change_type;
        // findViewById searches rootView and everything under it; a view under change_type that is
        // not an ImageView throws ClassCastException on assignment.
        ImageView changeType = rootView.findViewById(id);
        if(changeType != null) {
            id = R.id.ll_item_tab;
            // Lookups are independent of each other; each starts again from rootView.
            LinearLayout llItemTab = rootView.findViewById(id);
            if(llItemTab != null) {
                id = R.id.order_sort_type;
                ImageView orderSortType = rootView.findViewById(id);
                if(orderSortType != null) {
                    id = R.id.rl;
                    SwipeRefreshLayout rl = rootView.findViewById(id);
                    if(rl != null) {
                        id = R.id.rv_list;
                        RecyclerView rvList = rootView.findViewById(id);
                        if(rvList != null) {
                            id = R.id.sort_type;
                            TextView sortType = rootView.findViewById(id);
                            if(sortType != null) {
                                // All six views are non-null here; the cast needs the layout root
                                // to be a LinearLayout.
                                return new UiSearchListBinding((LinearLayout) rootView, changeType,
                                    llItemTab, orderSortType, rl, rvList, sortType);
                            }
                            else {
                                missingId = "sortType";
                            }
                        }
                        else {
                            missingId = "rvList";
                        }
                    }
                    else {
                        missingId = "rl";
                    }
                }
                else {
                    missingId = "orderSortType";
                }
            }
            else {
                missingId = "llItemTab";
            }
        }
        else {
            missingId = "changeType";
        }
        // missingId is the field name, e.g. "llItemTab" for ll_item_tab, not the resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflate an instance of {@link UiSearchListBinding} using the provided
     *     {@link LayoutInflater}.
     * @param inflater The LayoutInflater used to inflate the view.
     * @return A new instance of {@link UiSearchListBinding}.
     */
    public static UiSearchListBinding inflate(LayoutInflater inflater) {
        // The root is inflated with no parent, so its layout_* attributes give no layout params.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate an instance of {@link UiSearchListBinding} using the provided
     *     {@link LayoutInflater}.
     * @param inflater The LayoutInflater used to inflate the view.
     * @param inflatePart An optional view to become the parent of the inflated layout.
     * @param attachToRoot If {@code true}, attach the inflated layout to the {@code inflatePart}.
     * @return A new instance of {@link UiSearchListBinding}.
     */
    public static UiSearchListBinding inflate(LayoutInflater inflater, ViewGroup inflatePart,
            boolean attachToRoot) {
        // Inflated with false so the inflater never attaches; inflatePart is used only to build
        // the root's layout params.
        View view = inflater.inflate(R.layout.ui_search_list, inflatePart, false);
        if(attachToRoot) {
            // If attachToRoot is true, inflatePart must be non-null or NullPointerException is
            // thrown.
            inflatePart.addView(view);
        }
        return bind(view);
    }

    /**
     * Returns the root as a LinearLayout, matching the cast in bind.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

}
