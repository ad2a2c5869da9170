/*
 * Wraps the item_special_img layout in a holder with typed view fields. inflate creates the tree
 * and may attach it, and bind finds six child IDs under the LinearLayout root and passes them to
 * the private constructor. A holder exists only when every ID was found, so its final fields are
 * never null, and getRoot returns the root that they sit under.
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

public final class ItemSpecialImgBinding implements ViewBinding {
    public final LinearLayout content;
    public final ImageView image;
    public final ImageView imageBlack;
    public final ImageView imageZ;
    /**
     * rV is a plain View, so only View methods are available on it without a cast.
     */
    public final View rV;
    public final TextView textTitle;
    private final LinearLayout rootView;

    private ItemSpecialImgBinding(LinearLayout rootView, LinearLayout content, ImageView image,
                                  ImageView imageBlack, ImageView imageZ, View rV, TextView textTitle) {
        this.rootView = rootView;
        this.content = content;
        this.image = image;
        this.imageBlack = imageBlack;
        this.imageZ = imageZ;
        this.rV = rV;
        this.textTitle = textTitle;
    }

    /**
     * Lookups run as content, image, imageBlack, imageZ, rV, textTitle. If image_black and
     * text_title are both missing, only imageBlack is reported, because the first failure ends the
     * search.
     */
    public static ItemSpecialImgBinding bind(View rootView) {
        // Stops at the first missing view and reports its field name.
        String id;
        missingId: {
            LinearLayout content = rootView.findViewById(R.id.content);
            if (content == null) {
                id = "content";
                break missingId;
            }

            ImageView image = rootView.findViewById(R.id.image);
            if (image == null) {
                id = "image";
                break missingId;
            }

            ImageView imageBlack = rootView.findViewById(R.id.image_black);
            if (imageBlack == null) {
                id = "imageBlack";
                break missingId;
            }

            ImageView imageZ = rootView.findViewById(R.id.image_z);
            if (imageZ == null) {
                id = "imageZ";
                break missingId;
            }

            View rV = rootView.findViewById(R.id.r_v);
            if (rV == null) {
                id = "rV";
                break missingId;
            }

            TextView textTitle = rootView.findViewById(R.id.text_title);
            if (textTitle == null) {
                id = "textTitle";
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout, even after all six
            // lookups succeed.
            return new ItemSpecialImgBinding((LinearLayout) rootView, content, image, imageBlack, imageZ,
                    rV, textTitle);
        }
        // Reached only through a break, so id always holds the field name of the first view that
        // was missing.
        throw new NullPointerException("Missing required view with ID: ".concat(id));
    }

    /**
     * Uses a null parent, so the layout_ attributes on the XML root are not applied.
     */
    public static ItemSpecialImgBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemSpecialImgBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                boolean attachToParent) {
        // parent is passed only so the inflater can build matching LayoutParams; with
        // attachToParent true, a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.item_special_img, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If bind throws here, a root that was attached above stays in parent.
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
