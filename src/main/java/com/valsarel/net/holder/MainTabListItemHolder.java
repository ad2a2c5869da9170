/*
 * Binds the widgets of one main-tab list row. The widget set is picked by the row type from the
 * constructor: type 0 is a deal row with mall, price and discount; types 1 to 3 share a row with
 * extended text and an item type label; type 4 adds the author's name and face; type 5 is a
 * loading footer; type 6 is a product row with an experience count. Fields outside the chosen set
 * stay null, so binding code must read only the fields that match the holder's type.
 */
package com.valsarel.net.holder;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valsarel.net.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class MainTabListItemHolder extends RecyclerView.ViewHolder {
    private View rootView = null;

    public TextView title;
    public TextView commentNumber;
    public TextView time;
    public TextView priaseNumber;
    public TextView dian;
    public SimpleDraweeView frescoImage;
    public ImageView image;

    //type == 0 用到的变量
    public TextView mall;
    public TextView price;
    public TextView discount;

    public TextView extendText;
    public TextView mItemType;
    public SimpleDraweeView userFaceImage;
    public TextView username;

    //type == 6 用到的变量
    public TextView productTitle;
    public TextView experienceNumber;

    //type == 5 用到的变量
    public TextView moreText;
    public MaterialProgressBar loading;

    public int type;

    public MainTabListItemHolder(View root, int type) {
        super(root);
        this.rootView = root;
        this.type = type;

        // The init methods are not numbered by type: type 6 calls initItem4Widget and type 5 calls
        // initItem5Widget. A type outside 0 to 6 binds no widgets.
        switch (type){
            case 0:
                initItem1Widget();
                break;
            case 1:
                initItem2Widget();
                break;
            case 2:
                initItem2Widget();
                break;
            case 3:
                initItem2Widget();
                break;
            case 4:
                initItem3Widget();
                break;
            case 5:
                this.type = 5;
                initItem5Widget();
                break;
            case 6:
                initItem4Widget();
        }
    }

    /**
     * Type 0 row: the only set that binds mall, price and discount.
     */
    public void initItem1Widget(){
        title = (TextView) rootView.findViewById(R.id.title);
        mall = (TextView) rootView.findViewById(R.id.mall);
        price = (TextView) rootView.findViewById(R.id.price);
        discount = (TextView) rootView.findViewById(R.id.discount);
        time = (TextView) rootView.findViewById(R.id.time);
        priaseNumber = (TextView) rootView.findViewById(R.id.praise_number);
        commentNumber = (TextView) rootView.findViewById(R.id.comment_number);
        frescoImage = (SimpleDraweeView) rootView.findViewById(R.id.image);
    }
    /**
     * Used by types 1, 2 and 3; it binds extendText, dian and mItemType but not mall, price or
     * discount.
     */
    public void initItem2Widget(){
        title = (TextView) rootView.findViewById(R.id.title);
        time = (TextView) rootView.findViewById(R.id.time);
        priaseNumber = (TextView) rootView.findViewById(R.id.praise_number);
        commentNumber = (TextView) rootView.findViewById(R.id.comment_number);
        extendText = (TextView) rootView.findViewById(R.id.extend_text);
        dian = (TextView) rootView.findViewById(R.id.dian);
        mItemType=(TextView) rootView.findViewById(R.id.item_type);
        frescoImage = (SimpleDraweeView) rootView.findViewById(R.id.image);
    }
    /**
     * Type 4 row: adds the author's name, face image and item type label to the shared title, time
     * and count fields.
     */
    public void initItem3Widget(){
        title = (TextView) rootView.findViewById(R.id.title);
        time = (TextView) rootView.findViewById(R.id.time);
        priaseNumber = (TextView) rootView.findViewById(R.id.praise_number);
        commentNumber = (TextView) rootView.findViewById(R.id.comment_number);

        username=(TextView) rootView.findViewById(R.id.username);
        mItemType=(TextView) rootView.findViewById(R.id.item_type);
        userFaceImage = (SimpleDraweeView) rootView.findViewById(R.id.user_face_image);

        frescoImage = (SimpleDraweeView) rootView.findViewById(R.id.image);
    }
    /**
     * Type 6 row: binds only the image, product title and experience count, so title, time and the
     * count fields stay null.
     */
    public void initItem4Widget(){
        frescoImage = (SimpleDraweeView) rootView.findViewById(R.id.image);
        productTitle = (TextView) rootView.findViewById(R.id.product_title);
        experienceNumber = (TextView) rootView.findViewById(R.id.experience_number);
    }
    /**
     * Type 5 footer: the "more" text and the indeterminate progress bar.
     */
    public void initItem5Widget(){
        moreText= (TextView) rootView.findViewById(R.id.more_text);
        loading = (MaterialProgressBar) rootView.findViewById(R.id.indeterminate_progress_large_library);
    }
}
