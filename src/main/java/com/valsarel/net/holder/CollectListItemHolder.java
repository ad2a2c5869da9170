/*
 * Binds widgets for a collect-list row, choosing the set by a numeric row type passed in by the
 * caller. Types 0, 1 and 3 share the full layout, type 2 uses a reduced one, and type 5 binds
 * nothing. Fields that the chosen set does not fill stay null.
 */
package com.valsarel.net.holder;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valsarel.net.R;

public class CollectListItemHolder extends RecyclerView.ViewHolder{
    private View rootView = null;

    public TextView mall;
    public  TextView price;
    public  TextView discount;
    public  SimpleDraweeView image;
    public  TextView title;

    public TextView time;
    public  int type;

    public CollectListItemHolder(View root, int type) {
        super(root);
        this.rootView = root;
        this.type = type;

        // Any type not listed, like type 5, binds no widgets, so every view field stays null for
        // that holder.
        switch (type){
            case 0:
                initItem1Widget();
                break;
            case 5:
                this.type = 5;
                break;
            case 1:
                initItem1Widget();
                break;
            case 2:
                initItem2Widget();
                break;
            case 3:
                initItem1Widget();
                break;
        }
    }

    public void initItem1Widget(){
        title = (TextView) rootView.findViewById(R.id.title);
        image = (SimpleDraweeView) rootView.findViewById(R.id.image);
        mall = (TextView) rootView.findViewById(R.id.mall);
        price = (TextView) rootView.findViewById(R.id.price);
        discount = (TextView) rootView.findViewById(R.id.discount);
        time = (TextView) rootView.findViewById(R.id.time);
        // Tags the image under the holder_image key with the string "image", so code reading that
        // key can recognise this view.
        image.setTag(R.id.holder_image,"image");
    }

    /**
     * Leaves mall, price and discount unassigned, so a type 2 holder has null values in those
     * fields.
     */
    public void initItem2Widget(){
        title = (TextView) rootView.findViewById(R.id.title);
        image = (SimpleDraweeView) rootView.findViewById(R.id.image);
        time = (TextView) rootView.findViewById(R.id.time);
        image.setTag(R.id.holder_image,"image");
    }

}
