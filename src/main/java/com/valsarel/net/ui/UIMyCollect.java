/*
 * Builds a favourites page with four swipe-to-refresh lists in a ViewPager under a SmartTabLayout
 * strip, plus a back button in the header. Each list is a ViewComponent run through an anonymous
 * InitSRLRV subclass. Its getList loads the first page, its getMore appends later pages using a
 * "limit" cursor taken from the last row received, and its action adds an overlay that draws a
 * blank-state picture and message while the list is empty. The four tabs repeat this pattern and
 * differ only in endpoint, "type" parameter, row view type and blank-state text. Titles and
 * components are built in the same order and handed together to TrialViewPagerAdapter.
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

import com.base.oneactivity.component.FragmentHost;
import com.base.oneactivity.component.PageFragment;
import com.base.oneactivity.component.ViewComponent;
import com.base.oneactivity.util.DensityUtil;
import com.base.oneactivity.util.NavHelper;
import com.valsarel.net.R;
import com.valsarel.net.common.network.NetworkCallback;
import com.valsarel.net.ui.adapter.TrialViewPagerAdapter;
import com.valsarel.net.ui.init.InitSRLRV;
import com.valsarel.net.ui.rvlist.ItemArticleProduct2;
import com.valsarel.net.ui.rvlist.ItemHomeChoiceDiscount;
import com.valsarel.net.ui.rvlist.ItemLoadMore;
import com.valsarel.net.ui.rvlist.ItemMyCollectTalk;
import com.valsarel.net.ui.rvlist.ItemTrialList;
import com.valsarel.net.utils.BitmapUtil;
import com.valsarel.net.utils.GHelper;
import com.valsarel.net.utils.HttpHelper;
import com.valsarel.net.utils.JsonHelper;
import com.valsarel.net.utils.UserHelper;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.LinkedList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * class describe：我的收藏
 */
public class UIMyCollect extends PageFragment {

    /**
     * Tab titles for the strip, one JSON object with a "title" key per tab, in the same order as
     * uis.
     */
    LinkedList<JSONObject> tabs;
    /**
     * The four tab components, added in the order trial, article, product, topic, matching the
     * order of tabs.
     */
    LinkedList<ViewComponent> uis;

    @Override
    public View onCreateView(FragmentHost hostActivity) {
        // attachToRoot is false, so the host root only supplies layout parameters and the returned
        // view is not attached here.
        return hostActivity.getLayoutInflater().inflate(R.layout.ui_my_try,
                hostActivity.getRoot(), false);
    }

