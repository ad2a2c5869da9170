/*
 * Wraps the item_search_history layout in a holder with typed view fields. inflate builds the view
 * tree and may attach it to a parent, then bind looks up four child IDs and hands them to the
 * private constructor. getRoot returns the LinearLayout that those views sit under. A holder
 * exists only when all four IDs were found under a LinearLayout root.
 */
package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valsarel.net.R;

public final class ItemSearchHistoryBinding implements ViewBinding {
    public final LinearLayout llClear;
    public final TextView tvClear;
    public final TextView tvItemValue;
    /**
     * v is typed as a plain View, so only View methods are available on it without a cast.
     */
    public final View v;
    private final LinearLayout rootView;

    private ItemSearchHistoryBinding(LinearLayout rootView, LinearLayout llClear, TextView tvClear,
                                     TextView tvItemValue, View v) {
        this.rootView = rootView;
        this.llClear = llClear;
        this.tvClear = tvClear;
        this.tvItemValue = tvItemValue;
        this.v = v;
    }

    /**
     * Lookups run in the order llClear, tvClear, tvItemValue, v; a layout that lacks both tv_clear
     * and v throws a message naming only tvClear.
     */
    public static ItemSearchHistoryBinding bind(View rootView) {
        // Stops at the first missing view and reports its field name.
        String id;
        missingId: {
            LinearLayout llClear = rootView.findViewById(R.id.ll_clear);
            if (llClear == null) {
                id = "llClear";
                break missingId;
            }

            TextView tvClear = rootView.findViewById(R.id.tv_clear);
            if (tvClear == null) {
                id = "tvClear";
                break missingId;
            }

            TextView tvItemValue = rootView.findViewById(R.id.tv_item_value);
            if (tvItemValue == null) {
                id = "tvItemValue";
                break missingId;
            }

            View v = rootView.findViewById(R.id.v);
            if (v == null) {
                id = "v";
                break missingId;
            }

            // Throws ClassCastException if the inflated root is not a LinearLayout, even after all
            // four lookups succeed.
            return new ItemSearchHistoryBinding((LinearLayout) rootView, llClear, tvClear, tvItemValue,
                    v);
        }
        // Reached only through a break, so id always holds the field name of the first view that
        // was missing.
        throw new NullPointerException("Missing required view with ID: ".concat(id));
    }

    public static ItemSearchHistoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null, because addView is called on it directly;
     * the inflater still receives parent so that the root's LayoutParams match the parent's type.
     */
    public static ItemSearchHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                   boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_search_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
