/*
 * Binds a RecyclerView of MainTabArticle entries whose view type comes from each entry's type
 * field, plus one footer row after the last entry. onCreateViewHolder maps types 0 to 4 onto three
 * layouts. onBindViewHolder first runs onStartArticle for the cover image, the shared text and the
 * tap that opens ArticleMainActivity, then fills the fields specific to the type.
 * initImageItemType labels image rows with a type badge only after setOnePager(true), and
 * setNoMore chooses what the footer shows. The list passed in is read directly with no copy, so
 * edits by the caller show on the next bind and count.
 */
package com.valsarel.net.adapter.main;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valsarel.net.R;
import com.valsarel.net.article.ArticleMainActivity;
import com.valsarel.net.common.GHelper;
import com.valsarel.net.common.utils.ImageLoader;
import com.valsarel.net.entity.MainTabArticle;
import com.valsarel.net.holder.MainTabListItemHolder;

import java.util.List;

/*
* 文章列表，view type 5 为底部加载视图
* */
public class MainTabListAdapter extends RecyclerView.Adapter<MainTabListItemHolder> {
    Context context;
    List<MainTabArticle> mDatas;
    private LayoutInflater mLayoutInflater;
    private boolean isNoMore = false;
    /**
     * When true, image rows get a badge naming their type; when false, initImageItemType hides the
     * badge.
     */
    private boolean isOnePager = false;

    public MainTabListAdapter(Context context, List<MainTabArticle> data) {
        super();
        mLayoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.mDatas = data;
    }

    public void setNoMore(boolean isNoMore) {
        this.isNoMore = isNoMore;
    }

    public void setOnePager(boolean onePager) {
        this.isOnePager = onePager;
    }

    @Override
    public int getItemViewType(int position) {
        // The slot after the last entry is the footer; every other position uses the entry's own
        // type, e.g. an entry with type 4 at position 2 gives view type 4.
        if (position == mDatas.size()) {
            return 5;
        } else {
            return  mDatas.get(position).type;
        }
    }



    @Override
    public MainTabListItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MainTabListItemHolder holder = null;
        View v = null;

        // Types 1, 2 and 3 share the image layout, type 0 uses the plain item layout, and type 4
        // uses the experience image layout.
        switch (viewType) {
            case 0:
                v = mLayoutInflater.inflate(R.layout.main_tab_item, parent, false);
                break;
            case 1:
                v = mLayoutInflater.inflate(R.layout.main_tab_item_image, parent, false);
                break;
            case 2:
                v = mLayoutInflater.inflate(R.layout.main_tab_item_image, parent, false);
                break;
            case 3:
                v = mLayoutInflater.inflate(R.layout.main_tab_item_image, parent, false);
                break;
            case 4:
                v = mLayoutInflater.inflate(R.layout.main_tab_item_experience_image, parent, false);
                break;
        }

