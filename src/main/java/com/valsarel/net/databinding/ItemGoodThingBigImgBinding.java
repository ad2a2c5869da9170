/*
 * Wraps the item_good_thing_big_img layout, which has a root ConstraintLayout and 22 views of five
 * types, each exposed as a public final field. Either inflate overload builds the tree and passes
 * it to bind. bind looks up all 22 views in a fixed order and only then calls the private
 * constructor, so a binding either exists with every field set or is never created. Callers reach
 * the views through these fields and the root through getRoot.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valsarel.net.R;

/**
 * A view Binding class for the layout/item_good_thing_big_img.
 */
public final class ItemGoodThingBigImgBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found by R.id.content like any other view. It shares the root's ConstraintLayout type but is
     * a separate field, and the root itself is never looked up by id.
     */
    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final TextView dian;

    @NonNull
    public final TextView extendText;

    /**
     * image, imageBlack and imageZ are all ImageViews, so swapping their ids in bind or their
     * positions in the constructor call still compiles but binds the wrong view.
     */
    @NonNull
    public final ImageView image;

    @NonNull
    public final ImageView imageBlack;

    @NonNull
    public final ImageView imageZ;

    @NonNull
    public final TextView itemType;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final LinearLayout llLiveInfoGroup;

    /**
     * Declared as a RelativeLayout, unlike the LinearLayout fields beside it, so the layout must
     * hold a RelativeLayout or a subclass of it under ll_product.
     */
    @NonNull
    public final RelativeLayout llProduct;

    @NonNull
    public final LinearLayout llTopic;

    @NonNull
    public final LinearLayout llVideo;

    @NonNull
    public final TextView praiseNumber;

    @NonNull
    public final TextView textTitle;

    @NonNull
    public final TextView time;

    @NonNull
    public final TextView tvOverTime;

    @NonNull
    public final TextView tvProductName;

    @NonNull
    public final TextView tvProductNumber;

    @NonNull
    public final TextView tvTopicCollect;

    @NonNull
    public final TextView tvTopicNumber;

    @NonNull
    public final TextView tvTopicTitle;

    /**
     * The parameters follow the same order as the fields and as the argument list in bind. Most of
     * them are TextViews, so the compiler cannot catch two of them being passed in each other's
     * places.
     */
    private ItemGoodThingBigImgBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull ConstraintLayout content, @NonNull TextView dian, @NonNull TextView extendText,
                                       @NonNull ImageView image, @NonNull ImageView imageBlack, @NonNull ImageView imageZ,
                                       @NonNull TextView itemType, @NonNull ImageView ivArrow, @NonNull ImageView ivPlay,
                                       @NonNull LinearLayout llLiveInfoGroup, @NonNull RelativeLayout llProduct,
                                       @NonNull LinearLayout llTopic, @NonNull LinearLayout llVideo, @NonNull TextView praiseNumber,
                                       @NonNull TextView textTitle, @NonNull TextView time, @NonNull TextView tvOverTime,
                                       @NonNull TextView tvProductName, @NonNull TextView tvProductNumber,
                                       @NonNull TextView tvTopicCollect, @NonNull TextView tvTopicNumber,
                                       @NonNull TextView tvTopicTitle) {
        this.rootView = rootView;
        this.content = content;
        this.dian = dian;
        this.extendText = extendText;
        this.image = image;
        this.imageBlack = imageBlack;
        this.imageZ = imageZ;
        this.itemType = itemType;
        this.ivArrow = ivArrow;
        this.ivPlay = ivPlay;
        this.llLiveInfoGroup = llLiveInfoGroup;
        this.llProduct = llProduct;
        this.llTopic = llTopic;
        this.llVideo = llVideo;
        this.praiseNumber = praiseNumber;
        this.textTitle = textTitle;
        this.time = time;
        this.tvOverTime = tvOverTime;
        this.tvProductName = tvProductName;
        this.tvProductNumber = tvProductNumber;
        this.tvTopicCollect = tvTopicCollect;
        this.tvTopicNumber = tvTopicNumber;
        this.tvTopicTitle = tvTopicTitle;
    }

    /**
     * Returns the ConstraintLayout type rather than View, so callers can use the root as a
     * container without casting.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGoodThingBigImgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGoodThingBigImgBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets the inflater create layout params suited to it. Attach stays
        // false so that the returned view is the new root that bind expects, not the parent.
        View root = inflater.inflate(R.layout.item_good_thing_big_img, parent, false);
        if (attachToParent) {
            // Throws a NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGoodThingBigImgBinding bind(@NonNull View rootView) {
        // Name of the view being looked up, reported if it is missing
        String missingId;
        // Each of the 22 lookups sets missingId first, so the break lands on the throw with the
        // name of the view that failed. Example: if every id up to tv_topic_number is present and
        // tv_topic_title is absent, 21 lookups succeed and the message ends in tvTopicTitle.
        missingId:
        {
            missingId = "content";
            // findViewById infers its result type from the variable, so a view of another type
            // under this id throws ClassCastException here instead of reaching the null check.
            ConstraintLayout content = rootView.findViewById(R.id.content);
            if (content == null) {
                break missingId;
            }

            missingId = "dian";
            TextView dian = rootView.findViewById(R.id.dian);
            if (dian == null) {
                break missingId;
            }

            missingId = "extendText";
            TextView extendText = rootView.findViewById(R.id.extend_text);
            if (extendText == null) {
                break missingId;
            }

            missingId = "image";
            ImageView image = rootView.findViewById(R.id.image);
            if (image == null) {
                break missingId;
            }

            missingId = "imageBlack";
            ImageView imageBlack = rootView.findViewById(R.id.image_black);
            if (imageBlack == null) {
                break missingId;
            }

            missingId = "imageZ";
            ImageView imageZ = rootView.findViewById(R.id.image_z);
            if (imageZ == null) {
                break missingId;
            }

            missingId = "itemType";
            TextView itemType = rootView.findViewById(R.id.item_type);
            if (itemType == null) {
                break missingId;
            }

            missingId = "ivArrow";
            ImageView ivArrow = rootView.findViewById(R.id.iv_arrow);
            if (ivArrow == null) {
                break missingId;
            }

            missingId = "ivPlay";
            ImageView ivPlay = rootView.findViewById(R.id.iv_play);
            if (ivPlay == null) {
                break missingId;
            }

            missingId = "llLiveInfoGroup";
            LinearLayout llLiveInfoGroup = rootView.findViewById(R.id.ll_live_info_group);
            if (llLiveInfoGroup == null) {
                break missingId;
            }

            missingId = "llProduct";
            // A LinearLayout under ll_product would fail here with ClassCastException, because the
            // variable is a RelativeLayout.
            RelativeLayout llProduct = rootView.findViewById(R.id.ll_product);
            if (llProduct == null) {
                break missingId;
            }

            missingId = "llTopic";
            LinearLayout llTopic = rootView.findViewById(R.id.ll_topic);
            if (llTopic == null) {
                break missingId;
            }

            missingId = "llVideo";
            LinearLayout llVideo = rootView.findViewById(R.id.ll_video);
            if (llVideo == null) {
                break missingId;
            }

            missingId = "praiseNumber";
            TextView praiseNumber = rootView.findViewById(R.id.praise_number);
            if (praiseNumber == null) {
                break missingId;
            }

            missingId = "textTitle";
            TextView textTitle = rootView.findViewById(R.id.text_title);
            if (textTitle == null) {
                break missingId;
            }

            missingId = "time";
            TextView time = rootView.findViewById(R.id.time);
            if (time == null) {
                break missingId;
            }

            missingId = "tvOverTime";
            TextView tvOverTime = rootView.findViewById(R.id.tv_over_time);
            if (tvOverTime == null) {
                break missingId;
            }

            missingId = "tvProductName";
            TextView tvProductName = rootView.findViewById(R.id.tv_product_name);
            if (tvProductName == null) {
                break missingId;
            }

            missingId = "tvProductNumber";
            TextView tvProductNumber = rootView.findViewById(R.id.tv_product_number);
            if (tvProductNumber == null) {
                break missingId;
            }

            missingId = "tvTopicCollect";
            TextView tvTopicCollect = rootView.findViewById(R.id.tv_topic_collect);
            if (tvTopicCollect == null) {
                break missingId;
            }

            missingId = "tvTopicNumber";
            TextView tvTopicNumber = rootView.findViewById(R.id.tv_topic_number);
            if (tvTopicNumber == null) {
                break missingId;
            }

            missingId = "tvTopicTitle";
            TextView tvTopicTitle = rootView.findViewById(R.id.tv_topic_title);
            if (tvTopicTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the view handed to bind is not a
            // ConstraintLayout, and it does so only after all 22 lookups have run.
            return new ItemGoodThingBigImgBinding((ConstraintLayout) rootView, content, dian, extendText,
                    image, imageBlack, imageZ, itemType, ivArrow, ivPlay, llLiveInfoGroup, llProduct,
                    llTopic, llVideo, praiseNumber, textTitle, time, tvOverTime, tvProductName,
                    tvProductNumber, tvTopicCollect, tvTopicNumber, tvTopicTitle);
        }
        // Reached only through a break. The exception names the field rather than the XML id, so a
        // missing tv_topic_title is reported as tvTopicTitle.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
