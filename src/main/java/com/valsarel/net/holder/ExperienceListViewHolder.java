/*
 * Binds widgets for an experience-list row, using the type from the constructor. Type 1 is a full
 * article card with title, counts, author, image and a linked product group. Type 2 is a footer
 * with a "more" text and a progress bar. Widgets outside the chosen set stay null.
 */
package com.valsarel.net.holder;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valsarel.net.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class ExperienceListViewHolder extends RecyclerView.ViewHolder {
    public TextView all;
    public TextView title;
    public TextView time;
    public TextView priaseNumber;
    public TextView commentNumber;
    public TextView productName;

    public SimpleDraweeView userFaceImage;
    public TextView username;
    public TextView mItemType;

    public SimpleDraweeView frescoImage;
    public ImageView image;

    public LinearLayout productGroup;

    //中间的layout
    public RelativeLayout mCenterLayout;

    public TextView mall;
    public TextView discount;

    //type == 2 用到的变量
    public TextView moreText;
    public MaterialProgressBar loading;

    private int type;

    public ExperienceListViewHolder(View root,int type) {
        super(root);
        this.type = type;
        // Any type other than 1 or 2 binds nothing, so every widget field stays null.
        switch (type){
            case 1:
                initItem1Widget();
                break;
            case 2:
                initItem2Widget();
                break;
        }
    }

    /**
     * Resolves the card widgets through the inherited itemView; the cover image goes into
     * frescoImage, taken from R.id.image.
     */
    public void initItem1Widget() {
        all = (TextView) itemView.findViewById(R.id.all);
        mCenterLayout = (RelativeLayout) itemView.findViewById(R.id.item_center);

        title = (TextView) itemView.findViewById(R.id.experience_title);
        time = (TextView) itemView.findViewById(R.id.time);
        priaseNumber = (TextView) itemView.findViewById(R.id.praise_number);
        commentNumber = (TextView) itemView.findViewById(R.id.comment_number);
        username = (TextView) itemView.findViewById(R.id.username);
        mItemType = (TextView) itemView.findViewById(R.id.item_type);
        userFaceImage = (SimpleDraweeView) itemView.findViewById(R.id.user_face_image);
        frescoImage = (SimpleDraweeView) itemView.findViewById(R.id.image);

        productName = (TextView) itemView.findViewById(R.id.product_name);
        productGroup = (LinearLayout) itemView.findViewById(R.id.experience_product_group);
    }

    /**
     * Footer layout: the text and the indeterminate progress bar, both read from the same
     * itemView.
     */
    public void initItem2Widget() {
        moreText = (TextView) itemView.findViewById(R.id.more_text);
        loading = (MaterialProgressBar) itemView.findViewById(R.id.indeterminate_progress_large_library);
    }
}
