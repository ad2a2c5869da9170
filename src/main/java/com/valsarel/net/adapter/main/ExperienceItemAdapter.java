/*
 * Serves a fixed set of page views, built by the caller, to a ViewPager. Each page except the last
 * shows one experience entry. The last page is a product summary with a blurred cover that opens
 * MoreExperienceActivity. initContentItems binds entries to pages 1 onward, updateFirstItem
 * rebinds page 0, and updateLastItem refreshes the summary from firstItemData. Blurring runs on a
 * worker thread, which stores its result in lastBitmap and signals mLastHandler to set the bitmap
 * on the last page.
 */
package com.valsarel.net.adapter.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valsarel.net.R;
import com.valsarel.net.activity.main.MoreExperienceActivity;
import com.valsarel.net.article.ArticleMainActivity;
import com.valsarel.net.common.Constants;
import com.valsarel.net.common.GHelper;
import com.valsarel.net.utils.GLog;
import com.valsarel.net.common.utils.FastBlur;
import com.valsarel.net.common.utils.ImageLoader;
import com.valsarel.net.entity.article.Experience;
import com.valsarel.net.holder.MainTabListItemHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 这是首页体验，第一屏ViewPager的适配器
 *
 */
public class ExperienceItemAdapter extends PagerAdapter {
    private int count = 0;
    private LayoutInflater mLayoutInflater;
    private Experience firstItemData;
    /**
     * Taken from the first instantiateItem call; update2 searches it, so update2 throws a null
     * pointer exception if called before any page has been instantiated.
     */
    private ViewGroup rootView;
    /**
     * The caller owns this list; instantiateItem treats its last element as the summary page, and
     * content entry i is bound to element i+1.
     */
    ArrayList<View> views = new ArrayList<View>();
    Context context;

    public ExperienceItemAdapter(Context context, ArrayList<View> views, Experience firstItemData) {
        mLayoutInflater = LayoutInflater.from(context);
        this.views = views;
        this.context = context;
        this.firstItemData = firstItemData;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every page as stale, so notifyDataSetChanged makes the pager destroy
        // and re-add all pages, which runs the binding in instantiateItem again.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (rootView == null) {
            rootView = container;
        }
        // Any index but the last reuses views.get(position); only position 0 is given data here,
        // and other content pages keep whatever initContentItems last wrote into them.
        View itemView;
        //如果是最后一个view，则加载最后一个view布局
        if (position != views.size() - 1) {
            //加载第一个布局时初始化数据
            itemView = createFirstView(container, position);
            initFirstItemData(itemView, position);
        } else {
            itemView = createLastItemView();
        }


