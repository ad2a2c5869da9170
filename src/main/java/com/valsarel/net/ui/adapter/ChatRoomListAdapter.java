/*
 * Renders a RecyclerView of chat-room messages held as JSONObjects: a load-more footer row, and
 * message rows showing the sender, text, up to three images, an optional reply line, and a card,
 * link or flash-sale panel chosen by link.type. onBindViewHolder resets each recycled row and
 * hands it to the setup helpers. Flash-sale rows whose sale is running are registered in
 * mCountdownVHList. A Timer started by the constructor posts mRefreshTimeRunnable to mHandler
 * every second, which updates each registered countdown and drops holders whose sale ended or
 * whose row is gone. cancelRefreshTime stops that loop and startRefreshTime restarts it.
 */
package com.valsarel.net.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.BidiFormatter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextDirectionHeuristics;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.oneactivity.component.ViewComponent;
import com.valsarel.net.ActivityBigPic;
import com.valsarel.net.MainActivity;
import com.valsarel.net.R;
import com.valsarel.net.ui.rvlist.ItemLoadMore;
import com.valsarel.net.utils.Constants;
import com.valsarel.net.utils.GHelper;
import com.valsarel.net.utils.ImageLoader;
import com.valsarel.net.utils.JsonHelper;
import com.valsarel.net.utils.TimeUtil;
import com.valsarel.net.utils.UIHelper;
import com.valsarel.net.view.CountdownTimeView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChatRoomListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor replaces this with the caller's list, so the adapter and the caller share
     * one list object.
     */
    private List<JSONObject> datas = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * A Timer runs its tasks on its own thread, so each tick only posts the refresh runnable to
     * mHandler instead of touching views.
     */
    private Timer mTimer;
    /**
     * A Handler built with no arguments uses the Looper of the thread that builds the adapter;
     * every refresh runs there.
     */
    private Handler mHandler = new Handler();
    /**
     * True while no timer is scheduled. It starts true so that the constructor's startRefreshTime
     * call actually schedules one.
     */
    private boolean isCancel = true;
    /**
     * Maps a message's cid to the holder showing its running countdown. Both the tick and binding
     * lock on this object before changing it.
     */
    private final SparseArray<ChatRoomListViewHolder> mCountdownVHList;
    private ViewComponent uiModel;

    /**
     * Runs once per second: recomputes each registered countdown from the wall clock, and
     * unregisters holders whose sale has ended or whose row no longer exists.
     */
    private Runnable mRefreshTimeRunnable = new Runnable() {
        @Override
        public void run() {
            // Cheap exit without taking the lock when no sale is counting down.
            if (mCountdownVHList.size() == 0)
                return;
            synchronized (mCountdownVHList) {
                final long currentTimeMillis = System.currentTimeMillis();
                for (int index = 0; index < mCountdownVHList.size(); ++index) {
                    int key = mCountdownVHList.keyAt(index);
                    if (key > datas.size() && datas.size() == 0) {
                        break;
                    }
                    ChatRoomListViewHolder holder = mCountdownVHList.get(key);
                    // The map key is the cid, not the row, so the row index comes from the tag
                    // setupSpike stored on the item view.
                    int position = (int) holder.itemView.getTag(R.id.live_position);
                    // Removing an entry moves later entries down one index, so the index is
                    // stepped back to avoid skipping the next holder.
                    if (position >= datas.size() || datas.get(position).optJSONObject("link") == null) {
                        mCountdownVHList.remove(key);
                        --index;
                        continue;
                    }
                    // endtime is in seconds and the clock is in milliseconds; endtime 1700000000
                    // is compared as 1700000000000.
                    if (currentTimeMillis >= datas.get(position).optJSONObject("link").optLong("endtime") * 1000) {
                        holder.tv_spike_status.setVisibility(View.VISIBLE);
                        holder.countdown_time_view.setVisibility(View.GONE);
                        holder.tv_spike_btn.setBackgroundColor(mContext.getResources().getColor(R.color.b3b3b3));
                        holder.tv_spike_status.setText("秒杀已结束");
                        mCountdownVHList.remove(key);
                        --index;
                        // Rebinding every row lets setupSpike redraw the ended sale from its data.
                        notifyDataSetChanged();
                    } else {
                        // Remaining milliseconds; for example, an endtime 90 seconds away passes
                        // 90000.
                        holder.countdown_time_view.updateTime(
                                datas.get(position).optJSONObject("link").optLong("endtime") * 1000 - currentTimeMillis);
                    }
                }
            }
        }
    };

    /**
     * The countdown timer starts as soon as the adapter exists, before any row is bound.
     */
    public ChatRoomListAdapter(Context context, List<JSONObject> datas, ViewComponent uiModel) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        this.datas = datas;
        this.uiModel = uiModel;
        mCountdownVHList = new SparseArray<>();
        startRefreshTime();
    }


    /**
     * Builds one square thumbnail whose side is a third of the display width after subtracting two
     * image paddings and two reply paddings. For example, 1080 px wide with padding 10 and reply
     * padding 20 gives (1080 - 60) / 3 = 340. Each thumbnail gets this side whatever the count.
     * Clicking opens ActivityBigPic with all of the message's images and this thumbnail's index as
     * the start page.
     */
    private ImageView getHostImage(int childCount, boolean isLast, final JSONObject object, final List<JSONObject> images, final int position) {
        // Inflated with a null parent, so the view may have no layout params yet; both branches
        // make sure it has some before setting the size.
        ImageView itemImage = (ImageView) mLayoutInflater.inflate(R.layout.live_image_item, null);
        int padding = mContext.getResources().getDimensionPixelSize(R.dimen.live_image_padding);
        int defWidth = padding * 2 + mContext.getResources().getDimensionPixelSize(R.dimen.live_reply_padding) * 2;
        int width = (GHelper.getInstance().getDisplayWidth(mContext) - defWidth) / 3;
        if (childCount == 1) {
            if (itemImage.getLayoutParams() == null) {
                itemImage.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            itemImage.getLayoutParams().width = width;
            itemImage.getLayoutParams().height = width;

        } else {

            // Only thumbnails before the last get a right margin, which puts the gap between
            // images and not after the final one.
            if (!isLast) {
                LinearLayout.LayoutParams itemImageParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                itemImageParam.setMargins(0, 0, padding, 0);
                itemImage.setLayoutParams(itemImageParam);
            } else {
                itemImage.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            itemImage.getLayoutParams().width = width;
            itemImage.getLayoutParams().height = width;

        }

        ImageLoader.loadImage(object.optString("picid"), itemImage);
        itemImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The viewer receives full URLs, made by prefixing the image base URL to each
                // picid.
                JSONArray pics = new JSONArray();
                for (int i = 0; i < images.size(); i++) {
                    JsonHelper pic = new JsonHelper();
                    pic.put("img", Constants.IMAGE_BASE_URL + images.get(i).optString("picid"));
                    pics.put(pic.getJson());
                }
                Intent intent = new Intent(MainActivity.instance(), ActivityBigPic.class);
                JsonHelper jsonHelper = new JsonHelper();
                intent.putExtra("data", jsonHelper
                        .put("toPageIndex", position)
                        .put("pic", pics)
                        .put("", pics)
                        .getJson().toString());
                MainActivity.instance().startActivity(intent);
            }
        });
        return itemImage;

    }

    /**
     * Shows one, two or three thumbnails; for three or more only the first three appear. Callers
     * pass a size of at least 1, because datas.get(0) is read in every branch.
     */
    private void initHostImage(int size, LinearLayout images, List<JSONObject> datas) {
        // Holders are recycled, so thumbnails from a previous message are cleared before new ones
        // are added.
        images.removeAllViews();
        if (size == 1) {

            images.addView(getHostImage(1, true, datas.get(0), datas, 0));
        } else if (size == 2) {
            images.addView(getHostImage(2, false, datas.get(0), datas, 0));
            images.addView(getHostImage(2, true, datas.get(1), datas, 1));
        } else {
            images.addView(getHostImage(3, false, datas.get(0), datas, 0));
            images.addView(getHostImage(3, false, datas.get(1), datas, 1));
            images.addView(getHostImage(3, true, datas.get(2), datas, 2));
        }
        // The row is sized to the height of the first child found with id image, which is the
        // thumbnail side computed above.
        images.getLayoutParams().height = images.findViewById(R.id.image).getLayoutParams().height;
    }

    /**
     * Shows the card panel only. A missing link becomes an empty object, so every field shows an
     * empty string instead of failing.
     */
    private void setupCard(ChatRoomListViewHolder holder, final JSONObject object) {
        holder.ll_card_group.setVisibility(View.VISIBLE);
        holder.ll_link_group.setVisibility(View.GONE);
        holder.ll_spike_group.setVisibility(View.GONE);
        JSONObject link = object.optJSONObject("link");
        if (link==null)
            link=new JSONObject();
        holder.tv_card_title.setText(link.optString("title"));
        holder.tv_card_mall.setText(link.optString("mall"));
        holder.tv_discount.setText(link.optString("discount"));
        // A missing or non-numeric price reads as 0, and then no price is shown.
        if (link.optDouble("price", 0) == 0) {
            holder.tv_price.setText("");
        } else {
            holder.tv_price.setText("￥" + link.optString("price"));
        }
        ImageLoader.loadImage(link.optString("cover"), holder.iv_card);
        final JSONObject finalLink = link;
        // The click opens android_scheme when present and falls back to url when it is empty.
        holder.ll_card_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (JsonHelper.isEmply(finalLink, "android_scheme")) {
                    UIHelper.showUI(finalLink.optString("url"));
                } else {
                    UIHelper.showUI(finalLink.optString("android_scheme"));
                }
            }
        });
    }

    /**
     * Thumbnails come from the message's img array. The group stays hidden when that array yields
     * no entries.
     */
    private void setupImage(ChatRoomListViewHolder holder, final JSONObject object) {
        holder.liveImageGroup.setVisibility(View.GONE);
        LinkedList<JSONObject> images = JsonHelper.arrayToList(object.optJSONArray("img"));
        if (images.size() > 0) {
            holder.liveImageGroup.setVisibility(View.VISIBLE);
            initHostImage(images.size(), holder.liveImageGroup, images);
        } else {
            holder.liveImageGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Same pattern as setupCard, but the panel has only a title, a mall and a cover.
     */
    private void setupLink(ChatRoomListViewHolder holder, final JSONObject object) {
        holder.ll_card_group.setVisibility(View.GONE);
        holder.ll_link_group.setVisibility(View.VISIBLE);
        holder.ll_spike_group.setVisibility(View.GONE);
        JSONObject link = object.optJSONObject("link");
        if (link==null)
            link=new JSONObject();
        holder.tv_link_title.setText(link.optString("title"));
        holder.tv_link_mall.setText(link.optString("mall"));
        ImageLoader.loadImage(link.optString("cover"), holder.iv_link);
        final JSONObject finalLink = link;
        holder.ll_link_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (JsonHelper.isEmply(finalLink, "android_scheme")) {
                    UIHelper.showUI(finalLink.optString("url"));
                } else {
                    UIHelper.showUI(finalLink.optString("android_scheme"));
                }
            }
        });
    }

    /**
     * Used for link types this adapter does not know: it hides every panel and replaces the text
     * with the upgrade notice. onBindViewHolder still runs setupImage and the reply block
     * afterwards, and these can show their views again.
     */
    private void setupNormal(ChatRoomListViewHolder holder) {
        holder.ll_card_group.setVisibility(View.GONE);
        holder.ll_link_group.setVisibility(View.GONE);
        holder.ll_spike_group.setVisibility(View.GONE);
        holder.liveImageGroup.setVisibility(View.GONE);
        holder.replyContentText.setVisibility(View.GONE);
        holder.content.setVisibility(View.VISIBLE);
        holder.content.setText("您的版本不支持该消息，请升级最新版本");
    }

    /**
     * starttime and endtime are in seconds and are compared with the current time divided by 1000.
     * An endtime of 0 means the sale has no end, and only a start message is shown. Otherwise the
     * sale is upcoming, running or ended. Only a running sale registers this holder for the
     * per-second countdown.
     */
    private void setupSpike(ChatRoomListViewHolder holder, final JSONObject object, int position) {
        holder.ll_card_group.setVisibility(View.GONE);
        holder.ll_link_group.setVisibility(View.GONE);
        holder.ll_spike_group.setVisibility(View.VISIBLE);
        final JSONObject link = object.optJSONObject("link");
        holder.tv_spike_title.setText(link.optString("title"));
        holder.tv_spike_mall.setText(link.optString("mall"));
        // A price of 0, or a missing one, leaves the price text empty.
        if (link.optInt("price") == 0) {
            holder.tv_spike_price.setText("");
        } else {
            holder.tv_spike_price.setText("¥" + link.optString("price"));
        }
        holder.tv_spike_discount.setText(link.optString("discount"));
        ImageLoader.loadImageUserFace(link.optString("cover"), holder.iv_spike_img);
        if (link.optLong("endtime") == 0) {
            if (link.optLong("starttime") > System.currentTimeMillis() / 1000) {
                holder.tv_spike_status.setVisibility(View.VISIBLE);
                holder.tv_spike_status.setText(TimeUtil.getLiveSpikeDate(link.optLong("starttime") * 1000) + "开始");
                // A sale that has not started yet gets the grey tag background. A started sale
                // gets the normal one.
                holder.tv_spike_btn.setBackgroundResource(R.drawable.bg_spike_tag_gay);
                holder.countdown_time_view.setVisibility(View.GONE);
            } else {
                holder.tv_spike_btn.setBackgroundResource(R.drawable.bg_spike_tag);
                holder.tv_spike_status.setVisibility(View.VISIBLE);
                holder.tv_spike_status.setText("秒杀已于" + TimeUtil.getLiveSpikeDate(link.optLong("starttime") * 1000) + " 开始");
                holder.countdown_time_view.setVisibility(View.GONE);
                TimeUtil.getLiveSpikeDate(link.optLong("starttime") * 1000);
            }

        } else {
            if (link.optLong("starttime") > System.currentTimeMillis() / 1000) {
                holder.tv_spike_status.setVisibility(View.VISIBLE);
                holder.tv_spike_btn.setBackgroundResource(R.drawable.bg_spike_tag_gay);
                holder.tv_spike_status.setText(TimeUtil.getLiveSpikeDate(link.optLong("starttime") * 1000) + " 开始");
                holder.countdown_time_view.setVisibility(View.GONE);
                TimeUtil.getLiveSpikeDate(link.optLong("starttime") * 1000);
            } else if (link.optLong("starttime") < System.currentTimeMillis() / 1000 && link.optLong("endtime") > System.currentTimeMillis() / 1000) {
                holder.tv_spike_btn.setBackgroundResource(R.drawable.bg_spike_tag);
                holder.countdown_time_view.setVisibility(View.VISIBLE);
                holder.tv_spike_status.setVisibility(View.GONE);
                // The tag records the row index for the refresh tick, and the cid is the key.
                // Another binding with the same cid replaces the holder. Integer.parseInt throws
                // if cid is not a number.
                synchronized (mCountdownVHList) {
                    holder.itemView.setTag(R.id.live_position, position);
                    mCountdownVHList.put(Integer.parseInt(object.optString("cid")), holder);
                }
            } else if (link.optLong("endtime") < System.currentTimeMillis() / 1000) {
                holder.tv_spike_btn.setBackgroundResource(R.drawable.bg_spike_tag_gay);
                holder.tv_spike_status.setVisibility(View.VISIBLE);
                holder.countdown_time_view.setVisibility(View.GONE);
                holder.tv_spike_status.setText("秒杀已结束");
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (JsonHelper.isEmply(link, "android_scheme")) {
                    UIHelper.showUI(link.optString("url"));
                } else {
                    UIHelper.showUI(link.optString("android_scheme"));
                }
            }
        });
    }

    /**
     * before_time is in seconds and is scaled to milliseconds for formatting. The role tag and the
     * content text are hidden when their fields are empty.
     */
    private void setupUserInfo(ChatRoomListViewHolder holder, final JSONObject object) {
        holder.username.setText(object.optString("username").trim());
        if (JsonHelper.isEmply(object, "role")) {
            holder.usertag.setVisibility(View.GONE);
        } else {
            holder.usertag.setText(object.optString("role"));
            holder.usertag.setVisibility(View.VISIBLE);
        }
        ImageLoader.loadImage(object.optString("avatar"), holder.user_face_image);
        if (JsonHelper.isEmply(object, "content")) {
            holder.content.setVisibility(View.GONE);
        } else {
            holder.content.setVisibility(View.VISIBLE);
            holder.content.setText(object.optString("content"));
        }
        holder.time.setText(TimeUtil.getTimeShowString(object.optLong("before_time") * 1000, true));
    }

    /**
     * ItemLoadMore's type marks the footer row and maps to view type 1. Every other row maps to
     * type 2. onCreateViewHolder relies on the same two values.
     */
    @Override
    public int getItemViewType(int position) {
        int type = datas.get(position).optInt("itemViewType", 0);
        if (type == ItemLoadMore.VIEW_TYPE) {
            return 1;
        }
        return 2;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 1 is the footer type returned by getItemViewType. Any other value gets a message row.
        if (viewType == 1) {
            View footerView = mLayoutInflater.inflate(R.layout.item_home_rv_footer_view, parent, false);
            return new MainFooterViewHolder(footerView);
        } else {
            View view = mLayoutInflater.inflate(R.layout.live_list_item_reply, parent, false);
            return new ChatRoomListViewHolder(view);
        }
    }

    /**
     * Rows are recycled, so every view a helper might have changed is reset or set again here.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, final int position) {
        final JSONObject object = datas.get(position);

        // The footer shows the no-more text when isNoMore is true, and the loading spinner
        // otherwise.
        if (object.optInt("itemViewType", 0) == ItemLoadMore.VIEW_TYPE) {
            MainFooterViewHolder footerViewHolder = (MainFooterViewHolder) vh;
            if (object.optBoolean("isNoMore", false)) {
                footerViewHolder.loading.setVisibility(View.GONE);
                footerViewHolder.tv_more.setVisibility(View.VISIBLE);
                footerViewHolder.tv_more.setText(mContext.getString(R.string.list_no_more));
            } else {
                footerViewHolder.loading.setVisibility(View.VISIBLE);
                footerViewHolder.tv_more.setVisibility(View.GONE);
            }
        } else {
            ChatRoomListViewHolder holder = (ChatRoomListViewHolder) vh;
            // Unregisters this holder from its previous message's countdown first. Otherwise the
            // tick would keep writing an old sale's time into a row that now shows something else.
            // setupSpike registers it again if this message's sale is running.
            synchronized (mCountdownVHList) {
                int index = mCountdownVHList.indexOfValue(holder);
                if (index >= 0) {
                    mCountdownVHList.removeAt(index);
                }
            }
            setupUserInfo(holder, object);
            // All three panels start hidden, so a message without a link shows none of them.
            holder.ll_card_group.setVisibility(View.GONE);
            holder.ll_link_group.setVisibility(View.GONE);
            holder.ll_spike_group.setVisibility(View.GONE);
            final JSONObject link = object.optJSONObject("link");
            if (link != null) {
                int type = link.optInt("type");
                // 0 is card, 1 is link and 2 is flash sale. A link with no type reads as 0 and
                // shows as a card.
                switch (type) {
                    case 0:
                        setupCard(holder, object);
                        break;
                    case 1:
                        setupLink(holder, object);
                        break;
                    case 2:
                        setupSpike(holder, object, position);
                        break;
                    default:
                        setupNormal(holder);
                        break;
                }
            }
            setupImage(holder, object);
            if (!JsonHelper.isEmply(object, "reply_username")) {
                // Cleared first because the text is built with append, and a recycled holder still
                // holds the previous reply.
                holder.replyContentText.setText("");
                holder.replyContentText.setVisibility(View.VISIBLE);
                // BidiFormatter.getInstance exists from API 18. It wraps the reply name for
                // left-to-right display.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    BidiFormatter bidiFormatter = BidiFormatter.getInstance();
                    JsonHelper jsonHelper = new JsonHelper(object);
                    jsonHelper.put("reply_username", bidiFormatter.unicodeWrap(object.optString("reply_username"), TextDirectionHeuristics.LTR));
                }
                // The grey span covers the name and the " : " separator. The reply content
                // appended after it keeps the default colour.
                SpannableStringBuilder ssb2 = new SpannableStringBuilder();
                ssb2.append(object.optString("reply_username")).append(" : ");
                ssb2.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.b3b3b3)),
                        0, ssb2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.replyContentText.append(ssb2);
                holder.replyContentText.append(object.optString("reply_content"));
            } else {
                holder.replyContentText.setVisibility(View.GONE);
            }
            // Passes the position captured at bind time to the view component's showSelectDialog
            // handler.
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    uiModel.trigger("showSelectDialog", new JsonHelper().put("position", position).getJson());
                }
            });
        }
    }

    /**
     * Holds the views of one message row. The card, link and flash-sale panels sit in one layout
     * and are switched by visibility.
     */
    class ChatRoomListViewHolder extends RecyclerView.ViewHolder {

        private View contentView;
        public ImageView user_face_image; // 用户头像
        public TextView username;         // 用户昵称
        public TextView usertag;          //用户标签
        public TextView time; // 更新时间
        public TextView content;// 发表内容
        public TextView replyContentText; // 回复内容
        public LinearLayout liveImageGroup; // 图像
        public ImageView iv_spike_img; // 秒杀图片
        public TextView tv_spike_mall; // 秒杀商家
        public TextView tv_spike_btn; // 秒杀按钮
        public TextView tv_spike_price; // 秒杀价格
        public TextView tv_spike_discount; // 秒杀折扣
        public TextView tv_spike_title; // 秒杀标题
        public CountdownTimeView countdown_time_view; // 秒杀倒计时
        public TextView tv_spike_status; // 秒杀状态
        /**
         * Card panel views, shown by setupCard.
         */
        public LinearLayout ll_card_group;
        public ImageView iv_card;
        public TextView tv_card_title;
        public TextView tv_card_mall;
        public TextView tv_card_buy_btn;
        public TextView tv_price;
        public TextView tv_discount;
        /**
         * Link panel views, shown by setupLink.
         */
        public LinearLayout ll_link_group;
        public ImageView iv_link;
        public TextView tv_link_title;
        public TextView tv_link_mall;
        public TextView tv_link_btn;
        /**
         * Flash-sale panel container, shown by setupSpike.
         */
        public RelativeLayout ll_spike_group;


        public ChatRoomListViewHolder(View view) {
            super(view);
            contentView = view;
            user_face_image = (ImageView) contentView.findViewById(R.id.user_face_image);
            username = (TextView) contentView.findViewById(R.id.username);
            usertag = (TextView) contentView.findViewById(R.id.user_tag);
            time = (TextView) contentView.findViewById(R.id.time);
            content = (TextView) contentView.findViewById(R.id.content_text);
            replyContentText = (TextView) contentView.findViewById(R.id.reply_content);
            liveImageGroup = (LinearLayout) contentView.findViewById(R.id.ll_live_image_group);
            iv_spike_img = (ImageView) contentView.findViewById(R.id.iv_spike);
            tv_spike_mall = (TextView) contentView.findViewById(R.id.tv_spike_mall);
            tv_spike_btn = (TextView) contentView.findViewById(R.id.tv_spike_btn);
            tv_spike_price = (TextView) contentView.findViewById(R.id.tv_spike_price);
            tv_spike_discount = (TextView) contentView.findViewById(R.id.tv_spike_discount);
            tv_spike_title = (TextView) contentView.findViewById(R.id.tv_spike_title);
            countdown_time_view = (CountdownTimeView) contentView.findViewById(R.id.countdown_time_view);
            tv_spike_status = (TextView) contentView.findViewById(R.id.tv_spike_status);
            ll_card_group = (LinearLayout) contentView.findViewById(R.id.ll_card_group);
            iv_card = (ImageView) contentView.findViewById(R.id.iv_card);
            tv_card_title = (TextView) contentView.findViewById(R.id.tv_card_title);
            tv_card_mall = (TextView) contentView.findViewById(R.id.tv_card_mall);
            tv_card_buy_btn = (TextView) contentView.findViewById(R.id.tv_card_buy_btn);
            tv_price = (TextView) contentView.findViewById(R.id.tv_price);
            tv_discount = (TextView) contentView.findViewById(R.id.tv_discount);
            ll_link_group = (LinearLayout) contentView.findViewById(R.id.ll_link_group);
            iv_link = (ImageView) contentView.findViewById(R.id.iv_link);
            tv_link_title = (TextView) contentView.findViewById(R.id.tv_title);
            tv_link_mall = (TextView) contentView.findViewById(R.id.tv_mall);
            tv_link_btn = (TextView) contentView.findViewById(R.id.tv_link_btn);
            ll_spike_group = (RelativeLayout) contentView.findViewById(R.id.rl_spike_group);

        }
    }

    /**
     * Holds the load-more footer's text and spinner.
     */
    class MainFooterViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_more;
        public MaterialProgressBar loading;


        public MainFooterViewHolder(View view) {
            super(view);
            tv_more = (TextView) view.findViewById(R.id.more_text);
            loading = (MaterialProgressBar) view.findViewById(R.id.indeterminate_progress_large_library);
        }
    }


    /**
     * Does nothing while a timer is running. Otherwise it cancels any leftover timer and schedules
     * a tick with no delay and then every 1000 ms.
     */
    public void startRefreshTime() {
        if (!isCancel)
            return;
        if (mTimer != null)
            mTimer.cancel();
        isCancel = false;
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mHandler.post(mRefreshTimeRunnable);
            }
        }, 0, 1000);
    }

    /**
     * Marks the loop as stopped so startRefreshTime can run again. It cancels the timer and drops
     * any refresh already posted to mHandler but not yet run.
     */
    public void cancelRefreshTime() {
        isCancel = true;
        if (mTimer != null)
            mTimer.cancel();
        mHandler.removeCallbacks(mRefreshTimeRunnable);
    }
}
