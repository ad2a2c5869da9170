/*
 * Binds a list of JSON live-feed items to RecyclerView rows: a load-more footer, reply rows
 * (live_type 4) and host posts that may carry a card, link or flash-sale ("spike") attachment plus
 * up to three thumbnails. getItemViewType picks a number, onCreateViewHolder inflates the layout
 * for it, the holder constructor looks up the views that layout has, and onBindViewHolder routes
 * each item to setupReply or setupHost. Rows whose sale is running are registered in
 * mCountdownVHList, and a Timer started in the constructor posts mRefreshTimeRunnable once a
 * second to update their countdowns. The owner should call cancelRefreshTime when the list goes
 * away and startRefreshTime to resume.
 */
package com.valsarel.net.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.BidiFormatter;
import android.text.SpannableString;
import android.text.Spanned;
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

import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Item JSON fields read here include username, role, avatar, content, add_time, top, live, img,
 * reply_username, reply_content, cid and a link object with type, title, mall, price, discount,
 * cover, url, android_scheme, starttime and endtime.
 */
public class LiveListAdapter extends RecyclerView.Adapter<LiveListAdapter.LiveListViewHolder> {
    /**
     * Maps an item's numeric cid to the holder that is showing its running countdown. Every read
     * and write outside the early size check is done while synchronized on this array, because
     * setupSpike and onBindViewHolder change it while the refresh runnable walks it.
     */
    public final SparseArray<LiveListViewHolder> mCountdownVHList;
    private Context mContext;
    private Handler mHandler;
    private List<JSONObject> datas;
    private boolean isNoMore;
    /**
     * True while no timer is running. startRefreshTime only starts a timer when this is true, so
     * repeated calls do not stack timers.
     */
    private boolean isCancel;
    private Timer mTimer;
    /**
     * Runs on the handler's thread once per timer tick. It updates or closes every registered
     * countdown.
     */
    private Runnable mRefreshTimeRunnable;
    private LayoutInflater mLayoutInflater;

    public LiveListAdapter(Context cx, List<JSONObject> datas) {
        isNoMore = false;
        isCancel = true;
        mHandler = new Handler();
        this.datas = new LinkedList();
        // Inside this runnable, datas is the constructor parameter, the same list object that the
        // field is given a few lines below.
        mRefreshTimeRunnable = new Runnable() {

            @Override
            public void run() {
                // Returns before taking the lock when nothing is registered, so idle ticks cost
                // almost nothing.
                if (mCountdownVHList.size() == 0) {
                    return;
                }
                synchronized (mCountdownVHList) {
                    long now = System.currentTimeMillis();
                    for (int i = 0; i < mCountdownVHList.size(); i++) {
                        int cid = mCountdownVHList.keyAt(i);
                        // Because the list size is zero here, cid > datas.size() reduces to cid >
                        // 0. The loop therefore stops only when the data list is empty.
                        if (cid > datas.size() && datas.size() == 0) {
                            break;
                        }
                        LiveListViewHolder vh = mCountdownVHList.get(cid);
                        // This tag is set by setupSpike when it registers the holder, and it gives
                        // the row index used to look the item up in datas again.
                        int position = (int) vh.itemView.getTag(R.id.live_position);
                        if (position < datas.size() && datas.get(position).optJSONObject("link") != null) {
                            // endtime is in seconds and now is in milliseconds, hence the
                            // multiplication. With endtime 200 and now 200,000 ms the sale counts
                            // as over.
                            if (now >= datas.get(position).optJSONObject("link").optLong("endtime") * 1000) {
                                vh.tv_spike_status.setVisibility(View.VISIBLE);
                                vh.countdown_time_view.setVisibility(View.GONE);
                                vh.tv_spike_btn.setBackgroundColor(mContext.getResources().getColor(R.color.b3b3b3));
                                vh.tv_spike_status.setText("秒杀已结束");
                                // The finished row is unregistered so later ticks skip it.
                                // notifyDataSetChanged then rebinds every visible row, and each
                                // row redraws from its item's times.
                                mCountdownVHList.remove(cid);
                                notifyDataSetChanged();
                            } else {
                                // Passes the milliseconds left. With endtime 200 and now 150,000
                                // ms, that is 200,000 - 150,000 = 50,000 ms.
                                vh.countdown_time_view.updateTime(datas.get(position).optJSONObject("link").optLong("endtime") * 1000 - now);
                            }
                        }
                    }
                }
            }
        };
        mContext = cx;
        this.datas = datas;
        // The countdown map has to exist before startRefreshTime runs below, because the first
        // timer tick is scheduled with zero delay.
        mCountdownVHList = new SparseArray();
        mLayoutInflater = LayoutInflater.from(this.mContext);
        startRefreshTime();
    }

