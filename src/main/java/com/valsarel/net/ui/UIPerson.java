/*
 * Shows a user profile page: a header filled from the page's JSON data, and a ViewPager with two
 * paged lists, the user's articles and the user's dynamics. onViewCreate builds both list pages as
 * ViewComponents driven by InitSRLRV and binds them to the tab strip through
 * TrialViewPagerAdapter. It then calls getUserInfo, which replaces the page data with the server
 * profile and calls setUser again to redraw the header. Each list keeps its own limit cursor:
 * getList clears the list and fills the first page, and getMore appends the rows that come after
 * the cursor. The uis and tabs lists share indexes, so page i of the pager uses uis[i] and
 * tabs[i].
 */
package com.valsarel.net.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.base.oneactivity.util.DensityUtil;
import com.base.oneactivity.util.NavHelper;
import com.base.oneactivity.component.PageFragment;
import com.base.oneactivity.component.ViewComponent;
import com.base.oneactivity.component.FragmentHost;
import com.google.android.material.appbar.AppBarLayout;
import com.valsarel.net.R;
import com.valsarel.net.common.network.NetworkCallback;
import com.valsarel.net.ui.adapter.TrialViewPagerAdapter;
import com.valsarel.net.ui.init.InitSRLRV;
import com.valsarel.net.ui.rvlist.ItemHomeChoiceDiscount;
import com.valsarel.net.ui.rvlist.ItemLoadMore;
import com.valsarel.net.ui.rvlist.ItemPersonDynamic;
import com.valsarel.net.utils.BitmapUtil;
import com.valsarel.net.utils.GHelper;
import com.valsarel.net.utils.HttpHelper;
import com.valsarel.net.utils.ImageLoader;
import com.valsarel.net.utils.JsonHelper;
import com.valsarel.net.utils.UserHelper;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.LinkedList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class UIPerson extends PageFragment implements View.OnClickListener {
    /**
     * Only the left toolbar icon is handled, and it returns to the previous page through
     * NavHelper.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                NavHelper.back();
                break;
        }
    }

    /**
     * The view is inflated against the host root for its layout params, but with attachToRoot
     * false, so attaching it is left to the host.
     */
    @Override
    public View onCreateView(FragmentHost fragment) {
        return fragment.getLayoutInflater().inflate(R.layout.ui_person, fragment.getRoot(), false);
    }

    /**
     * Pager pages in display order: blog at index 0 and dynamics at index 1. The page-change
     * listener looks up the settled page here by its position.
     */
    LinkedList<ViewComponent> uis;
    /**
     * Tab titles, kept at the same indexes as uis. Both lists are handed to TrialViewPagerAdapter.
     */
    LinkedList<JSONObject> tabs;
    PagerAdapter adapter;

    /**
     * The order of steps matters: uiModel must exist before setUser reads views from it, and both
     * pages must be in uis and tabs before the pager adapter is built from them.
     */
    @Override
    public void onViewCreate() {
        super.onViewCreate();
        uis = new LinkedList<>();
        tabs = new LinkedList<>();
        uiModel = new ViewComponent(this);
        uiModel.findView(R.id.iv_left).setOnClickListener(this);
        ((TextView) uiModel.findView(R.id.tv_title)).setText("个人页");
        // This first pass fills the header from the data the page was opened with. getUserInfo
        // later calls setUser again with the server data.
        setUser();
        ViewPager viewpager = (ViewPager) uiModel.findView(R.id.viewpager);
        SmartTabLayout tabs_layout = (SmartTabLayout) uiModel.findView(R.id.tabs);
        tabs.add(new JsonHelper().put("title", "文章").getJson());
        View blog = LayoutInflater.from(viewpager.getContext()).inflate(R.layout.srl_rv, viewpager, false);
        ViewComponent blogComponent = new ViewComponent(blog, new JsonHelper().getJson());
        // The same LinkedList object is assigned to listTwo and passed to this InitSRLRV.
        blogComponent.run(new InitSRLRV(listTwo = new LinkedList<>(), true) {
            // Starts empty. Each successful page that has rows replaces it with the limit field of
            // its last row.
            String limit = "";

            @Override
            public void getList(boolean isRefresh) {
                HttpHelper helper = HttpHelper.instance();
                // uid is the profile being viewed and current_uid is the signed-in viewer. The map
                // is signed after all values are put, so any new parameter must be added before
                // signParam.
                Map<String, String> httpParam = helper.getParamHelper().put("uid", UIPerson.this.getData()
                        .optString("uid"))
                        .put("current_uid", UserHelper.getInstance().getUser().optString("uid"))
                        .put("limit", "")
                        .put("size", "20")
                        .signParam();
                helper.execute(helper.getAPIService().getUserBlog(httpParam), new NetworkCallback() {

                    @Override
                    public void onBack() {
                        endRefresh();
                    }

                    @Override
                    public void onSuccess(JSONObject json) {
                        // resultCode 0 means success. Any other code shows errorMsg as a toast and
                        // leaves the rows as they were.
                        if (json.optInt("resultCode") == 0) {
                            JSONArray result = json.optJSONArray("result");
                            // A missing result array counts as zero rows, which leaves an empty
                            // list and lets the item decoration draw its placeholder.
                            int size = (null == result) ? 0 : result.length();
                            list.clear();
                            for (int i = 0; i < size; i++) {
                                list.add(new JsonHelper(result.optJSONObject(i))
                                        .put("itemViewType", ItemHomeChoiceDiscount.VIEW_TYPE)
                                        .getJson());
                            }
                            if (size > 0) {
                                // Example: if the last of three returned rows has limit "x9", the
                                // next getMore sends limit=x9.
                                limit = result.optJSONObject(size - 1).optString("limit");
                            }
                            // The ItemLoadMore row is appended only when the first page holds more
                            // than 10 rows. With 10 or fewer rows no trailing row exists, and
                            // getMore then has nothing to flag.
                            if (size > 10) {
                                list.add(new JsonHelper().put("itemViewType", ItemLoadMore.VIEW_TYPE).getJson());
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            GHelper.getInstance().toast(json.optString("errorMsg"));
                        }
                    }
                });
            }

            @Override
            public void getMore() {
                HttpHelper helper = HttpHelper.instance();
                Map<String, String> httpParam = helper.getParamHelper().put("uid", UIPerson.this.getData()
                        .optString("uid"))
                        .put("current_uid", UserHelper.getInstance().getUser().optString("uid"))
                        .put("limit", limit)
                        .put("size", "20")
                        .signParam();
                helper.execute(helper.getAPIService().getUserBlog(httpParam), new NetworkCallback() {

                    @Override
                    public void onBack() {
                        isLoading = false;
                    }

                    @Override
                    public void onSuccess(JSONObject json) {
                        if (json.optInt("resultCode") == 0) {
                            JSONArray result = json.optJSONArray("result");
                            int size = (null == result) ? 0 : result.length();
                            // With an empty list there is no last row to inspect, so the response
                            // is dropped without any refresh.
                            if (list.size() < 1) {
                                return;
                            }
                            JSONObject lastRow = list.get(list.size() - 1);
                            // The ItemLoadMore row is added only after the last row, so it is the
                            // only type checked here; it is flagged isNoMore when this page came
                            // back empty.
                            if (null != lastRow && lastRow.optInt("itemViewType") == ItemLoadMore.VIEW_TYPE) {
                                new JsonHelper(lastRow).put("isNoMore", size <= 0);
                            }
                            // Example: the list [a, b, more] and a page of [c, d] give [a, b,
                            // more, c, d], and the move below turns that into [a, b, c, d, more].
                            for (int i = 0; i < size; i++) {
                                list.add(new JsonHelper(result.optJSONObject(i))
                                        .put("itemViewType", ItemHomeChoiceDiscount.VIEW_TYPE)
                                        .getJson());
                            }
                            if (size > 0) {
                                // An empty page leaves limit unchanged, so a repeated request asks
                                // for the same position.
                                limit = result.optJSONObject(size - 1).optString("limit");
                            }
                            if (size > 0) {
                                // The previous last row is moved after the new rows, so a trailing
                                // ItemLoadMore row stays at the end. This only happens when
                                // something was appended, so an empty page leaves the order
                                // unchanged.
                                list.remove(lastRow);
                                list.add(lastRow);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            GHelper.getInstance().toast(json.optString("errorMsg"));
                        }
                    }
                });
            }

            @Override
            public void action(final ViewComponent vars, JSONObject root) {
                super.action(vars, root);
                // The decoration draws on top of the rows, so the placeholder shows whenever list
                // has no rows, including after a first page with zero results.
                rv.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void onDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
                        super.onDrawOver(canvas, recyclerView, state);
                        if (list.isEmpty()) {
                            // Both values use integer division before they become floats. For a
                            // 1080 by 1500 view, the anchor point is x = 540, y = 500.
                            float x = rv.getWidth() / 2;
                            float y = rv.getHeight() / 3;
                            Bitmap b = BitmapUtil.getInstance().readBitmap(rv.getResources(), R.drawable.default_user_face);
                            Paint paint = new Paint();
                            paint.setAntiAlias(true);
                            // The image is centered on x with its bottom 13dp above y, and the
                            // text baseline sits 4dp below y, so the caption appears under the
                            // image.
                            canvas.drawBitmap(b, x - (b.getWidth() / 2), y - b.getHeight() - DensityUtil.dp(13.0F), paint);
                            paint.setTextSize(DensityUtil.dp(13.0F));
                            paint.setTextAlign(Paint.Align.CENTER);
                            paint.setColor(Color.parseColor("#737373"));
                            canvas.drawText("暂无文章", x, y + DensityUtil.dp(4.0F), paint);
                        }
                    }
                });
            }
        });
        // Only the blog tab is sent "first" here. The dynamics tab receives it from the
        // page-change listener when the pager settles on it.
        blogComponent.trigger("first", (JSONObject) null);
        uis.add(blogComponent);
        tabs.add(new JsonHelper().put("title", "动态").getJson());
        View one = LayoutInflater.from(viewpager.getContext()).inflate(R.layout.srl_rv, viewpager, false);
        ViewComponent dynamicComponent = new ViewComponent(one, new JsonHelper().getJson());
        // Same shape as the blog tab, with three differences: it calls getUserDynamic without
        // current_uid, builds ItemPersonDynamic rows, and takes the cursor from each last row's id
        // instead of its limit.
        dynamicComponent.run(new InitSRLRV(listOne = new LinkedList<>(), true) {
            String limit = "";

            @Override
            public void getList(boolean isRefresh) {
                HttpHelper helper = HttpHelper.instance();
                Map<String, String> httpParam = helper.getParamHelper().put("uid", UIPerson.this.getData()
                        .optString("uid"))
                        .put("limit", "")
                        .put("size", "20")
                        .signParam();
                helper.execute(helper.getAPIService().getUserDynamic(httpParam), new NetworkCallback() {

                    @Override
                    public void onBack() {
                        endRefresh();
                    }

                    @Override
                    public void onSuccess(JSONObject json) {
                        if (json.optInt("resultCode") == 0) {
                            JSONArray result = json.optJSONArray("result");
                            int size = (null == result) ? 0 : result.length();
                            list.clear();
                            for (int i = 0; i < size; i++) {
                                list.add(new JsonHelper(result.optJSONObject(i))
                                        .put("itemViewType", ItemPersonDynamic.VIEW_TYPE)
                                        .getJson());
                            }
                            if (size > 0) {
                                limit = result.optJSONObject(size - 1).optString("id");
                            }
                            if (size > 10) {
                                // The load-more row goes into listOne, the LinkedList handed to
                                // this InitSRLRV's constructor above.
                                UIPerson.this.listOne.add(new JsonHelper().put("itemViewType", ItemLoadMore.VIEW_TYPE).getJson());
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            GHelper.getInstance().toast(json.optString("errorMsg"));
                        }
                    }
                });
            }

            @Override
            public void getMore() {
                HttpHelper helper = HttpHelper.instance();
                Map<String, String> httpParam = helper.getParamHelper().put("uid", UIPerson.this.getData()
                        .optString("uid"))
                        .put("limit", limit)
                        .put("size", "20")
                        .signParam();
                helper.execute(helper.getAPIService().getUserDynamic(httpParam), new NetworkCallback() {

                    @Override
                    public void onBack() {
                        // Like the blog tab, this only clears isLoading and does not end a
                        // refresh.
                        isLoading = false;
                    }

                    @Override
                    public void onSuccess(JSONObject json) {
                        if (json.optInt("resultCode") == 0) {
                            JSONArray result = json.optJSONArray("result");
                            int size = (null == result) ? 0 : result.length();
                            if (list.size() < 1) {
                                return;
                            }
                            JSONObject lastRow = list.get(list.size() - 1);
                            // This works the same as the blog tab: an empty page marks the
                            // trailing ItemLoadMore row isNoMore, and any other page leaves the
                            // flag unchanged.
                            if (null != lastRow && lastRow.optInt("itemViewType") == ItemLoadMore.VIEW_TYPE) {
                                new JsonHelper(lastRow).put("isNoMore", size <= 0);
                            }
                            for (int i = 0; i < size; i++) {
                                list.add(new JsonHelper(result.optJSONObject(i))
                                        .put("itemViewType", ItemPersonDynamic.VIEW_TYPE)
                                        .getJson());
                            }
                            if (size > 0) {
                                limit = result.optJSONObject(size - 1).optString("id");
                            }
                            if (size > 0) {
                                list.remove(lastRow);
                                list.add(lastRow);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            GHelper.getInstance().toast(json.optString("errorMsg"));
                        }
                    }
                });
            }

            @Override
            public void action(final ViewComponent vars, JSONObject root) {
                super.action(vars, root);
                rv.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void onDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
                        super.onDrawOver(canvas, recyclerView, state);
                        if (list.isEmpty()) {
                            float x = rv.getWidth() / 2;
                            float y = rv.getHeight() / 3;
                            Bitmap b = BitmapUtil.getInstance().readBitmap(rv.getResources(), R.drawable.default_user_face);
                            Paint paint = new Paint();
                            paint.setAntiAlias(true);
                            canvas.drawBitmap(b, x - (b.getWidth() / 2), y - b.getHeight() - DensityUtil.dp(13.0F), paint);
                            paint.setTextSize(DensityUtil.dp(13.0F));
                            paint.setTextAlign(Paint.Align.CENTER);
                            paint.setColor(Color.parseColor("#737373"));
                            canvas.drawText("暂无动态", x, y + DensityUtil.dp(4.0F), paint);
                        }
                    }
                });
            }
        });
        uis.add(dynamicComponent);
        // The adapter is created only after both pages and titles are in place. The tab strip is
        // bound after setAdapter because it builds its tabs from the pager's adapter.
        viewpager.setAdapter(adapter = new TrialViewPagerAdapter(uis, tabs));
        tabs_layout.setViewPager(viewpager);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The states 0, 1 and 2 are ViewPager.SCROLL_STATE_IDLE, SCROLL_STATE_DRAGGING and
                // SCROLL_STATE_SETTLING, and only the idle state does any work.
                int position = viewpager.getCurrentItem();
                switch (state) {
                    case 0:
                        //滑动结束，即切换完毕或者加载完毕
                        ViewComponent coms = uis.get(position);
                        setCanBack(position == 0);
                        if (null != coms) {
                            coms.trigger("first", (JSONObject) null);
                        }
                        break;
                    case 1:
                        //手指滑动
                        break;
                    case 2:
                        //手指滑动结束
                        break;
                }
            }
        });
        ((AppBarLayout) uiModel.findView(R.id.appbar)).addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the app bar is fully expanded and grows more negative
                // as it collapses. Example: with rl_scroll measured at 600px, an offset of -600
                // sets isAppbarTop and -599 clears it.
                if (-verticalOffset >= UIPerson.this.uiModel.findView(R.id.rl_scroll).getMeasuredHeight()) {
                    UIPerson.this.isAppbarTop = true;
                } else {
                    UIPerson.this.isAppbarTop = false;
                }
            }
        });
        // Runs after the pager is built. Its response replaces the page data and redraws the
        // header, but it does not reload the lists.
        getUserInfo();
    }

    /**
     * listTwo holds the blog rows and listOne the dynamic rows. Each is assigned when its
     * InitSRLRV is built in onViewCreate.
     */
    LinkedList<JSONObject> listOne, listTwo, listThree;

    /**
     * uid falls back to an empty string when the page data lacks it. On success, the page data
     * becomes result.field plus the three user_tag_ keys copied from result, so keys outside field
     * are not kept; user_tag_color falls back to white when absent.
     */
    public void getUserInfo() {
        HttpHelper helper = HttpHelper.instance();
        Map<String, String> httpParam = helper.getParamHelper()
                .put("uid", getData().optString("uid", ""))
                .signParam();
        helper.execute(helper.getAPIService().getUserInfo(httpParam), new NetworkCallback() {

            @Override
            public void onBack() {
            }

            @Override
            public void onSuccess(JSONObject json) {
                if (json.optInt("resultCode") == 0) {
                    JSONObject result = json.optJSONObject("result");
                    JSONObject field = result.optJSONObject("field");
                    UIPerson.this.setData(new JsonHelper(field).put("user_tag_bg", result.optString("user_tag_bg"))
                            .put("user_tag_color", result.optString("user_tag_color", "#ffffff"))
                            .put("user_tag_content", result.optString("user_tag_content"))
                            .getJson());
                    // Only the header views are refreshed from the new data here.
                    UIPerson.this.setUser();
                } else {
                    GHelper.getInstance().toast(json.optString("errorMsg"));
                }
            }
        });
    }

    /**
     * Written by the app bar listener: true while the app bar has collapsed by at least the height
     * of rl_scroll.
     */
    boolean isAppbarTop;

    /**
     * Reads every header value from getData(), so it works both with the opening data and after
     * getUserInfo. Missing keys show as empty text.
     */
    public void setUser() {
        ((TextView) uiModel.findView(R.id.tv_username)).setText(getData().optString("username"));
        ImageView imgview = (ImageView) uiModel.findView(R.id.profile_image);
        ImageLoader.loadImage(getData().optString("avatar"), imgview);
        ((TextView) uiModel.findView(R.id.user_info)).setText(getData()
                .optString("userinfo", ""));
        TextView uinfo = (TextView) uiModel.findView(R.id.text_user_info);
        // The tag is hidden when user_tag_content is empty. Otherwise its colors come from the
        // data; a missing or malformed color gives white.
        if (JsonHelper.isEmply(getData(), "user_tag_content")) {
            uinfo.setVisibility(View.GONE);
        } else {
            uinfo.setVisibility(View.VISIBLE);
            uinfo.setTextColor(Color.parseColor(JsonHelper.optColor(getData(), "user_tag_color")));
            // mutate gives this view its own drawable state, so recoloring it does not change
            // other views that share the same background resource. The cast requires the layout's
            // background to be a GradientDrawable, such as a shape.
            GradientDrawable bg = (GradientDrawable) uinfo.getBackground().mutate();
            bg.setColor(Color.parseColor(JsonHelper.optColor(getData(), "user_tag_bg")));
        }
        // The text is set in both branches, so the tag always matches the current data, even when
        // it is hidden.
        uinfo.setText(getData().optString("user_tag_content"));

        ((TextView) uiModel.findView(R.id.tv_blog_num)).setText(getData().optString("blog_num"));
        ((TextView) uiModel.findView(R.id.tv_blog_praise_num)).setText(getData().optString("blog_praise_num"));
        ((TextView) uiModel.findView(R.id.tv_area)).setText(getData().optString("area"));
        LinearLayout ll = (LinearLayout) uiModel.findView(R.id.ll_area);
        // The area row is hidden when area is empty, even though tv_area's text was already set
        // above.
        if (JsonHelper.isEmply(getData(), "area")) {
            ll.setVisibility(View.GONE);
        } else {
            ll.setVisibility(View.VISIBLE);
        }
    }
}
