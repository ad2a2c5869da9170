/*
 * Builds a tabbed pager of evaluation lists: tab definitions come from cache and then the API, and
 * each tab gets its own ViewComponent whose init runs an InitExperienceListModel. Pages load
 * lazily: page 0 starts when the tabs are built, the others when the pager comes to rest on them,
 * through a first action that guards init. The parent's refresh action is forwarded to the current
 * page's component. TrialViewPagerAdapter holds the prebuilt page components and the tab JSON used
 * for titles.
 */
package com.valsarel.net.ui.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.base.oneactivity.component.ViewComponent;
import com.valsarel.net.R;
import com.valsarel.net.common.network.NetworkCallback;
import com.valsarel.net.utils.DataHelper;
import com.valsarel.net.utils.GHelper;
import com.valsarel.net.utils.HttpHelper;
import com.valsarel.net.utils.JsonHelper;
import com.valsarel.net.utils.ParamHelper;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class InitExperienceModel implements ViewComponent.ComponentParamAction {
    /**
     * article_type from the parent's data, sent as the tab request's type and copied into every
     * page's data.
     */
    private String articleType;
    ViewPager mTrialPager;
    SmartTabLayout tabLayout;

    /**
     * Starts empty in action and is replaced by setTabs; its getUis() is the lookup used by the
     * scroll listener and by refresh.
     */
    TrialViewPagerAdapter adapter;

    /**
     * Last tab response; its result array holds one tab per entry.
     */
    JSONObject tabs;

    /**
     * Shows cached tabs at once if any, then fetches fresh ones. When a cache entry exists setTabs
     * runs twice, and the second run replaces every page component and list model with new ones.
     */
    public void getTabs() {
        JSONObject tmp=DataHelper.getInstance().getData("ExperienceTabs");
        if(tmp!=null){
            tabs=tmp;
            setTabs();
        }

        HttpHelper h = HttpHelper.instance();
        ParamHelper param = h.getParamHelper();
        param.put("type", articleType);

        h.execute(h.getAPIService().getEvaluationTabs(param.signParam()), new NetworkCallback() {
            @Override
            public void onBack() {
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                // On error the cached or empty tabs stay in place and nothing is saved.
                if (jsonObject.optInt("resultCode") != 0) {
                    GHelper.getInstance().toast(jsonObject.optString("errorMsg"));
                    return;
                }
                tabs=jsonObject;
                setTabs();
                DataHelper.getInstance().save("ExperienceTabs",tabs);
            }
        });
    }

    /**
     * Rebuilds all pages from tabs; null tabs or a missing result give an empty pager. For three
     * result entries it makes three components, starts only the first, and hands both lists to a
     * new adapter so positions match.
     */
    public void setTabs() {
        if (tabs == null) {
            tabs = new JSONObject();
        }
        JSONArray tmp = tabs.optJSONArray("result");
        if (tmp == null) {
            tmp = new JSONArray();
        }

        int len = tmp.length();

        List<ViewComponent> list = new LinkedList<>();

        for (int i = 0; i < len; i++) {
            View v = LayoutInflater.from(mTrialPager.getContext()).inflate(R.layout.srl_rv, mTrialPager, false);
            String type = tmp.optJSONObject(i).optString("type");
            // Each page's data holds its own tab type and the shared article_type.
            ViewComponent vc = new ViewComponent(v, new JsonHelper().put("type", type).put("article_type",articleType).getJson());

            // A new list model per page, so each tab keeps its own list, cursor and loading flag.
            vc.register("init", new InitExperienceListModel());

            // runs "init" only once per page, the list model sets "firstInit"
            vc.register("first", new ViewComponent.ComponentParamAction() {
                @Override
                public void action(ViewComponent component, JSONObject action, JSONObject data) {
                    if (!action.optBoolean("firstInit")) {
                        component.trigger("init", null);
                    }
                }
            });

            vc.findView(R.id.rv_list).setVisibility(View.VISIBLE);

            // Only the first tab loads now; later tabs wait for the pager to settle on them.
            if (i == 0) {
                vc.trigger("first", null);
            }

            list.add(vc);
        }

        // Both lists come from the same result array, so getUis().get(i) and the title at i refer
        // to the same tab.
        mTrialPager.setAdapter(adapter = new TrialViewPagerAdapter(list, JsonHelper.arrayToList(tmp)));
        // Bound after the adapter is set, so the tab strip reads the new page titles.
        tabLayout.setViewPager(mTrialPager);

        mTrialPager.setOffscreenPageLimit(tabs.length());
    }

    /**
     * Wiring runs before getTabs, so setTabs finds the pager and tab layout already in place.
     */
    @Override
    public void action(final ViewComponent component, JSONObject action, JSONObject data) {
        tabLayout = (SmartTabLayout) component.findView(R.id.tabs);

        articleType = component.getData().optString("article_type", "");

        mTrialPager = (ViewPager) component.findView(R.id.viewpager);
        // An empty adapter until tabs arrive, giving the listener and refresh a non-null adapter
        // with no pages.
        mTrialPager.setAdapter(adapter = new TrialViewPagerAdapter());

        mTrialPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                int cur = mTrialPager.getCurrentItem();

                // State 0 is ViewPager.SCROLL_STATE_IDLE: once a swipe settles, the visible page
                // gets its first load if it has not had one.
                if (state == 0) {
                    ViewComponent c = adapter.getUis().get(cur);
                    if (c != null) {
                        c.trigger("first", null);
                    }
                }
            }
        });

        getTabs();

        component.register("refresh", new ViewComponent.ComponentParamAction() {
            @Override
            public void action(ViewComponent component, JSONObject action, JSONObject data) {
                int cur = mTrialPager.getCurrentItem();
                // Skips refresh when it arrives before any tabs exist, while getUis() is empty.
                if (adapter.getUis().size() > cur) {
                    ViewComponent c = adapter.getUis().get(cur);
                    // Forwarded to the page component's own refresh, which InitExperienceListModel
                    // registers when that page is initialized.
                    c.trigger("refresh", null);
                }
            }
        });
    }

    /**
     * Pager adapter over prebuilt page components; pages are added and removed as views, but the
     * components themselves stay in uis.
     */
    class TrialViewPagerAdapter extends PagerAdapter {

        private List<JSONObject> tabs;
        private List<ViewComponent> uis = new LinkedList<ViewComponent>();

        public TrialViewPagerAdapter() {
            // Null lists become empty ones, so getCount returns 0.
            this(null, null);
        }

        public List<ViewComponent> getUis() {
            return uis;
        }

        public TrialViewPagerAdapter(List<ViewComponent> uis, List<JSONObject> tabs) {
            super();

            this.tabs = tabs == null ? new LinkedList<JSONObject>() : tabs;
            this.uis = uis == null ? new LinkedList<ViewComponent>() : uis;
        }

        @Override
        public int getCount() {
            // The page count follows the tab list; setTabs builds uis with the same length.
            return this.tabs.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).optString("title");
        }

        @Override
        public Object instantiateItem(ViewGroup container, int pos) {
            ViewComponent vc = this.uis.get(pos);

            // The component's existing view is reattached, so a page's list state survives being
            // destroyed offscreen.
            container.addView(vc.getView());

            // The view itself is the page key, matching isViewFromObject.
            return vc.getView();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0.equals(arg1);
        }

        @Override
        public void destroyItem(ViewGroup view, int pos, Object object) {
            ViewComponent vc = uis.get(pos);
            // Only detaches the view; the component and its list model are kept for reuse in
            // instantiateItem.
            view.removeView(vc.getView());
        }
    }
}
