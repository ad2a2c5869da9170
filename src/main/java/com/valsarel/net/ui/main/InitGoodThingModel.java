/*
 * Builds the good-things screen: a header with a title, a search button and a login-or-news
 * button, and a ViewPager of three list pages bound to a SmartTabLayout. setTabs creates one
 * component per tab, each running InitGoodThingListModel as its 'init' action with a fixed type
 * and item view type in its param. Pages load lazily: whenever the pager settles, the current page
 * gets 'first', which runs 'init' only while that page's param lacks firstInit, and
 * InitGoodThingListModel sets the flag when it runs. A 'refresh' event runs 'init' again on the
 * visible page, which rebuilds its list from scratch.
 */
package com.valsarel.net.ui.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.base.oneactivity.component.ViewComponent;
import com.base.oneactivity.util.NavHelper;
import com.valsarel.net.R;
import com.valsarel.net.ui.UILogin;
import com.valsarel.net.ui.UINews;
import com.valsarel.net.ui.UISearch;
import com.valsarel.net.ui.rvlist.ItemGoodThingBigImg;
import com.valsarel.net.ui.rvlist.ItemHomeChoiceDiscount;
import com.valsarel.net.utils.JsonHelper;
import com.valsarel.net.utils.UserHelper;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

/**
 * 好物
 */

public class InitGoodThingModel implements ViewComponent.ComponentParamAction{
    /**
     * The listeners read adapter and mTrialPager through these fields when they fire, so they use
     * the adapter that setTabs installs.
     */
    SmartTabLayout tabLayout;
    ViewPager mTrialPager;
    TrialViewPagerAdapter adapter;
    @Override
    public void action(final ViewComponent vc, JSONObject param, JSONObject ret) {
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

        TextView tv_title = (TextView) vc.findView(R.id.tv_title);
        tv_title.setText("好物");

        tabLayout = (SmartTabLayout) vc.findView(R.id.tabs);

        mTrialPager = (ViewPager)vc.findView(R.id.viewpager);
        // This empty adapter reports zero pages until setTabs replaces it below.
        mTrialPager.setAdapter(adapter = new TrialViewPagerAdapter());
        mTrialPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int total) {
                // State 0 is idle, so each settled swipe sends 'first' to the page now shown; the
                // firstInit check inside that handler keeps pages that are already loaded from
                // loading again.
                if (total == 0) {
                    ViewComponent mViewComponent = adapter.getUis().get(mTrialPager.getCurrentItem());
                    mViewComponent.trigger("first", null);
                }
            }
        });
        setTabs();
        vc.register("refresh", new ViewComponent.ComponentParamAction() {
            @Override
            public void action(ViewComponent vc, JSONObject param, JSONObject ret) {
                ViewComponent mViewComponent = adapter.getUis().get(mTrialPager.getCurrentItem());
                // Triggers 'init' rather than 'first', which bypasses the firstInit check: the
                // list model's action runs again, installs a new adapter, replaces its scroll
                // listener and requests the first page.
                mViewComponent.trigger("init", null);
            }
        });
    }


    /**
     * Same index-matched pager adapter as in InitExperienceModelNew, except that the titles here
     * are plain strings instead of JSON objects.
     */
    class TrialViewPagerAdapter extends PagerAdapter {
        private List<ViewComponent> uis = new LinkedList<>();
        private List<String> tabs;

        public TrialViewPagerAdapter(){
            this(null, null);
        }

        public TrialViewPagerAdapter(List<ViewComponent> uis, List<String> tabs) {
            this.tabs = tabs == null ? new LinkedList<String>() : tabs;
            this.uis = uis == null ? new LinkedList<ViewComponent>() : uis;
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view.equals(o);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
//            api: O(n), does n matter?
            container.removeView(uis.get(position).getView());
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ViewComponent ui = uis.get(position);
            container.addView(ui.getView());
            return ui.getView();
        }

        public List<ViewComponent> getUis() {
            return uis;
        }
    }

    /**
     * Tab titles; setTabs must add components to uis in the same order, since the adapter matches
     * titles and pages by index.
     */
    List<String> tabs;
    public void setTabs() {
        tabs = new LinkedList<>();
        tabs.add("潮流新品");
        tabs.add("潮玩视频");
        tabs.add("必买折扣");
        List<ViewComponent> uis = new LinkedList<>();
        View v = LayoutInflater.from(mTrialPager.getContext()).inflate(R.layout.srl_rv, mTrialPager, false);
        // Type 4 selects the server list and keys the cache, while the item view type decides how
        // rows without their own type are drawn.
        ViewComponent mViewComponent = new ViewComponent(v, new JsonHelper().put("type", "4").put("itemViewType", ItemGoodThingBigImg.VIEW_TYPE).getJson());
        mViewComponent.register("init", new InitGoodThingListModel());
        // This handler checks firstInit instead of unregistering itself; InitGoodThingListModel
        // sets that flag on this same param when it runs, which makes the load happen once.
        mViewComponent.register("first", new ViewComponent.ComponentParamAction() {
            @Override
            public void action(ViewComponent vc, JSONObject param, JSONObject ret) {
                if(!param.optBoolean("firstInit")){
                    vc.trigger("init", null);
                }
            }

        });
        mViewComponent.findView(R.id.rv_list).setVisibility(View.VISIBLE);
        // Only the first page is loaded now; the other two wait until the pager settles on them.
        mViewComponent.trigger("first", null);
        uis.add(mViewComponent);

        View v1 = LayoutInflater.from(mTrialPager.getContext()).inflate(R.layout.srl_rv, mTrialPager, false);
        ViewComponent mViewComponent1 = new ViewComponent(v1, new JsonHelper().put("type", "10").put("itemViewType", ItemGoodThingBigImg.VIEW_TYPE).getJson());
        mViewComponent1.register("init", new InitGoodThingListModel());
        mViewComponent1.register("first", new ViewComponent.ComponentParamAction() {
            @Override
            public void action(ViewComponent vc, JSONObject param, JSONObject ret) {
                if(!param.optBoolean("firstInit")){
                    vc.trigger("init", null);
                }
            }
        });
        mViewComponent1.findView(R.id.rv_list).setVisibility(View.VISIBLE);
        uis.add(mViewComponent1);

        View v3 = LayoutInflater.from(mTrialPager.getContext()).inflate(R.layout.srl_rv, mTrialPager, false);
        // This tab draws its rows with ItemHomeChoiceDiscount's view type, unlike the two
        // big-image tabs.
        ViewComponent mViewComponent3 = new ViewComponent(v3, new JsonHelper().put("type", "2").put("itemViewType", ItemHomeChoiceDiscount.VIEW_TYPE).getJson());
        mViewComponent3.register("init", new InitGoodThingListModel());
        mViewComponent3.register("first", new ViewComponent.ComponentParamAction() {
            @Override
            public void action(ViewComponent vc, JSONObject param, JSONObject ret) {
                if(!param.optBoolean("firstInit")){
                    vc.trigger("init", null);
                }
            }
        });
        mViewComponent3.findView(R.id.rv_list).setVisibility(View.VISIBLE);
        uis.add(mViewComponent3);

        mTrialPager.setAdapter(adapter = new TrialViewPagerAdapter(uis, tabs));
        tabLayout.setViewPager(mTrialPager);
        // With the limit equal to the three tabs, every page stays attached once created, so its
        // list and scroll position survive tab switches.
        mTrialPager.setOffscreenPageLimit(tabs.size());
    }


}