    /**
     * Builds one square thumbnail for a row of count images. Every image gets a right margin
     * except the last in its row, and a tap opens the full-screen viewer at this image's index.
     */
    private ImageView getHostImage(final int count, boolean isLastInRow, final JSONObject item, final List<JSONObject> images, final int position) {
        // Inflating with a null parent leaves the view without layout params, which is why the
        // single-image branch checks for null before sizing.
        ImageView imageView = (ImageView) mLayoutInflater.inflate(R.layout.live_image_item, null);
        int imagePadding = mContext.getResources().getDimensionPixelSize(R.dimen.live_image_padding);
        int padding = imagePadding * 2 + mContext.getResources().getDimensionPixelSize(R.dimen.live_reply_padding) * 2;
        // Side length is a third of the screen width left after two image paddings and two reply
        // paddings. For example, with width 1080, image padding 10 and reply padding 30, the
        // padding is 80 and the side is (1080 - 80) / 3 = 333 after integer division.
        int height = (GHelper.getInstance().getDisplayWidth(mContext) - padding) / 3;
        // A lone image gets no right margin. It keeps any existing params and only has its width
        // and height set to the square side.
        if (count == 1) {
            if (imageView.getLayoutParams() == null) {
                imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            imageView.getLayoutParams().width = height;
            imageView.getLayoutParams().height = height;
        } else if (!isLastInRow) {
            // An image that is not last in the row gets a right margin of imagePadding, which
            // spaces it from the next thumbnail.
            LinearLayout.LayoutParams imgLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            imgLayoutParams.setMargins(0, 0, imagePadding, 0);
            imageView.setLayoutParams(imgLayoutParams);
            imageView.getLayoutParams().width = height;
            imageView.getLayoutParams().height = height;
        } else {
            imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            imageView.getLayoutParams().width = height;
            imageView.getLayoutParams().height = height;
        }
        // Loads by the item's picid. In the click handler the viewer gets the full URL made from
        // IMAGE_BASE_URL plus that picid.
        ImageLoader.loadImage(item.optString("picid"), imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Builds the viewer's picture list from every image of the post, not just the
                // tapped one, so the viewer can page through all of them.
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < images.size(); i++) {
                    JsonHelper temp = new JsonHelper().put("img", Constants.IMAGE_BASE_URL + images.get(i).optString("picid"));
                    jsonArray.put(temp.getJson());
                }
                Intent intent = new Intent(MainActivity.instance(), ActivityBigPic.class);
                // Passes the whole payload as a JSON string extra named data. toPageIndex is this
                // image's index among the post's images.
                intent.putExtra("data", new JsonHelper().put("toPageIndex", position).put("pic", jsonArray).put("", jsonArray).getJson().toString());
                MainActivity.instance().startActivity(intent);
            }
        });
        return imageView;
    }

    /**
     * The null check lets one method serve all holders: spike-layout holders never look these
     * groups up, so their fields stay null.
     */
    private void hideCardGroup(LiveListViewHolder vh) {
        if (vh.ll_card_group != null) {
            vh.ll_card_group.setVisibility(View.GONE);
        }
    }

    private void hideLinkGroup(LiveListViewHolder vh) {
        if (vh.ll_link_group != null) {
            vh.ll_link_group.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the image row from scratch, so a recycled row never keeps old thumbnails. A count of 1
     * or 2 shows that many images, and any other count shows the first three. Callers pass
     * images.size() and only call this when the size is at least 1.
     */
    private void initHostImage(int clickIndex, LinearLayout imageGroup, List<JSONObject> images) {
        imageGroup.removeAllViews();
        if (clickIndex == 1) {
            imageGroup.addView(getHostImage(1, true, images.get(0), images, 0));
        } else if (clickIndex == 2) {
            imageGroup.addView(getHostImage(2, false, images.get(0), images, 0));
            imageGroup.addView(getHostImage(2, true, images.get(1), images, 1));
        } else {
            imageGroup.addView(getHostImage(3, false, images.get(0), images, 0));
            imageGroup.addView(getHostImage(3, false, images.get(1), images, 1));
            imageGroup.addView(getHostImage(3, true, images.get(2), images, 2));
        }
        // Makes the row exactly as tall as the first descendant with id image, which is one
        // thumbnail's square side.
        imageGroup.getLayoutParams().height = imageGroup.findViewById(R.id.image).getLayoutParams().height;
    }

    /**
     * Shows the card attachment and hides the link one, because both groups live in the same host
     * layout and a recycled row may have shown either.
     */
    private void setupCard(LiveListViewHolder vh, JSONObject item) {
        showCardGroup(vh);
        hideLinkGroup(vh);
        JSONObject link = item.optJSONObject("link");
        // An empty object stands in for a missing link, so each opt call below returns its default
        // instead of failing.
        if (link == null) {
            link = new JSONObject();
        }
        JSONObject finalLink = link;
        vh.tv_card_title.setText(link.optString("title"));
        vh.tv_card_mall.setText(link.optString("mall"));
        vh.tv_discount.setText(link.optString("discount"));
        // A missing or zero price shows as blank instead of a yen amount.
        if (link.optDouble("price", 0) == 0) {
            vh.tv_price.setText("");
        } else {
            vh.tv_price.setText("￥" + link.optString("price"));
        }
        ImageLoader.loadImage(link.optString("cover"), vh.iv_card);
        // A tap opens android_scheme when the link has one and url otherwise, via UIHelper.showUI.
        // The link and spike setups use the same rule.
        vh.ll_card_group.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (JsonHelper.isEmply(finalLink, "android_scheme")) {
                    UIHelper.showUI(finalLink.optString("url"));
                } else {
                    UIHelper.showUI(finalLink.optString("android_scheme"));
                }
            }
        });
    }

    /**
     * Fills the common user fields, then the attachment chosen by link type. Type 0 is a card, 1
     * is a link, 2 is a flash sale, and any other type shows the upgrade notice.
     */
    private void setupHost(LiveListViewHolder vh, JSONObject item, int position) {
        setupUserInfo(vh, item);
        JSONObject link = item.optJSONObject("link");
        if (link != null) {
            // When link is null, no branch runs and the card and link groups keep whatever
            // visibility they already had.
            switch (link.optInt("type")) {
                case 0:
                    setupCard(vh, item);
                    break;
                case 1:
                    setupLink(vh, item);
                    break;
                case 2:
                    setupSpike(vh, item, position);
                    break;
                default:
                    setupNormal(vh, item);
                    // Replaces the post content that setupUserInfo wrote with the notice saying
                    // this app version cannot show the message.
                    vh.content.setText("您的版本不支持该消息，请升级最新版本");
                    break;
            }
        }
        // Runs after the attachment so that thumbnails are laid out for every row type, including
        // spike rows.
        List<JSONObject> images = JsonHelper.arrayToList(item.optJSONArray("img"));
        if (images.size() > 0) {
            vh.liveImageGroup.setVisibility(View.VISIBLE);
            initHostImage(images.size(), vh.liveImageGroup, images);
        } else {
            vh.liveImageGroup.setVisibility(View.GONE);
        }
        // The pin icon shows for any nonzero top.
        if (item.optInt("top") == 0) {
            vh.iv_top.setVisibility(View.GONE);
        } else {
            vh.iv_top.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Mirror of setupCard for the link attachment: it shows the link group, hides the card group,
     * and has no price or discount fields.
     */
    private void setupLink(LiveListViewHolder vh, JSONObject item) {
        showLinkGroup(vh);
        hideCardGroup(vh);
        JSONObject link = item.optJSONObject("link");
        if (link == null) {
            link = new JSONObject();
        }
        JSONObject finalLink = link;
        vh.tv_link_title.setText(link.optString("title"));
        vh.tv_link_mall.setText(link.optString("mall"));
        ImageLoader.loadImage(link.optString("cover"), vh.iv_link);
        vh.ll_link_group.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (JsonHelper.isEmply(finalLink, "android_scheme")) {
                    UIHelper.showUI(finalLink.optString("url"));
                } else {
                    UIHelper.showUI(finalLink.optString("android_scheme"));
                }
            }
        });
    }

    /**
     * Fallback for link types this adapter does not know. It fills the user fields, hides both
     * attachments and puts the upgrade notice in place of the content.
     */
    private void setupNormal(LiveListViewHolder vh, JSONObject item) {
        hideCardGroup(vh);
        hideLinkGroup(vh);
        vh.username.setText(item.optString("username").trim());
        if (JsonHelper.isEmply(item, "role")) {
            vh.usertag.setVisibility(View.GONE);
        } else {
            vh.usertag.setText(item.optString("role"));
            vh.usertag.setVisibility(View.VISIBLE);
        }
        ImageLoader.loadImage(item.optString("avatar"), vh.user_face_image);
        vh.content.setText("您的版本不支持该消息，请升级最新版本");
        vh.time.setText(item.optString("add_time"));
    }

    /**
     * Fills a reply row: user info, pin and wall icons, the quoted reply, thumbnails, then any
     * attachment. For link types 0 to 2 it hands over to setupHost, which writes the user info and
     * thumbnails a second time.
     */
    private void setupReply(LiveListViewHolder vh, JSONObject item, int position) {
        setupUserInfo(vh, item);
        // The wall icon is only updated for unpinned replies, so a pinned reply leaves it as the
        // recycled view had it.
        if (item.optInt("top") == 0) {
            vh.iv_top.setVisibility(View.GONE);
            if (item.optInt("live") == 0) {
                vh.live_wall.setVisibility(View.GONE);
            } else {
                vh.live_wall.setVisibility(View.VISIBLE);
            }
        } else {
            vh.iv_top.setVisibility(View.VISIBLE);
        }
        if (!JsonHelper.isEmply(item, "reply_username")) {
            // The reply text is built with append, so the old text of a recycled view must be
            // cleared first.
            vh.replyContentText.setText("");
            vh.replyContentText.setVisibility(View.VISIBLE);
            // BidiFormatter exists from API 18 on. There, the name is wrapped with a left-to-right
            // heuristic so that a right-to-left name does not reorder the " : " that follows it.
            // The result is stored back under reply_username through JsonHelper.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                BidiFormatter formatter = BidiFormatter.getInstance();
                JsonHelper json = new JsonHelper(item);
                json.put("reply_username", formatter.unicodeWrap(item.optString("reply_username"), TextDirectionHeuristics.LTR));
            }
            SpannableString replyName = new SpannableString(item.optString("reply_username") + " : ");
            // The span colours the name and the " : " separator.
            replyName.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.b3b3b3)), 0, replyName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            vh.replyContentText.append(replyName);
            vh.replyContentText.append(item.optString("reply_content"));
        } else {
            vh.replyContentText.setVisibility(View.GONE);
        }
        List<JSONObject> images = JsonHelper.arrayToList(item.optJSONArray("img"));
        if (images.size() > 0) {
            vh.liveImageGroup.setVisibility(View.VISIBLE);
            initHostImage(images.size(), vh.liveImageGroup, images);
        } else {
            vh.liveImageGroup.setVisibility(View.GONE);
        }
        // The spike group stays visible only for link type 2, whose setupHost call goes on to fill
        // it.
        JSONObject link = item.optJSONObject("link");
        if (link != null) {
            switch (link.optInt("type")) {
                case 0:
                    vh.rl_spike_group.setVisibility(View.GONE);
                    setupHost(vh, item, position);
                    return;
                case 1:
                    vh.rl_spike_group.setVisibility(View.GONE);
                    setupHost(vh, item, position);
                    return;
                case 2:
                    vh.rl_spike_group.setVisibility(View.VISIBLE);
                    setupHost(vh, item, position);
                    return;
                default:
                    vh.rl_spike_group.setVisibility(View.GONE);
                    setupNormal(vh, item);
                    return;
            }
        }
        // With no link, all three attachment areas are hidden so a recycled row shows none.
        vh.rl_spike_group.setVisibility(View.GONE);
        hideCardGroup(vh);
        hideLinkGroup(vh);
    }

    /**
     * Shows a flash sale in one of four states from the link's starttime and endtime (seconds):
     * scheduled, started with no end, running with a live countdown, or ended. It must only be
     * reached with a non-null link, which setupHost guarantees by switching on it.
     */
    private void setupSpike(LiveListViewHolder vh, JSONObject item, int position) {
        JSONObject link = item.optJSONObject("link");
        final JSONObject finalLink = link;
        vh.tv_spike_title.setText(link.optString("title"));
        vh.tv_spike_mall.setText(link.optString("mall"));
        // optInt truncates, so a price of 0.5 counts as 0 and shows blank.
        if (link.optInt("price") == 0) {
            vh.tv_spike_price.setText("");
        } else {
            vh.tv_spike_price.setText("¥" + link.optString("price"));
        }
        vh.tv_spike_discount.setText(link.optString("discount"));
        ImageLoader.loadImageUserFace(link.optString("cover"), vh.iv_spike_img);
        // Stores the row position on the holder with the start flag false.
        vh.bindPosition(position, false);
        // An endtime of 0 means the sale has no end. Only a future start shows the grey tag, and a
        // past start shows "started at" with the active tag.
        if (link.optLong("endtime") == 0) {
            if (link.optLong("starttime") > System.currentTimeMillis() / 1000) {
                vh.tv_spike_status.setVisibility(View.VISIBLE);
                vh.tv_spike_status.setText(TimeUtil.getLiveSpikeDate(link.optLong("starttime") * 1000) + "开始");
                vh.tv_spike_btn.setBackgroundResource(R.drawable.bg_spike_tag_gay);
                vh.countdown_time_view.setVisibility(View.GONE);
            } else {
                vh.tv_spike_btn.setBackgroundResource(R.drawable.bg_spike_tag);
                vh.tv_spike_status.setVisibility(View.VISIBLE);
                vh.tv_spike_status.setText("秒杀已于" + TimeUtil.getLiveSpikeDate(link.optLong("starttime") * 1000) + " 开始");
                vh.countdown_time_view.setVisibility(View.GONE);
                TimeUtil.getLiveSpikeDate(link.optLong("starttime") * 1000);
            }
        } else if (link.optLong("starttime") > System.currentTimeMillis() / 1000) {
            vh.tv_spike_status.setVisibility(View.VISIBLE);
            vh.tv_spike_btn.setBackgroundResource(R.drawable.bg_spike_tag_gay);
            vh.tv_spike_status.setText(TimeUtil.getLiveSpikeDate(link.optLong("starttime") * 1000) + " 开始");
            vh.countdown_time_view.setVisibility(View.GONE);
            TimeUtil.getLiveSpikeDate(link.optLong("starttime") * 1000);
        } else if (link.optLong("starttime") < System.currentTimeMillis() / 1000 && link.optLong("endtime") > System.currentTimeMillis() / 1000) {
            vh.tv_spike_btn.setBackgroundResource(R.drawable.bg_spike_tag);
            vh.countdown_time_view.setVisibility(View.VISIBLE);
            vh.tv_spike_status.setVisibility(View.GONE);
            // The position tag is set under the same lock the runnable holds, so the runnable
            // never sees a registered holder without it. parseInt throws NumberFormatException
            // when cid is not a decimal integer.
            synchronized (mCountdownVHList) {
                vh.itemView.setTag(R.id.live_position, position);
                mCountdownVHList.put(Integer.parseInt(item.optString("cid")), vh);
            }
        } else if (link.optLong("endtime") < System.currentTimeMillis() / 1000) {
            vh.tv_spike_btn.setBackgroundResource(R.drawable.bg_spike_tag_gay);
            vh.tv_spike_status.setVisibility(View.VISIBLE);
            vh.countdown_time_view.setVisibility(View.GONE);
            vh.tv_spike_status.setText("秒杀已结束");
        }
        // The whole row is the tap target here, rather than a group as in the card and link rows.
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (JsonHelper.isEmply(finalLink, "android_scheme")) {
                    UIHelper.showUI(finalLink.optString("url"));
                } else {
                    UIHelper.showUI(finalLink.optString("android_scheme"));
                }
            }
        });
    }

    /**
     * Fills the header every row type shares. The name is trimmed, and the role tag and content
     * text are hidden when their keys are empty.
     */
    private void setupUserInfo(LiveListViewHolder vh, JSONObject item) {
        vh.username.setText(item.optString("username").trim());
        if (JsonHelper.isEmply(item, "role")) {
            vh.usertag.setVisibility(View.GONE);
        } else {
            vh.usertag.setText(item.optString("role"));
            vh.usertag.setVisibility(View.VISIBLE);
        }
        ImageLoader.loadImage(item.optString("avatar"), vh.user_face_image);
        if (JsonHelper.isEmply(item, "content")) {
            vh.content.setVisibility(View.GONE);
        } else {
            vh.content.setVisibility(View.VISIBLE);
            vh.content.setText(item.optString("content"));
        }
        vh.time.setText(item.optString("add_time"));
    }

    private void showCardGroup(LiveListViewHolder vh) {
        if (vh.ll_card_group != null) {
            vh.ll_card_group.setVisibility(View.VISIBLE);
        }
    }

    private void showLinkGroup(LiveListViewHolder vh) {
        if (vh.ll_link_group != null) {
            vh.ll_link_group.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stops the timer and drops any tick already posted but not yet run. It also marks the adapter
     * cancelled so that a later startRefreshTime can start a new timer.
     */
    public void cancelRefreshTime() {
        isCancel = true;
        if (mTimer != null) {
            mTimer.cancel();
        }
        // Removing callbacks after cancelling the timer also clears a post made by a tick that
        // fired just before the cancel.
        mHandler.removeCallbacks(mRefreshTimeRunnable);
    }

    /**
     * The footer is an entry in datas like any other, so it counts in this size.
     */
    public int getItemCount() {
        return datas.size();
    }

    /**
     * 0 is the footer (an ItemLoadMore row), 1 is a reply (live_type 4) and 2 is an item without
     * a link. Link types 0, 1 and 2 map to 3, 4 and 5, and any other link type maps to 100.
     * onCreateViewHolder and the holder constructor depend on these same numbers.
     */
    public int getItemViewType(int position) {
        JSONObject json = datas.get(position);
        if (json.optInt("itemViewType", 0) == ItemLoadMore.VIEW_TYPE) {
            return 0;
        }
        if (json.optInt("live_type") == 4) {
            return 1;
        }
        JSONObject link = json.optJSONObject("link");
        if (link == null) {
            return 2;
        }
        switch (link.optInt("type")) {
            case 0:
                return 3;
            case 1:
                return 4;
            case 2:
                return 5;
            default:
                return 100;
        }
    }

    /**
     * Only stores the flag. The footer's text in onBindViewHolder follows the item's own isNoMore
     * key.
     */
    public void setNoMore(boolean isNoMore) {
        this.isNoMore = isNoMore;
    }

    /**
     * Does nothing unless the adapter is cancelled. The constructor sets isCancel to true first,
     * so its own call starts the timer.
     */
    public void startRefreshTime() {
        if (!isCancel) {
            return;
        }
        if (mTimer != null) {
            mTimer.cancel();
        }
        isCancel = false;
        mTimer = new Timer();
        // The TimerTask runs on the Timer's own thread, so it only posts the runnable to the
        // handler. The handler belongs to the looper of the thread that built the adapter, and the
        // views are touched there. The first run has no delay and later runs come every 1000 ms.
        mTimer.schedule(new TimerTask() {
            public void run() {
                mHandler.post(mRefreshTimeRunnable);
            }
        }, 0, 1000);
    }

    /**
     * Unregisters this holder first so that, after recycling, it no longer receives countdown
     * updates for the row it showed before. setupSpike registers it again if the new row has a
     * running sale.
     */
    public void onBindViewHolder(LiveListViewHolder vh, int position) {
        synchronized (mCountdownVHList) {
            // indexOfValue compares by reference, so it finds this exact holder whatever cid it
            // was stored under.
            int index = mCountdownVHList.indexOfValue(vh);
            if (index >= 0) {
                mCountdownVHList.removeAt(index);
            }
        }
        JSONObject json = datas.get(position);
        // The footer shows the "no more" text when the item's isNoMore is true, and a spinner
        // otherwise.
        if (json.optInt("itemViewType") == ItemLoadMore.VIEW_TYPE) {
            if (json.optBoolean("isNoMore", false)) {
                vh.loading.setVisibility(View.GONE);
                vh.tv_more.setVisibility(View.VISIBLE);
                vh.tv_more.setText(mContext.getString(R.string.list_no_more));
            } else {
                vh.loading.setVisibility(View.VISIBLE);
                vh.tv_more.setVisibility(View.GONE);
            }
        } else if (json.optInt("live_type") == 4) {
            setupReply(vh, json, position);
        } else {
            // Every non-reply row goes to setupHost whatever its link type. setupHost does its own
            // switch on that type.
            JSONObject link = json.optJSONObject("link");
            if (link == null) {
                setupHost(vh, json, position);
            } else {
                switch (link.optInt("type")) {
                    case 0:
                        setupHost(vh, json, position);
                        return;
                    case 1:
                        setupHost(vh, json, position);
                        return;
                    case 2:
                        setupHost(vh, json, position);
                        return;
                    default:
                        setupHost(vh, json, position);
                        return;
                }
            }
        }
    }

    /**
     * Types 2, 3, 4 and 100 share the host layout, 5 uses the spike layout, 1 the reply layout and
     * 0 the footer. getItemViewType returns only these seven values, so the switch always sets a
     * view.
     */
    public LiveListViewHolder onCreateViewHolder(ViewGroup viewgroup, int viewType) {
        View view = null;
        switch (viewType) {
            case 0:
                view = mLayoutInflater.inflate(R.layout.item_home_rv_footer_view, viewgroup, false);
                break;
            case 1:
                view = mLayoutInflater.inflate(R.layout.live_list_item_reply, viewgroup, false);
                break;
            case 2:
                view = mLayoutInflater.inflate(R.layout.live_list_item_host, viewgroup, false);
                break;
            case 3:
                view = mLayoutInflater.inflate(R.layout.live_list_item_host, viewgroup, false);
                break;
            case 4:
                view = mLayoutInflater.inflate(R.layout.live_list_item_host, viewgroup, false);
                break;
            case 5:
                view = mLayoutInflater.inflate(R.layout.live_list_item_spike, viewgroup, false);
                break;
            case 100:
                view = mLayoutInflater.inflate(R.layout.live_list_item_host, viewgroup, false);
                break;
        }
        return new LiveListViewHolder(view, viewType, null);
    }

    /**
     * Holds direct references to the row's views. A field stays null when the lookup group for the
     * row's view type does not include it, and the bind code's null checks and routing depend on
     * that.
     */
    class LiveListViewHolder extends RecyclerView.ViewHolder {
        ImageView user_face_image;
        TextView username;
        TextView usertag;
        TextView time;
        TextView content;
        TextView replyContentText;
        public ImageView live_wall;
        ImageView iv_top;
        public MaterialProgressBar loading;
        public TextView tv_more;
        LinearLayout liveImageGroup;
        LinearLayout ll_card_group;
        LinearLayout ll_link_group;
        ImageView iv_card;
        TextView tv_card_title;
        TextView tv_card_mall;
        TextView tv_card_buy_btn;
        TextView tv_price;
        TextView tv_discount;
        ImageView iv_link;
        TextView tv_link_title;
        TextView tv_link_mall;
        TextView tv_link_btn;
        ImageView iv_spike_img;
        TextView tv_spike_title;
        TextView tv_spike_status;
        TextView tv_spike_mall;
        TextView tv_spike_btn;
        TextView tv_spike_price;
        TextView tv_spike_discount;
        public RelativeLayout rl_spike_group;
        CountdownTimeView countdown_time_view;
        private long endTime;
        private int position;
        private boolean isStartTime;
        private View contentView;

        /**
         * Chooses which views to look up from the same view-type numbers getItemViewType returns.
         * endTime, position and isStartTime start at 0, 0 and true.
         */
        LiveListViewHolder(View itemView, int viewtype, JSONObject json) {
            super(itemView);
            endTime = 0;
            position = 0;
            isStartTime = true;
            contentView = itemView;
            switch (viewtype) {
                case 0:
                    tv_more = (TextView) itemView.findViewById(R.id.more_text);
                    loading = (MaterialProgressBar) contentView.findViewById(R.id.indeterminate_progress_large_library);
                    return;
                case 1:
                    // Reply rows look up both the host views and the spike views, because a reply
                    // with link type 2 is bound through setupHost and then setupSpike.
                    initHostItemReply();
                    initSpikeItemWidget();
                    return;
                case 2:
                    initHostItemReply();
                    return;
                case 3:
                    initHostItemWidget();
                    return;
                case 4:
                    initHostItemWidget();
                    return;
                case 5:
                    initSpikeItemWidget();
                    return;
                default:
                    initHostItemReply();
                    return;
            }
        }

        /**
         * Host-side lookups including reply_content, iv_wall and rl_spike_group, which setupReply
         * touches.
         */
        private void initHostItemReply() {
            liveImageGroup = (LinearLayout) contentView.findViewById(R.id.ll_live_image_group);
            ll_card_group = (LinearLayout) contentView.findViewById(R.id.ll_card_group);
            ll_link_group = (LinearLayout) contentView.findViewById(R.id.ll_link_group);
            iv_card = (ImageView) contentView.findViewById(R.id.iv_card);
            tv_card_title = (TextView) contentView.findViewById(R.id.tv_card_title);
            tv_card_mall = (TextView) contentView.findViewById(R.id.tv_card_mall);
            tv_card_buy_btn = (TextView) contentView.findViewById(R.id.tv_card_buy_btn);
            tv_price = (TextView) contentView.findViewById(R.id.tv_price);
            tv_discount = (TextView) contentView.findViewById(R.id.tv_discount);
            iv_link = (ImageView) contentView.findViewById(R.id.iv_link);
            tv_link_title = (TextView) contentView.findViewById(R.id.tv_title);
            tv_link_mall = (TextView) contentView.findViewById(R.id.tv_mall);
            tv_link_btn = (TextView) contentView.findViewById(R.id.tv_link_btn);
            user_face_image = (ImageView) contentView.findViewById(R.id.user_face_image);
            username = (TextView) contentView.findViewById(R.id.username);
            usertag = (TextView) contentView.findViewById(R.id.user_tag);
            time = (TextView) contentView.findViewById(R.id.time);
            content = (TextView) contentView.findViewById(R.id.content_text);
            replyContentText = (TextView) contentView.findViewById(R.id.reply_content);
            iv_top = (ImageView) contentView.findViewById(R.id.iv_top);
            live_wall = (ImageView) contentView.findViewById(R.id.iv_wall);
            rl_spike_group = (RelativeLayout) contentView.findViewById(R.id.rl_spike_group);
        }

        /**
         * Same host lookups as initHostItemReply but without the reply text, wall icon and spike
         * group.
         */
        private void initHostItemWidget() {
            liveImageGroup = (LinearLayout) contentView.findViewById(R.id.ll_live_image_group);
            ll_card_group = (LinearLayout) contentView.findViewById(R.id.ll_card_group);
            ll_link_group = (LinearLayout) contentView.findViewById(R.id.ll_link_group);
            iv_card = (ImageView) contentView.findViewById(R.id.iv_card);
            tv_card_title = (TextView) contentView.findViewById(R.id.tv_card_title);
            tv_card_mall = (TextView) contentView.findViewById(R.id.tv_card_mall);
            tv_card_buy_btn = (TextView) contentView.findViewById(R.id.tv_card_buy_btn);
            tv_price = (TextView) contentView.findViewById(R.id.tv_price);
            tv_discount = (TextView) contentView.findViewById(R.id.tv_discount);
            iv_link = (ImageView) contentView.findViewById(R.id.iv_link);
            tv_link_title = (TextView) contentView.findViewById(R.id.tv_title);
            tv_link_mall = (TextView) contentView.findViewById(R.id.tv_mall);
            tv_link_btn = (TextView) contentView.findViewById(R.id.tv_link_btn);
            user_face_image = (ImageView) contentView.findViewById(R.id.user_face_image);
            username = (TextView) contentView.findViewById(R.id.username);
            usertag = (TextView) contentView.findViewById(R.id.user_tag);
            time = (TextView) contentView.findViewById(R.id.time);
            content = (TextView) contentView.findViewById(R.id.content_text);
            iv_top = (ImageView) contentView.findViewById(R.id.iv_top);
        }

        /**
         * Lookups for the spike layout. Card and link groups are not looked up, which leaves those
         * fields null for spike rows.
         */
        private void initSpikeItemWidget() {
            liveImageGroup = (LinearLayout) contentView.findViewById(R.id.ll_live_image_group);
            user_face_image = (ImageView) contentView.findViewById(R.id.user_face_image);
            username = (TextView) contentView.findViewById(R.id.username);
            usertag = (TextView) contentView.findViewById(R.id.user_tag);
            time = (TextView) contentView.findViewById(R.id.time);
            content = (TextView) contentView.findViewById(R.id.content_text);
            tv_spike_title = (TextView) contentView.findViewById(R.id.tv_spike_title);
            iv_spike_img = (ImageView) contentView.findViewById(R.id.iv_spike);
            tv_spike_mall = (TextView) contentView.findViewById(R.id.tv_spike_mall);
            tv_spike_btn = (TextView) contentView.findViewById(R.id.tv_spike_btn);
            tv_spike_price = (TextView) contentView.findViewById(R.id.tv_spike_price);
            tv_spike_discount = (TextView) contentView.findViewById(R.id.tv_spike_discount);
            tv_spike_status = (TextView) contentView.findViewById(R.id.tv_spike_status);
            iv_top = (ImageView) contentView.findViewById(R.id.iv_top);
            countdown_time_view = (CountdownTimeView) contentView.findViewById(R.id.countdown_time_view);
        }

        /**
         * Takes the end time in seconds, stores it in milliseconds, then calls refreshTime with
         * the current time.
         */
        void bindData(long endTime) {
            this.endTime = endTime * 1000;
            refreshTime(System.currentTimeMillis());
        }

        /**
         * Records the row position and start flag, then calls refreshTime with the current
         * wall-clock milliseconds.
         */
        void bindPosition(int position, boolean isStart) {
            this.position = position;
            isStartTime = isStart;
            refreshTime(System.currentTimeMillis());
        }

        public void refreshTime(long now) {

        }
    }


}