        // The same View object is added on each call; destroyItem detaches it from the container,
        // but it stays in views for the next instantiation.
        container.addView(itemView);
        return itemView;
    }




    /**
     * 刷新第一个Item的数据
     *
     * @param container
     * @param position
     * @return
     */
    public View createFirstView(ViewGroup container, int position) {
        // Works for any position: it returns the caller's view and binds data only when position
        // is 0.
        View convertView = views.get(position);
        initFirstItemData(convertView, position);
        return convertView;
    }

    /**
     * 初始化最初那一个ITEM的数据
     *
     * @param convertView
     * @param position
     */
    private void initFirstItemData(View convertView, int position) {
        //如果有此Position，则设置数据
        if (position == 0) {
            //加载数据
            MainTabListItemHolder holder;
            // The holder is created the first time a view is bound and cached in its tag;
            // updateContentItem and updateFirstItem read that same tag.
            if (convertView.getTag() == null) {
                holder = new MainTabListItemHolder(convertView, 4);
                convertView.setTag(holder);
            } else {
                holder = (MainTabListItemHolder) convertView.getTag();
            }
            GLog.e("image:" + firstItemData.cover);
            holder.title.setText(GHelper.getInstance().stringFromat(firstItemData.title));
            holder.time.setText(firstItemData.addtime);
            holder.commentNumber.setText(firstItemData.reply);
            holder.priaseNumber.setText(firstItemData.praise);
            holder.username.setText(firstItemData.author);

            setItemClick(convertView, firstItemData);
        }
    }

    /**
     * 加载内容列表
     *
     * @param position    从0开始
     * @param data        Item的数据
     */
    private void updateContentItem(int position, Experience data) {
        // Content index 0 maps to page 1 because page 0 holds firstItemData; for example, position
        // 2 binds views.get(3).
        View convertView = views.get(position + 1);
        //加载数据
        MainTabListItemHolder holder;
        if (convertView.getTag() == null) {
            holder = new MainTabListItemHolder(convertView, 4);
            convertView.setTag(holder);
        } else {
            holder = (MainTabListItemHolder) convertView.getTag();
        }
        holder.title.setText(GHelper.getInstance().stringFromat(data.title));
        holder.time.setText(data.addtime);
        holder.commentNumber.setText(data.reply);
        holder.priaseNumber.setText(data.praise);
        holder.username.setText(data.author);

        setItemClick(convertView, data);
    }

    /**
     * 更新第一个item
     */
    public void updateFirstItem(Experience firstItemData) {
        // Binds page 0 from the argument and stores it in the firstItemData field, which the last
        // page reads.
        this.firstItemData = firstItemData;
        View convertView = views.get(0);
        MainTabListItemHolder holder;
        if (convertView.getTag() == null) {
            holder = new MainTabListItemHolder(convertView, 4);
            convertView.setTag(holder);
        } else {
            holder = (MainTabListItemHolder) convertView.getTag();
        }
        holder.title.setText(GHelper.getInstance().stringFromat(firstItemData.title));
        holder.time.setText(firstItemData.addtime);
        holder.commentNumber.setText(firstItemData.reply);
        holder.priaseNumber.setText(firstItemData.praise);
        holder.username.setText(firstItemData.author);

        setItemClick(convertView, firstItemData);
    }

    public void update2() {
        View convertView = views.get(1);
        // If no view under rootView carries view 1's tag, view is null and the next line throws.
        View view = rootView.findViewWithTag(convertView.getTag());
        view.setVisibility(View.GONE);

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
                // pidnum is sent as the int 0 here, while blogId is sent as a string.
                intent.putExtra("pidnum", 0);
                intent.putExtra("reply", data.reply);
                intent.setClass(context, ArticleMainActivity.class);
                context.startActivity(intent);
            }
        });
    }

    /**
     * 初始化内容列表，全部重新设置数据
     *
     * @param datas
     */
    public void initContentItems(List<Experience> datas) {
        // datas[i] is written to views[i+1], so datas.size() must not exceed views.size() - 1, or
        // views.get throws.
        for (int position = 0; position < datas.size(); position++) {
            updateContentItem(position, datas.get(position));
        }
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; the object stays in views and is added back when its page is
        // instantiated again.
        container.removeView((View) object);
    }

    public View createLastItemView() {

        // Reads pic, product and num from firstItemData, so new data shows here only after
        // updateFirstItem has stored it.
        View convertView = views.get(views.size() - 1);
        String imageURL = Constants.IMAGE_BASE_URL + firstItemData.pic + "/640?imageView2/1/w/640/h/320/q/100";
        // The image arrives asynchronously: the two text views below are filled at once, and the
        // blurred bitmap reaches the page later through mLastHandler.
        ImageLoader.getImageBitmap(context, imageURL, new ImageLoader.GetBitmapCallback() {
            @Override
            public void onSuccess( final Bitmap bitmap) {
                // FastBlur.doBlur runs off the calling thread with radius 6; the image view is
                // updated through the handler, because a Handler built with no arguments delivers
                // messages on the looper of the thread that created the adapter.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                     lastBitmap =  FastBlur.doBlur(bitmap, 6, false);
                     mLastHandler.sendEmptyMessage(0);
                    }
                }).start();

            }
        });
        //给TextView设置数据
        ((TextView) convertView.findViewById(R.id.product_title)).setText(firstItemData.product);
        // When num is 12, the summary shows a report count of 12 inside this fixed phrase.
        String str = "共" + firstItemData.num + "份体验报告";
        ((TextView) convertView.findViewById(R.id.experience_number)).setText(str);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MoreExperienceActivity.class);
                context.startActivity(intent);
            }
        });
        return convertView;
    }
     /**
      * The blur thread writes this field and the handler reads it; each message shows whatever
      * bitmap is stored when the message is handled, so with overlapping loads the later write
      * wins.
      */
     Bitmap lastBitmap = null;
    Handler mLastHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 0 is the only message code sent, by the two blur threads.
            if(msg.what==0){
                View lastView = views.get(views.size() - 1);
                ImageView frescoImage = (ImageView) lastView.findViewById(R.id.image);
                frescoImage.setImageBitmap(lastBitmap);
            }
        }
    };

    /**
     * 更新体验最后一个view
     */
    public void updateLastItem() {
        // Repeats the steps of createLastItemView but returns nothing; call it after
        // updateFirstItem to refresh the summary page in place.
        View convertView = views.get(views.size() - 1);
        String imageURL = Constants.IMAGE_BASE_URL + firstItemData.pic + "/640?imageView2/1/w/640/h/320/q/100";
        ImageLoader.getImageBitmap(context, imageURL, new ImageLoader.GetBitmapCallback() {
            @Override
            public void onSuccess( final Bitmap bitmap) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        lastBitmap =  FastBlur.doBlur(bitmap, 6, false);
                        mLastHandler.sendEmptyMessage(0);
                    }
                }).start();

            }
        });
        //给TextView设置数据
        ((TextView) convertView.findViewById(R.id.product_title)).setText(firstItemData.product);
        String str = "共" + firstItemData.num + "份体验报告";
        ((TextView) convertView.findViewById(R.id.experience_number)).setText(str);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MoreExperienceActivity.class);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public Parcelable saveState() {
        // Returning null keeps no adapter state across a restore, and restoreState below ignores
        // what it receives.
        return null;
    }

    @Override
    public void restoreState(Parcelable parcelable, ClassLoader classLoader) {

    }
}
