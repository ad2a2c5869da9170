/*
 * Wraps the item_feedback_type layout, whose root is itself a TextView, and exposes it through
 * both getRoot and the tv field. bind performs a single lookup and throws directly instead of
 * using a labeled block, since there is only one name to report.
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
 * A view Binding class for the layout/item_feedback_type.
 */
public final class ItemFeedbackTypeBinding implements ViewBinding {

    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView tv;

    private ItemFeedbackTypeBinding(@NonNull TextView rootView, @NonNull TextView tv) {
        this.rootView = rootView;
        this.tv = tv;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFeedbackTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFeedbackTypeBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_feedback_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFeedbackTypeBinding bind(@NonNull View rootView) {
        // A TextView root has no children, so this lookup can match only the root, and a root that
        // is not a TextView fails the cast below. A successful bind therefore needs the root
        // itself to carry R.id.tv, and it leaves tv and rootView as the same object.
        TextView tv = rootView.findViewById(R.id.tv);
        if (tv == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("tv"));
        }

        return new ItemFeedbackTypeBinding((TextView) rootView, tv);
    }
}
