/*
 * Drives a RecyclerView of a user's home feed with one extra footer row after the items.
 * getItemCount adds that row only when the list is non-empty, and getItemViewType marks index size
 * as type 2 (footer). setNoValue picks what the footer shows: the "没有更多了" text or the loading
 * view. Item rows bind avatar, cover, up to four comment pictures, like or content text, an
 * optional product score, and a click that opens the product or article screen.
 */
package com.valsarel.net.adapter.user;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valsarel.net.R;
import com.valsarel.net.article.ArticleMainActivity;
import com.valsarel.net.common.utils.ImageLoader;
import com.valsarel.net.entity.user.UserHomeItem;
import com.valsarel.net.holder.UserHomeListItemHolder;
import com.valsarel.net.product.ProductMainPagerActivity;

import java.util.ArrayList;
import java.util.List;

public class UserHomeListAdapter extends RecyclerView.Adapter<UserHomeListItemHolder> {
    /**
     * The constructor replaces this empty list with the caller's list reference.
     */
    private List<UserHomeItem> userHomeItems = new ArrayList<UserHomeItem>();
    private LayoutInflater layoutInflater;
    /**
     * Defaults to false, so the footer starts by showing the loading view.
     */
    private boolean isNoValue = false;
    Context context;

    public UserHomeListAdapter(Context context,
                               List<UserHomeItem> list) {
        this.layoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.userHomeItems = list;
    }

    // 2: footer, 1: list item
    @Override
    public int getItemViewType(int position) {
        // Index size is one past the last item, the footer slot that getItemCount adds.
        return position == userHomeItems.size() ? 2 : 1;
    }

    @Override
    public UserHomeListItemHolder onCreateViewHolder(ViewGroup parent, int type) {
        UserHomeListItemHolder viewHolder = null;
        // The inflated layout and its type code, 2 or 1, are both handed to the holder.
        if (type == 2) {
            View layout = layoutInflater.inflate(R.layout.main_footer_view, parent, false);
            viewHolder = new UserHomeListItemHolder(layout, 2);
        } else {
            View layout = layoutInflater.inflate(R.layout.user_home_list_item, parent, false);
            viewHolder = new UserHomeListItemHolder(layout, 1);
        }

        return viewHolder;
    }

    /**
     * This does not notify the adapter, so the caller must trigger a rebind for the footer to
     * change.
     */
    public void setNoValue(boolean isNoValue) {
        this.isNoValue = isNoValue;
    }

    @Override
    public void onBindViewHolder(UserHomeListItemHolder holder, int position) {
        if (position == userHomeItems.size()) {
            if (isNoValue) {
                holder.more_text.setText("没有更多了");
                holder.more_text.setVisibility(View.VISIBLE);
                holder.dialog.setVisibility(View.GONE);
            } else {
                holder.more_text.setVisibility(View.GONE);
                holder.dialog.setVisibility(View.VISIBLE);
            }
        } else {
            final UserHomeItem item = userHomeItems.get(position);
            ImageLoader.frescoImageLoad2Fase(holder.userImage, item.authorid);
            ImageLoader.frescoImageLoad2IdSize(holder.articleImage, item.meta.cover, "160x160");

            // Loads at most four pictures. For example, with 6 URLs maxPic becomes 4 and only
            // indices 0 to 3 load, but setPicVisibility still receives 6.
            if (null != item.comment_pic && item.comment_pic.size() > 0) {
                int maxPic = item.comment_pic.size();
                if (item.comment_pic.size() >= 4) {
                    maxPic = 4;
                }
                for (int i = 0; i < maxPic; i++) {
                    String url = item.comment_pic.get(i);
                    ImageLoader.frescoImageLoad2IdSize(holder.getPic(i), url, "160x160");
                }
                holder.picGroup.setVisibility(View.VISIBLE);
                holder.setPicVisibility(item.comment_pic.size());
            } else {
                holder.picGroup.setVisibility(View.GONE);
            }

            // This must run after the picture block: "zan" entries hide the picture group even
            // when pictures were loaded above.
            if (item.from_type.equals("zan")) {
                holder.praiseIcon.setVisibility(View.VISIBLE);
                holder.itemContent.setText("赞了文章");
                holder.picGroup.setVisibility(View.GONE);
            } else {
                holder.praiseIcon.setVisibility(View.GONE);
                holder.itemContent.setText(item.content);
            }

            if (item.type.equals("product")) {
                // All three score views are made visible first, because a reused holder may have
                // hidden them.
                holder.productScoreGroup.setVisibility(View.VISIBLE);
                holder.productScoreText.setVisibility(View.VISIBLE);
                holder.ratingBar.setVisibility(View.VISIBLE);
                holder.productScoreText.setText(item.meta.blogscore + "分");
                holder.ratingBar.setRating(item.meta.blogscore);
                // The score views are hidden when meta.score is 0, even though the text and rating
                // show meta.blogscore.
                if (item.meta.score == 0) {
                    holder.productScoreText.setVisibility(View.GONE);
                    holder.ratingBar.setVisibility(View.GONE);
                    holder.productScoreGroup.setVisibility(View.GONE);
                }
                holder.articleInfo.setText(item.meta.name);
            } else {
                holder.articleInfo.setText(item.meta.title);
                holder.productScoreGroup.setVisibility(View.GONE);
            }

            holder.time.setText(item.add_time);
            holder.userNickName.setText(item.author);

            // Product entries open ProductMainPagerActivity with the cover and the id as a string.
            // Other entries open ArticleMainActivity with empty pidnum and reply.
            holder.blogItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (item.type.equals("product")) {
                        Intent intent = new Intent(context, ProductMainPagerActivity.class);
                        intent.putExtra("imageUrl", item.meta.cover);
                        intent.putExtra("productId", "" + item.meta.id);
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("image", item.meta.cover);
                        intent.putExtra("blogId", "" + item.meta.blogid);
                        intent.putExtra("pidnum", "");
                        intent.putExtra("reply", "");
                        intent.setClass(context, ArticleMainActivity.class);
                        context.startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // An empty list gives 0, so no footer is shown. For example, 5 items give 6 rows, and row
        // 5 is the footer.
        if (userHomeItems.size() <= 0) {
            return 0;
        }
        return userHomeItems.size() + 1;
    }
}
