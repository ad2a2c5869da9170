/*
 * Binds one home-list row that combines a rotating notice ticker, four tab labels and a
 * horizontally paged carousel of trial events with page dots. onCreateViewHolder wires the
 * listeners, the snap helper, the dot-recolouring scroll listener and the ticker's attach and
 * detach handling; onBindViewHolder fills these from the row's "noticeArray", "eventTab" and
 * "eventList". The notice list, the rotation index and the last bound switcher are fields of this
 * item object, so every holder it creates shares them. The inner adapter draws each event card
 * and, for events that have not started, registers a per-second countdown callback.
 */
package com.valsarel.net.ui.rvlist;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.base.oneactivity.util.DensityUtil;
import com.base.oneactivity.util.NavHelper;
import com.base.refreshlayout.adapter.BaseViewHolder;
import com.valsarel.net.R;
import com.valsarel.net.manage.CutDownTimerManager;
import com.valsarel.net.ui.UITry;
import com.valsarel.net.ui.UITryDetail;
import com.valsarel.net.utils.ImageLoader;
import com.valsarel.net.utils.JsonHelper;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class ItemHomeNewTrial implements ItemRecycle<BaseViewHolder> {

    public static final int VIEW_TYPE = 10001;
    /**
     * Position of the next notice to show. After the notice at position k is shown it holds k + 1,
     * which the switcher's click handler relies on to find the notice on screen at index - 1.
     */
    private int index;

    /**
     * Runs every 4000 ms and reschedules itself each time, so once started the loop runs until the
     * switcher is detached. Each shown notice advances the shared index.
     */
    private void setNotice(TextSwitcher ts) {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                // With no notices yet, or when another holder's switcher was bound last, it only
                // reschedules, so a list set by a later bind still starts rotating.
                if (ts != mNoticeTs || mNoticeArray == null || mNoticeArray.length() == 0) {
                    setNotice(ts);
                    return;
                }
                // Wraps to the start once every notice has been shown; with 3 notices, after
                // positions 0, 1 and 2 index is 3 and is reset to 0.
                if (index >= mNoticeArray.length()) {
                    index = 0;
                }
                final JSONObject jsonObject = mNoticeArray.optJSONObject(index++);
                String username = jsonObject.optString("username");
                // Names longer than six characters are cut to six plus "...", so "abcdefgh"
                // becomes "abcdef...".
                if (username != null && username.length() > 6) {
                    username = username.substring(0, 6) + "...";
                }
                // Game name in bold grey, then user name and content, each pair separated by two
                // non-breaking spaces; the switcher animates from the old text to this one.
                ts.setText(Html.fromHtml(String.format(Locale.getDefault(), "<font color='#515151'><b>%s</b></font>&nbsp;&nbsp;%s&nbsp;&nbsp;%s", jsonObject.optString("play_name"), username, jsonObject.optString("content"))));
                // Schedules a fresh runnable and stores it in the tag, so the tag always holds the
                // one pending post that the detach listener removes.
                setNotice(ts);
            }
        };
        // Keyed by the switcher's own id so the attach and detach listener can find and cancel the
        // post that is currently pending.
        ts.setTag(R.id.item_ts, r);
        ts.postDelayed(r, 4000);
    }

    /**
     * Notice list being rotated. It is replaced only when a bind brings a non-empty list with
     * different text, so rebinding the same data keeps the rotation where it was.
     */
    private JSONArray mNoticeArray;

    /**
     * Switcher of the holder bound last. Only its loop advances the shared index.
     */
    private TextSwitcher mNoticeTs;

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, JSONObject jsonObject) {
        final TextSwitcher ts = (TextSwitcher) holder.findView(R.id.item_ts);
        // Makes this holder's switcher the one whose loop rotates notices; loops of switchers
        // bound earlier only keep rescheduling.
        mNoticeTs = ts;
        TextView tvTodayNew = (TextView) holder.findView(R.id.text_today_new);
        TextView tvDis = (TextView) holder.findView(R.id.text_discount_trial);
        TextView tvEz = (TextView) holder.findView(R.id.text_exclusive_trial);
        TextView tvStart = (TextView) holder.findView(R.id.text_near_end_trial);
        JSONArray eventTab = jsonObject.optJSONArray("eventTab");
        final JSONArray noticeArray = jsonObject.optJSONArray("noticeArray");
        holder.findView(R.id.item_rl).setVisibility((noticeArray == null || noticeArray.length() <= 0) ? View.GONE : View.VISIBLE);
        // Compares serialized text, so an identical but freshly parsed list does not restart the
        // ticker; a null list leaves the previous one in place.
        if (noticeArray != null && (mNoticeArray == null || !noticeArray.toString().equals(mNoticeArray.toString()))) {
            index = 0;
            if (noticeArray.length() > 0) {
                mNoticeArray = noticeArray;
                // Shows the first notice at once instead of after the 4000 ms delay; index becomes
                // 1, so the next tick shows the second notice.
                JSONObject ob = mNoticeArray.optJSONObject(index++);
                String username = ob.optString("username");
                if (username != null && username.length() > 6) {
                    username = username.substring(0, 6) + "...";
                }
                ts.setText(Html.fromHtml(String.format(Locale.getDefault(), "<font color='#515151'><b>%s</b></font>&nbsp;&nbsp;%s&nbsp;&nbsp;%s", ob.optString("play_name"), username, ob.optString("content"))));
            }
        }

        // A missing array becomes empty so the length checks below simply skip every label.
        if (eventTab == null) {
            eventTab = new JSONArray();
        }
        // Up to four labels are filled in order, and each label's tag holds its tab object for
        // clickListener. With fewer tabs, the remaining labels keep the text and tag they already
        // had.
        int len = eventTab.length();
        if (len > 0) {
            tvTodayNew.setText(eventTab.optJSONObject(0).optString("title"));
            tvTodayNew.setTag(eventTab.optJSONObject(0));
        }
        if (len > 1) {
            tvDis.setText(eventTab.optJSONObject(1).optString("title"));
            tvDis.setTag(eventTab.optJSONObject(1));
        }
        if (len > 2) {
            tvEz.setText(eventTab.optJSONObject(2).optString("title"));
            tvEz.setTag(eventTab.optJSONObject(2));
        }
        if (len > 3) {
            tvStart.setText(eventTab.optJSONObject(3).optString("title"));
            tvStart.setTag(eventTab.optJSONObject(3));
        }
        JSONArray eventList = jsonObject.optJSONArray("eventList");
        if (eventList == null) {
            eventList = new JSONArray();
        }
        RecyclerView rv = (RecyclerView) holder.findView(R.id.recycler_new_trial);
        rv.setVisibility(eventList.length() <= 0 ? View.GONE : View.VISIBLE);
        LinearLayout llIndicator = (LinearLayout) holder.findView(R.id.ll_indicator);
        // The row's JSON object is kept as the item view's tag. JSONObject does not override
        // equals, so this is an identity check: binding the same object again skips the reset
        // below and keeps the carousel's scroll position and dots.
        if (jsonObject.equals(holder.itemView.getTag())) {
            return;
        }
        // Resets the carousel for new data: old dots are removed, it scrolls back to the first
        // card and any translation is cleared.
        llIndicator.removeAllViews();
        rv.scrollToPosition(0);
        rv.setTranslationX(0);
        NewTrialListAdapter adapter = (NewTrialListAdapter) rv.getAdapter();
        // The adapter clears its own list, copies these events in and refreshes.
        adapter.restList(JsonHelper.arrayToList(eventList));
        holder.itemView.setTag(jsonObject);
        // One 12 by 3 dp dot per event; the first is orange to mark the visible card and the rest
        // are grey, the same two colours the scroll listener uses.
        for (int i = 0; i < eventList.length(); i++) {
            ImageView img = new ImageView(rv.getContext());
            img.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dp2px(12), DensityUtil.dp2px(3)));
            img.setPadding(7, 0, 7, 0);
            img.setImageResource(R.drawable.ic_page_indicator_focused);
            if (i == 0) {
                img.setColorFilter(Color.parseColor("#f66039"));
            } else {
                img.setColorFilter(Color.parseColor("#e6e6e6"));
            }
            llIndicator.addView(img);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_rv_new_trial, parent, false));
        RecyclerView rv = (RecyclerView) holder.findView(R.id.recycler_new_trial);
        rv.setVisibility(View.VISIBLE);
        // Horizontal linear layout; the scroll listener casts to LinearLayoutManager, so this type
        // has to stay.
        rv.setLayoutManager(new LinearLayoutManager(parent.getContext(), RecyclerView.HORIZONTAL, false));
        rv.setAdapter(new NewTrialListAdapter());
        // All four labels share one listener, which reads the tab object from the clicked view's
        // tag.
        holder.findView(R.id.text_today_new).setOnClickListener(clickListener);
        holder.findView(R.id.text_discount_trial).setOnClickListener(clickListener);
        holder.findView(R.id.text_exclusive_trial).setOnClickListener(clickListener);
        holder.findView(R.id.text_near_end_trial).setOnClickListener(clickListener);
        RecyclerView rvNewTrial = (RecyclerView) holder.findView(R.id.recycler_new_trial);
        // Snaps scrolling to one card at a time, so a single card settles fully in view after a
        // fling.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(rvNewTrial);
        final LinearLayout llIndicator = (LinearLayout) holder.findView(R.id.ll_indicator);
        rvNewTrial.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // The last completely visible card wins when there is one. If cards 2 and 3 are
                // both fully visible, dot 3 is orange; if no card is fully visible, both positions
                // are -1 and every dot turns grey.
                int findFirstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                int findLastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                if (findLastCompletelyVisibleItemPosition != -1) {
                    findFirstCompletelyVisibleItemPosition = findLastCompletelyVisibleItemPosition;
                }
                for (int i = 0; i < llIndicator.getChildCount(); i++) {
                    ((ImageView) llIndicator.getChildAt(i)).setColorFilter(Color.parseColor(i == findFirstCompletelyVisibleItemPosition ? "#f66039" : "#e6e6e6"));
                }
            }
        });

        final TextSwitcher ts = (TextSwitcher) holder.findView(R.id.item_ts);
        // Supplies the two TextViews that the switcher alternates between, inflated from the
        // notice layout.
        ts.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                return (TextView) LayoutInflater.from(ts.getContext()).inflate(R.layout.ts_home_nocite, ts, false);
            }
        });
        ts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing when there is no list or index is past its end. An index of 0 means
                // nothing has been advanced yet and is treated as the first notice; after the loop
                // shows position 2, index is 3 and a click opens entry 2.
                if (mNoticeArray == null || index > mNoticeArray.length()) {
                    return;
                }
                if (index == 0) {
                    index = 1;
                }
                final JSONObject jsonObject = mNoticeArray.optJSONObject(index - 1);
                if (jsonObject == null) {
                    return;
                }
                NavHelper.start(new UITryDetail().setData(new JsonHelper().put("eventid", jsonObject.optString("eventid")).getJson()));
            }
        });
        ts.setInAnimation(ts.getContext(), R.anim.notice_in);
        ts.setOutAnimation(ts.getContext(), R.anim.notice_out);
        // Ties the loop to attachment: detaching cancels the pending tick, and attaching cancels
        // any leftover before starting a new loop, so a re-attached view runs only one loop.
        ts.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                ts.removeCallbacks((Runnable) ts.getTag(R.id.item_ts));
                setNotice(ts);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                ts.removeCallbacks((Runnable) ts.getTag(R.id.item_ts));
            }
        });
        // Starts the loop at creation; the attach listener removes this pending post before
        // scheduling its own.
        setNotice(ts);
        return holder;
    }

    /**
     * Opens the trial list screen with the tab's type and title; a label that was never bound has
     * a null tag and sends empty strings.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            JSONObject tag = (JSONObject) v.getTag();
            if (tag == null) tag = new JSONObject();
            NavHelper.start(new UITry().setData(new JsonHelper()
                    .put("type", tag.optString("type"))
                    .put("title", tag.optString("title"))
                    .put("hintTag", true)
                    .getJson()));
        }
    };

    /**
     * Adapter for the carousel cards. Each card's view tag is its event object, which the card
     * click listener reads.
     */
    class NewTrialListAdapter extends RecyclerView.Adapter<BaseViewHolder> {

        List<JSONObject> list;
        /**
         * Image width is the screen width minus 24 dp and height is half of that; on a 1080 px
         * screen at 3x density, 1080 - 72 = 1008 and the height is 504.
         */
        int width = DensityUtil.getScreenWidth() - DensityUtil.dp2px(24);
        int height = width / 2;

        public NewTrialListAdapter() {}

        @Override
        public int getItemCount() {
            return list == null ? 0 : list.size();
        }

        /**
         * Creates its list on first use and copies the given items into it.
         */
        public void restList(List<JSONObject> list) {
            if (this.list == null) {
                this.list = new LinkedList<>();
            }
            this.list.clear();
            this.list.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            JSONObject jsonObject = list.get(position);
            holder.itemView.setTag(jsonObject);
            // Current time in seconds since the epoch, the unit "starttime" is compared in.
            long currentTime = System.currentTimeMillis() / 1000;
            long sttime = jsonObject.optLong("starttime");

            // Events not yet started get a dark overlay, a centre title and a countdown; started
            // events have both hidden.
            if (currentTime < sttime) {
                holder.findView(R.id.image_z).setBackgroundColor(Color.parseColor("#6c000000"));
                ((TextView) holder.findView(R.id.tv_img_title)).setText(jsonObject.optString("centerTitle"));
                final LinearLayout llImgInfo = (LinearLayout) holder.findView(R.id.ll_img_info);
                llImgInfo.setVisibility(View.VISIBLE);
                llImgInfo.setTag(jsonObject);
                // An event without a timer key gets a random one, so rebinding the same event
                // registers under the same key.
                if (JsonHelper.isEmply(jsonObject, "timerFlag")) {
                    new JsonHelper(jsonObject).put("timerFlag", UUID.randomUUID());
                }
                // The callback checks the key of the event now tagged on the overlay, so once the
                // view is recycled for another event, ticks for the old event are ignored.
                CutDownTimerManager.getInstance().addCallBack("uiMain", jsonObject.optString("timerFlag"), new CutDownTimerManager.CallBack() {
                    @Override
                    public void callBack(String flag) {
                        JSONObject tag = (JSONObject) llImgInfo.getTag();
                        if (tag == null || !flag.equals(tag.optString("timerFlag"))) {
                            return;
                        }
                        TextView tvHour = (TextView) llImgInfo.findViewById(R.id.tv_hour);
                        TextView tvMinute = (TextView) llImgInfo.findViewById(R.id.tv_minute);
                        TextView tvSecond = (TextView) llImgInfo.findViewById(R.id.tv_spike);
                        TextView tvDay = (TextView) llImgInfo.findViewById(R.id.tv_day);
                        TextView tvDayTitle = (TextView) llImgInfo.findViewById(R.id.tv_day_title);
                        long currentTime = System.currentTimeMillis() / 1000;
                        // Seconds left until the start; once this turns negative the callback
                        // unregisters itself.
                        int diff = (int) (tag.optLong("starttime") - currentTime);
                        if (diff < 0) {
                            CutDownTimerManager.getInstance().removeCallBack("uiMain", this);
                            return;
                        }
                        int hour, minute, spike;
                        // Splits the remaining seconds: 93784 s gives 4 s, then 1563 min gives 3
                        // min, then 26 h gives 2 h, and diff ends as 1 day.
                        spike = diff % 60;
                        diff /= 60;
                        minute = diff % 60;
                        diff /= 60;
                        hour = diff % 24;
                        diff /= 24;
                        tvHour.setText(String.format(Locale.getDefault(), "%02d", hour));
                        tvMinute.setText(String.format(Locale.getDefault(), "%02d", minute));
                        tvSecond.setText(String.format(Locale.getDefault(), "%02d", spike));
                        // The day count and its label appear only when at least one whole day is
                        // left.
                        if (diff > 0) {
                            tvDay.setText(String.valueOf(diff));
                            tvDayTitle.setVisibility(View.VISIBLE);
                            tvDay.setVisibility(View.VISIBLE);
                        } else {
                            tvDayTitle.setVisibility(View.GONE);
                            tvDay.setVisibility(View.GONE);
                        }
                    }
                });
            } else {
                holder.findView(R.id.ll_img_info).setVisibility(View.GONE);
                holder.findView(R.id.image_z).setBackgroundColor(Color.TRANSPARENT);
            }
            TextView itemType = (TextView) holder.findView(R.id.item_type);
            // The badge appears only when its text is set. Its background drawable is mutated
            // before recolouring, so cards that share that drawable are not recoloured too.
            if (JsonHelper.isEmply(jsonObject, "tag_ft_content")) {
                itemType.setVisibility(View.GONE);
            } else {
                itemType.setVisibility(View.VISIBLE);
                itemType.setText(jsonObject.optString("tag_ft_content"));
                itemType.setTextColor(Color.parseColor(JsonHelper.optColor(jsonObject, "tag_ft_color")));
                ((GradientDrawable) itemType.getBackground().mutate()).setColor(Color.parseColor(JsonHelper.optColor(jsonObject, "tag_bg_color")));
            }
            ((TextView) holder.findView(R.id.text_trial_title)).setText(jsonObject.optString("title"));
            ((TextView) holder.findView(R.id.text_discount)).setText(jsonObject.optString("bottom_left"));
            // Hides the divider when the bottom-right text is blank.
            holder.findView(R.id.line).setVisibility(mtopsdk.common.util.StringUtils.isBlank(jsonObject.optString("bottom_right")) ? View.GONE : View.VISIBLE);
            ((TextView) holder.findView(R.id.text_last)).setText(jsonObject.optString("bottom_right"));
            ((TextView) holder.findView(R.id.text_price)).setText(jsonObject.optString("price"));
            ImageView imageTrial = (ImageView) holder.findView(R.id.image_trial);
            // Spacer views on the first and last card give the carousel margins at both ends.
            holder.findView(R.id.v_padding).setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            holder.findView(R.id.v_padding_right).setVisibility(position == list.size() - 1 ? View.VISIBLE : View.GONE);
            ImageLoader.loadImage(jsonObject.optString("cover"), imageTrial);
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_rv_trial_rv, parent, false);
            BaseViewHolder vh = new BaseViewHolder(itemView);
            ImageView imageTrial = (ImageView) vh.findView(R.id.image_trial);
            ImageView imageOctr_z = (ImageView) vh.findView(R.id.image_z);
            // Image and overlay share the height computed from the screen width.
            imageTrial.getLayoutParams().height = height;
            imageOctr_z.getLayoutParams().height = height;
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is the event set for this card in onBindViewHolder.
                    JSONObject jsonObject = (JSONObject) v.getTag();
                    NavHelper.start(new UITryDetail().setData(new JsonHelper().put("eventid", jsonObject.optString("eventid")).getJson()));
                }
            });
            return vh;
        }
    }
}