        if (viewType == 5) {
            v = mLayoutInflater.inflate(R.layout.main_footer_view, parent, false);
            holder = new MainTabListItemHolder(v, 5);
        } else {
            // The view type is stored on the holder as holder.type, and onBindViewHolder switches
            // on that value instead of reading the entry's type again.
            holder = new MainTabListItemHolder(v, viewType);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(final MainTabListItemHolder holder, final int position) {

        if (position != mDatas.size()) {
            // Runs for every entry row before the type switch, so the cover, title, time, counts
            // and tap target are set whatever the type.
            onStartArticle(holder, position, holder.type);
            switch (holder.type) {
                case 0:
                    // Discount text priority, traced: a non-empty feature wins because it is set
                    // last; otherwise a non-empty tag gives the fixed label; otherwise a discount
                    // of "0" clears the text, and any other value, e.g. "8.5", is shown with its
                    // suffix.
                    if (mDatas.get(position).productinfo != null) {
                        if (!TextUtils.isEmpty(mDatas.get(position).tag)) {
                            holder.discount.setText("历史最低");
                        } else {
                            if (mDatas.get(position).productinfo.discount.equals("0")) {
                                holder.discount.setText("");
                            } else {
                                holder.discount.setText(mDatas.get(position).productinfo.discount + "折");
                            }

                        }
                        holder.price.setVisibility(View.VISIBLE);
                        holder.price.setText("￥" + mDatas.get(position).productinfo.price);
                        holder.mall.setText(mDatas.get(position).productinfo.mall);

                        if (!TextUtils.isEmpty(mDatas.get(position).feature)) {
                            // Removes everything up to and including the first space: "abc def"
                            // gives index 3, noTagFeature "abc " and contentText "def". With no
                            // space the index is -1, noTagFeature is empty and the text is shown
                            // whole. replace removes every occurrence of the prefix, not only the
                            // first.
                            int index = mDatas.get(position).feature.indexOf(" ");
                            String noTagFeature = mDatas.get(position).feature.substring(0, index + 1);
                            String contentText = mDatas.get(position).feature.replace(noTagFeature, "");
                            holder.discount.setText(contentText);
                        }
                    } else {
                        // Without product info all three fields are reset, because a recycled
                        // holder may still show another entry's price.
                        holder.discount.setText("");
                        holder.price.setVisibility(View.GONE);
                        holder.mall.setText("");
                    }
                    break;
                case 1:
                    initImageItemType(holder, position);
                    holder.extendText.setVisibility(View.VISIBLE);
                    holder.dian.setVisibility(View.VISIBLE);
                    // pidnum is a count held as a string: "0" shows a fixed no-products text, and
                    // any other value, e.g. "3", shows the count with a suffix.
                    if (!mDatas.get(position).pidnum.equals("0")) {
                        holder.extendText.setText(mDatas.get(position).pidnum + "个商品");
                    } else {
                        holder.extendText.setText("暂无商品");
                    }
                    break;
                case 2:
                    initImageItemType(holder, position);
                    // Types 2 and 3 hide extendText and dian, both of which type 1 makes visible,
                    // so recycled holders are reset.
                    holder.extendText.setVisibility(View.GONE);
                    holder.dian.setVisibility(View.GONE);
                    break;
                case 3:
                    initImageItemType(holder, position);
                    holder.extendText.setVisibility(View.GONE);
                    holder.dian.setVisibility(View.GONE);
                    break;
                case 4:
                    initImageItemType(holder, position);
                    // Only type 4 rows show an author name, and the avatar is loaded from the
                    // entry's uid.
                    holder.username.setText(mDatas.get(position).author);
                    ImageLoader.frescoImageLoad2Fase(holder.userFaceImage, mDatas.get(position).uid);
                    break;
                default:
                    break;
            }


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

    private void initImageItemType(MainTabListItemHolder holder, int position) {
        // Outside one-pager mode the badge is hidden and no text or background is set.
        if (!isOnePager) {
            holder.mItemType.setVisibility(View.GONE);
            return;
        }
        // Switches on the entry's type field rather than holder.type; types 1, 2 and 4 set the
        // badge text and background, and type 3 hides the badge.
        switch (mDatas.get(position).type) {
            case 1:
                holder.mItemType.setText("清单");
                holder.mItemType.setBackgroundResource(R.drawable.bg_main_item_image_list);
                break;
            case 2:
                holder.mItemType.setText("新品");
                holder.mItemType.setBackgroundResource(R.drawable.bg_main_item_image_new_product);
                break;
            case 3:
                holder.mItemType.setVisibility(View.GONE);
                break;
            case 4:
                holder.mItemType.setText("体验");
                holder.mItemType.setBackgroundResource(R.drawable.bg_main_item_image_experience);
                break;
        }
    }

    private void onStartArticle(MainTabListItemHolder holder, final int position, int type) {
        // Type 0 passes "160x160" as the size argument, types 1 to 4 all pass the same longer
        // spec, and any other type loads no cover.
        switch (type) {
            case 0:
                ImageLoader.frescoImageLoad2IdSize(holder.frescoImage, mDatas.get(position).cover, "160x160");
                break;
            case 1:
                ImageLoader.frescoImageLoad2IdSize(holder.frescoImage, mDatas.get(position).cover, "640?imageView2/1/w/640/h/320/q/100");
                break;

            case 2:
                ImageLoader.frescoImageLoad2IdSize(holder.frescoImage, mDatas.get(position).cover, "640?imageView2/1/w/640/h/320/q/100");
                break;
            case 3:
                ImageLoader.frescoImageLoad2IdSize(holder.frescoImage, mDatas.get(position).cover, "640?imageView2/1/w/640/h/320/q/100");
                break;
            case 4:
                ImageLoader.frescoImageLoad2IdSize(holder.frescoImage, mDatas.get(position).cover, "640?imageView2/1/w/640/h/320/q/100");
                break;
        }
        // 标题
        holder.title.setText(GHelper.getInstance().stringFromat(mDatas.get(position).title));
        holder.time.setText(mDatas.get(position).addtime);
        holder.commentNumber.setText(mDatas.get(position).reply);
        holder.priaseNumber.setText(mDatas.get(position).praise);
        // The listener captures the bind-time position and reads the entry when tapped, sending
        // the cover, the blog id as a string, pidnum and reply to the article screen.
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("image", mDatas.get(position).cover);
                intent.putExtra("blogId", "" + mDatas.get(position).blogid);
                intent.putExtra("pidnum", mDatas.get(position).pidnum);
                intent.putExtra("reply", mDatas.get(position).reply);
                intent.setClass(context, ArticleMainActivity.class);
                context.startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        // An empty list has no footer either; e.g. 10 entries give 11 rows, and the last of them
        // is the footer.
        if (mDatas.size() <= 0) {
            return 0;
        }
        return mDatas.size() + 1;
    }

}
