/*
 * Wraps the article text item layout, a FrameLayout root holding one TextView, so callers reach
 * that view through a typed field instead of looking it up by ID. Both inflate overloads build the
 * view tree and pass it to bind. The root cast and the child lookup happen only in bind.
 */
package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valsarel.net.R;

public final class ItemArticleContentTxtBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final TextView textItem;

    private ItemArticleContentTxtBinding(FrameLayout rootView,
            TextView textItem) {
        this.rootView = rootView;
        this.textItem = textItem;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ItemArticleContentTxtBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemArticleContentTxtBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so its layout params apply, and attaching happens separately
        // below. A true flag with a null parent would fail at addView.
        View root = inflater.inflate(R.layout.item_article_content_txt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemArticleContentTxtBinding bind(View rootView) {
        // Reports the first required view that is missing from the layout.
        String missingId;
        missingId: {
            TextView textItem = rootView.findViewById(R.id.text_item);
            if (textItem == null) {
                missingId = "textItem";
                break missingId;
            }
            return new ItemArticleContentTxtBinding((FrameLayout) rootView, textItem);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
