/*
 * Wraps the item_feedback layout, whose root is a ScrollView, and exposes six views: a GridView,
 * three EditTexts and two TextViews. Either inflate overload builds the tree and calls bind. bind
 * checks each view in a fixed order and calls the private constructor only after all six are
 * found. The fields are final and set once, so the binding stays tied to the tree it was built
 * from.
 */
package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsarel.net.R;

/**
 * A view Binding class for the layout/item_feedback.
 */
public final class ItemFeedbackBinding implements ViewBinding {

    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final GridView commentPicGrid;

    @NonNull
    public final EditText etContent;

    @NonNull
    public final EditText etPhone;

    @NonNull
    public final EditText etTitle;

    @NonNull
    public final TextView etType;

    @NonNull
    public final TextView tvSubmit;

    /**
     * etContent, etPhone and etTitle share the EditText type and sit next to each other, so
     * passing them in a different order compiles yet wires each field to the wrong input.
     */
    private ItemFeedbackBinding(@NonNull ScrollView rootView, @NonNull GridView commentPicGrid,
                                @NonNull EditText etContent, @NonNull EditText etPhone, @NonNull EditText etTitle,
                                @NonNull TextView etType, @NonNull TextView tvSubmit) {
        this.rootView = rootView;
        this.commentPicGrid = commentPicGrid;
        this.etContent = etContent;
        this.etPhone = etPhone;
        this.etTitle = etTitle;
        this.etType = etType;
        this.tvSubmit = tvSubmit;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFeedbackBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_feedback, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true ends here with a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFeedbackBinding bind(@NonNull View rootView) {
        // Name of the view being looked up, reported if it is missing
        String missingId;
        // The lookups run grid, content, phone, title, type, submit. If et_phone and et_title were
        // both absent, only etPhone would be named, because the first failure breaks out and the
        // remaining lookups are skipped.
        missingId:
        {
            missingId = "commentPicGrid";
            GridView commentPicGrid = rootView.findViewById(R.id.comment_pic_grid);
            if (commentPicGrid == null) {
                break missingId;
            }

            missingId = "etContent";
            EditText etContent = rootView.findViewById(R.id.et_content);
            if (etContent == null) {
                break missingId;
            }

            missingId = "etPhone";
            EditText etPhone = rootView.findViewById(R.id.et_phone);
            if (etPhone == null) {
                break missingId;
            }

            missingId = "etTitle";
            EditText etTitle = rootView.findViewById(R.id.et_title);
            if (etTitle == null) {
                break missingId;
            }

            missingId = "etType";
            // Held as a TextView, not an EditText, so any TextView or subclass, including an
            // EditText, satisfies this lookup.
            TextView etType = rootView.findViewById(R.id.et_type);
            if (etType == null) {
                break missingId;
            }

            missingId = "tvSubmit";
            TextView tvSubmit = rootView.findViewById(R.id.tv_submit);
            if (tvSubmit == null) {
                break missingId;
            }

            // The cast requires the bound root to be a ScrollView. Any other root throws
            // ClassCastException even after all six lookups succeed.
            return new ItemFeedbackBinding((ScrollView) rootView, commentPicGrid, etContent, etPhone,
                    etTitle, etType, tvSubmit);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
