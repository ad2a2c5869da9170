/*
 * Binds the link title item, whose root is a single TextView with no children. Inflation hands the
 * tree to bind, which requires the comment_title ID before building the binding.
 */
package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valsarel.net.R;

public final class ItemArticleLinkTitleBinding implements ViewBinding {
    private final TextView rootView;

    public final TextView commentTitle;

    private ItemArticleLinkTitleBinding(TextView rootView,
            TextView commentTitle) {
        this.rootView = rootView;
        this.commentTitle = commentTitle;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    public static ItemArticleLinkTitleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemArticleLinkTitleBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing the parent only for layout params, then adding the view explicitly, keeps
        // attaching a separate step. That step fails with a null parent.
        View root = inflater.inflate(R.layout.item_article_link_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemArticleLinkTitleBinding bind(View rootView) {
        // Reports the first required view that is missing from the layout.
        String missingId;
        missingId: {
            // A TextView has no children, so this lookup succeeds only if the root itself carries
            // comment_title. In that case commentTitle and rootView are the same view.
            TextView commentTitle = rootView.findViewById(R.id.comment_title);
            if (commentTitle == null) {
                missingId = "commentTitle";
                break missingId;
            }
            // A root that is not a TextView makes this cast throw ClassCastException.
            return new ItemArticleLinkTitleBinding((TextView) rootView, commentTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
