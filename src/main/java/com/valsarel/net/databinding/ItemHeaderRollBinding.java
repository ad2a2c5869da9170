/*
 * Wraps the item_header_roll layout and exposes its root LinearLayout plus two views found by id,
 * a LinearLayout and a TextView. The inflate overloads build the tree and call bind, which
 * resolves ll before rvTitle and constructs the binding only when both are found.
 */
package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsarel.net.R;

/**
 * A view Binding class for the layout/item_header_roll.
 */
public final class ItemHeaderRollBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout ll;

    @NonNull
    public final TextView rvTitle;

    private ItemHeaderRollBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ll,
                                  @NonNull TextView rvTitle) {
        this.rootView = rootView;
        this.ll = ll;
        this.rvTitle = rvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHeaderRollBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHeaderRollBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false gives the root layout params from the parent while
        // still returning the new root, which bind needs.
        View root = inflater.inflate(R.layout.item_header_roll, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHeaderRollBinding bind(@NonNull View rootView) {
        // Name of the view being looked up, reported if it is missing
        String missingId;
        // If neither ll nor rv_title exists, the message ends in ll alone, because the block exits
        // at the first failure.
        missingId:
        {
            missingId = "ll";
            LinearLayout ll = rootView.findViewById(R.id.ll);
            if (ll == null) {
                break missingId;
            }

            missingId = "rvTitle";
            TextView rvTitle = rootView.findViewById(R.id.rv_title);
            if (rvTitle == null) {
                break missingId;
            }

            // Throws ClassCastException when the bound view is not a LinearLayout.
            return new ItemHeaderRollBinding((LinearLayout) rootView, ll, rvTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
