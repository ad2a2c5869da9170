/*
 * Binds one entry of an article's praise list: a LinearLayout root containing an inner
 * LinearLayout and a circular user avatar. Both inflate overloads pass the created root to bind.
 * bind finds both children, casts the root, and then stores all three in final fields, so getRoot
 * and the public fields are ready as soon as a binding is returned.
 */
package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valsarel.net.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemArticlePraiseListItemBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final LinearLayout ll;

    public final CircleImageView praiseUserImage;

    private ItemArticlePraiseListItemBinding(LinearLayout rootView,
            LinearLayout ll, CircleImageView praiseUserImage) {
        this.rootView = rootView;
        this.ll = ll;
        this.praiseUserImage = praiseUserImage;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemArticlePraiseListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemArticlePraiseListItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching and then calling addView keeps the parent's layout params.
        // The explicit add needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_article_praise_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemArticlePraiseListItemBinding bind(View rootView) {
        // Reports the first required view that is missing from the layout.
        String missingId;
        missingId: {
            // ll is checked first. If it and praise_user_image are both absent, only "ll" appears
            // in the thrown message.
            LinearLayout ll = rootView.findViewById(R.id.ll);
            if (ll == null) {
                missingId = "ll";
                break missingId;
            }
            // CircleImageView is a library widget. Any other view type under praise_user_image
            // throws ClassCastException here instead of reaching the missing-view error.
            CircleImageView praiseUserImage = rootView.findViewById(R.id.praise_user_image);
            if (praiseUserImage == null) {
                missingId = "praiseUserImage";
                break missingId;
            }
            // The root cast requires a LinearLayout. Otherwise it throws before a binding is
            // built, even when both children were found.
            return new ItemArticlePraiseListItemBinding((LinearLayout) rootView, ll,
                    praiseUserImage);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
