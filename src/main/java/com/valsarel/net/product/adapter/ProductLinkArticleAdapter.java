/*
 * Shows articles linked to a product as ListView rows and opens the article screen when a row is
 * tapped. The adapter keeps the list passed to its constructor and reads it on every getCount and
 * getView call. getView recycles rows through a view holder stored as the row's tag, then rebinds
 * every visible field from the article at that position. The click handler starts
 * ArticleMainActivity with the article's cover, id, pidnum and reply count as extras.
 */
package com.valsarel.net.product.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valsarel.net.R;
import com.valsarel.net.article.ArticleMainActivity;
import com.valsarel.net.common.GHelper;
import com.valsarel.net.common.utils.ImageLoader;
import com.valsarel.net.entity.MainTabArticle;

import java.util.ArrayList;
import java.util.List;

public class ProductLinkArticleAdapter extends BaseAdapter {
    Context mContext;
    /**
     * The constructor replaces this empty default with the caller's list, so the adapter sees
     * later changes made to that same list.
     */
    private List<MainTabArticle> articles = new ArrayList<MainTabArticle>();
    private LayoutInflater mLayoutInflater;

    public ProductLinkArticleAdapter(Context c, List<MainTabArticle> articles) {
        super();
        this.mContext = c;
        this.articles = articles;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // A list size is never negative, so this returns the list size; an empty list gives 0
        // rows.
        return articles.size() <= 0 ? 0 : articles.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductLinkArticleViewHolder holder = null;
        // A new row is inflated only when there is no recycled view; otherwise the holder saved in
        // the view's tag is reused, which avoids repeating the findViewById lookups.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.main_tab_item_experience_image, parent, false);
            holder = new ProductLinkArticleViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ProductLinkArticleViewHolder) convertView.getTag();
        }
        final MainTabArticle article = articles.get(position);
        //最后一个cell去掉分割线
        if (position == getCount() - 1) {
            holder.line.setVisibility(View.GONE);
        } else {
            // A recycled row may have had its divider hidden when it was last, so every other
            // position must set it back to visible.
            holder.line.setVisibility(View.VISIBLE);
        }
        // The type label is hidden here on every bind, not only when the holder is created.
        holder.mItemType.setVisibility(View.GONE);

        holder.username.setText(article.author);

        // The avatar is loaded from the author's uid, not from an image URL field.
        ImageLoader.frescoImageLoad2Fase(holder.userFaceImage, article.uid);

        // The cover id is given the "640" size plus a query string asking for a 640 by 320 image
        // at quality 100.
        ImageLoader.frescoImageLoad2IdSize(holder.frescoImage, article.cover, "640"
                + "?imageView2/1/w/640/h/320/q/100");

        holder.title.setText(GHelper.getInstance().stringFromat(article.title));
        holder.time.setText(article.addtime);
        holder.commentNumber.setText(article.reply);

        holder.priaseNumber.setText(article.praise);

        //点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The article id is sent as a String by concatenating it with "", whatever its
                // field type, and the cover and reply count travel with it. The context must be
                // able to start an activity.
                Intent intent = new Intent();
                intent.putExtra("image", article.cover);
                intent.putExtra("blogId", "" + article.blogid);
                intent.putExtra("pidnum", article.pidnum);
                intent.putExtra("reply", article.reply);
                intent.setClass(mContext, ArticleMainActivity.class);
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Used only as the tag object for ListView rows; extending RecyclerView.ViewHolder just keeps
     * the root view in itemView.
     */
    public class ProductLinkArticleViewHolder extends RecyclerView.ViewHolder {
        public View line;
        public int type;
        public SimpleDraweeView userFaceImage;
        public TextView title;
        public TextView time;
        public TextView priaseNumber;
        public TextView commentNumber;
        public TextView username;
        public TextView mItemType;

        private View rootView = null;

        public TextView mall;
        public TextView price;
        public TextView discount;
        public ImageView image;
        public SimpleDraweeView frescoImage;

        public ProductLinkArticleViewHolder(View paramView) {
            super(paramView);
            rootView = paramView;
            this.title = (TextView) this.rootView.findViewById(R.id.title);
            this.time = (TextView) this.rootView.findViewById(R.id.time);
            this.priaseNumber = (TextView) this.rootView.findViewById(R.id.praise_number);
            this.commentNumber = (TextView) this.rootView.findViewById(R.id.comment_number);
            this.username = (TextView) this.rootView.findViewById(R.id.username);
            mItemType = (TextView) rootView.findViewById(R.id.item_type);
            // The type label starts hidden as soon as the row is created.
            mItemType.setVisibility(View.GONE);
            line = (View) rootView.findViewById(R.id.line);
            this.userFaceImage = (SimpleDraweeView) this.rootView.findViewById(R.id.user_face_image);
            this.frescoImage = (SimpleDraweeView) this.rootView.findViewById(R.id.image);
        }

    }
}
