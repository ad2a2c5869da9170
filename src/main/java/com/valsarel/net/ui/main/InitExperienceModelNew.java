/*
 * Builds a tabbed experience screen: a ViewPager whose pages are ViewComponents, a SmartTabLayout
 * bound to it, and header buttons for search and for login or news. action wires the header and
 * the pager, then setTabs creates four pages and swaps in a filled adapter whose page list and tab
 * list share indexes. Pages load lazily: when the pager settles, the current page receives a
 * 'first' event, and for each of the three article pages that event runs InitExperienceModel once.
 * The fourth page is a subject list that pages through the server with a limit value returned by
 * each response. A 'refresh' event on the outer component is passed on to whichever page is
 * showing.
 */
package com.valsarel.net.ui.main;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.base.oneactivity.component.ViewComponent;
import com.base.oneactivity.util.DensityUtil;
import com.base.oneactivity.util.NavHelper;
import com.valsarel.net.R;
import com.valsarel.net.common.network.NetworkCallback;
import com.valsarel.net.ui.UILogin;
import com.valsarel.net.ui.UINews;
import com.valsarel.net.ui.UISearch;
import com.valsarel.net.ui.init.InitSRLRV;
import com.valsarel.net.ui.rvlist.ItemSpecialImg;
import com.valsarel.net.utils.BitmapUtil;
import com.valsarel.net.utils.GHelper;
import com.valsarel.net.utils.HttpHelper;
import com.valsarel.net.utils.JsonHelper;
import com.valsarel.net.utils.ParamHelper;
import com.valsarel.net.utils.UserHelper;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 体验
 */

