/*
 * Wraps the item_home_rv_banner layout and exposes its root ConstraintLayout and a
 * ConvenientBanner from this app's view package. The inflate overloads build the tree and call
 * bind, which performs one lookup, and the binding is created only if that lookup succeeds.
 */
package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valsarel.net.R;
import com.valsarel.net.view.ConvenientBanner;

/**
 * A view Binding class for the layout/item_home_rv_banner.
 */
public final class ItemHomeRvBannerBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConvenientBanner cb;

    private ItemHomeRvBannerBinding(@NonNull ConstraintLayout rootView, @NonNull ConvenientBanner cb) {
        this.rootView = rootView;
        this.cb = cb;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeRvBannerBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, no layout params can be generated for the root, so the layout_
        // attributes on the root element of the XML are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeRvBannerBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_home_rv_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeRvBannerBinding bind(@NonNull View rootView) {
        // Name of the view being looked up, reported if it is missing
        String missingId;
        missingId:
        {
            missingId = "cb";
            // The result type is inferred as ConvenientBanner, so another view type under R.id.cb
            // throws ClassCastException here.
            ConvenientBanner cb = rootView.findViewById(R.id.cb);
            if (cb == null) {
                break missingId;
            }

            return new ItemHomeRvBannerBinding((ConstraintLayout) rootView, cb);
        }
        // Reached only when cb is missing, so the message always ends in cb.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
