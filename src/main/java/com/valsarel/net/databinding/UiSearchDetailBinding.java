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
 * A view binding class for the layout file {@code ui_search_detail}.
 */
public final class UiSearchDetailBinding implements ViewBinding {
    /**
     * The root view object.
     */
    private final LinearLayout rootView;

    /**
     * The {@link ImageView}, with ID {@code change_type}.
     */
    public final ImageView changeType;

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
     * Constructor for a new instance of the {@link UiSearchDetailBinding}.
     * @param rootView The root view object.
     * @param changeType The {@link ImageView}, with ID {@code change_type}.
     * @param orderSortType The {@link ImageView}, with ID {@code order_sort_type}.
     * @param rl The {@link SwipeRefreshLayout}, with ID {@code rl}.
     * @param rvList The {@link RecyclerView}, with ID {@code rv_list}.
     * @param sortType The {@link TextView}, with ID {@code sort_type}.
     */
    private UiSearchDetailBinding(LinearLayout rootView, ImageView changeType,
            ImageView orderSortType, SwipeRefreshLayout rl, RecyclerView rvList,
            TextView sortType) {
        // Only bind calls this, and only with views it found, so every field is non-null.
        this.rootView = rootView;
        this.changeType = changeType;
        this.orderSortType = orderSortType;
        this.rl = rl;
        this.rvList = rvList;
        this.sortType = sortType;
    }

    /**
     * Bind a new instance of {@link UiSearchDetailBinding} to the provided root view.
     * @param rootView The root view of the binding.
     * @throws NullPointerException If one or more views are {@code null}.
     */
    public static UiSearchDetailBinding bind(View rootView) {
        // All five views are required; the first null lookup, in field order, ends the chain and
        // is the only one reported.
        String missingId;
        int id = R.id.change_type;
        // The search covers rootView and its descendants; an ImageView is required, so another
        // type under change_type throws ClassCastException.
        ImageView changeType = rootView.findViewById(id);
        if(changeType != null) {
            id = R.id.order_sort_type;
            ImageView orderSortType = rootView.findViewById(id);
            if(orderSortType != null) {
                id = R.id.rl;
                // If more than one descendant carries the ID rl, the first one the search reaches
                // is bound.
                SwipeRefreshLayout rl = rootView.findViewById(id);
                if(rl != null) {
                    id = R.id.rv_list;
                    RecyclerView rvList = rootView.findViewById(id);
                    if(rvList != null) {
                        id = R.id.sort_type;
                        TextView sortType = rootView.findViewById(id);
                        if(sortType != null) {
                            // The root must be a LinearLayout for this cast to succeed; any other
                            // root type throws ClassCastException.
                            return new UiSearchDetailBinding((LinearLayout) rootView, changeType,
                                orderSortType, rl, rvList, sortType);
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
            missingId = "changeType";
        }
        // The message uses the field name, e.g. "orderSortType" for order_sort_type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflate an instance of {@link UiSearchDetailBinding} using the provided
     *     {@link LayoutInflater}.
     * @param inflater The LayoutInflater used to inflate the view.
     * @return A new instance of {@link UiSearchDetailBinding}.
     */
    public static UiSearchDetailBinding inflate(LayoutInflater inflater) {
        // A null parent means the root's layout_* attributes yield no layout params.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate an instance of {@link UiSearchDetailBinding} using the provided
     *     {@link LayoutInflater}.
     * @param inflater The LayoutInflater used to inflate the view.
     * @param inflatePart An optional view to become the parent of the inflated layout.
     * @param attachToRoot If {@code true}, attach the inflated layout to the {@code inflatePart}.
     * @return A new instance of {@link UiSearchDetailBinding}.
     */
    public static UiSearchDetailBinding inflate(LayoutInflater inflater, ViewGroup inflatePart,
            boolean attachToRoot) {
        // false means the inflater never attaches; inflatePart only supplies layout params, and
        // addView below attaches on request.
        View view = inflater.inflate(R.layout.ui_search_detail, inflatePart, false);
        if(attachToRoot) {
            // attachToRoot true with a null inflatePart throws NullPointerException.
            inflatePart.addView(view);
        }
        return bind(view);
    }

    /**
     * Narrowed from View to LinearLayout, the root the constructor was given.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

}
