package com.valsarel.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.valsarel.net.R;

/**
 * A view binding class for the layout file {@code ui_release_comment}.
 */
public final class UiReleaseCommentBinding implements ViewBinding {
    /**
     * The root view object.
     */
    private final LinearLayout rootView;

    /**
     * The {@link GridView}, with ID {@code comment_pic_grid}.
     */
    public final GridView commentPicGrid;

    /**
     * The {@link EditText}, with ID {@code et_comment}.
     */
    public final EditText etComment;

    /**
     * The {@link LinearLayout}, with ID {@code source_group}.
     */
    public final LinearLayout sourceGroup;

    /**
     * The {@link TextView}, with ID {@code source_number}.
     */
    public final TextView sourceNumber;

    /**
     * The {@link RatingBar}, with ID {@code source_ratingbar}.
     */
    public final RatingBar sourceRatingbar;

    /**
     * Constructor for a new instance of the {@link UiReleaseCommentBinding}.
     * @param rootView The root view object.
     * @param commentPicGrid The {@link GridView}, with ID {@code comment_pic_grid}.
     * @param etComment The {@link EditText}, with ID {@code et_comment}.
     * @param sourceGroup The {@link LinearLayout}, with ID {@code source_group}.
     * @param sourceNumber The {@link TextView}, with ID {@code source_number}.
     * @param sourceRatingbar The {@link RatingBar}, with ID {@code source_ratingbar}.
     */
    private UiReleaseCommentBinding(LinearLayout rootView, GridView commentPicGrid,
            EditText etComment, LinearLayout sourceGroup, TextView sourceNumber,
            RatingBar sourceRatingbar) {
        // Only bind constructs this, so every field is non-null.
        this.rootView = rootView;
        this.commentPicGrid = commentPicGrid;
        this.etComment = etComment;
        this.sourceGroup = sourceGroup;
        this.sourceNumber = sourceNumber;
        this.sourceRatingbar = sourceRatingbar;
    }

    /**
     * Bind a new instance of {@link UiReleaseCommentBinding} to the provided root view.
     * @param rootView The root view of the binding.
     * @throws NullPointerException If one or more views are {@code null}.
     */
    public static UiReleaseCommentBinding bind(View rootView) {
        // Each view is required: lookups run in field order and stop at the first null, which
        // alone is reported.
        String missingId;
        int id = R.id.comment_pic_grid;
        // The assignment casts the found view to GridView; a different type under comment_pic_grid
        // throws ClassCastException rather than returning null.
        GridView commentPicGrid = rootView.findViewById(id);
        if(commentPicGrid != null) {
            id = R.id.et_comment;
            EditText etComment = rootView.findViewById(id);
            if(etComment != null) {
                id = R.id.source_group;
                // If several descendants share source_group, whichever the search reaches first is
                // bound.
                LinearLayout sourceGroup = rootView.findViewById(id);
                if(sourceGroup != null) {
                    id = R.id.source_number;
                    TextView sourceNumber = rootView.findViewById(id);
                    if(sourceNumber != null) {
                        id = R.id.source_ratingbar;
                        RatingBar sourceRatingbar = rootView.findViewById(id);
                        if(sourceRatingbar != null) {
                            // The cast requires the inflated root to be a LinearLayout; changing
                            // the root tag in the layout makes this throw ClassCastException.
                            return new UiReleaseCommentBinding((LinearLayout) rootView,
                                commentPicGrid, etComment, sourceGroup, sourceNumber,
                                sourceRatingbar);
                        }
                        else {
                            missingId = "sourceRatingbar";
                        }
                    }
                    else {
                        missingId = "sourceNumber";
                    }
                }
                else {
                    missingId = "sourceGroup";
                }
            }
            else {
                missingId = "etComment";
            }
        }
        else {
            missingId = "commentPicGrid";
        }
        // The name is the Java field, e.g. "sourceRatingbar" for source_ratingbar, not the
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflate an instance of {@link UiReleaseCommentBinding} using the provided
     *     {@link LayoutInflater}.
     * @param inflater The LayoutInflater used to inflate the view.
     * @return A new instance of {@link UiReleaseCommentBinding}.
     */
    public static UiReleaseCommentBinding inflate(LayoutInflater inflater) {
        // Without a parent, the root's layout_* attributes produce no layout params; use the
        // three-argument form when they matter.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate an instance of {@link UiReleaseCommentBinding} using the provided
     *     {@link LayoutInflater}.
     * @param inflater The LayoutInflater used to inflate the view.
     * @param inflatePart An optional view to become the parent of the inflated layout.
     * @param attachToRoot If {@code true}, attach the inflated layout to the {@code inflatePart}.
     * @return A new instance of {@link UiReleaseCommentBinding}.
     */
    public static UiReleaseCommentBinding inflate(LayoutInflater inflater, ViewGroup inflatePart,
            boolean attachToRoot) {
        // attachToRoot is never passed to the inflater; the parent only supplies layout params,
        // and attaching is done below.
        View view = inflater.inflate(R.layout.ui_release_comment, inflatePart, false);
        if(attachToRoot) {
            // Requires inflatePart to be non-null when attachToRoot is true; otherwise
            // NullPointerException.
            inflatePart.addView(view);
        }
        return bind(view);
    }

    /**
     * Covariant return: callers get the LinearLayout without casting.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

}
