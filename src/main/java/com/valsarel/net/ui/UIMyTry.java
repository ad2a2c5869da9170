/*
 * Shows the user's trial sign-ups in two swipeable tabs. Each tab is a pull-to-refresh list that
 * loads pages of 20 rows from the getMyTry endpoint, and the two tabs differ only in the is_sign
 * flag they send: 0 for the first tab, 1 for the second. onViewCreate builds both list components,
 * passes them with the tab titles to a TrialViewPagerAdapter, and binds the pager to the tab
 * strip. Each list keeps its own paging cursor, read from the last loaded row. While the fragment
 * exists it is registered with EventBus, and draft-save or post events make every tab reload its
 * first page.
 */
package com.valsarel.net.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.base.oneactivity.util.DensityUtil;
import com.base.oneactivity.util.NavHelper;
import com.base.oneactivity.component.FragmentHost;
import com.base.oneactivity.component.PageFragment;
import com.base.oneactivity.component.ViewComponent;
import com.valsarel.net.R;
import com.valsarel.net.common.network.NetworkCallback;
import com.valsarel.net.model.Event;
import com.valsarel.net.ui.adapter.TrialViewPagerAdapter;
import com.valsarel.net.ui.init.InitSRLRV;
import com.valsarel.net.ui.rvlist.ItemLoadMore;
import com.valsarel.net.ui.rvlist.ItemMyTry;
import com.valsarel.net.utils.BitmapUtil;
import com.valsarel.net.utils.GHelper;
import com.valsarel.net.utils.HttpHelper;
import com.valsarel.net.utils.JsonHelper;
import com.valsarel.net.utils.UserHelper;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.LinkedList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class UIMyTry extends PageFragment {

    /**
     * Tab descriptors, each holding only a "title". They are built in the same order as uis, so
     * the first title goes with the is_sign 0 list.
     */
    LinkedList<JSONObject> tabs;
    TrialViewPagerAdapter adapter;
    /**
     * The two list components, one per tab. onEventBus walks this list to refresh every tab, and
     * the pager adapter receives it together with tabs.
     */
    LinkedList<ViewComponent> uis;

    /**
     * Registration happens here, before the layout exists, and is undone in onDestroy. Events can
     * therefore reach onEventBus for the fragment's whole created lifetime.
     */
    @Override
    public View onCreateView(FragmentHost host) {
        EventBus.getDefault().register(this);
        // attachToRoot is false, so the view is returned rather than added to host.getRoot() here.
        return host.getLayoutInflater().inflate(R.layout.ui_my_try, host.getRoot(), false);
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy means no event is delivered to this instance during
        // or after teardown.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Delivery is forced onto the main thread because the handling reloads lists and touches
     * views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(Event event) {
        // Only "saveLightDraft" and "postLight" are acted on, and any other how value is ignored.
        // Both fire "upData" on each tab component, which action registered to call
        // getList(false), a reload from the first page.
        switch (event.how) {
            case "saveLightDraft":
            case "postLight":
                for (ViewComponent model : uis) {
                    model.trigger("upData", null);
                }
                break;
        }
    }

    @Override
    public void onViewCreate() {
        super.onViewCreate();
        // uiModel is inherited from PageFragment, and every findView in this method goes through
        // it.
        uiModel = new ViewComponent(this);

        uiModel.findView(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavHelper.back();
            }
        });

        SmartTabLayout tab_layout = (SmartTabLayout) uiModel.findView(R.id.tab_layout);

        tabs = new LinkedList<>();
        // The titles read "all trials" and "successfully joined".
        tabs.add(new JsonHelper().put("title", "全部试用").getJson());
        tabs.add(new JsonHelper().put("title", "成功参与").getJson());

        ViewPager viewPager = (ViewPager) uiModel.findView(R.id.vp);

        uis = new LinkedList<>();

        // The page layout is inflated against the pager for its layout params but not attached, so
        // adding it is left to the pager adapter.
        View view1 = LayoutInflater.from(viewPager.getContext()).inflate(R.layout.srl_rv_gone, viewPager, false);
        ViewComponent model1 = new ViewComponent(view1, new JSONObject());
        // The fresh empty list passed in becomes the inherited list field used below. The
        // overrides also use the inherited rv, endRefresh and isLoading members.
        model1.run(new InitSRLRV(new LinkedList<JSONObject>(), true) {

            // Paging cursor holding the "limit" value of the last data row loaded so far. It stays
            // null until a non-empty first page arrives, and getMore sends it back.
            String limit;

            @Override
            public void getList(boolean canHandleRetry) {
                final HttpHelper helper = HttpHelper.instance();
                Map<String, String> value = helper.getParamHelper()
                        .put("uid", UserHelper.getInstance().getUser().optString("uid"))
                        .put("size", "20")
                        .put("is_sign", "0")
                        .put("limit", "")
                        .signParam();
                helper.execute(helper.getAPIService().getMyTry(value), new NetworkCallback() {
                    @Override
                    public void onBack() {
                        // The refresh indicator is stopped from onBack, separately from the result
                        // handling in onSuccess.
                        endRefresh();
                    }

                    @Override
                    public void onSuccess(JSONObject result) {
                        // Any resultCode other than 0 shows errorMsg as a toast and leaves the
                        // current rows untouched.
                        if (result.optInt("resultCode") == 0) {
                            JSONArray ja = result.optJSONArray("result");
                            // optJSONArray returns null when "result" is missing or is not an
                            // array, and that case is treated as an empty page.
                            if (ja == null) {
                                ja = new JSONArray();
                            }
                            int len = ja.length();
                            list.clear();
                            for (int i = 0; i < len; i++) {
                                // Each row is tagged with ItemMyTry.VIEW_TYPE under itemViewType,
                                // which is what distinguishes data rows from the footer.
                                list.add(new JsonHelper(ja.optJSONObject(i)).put("itemViewType", ItemMyTry.VIEW_TYPE).getJson());
                            }
                            // The footer is added only when the page has rows; an empty page
                            // leaves the list empty so the placeholder decoration shows instead.
                            // The cursor is read before the footer goes in, because the footer has
                            // no limit. isNoMore means the page was short: 12 rows gives true, 20
                            // rows gives false.
                            if (len > 0) {
                                limit = list.getLast().optString("limit");

                                list.add(new JsonHelper()
                                        .put("itemViewType", ItemLoadMore.VIEW_TYPE)
                                        .put("isNoMore", len < 20)
                                        .put("isHint", true)
                                        .getJson());
                            }
                            adapter.notifyDataSetChanged();
                        } else
                            GHelper.getInstance().toast(result.optString("errorMsg"));
                    }
                });
            }

            @Override
            public void getMore() {
                final HttpHelper helper = HttpHelper.instance();
                Map<String, String> value = helper.getParamHelper()
                        .put("uid", UserHelper.getInstance().getUser().optString("uid"))
                        .put("size", "20")
                        .put("is_sign", "0")
                        .put("limit", limit)
                        .signParam();
                helper.execute(helper.getAPIService().getMyTry(value), new NetworkCallback() {
                    @Override
                    public void onBack() {
                        // The inherited isLoading flag is reset from onBack, separately from the
                        // result handling.
                        isLoading = false;
                    }

                    @Override
                    public void onSuccess(JSONObject result) {
                        if (result.optInt("resultCode") == 0) {
                            JSONArray ja = result.optJSONArray("result");
                            if (ja == null) {
                                ja = new JSONArray();
                            }
                            int len = ja.length();
                            // If the list was emptied in the meantime, for example by a refresh
                            // that returned nothing, this page is dropped.
                            if (list.size() <= 0) return;
                            // Captures the current last element before appending. It is the footer
                            // whenever the previous load produced rows.
                            JSONObject item = list.get(list.size() - 1);
                            for (int i = 0; i < len; i++) {
                                list.add(new JsonHelper(ja.optJSONObject(i)).put("itemViewType", ItemMyTry.VIEW_TYPE).getJson());
                            }
                            // Move the footer item back to the end after the new page
                            if (item.optInt("itemViewType") == ItemLoadMore.VIEW_TYPE) {
                                // isNoMore becomes true only when this page came back empty. For
                                // example, [20 rows, footer] plus 7 new rows becomes [20 rows,
                                // footer, 7 rows]; the footer then gets isNoMore false, is
                                // removed, and is re-added after row 27.
                                new JsonHelper(item).put("isNoMore", len <= 0);
                                list.remove(item);
                            }
                            // The cursor is read after the footer has been removed, so getLast is
                            // a data row. On an empty page it keeps the previous last row's value.
                            limit = list.getLast().optString("limit");
                            if (item.optInt("itemViewType") == ItemLoadMore.VIEW_TYPE) {
                                list.add(item);
                            }
                            // A single full refresh covers both the appended rows and the
                            // relocated footer.
                            adapter.notifyDataSetChanged();
                        } else
                            GHelper.getInstance().toast(result.optString("errorMsg"));
                    }
                });
            }

            @Override
            public void action(ViewComponent model, JSONObject data) {
                super.action(model, data);
                // The list starts hidden.
                rv.setVisibility(View.GONE);
                // Empty-state placeholder drawn while the list has no items
                rv.addItemDecoration(new RecyclerView.ItemDecoration() {

                    @Override
                    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
                        super.onDrawOver(c, parent, state);

                        // The placeholder is drawn over the list whenever it has no rows,
                        // including before the first response arrives. The bitmap is centred
                        // horizontally with its bottom 13dp above the vertical middle. The grey
                        // 13dp text "not joined any trial yet" is centred 4dp below the middle.
                        if(list.isEmpty()) {
                            // Halving is integer division before the float conversion, so a width
                            // of 1081px gives 540.
                            float viewWidth = rv.getWidth() / 2;
                            float viewHeight = rv.getHeight() / 2;
                            // The bitmap is read on every draw pass while the list is empty.
                            Bitmap bitmap = BitmapUtil.getInstance().readBitmap(rv.getResources(), R.drawable.nonet);
                            Paint paint = new Paint();
                            paint.setAntiAlias(true);
                            c.drawBitmap(bitmap, viewWidth - bitmap.getWidth() / 2, viewHeight - bitmap.getHeight() - DensityUtil.dp2px(13), paint);
                            paint.setTextSize(DensityUtil.dp2px(13));
                            paint.setTextAlign(Paint.Align.CENTER);
                            paint.setColor(Color.parseColor("#737373"));
                            c.drawText("还没有参加试用活动", viewWidth, viewHeight + DensityUtil.dp2px(4), paint);
                        }
                    }
                });

                // "upData" is the event onEventBus fires on each component; here it maps to a
                // first-page reload.
                model.register("upData", new ViewComponent.ComponentParamAction() {
                    @Override
                    public void action(ViewComponent model, JSONObject params, JSONObject data) {
                        getList(false);
                    }
                });
            }
        });
        // The component's "first" event is fired right after setup, before the pager adapter
        // exists.
        model1.trigger("first", null);
        uis.add(model1);

        // Second tab: identical to the first except that is_sign is "1" in both requests. Its list
        // and limit cursor are kept apart from the first tab's.
        View view2 = LayoutInflater.from(viewPager.getContext()).inflate(R.layout.srl_rv_gone, viewPager, false);
        ViewComponent model2 = new ViewComponent(view2, new JSONObject());
        model2.run(new InitSRLRV(new LinkedList<JSONObject>(), true) {

            // Cursor for this tab only, with the same rules as the first tab's limit.
            String limit;

            @Override
            public void getList(boolean canHandleRetry) {
                final HttpHelper helper = HttpHelper.instance();
                Map<String, String> value = helper.getParamHelper()
                        .put("uid", UserHelper.getInstance().getUser().optString("uid"))
                        .put("size", "20")
                        .put("is_sign", "1")
                        .put("limit", "")
                        .signParam();
                helper.execute(helper.getAPIService().getMyTry(value), new NetworkCallback() {
                    @Override
                    public void onBack() {
                        endRefresh();
                    }

                    @Override
                    public void onSuccess(JSONObject result) {
                        if (result.optInt("resultCode") == 0) {
                            JSONArray ja = result.optJSONArray("result");
                            if (ja == null) {
                                ja = new JSONArray();
                            }
                            int len = ja.length();
                            list.clear();
                            for (int i = 0; i < len; i++) {
                                list.add(new JsonHelper(ja.optJSONObject(i)).put("itemViewType", ItemMyTry.VIEW_TYPE).getJson());
                            }
                            if (len > 0) {
                                limit = list.getLast().optString("limit");

                                list.add(new JsonHelper()
                                        .put("itemViewType", ItemLoadMore.VIEW_TYPE)
                                        .put("isNoMore", len < 20)
                                        .put("isHint", true)
                                        .getJson());
                            }
                            adapter.notifyDataSetChanged();
                        } else
                            GHelper.getInstance().toast(result.optString("errorMsg"));
                    }
                });
            }

            @Override
            public void getMore() {
                final HttpHelper helper = HttpHelper.instance();
                Map<String, String> value = helper.getParamHelper()
                        .put("uid", UserHelper.getInstance().getUser().optString("uid"))
                        .put("size", "20")
                        .put("is_sign", "1")
                        .put("limit", limit)
                        .signParam();
                helper.execute(helper.getAPIService().getMyTry(value), new NetworkCallback() {
                    @Override
                    public void onBack() {
                        isLoading = false;
                    }

                    @Override
                    public void onSuccess(JSONObject result) {
                        if (result.optInt("resultCode") == 0) {
                            JSONArray ja = result.optJSONArray("result");
                            if (ja == null) {
                                ja = new JSONArray();
                            }
                            int len = ja.length();
                            if (list.size() <= 0) return;
                            JSONObject item = list.get(list.size() - 1);
                            for (int i = 0; i < len; i++) {
                                list.add(new JsonHelper(ja.optJSONObject(i)).put("itemViewType", ItemMyTry.VIEW_TYPE).getJson());
                            }
                            // Same footer handling as the first tab: isNoMore turns true only on
                            // an empty page, and the footer is moved behind the new rows.
                            if (item.optInt("itemViewType") == ItemLoadMore.VIEW_TYPE) {
                                new JsonHelper(item).put("isNoMore", len <= 0);
                                list.remove(item);
                            }
                            limit = list.getLast().optString("limit");
                            if (item.optInt("itemViewType") == ItemLoadMore.VIEW_TYPE) {
                                list.add(item);
                            }
                            adapter.notifyDataSetChanged();
                        } else
                            GHelper.getInstance().toast(result.optString("errorMsg"));
                    }
                });
            }

            @Override
            public void action(ViewComponent model, JSONObject data) {
                super.action(model, data);
                rv.setVisibility(View.GONE);
                rv.addItemDecoration(new RecyclerView.ItemDecoration() {

                    @Override
                    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
                        super.onDrawOver(c, parent, state);

                        if(list.isEmpty()) {
                            float viewWidth = rv.getWidth() / 2;
                            float viewHeight = rv.getHeight() / 2;
                            Bitmap bitmap = BitmapUtil.getInstance().readBitmap(rv.getResources(), R.drawable.nonet);
                            Paint paint = new Paint();
                            paint.setAntiAlias(true);
                            c.drawBitmap(bitmap, viewWidth - bitmap.getWidth() / 2, viewHeight - bitmap.getHeight() - DensityUtil.dp2px(13), paint);
                            paint.setTextSize(DensityUtil.dp2px(13));
                            paint.setTextAlign(Paint.Align.CENTER);
                            paint.setColor(Color.parseColor("#737373"));
                            c.drawText("还没有参加试用活动", viewWidth, viewHeight + DensityUtil.dp2px(4), paint);
                        }
                    }
                });

                model.register("upData", new ViewComponent.ComponentParamAction() {
                    @Override
                    public void action(ViewComponent model, JSONObject params, JSONObject data) {
                        getList(false);
                    }
                });
            }
        });
        model2.trigger("first", null);
        uis.add(model2);

        // The adapter is created only after both components are in uis, with tabs passed alongside
        // in matching order.
        adapter = new TrialViewPagerAdapter(uis, tabs);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // setCanBack receives true only while the first tab, index 0, is selected.
                setCanBack(position == 0);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Binding happens after setAdapter because SmartTabLayout builds its tabs from the pager's
        // adapter.
        tab_layout.setViewPager(viewPager);
        adapter.notifyDataSetChanged();

        // The caller's toPageIndex picks the opening tab. optInt yields 0 when the key is absent,
        // so the first tab opens by default.
        viewPager.setCurrentItem(getData().optInt("toPageIndex"));
    }
}
