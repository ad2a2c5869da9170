/*
 * Builds the trial screen inside a ViewComponent: a banner carousel, a tab strip over a ViewPager
 * with one list page per tab, a collapsing app bar and a category dropdown. action() must run
 * first because it looks up every view, creates listSelect and adapterClass, and registers the
 * "refresh" and "selectClass" handlers, all of which setBanners and setTabs rely on. Banner and
 * tab data come from getBanner and getTabs, which show the cached copy first and then replace it
 * with the network result, storing each in the banners and tabs fields. Each tab page loads its
 * list lazily through its "first" event, which fires when the pager settles on it or when the
 * category changes.
 */
package com.valsarel.net.ui.main;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.base.oneactivity.util.DensityUtil;
import com.base.oneactivity.util.NavHelper;
import com.base.oneactivity.component.ViewComponent;
import com.base.oneactivity.component.ViewComponent.ComponentParamAction;
import com.base.refreshlayout.adapter.BaseAdapter2;
import com.base.refreshlayout.adapter.BaseViewHolder;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.google.android.material.appbar.AppBarLayout;
import com.valsarel.net.R;
import com.valsarel.net.common.network.NetworkCallback;
import com.valsarel.net.ui.UIBlogDetail;
import com.valsarel.net.ui.UILive;
import com.valsarel.net.ui.UILogin;
import com.valsarel.net.ui.UINews;
import com.valsarel.net.ui.UISearch;
import com.valsarel.net.ui.UITalk;
import com.valsarel.net.ui.UITryDetail;
import com.valsarel.net.ui.adapter.NetworkImageHolderView;
import com.valsarel.net.utils.DataHelper;
import com.valsarel.net.utils.GHelper;
import com.valsarel.net.utils.HttpHelper;
import com.valsarel.net.utils.JsonHelper;
import com.valsarel.net.utils.UIHelper;
import com.valsarel.net.utils.UserHelper;
import com.valsarel.net.view.ConvenientBanner;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as the action for the trial screen component; all state below is filled in by action()
 * and the two loaders.
 */
public class InitTryModel implements ComponentParamAction {
    private ConvenientBanner convenientBanner;
    /**
     * Last banner response, with the entries under "result"; persisted under the "TryBanner" key.
     */
    private JSONObject banners;
    /**
     * Last tab response, with "event_status" and "search" arrays under "result"; persisted under
     * the "TryTabs" key.
     */
    private JSONObject tabs;
    private SmartTabLayout tabLayout;
    private ViewPager mTrialPager;
    private TrialViewPagerAdapter adapter;
    /**
     * One ViewComponent per tab page, in tab order; setTabs hands this same list to the pager
     * adapter, so positions in both match.
     */
    private List<ViewComponent> uis = new LinkedList<>();
    private AppBarLayout appBarLayout;
    /**
     * Set by the app bar offset listener: true once the bar has scrolled by at least 255 pixels.
     */
    boolean isAppbarTop;
    private LinearLayout llClass;
    private TextView tvClass;
    /**
     * Category chosen in the dropdown; its "title_shor" text is shown in tvClass.
     */
    private JSONObject selectClass;
    private PopupWindow popupWindow;
    /**
     * Entries of the category dropdown, created in action() and refilled by setTabs from the
     * "search" array.
     */
    private LinkedList<JSONObject> listSelect;
    private BaseAdapter2 adapterClass;

