/*
 * Shows a bottom-anchored dialog-style screen for choosing a province, then a city, then a
 * district from a JSON list bundled in the app's assets, and posts the final choice on the
 * EventBus. The selection strings and the three JSON arrays are shared state: tapping a row in one
 * page's list updates them, refreshes the lists and the pager, and moves the ViewPager to the next
 * page. The pager adapter derives how many pages exist from which selections are filled in. Page
 * changes call changeIndex, which keeps the breadcrumb labels above the pager in step. Any earlier
 * selection passed in the "json" intent extra is used to pre-load the arrays and open the deepest
 * page that has data.
 */
package com.valsarel.net.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.base.oneactivity.component.ViewComponent;
import com.base.refreshlayout.adapter.BaseAdapter2;
import com.base.refreshlayout.adapter.BaseViewHolder;
import com.valsarel.net.R;
import com.valsarel.net.model.Event;
import com.valsarel.net.utils.JsonHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedList;
import java.util.List;

import mtopsdk.common.util.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Implements View.OnClickListener so that the two breadcrumb labels and the back control share one
 * click handler, onClick.
 */
public class SelectCityDialogActivity extends Activity implements View.OnClickListener {

    /**
     * Three levels of one hierarchy: each province object holds a "city" array, and each city
     * object holds an "area" array. cityArray and countryArray always belong to the currently
     * chosen province and city, and stay null until one is found.
     */
    JSONArray provinceArray;
    JSONArray cityArray;
    JSONArray countryArray;
    RecyclerView.Adapter adapterOne;
    RecyclerView.Adapter adapterTwo;
    RecyclerView.Adapter adapterThree;
    TrialViewPagerAdapter adapterVp;
    TextView tvProvince;
    TextView tvCity;
    TextView tvIndex;
    TextView tvIndex1;
    TextView tvIndex2;
    TextView tvTvIndex;
    ViewPager vp;
    /**
     * Page views in fixed order: index 0 is provinces, 1 is cities, 2 is districts. The pager
     * adapter indexes this list directly by page position.
     */
    List<ViewComponent> uis = new LinkedList<>();
    JSONObject listJson;
    /**
     * Overwritten by the pager adapter's getCount on every call, so it always holds the last page
     * count that was computed.
     */
    int pageNum = 1;
    /**
     * An empty string means that level is not chosen yet. The adapters compare row names against
     * these values to highlight the selected row.
     */
    String province = "";//广东省
    String city = "";//深圳市
    String country = "";//宝安区

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so that its font settings apply to the views
        // this activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Refreshes the breadcrumb for page tt (0, 1 or 2). tvIndex2 shows the current page's chosen
     * name or a "please choose" prompt. For example, on page 1 with province "A" and city "",
     * tvIndex shows "A", tvIndex1 stays hidden and tvIndex2 shows the prompt.
     */
    public void changeIndex(int tt) {
        tvProvince.setText(province);
        tvCity.setText(city);
        tvIndex.setText(province);
        tvIndex1.setText(city);

        tvProvince.setVisibility(StringUtils.isBlank(province) ? View.GONE : View.VISIBLE);
        tvCity.setVisibility(StringUtils.isBlank(city) ? View.GONE : View.VISIBLE);

        // Page 2 never replaces the prompt, because a district is chosen and posted in a single
        // tap that also closes the screen.
        String land = "请选择";
        if (tt == 0 && !StringUtils.isBlank(province))
            land = province;
        else if (tt == 1 && !StringUtils.isBlank(city))
            land = city;

        // Each page shows the labels for the levels above it: page 0 shows none, page 1 shows the
        // province label, and page 2 shows both.
        if (tt == 0) {
            tvIndex.setVisibility(View.GONE);
            tvIndex1.setVisibility(View.GONE);

        } else if (tt == 1) {
            tvIndex.setVisibility(View.VISIBLE);
            tvIndex1.setVisibility(View.GONE);
        } else {
            tvIndex.setVisibility(View.VISIBLE);
            tvIndex1.setVisibility(View.VISIBLE);
        }
        tvIndex2.setText(land);
    }