public class InitExperienceModelNew implements ViewComponent.ComponentParamAction{
    /**
     * The listeners below read adapter and mTrialPager through these fields when they fire, so
     * they see the adapter that setTabs installs rather than the empty one created first.
     */
    SmartTabLayout tabLayout;
    ViewPager mTrialPager;
    TrialViewPagerAdapter adapter;
    @Override
    public void action(final ViewComponent vc, JSONObject param, JSONObject ret) {
        tabLayout = (SmartTabLayout) vc.findView(R.id.tab_layout);

        ImageView iv_left = (ImageView) vc.findView(R.id.iv_left);
        iv_left.setColorFilter(iv_left.getResources().getColor(R.color.tab_img));
        iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavHelper.open(new UISearch());
            }
        });
        ImageView iv_right = (ImageView) vc.findView(R.id.iv_right);
        iv_right.setColorFilter(iv_right.getResources().getColor(R.color.tab_img));
        iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user JSON without a uid counts as logged out, so the button leads to login
                // instead of news.
                if(JsonHelper.isEmply(UserHelper.getInstance().getUser(), "uid")) {
                    NavHelper.open(new UILogin());
                } else {
                    NavHelper.open(new UINews());
                }
            }
        });

        mTrialPager = (ViewPager)vc.findView(R.id.viewpager);
        // This empty adapter reports zero pages until setTabs replaces it a few lines later.
        mTrialPager.setAdapter(adapter = new TrialViewPagerAdapter());
        mTrialPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
            }

            // State 0 is the idle state of ViewPager, so the current page gets 'first' only when a
            // swipe or settle ends, not on every scroll frame. Example: after swiping from page 0
            // to page 2, 'first' fires on page 2 once the pager stops there.
            @Override
            public void onPageScrollStateChanged(int total) {
                int i = mTrialPager.getCurrentItem();
                if (total == 0) {
                    ViewComponent mViewComponent = adapter.getUis().get(i);
                    if (mViewComponent != null) {
                        mViewComponent.trigger("first", null);
                    }
                }
            }
        });
        // setTabs must run after mTrialPager is assigned, because it inflates the pages with the
        // pager's context and replaces its adapter.
        setTabs();
        vc.register("refresh", new ViewComponent.ComponentParamAction() {
            @Override
            public void action(ViewComponent vc, JSONObject param, JSONObject ret) {
                // Unlike the idle handler, this one has no null check, so it relies on setTabs
                // having filled the list for every index the pager can report.
                ViewComponent mViewComponent = adapter.getUis().get(mTrialPager.getCurrentItem());
                mViewComponent.trigger("refresh", null);
            }
        });
    }


    /**
     * Pager adapter over prebuilt page components: position n shows uis[n] with the title of
     * tabs[n], so both lists must be the same length and in the same order. instantiateItem
     * returns the page's root view itself, which is why isViewFromObject compares views directly.
     */
    class TrialViewPagerAdapter extends PagerAdapter {
        private List<ViewComponent> uis = new LinkedList<>();
        private List<JSONObject> tabs;

        public TrialViewPagerAdapter(){
            this(null, null);
        }

        public TrialViewPagerAdapter(List<ViewComponent> uis, List<JSONObject> tabs) {
            // Null lists become empty ones, so the no-argument constructor yields a zero-page
            // adapter instead of failing in getCount.
            this.tabs = tabs == null ? new LinkedList<JSONObject>() : tabs;
            this.uis = uis == null ? new LinkedList<ViewComponent>() : uis;
        }

        @Override
        public int getCount() {
            // The count comes from the tab list, so a tab without a matching entry in uis would
            // make instantiateItem fail at that position.
            return tabs.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view.equals(o);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).optString("title");
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
//            api: O(n), does n matter?
            container.removeView(uis.get(position).getView());
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Pages are built once in setTabs and reused, so a page's view is added here again
            // only after destroyItem has removed it from the container.
            ViewComponent ui = uis.get(position);
            container.addView(ui.getView());
            return ui.getView();
        }

        public List<ViewComponent> getUis() {
            return uis;
        }
    }

    /**
     * Builds the tab list and one component per tab, then installs them together. The loop bound
     * is read before the fourth tab is appended, so the loop makes exactly three article pages
     * (types 0, 1 and 2), and the subject page is built separately after it.
     */
    public void setTabs() {
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(new JsonHelper().put("title", "全部").put("article_type", "0").getJson());
        jsonArray.put(new JsonHelper().put("title", "体验").put("article_type", "1").getJson());
        jsonArray.put(new JsonHelper().put("title", "轻体验").put("article_type", "2").getJson());
        int size = jsonArray.length();
        List<ViewComponent> uis = new LinkedList<>();
        for (int i = 0; i < size; i++){
            View v = LayoutInflater.from(mTrialPager.getContext()).inflate(R.layout.model_experience, mTrialPager, false);
            // Each article page's param holds only the article_type of its tab, stored as a
            // string.
            ViewComponent mViewComponent = new ViewComponent(v, new JsonHelper().put("article_type", jsonArray.optJSONObject(i).optString("article_type")).getJson());
            // 'first' runs 'init' and then unregisters itself, so only the first settle on a page
            // loads it and later idle events leave it alone.
            mViewComponent.register("first", new ViewComponent.ComponentParamAction() {
                @Override
                public void action(ViewComponent vc, JSONObject param, JSONObject ret) {
                    vc.trigger("init", null);
                    vc.unregister("first");
                }
            });
            mViewComponent.register("init", new InitExperienceModel());
            // Page 0 is visible before any swipe, so it is started here directly instead of
            // waiting for a scroll to settle.
            if (i == 0) {
                mViewComponent.trigger("first", null);
            }
            uis.add(mViewComponent);
        }
        // Appended after the loop, so it gets a tab title but no article page; its page is the
        // subject list built below.
        jsonArray.put(new JsonHelper().put("title", "专区").put("article_type", "3").getJson());
        View v = LayoutInflater.from(mTrialPager.getContext()).inflate(R.layout.srl_rv, mTrialPager, false);
        // Here article_type is stored as the number 3, while the article pages store theirs as
        // strings.
        final ViewComponent mViewComponent = new ViewComponent(v, new JsonHelper().put("article_type", 3).getJson());
        mViewComponent.run(new InitSRLRV(new LinkedList<JSONObject>(), true) {
            // Paging cursor copied from the 'limit' field of the last successful response; it is 0
            // until one arrives.
            int limit = 0;
            @Override
            public void getList(boolean bFirst) {
                // Refresh: the list is replaced by the first page, and every row is stamped with
                // ItemSpecialImg's type.
                super.getList(bFirst);
                final HttpHelper httpHelper = HttpHelper.instance();
                ParamHelper paramHelper = httpHelper.getParamHelper();
                httpHelper.execute(httpHelper.getAPIService().getSubjectList(paramHelper.signParam()), new NetworkCallback() {
                    @Override
                    public void onBack() {
                        endRefresh();
                    }

                    @Override
                    public void onSuccess(JSONObject result) {
                        // Only resultCode 0 updates the list. Any other value shows errorMsg as a
                        // toast and leaves the rows as they were.
                        if(result.optInt("resultCode") == 0){
                            JSONArray jsonArray = result.optJSONArray("result");
                            if(jsonArray == null){
                                jsonArray = new JSONArray();
                            }
                            list.clear();
                            int size = jsonArray.length();
                            for (int i = 0; i < size; i++){
                                list.add(new JsonHelper(jsonArray.optJSONObject(i))
                                        .put("itemViewType", ItemSpecialImg.VIEW_TYPE)
                                        .getJson());
                            }
                            // Kept so that the next getMore sends it back with its request.
                            limit = result.optInt("limit");
                            adapter.notifyDataSetChanged();
                        }else{
                            GHelper.getInstance().toast(result.optString("errorMsg"));
                        }
                    }
                });
            }

            @Override
            public void getMore() {
                super.getMore();
                final HttpHelper httpHelper = HttpHelper.instance();
                ParamHelper paramHelper = httpHelper.getParamHelper();
                // Sends the cursor from the last success. Example: if the previous response
                // carried limit 40, this request carries "40".
                paramHelper.put("limit", String.valueOf(limit));
                httpHelper.execute(httpHelper.getAPIService().getSubjectList(paramHelper.signParam()), new NetworkCallback() {
                    @Override
                    public void onBack() {
                        endRefresh();
                        // Resetting isLoading here lets a later bottom-reached event start another
                        // request.
                        isLoading = false;
                    }

                    @Override
                    public void onSuccess(JSONObject result) {
                        if(result.optInt("resultCode") == 0){
                            JSONArray jsonArray = result.optJSONArray("result");
                            if(jsonArray == null){
                                jsonArray = new JSONArray();
                            }
                            int size = jsonArray.length();
                            for (int i = 0; i < size; i++){
                                list.add(new JsonHelper(jsonArray.optJSONObject(i))
                                        .put("itemViewType", ItemSpecialImg.VIEW_TYPE)
                                        .getJson());
                            }
                            // Unlike the refresh path, this path adds rows after the existing ones
                            // instead of clearing the list.
                            limit = result.optInt("limit");
                            adapter.notifyDataSetChanged();
                        }else{
                            GHelper.getInstance().toast(result.optString("errorMsg"));
                        }
                    }
                });
            }

            @Override
            public void action(ViewComponent vc, JSONObject param) {
                super.action(vc, param);
                // Adds 8 dp above the first row only, and while the list has no rows draws a
                // placeholder picture and caption over the RecyclerView.
                rv.addItemDecoration(new RecyclerView.ItemDecoration(){
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        if (parent.getChildAdapterPosition(view) == 0) {
                            outRect.top = DensityUtil.dp2px(8.0F);
                        }
                    }

                    @Override
                    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
                        super.onDrawOver(c, parent, state);
                        // Example: in a 1080 x 1600 px list with a 200 px square bitmap, cx is 540
                        // and cy is 800, so the bitmap spans x 440 to 640 with its bottom 13 dp
                        // above the middle, and the caption's baseline sits 4 dp below the middle.
                        if (list.isEmpty()) {
                            float cx = rv.getWidth() / 2;
                            float cy = rv.getHeight() / 2;
                            Bitmap mBitmap = BitmapUtil.getInstance().readBitmap(rv.getResources(), R.drawable.default_user_face);
                            Paint mPaint = new Paint();
                            //消除锯齿
                            mPaint.setAntiAlias(true);
                            c.drawBitmap(mBitmap, cx - mBitmap.getWidth() / 2, cy - mBitmap.getHeight() - DensityUtil.dp2px(13.0F), mPaint);
                            mPaint.setTextSize(DensityUtil.dp2px(13.0F));
                            mPaint.setTextAlign(Paint.Align.CENTER);
                            mPaint.setColor(Color.parseColor("#737373"));
                            c.drawText("暂无内容", cx, cy + DensityUtil.dp2px(4.0F), mPaint);
                        }
                    }
                });
            }
        });
        uis.add(mViewComponent);
        // arrayToList now sees four entries, so the four titles line up by index with the four
        // pages in uis.
        mTrialPager.setAdapter(adapter = new TrialViewPagerAdapter(uis, JsonHelper.arrayToList(jsonArray)));
        // The tab strip is bound after the real adapter is set, so it reads the four titles rather
        // than the empty adapter's zero.
        tabLayout.setViewPager(mTrialPager);
        // An offscreen limit equal to the page count keeps every page attached once it is created,
        // so switching tabs does not destroy and rebuild page views.
        mTrialPager.setOffscreenPageLimit(jsonArray.length());
    }


}