    @Override
    public void onViewCreate() {
        super.onViewCreate();

        // uiModel wraps this page's view; the header icon, tab strip and pager are all looked up
        // through it.
        uiModel =  new ViewComponent(this);

        uiModel.findView(R.id.iv_left).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                NavHelper.back();
            }
        });
        SmartTabLayout tabStrip = (SmartTabLayout) uiModel.findView(R.id.tab_layout);
        // Titles are added in the same order as the components added to uis further down;
        // reordering one list without the other would put titles over the wrong lists.
        tabs = new LinkedList<JSONObject>();
        tabs.add(new JsonHelper().put("title","试用").getJson());
        tabs.add(new JsonHelper().put("title","文章").getJson());
        tabs.add(new JsonHelper().put("title","产品").getJson());
        tabs.add(new JsonHelper().put("title","话题").getJson());
        ViewPager vp = (ViewPager) uiModel.findView(R.id.vp);
        uis = new LinkedList<ViewComponent>();
        // Each tab page is inflated from srl_rv_gone with the pager as parent but not attached,
        // and gets its own empty JSONObject as data.
        View vTry = LayoutInflater.from(vp.getContext()).inflate(R.layout.srl_rv_gone, vp, false);
        ViewComponent uiTry = new ViewComponent(vTry, new JSONObject());
        // getList and getMore below share the limit field: a refresh replaces the rows and sets
        // the cursor, and a load-more appends rows and advances it.
        uiTry.run(new InitSRLRV(new LinkedList<JSONObject>(), true) {
            // Paging cursor: the "limit" value of the last data row received, which getMore sends
            // back to ask for the next page. It stays null until a first page with at least one
            // row arrives.
            String limit;

            @Override
            public void getList(boolean isRefresh) {
                HttpHelper h = HttpHelper.instance();
                // A refresh asks for 20 rows with an empty limit, so it starts from the beginning;
                // the uid comes from the stored user, and optString yields an empty string if it
                // is missing. signParam is called last, after every key is set.
                Map<String, String> pMap = h.getParamHelper().put("uid",
                        UserHelper.getInstance().getUser().optString("uid")).put("size", "20").put("limit", "").
                        signParam();
                h.execute(h.getAPIService().getMyCollectTry(pMap), new NetworkCallback() {
                    @Override
                    public void onBack() {
                        // endRefresh is placed in onBack rather than onSuccess, so stopping the
                        // refresh does not depend on resultCode being 0.
                        endRefresh();
                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        // Only resultCode 0 touches the list; any other code leaves the current
                        // rows as they are and shows the server's errorMsg as a toast.
                        if (response.optInt("resultCode") == 0) {
                            JSONArray result = response.optJSONArray("result");
                            // A missing or non-array "result" is treated as an empty page, so a
                            // successful but empty reply clears the list.
                            if (result == null) {
                                result = new JSONArray();
                            }
                            int size = result.length();
                            // A refresh replaces all rows, including the old load-more hint.
                            list.clear();
                            for (int i = 0; i < size; i++) {
                                // Each row is tagged with this tab's item view type,
                                // ItemTrialList. The other tabs use ItemHomeChoiceDiscount,
                                // ItemArticleProduct2 and ItemMyCollectTalk, and all share
                                // ItemLoadMore for the trailing hint row.
                                list.add(new JsonHelper(result.optJSONObject(i)).put("itemViewType",
                                        ItemTrialList.VIEW_TYPE).getJson());
                            }
                            // The hint row is added only when the page has rows, so an empty reply
                            // leaves the list truly empty and the blank-state overlay can draw.
                            // isNoMore is true when fewer than 20 rows came back: 20 rows give 21
                            // entries with isNoMore false, and 7 rows give 8 entries with isNoMore
                            // true.
                            if(size>0){
                                // The cursor is read before the hint is appended, so it comes from
                                // the last real row.
                                limit = list.getLast().optString("limit");
                                // trailing hint item (type ItemLoadMore) showing the load-more
                                // state
                                list.add(new JsonHelper().put("itemViewType",
                                        ItemLoadMore.VIEW_TYPE).put("isNoMore", size<20).
                                        put("isHint",true).getJson());
                            }
                            // The whole list is redrawn because the rows may have been replaced
                            // wholesale.
                            adapter.notifyDataSetChanged();
                        } else {
                            GHelper.getInstance().toast(response.optString("errorMsg"));
                        }
                    }
                });
            }

            @Override
            public void getMore() {
                HttpHelper h = HttpHelper.instance();
                // Load-more sends the stored cursor with the same page size; the other parameters
                // match getList.
                Map<String, String> pMap = h.getParamHelper().put("uid",
                        UserHelper.getInstance().getUser().optString("uid")).put("size", "20").put("limit", limit).
                        signParam();
                h.execute(h.getAPIService().getMyCollectTry(pMap), new NetworkCallback() {
                    @Override
                    public void onBack() {
                        // Clearing isLoading here allows the next getMore; unlike getList, this
                        // callback does not call endRefresh.
                        isLoading = false;
                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        if (response.optInt("resultCode") == 0) {
                            JSONArray result = response.optJSONArray("result");
                            if (result == null) {
                                result = new JSONArray();
                            }
                            int size = result.length();
                            // If the list is empty, because no first page has arrived yet or the
                            // first page had no rows, the reply is dropped without a redraw.
                            if(list.size()<=0){
                                return;
                            }
                            // The last row is captured before the new items are appended. After a
                            // first page with results, this row is the ItemLoadMore hint, which
                            // must stay at the end.
                            JSONObject hint = list.get(list.size() - 1);

                            // New rows go after the hint for now; the hint is moved back to the
                            // end just below.
                            for (int i = 0; i < size; i++) {
                                list.add(new JsonHelper(result.optJSONObject(i)).put("itemViewType",
                                        ItemTrialList.VIEW_TYPE).getJson());
                            }
                            // On later pages isNoMore turns true only on an empty page, not on a
                            // short one. Example: after 20 rows and the hint, a page of 5 makes 26
                            // entries with isNoMore false, and a following empty page keeps 26
                            // entries and sets isNoMore true.
                            if (hint.optInt("itemViewType") == ItemLoadMore.VIEW_TYPE) {
                                new JsonHelper(hint).put("isNoMore", size<=0);
                                list.remove(hint);
                            }
                            // The hint has already been removed, so getLast returns the newest
                            // data row. On an empty page that is still the previous last row, and
                            // the cursor does not change.
                            limit = list.getLast().optString("limit");
                            if (hint.optInt("itemViewType") == ItemLoadMore.VIEW_TYPE) {
                                // The same hint object goes back on the end, so the load-more row
                                // stays last.
                                list.add(hint);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            GHelper.getInstance().toast(response.optString("errorMsg"));
                        }
                    }
                });
            }

            @Override
            public void action(final ViewComponent ui, final JSONObject obj) {
                // After the base action, an overlay decoration is added to rv; each call to action
                // adds one more decoration.
                super.action(ui, obj);
                this.rv.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
                        super.onDrawOver(c, parent, state);
                        // Draws only when there are no rows at all. Because getList never adds the
                        // hint to an empty page, this covers an empty favourites list and the time
                        // before the first reply.
                        if(list.isEmpty()){
                            // Centre of the RecyclerView. The integer division happens before
                            // conversion to float, so an odd width such as 1081 gives 540.
                            float baseX = rv.getWidth()/2;
                            float baseY = rv.getHeight()/2;
                            // The bitmap is read through BitmapUtil on every draw pass while the
                            // list is empty.
                            Bitmap bm = BitmapUtil.getInstance().readBitmap(rv.getResources(),R.drawable.collection_blank);
                            Paint p = new Paint();
                            p.setAntiAlias(true);
                            // The picture is centred horizontally with its bottom edge 13dp above
                            // the vertical centre. Example: with a 1080x1600 list, a 300x200
                            // bitmap and 13dp at 39px, it is drawn at left 390 and top 800-200-39
                            // = 561.
                            c.drawBitmap(bm,baseX-bm.getWidth()/2,baseY-bm.getHeight()-
                                    DensityUtil.dp2px(13.f),p);
                            // The message is 13dp grey text centred on baseX, with its baseline
                            // 4dp below the centre, so it sits just under the picture.
                            p.setTextSize(DensityUtil.dp2px(13.f));
                            p.setTextAlign(Paint.Align.CENTER);
                            p.setColor(Color.parseColor("#737373"));
                            c.drawText("还没收藏试用活动",baseX,baseY+DensityUtil.dp2px(4.f),p);
                        }
                    }
                });
            }
        });
        // The "first" event is triggered on each tab as soon as it is built, before the pager
        // adapter exists.
        uiTry.trigger("first", (JSONObject) null);
        // Added first, so this is pager position 0, the only position for which setCanBack gets
        // true.
        uis.add(uiTry);
        View vArticle = LayoutInflater.from(vp.getContext()).inflate(R.layout.srl_rv_gone, vp, false);
        ViewComponent uiArticle = new ViewComponent(vArticle, new JSONObject());
        // Article tab: same flow as the trial tab, but using getMyCollectBlog with type "4" and
        // rows typed ItemHomeChoiceDiscount.
        uiArticle.run(new InitSRLRV(new LinkedList<JSONObject>(), true) {
            // A separate cursor for this tab; each tab pages independently of the others.
            String limit;

            @Override
            public void getList(boolean isRefresh) {
                HttpHelper h = HttpHelper.instance();
                // type "4" is sent on both refresh and load-more, and it is the only parameter
                // that separates this request from the product tab's, which uses the same
                // endpoint.
                Map<String, String> pMap = h.getParamHelper().put("uid",
                        UserHelper.getInstance().getUser().optString("uid")).put("size", "20").
                        put("type","4").put("limit", "").
                        signParam();
                h.execute(h.getAPIService().getMyCollectBlog(pMap), new NetworkCallback() {
                    @Override
                    public void onBack() {
                        endRefresh();
                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        if (response.optInt("resultCode") == 0) {
                            JSONArray result = response.optJSONArray("result");
                            if (result == null) {
                                result = new JSONArray();
                            }
                            int size = result.length();
                            // Same refresh rule as the first tab, with row type
                            // ItemHomeChoiceDiscount.
                            list.clear();
                            for (int i = 0; i < size; i++) {
                                list.add(new JsonHelper(result.optJSONObject(i)).put("itemViewType",
                                        ItemHomeChoiceDiscount.VIEW_TYPE).getJson());
                            }
                            if(size>0){
                                limit = list.getLast().optString("limit");
                                list.add(new JsonHelper().put("itemViewType",
                                        ItemLoadMore.VIEW_TYPE).put("isNoMore", size<20).
                                        put("isHint",true).getJson());
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            GHelper.getInstance().toast(response.optString("errorMsg"));
                        }
                    }
                });
            }

            @Override
            public void getMore() {
                HttpHelper h = HttpHelper.instance();
                // The same type must be sent as in getList; otherwise the cursor from one set of
                // rows would be applied to another.
                Map<String, String> pMap = h.getParamHelper().put("uid",
                        UserHelper.getInstance().getUser().optString("uid")).put("size", "20").put("type","4").
                        put("limit", limit).
                        signParam();
                h.execute(h.getAPIService().getMyCollectBlog(pMap), new NetworkCallback() {
                    @Override
                    public void onBack() {
                        isLoading = false;
                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        if (response.optInt("resultCode") == 0) {
                            JSONArray result = response.optJSONArray("result");
                            if (result == null) {
                                result = new JSONArray();
                            }
                            int size = result.length();
                            // As in the trial tab, an empty list means there is no page to extend,
                            // so the reply is ignored.
                            if(list.size()<=0){
                                return;
                            }
                            // The last row is normally the load-more hint here; it is moved back
                            // behind the new rows below.
                            JSONObject hint = list.get(list.size() - 1);

                            for (int i = 0; i < size; i++) {
                                list.add(new JsonHelper(result.optJSONObject(i)).put("itemViewType",
                                        ItemHomeChoiceDiscount.VIEW_TYPE).getJson());
                            }
                            if (hint.optInt("itemViewType") == ItemLoadMore.VIEW_TYPE) {
                                new JsonHelper(hint).put("isNoMore", size<=0);
                                list.remove(hint);
                            }
                            // Read after the hint is removed, so the cursor comes from the newest
                            // article row.
                            limit = list.getLast().optString("limit");
                            if (hint.optInt("itemViewType") == ItemLoadMore.VIEW_TYPE) {
                                list.add(hint);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            GHelper.getInstance().toast(response.optString("errorMsg"));
                        }
                    }
                });
            }

            @Override
            public void action(final ViewComponent ui, final JSONObject obj) {
                super.action(ui, obj);
                this.rv.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
                        super.onDrawOver(c, parent, state);
                        // Same blank-state overlay as the trial tab, with the article message.
                        if(list.isEmpty()){
                            float baseX = rv.getWidth()/2;
                            float baseY = rv.getHeight()/2;
                            Bitmap bm = BitmapUtil.getInstance().readBitmap(rv.getResources(),R.drawable.collection_blank);
                            Paint p = new Paint();
                            p.setAntiAlias(true);
                            c.drawBitmap(bm,baseX-bm.getWidth()/2,baseY-bm.getHeight()-
                                    DensityUtil.dp2px(13.f),p);
                            p.setTextSize(DensityUtil.dp2px(13.f));
                            p.setTextAlign(Paint.Align.CENTER);
                            p.setColor(Color.parseColor("#737373"));
                            c.drawText("还没收藏过文章",baseX,baseY+DensityUtil.dp2px(4.f),p);
                        }
                    }
                });
            }
        });

        // Starts this tab's first load before it is added to uis.
        uiArticle.trigger("first", (JSONObject) null);
        uis.add(uiArticle);
        View vProducts = LayoutInflater.from(vp.getContext()).inflate(R.layout.srl_rv_gone, vp, false);
        ViewComponent uiProducts = new ViewComponent(vProducts, new JSONObject());
        // Product tab: same endpoint as the article tab but with type "1", and rows typed
        // ItemArticleProduct2.
        uiProducts.run(new InitSRLRV(new LinkedList<JSONObject>(), true) {
            String limit;

            @Override
            public void getList(boolean isRefresh) {
                HttpHelper h = HttpHelper.instance();
                // Only the type differs from the article tab's refresh request; size and the empty
                // starting limit are the same.
                Map<String, String> pMap = h.getParamHelper().put("uid",
                        UserHelper.getInstance().getUser().optString("uid")).put("size", "20").
                        put("type","1").put("limit", "").
                        signParam();
                h.execute(h.getAPIService().getMyCollectBlog(pMap), new NetworkCallback() {
                    @Override
                    public void onBack() {
                        endRefresh();
                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        if (response.optInt("resultCode") == 0) {
                            JSONArray result = response.optJSONArray("result");
                            if (result == null) {
                                result = new JSONArray();
                            }
                            int size = result.length();
                            // Same refresh rule as the first tab, with row type
                            // ItemArticleProduct2.
                            list.clear();
                            for (int i = 0; i < size; i++) {
                                list.add(new JsonHelper(result.optJSONObject(i)).put("itemViewType",
                                        ItemArticleProduct2.VIEW_TYPE).getJson());
                            }
                            if(size>0){
                                limit = list.getLast().optString("limit");
                                list.add(new JsonHelper().put("itemViewType",
                                        ItemLoadMore.VIEW_TYPE).put("isNoMore", size<20).
                                        put("isHint",true).getJson());
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            GHelper.getInstance().toast(response.optString("errorMsg"));
                        }
                    }
                });
            }

            @Override
            public void getMore() {
                HttpHelper h = HttpHelper.instance();
                Map<String, String> pMap = h.getParamHelper().put("uid",
                        UserHelper.getInstance().getUser().optString("uid")).put("size", "20").put("type","1").
                        put("limit", limit).
                        signParam();
                h.execute(h.getAPIService().getMyCollectBlog(pMap), new NetworkCallback() {
                    @Override
                    public void onBack() {
                        isLoading = false;
                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        if (response.optInt("resultCode") == 0) {
                            JSONArray result = response.optJSONArray("result");
                            if (result == null) {
                                result = new JSONArray();
                            }
                            int size = result.length();
                            // An empty list means no first page with rows, so there is nothing to
                            // extend and the reply is ignored.
                            if(list.size()<=0){
                                return;
                            }
                            JSONObject hint = list.get(list.size() - 1);

                            for (int i = 0; i < size; i++) {
                                list.add(new JsonHelper(result.optJSONObject(i)).put("itemViewType",
                                        ItemArticleProduct2.VIEW_TYPE).getJson());
                            }
                            if (hint.optInt("itemViewType") == ItemLoadMore.VIEW_TYPE) {
                                new JsonHelper(hint).put("isNoMore", size<=0);
                                list.remove(hint);
                            }
                            // Cursor taken from the newest product row once the hint is out of the
                            // list.
                            limit = list.getLast().optString("limit");
                            if (hint.optInt("itemViewType") == ItemLoadMore.VIEW_TYPE) {
                                list.add(hint);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            GHelper.getInstance().toast(response.optString("errorMsg"));
                        }
                    }
                });
            }

            @Override
            public void action(final ViewComponent ui, final JSONObject obj) {
                super.action(ui, obj);
                this.rv.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
                        super.onDrawOver(c, parent, state);
                        // Same blank-state overlay, with the product message.
                        if(list.isEmpty()){
                            float baseX = rv.getWidth()/2;
                            float baseY = rv.getHeight()/2;
                            Bitmap bm = BitmapUtil.getInstance().readBitmap(rv.getResources(),R.drawable.collection_blank);
                            Paint p = new Paint();
                            p.setAntiAlias(true);
                            c.drawBitmap(bm,baseX-bm.getWidth()/2,baseY-bm.getHeight()-
                                    DensityUtil.dp2px(13.f),p);
                            p.setTextSize(DensityUtil.dp2px(13.f));
                            p.setTextAlign(Paint.Align.CENTER);
                            p.setColor(Color.parseColor("#737373"));
                            c.drawText("还没收藏过产品",baseX,baseY+DensityUtil.dp2px(4.f),p);
                        }
                    }
                });
            }
        });

        uiProducts.trigger("first", (JSONObject) null);
        uis.add(uiProducts);
        View vTopic = LayoutInflater.from(vp.getContext()).inflate(R.layout.srl_rv_gone, vp, false);
        ViewComponent uiTopic = new ViewComponent(vTopic, new JSONObject());
        // Topic tab: uses getMyCollectTalk with type "4", and rows typed ItemMyCollectTalk.
        uiTopic.run(new InitSRLRV(new LinkedList<JSONObject>(), true) {
            String limit;

            @Override
            public void getList(boolean isRefresh) {
                HttpHelper h = HttpHelper.instance();
                // Same size and starting limit as the other tabs, but sent to getMyCollectTalk.
                Map<String, String> pMap = h.getParamHelper().put("uid",
                        UserHelper.getInstance().getUser().optString("uid")).put("size", "20").
                        put("type","4").put("limit", "").
                        signParam();
                h.execute(h.getAPIService().getMyCollectTalk(pMap), new NetworkCallback() {
                    @Override
                    public void onBack() {
                        endRefresh();
                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        if (response.optInt("resultCode") == 0) {
                            JSONArray result = response.optJSONArray("result");
                            if (result == null) {
                                result = new JSONArray();
                            }
                            int size = result.length();
                            // Same refresh rule as the first tab, with row type ItemMyCollectTalk.
                            list.clear();
                            for (int i = 0; i < size; i++) {
                                list.add(new JsonHelper(result.optJSONObject(i)).put("itemViewType",
                                        ItemMyCollectTalk.VIEW_TYPE).getJson());
                            }
                            if(size>0){
                                limit = list.getLast().optString("limit");
                                list.add(new JsonHelper().put("itemViewType",
                                        ItemLoadMore.VIEW_TYPE).put("isNoMore", size<20).
                                        put("isHint",true).getJson());
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            GHelper.getInstance().toast(response.optString("errorMsg"));
                        }
                    }
                });
            }

            @Override
            public void getMore() {
                HttpHelper h = HttpHelper.instance();
                Map<String, String> pMap = h.getParamHelper().put("uid",
                        UserHelper.getInstance().getUser().optString("uid")).put("size", "20").put("type","4").
                        put("limit", limit).
                        signParam();
                h.execute(h.getAPIService().getMyCollectTalk(pMap), new NetworkCallback() {
                    @Override
                    public void onBack() {
                        isLoading = false;
                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        if (response.optInt("resultCode") == 0) {
                            JSONArray result = response.optJSONArray("result");
                            if (result == null) {
                                result = new JSONArray();
                            }
                            int size = result.length();
                            // As in the other tabs, an empty list means there is nothing to
                            // extend, so the reply is ignored.
                            if(list.size()<=0){
                                return;
                            }
                            JSONObject hint = list.get(list.size() - 1);

                            for (int i = 0; i < size; i++) {
                                list.add(new JsonHelper(result.optJSONObject(i)).put("itemViewType",
                                        ItemMyCollectTalk.VIEW_TYPE).getJson());
                            }
                            if (hint.optInt("itemViewType") == ItemLoadMore.VIEW_TYPE) {
                                new JsonHelper(hint).put("isNoMore", size<=0);
                                list.remove(hint);
                            }
                            // The cursor again comes from the last topic row, read after the hint
                            // is taken out.
                            limit = list.getLast().optString("limit");
                            if (hint.optInt("itemViewType") == ItemLoadMore.VIEW_TYPE) {
                                list.add(hint);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            GHelper.getInstance().toast(response.optString("errorMsg"));
                        }
                    }
                });
            }

            @Override
            public void action(final ViewComponent ui, final JSONObject obj) {
                super.action(ui, obj);
                this.rv.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
                        super.onDrawOver(c, parent, state);
                        // Same blank-state overlay, with the topic message.
                        if(list.isEmpty()){
                            float baseX = rv.getWidth()/2;
                            float baseY = rv.getHeight()/2;
                            Bitmap bm = BitmapUtil.getInstance().readBitmap(rv.getResources(),R.drawable.collection_blank);
                            Paint p = new Paint();
                            p.setAntiAlias(true);
                            c.drawBitmap(bm,baseX-bm.getWidth()/2,baseY-bm.getHeight()-
                                    DensityUtil.dp2px(13.f),p);
                            p.setTextSize(DensityUtil.dp2px(13.f));
                            p.setTextAlign(Paint.Align.CENTER);
                            p.setColor(Color.parseColor("#737373"));
                            c.drawText("还没收藏过话题",baseX,baseY+DensityUtil.dp2px(4.f),p);
                        }
                    }
                });
            }
        });

        // Fourth and last tab to be built; after this, uis holds four components to match the four
        // titles.
        uiTopic.trigger("first", (JSONObject) null);
        uis.add(uiTopic);


        // The adapter gets the components and titles built above, in matching order, and is also
        // kept in the adapter field.
        vp.setAdapter(adapter=new TrialViewPagerAdapter(uis, tabs));
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // setCanBack gets true only while position 0, the trial tab, is selected, and
                // false on the other three. ViewPager calls this only when the page changes, not
                // for the page shown at first.
                setCanBack(position==0);
            }@Override
            public void onPageScrollStateChanged(int state) {
            }@Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
        // The strip is bound only after the pager has its adapter, since the strip builds its tabs
        // from that adapter.
        tabStrip.setViewPager(vp);
    }

    /**
     * Pager adapter for the four tabs, assigned in onViewCreate when the pager is set up.
     */
    TrialViewPagerAdapter adapter;
}
