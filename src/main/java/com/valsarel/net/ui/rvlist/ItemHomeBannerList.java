/*
 * Binds the home carousel from the item's "bannerArray". The first bind on a holder builds the
 * ConvenientBanner pages around a list kept in the banner's tag. Later binds refill that same list
 * in place, unless the item JSON reads noRefreshBanner as true. The click listener indexes the
 * shared list, so taps follow the refreshed data. Auto-turning is then started or stopped
 * depending on whether there is more than one banner.
 */
package com.valsarel.net.ui.rvlist;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.base.oneactivity.util.NavHelper;
import com.base.refreshlayout.adapter.BaseViewHolder;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.valsarel.net.MainActivity;
import com.valsarel.net.R;
import com.valsarel.net.ui.UIBlogDetail;
import com.valsarel.net.ui.UILive;
import com.valsarel.net.ui.UITalk;
import com.valsarel.net.ui.UITryDetail;
import com.valsarel.net.ui.adapter.NetworkImageHolderView;
import com.valsarel.net.utils.GHelper;
import com.valsarel.net.utils.JsonHelper;
import com.valsarel.net.utils.UIHelper;
import com.valsarel.net.view.ConvenientBanner;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 首页的轮播
 */

public class ItemHomeBannerList implements ItemRecycle<BaseViewHolder> {


    public static final int VIEW_TYPE = 10000;

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int position, JSONObject json) {
        // A missing array is treated as empty. This ends up stopping the turning and disabling
        // looping below.
        JSONArray array = json.optJSONArray("bannerArray");
        if (array == null) {
            array = new JSONArray();
        }
        ConvenientBanner view = (ConvenientBanner) viewHolder.getView(R.id.cb);
        // A null page adapter means this holder's banner has not been set up yet. The list is
        // created only here and is stored in the tag, so later binds and the click listener share
        // the same instance. Replacing the list instead of refilling it would leave the adapter
        // and the listener on stale data.
        if (view.getPageAdapter() == null) {
            final List<JSONObject> list = new LinkedList<>();
            view.setTag(list);
            list.addAll(JsonHelper.arrayToList(array));
            view.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
                @Override
                public NetworkImageHolderView createHolder() {
                    return new NetworkImageHolderView();
                }
            }, list).setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

            view.setOnItemClickListener(new OnItemClickListener() {

                @Override
                public void onItemClick(int position) {
                    JSONObject info = list.get(position);
                    int bannerType = info.optInt("type");
                    // Banner types outside 1 to 5 do nothing on tap.
                    switch (bannerType) {
                        case 1: {//试用

                            NavHelper.open(new UITryDetail().setData(new JsonHelper().put("eventid", info.optString("eventid")).getJson()));
                            break;
                        }
                        case 2: {//文章

                            GHelper.getInstance().umengGoBannerArticle(MainActivity.instance());
                            NavHelper.open(new UIBlogDetail().setData(new JsonHelper().put("blogid", info.optString("blogid")).getJson()));
                            break;
                        }
                        case 3: {//直播

                            // Live banners carry their id in "blogid", which is passed on as
                            // "liveid".
                            NavHelper.open(new UILive().setData(new JsonHelper().put("liveid", info.optString("blogid")).getJson()));
                            break;
                        }
                        case 4: {//跳转链接
                            UIHelper.showUI(info.optString("url"));
                            break;
                        }
                        case 5: {//话题

                            NavHelper.open(new UITalk().setData(new JsonHelper().put("blogid", info.optString("blogid")).getJson()));
                            break;
                        }

                    }

                }
            });

            viewHolder.itemView.setTag(json);
        } else {
            // Once noRefreshBanner reads true for this item, the list is left as it is. The flag
            // is written through JsonHelper right after a refresh.
            if (!json.optBoolean("noRefreshBanner")) {
                List<JSONObject> list = (List<JSONObject>) view.getTag();
                if (list != null) {
                    list.clear();
                    list.addAll(JsonHelper.arrayToList(array));
                    view.notifyDataSetChanged();
                    new JsonHelper(json).put("noRefreshBanner", true);
                }
            }
        }

        // The isTurning check stops a rebind from restarting the timer. Pages change every 5000 ms
        // with a 1000 ms scroll animation.
        if (array.length() > 1 && !view.isTurning()) {
            int t = 5000;
            view.setCanLoop(true);
            view.setScrollDuration(1000);
            view.startTurning(t);
        }

        // With zero or one banner there is nothing to cycle, so any turning started by an earlier
        // bind with more data is stopped.
        if (array.length() <= 1) {
            view.stopTurning();
            view.setCanLoop(false);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_rv_banner, parent, false));
    }


}
