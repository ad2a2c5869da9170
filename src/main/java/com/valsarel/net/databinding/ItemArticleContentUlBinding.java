/*
 * Binds the list-entry layout of article content, a LinearLayout with a number label and a text
 * view, to typed fields. Inflation funnels into bind, which resolves both children and casts the
 * root. A binding is built only once both child fields are non-null.
 */
package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valsarel.net.R;

public final class ItemArticleContentUlBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView textItem;

    public final TextView tvNum;

    private ItemArticleContentUlBinding(LinearLayout rootView, TextView textItem,
            TextView tvNum) {
        this.rootView = rootView;
        this.textItem = textItem;
        this.tvNum = tvNum;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemArticleContentUlBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemArticleContentUlBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_article_content_ul, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemArticleContentUlBinding bind(View rootView) {
        // Reports the first required view that is missing from the layout.
        String missingId;
        // Lookups run in field order. With text_item present and tv_num missing, missingId becomes
        // "tvNum" and the thrown message ends in "ID: tvNum". The labelled break skips the return.
        missingId: {
            TextView textItem = rootView.findViewById(R.id.text_item);
            if (textItem == null) {
                missingId = "textItem";
                break missingId;
            }
            TextView tvNum = rootView.findViewById(R.id.tv_num);
            if (tvNum == null) {
                missingId = "tvNum";
                break missingId;
            }
            // The cast throws ClassCastException if the given root is not a LinearLayout.
            return new ItemArticleContentUlBinding((LinearLayout) rootView, textItem, tvNum);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
