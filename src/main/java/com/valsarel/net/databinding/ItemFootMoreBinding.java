/*
 * Wraps the item_foot_more layout, whose root is a single TextView, and exposes it through getRoot
 * and the rvTitle field. Inflation, optional attachment by hand and the lookup in bind follow the
 * same sequence as the other bindings in this package.
 */
package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsarel.net.R;

/**
 * A view Binding class for the layout/item_foot_more.
 */
public final class ItemFootMoreBinding implements ViewBinding {

    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView rvTitle;

    private ItemFootMoreBinding(@NonNull TextView rootView, @NonNull TextView rvTitle) {
        this.rootView = rootView;
        this.rvTitle = rvTitle;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFootMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFootMoreBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_foot_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFootMoreBinding bind(@NonNull View rootView) {
        // Name of the view being looked up, reported if it is missing
        String missingId;
        missingId:
        {
            missingId = "rvTitle";
            // A TextView root has no children, so this lookup can match only the root, and a root
            // that is not a TextView fails the cast below. A successful bind therefore needs the
            // root itself to carry R.id.rv_title, and it leaves rvTitle and rootView as one
            // object.
            TextView rvTitle = rootView.findViewById(R.id.rv_title);
            if (rvTitle == null) {
                break missingId;
            }

            return new ItemFootMoreBinding((TextView) rootView, rvTitle);
        }
        // The exception names the field, rvTitle, rather than the XML id rv_title.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