    /**
     * The province and city labels jump back to their own page so the user can change an earlier
     * choice. The back control closes the screen without posting anything.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_reside_province:
                vp.setCurrentItem(0);
                break;
            case R.id.tv_reside_city:
                vp.setCurrentItem(1);
                break;
            case R.id.tv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_city);
        // The values -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving a full-width window whose
        // height fits its content.
        getWindow().setLayout(-1, -2);
        setFinishOnTouchOutside(true);
        //获取多元素的JSON字符串
        try {
            // Reads the whole asset in 8 KB chunks into memory before parsing, because the JSON
            // has to be complete before it can be decoded.
            InputStream isfs = getAssets().open("cityList.txt");
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buf = new byte[8 * 1024];
            int len = 0;
            while ((len = isfs.read(buf)) >= 0) {
                baos.write(buf, 0, len);
            }
            baos.flush();
            isfs.close();
            // Decodes the bytes explicitly as UTF-8 so place names are read the same way whatever
            // the device's default charset is.
            String json = new String(baos.toByteArray(), StandardCharsets.UTF_8);
            listJson = JsonHelper.getJsonObject(json);
        } catch (IOException e) {
            e.printStackTrace();
            // If the asset can't be read, an empty object is used instead, so provinceArray
            // becomes null and every list shows zero rows rather than crashing.
            listJson = new JSONObject();
        }
        // Removes the decor padding and pins the window to the bottom centre, so the picker sits
        // flush along the bottom edge of the screen.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        getWindow().setAttributes(lp);
        findViewById(R.id.tv_back).setOnClickListener(this);
        provinceArray = listJson.optJSONArray("cityList");
        tvProvince = findViewById(R.id.tv_reside_province);
        tvCity = findViewById(R.id.tv_reside_city);

        tvIndex = findViewById(R.id.tv_index);
        tvIndex1 = findViewById(R.id.tv_index_1);
        tvIndex2 = findViewById(R.id.tv_index_2);

        // A previous selection arrives as JSON under the same three keys that are posted back, so
        // the screen can reopen showing the user's last choice.
        JSONObject jo = JsonHelper.getJsonObject(getIntent().getStringExtra("json"));
        province = jo.optString("resideprovince");
        city = jo.optString("residecity");
        country = jo.optString("country");

        // Restores cityArray by an exact name match on the province. If no name matches, cityArray
        // stays null, the district lookup below is skipped, and the screen opens on page 0.
        if (!StringUtils.isBlank(province) && provinceArray != null) {
            for (int i = 0; i < provinceArray.length(); i++) {
                JSONObject jObj = provinceArray.optJSONObject(i);
                if (province.equals(jObj.optString("name"))) {
                    cityArray = jObj.optJSONArray("city");
                    break;
                }
            }
        }
        // Restores countryArray the same way, but only after the province lookup has found a city
        // list.
        if (!StringUtils.isBlank(city) && cityArray != null) {
            for (int i = 0; i < cityArray.length(); i++) {
                JSONObject jObj = cityArray.optJSONObject(i);
                if (city.equals(jObj.optString("name"))) {
                    countryArray = jObj.optJSONArray("area");
                    break;
                }
            }
        }
        vp = findViewById(R.id.vp);
        tvIndex = findViewById(R.id.tv_index);
        //========================================省部分
        {
            // Province page: its RecyclerView rows come from provinceArray, and the chosen
            // province is shown in red with a check mark.
            View rv_bg_white = getLayoutInflater().inflate(R.layout.rv_bg_white, vp, false);
            ViewComponent component = new ViewComponent(rv_bg_white, new JSONObject());
            component.run(new ViewComponent.ComponentAction() {
                @Override
                public void action(ViewComponent viewComponent, JSONObject jsonInfo) {
                    RecyclerView rv = (RecyclerView) viewComponent.findView(R.id.rv_list);
                    rv.setVisibility(View.VISIBLE);
                    rv.setLayoutManager(new LinearLayoutManager(rv.getContext(), LinearLayoutManager.VERTICAL, false));
                    // The adapter is kept in a field so that taps on other rows can call
                    // notifyDataSetChanged on it.
                    rv.setAdapter(adapterOne = new BaseAdapter2() {
                        @Override
                        public int getItemCount() {
                            return provinceArray == null ? 0 : provinceArray.length();
                        }

                        @Override
                        public void onBindViewHolder(BaseViewHolder holder, int position) {
                            JSONObject obj = provinceArray.optJSONObject(position);
                            // The row's JSON object is stored as the view tag, so the click
                            // listener, which is created once per holder, can read whichever item
                            // the recycled view currently shows.
                            holder.itemView.setTag(obj);
                            TextView tvWhere = (TextView) holder.findView(R.id.tv_where);
                            tvWhere.setText(obj.optString("name"));
                            if (province.equals(obj.optString("name"))) {
                                tvWhere.setTextColor(tvWhere.getResources().getColor(R.color.login_red));
                                holder.findView(R.id.tv_select).setVisibility(View.VISIBLE);
                            } else {
                                tvWhere.setTextColor(tvWhere.getResources().getColor(R.color.b3b3b3));
                                holder.findView(R.id.tv_select).setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                            BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(
                                    parent.getContext()).inflate(
                                    R.layout.item_dialog_city, parent,
                                    false));
                            holder.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    JSONObject obj = (JSONObject) v.getTag();
                                    // Picking a province loads its cities and clears both lower
                                    // levels, so a city or district from the old province can't
                                    // stay selected.
                                    cityArray = obj.optJSONArray("city");
                                    province = obj.optString("name");
                                    city = country = "";
                                    adapterOne.notifyDataSetChanged();
                                    adapterTwo.notifyDataSetChanged();
                                    // Notifying the pager matters because getCount depends on the
                                    // selections: with a province set and city empty it returns 2,
                                    // which adds the city page before the pager moves to it.
                                    adapterVp.notifyDataSetChanged();
                                    vp.setCurrentItem(1);
                                }
                            });
                            return holder;
                        }
                    });
                }
            });
            uis.add(component);

        }
        //========================================市部分
        {
            // City page: the same setup as the province page, but its rows come from cityArray and
            // it highlights the current city.
            View rv_bg_white = getLayoutInflater().inflate(R.layout.rv_bg_white, vp, false);
            ViewComponent component = new ViewComponent(rv_bg_white, new JSONObject());
            component.run(new ViewComponent.ComponentAction() {
                @Override
                public void action(ViewComponent viewComponent, JSONObject jsonInfo) {
                    RecyclerView rv = (RecyclerView) viewComponent.findView(R.id.rv_list);
                    rv.setVisibility(View.VISIBLE);
                    rv.setLayoutManager(new LinearLayoutManager(rv.getContext(), LinearLayoutManager.VERTICAL, false));
                    rv.setAdapter(adapterTwo = new BaseAdapter2() {
                        @Override
                        public int getItemCount() {
                            return cityArray == null ? 0 : cityArray.length();
                        }

                        @Override
                        public void onBindViewHolder(BaseViewHolder holder, int position) {
                            JSONObject obj = cityArray.optJSONObject(position);
                            holder.itemView.setTag(obj);
                            TextView tvWhere = (TextView) holder.findView(R.id.tv_where);
                            tvWhere.setText(obj.optString("name"));
                            if (city.equals(obj.optString("name"))) {
                                tvWhere.setTextColor(tvWhere.getResources().getColor(R.color.login_red));
                                holder.findView(R.id.tv_select).setVisibility(View.VISIBLE);
                            } else {
                                tvWhere.setTextColor(tvWhere.getResources().getColor(R.color.b3b3b3));
                                holder.findView(R.id.tv_select).setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                            BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(
                                    parent.getContext()).inflate(
                                    R.layout.item_dialog_city, parent,
                                    false));
                            holder.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    JSONObject obj = (JSONObject) v.getTag();
                                    // Picking a city loads its districts and clears only the
                                    // district. getCount now returns 3, so the district page
                                    // exists before the pager moves to index 2.
                                    countryArray = obj.optJSONArray("area");
                                    city = obj.optString("name");
                                    country = "";
                                    adapterTwo.notifyDataSetChanged();
                                    adapterThree.notifyDataSetChanged();
                                    adapterVp.notifyDataSetChanged();
                                    vp.setCurrentItem(2);
                                }
                            });
                            return holder;
                        }
                    });
                }
            });
            uis.add(component);
        }
        //========================================区部分
        {
            // District page: its rows come from countryArray, and a tap here completes the
            // selection.
            View rv_bg_white = getLayoutInflater().inflate(R.layout.rv_bg_white, vp, false);
            ViewComponent component = new ViewComponent(rv_bg_white, new JSONObject());
            component.run(new ViewComponent.ComponentAction() {
                @Override
                public void action(ViewComponent viewComponent, JSONObject jsonInfo) {
                    RecyclerView rv = (RecyclerView) viewComponent.findView(R.id.rv_list);
                    rv.setVisibility(View.VISIBLE);
                    rv.setLayoutManager(new LinearLayoutManager(rv.getContext(), LinearLayoutManager.VERTICAL, false));
                    rv.setAdapter(adapterThree = new BaseAdapter2() {
                        @Override
                        public int getItemCount() {
                            return countryArray == null ? 0 : countryArray.length();
                        }

                        @Override
                        public void onBindViewHolder(BaseViewHolder holder, int position) {
                            JSONObject obj = countryArray.optJSONObject(position);
                            holder.itemView.setTag(obj);
                            TextView tvName = (TextView) holder.findView(R.id.tv_where);
                            tvName.setText(obj.optString("name"));
                            if (country.equals(obj.optString("name"))) {
                                tvName.setTextColor(tvName.getResources().getColor(R.color.login_red));
                                holder.findView(R.id.tv_select).setVisibility(View.VISIBLE);
                            } else {
                                tvName.setTextColor(tvName.getResources().getColor(R.color.b3b3b3));
                                holder.findView(R.id.tv_select).setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                            BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(
                                    parent.getContext()).inflate(R.layout.item_dialog_city, parent,
                                    false));
                            holder.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    JSONObject obj = (JSONObject) v.getTag();
                                    // The province and city are already set from the earlier
                                    // pages, so this tap supplies the last value before the result
                                    // is sent.
                                    country = obj.optString("name");

                                    // Posts the three names under the same keys read from the
                                    // intent. The "from" extra becomes the event's target, so the
                                    // screen that opened this picker can tell that the event is
                                    // meant for it.
                                    EventBus.getDefault().post(new Event()
                                            .setFrom("SelectCityDialogActivity")
                                            .setTo(getIntent().getStringExtra("from"))
                                            .setHow("changeCity")
                                            .setData(new JsonHelper()
                                                    .put("resideprovince", province)
                                                    .put("residecity", city)
                                                    .put("country", country).getJson()));
                                    // Finishing right after posting means the chosen district is
                                    // never shown in the breadcrumb.
                                    finish();
                                }
                            });
                            return holder;
                        }
                    });
                }
            });
            uis.add(component);
        }
        //========================================对ViewPager进行处理
        vp.setAdapter(adapterVp = new TrialViewPagerAdapter());
        // Only page selection matters here: each time a page is selected, the breadcrumb is
        // rebuilt for that position.
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                changeIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int i, float v, int j) {
            }
        });
        tvProvince.setOnClickListener(this);
        tvCity.setOnClickListener(this);
        // Chooses the starting page from what the intent restored. With no province, only page 0
        // exists and every breadcrumb label is hidden.
        if (StringUtils.isBlank(province)) {
            tvProvince.setVisibility(View.GONE);
            tvIndex.setVisibility(View.GONE);
            tvCity.setVisibility(View.GONE);
            tvIndex1.setVisibility(View.GONE);
            vp.setCurrentItem(0);
        } else if (StringUtils.isBlank(city) && cityArray != null) {
            tvCity.setVisibility(View.GONE);
            tvIndex1.setVisibility(View.GONE);
            vp.setCurrentItem(1);
        } else if (StringUtils.isBlank(country) && countryArray != null) {
            vp.setCurrentItem(2);
        } else if (countryArray != null) {
            vp.setCurrentItem(2);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The back key closes the picker straight away and returns true, so the key event is not
     * handled any further.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Serves the prepared page views from uis. The number of pages grows from one to three as
     * selections are filled in.
     */
    class TrialViewPagerAdapter extends androidx.viewpager.widget.PagerAdapter {
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view being removed is the one instantiateItem added for the same position, so
            // pages can be re-added later without being inflated again.
            container.removeView(uis.get(position).getView());
        }

        @Override
        public int getCount() {
            // The count is based on the selection strings, not the arrays. For example, province
            // "A" with city "B" gives 3 pages even before any district is picked.
            pageNum = 0;
            if (StringUtils.isBlank(province)) {
                pageNum = 1;
            } else if (StringUtils.isBlank(city)) {
                pageNum = 2;
            } else {
                pageNum = 3;
            }
            return pageNum;
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page view itself is returned as the key object, which is what isViewFromObject
            // compares against.
            ViewComponent pager = uis.get(position);
            container.addView(pager.getView());
            return pager.getView();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Matches because instantiateItem returns the same view object that it added to the
            // container.
            return arg0.equals(arg1);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Sets a pop-out exit animation whenever the screen pauses. An enter animation of 0 means
        // the screen being revealed gets no enter animation.
        overridePendingTransition(0, R.anim.ios_pop_out);
    }

}