    /**
     * With cache true, any saved banner is drawn at once; a network request is then always made. A
     * nonzero resultCode only shows errorMsg as a toast and keeps the banners already on screen.
     */
    public void getBanner(final boolean cache) {
        if (cache) {
            JSONObject bannerCache = DataHelper.getInstance().getData("TryBanner");
            if (bannerCache != null) {
                banners = bannerCache;
                setBanners();
            }
        }
        HttpHelper http = HttpHelper.instance();
        http.execute(http.getAPIService().getTryBanner(http.getParamHelper().signParam()), new NetworkCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // optInt gives 0 when resultCode is absent, so such a response is taken as
                // success.
                if (jsonObject.optInt("resultCode") != 0) {
                    GHelper.getInstance().toast(jsonObject.optString("errorMsg"));
                } else {
                    banners = jsonObject;
                    setBanners();
                    DataHelper.getInstance().save("TryBanner", banners);
                }
            }

            @Override
            public void onBack() {

            }
        });
    }

    /**
     * Same cache-then-network pattern as getBanner, but setTabs only runs when the JSON text
     * differs from what is shown. This matters because setTabs rebuilds every page and drops any
     * list already loaded.
     */
    public void getTabs(final boolean cache) {
        if (cache) {
            JSONObject tabsCache = DataHelper.getInstance().getData("TryTabs");
            if (tabsCache != null && (tabs == null || !tabs.toString().equals(tabsCache.toString()))) {
                tabs = tabsCache;
                setTabs();
            }
        }
        HttpHelper http = HttpHelper.instance();
        http.execute(http.getAPIService().getTrialTabs(http.getParamHelper().signParam()), new NetworkCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (jsonObject.optInt("resultCode") != 0) {
                    GHelper.getInstance().toast(jsonObject.optString("errorMsg"));
                } else {
                    if (tabs == null || !tabs.toString().equals(jsonObject.toString())) {
                        tabs = jsonObject;
                        setTabs();
                    }
                    // Saved even when unchanged; at this point tabs has the same content as the
                    // response.
                    DataHelper.getInstance().save("TryTabs", tabs);
                }
            }

            @Override
            public void onBack() {
            }
        });
    }

    /**
     * Null banners or a missing "result" array give an empty carousel rather than an error.
     */
    public void setBanners() {
        if (banners == null) banners = new JSONObject();
        JSONArray array = banners.optJSONArray("result");
        if (array == null) array = new JSONArray();
        int length = array.length();
        final List<JSONObject> list = new LinkedList<>();
        for (int i = 0; i < length; i++) {
            // Each entry is tagged with type "1" before display; the click switch below reads this
            // type to pick the page to open.
            list.add(new JsonHelper(array.optJSONObject(i)).put("type", "1").getJson());
        }
        convenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView();
            }
        }, list).setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused}).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

        convenientBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // list is the same list passed to setPages, so the clicked position indexes the
                // banner shown.
                final JSONObject item = list.get(position);
                // Type 1 opens the trial detail by eventid, 2 a blog detail, 3 a live page whose
                // id is read from "blogid", 4 the "url" field, and 5 a talk page; any other type
                // does nothing.
                switch (item.optInt("type")) {
                    case 1:
                        NavHelper.show(new UITryDetail().setData(new JsonHelper().put("eventid", item.optString("eventid")).getJson()));
                        break;
                    case 2:
                        NavHelper.show(new UIBlogDetail().setData(new JsonHelper().put("blogid", item.optString("blogid")).getJson()));
                        break;
                    case 3:
                        NavHelper.show(new UILive().setData(new JsonHelper().put("liveid", item.optString("blogid")).getJson()));
                        break;
                    case 4:
                        UIHelper.showUI(item.optString("url"));
                        break;
                    case 5:
                        NavHelper.show(new UITalk().setData(new JsonHelper().put("blogid", item.optString("blogid")).getJson()));
                        break;
                    default:
                        break;
                }
            }
        });
        convenientBanner.notifyDataSetChanged();
        // The isTurning check keeps a second call (cache, then network) from restarting the timer.
        // Pages turn every 5000 ms with a 1000 ms scroll animation.
        if (array.length() > 1 && !convenientBanner.isTurning()) {
            convenientBanner.setCanLoop(true);
            convenientBanner.setScrollDuration(1000);
            convenientBanner.startTurning(5000L);
        }
        // With zero or one banner, turning and looping are switched off, which also undoes an
        // earlier loop if a refresh shrank the list.
        if (array.length() <= 1) {
            convenientBanner.stopTurning();
            convenientBanner.setCanLoop(false);
        }
    }

    /**
     * Returns before touching the pager when there is no "result" object. Otherwise, each
     * "event_status" entry becomes a page; for example, three entries give three pages, each
     * inflated from srl_rv with data {"type": <entry type>, "hintTag": true}.
     */
    public void setTabs() {
        if (tabs == null) tabs = new JSONObject();
        JSONObject result = tabs.optJSONObject("result");
        if (result == null) return;
        JSONArray array = result.optJSONArray("event_status");
        if (array == null) array = new JSONArray();
        int length = array.length();
        uis.clear();
        for (int i = 0; i < length; i++) {
            View view = LayoutInflater.from(mTrialPager.getContext()).inflate(R.layout.srl_rv, mTrialPager, false);
            String type = array.optJSONObject(i).optString("type");
            ViewComponent ui = new ViewComponent(view, new JsonHelper().put("type", type).put("hintTag", true).getJson());
            // "init" loads the page's list; "first" only triggers it when its json argument does
            // not have firstInit set. The category click below resets firstInit to false in every
            // page's data so that the next "first" loads again.
            ui.register("init", new InitTryListModel());
            ui.register("first", new ComponentParamAction() {
                @Override
                public void action(ViewComponent ui, JSONObject json, JSONObject data) {
                    if (!json.optBoolean("firstInit")) ui.trigger("init", (JSONObject) null);
                }
            });
            // Only the first page loads right away; the others load when the pager settles on
            // them.
            if (i == 0) ui.trigger("first", (JSONObject) null);
            uis.add(ui);
        }
        // A new adapter is needed because the page count changes; the tab titles come from the
        // same array, so titles and pages stay aligned.
        mTrialPager.setAdapter(adapter = new TrialViewPagerAdapter(uis, JsonHelper.arrayToList(array)));
        tabLayout.setViewPager(mTrialPager);
        mTrialPager.setOffscreenPageLimit(tabs.length());

        // The dropdown is refilled from "search" and its first entry becomes the current category.
        JSONArray search = result.optJSONArray("search");
        listSelect.clear();
        listSelect.addAll(JsonHelper.arrayToList(search));
        adapterClass.notifyDataSetChanged();
        if (listSelect.size() > 0) {
            selectClass = listSelect.getFirst();
            tvClass.setText(selectClass.optString("title_shor"));
        }
    }

    @Override
    public void action(final ViewComponent ui, JSONObject json, JSONObject data) {
        ui.findView(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavHelper.show(new UISearch());
            }
        });
        ui.findView(R.id.iv_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the news page only when the stored user has a uid; otherwise it sends the
                // user to login.
                if (JsonHelper.isEmply(UserHelper.getInstance().getUser(), "uid")) {
                    NavHelper.show(new UILogin());
                } else {
                    NavHelper.show(new UINews());
                }
            }
        });
        listSelect = new LinkedList<>();
        convenientBanner = (ConvenientBanner) ui.findView(R.id.convenientBanner);
        // Gives the banner a 2:1 shape, for example 540 px high on a 1080 px wide screen.
        convenientBanner.getLayoutParams().height = DensityUtil.getScreenWidth() / 2;
        tabLayout = (SmartTabLayout) ui.findView(R.id.tabs);
        mTrialPager = (ViewPager) ui.findView(R.id.viewpager);
        llClass = (LinearLayout) ui.findView(R.id.ll_class);
        tvClass = (TextView) ui.findView(R.id.tv_class);
        final View appBar = ui.findView(R.id.rl_tab);
        final TextView tvTitle = (TextView) ui.findView(R.id.tv_title);
        tvTitle.setText("试用");
        // Empty adapter so the pager has one before any tab data arrives.
        mTrialPager.setAdapter(adapter = new TrialViewPagerAdapter());
        final ImageView ivLeft = (ImageView) ui.findView(R.id.iv_left);
        final ImageView ivRight = (ImageView) ui.findView(R.id.iv_right);
        ivLeft.setColorFilter(Color.WHITE);
        ivRight.setColorFilter(Color.WHITE);
        AppBarLayout appbar = (AppBarLayout) ui.findView(R.id.appbar_trial);
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // The offset is 0 when expanded and negative when collapsing, so transY is the
                // scrolled distance. Below 255 it is used directly as the alpha of the white bar;
                // for example, 100 px gives a partly transparent bar with white icons. From 255 on
                // the bar is opaque, the title shows and the icons take the tab_img color, which
                // also keeps the alpha within its 0 to 255 range.
                int transY = -i;
                if (transY >= 255) {
                    tvTitle.setVisibility(View.VISIBLE);
                    appBar.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    ivLeft.setColorFilter(ivLeft.getResources().getColor(R.color.tab_img));
                    ivRight.setColorFilter(ivRight.getResources().getColor(R.color.tab_img));
                    isAppbarTop = true;
                } else {
                    isAppbarTop = false;
                    tvTitle.setVisibility(View.GONE);
                    appBar.setBackgroundColor(Color.argb(transY, 255, 255, 255));
                    ivLeft.setColorFilter(Color.WHITE);
                    ivRight.setColorFilter(Color.WHITE);
                }
            }
        });
        mTrialPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                int position = mTrialPager.getCurrentItem();
                // State 0 is the idle state, so the page the user settles on gets "first" and
                // loads if it has not done so yet.
                if (i == 0) {
                    ViewComponent model = adapter.getUis().get(position);
                    if (model != null) model.trigger("first", (JSONObject) null);
                }
            }
        });
        appBarLayout = (AppBarLayout) ui.findView(R.id.appbar_trial);
        llClass = (LinearLayout) ui.findView(R.id.ll_class);
        tvClass = (TextView) ui.findView(R.id.tv_class);
        // Content of the category popup: a vertical list plus a view "v" that closes it.
        View v = LayoutInflater.from(llClass.getContext()).inflate(R.layout.pop_class, null);
        RecyclerView rv = (RecyclerView) v.findViewById(R.id.rv_list);
        rv.setLayoutManager(new LinearLayoutManager(rv.getContext(), RecyclerView.VERTICAL, false));
        rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int childCount = parent.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    outRect.bottom = (i == childCount - 1) ? 0 : 1;
                }
            }

            @Override
            public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDrawOver(c, parent, state);
                int childCount = parent.getChildCount();
                Paint paint = new Paint();
                paint.setColor(Color.rgb(230, 230, 230));

                for (int i = 0; i < childCount; i++) {
                    if (i != childCount - 1) {//最后一个不加线条
                        View child = parent.getChildAt(i);
                        c.drawLine(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom(), paint);
                    }
                }
            }
        });
        // Items show "title" and carry their JSON as the view tag; the click handler reads that
        // tag back.
        rv.setAdapter(adapterClass = new BaseAdapter2() {
            @Override
            public int getItemCount() {
                return listSelect.size();
            }

            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                BaseViewHolder vh = new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text_class, parent, false));
                vh.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Applying a category marks every page as not loaded and gives each the
                        // new search_type. It then triggers "first" on the current page only, so
                        // the other pages reload when they are next settled on.
                        selectClass = (JSONObject) view.getTag();
                        if (selectClass == null) return;
                        tvClass.setText(selectClass.optString("title_shor"));
                        popupWindow.dismiss();
                        int size = uis.size();
                        for (int i = 0; i < size; i++) {
                            new JsonHelper(uis.get(i).getData())
                                    .put("firstInit", false)
                                    .put("search_type", selectClass.optString("search_type"));
                        }
                        // Bounds check, because the pager can hold a placeholder page when uis is
                        // empty.
                        int position = mTrialPager.getCurrentItem();
                        if (position >= 0 && position < size) {
                            uis.get(position).trigger("first", (JSONObject) null);
                        }
                    }
                });
                return vh;
            }

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                JSONObject json = listSelect.get(position);
                // A null entry is shown with an empty title.
                if (json == null) json = new JSONObject();
                TextView tv = (TextView) holder.findView(R.id.tv);
                tv.setText(json.optString("title"));
                holder.itemView.setTag(json);
            }
        });
        // 80 dp wide, as tall as its content, and focusable. The background drawable and
        // outside-touchable flag let taps outside close it.
        popupWindow = new PopupWindow(v, DensityUtil.dp2px(80.0F), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);

        final ImageView switchButton = (ImageView) ui.findView(R.id.switch_open_button);
        // Each dismissal, whatever its cause, restores the open-triangle icon set when the popup
        // was shown.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {//恢复按钮背景
            @Override
            public void onDismiss() {
                switchButton.setImageResource(R.drawable.live_triangle_open);
            }
        });

        v.findViewById(R.id.v).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        llClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the dropdown; when opening, it is anchored under llClass and lifted by
                // 36 dp.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    switchButton.setImageResource(R.drawable.live_triangle_close);
                    popupWindow.showAsDropDown(llClass, 0, -DensityUtil.dp2px(36.0F));
                }
            }
        });
        // "refresh" skips the caches and fetches banner and tabs from the network.
        ui.register("refresh", new ComponentParamAction() {
            @Override
            public void action(ViewComponent ui, JSONObject json, JSONObject data) {
                getBanner(false);
                getTabs(false);
            }
        });

        // Uses the current pager index as the index into listSelect, stores the given
        // arraySelected there, and returns when listSelect has no entry at that index.
        ui.register("selectClass", new ComponentParamAction() {
            @Override
            public void action(ViewComponent ui, JSONObject json, JSONObject data) {
                int i = mTrialPager.getCurrentItem();
                if (listSelect.size() <= i) return;
                JSONObject jsonObject = listSelect.get(i);
                new JsonHelper(jsonObject).put("arraySelected", data.optJSONArray("arraySelected"));
                // hands the choice on to the page shown, whose list reloads when it changed
                if (i < uis.size()) uis.get(i).trigger("updateSelectList", data);
            }
        });


        // Cache first so saved data shows at once; the network results then replace it.
        getBanner(true);
        getTabs(true);

    }

    /**
     * Shows each ViewComponent's view as a pager page; uis and tabs are read at the same
     * positions, so they are expected to be the same length.
     */
    class TrialViewPagerAdapter extends PagerAdapter {
        private List<ViewComponent> uis = new LinkedList<>();
        private List<JSONObject> tabs;

        public TrialViewPagerAdapter() {
            this(null, null);
        }

        public TrialViewPagerAdapter(List<ViewComponent> uis, List<JSONObject> tabs) {
            this.tabs = tabs == null ? new LinkedList<JSONObject>() : tabs;
            this.uis = uis == null ? new LinkedList<ViewComponent>() : uis;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the page view itself, so the view and its key object are one
            // and the same.
            return view.equals(o);
        }

        @Override
        public int getCount() {
            return uis.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Past the end of uis it clears the container, since the placeholder page was never
            // added to it.
            if (uis.size() > position) {
                container.removeView((uis.get(position)).getView());
            } else {
                container.removeAllViews();
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Title is the "title" field of the matching event_status entry.
            return tabs.get(position).optString("title");
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Past the end of uis, a blank view is returned without being added to the container.
            if (uis.size() > position) {
                ViewComponent ui = uis.get(position);
                container.addView(ui.getView());
                return ui.getView();
            } else {
                return new View(container.getContext());
            }
        }

        /**
         * Returns the live list, not a copy; the scroll listener indexes it by the current pager
         * position.
         */
        public List<ViewComponent> getUis() {
            return uis;
        }
    }


}
