/*
 * Feeds a list view with experience entries, one row per element of the supplied list. getView
 * inflates the image-row layout only when it is given no recycled row, and keeps a
 * MainTabListItemHolder in the row's tag so that later binds skip the view lookups. Each bind
 * copies the author, title, time, reply and praise counts and the cover image into the holder. It
 * then attaches a click listener that opens ArticleMainActivity for that entry. getItem and
 * getItemId carry no data, so all row content comes from the experiences list.
 */
package com.valsarel.net.adapter.main;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.valsarel.net.R;
import com.valsarel.net.article.ArticleMainActivity;
import com.valsarel.net.common.GHelper;
import com.valsarel.net.common.utils.ImageLoader;
import com.valsarel.net.entity.article.Experience;
import com.valsarel.net.holder.MainTabListItemHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多体验图片适配器
 *
 */
public class ExperienceDetailListAdapter extends BaseAdapter {
    /**
     * The constructor replaces this default with the caller's list reference, so later edits the
     * owner makes to that list are what getView reads.
     */
    private List<Experience> experiences = new ArrayList<Experience>();
    private LayoutInflater mLayoutInflater;
    Context mContext;

    public ExperienceDetailListAdapter(Context context, List<Experience> experiences) {
        this.experiences = experiences;
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // size() is never negative, so this returns size() unchanged.
        return experiences.size() <= 0 ? 0 : experiences.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null for every position; getView reads row data straight from experiences
        // instead.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        MainTabListItemHolder holder;
        // The holder is built once per inflated row, with type 4, and stored in the tag; recycled
        // rows take it back from the tag instead of looking up their child views again.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.main_tab_item_experience_image, viewGroup, false);
            holder = new MainTabListItemHolder(convertView, 4);
            convertView.setTag(holder);
        } else {
            holder = (MainTabListItemHolder) convertView.getTag();
        }

        final Experience experience = experiences.get(i);
        // The item-type label is hidden on every row this adapter binds.
        holder.mItemType.setVisibility(View.GONE);
        holder.username.setText(experience.author);
        holder.title.setText(GHelper.getInstance().stringFromat(experience.title));
        holder.time.setText(experience.addtime);
        holder.commentNumber.setText(experience.reply);
        holder.priaseNumber.setText(experience.praise);
        ImageLoader.frescoImageLoad2IdSize(holder.frescoImage, experience.cover, "640?imageView2/1/w/640/h/320/q/100");
        //item点击响应
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("image", experience.cover);
                intent.putExtra("blogId", experience.blogid + "");
                // pidnum is sent here as an empty string; blogId is always sent as a string, by
                // concatenating blogid with "".
                intent.putExtra("pidnum", "");
                intent.putExtra("reply", experience.reply);
                intent.setClass(mContext, ArticleMainActivity.class);
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }


}
