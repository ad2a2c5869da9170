/*
 * Binds the link card layout: an image, a title, a mall label, a description and a button-style
 * text, plus a nested LinearLayout group, all under a LinearLayout root. Both inflate overloads
 * end in bind, which looks up each child by ID anywhere under the root, checks it for null and
 * only then builds the binding. getRoot and the public fields give callers direct access to the
 * views without repeated lookups.
 */
package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valsarel.net.R;

public final class ItemArticleLinkCardBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView ivLink;

    public final LinearLayout llLinkGroup;

    public final TextView tvDesc;

    public final TextView tvLinkBtn;

    public final TextView tvLinkMall;

    public final TextView tvLinkTitle;

    private ItemArticleLinkCardBinding(LinearLayout rootView, ImageView ivLink,
            LinearLayout llLinkGroup, TextView tvDesc,
            TextView tvLinkBtn, TextView tvLinkMall,
            TextView tvLinkTitle) {
        this.rootView = rootView;
        this.ivLink = ivLink;
        this.llLinkGroup = llLinkGroup;
        this.tvDesc = tvDesc;
        this.tvLinkBtn = tvLinkBtn;
        this.tvLinkMall = tvLinkMall;
        this.tvLinkTitle = tvLinkTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemArticleLinkCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemArticleLinkCardBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params during inflation, but attaching is left to the
        // explicit addView. A true flag therefore requires a non-null parent.
        View root = inflater.inflate(R.layout.item_article_link_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemArticleLinkCardBinding bind(View rootView) {
        // Reports the first required view that is missing from the layout.
        String missingId;
        missingId: {
            // Six lookups run in this order and end at the first null. If both iv_link and
            // tv_link_title are absent, the error names only "ivLink".
            ImageView ivLink = rootView.findViewById(R.id.iv_link);
            if (ivLink == null) {
                missingId = "ivLink";
                break missingId;
            }
            // llLinkGroup is found by ID like the text views. The children are not required to sit
            // inside it for bind to succeed.
            LinearLayout llLinkGroup = rootView.findViewById(R.id.ll_link_group);
            if (llLinkGroup == null) {
                missingId = "llLinkGroup";
                break missingId;
            }
            TextView tvDesc = rootView.findViewById(R.id.tv_desc);
            if (tvDesc == null) {
                missingId = "tvDesc";
                break missingId;
            }
            // tvLinkBtn is typed as TextView, so whatever widget the layout uses for the button
            // must be a TextView or a subclass, or the assignment throws ClassCastException.
            TextView tvLinkBtn = rootView.findViewById(R.id.tv_link_btn);
            if (tvLinkBtn == null) {
                missingId = "tvLinkBtn";
                break missingId;
            }
            TextView tvLinkMall = rootView.findViewById(R.id.tv_link_mall);
            if (tvLinkMall == null) {
                missingId = "tvLinkMall";
                break missingId;
            }
            TextView tvLinkTitle = rootView.findViewById(R.id.tv_link_title);
            if (tvLinkTitle == null) {
                missingId = "tvLinkTitle";
                break missingId;
            }
            // The root is cast to LinearLayout, and the six found views are passed in field order
            // to the private constructor.
            return new ItemArticleLinkCardBinding((LinearLayout) rootView, ivLink, llLinkGroup,
                    tvDesc, tvLinkBtn, tvLinkMall, tvLinkTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
