/*
 * Binds a horizontal list of up to four experience cards for one product, followed by a summary
 * card that opens MoreExperienceActivity. Position 0 binds firstData. Positions after it bind
 * experiences[i-1], but only after setUpdateMore(true) has been called and experiences filled
 * through setExperiences. The view type and the item count both come from firstData.num, which
 * places the summary layout at the final index.
 */
package com.valsarel.net.adapter.main;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valsarel.net.R;
import com.valsarel.net.activity.main.MoreExperienceActivity;
import com.valsarel.net.article.ArticleMainActivity;
import com.valsarel.net.common.GHelper;
import com.valsarel.net.common.utils.ImageLoader;
import com.valsarel.net.entity.article.Experience;
import com.valsarel.net.holder.MainTabListItemHolder;

import java.util.ArrayList;
import java.util.List;

public class ExperienceItemAdapter2 extends RecyclerView.Adapter<MainTabListItemHolder> {
    private List<Experience> experiences = new ArrayList<Experience>();
    Experience firstData;
    Context mContext;
    /**
     * While false, cards after the first are not bound from experiences.
     */
    private boolean isUpdateMore = false;

    /**
     * Stores the reference only and asks for no redraw; the caller must notify the adapter itself.
     */
    public void setExperiences(List<Experience> experiences) {
        this.experiences = experiences;
    }

    public void setUpdateMore(boolean isUpdateMore) {
        this.isUpdateMore = isUpdateMore;
    }

    public ExperienceItemAdapter2(Context context, Experience data) {
        this.firstData = data;
        mContext = context;

    }

    @Override
    public int getItemViewType(int position) {
        // The summary card sits at index min(num, 4): num 3 puts it at 3, num 10 at 4. With num 1
        // it would sit at index 1, which getItemCount never reaches, so only the single card
        // shows.
        int maxPosition = firstData.num < 4 ? firstData.num : 4;
        if (position == maxPosition) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public MainTabListItemHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        MainTabListItemHolder holder;
        View convertView;
        // View type 1 gets the card layout with holder type 4; any other type gets the summary
        // layout with holder type 6, and onBindViewHolder branches on that holder type.
        if (i == 1) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.main_tab_item_experience_image2, viewGroup, false);
            holder = new MainTabListItemHolder(convertView, 4);
        } else {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.main_tab_item_experience_last, viewGroup, false);
            holder = new MainTabListItemHolder(convertView, 6);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(MainTabListItemHolder holder, int i) {
        if (i == 0) {
            //第一个holder为第一个数据
            holder.title.setText(GHelper.getInstance().stringFromat(firstData.title.trim()));
            holder.time.setText(firstData.addtime);
            holder.commentNumber.setText(firstData.reply);
            holder.priaseNumber.setText(firstData.praise);
            holder.username.setText(firstData.author);
            setItemClick(holder.itemView, firstData);
            ImageLoader.frescoImageLoad2Fase(holder.userFaceImage, firstData.uid);
            ImageLoader.frescoImageLoad2IdSize(holder.frescoImage, firstData.cover, "640?imageView2/1/w/640/h/320/q/100");
        }
        // With num 10, positions 1 to 3 take experiences[0..2], so experiences needs at least
        // min(num, 4) - 1 entries whenever isUpdateMore is set.
        if (holder.type != 6 && i != getItemCount() && i != 0 && isUpdateMore) {
            updateMoreItem(holder, experiences.get(i - 1));
        }
        if (holder.type == 6) {
            //更多体验
            updateLastView(holder);
        }
    }


    /**
     * 加载内容列表
     *
     * @param holder
     * @param data   Item的数据
     */
    private void updateMoreItem(MainTabListItemHolder holder, Experience data) {
        holder.title.setText(GHelper.getInstance().stringFromat(data.title));
        holder.time.setText(data.addtime);
        holder.commentNumber.setText(data.reply);
        holder.priaseNumber.setText(data.praise);
        holder.username.setText(data.author);
        setItemClick(holder.itemView, data);
        ImageLoader.frescoImageLoad2Fase(holder.userFaceImage, data.uid);
        ImageLoader.frescoImageLoad2IdSize(holder.frescoImage, data.cover, "640?imageView2/1/w/640/h/320/q/100");

    }

    /**
     * 设置点击事件
     *
     * @param convertView
     * @param data
     */
    private void setItemClick(View convertView, final Experience data) {
        //item点击响应
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("image", data.cover);
                intent.putExtra("blogId", data.blogid + "");
                intent.putExtra("pidnum", 0);
                intent.putExtra("reply", data.reply);
                intent.setClass(mContext, ArticleMainActivity.class);
                mContext.startActivity(intent);
            }
        });
    }

    public void updateLastView(MainTabListItemHolder holder) {
        //更多体验
        ImageLoader.frescoImageLoad2IdSize(holder.frescoImage, firstData.pic, "640?imageView2/1/w/640/h/320/q/100");
        holder.productTitle.setText(firstData.product);
        String str = "共" + firstData.num + "份体验报告";
        holder.experienceNumber.setText(str);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, MoreExperienceActivity.class);
                // Passing firstData as an extra requires Experience to be Serializable or
                // Parcelable.
                intent.putExtra("experience", firstData);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        //最多显示四张图片
        int count;
        // num 1 gives one card and no summary; num 3 gives three cards plus the summary, 4 items;
        // num 4 or more is capped at four cards plus the summary, 5 items.
        if (firstData.num != 1) {
            if (firstData.num >= 4) {
                count = 4 + 1;
            } else {
                count = firstData.num + 1;
            }
        } else {
            count = 1;
        }
        return count;
    }
}
