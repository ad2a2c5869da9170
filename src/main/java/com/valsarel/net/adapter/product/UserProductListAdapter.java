/*
 * Shows the user's products in a RecyclerView, with one extra footer row after the last item.
 * getItemCount adds that row, getItemViewType marks it as type 2, and onCreateViewHolder inflates
 * the footer layout for it. The owner calls setNoValue to hide the footer when no more data
 * remains. Tapping a product row opens the product pager with the item's cover and id.
 */
package com.valsarel.net.adapter.product;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valsarel.net.R;
import com.valsarel.net.common.GHelper;
import com.valsarel.net.common.utils.ImageLoader;
import com.valsarel.net.entity.MainTabArticle;
import com.valsarel.net.holder.UserProductItemHolder;
import com.valsarel.net.product.ProductMainPagerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 *  我的内容列表适配器
 */
public class UserProductListAdapter extends RecyclerView.Adapter<UserProductItemHolder>{


    List<MainTabArticle> mDatas = new ArrayList<>();
    Context context;
    private LayoutInflater layoutInflater;
    /**
     * When true, the footer row is hidden; the flag is read only when the footer is next bound,
     * since setting it does not refresh the list.
     */
    private boolean isNoValue=false;
    public UserProductListAdapter(Context context, List<MainTabArticle> datas) {
        this.context = context;
        this.mDatas = datas;
        layoutInflater = LayoutInflater.from(context);
    }

    /***
     * 是否没有更多的数据，如果是，则隐藏尾view
     * @param noValue
     */
    public void setNoValue(boolean noValue){
        this.isNoValue=noValue;
    }

    @Override
    public int getItemViewType(int position) {
        // The position just past the data is the footer, type 2; every earlier position is a
        // product row, type 1.
        return position == mDatas.size() ? 2 : 1;
    }




    @Override
    public UserProductItemHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v;
        UserProductItemHolder holder;
        if (i == 2) {
            v = layoutInflater.inflate(R.layout.main_footer_view, viewGroup, false);
            holder = new UserProductItemHolder(v, 2);
        } else {
            v = layoutInflater.inflate(R.layout.main_tab_item_image, viewGroup, false);
            holder = new UserProductItemHolder(v, 1);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(final UserProductItemHolder holder, final int i) {
        // With 5 items, position 5 is the footer, so this branch only shows or hides it and binds
        // no data.
        if (i == mDatas.size()) {
             if(isNoValue){
                 holder.itemView.setVisibility(View.GONE);
             }else{
                 holder.itemView.setVisibility(View.VISIBLE);
             }


        } else {
            holder.title.setText(GHelper.getInstance().stringFromat(mDatas.get(i).name));
            holder.time.setText(mDatas.get(i).addtime);
            // The cover is loaded with a fixed size suffix string passed to the image loader.
            ImageLoader.frescoImageLoad2IdSize(holder.image, mDatas.get(i).cover, "640?imageView2/1/w/640/h/320/q/100");

            // The type label and dot views are not used in this list, so they are always hidden.
            holder.itemType.setVisibility(View.GONE);
            holder.dian.setVisibility(View.GONE);


            holder.commentNumber.setText(mDatas.get(i).reply);
            holder.priaseNumber.setText(mDatas.get(i).praise);


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent =new Intent(context, ProductMainPagerActivity.class);
                    // Position i is fixed when the row is bound, so the click reads whichever item
                    // sits at that index in mDatas when tapped.
                    intent.putExtra("imageUrl",mDatas.get(i).cover);
                    intent.putExtra("productId",""+mDatas.get(i).id);
                    context.startActivity(intent);

                }
            });


        }

    }


    @Override
    public int getItemCount() {
        // A non-empty list gets one extra row for the footer, so 5 items give 6 rows; an empty
        // list gives 0 rows and shows no footer.
        return mDatas.size() <= 0 ? 0 : mDatas.size()+1;
    }
}
