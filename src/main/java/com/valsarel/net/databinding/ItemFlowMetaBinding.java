/*
 * Wraps the item_flow_meta layout and exposes its root LinearLayout and two TextViews. The inflate
 * overloads build the tree and pass it to bind, which looks up tv_meta_title and then
 * tv_meta_unit. The binding is constructed only when both exist; otherwise bind throws with the
 * name of the first missing one.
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
 * A view Binding class for the layout/item_flow_meta.
 */
public final class ItemFlowMetaBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvMetaTitle;

    @NonNull
    public final TextView tvMetaUnit;

    /**
     * Both views are TextViews, so only their order here and in bind's constructor call keeps
     * title and unit from being swapped.
     */
    private ItemFlowMetaBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMetaTitle,
                                @NonNull TextView tvMetaUnit) {
        this.rootView = rootView;
        this.tvMetaTitle = tvMetaTitle;
        this.tvMetaUnit = tvMetaUnit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFlowMetaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFlowMetaBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded to the inflater, because inflating with attach true
        // would return the parent, which bind would then search and cast wrongly. Attaching is
        // done by hand below instead.
        View root = inflater.inflate(R.layout.item_flow_meta, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFlowMetaBinding bind(@NonNull View rootView) {
        // Name of the view being looked up, reported if it is missing
        String missingId;
        // Example: a layout with tv_meta_title but no tv_meta_unit passes the first check, breaks
        // on the second, and throws with a message ending in tvMetaUnit.
        missingId:
        {
            missingId = "tvMetaTitle";
            TextView tvMetaTitle = rootView.findViewById(R.id.tv_meta_title);
            if (tvMetaTitle == null) {
                break missingId;
            }

            missingId = "tvMetaUnit";
            TextView tvMetaUnit = rootView.findViewById(R.id.tv_meta_unit);
            if (tvMetaUnit == null) {
                break missingId;
            }

            return new ItemFlowMetaBinding((LinearLayout) rootView, tvMetaTitle, tvMetaUnit);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
