/*
 * Feeds a RecyclerView with a list of Experience entries followed by one footer row. getItemCount
 * and getItemViewType together place the footer at index data.size(). onCreateViewHolder inflates
 * the footer or the item layout by that type, and onBindViewHolder fills item rows or switches the
 * footer between a loading indicator and a no-more message. The caller owns the list and the two
 * flags: setNoMore and setRefreshing change what later binds and taps do, and no method here
 * notifies the RecyclerView of changes.
 */
package com.valsarel.net.adapter.main;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valsarel.net.R;
import com.valsarel.net.activity.main.MoreExperienceActivity;
import com.valsarel.net.article.ArticleMainActivity;
import com.valsarel.net.common.GHelper;
import com.valsarel.net.common.utils.ImageLoader;
import com.valsarel.net.entity.article.Experience;
import com.valsarel.net.holder.ExperienceListViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ExperienceListAdapter2 extends RecyclerView.Adapter<ExperienceListViewHolder> {
    Context context;
    /**
     * Overwritten by the constructor argument, so the adapter reads the caller's list directly
     * with no copy, and changes the caller makes show on the next bind or count.
     */
    List<Experience> data = new ArrayList<>();
    private LayoutInflater mLayoutInflater;
    /**
     * When true, the footer shows the no-more text instead of the loading indicator; it is read
     * only when the footer row is bound.
     */
    private boolean isNoMore = false;
    /**
     * While true, taps on an item's centre area do nothing, so no article opens while the list is
     * marked as refreshing.
     */
    boolean isRefreshing = false;

    public ExperienceListAdapter2(Context context, List<Experience> data) {
        super();
        this.data = data;
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void setRefreshing(boolean isRefreshing) {
        this.isRefreshing = isRefreshing;
    }

    public void setNoMore(boolean isNoMore) {
        this.isNoMore = isNoMore;
    }

    @Override
    public int getItemViewType(int position) {
        // Index data.size() is one past the last entry, which is the footer slot that getItemCount
        // adds; e.g. with 10 entries, position 10 gets type 2 and positions 0 to 9 get type 1.
        if (position == data.size()) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public ExperienceListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ExperienceListViewHolder holder = null;
        View v;
        if (viewType == 2) {
            v = mLayoutInflater.inflate(R.layout.main_footer_view, parent, false);
            holder = new ExperienceListViewHolder(v, 2);
        } else {
            v = mLayoutInflater.inflate(R.layout.main_tab_item_experience2, parent, false);
            holder = new ExperienceListViewHolder(v, 1);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final ExperienceListViewHolder holder, final int position) {
        // Any position below data.size() is an entry row; the footer branch below only switches
        // which of its two views is visible.
        if (position != data.size()) {
            holder.username.setText(data.get(position).author);
            holder.title.setText(GHelper.getInstance().stringFromat(data.get(position).title));
            holder.time.setText(data.get(position).addtime);
            // A num of 1 or less hides the count label, while e.g. num 3 shows "3" with its
            // suffix; both branches set visibility, so a recycled holder does not keep the
            // previous row's state.
            if (data.get(position).num <= 1) {
                holder.all.setVisibility(View.GONE);
            } else {
                holder.all.setVisibility(View.VISIBLE);
                holder.all.setText(data.get(position).num + "篇");
            }
            holder.commentNumber.setText(data.get(position).reply);
            holder.priaseNumber.setText(data.get(position).praise);
            ImageLoader.frescoImageLoad2Fase(holder.userFaceImage, data.get(position).uid);
            ImageLoader.frescoImageLoad2IdSize(holder.frescoImage, data.get(position).cover, "640?imageView2/1/w/640/h/320/q/100");

            holder.productName.setText(data.get(position).product);

            // 多篇查看
            holder.productGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The group is clickable on every row but only opens the multi-article screen
                    // when num is above 1, the same case in which the count label is visible; the
                    // whole entry is cast to Serializable so it can travel as an extra.
                    if (data.get(position).num > 1) {
                        Intent intent = new Intent(context, MoreExperienceActivity.class);
                        intent.putExtra("experience", (Serializable) data.get(position));
                        context.startActivity(intent);
                    }
                }
            });

            // 文章详情
            holder.mCenterLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    if (!isRefreshing) {
                        // Checked at tap time, because the listener keeps the bind-time position
                        // and the list may have changed since then.
                        if (data == null || data.size() <= 0) {
                            return;
                        }
                        if (data.get(position) == null) {
                            return;
                        }
                        Intent intent = new Intent();
                        intent.putExtra("image", data.get(position).cover);
                        intent.putExtra("blogId", "" + data.get(position).blogid);
                        // This list always sends pidnum as "0", whereas the other two article
                        // lists in this package send the entry's own pidnum.
                        intent.putExtra("pidnum", "0");
                        intent.putExtra("reply", data.get(position).reply);
                        intent.setClass(context, ArticleMainActivity.class);
                        context.startActivity(intent);
                    }
                }
            });

        } else {
            if (isNoMore) {
                holder.loading.setVisibility(View.GONE);
                holder.moreText.setVisibility(View.VISIBLE);
            } else {
                holder.loading.setVisibility(View.VISIBLE);
                holder.moreText.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public int getItemCount() {
        // An empty list yields 0 rows, so no footer appears without entries; otherwise one extra
        // row is added for the footer, e.g. 10 entries give 11.
        if (data.size() <= 0) {
            return 0;
        }
        return data.size() + 1;
    }

}
