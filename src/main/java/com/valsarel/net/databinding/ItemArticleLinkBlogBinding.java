/*
 * Binds the blog-style link item: a LinearLayout root with twelve named children. They cover
 * title, image, price, discount, mall and time texts, a comment title, divider and padding views,
 * and nested layout groups. inflate creates the tree and passes it to bind, which resolves every
 * child by ID before the private constructor stores them in public final fields. Callers keep the
 * binding and read those fields. No field changes after construction.
 */
package com.valsarel.net.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valsarel.net.R;

public final class ItemArticleLinkBlogBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final View bottomPadding;

    public final TextView commentTitle;

    public final TextView discount;

    public final ImageView image;

    public final View line;

    public final LinearLayout llVideo;

    public final TextView mall;

    public final TextView price;

    public final RelativeLayout rlLeft;

    public final RelativeLayout rlMainTabContent;

    public final TextView time;

    public final TextView title;

    private ItemArticleLinkBlogBinding(LinearLayout rootView,
            View bottomPadding, TextView commentTitle,
            TextView discount, ImageView image, View line,
            LinearLayout llVideo, TextView mall, TextView price,
            RelativeLayout rlLeft, RelativeLayout rlMainTabContent,
            TextView time, TextView title) {
        this.rootView = rootView;
        this.bottomPadding = bottomPadding;
        this.commentTitle = commentTitle;
        this.discount = discount;
        this.image = image;
        this.line = line;
        this.llVideo = llVideo;
        this.mall = mall;
        this.price = price;
        this.rlLeft = rlLeft;
        this.rlMainTabContent = rlMainTabContent;
        this.time = time;
        this.title = title;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemArticleLinkBlogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemArticleLinkBlogBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false and adding afterwards keeps the parent's layout
        // params, and bind runs the same way whether or not the view was attached.
        View root = inflater.inflate(R.layout.item_article_link_blog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemArticleLinkBlogBinding bind(View rootView) {
        // Reports the first required view that is missing from the layout.
        String missingId;
        // The twelve lookups run in declaration order and stop at the first miss. With only price
        // absent, the exception reads "Missing required view with ID: price", and rlLeft,
        // rlMainTabContent, time and title are never looked up.
        missingId: {
            // bottomPadding and line are typed as plain View, so they are checked only for
            // presence. Their concrete widget class is not constrained.
            View bottomPadding = rootView.findViewById(R.id.bottom_padding);
            if (bottomPadding == null) {
                missingId = "bottomPadding";
                break missingId;
            }
            TextView commentTitle = rootView.findViewById(R.id.comment_title);
            if (commentTitle == null) {
                missingId = "commentTitle";
                break missingId;
            }
            TextView discount = rootView.findViewById(R.id.discount);
            if (discount == null) {
                missingId = "discount";
                break missingId;
            }
            ImageView image = rootView.findViewById(R.id.image);
            if (image == null) {
                missingId = "image";
                break missingId;
            }
            View line = rootView.findViewById(R.id.line);
            if (line == null) {
                missingId = "line";
                break missingId;
            }
            // llVideo must be a LinearLayout, and rlLeft and rlMainTabContent must be
            // RelativeLayouts. A different container under those IDs fails with ClassCastException
            // at assignment rather than with the missing-view message.
            LinearLayout llVideo = rootView.findViewById(R.id.ll_video);
            if (llVideo == null) {
                missingId = "llVideo";
                break missingId;
            }
            TextView mall = rootView.findViewById(R.id.mall);
            if (mall == null) {
                missingId = "mall";
                break missingId;
            }
            TextView price = rootView.findViewById(R.id.price);
            if (price == null) {
                missingId = "price";
                break missingId;
            }
            RelativeLayout rlLeft = rootView.findViewById(R.id.rl_left);
            if (rlLeft == null) {
                missingId = "rlLeft";
                break missingId;
            }
            RelativeLayout rlMainTabContent = rootView.findViewById(R.id.rl_main_tab_content);
            if (rlMainTabContent == null) {
                missingId = "rlMainTabContent";
                break missingId;
            }
            TextView time = rootView.findViewById(R.id.time);
            if (time == null) {
                missingId = "time";
                break missingId;
            }
            TextView title = rootView.findViewById(R.id.title);
            if (title == null) {
                missingId = "title";
                break missingId;
            }
            // Arguments must follow the constructor's parameter order. Several are TextView, so
            // swapping two of them would still compile but wire the wrong view to a field.
            return new ItemArticleLinkBlogBinding((LinearLayout) rootView, bottomPadding,
                    commentTitle, discount, image, line, llVideo, mall, price, rlLeft,
                    rlMainTabContent, time, title);
        }
        // The message carries the Java field name, not the resource name. A missing
        // rl_main_tab_content is reported as "rlMainTabContent".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
