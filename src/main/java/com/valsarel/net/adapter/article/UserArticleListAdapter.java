/*
 * Shows a user's articles in a RecyclerView, with a footer row after the last article. Positions
 * below the list size bind MainTabArticle data into item holders; the position equal to the list
 * size is the footer. getItemCount includes the footer only when the list is non-empty and
 * setNoValue(true) has not been called. Binding works out the price, discount and mall labels from
 * the product info, tag, feature text and article type, and later checks override earlier ones. A
 * tap opens ArticleMainActivity for that article.
 */
package com.valsarel.net.adapter.article;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valsarel.net.R;
import com.valsarel.net.article.ArticleMainActivity;
import com.valsarel.net.common.GHelper;
import com.valsarel.net.common.utils.ImageLoader;
import com.valsarel.net.entity.MainTabArticle;
import com.valsarel.net.holder.UserArticleItemHolder;

import java.util.ArrayList;
import java.util.List;

public class UserArticleListAdapter extends RecyclerView.Adapter<UserArticleItemHolder> {
    private LayoutInflater layoutInflater;
    Context context;
    private List<MainTabArticle> articles = new ArrayList<>();
    /**
     * When true, getItemCount leaves out the footer and binding hides it.
     */
    private boolean isNoValue = false;

    public UserArticleListAdapter(Context context, List<MainTabArticle> articles) {
        this.context = context;
        this.articles = articles;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        // View type 2 is the footer at index articles.size(); every real article is type 1.
        return position == articles.size() ? 2 : 1;
    }

    public void setNoValue(boolean noValue) {
        isNoValue = noValue;
    }

    @Override
    public UserArticleItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than 2 gets an article row.
        if (viewType == 2) {
            View footerView = layoutInflater.inflate(R.layout.main_footer_view, parent, false);
            return new UserArticleItemHolder(footerView, 2);
        } else {
            View view = layoutInflater.inflate(R.layout.main_tab_item, parent, false);
            return new UserArticleItemHolder(view, 1);
        }
    }

    @Override
    public void onBindViewHolder(UserArticleItemHolder holder, int position) {
        // The footer binds no data; when isNoValue is set its view is only hidden.
        if (position == articles.size()) {
            //footer
            if (isNoValue) {
                holder.itemView.setVisibility(View.GONE);
            }
        } else {
            final MainTabArticle articleData = articles.get(position);
            // Visibility is set on every branch because holders are recycled, so a row cannot keep
            // visibility from an earlier article.
            if (articleData.productinfo != null) {
                // A non-empty tag puts a fixed label ahead of the discount; the discount string
                // "0" clears the text, and any other value gets "折" appended.
                if (!TextUtils.isEmpty(articleData.tag)) {
                    holder.discount.setText("历史最低");
                } else {
                    if (articleData.productinfo.discount.equals("0")) {
                        holder.discount.setText("");
                    } else {
                        holder.discount.setText(articleData.productinfo.discount + "折");
                    }
                }
                holder.price.setVisibility(View.VISIBLE);
                holder.discount.setVisibility(View.VISIBLE);
                holder.price.setText("￥" + articleData.productinfo.price);
                holder.mall.setText(articleData.productinfo.mall);
                if (!TextUtils.isEmpty(articleData.feature)) {
                    //去掉第一个空格及其之前的内容
                    int index = articleData.feature.indexOf(" ");
                    // This removes every occurrence of the prefix, not only the first one; for
                    // example, "满减 8折" becomes "8折". With no space, index is -1, the prefix is
                    // empty, and feature is shown unchanged.
                    String last = articleData.feature.replace(articleData.feature.substring(0, index + 1), "");
                    holder.discount.setText(last);
                }
                // A price of "0" hides price and discount, even after the discount text was set
                // above.
                if (articleData.productinfo.price.equals("0")) {
                    holder.discount.setVisibility(View.GONE);
                    holder.price.setVisibility(View.GONE);
                }
            } else {
                holder.discount.setVisibility(View.GONE);
                holder.price.setVisibility(View.GONE);
            }
            // The type checks run after the product-info branch, so type 4 or type 1 overrides its
            // mall text and hides price and discount. For example, a type 1 article with pidnum
            // "3" shows "3个商品".
            if (articleData.type == 4) {
                holder.mall.setText("体验");
                holder.price.setVisibility(View.GONE);
                holder.discount.setVisibility(View.GONE);
            } else if (articleData.type == 1) {
                if (articleData.pidnum.equals("0")) {
                    holder.mall.setText("暂无商品");
                } else {
                    holder.mall.setText(articleData.pidnum + "个商品");
                }
                holder.price.setVisibility(View.GONE);
                holder.discount.setVisibility(View.GONE);
            }

            // Loads the cover with the "160x160" size string passed to ImageLoader.
            ImageLoader.frescoImageLoad2IdSize(holder.image, articleData.cover, "160x160");
            holder.title.setText(GHelper.getInstance().stringFromat(articleData.title));
            holder.time.setText(articleData.addtime);
            holder.commentNumber.setText(articleData.reply);
            holder.priaseNumber.setText(articleData.praise);
            // The article id is converted to a string for the "blogId" extra; pidnum and reply are
            // passed as they are.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent();
                    i.putExtra("image", articleData.cover);
                    i.putExtra("blogId", articleData.blogid + "");
                    i.putExtra("pidnum", articleData.pidnum);
                    i.putExtra("reply", articleData.reply);
                    i.setClass(context, ArticleMainActivity.class);
                    context.startActivity(i);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Example: with 5 articles there are 6 items when isNoValue is false and 5 when it is
        // true. An empty list gives 0 items either way, so there is no footer.
        if (isNoValue) {
            return articles.size() > 0 ? articles.size() : 0;
        } else {
            return articles.size() > 0 ? articles.size() + 1 : 0;
        }
    }
}
