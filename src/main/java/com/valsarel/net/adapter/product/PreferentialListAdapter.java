/*
 * Binds a list of preferential offers to rows of a list view, showing each offer's price, time,
 * mall and title, plus a buy icon picked for its mall. The owning screen passes the list to the
 * constructor and can swap it later with setData, which redraws the list. getView reuses recycled
 * row views through a ViewHolder tag, so each row's child views are looked up only once.
 */
package com.valsarel.net.adapter.product;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valsarel.net.R;
import com.valsarel.net.common.GHelper;
import com.valsarel.net.entity.product.Preferential;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠信息列表的适配器
 */
public class PreferentialListAdapter  extends BaseAdapter{

    private Context context;
    private List<Preferential> datas=new ArrayList<>();


    public PreferentialListAdapter(Context context,List<Preferential> datas){
        this.context=context;
        this.datas=datas;
    }

    /** Shows these rows instead (a null list shows none). */
    public void setData(List<Preferential> datas){
        this.datas=datas==null?new ArrayList<Preferential>():datas;
        notifyDataSetChanged();
    }



    @Override
    public int getCount() {
        // A list size is never negative, so this returns the plain size; an empty list gives zero
        // rows.
        return datas.size()<=0?0:datas.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows are built straight from datas by position, so no item object or stable id is
        // exposed to callers.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // Only a fresh row is inflated and given a holder; a recycled row already carries its
        // holder as its tag.
        if (convertView == null) {
            convertView= LayoutInflater.from(context).inflate(R.layout.preferential_item,viewGroup,false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Preferential preferential =datas.get(i);
        // The price gets a yuan sign in front, so a price of 25 shows as ￥25.
        holder.price.setText("￥"+preferential.price);
        holder.time.setText(preferential.add_time);
        holder.mall.setText(preferential.mall);
        holder.title.setText(preferential.title);
        // The buy icon depends only on the row's mall value, which is passed to the shared helper.
        GHelper.getInstance().setBuyImage(holder.buyIcon,datas.get(i).mall);
        return convertView;
    }


    /**
     * Caches the five child views of one row so rebinding a recycled row skips the view lookups.
     */
    class ViewHolder {
        public TextView price;
        public TextView mall;
        public TextView time;
        public TextView title;
        public ImageView buyIcon;

        private View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
            price =(TextView) this.itemView.findViewById(R.id.price);
            mall = (TextView)this.itemView.findViewById(R.id.mall);
            time =(TextView) this.itemView.findViewById(R.id.time);
            title = (TextView) this.itemView.findViewById(R.id.title);
            buyIcon=(ImageView) this.itemView.findViewById(R.id.buy_icon);
        }
    }
}
