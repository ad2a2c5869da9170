/*
 * Feeds a grid of categories, grouped under sticky section headers, through the
 * StickyGridHeadersSimpleAdapter interface. Each category carries its own cell data (id, name,
 * num) and also the data of its section (headerId, headerName), so one flat list drives both the
 * cells and the headers. Cell views and header views are each recycled through a holder kept in
 * the view's tag.
 */
package com.valsarel.net.adapter.cate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valsarel.net.R;
import com.valsarel.net.common.utils.ImageLoader;
import com.valsarel.net.entity.cate.Category;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.util.ArrayList;

public class CategoryDetailGridAdapter extends BaseAdapter implements StickyGridHeadersSimpleAdapter
{

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private ArrayList<Category> categories = null;

    public CategoryDetailGridAdapter(Context context, ArrayList<Category> categories)
    {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        // The list is stored by reference, so changes the caller makes later are what getView and
        // the header methods read.
        this.categories = categories;
    }

    @Override
    public int getCount()
    {
        // Gives the list size, which is zero for an empty list; a null list throws here.
        return categories.size() > 0 ? categories.size() : 0;
    }

    @Override
    public Object getItem(int position)
    {
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        GridItemViewHolder mGridItemViewHolder;
        // Recycled cells keep their holder in the tag, so only freshly inflated cells pay for the
        // view lookups.
        if (convertView == null)
        {
            convertView = mLayoutInflater.inflate(R.layout.category_item, parent, false);
            mGridItemViewHolder = new GridItemViewHolder(convertView);
            convertView.setTag(mGridItemViewHolder);
        } else
        {
            mGridItemViewHolder = (GridItemViewHolder) convertView.getTag();
        }

        // The image is chosen by the category id turned into a string; for example, id 42 becomes
        // "42".
        ImageLoader.frescoLoadImageToCate(mGridItemViewHolder.categoryImage, categories.get(position).id + "");
        mGridItemViewHolder.categoryName.setText(categories.get(position).name);
        mGridItemViewHolder.categoryNumber.setText(categories.get(position).num);
        return convertView;
    }

    @Override
    public long getHeaderId(int position)
    {
        // Positions that return the same headerId are treated as one section under a single
        // header.
        return categories.get(position).headerId;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent)
    {
        GridHeaderViewHolder mGridHeaderViewHolder;
        if (convertView == null)
        {
            convertView = mLayoutInflater.inflate(R.layout.category_item_group_header, parent, false);
            mGridHeaderViewHolder = new GridHeaderViewHolder(convertView);
            convertView.setTag(mGridHeaderViewHolder);
        } else
        {
            mGridHeaderViewHolder = (GridHeaderViewHolder) convertView.getTag();
        }

        // The header text comes from the headerName of the category at the given position, so
        // every category sharing a headerId needs the same headerName for the header to read the
        // same whichever position builds it.
        mGridHeaderViewHolder.groupName.setText(categories.get(position).headerName);
        return convertView;
    }

    /**
     * Caches the image, name and number views, looked up once per inflated cell.
     */
    class GridItemViewHolder
    {

        public SimpleDraweeView categoryImage;
        public TextView categoryName;
        public TextView categoryNumber;
        public View itemView;

        public GridItemViewHolder(View itemView)
        {
            this.itemView = itemView;
            categoryName = (TextView) this.itemView.findViewById(R.id.category_name);
            categoryNumber = (TextView) this.itemView.findViewById(R.id.category_number);
            categoryImage = (SimpleDraweeView) this.itemView.findViewById(R.id.category_image);
        }
    }

    class GridHeaderViewHolder
    {
        public TextView groupName;
        public View itemView;

        public GridHeaderViewHolder(View itemView)
        {
            this.itemView = itemView;
            groupName = (TextView) this.itemView.findViewById(R.id.group_name);
        }
    }
}
