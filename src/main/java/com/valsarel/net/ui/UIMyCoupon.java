/*
 * Shows the user's coupons as swipeable tabbed pages. onViewCreate wires a ViewPager to an adapter
 * built over the shared uis and tabs lists, then calls getTab. getTab requests the tab bar with a
 * signed uid parameter, and setTab rebuilds both lists from the response, one page per entry made
 * by CreateUIModelCoupon. A page is sent a "first" trigger when it becomes the settled page,
 * starting with page 0 after each load. An optional toPageIndex in the fragment data chooses the
 * starting page.
 */
package com.valsarel.net.ui;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.base.oneactivity.component.FragmentHost;
import com.base.oneactivity.component.PageFragment;
import com.base.oneactivity.component.ViewComponent;
import com.base.oneactivity.util.NavHelper;
import com.valsarel.net.R;
import com.valsarel.net.common.network.NetworkCallback;
import com.valsarel.net.ui.adapter.TrialViewPagerAdapter;
import com.valsarel.net.ui.uimodel.CreateUIModelCoupon;
import com.valsarel.net.utils.GHelper;
import com.valsarel.net.utils.HttpHelper;
import com.valsarel.net.utils.JsonHelper;
import com.valsarel.net.utils.ParamHelper;
import com.valsarel.net.utils.UserHelper;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class UIMyCoupon extends PageFragment {


    TrialViewPagerAdapter adapter;
    ViewPager vp;
    /**
     * Tab descriptors and their page components, kept in parallel so index i of each describes the
     * same pager page; setTab clears and refills them rather than reassigning, so the adapter
     * built over them only needs notifying.
     */
    List<JSONObject> tabs;
    List<ViewComponent> uis;

    private void getTab(boolean reresh) {
        String uid = UserHelper.getInstance().getUser().optString("uid");
        HttpHelper h = HttpHelper.instance();
        ParamHelper param = new ParamHelper().put("uid", uid);
        Map<String, String> p = param.signParam();
        h.execute(h.getAPIService().getCouponBar(p), new NetworkCallback() {
            @Override
            public void onBack() {

            }

            @Override
            public void onSuccess(JSONObject data) {
                // A resultCode of 0 marks success; any other code shows the server's errorMsg as a
                // toast and leaves the current tabs unchanged.
                if (data.optInt("resultCode") == 0) {
                    setTab(data);
                } else {
                    GHelper.getInstance().toast(data.optString("errorMsg"));
                }
            }

        });


    }

    private void setTab(JSONObject data) {

        if (data != null) {
            tabs.clear();
            uis.clear();
            JSONArray jsonArray = data.optJSONArray("result");
            // A missing result array counts as zero entries, leaving both lists empty and the
            // pager with no pages.
            int length = jsonArray == null ? 0 : jsonArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject item = jsonArray.optJSONObject(i);
                tabs.add(new JsonHelper(item).put("title", item.optString("title")).getJson());
                uis.add(new CreateUIModelCoupon().createUIModel(vp, item));

            }

            ((SmartTabLayout) uiModel.findView(R.id.tabs)).setViewPager(vp);
            adapter.notifyDataSetChanged();

            // The pager does not report the initial page as a scroll-state change, so page 0 is
            // triggered here by hand after every load.
            if (uis.size() > 0) {
                ViewComponent uiModel = uis.get(0);
                uiModel.trigger("first", null);
            }

            // A missing toPageIndex or a value of 0 keeps the first page. With 3 pages, a value of
            // 2 selects the last page and 3 is ignored; the switch is posted so it runs after the
            // adapter change has been applied.
            int toPageIndex = getData().optInt("toPageIndex");
            if (toPageIndex != 0) {
                if (toPageIndex < uis.size()) {
                    vp.post(new Runnable() {
                        @Override
                        public void run() {
                            vp.setCurrentItem(toPageIndex);
                        }
                    });

                }
            }


        }
    }

    @Override
    public View onCreateView(FragmentHost host) {
        return host.getLayoutInflater().inflate(R.layout.ui_my_coupon, host.getRoot(), false);
    }

    @Override
    public void onViewCreate() {
        super.onViewCreate();

        uiModel = new ViewComponent(this);
        uiModel.findView(R.id.iv_left).setOnClickListener(v -> NavHelper.back());
        ((TextView) uiModel.findView(R.id.tv_title)).setText("我的优惠劵");

        uis = new LinkedList<>();
        tabs = new LinkedList<>();
        vp = (ViewPager) uiModel.findView(R.id.vp);
        vp.setAdapter(adapter = new TrialViewPagerAdapter(uis, tabs));

        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Work is done only when scrolling settles, so the page under the finger during a
                // drag is not triggered.
                int selectedIndex = vp.getCurrentItem();
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        ViewComponent uiModel = uis.get(selectedIndex);
                        // Back navigation is allowed only while the first tab is showing.
                        setCanBack(selectedIndex == 0);
                        if (uiModel != null) {
                            uiModel.trigger("first", null);
                        }

                        break;
                }
            }
        });

        getTab(true);


    }


}
