/*
 * Wraps the item_dialog_city layout so that its root LinearLayout and two TextViews are reached
 * through final fields instead of repeated lookups. Both inflate overloads build the view tree and
 * pass it to bind, and bind can also wrap a tree inflated elsewhere. bind resolves both children
 * before the private constructor runs, so a returned binding never holds a null view.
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
 * A view Binding class for the layout/item_dialog_city.
 */
public final class ItemDialogCityBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvSelect;

    @NonNull
    public final TextView tvWhere;

    private ItemDialogCityBinding(@NonNull LinearLayout rootView,
                                  @NonNull TextView tvSelect, @NonNull TextView tvWhere) {
        this.rootView = rootView;
        this.tvSelect = tvSelect;
        this.tvWhere = tvWhere;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDialogCityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDialogCityBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so that the root gets layout params generated from it. Attach
        // stays false because inflating with attach true would return the parent rather than the
        // new root, and bind would then search and cast the wrong view.
        View root = inflater.inflate(R.layout.item_dialog_city, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDialogCityBinding bind(@NonNull View rootView) {
        // Name of the view being looked up, reported if it is missing
        String missingId;
        // A failed lookup breaks to the throw below, so only the first missing view is named. With
        // tv_select present and tv_where absent, the message ends in tvWhere.
        missingId:
        {
            missingId = "tvSelect";
            TextView tvSelect = rootView.findViewById(R.id.tv_select);
            if (tvSelect == null) {
                break missingId;
            }

            missingId = "tvWhere";
            TextView tvWhere = rootView.findViewById(R.id.tv_where);
            if (tvWhere == null) {
                break missingId;
            }

            return new ItemDialogCityBinding((LinearLayout) rootView, tvSelect, tvWhere);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
