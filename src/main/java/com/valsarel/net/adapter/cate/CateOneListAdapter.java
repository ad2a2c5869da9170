/*
 * Shows a vertical list of top-level categories, one name per row, and styles each row by whether
 * the hosting ListView reports that position as checked. The checked state is read only while
 * getView binds a row, so the highlight on screen changes when rows are rebound, not at the moment
 * the check state changes. Rows are recycled through a holder kept in each view's tag.
 */
package com.valsarel.net.adapter.cate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valsarel.net.R;
import com.valsarel.net.entity.cate.Category;

import java.util.ArrayList;

public class CateOneListAdapter extends BaseAdapter
{
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private ArrayList<Category> categories = new ArrayList<Category>();
    private ListView mListView;

    /**
     * The list is stored by reference, so later changes made by the caller appear once the
     * ListView redraws.
     */
    public CateOneListAdapter(Context mContext, ArrayList<Category> categories, ListView listView)
    {
        this.mContext = mContext;
        this.mListView = listView;
        this.categories = categories;
        mLayoutInflater = LayoutInflater.from(mContext);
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
        CategoryViewHolder mCategoryViewHolder;
        // A null convertView means no recycled row is available, so a new one is inflated and its
        // holder cached in the tag; recycled rows reuse that holder and skip the view lookups.
        if (convertView == null)
        {
            convertView = mLayoutInflater.inflate(R.layout.category_one_item, parent, false);
            mCategoryViewHolder = new CategoryViewHolder(convertView);
            convertView.setTag(mCategoryViewHolder);
        } else
        {
            mCategoryViewHolder = (CategoryViewHolder) convertView.getTag();
        }

        mCategoryViewHolder.name.setText(categories.get(position).name);

        // Checked rows get a visible marker line, primary-colored text and a white background, and
        // other rows get the muted text color and main background. INVISIBLE, unlike GONE, keeps
        // the marker's space, so the name does not shift between the two states.
        if (mListView.isItemChecked(position))
        {
            mCategoryViewHolder.redLine.setVisibility(View.VISIBLE);
            mCategoryViewHolder.name.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            mCategoryViewHolder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        } else
        {
            mCategoryViewHolder.redLine.setVisibility(View.INVISIBLE);
            mCategoryViewHolder.name.setTextColor(mContext.getResources().getColor(R.color.c595959));
            mCategoryViewHolder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.main_bg));
        }

        return convertView;
    }

    class CategoryViewHolder
    {

        public View itemView;
        public View redLine;
        public TextView name;

        public CategoryViewHolder(View view)
        {
            this.itemView = view;
            redLine = this.itemView.findViewById(R.id.red_line);
            name = (TextView) this.itemView.findViewById(R.id.name);
        }
    }
}
