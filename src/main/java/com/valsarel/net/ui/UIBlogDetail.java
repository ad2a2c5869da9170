/*
 * Shows one article, keyed by the blogid in the page data, as a pager. The first tab is a
 * RecyclerView of typed JSON rows, and an optional second tab lists the article's products. Four
 * requests (details, praise, comments, related articles) each show a cached copy first, then
 * fetch, save and call resetList. resetList rebuilds every row and the bottom bar from whatever
 * has arrived so far, or leaves this page for some article types. Comments also feed a timed
 * barrage queue that pauses while the page is hidden, and EventBus events trigger refetches or
 * local edits of the details.
 */
package com.valsarel.net.ui;

import android.animation.Animator;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.base.oneactivity.util.DensityUtil;
import com.base.oneactivity.util.NavHelper;
import com.base.oneactivity.component.FragmentHost;
import com.base.oneactivity.component.PageFragment;
import com.base.oneactivity.component.ViewComponent;
import com.base.refreshlayout.adapter.BaseAdapter2;
import com.base.refreshlayout.adapter.BaseViewHolder;
import com.google.android.material.appbar.AppBarLayout;
import com.valsarel.net.MainActivity;
import com.valsarel.net.R;
import com.valsarel.net.common.network.NetworkCallback;
import com.valsarel.net.manage.CutDownTimerManager;
import com.valsarel.net.model.Event;
import com.valsarel.net.ui.dialog.BuyListDialogActivity;
import com.valsarel.net.ui.listtitle.ItemArticleLinkTitle;
import com.valsarel.net.ui.listtitle.ItemArticleSeeTitle;
import com.valsarel.net.ui.rvlist.ItemArticleCard;
import com.valsarel.net.ui.rvlist.ItemArticleComment;
import com.valsarel.net.ui.rvlist.ItemArticleCoupon;
import com.valsarel.net.ui.rvlist.ItemArticleH3;
import com.valsarel.net.ui.rvlist.ItemArticleHR;
import com.valsarel.net.ui.rvlist.ItemArticleHeader;
import com.valsarel.net.ui.rvlist.ItemArticleImg;
import com.valsarel.net.ui.rvlist.ItemArticleLink;
import com.valsarel.net.ui.rvlist.ItemArticleNoValue;
import com.valsarel.net.ui.rvlist.ItemArticlePraise;
import com.valsarel.net.ui.rvlist.ItemArticleProduct;
import com.valsarel.net.ui.rvlist.ItemArticleProduct2;
import com.valsarel.net.ui.rvlist.ItemArticleSpike;
import com.valsarel.net.ui.rvlist.ItemArticleText;
import com.valsarel.net.ui.rvlist.ItemArticleUL;
import com.valsarel.net.ui.rvlist.ItemArticleVideo;
import com.valsarel.net.ui.rvlist.ItemHomeChoiceDiscount;
import com.valsarel.net.ui.rvlist.ItemLoadMore;
import com.valsarel.net.ui.rvlist.ItemScore;
import com.valsarel.net.ui.uimodel.InitBack;
import com.valsarel.net.ui.uimodel.InitCollect;
import com.valsarel.net.ui.uimodel.InitFabulous;
import com.valsarel.net.ui.uimodel.InitShare;
import com.valsarel.net.utils.AdapterHelper;
import com.valsarel.net.utils.Constants;
import com.valsarel.net.utils.DataHelper;
import com.valsarel.net.utils.GHelper;
import com.valsarel.net.utils.HttpHelper;
import com.valsarel.net.utils.ImageLoader;
import com.valsarel.net.utils.JsonHelper;
import com.valsarel.net.utils.UserHelper;
import com.valsarel.net.view.list.OnRcvScrollListener;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lifecycle order: onCreateView names the page and starts its timer. onViewCreate builds the views
 * and starts the fetches. onShow and onHint toggle analytics and barrage pausing. onDestroy
 * releases the bus and the timer.
 */
public class UIBlogDetail extends PageFragment {

//    ============================================  ui  =================================================
    ViewComponent uiOne;
    /**
     * The second pager page, holding the product list. It stays null until details report a pidnum
     * above 0, and resetList builds it at most once.
     */
    ViewComponent uiTwo;
    /**
     * This is the same list object the pager adapter reads, so pages added here appear after
     * adapter.notifyDataSetChanged. It must stay the same length as tabs, because getCount counts
     * tabs.
     */
    List<ViewComponent> uis;
    TrialViewPagerAdapter adapter;
    List<String> tabs;

//    ============================================  data st  ============================================
    JSONObject details;
    /**
     * The whole response of the related-articles request. Its result array becomes the trailing
     * rows of the first page and sets the paging cursor.
     */
    JSONObject relevant;
    /**
     * The whole response of the praise request, rendered as one praise row under the article body.
     */
    JSONObject praise;
    /**
     * The result object of the comment request, or an empty object when the result is missing. It
     * is also the tag of comment_group, whose count decides where a tap leads.
     */
    JSONObject comments;
    /**
     * The whole response of the product request. Its result array replaces listTwo.
     */
    JSONObject product;
    JSONObject score;
// ============================================  data end  ============================================

//    ============================================  adapter st  =================================================
    RecyclerView.Adapter adapterOne;
    /**
     * Created together with uiTwo, so it is null while the article has no products.
     */
    RecyclerView.Adapter adapterTwo;
// ============================================  adapter end  ============================================

//    ============================================  list st  =================================================
    List<JSONObject> listOne;
    /**
     * Rows of the product page. Every row renders as ItemArticleProduct2, whatever it contains.
     */
    List<JSONObject> listTwo;
    /**
     * Queue of comments waiting to be shown as barrage bubbles. danmuFashe takes from the head,
     * and each setBarrage replaces the queue with the list built from the current comment array.
     */
    List<JSONObject> barrageList;
//    ============================================  list end  =================================================

    //  page
    int pageNum = 1;
    /**
     * Paging cursor for related articles: the limit value of the last related item loaded, sent by
     * getMoreOne for the next page. It is empty before any related items arrive.
     */
    String limitOne = "";

    /**
     * Registers for events, names the page, starts its timer and inflates the layout against the
     * host root without attaching it.
     */
    @Override
    public View onCreateView(FragmentHost host) {
        EventBus.getDefault().register(this);
        // UIName is written into the page data before the timer starts, because startTimer,
        // endTimer, the refresh event and spike rows all read it back from there. Blogid 42 gives
        // UIBlogDetail42, and a missing or non-numeric blogid gives UIBlogDetail0.
        new JsonHelper(getData()).put("UIName", "UIBlogDetail" + getData().optInt("blogid"));
        CutDownTimerManager.getInstance().startTimer(getData().optString("UIName"));
        return host.getLayoutInflater().inflate(R.layout.ui_details, host.getRoot(), false);
    }

    //  界面动画
    ValueAnimator animatorOut;
    /**
     * Both animators are built only after the bottom menu is laid out. animatorOut slides the menu
     * down by its height plus 10dp and hides it, and animatorIn slides it back to 0.
     */
    ValueAnimator animatorIn;

    /**
     * True while the bottom menu is on screen. It flips only when a slide animation ends, so a
     * cancelled slide leaves it unchanged.
     */
    boolean show = true;

    /**
     * Starts true, meaning no barrage loop is running yet. The setBarrage comment describes how it
     * gates the loop.
     */
    boolean isDanmuFasheing = true;
    /**
     * Guards against overlapping related-article page requests. The list bottom sets it, and
     * getMoreOne's onBack clears it.
     */
    boolean isLoading;
    /**
     * True while the page is hidden. The barrage loop keeps ticking but posts nothing, so queued
     * comments wait instead of being consumed off screen.
     */
    boolean isStop = false;
    /**
     * Set once resetList has closed this page for another screen, so later cache or network
     * callbacks do not close and open again.
     */
    boolean isRedirected = false;

    @Override
    public void onDestroy() {
        // Setting the flag true makes the next pending barrage tick stop instead of scheduling
        // another one.
        isDanmuFasheing = true;
        EventBus.getDefault().unregister(this);
        // Ends the timer under the same UIName key it was started with in onCreateView.
        CutDownTimerManager.getInstance().endTimer(getData().optString("UIName"));
        super.onDestroy();
    }

    @Subscribe
    public void onEvetBus(Event event) {
        // Event names are matched as exact strings. Unknown names are ignored.
        switch (event.how) {
            case "refresh":
                // refresh is addressed to one page: only the page whose UIName equals event.to
                // refetches, so other open article pages ignore it.
                if ( getData().optString("UIName").equals(event.to)) {
                    getDetails(false);
                }
                break;
            case "afterLogin":
                // afterLogin refetches on every open article page, because the details request
                // sends the current uid, which login changes.
                getDetails(false);
                break;
            case "refreshComment":
                // Matches when this page's blogid string equals the event's id. Details are
                // refetched along with comments because details carry the reply count shown on the
                // bottom bar.
                if (getData().optString("blogid", "").equals(event.data.optString("id"))) {
                    getDetails(false);
                    getCommentList(false);
                }
                break;
            case "score":
                if (getData().optString("blogid", "").equals(event.data.optString("id"))) {

//                    设置数据
                    JSONObject data = event.data.optJSONObject("result");
                    RecyclerView rv = uiOne.findView(R.id.rv_list);
                    // Keeps the score row in view. index is the row position recorded when
                    // resetList built the score row.
                    rv.scrollToPosition(event.data.optInt("index"));
                    // Without a result object the details are refetched. Otherwise the returned
                    // score fields are merged into the current details, cached and re-rendered
                    // with no request.
                    if (data == null) {
                        getDetails(false);
                    } else {
                        // has_can_score is read from the event data itself, while the other score
                        // fields come from its result object.
                        new JsonHelper(details)
                                .put("is_score", data.optString("is_score"))
                                .put("my_score", data.optString("my_score"))
                                .put("score", data.optString("score"))
                                .put("score_num", data.optString("score_num"))
                                .put("score_content", data.optString("score_content"))
                                .put("has_can_score", event.data.optJSONObject("has_can_score"))
                                .put("score_meta", data.optJSONObject("score_meta"));
                        // Cached under the same key getDetails uses, so the next cache-first load
                        // already shows the new score.
                        DataHelper.getInstance().save("UIDetailsDetails" + getData().optString("blogid"), details);
                        resetList();
                    }
                }
                break;
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        // Clearing isStop lets the next barrage tick post again. The analytics page name Article-
        // plus blogid is closed by onHint under the same name.
        isStop = false;
        GHelper.getInstance().pageStart(MainActivity.instance(), "Article-" + getData().optString("blogid"));
    }

    @Override
    public void onHint() {
        // Set before the base hide runs, so any barrage tick from here on skips posting.
        isStop = true;
        super.onHint();
        GHelper.getInstance().pageEnd(MainActivity.instance(), "Article-" + getData().optString("blogid"));
    }

    @Override
    public void onViewCreate() {
        super.onViewCreate();

        //  默认View模型
        uiModel = new ViewComponent(this);

        uiModel.run(new InitBack());
        uiModel.run(new InitCollect());
        uiModel.run(new InitShare());
        uiModel.run(new InitFabulous());
        // Toggles isstow locally instead of refetching: 1 becomes "0" and anything else becomes
        // "1". The bottom bar is then redrawn and the edited details cached.
        uiModel.register("collect", new ViewComponent.ComponentParamAction() {
            @Override
            public void action(ViewComponent me, JSONObject data, JSONObject param) {
                new JsonHelper(details).put("isstow", details.optInt("isstow") == 1 ? "0" : "1");
                resetList();
                DataHelper.getInstance().save("UIDetailsDetails" + getData().optString("blogid"), details);
            }
        });
        // A praise change refetches both the details, for the praise count and state, and the
        // praise list row.
        uiModel.register("praise", new ViewComponent.ComponentParamAction() {
            @Override
            public void action(ViewComponent me, JSONObject data, JSONObject param) {
                getDetails(false);
                getPraiseList(false);
            }
        });
        // The tag is the comments object set by resetList. Before comments arrive it is null and a
        // tap does nothing. With at least one comment the tap opens the comment list; otherwise it
        // opens comment writing, or login when no uid is stored.
        uiModel.findView(R.id.comment_group).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JSONObject data = (JSONObject) view.getTag();
                if (data == null) {
                    return;
                }
                if (data.optInt("count", 0) > 0) {
                    //  跳转到评论列表
                    NavHelper.open( new UIComment()
                            .setData(new JsonHelper()
                                    .put("blogid", getData().optString("blogid"))
                                    .put("type", "2").getJson())
                    );
                } else {
                    //  跳转到评论编辑
                    if (JsonHelper.isEmply(UserHelper.getInstance().getUser(), "uid")) {
                        NavHelper.open(new UILogin());
                    } else {
                        NavHelper.open(
                                new UIReleaseComment().setData(new JsonHelper()
                                        .put("id", getData().optString("blogid"))
                                        .getJson()
                                )
                        );
                    }
                }
            }
        });

        //  底部菜单动画构造
        View menuGroup = uiModel.findView(R.id.menu_group);
        // Posted so the animators are built after layout, when getHeight returns the real menu
        // height. Built earlier, both would animate over only the 10dp margin.
        menuGroup.post(new Runnable() {
            @Override
            public void run() {
                // Example: a menu 150 px tall on a screen where 10dp is 30 px gives a slide range
                // from 0 to 180 px.
                animatorOut = ValueAnimator.ofFloat(0, menuGroup.getHeight() + DensityUtil.dp2px(10));
                animatorOut.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        float value = (float) animator.getAnimatedValue();
                        menuGroup.setTranslationY(value);
                    }
                });
                animatorOut.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        menuGroup.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // show flips only at the end, so a page change during the slide still sees
                        // the old value and does not start a second slide.
                        show = false;
                        menuGroup.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });

                // The reverse range, ending at translationY 0 so the menu sits in its laid-out
                // place.
                animatorIn = ValueAnimator.ofFloat(menuGroup.getHeight() + DensityUtil.dp2px(10), 0);
                animatorIn.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        float value = (float) animator.getAnimatedValue();
                        menuGroup.setTranslationY(value);
                    }
                });
                animatorIn.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        menuGroup.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        show = true;
                        // The menu stays visible once it has returned.
                        menuGroup.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });

                // Runs inside the same post, after the pager has its adapter. ViewPager clamps an
                // index beyond the page count to the last page, so toPageIndex 1 on a one-page
                // pager stays on page 0.
                if (!JsonHelper.isEmply(getData(), "toPageIndex")) {
                    ((ViewPager) uiModel.findView(R.id.vp)).setCurrentItem(getData().optInt("toPageIndex", 0));
                }
            }
        });

        // Uses the same login gate as the empty-comments branch of comment_group: without a stored
        // uid the user goes to login first.
        uiModel.findView(R.id.edit_comment_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //  跳转到评论编辑
                if (JsonHelper.isEmply(UserHelper.getInstance().getUser(), "uid")) {
                    NavHelper.open(new UILogin());
                } else {
                    NavHelper.open(
                            new UIReleaseComment().setData(new JsonHelper()
                                    .put("id", getData().optString("blogid"))
                                    .getJson()
                            )
                    );
                }
            }
        });

        ViewPager viewPager = (ViewPager) uiModel.findView(R.id.vp);


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                AppBarLayout appBarLayout = uiModel.findView(R.id.appbar);
                // Every page change re-expands the app bar. The first page keeps scroll flags 5,
                // while other pages set flags 0 so the toolbar stays fixed there.
                appBarLayout.setExpanded(true, true);
                AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) appBarLayout.getChildAt(0).getLayoutParams();
                layoutParams.setScrollFlags(position > 0 ? 0 : 5);
                setCanBack(position == 0);
                // The bottom menu belongs to the first page only. Entering it slides the menu in
                // and leaving it slides the menu out, and the opposite animation is cancelled so
                // the two never run together.
                if (position == 0 && !show) {
                    if (!animatorIn.isRunning()) {
                        animatorIn.start();
                    }
                    animatorOut.cancel();
                } else if (position != 0 && show) {
                    if (!animatorOut.isRunning()) {
                        animatorOut.start();
                    }
                    animatorIn.cancel();
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The first page, built from rv_blog inside the pager's context and given this page's data
        // object.
        uiOne = new ViewComponent(LayoutInflater.from(viewPager.getContext()).inflate(R.layout.rv_blog, viewPager, false), getData());

        // The collect and coupon actions registered on the first page refetch details instead of
        // editing them locally, unlike the root collect action.
        uiOne.register("collect", new ViewComponent.ComponentParamAction() {
            @Override
            public void action(ViewComponent me, JSONObject data, JSONObject param) {
                getDetails(false);
            }
        });
        uiOne.register("coupon", new ViewComponent.ComponentParamAction() {
            @Override
            public void action(ViewComponent me, JSONObject data, JSONObject param) {
                getDetails(false);
            }
        });

        RecyclerView rv = uiOne.findView(R.id.rv_list);
        rv.setLayoutManager(new LinearLayoutManager(rv.getContext(), RecyclerView.VERTICAL, false));

        listOne = new LinkedList<>();
        // A single ItemArticleNoValue row fills the list until the first resetList clears it.
        listOne.add(new JsonHelper().put("itemViewType", ItemArticleNoValue.VIEW_TYPE).getJson());

        // Each row's itemViewType picks its holder. AdapterHelper creates and binds holders by
        // that number and is passed uiOne and this adapter.
        rv.setAdapter(adapterOne = new BaseAdapter2() {
            @Override
            public int getItemCount() {
                return listOne.size();
            }
            @Override
            public int getItemViewType(int position) {
                // A row without itemViewType maps to type 0.
                return listOne.get(position).optInt("itemViewType", 0);
            }
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                AdapterHelper.instance().onBindViewHolder(holder, position, listOne.get(position));
            }
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return AdapterHelper.instance().onCreateViewHolder(parent, viewType, uiOne, adapterOne);
            }
        });


        rv.addOnScrollListener(new OnRcvScrollListener() {
            // deviation is the summed vertical scroll, so it returns to 0 when the list is back at
            // its starting offset. Example: scrolling down 300 then up 300 gives 0, and the app
            // bar is expanded again.
            int deviation = 0;
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                deviation += dy;
                if (deviation == 0) {
                    ((AppBarLayout) uiModel.findView(R.id.appbar)).setExpanded(true, true);
                }
            }
            @Override
            public void onBottom() {
                super.onBottom();
                // Only one next-page request runs at a time. Reaching the bottom again while one
                // is pending does nothing.
                if (!isLoading) {
                    isLoading = true;
                    getMoreOne();
                }
            }
        });

        // Starts the pager with only the detail page; resetList adds the product page later if
        // details report products. The indicator stays transparent while there is a single tab.
        uiModel.run(new ViewComponent.ComponentAction() {
            @Override
            public void action(ViewComponent me, JSONObject data) {
                uis = new LinkedList<>();
                uis.add(uiOne);

                tabs = new LinkedList<>();
                tabs.add("详情");

                ViewPager vp = me.findView(R.id.vp);
                SmartTabLayout tabLayout = me.findView(R.id.tab_layout);
                // The adapter keeps these same list objects, so resetList can edit them in place
                // and then notify.
                vp.setAdapter(adapter = new TrialViewPagerAdapter(uis, tabs));
                tabLayout.setViewPager(vp);
                tabLayout.setSelectedIndicatorColors(android.R.color.transparent);
            }
        });

        // The buy button opens the product link list, or the product tab when there are no links.
        uiModel.findView(R.id.product_group).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getProductBuyList();
            }
        });


        // Each fetch first renders its cached copy, then requests fresh data. The order in which
        // they arrive does not matter, because every callback rebuilds the whole list from all
        // four fields.
        getDetails(true);
        getPraiseList(true);
        getCommentList(true);
        getArticleLinkBlog(true);
    }

    /**
     * Rebuilds the first page and the bottom bar from details, praise, comments and relevant. It
     * is called after every cache load and every successful response, so it may run many times.
     * While details is null it only notifies the adapter, keeping the placeholder row.
     */
    public void resetList() {
        if (details != null && !isRedirected) {
            // Type 8 always leaves this page for the light-experience detail screen, passing
            // blogid and orderid.
            if (details.optInt("type") == 8) {
                isRedirected = true;
                // Closes this page before opening the next one. The return also skips the adapter
                // notify, since this list is no longer shown.
                NavHelper.close(this);
                NavHelper.open(new UILightExperienceDetail().setData(new JsonHelper()
                        .put("blogid", details.optString("blogid"))
                        .put("orderid", details.optString("orderid"))
                        .getJson()
                ));
                return;
            } else if (details.optInt("type") == 9) {
                int displayorder = details.optInt("displayorder");
                if (displayorder == -3 || displayorder == -2) {
                    isRedirected = true;
                    NavHelper.close(this);
                    NavHelper.open(new UIEditLightExperience().setData(new JsonHelper()
                            .put("blogid", details.optString("blogid"))
                            .put("orderid", details.optString("orderid"))
                            .getJson()
                    ));
                    return;
                } else if (displayorder == 0) {
                    isRedirected = true;
                    NavHelper.close(this);
                    NavHelper.open(new UILightExperienceDetail_2().setData(new JsonHelper()
                            .put("blogid", details.optString("blogid"))
                            .put("orderid", details.optString("orderid"))
                            .getJson()
                    ));
                    return;
                }
            }
            // pidnum is the product count. Above 0 it adds the buy tab and turns the buy button
            // red with the count; for example, 3 gives the tab 购买(3) and the label 3件商品.
            int pidnum = details.optInt("pidnum", 0);
            ViewPager vp = uiModel.findView(R.id.vp);
            SmartTabLayout tabLayout = uiModel.findView(R.id.tab_layout);
            if (pidnum > 0) {
                // Marks that a second page exists. Below, it only picks the indicator colour,
                // which is therefore always the coloured one in this branch.
                pageNum = 2;
                // Built only once. Later renders keep the first tab title, so a changed pidnum
                // updates the button label but not the tab label.
                if (uiTwo == null) {
                    // uis and tabs are rebuilt from scratch so the detail page stays at index 0
                    // and the product page lands at index 1, the index getProductBuyList switches
                    // to.
                    uis.clear();
                    tabs.clear();
                    uis.add(uiOne);
                    tabs.add("详情");

                    listTwo = new LinkedList<>();

                    // uiTwo's data holds only blogid, which getProductList reads back from it.
                    uiTwo = new ViewComponent(LayoutInflater.from(vp.getContext()).inflate(R.layout.rl_rv2, vp, false), new JsonHelper().put("blogid", getData().optString("blogid")).getJson());
                    RecyclerView rv2 = uiTwo.findView(R.id.rv_list);
                    SwipeRefreshLayout rl = uiTwo.findView(R.id.rl);
                    rl.setColorSchemeResources(R.color.login_red, R.color.login_red, R.color.login_red, R.color.login_red);
                    // Pull-to-refresh reloads the product list. The spinner is turned off in that
                    // request's onBack.
                    rl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            getProductList();
                        }
                    });
                    rv2.setLayoutManager(new LinearLayoutManager(rv2.getContext(), RecyclerView.VERTICAL, false));
                    rv2.setAdapter(adapterTwo = new BaseAdapter2() {
                        @Override
                        public int getItemCount() {
                            return listTwo == null ? 0 : listTwo.size();
                        }
                        @Override
                        public int getItemViewType(int position) {
                            return ItemArticleProduct2.VIEW_TYPE;
                        }
                        @Override
                        public void onBindViewHolder(BaseViewHolder holder, int position) {
                            AdapterHelper.instance().onBindViewHolder(holder, position, listTwo.get(position));
                        }
                        @Override
                        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                            return AdapterHelper.instance().onCreateViewHolder(parent, viewType, uiTwo, adapterTwo);
                        }
                    });
                    // Called only after listTwo and adapterTwo are assigned, because
                    // setProductList fills the one and notifies the other.
                    getProductList();

                    uis.add(uiTwo);
                    tabs.add(String.format(Locale.getDefault(), "购买(%d)", pidnum));
                    // Re-binding the tab strip rebuilds it with two tabs. The notify then raises
                    // the pager count to 2, and the default item position keeps the detail page
                    // attached.
                    tabLayout.setViewPager(vp);

                    adapter.notifyDataSetChanged();
                }
                tabLayout.setSelectedIndicatorColors(pageNum < 2 ? android.R.color.transparent : Color.parseColor("#F66039"));
                ((ImageView) uiModel.findView(R.id.buy_icon)).setImageResource(R.drawable.icon_actionbar_buy);
                uiModel.findView(R.id.product_group).setBackgroundResource(R.color.login_red);
                ((TextView) uiModel.findView(R.id.product_number)).setText(String.format(Locale.getDefault(), "%d件商品", pidnum));
            } else {
                // With no products, a non-empty button field turns the bar into a labelled button
                // and hides the buy icon. The bar is grey when button_scheme is absent, or when it
                // is blank and button_link is absent or blank; otherwise it is red. A blank scheme
                // with a link gives red, but no scheme key at all gives grey even with a link.
                if (!JsonHelper.isEmply(details, "button")) {
                    uiModel.findView(R.id.buy_icon).setVisibility(View.GONE);
                    if (details.opt("button_scheme") == null
                            || (
                            mtopsdk.common.util.StringUtils.isBlank(details.optString("button_scheme")) &&
                                    (
                                            details.opt("button_link") == null ||
                                                    mtopsdk.common.util.StringUtils.isBlank(details.optString("button_link"))
                                    )
                    )) {
                        uiModel.findView(R.id.product_group).setBackgroundResource(android.R.color.darker_gray);
                    } else {
                        uiModel.findView(R.id.product_group).setBackgroundResource(R.color.login_red);
                    }
                    ((TextView) uiModel.findView(R.id.product_number)).setText(details.optString("button"));
                } else {
                    ((ImageView) uiModel.findView(R.id.buy_icon)).setImageResource(R.drawable.icon_actionbar_buy_gray);
                    // Neither products nor a button: grey icon, grey bar and the no-products
                    // label.
                    uiModel.findView(R.id.product_group).setBackgroundResource(android.R.color.darker_gray);
                    ((TextView) uiModel.findView(R.id.product_number)).setText("暂无商品");
                }
            }

            // The tab strip is hidden only when pidnum is exactly 0.
            uiModel.findView(R.id.tab_layout).setVisibility(pidnum == 0 ? View.GONE : View.VISIBLE);

            ImageView collect = uiModel.findView(R.id.collect);
            // The tag is keyed by the view's own id. Status is "1" when the article is collected
            // and "-1" otherwise, with type "4" and the blogid as id_value.
            collect.setTag(R.id.collect, new JsonHelper().put("type", "4")
                    .put("id_value", details.optString("blogid"))
                    .put("status", details.optInt("isstow") == 1 ? "1" : "-1")
                    .getJson());
            collect.setImageResource(details.optInt("isstow") == 0 ? R.drawable.icon_actionbar_collect1 : R.drawable.icon_actionbar_collect2);
            // Uncollected icons get the tab_img tint; collected ones get a transparent filter.
            collect.setColorFilter(collect.getResources().getColor(details.optInt("isstow") == 0 ? R.color.tab_img : android.R.color.transparent));


            ImageView share = uiModel.findView(R.id.share_button);
            // A missing share object becomes an empty one, so url ends up empty rather than
            // failing. The image URL is the cover path appended to IMAGE_BASE_URL.
            JSONObject s = details.optJSONObject("share");
            if (s == null) {
                s = new JSONObject();
            }
            share.setTag(R.id.share_button, new JsonHelper().put("title", details.optString("title"))
                    .put("url", s.optString("url"))
                    .put("imgUrl", Constants.IMAGE_BASE_URL + details.optString("cover"))
                    .put("desc", details.optString("desc"))
                    .getJson());


            ImageView praise = uiModel.findView(R.id.praise);
            praise.setImageResource(details.optInt("ispraise") == 0 ? R.drawable.comment_praise : R.drawable.comment_praise_finish);
            // Praise tag: type "2", the blogid, status "1" when already praised and "-1"
            // otherwise, plus the current praise count.
            praise.setTag(R.id.praise, new JsonHelper()
                    .put("type", "2")
                    .put("id_value", details.optString("blogid"))
                    .put("status", details.optInt("ispraise") == 1 ? "1" : "-1")
                    .put("praise", details.optString("praise"))
                    .getJson());
            TextView praise_number = uiModel.findView(R.id.praise_number);
            praise_number.setTextColor(Color.parseColor(details.optInt("ispraise") == 0 ? "#b3b3b3" : "#F66039"));
            int praiseNum = details.optInt("praise", 0);
            // 0 shows nothing, 1500 shows 999+, and 42 shows 42.
            praise_number.setText(praiseNum == 0 ? "" : praiseNum > 999 ? "999+" : "" + praiseNum);

            int reply = details.optInt("reply", 0);
            TextView reply_number = uiModel.findView(R.id.reply_number);
            // Replies use the same 999+ cap, and the counter is hidden instead of blank when there
            // are none.
            reply_number.setText(reply > 999 ? "999+" : "" + reply);
            reply_number.setVisibility(reply == 0 ? View.GONE : View.VISIBLE);


            // Cleared here, after any redirect, so the placeholder row disappears on the first
            // render that has details.
            listOne.clear();

            // For type 10 a video row built from video_src goes above the header, with the source
            // wrapped under content.data.
            if (details.optInt("type") == 10) {
                JsonHelper videoRow = new JsonHelper();
                JsonHelper videoContent = new JsonHelper().put("data", details.optString("video_src"));
                videoRow.put("content", videoContent.getJson());
                videoRow.put("itemViewType", ItemArticleVideo.VIEW_TYPE);
                listOne.add(videoRow.getJson());
            }

            listOne.add(new JsonHelper()
                    .put("articleTitle", details.optString("title"))
                    .put("uid", details.optString("uid"))
                    .put("userName", details.optString("author"))
                    .put("userInfo", details.optString("userinfo"))
                    .put("addTime", details.optString("addtime"))
                    .put("avatar", details.optString("avatar"))
                    .put("itemViewType", ItemArticleHeader.VIEW_TYPE)
                    .getJson());

            // Body blocks come from message, and each block's type string picks its row type.
            // Image rows also receive the whole big_img array, or an empty one when it is absent.
            JSONArray messages = details.optJSONArray("message");
            JSONArray imgs = details.optJSONArray("big_img");
            if (imgs == null) {
                imgs = new JSONArray();
            }

            int mlen = messages == null ? 0 : messages.length();
            for (int i = 0; i < mlen; i++) {
                JSONObject message = messages.optJSONObject(i);
                JsonHelper j = new JsonHelper(message);
                // Null entries in message are skipped and produce no row.
                if (message != null) {
                    switch (message.optString("type")) {
                        case "card":
                            j.put("itemViewType", ItemArticleCard.VIEW_TYPE);
                            break;
                        case "video":
                            j.put("itemViewType", ItemArticleVideo.VIEW_TYPE);
                            break;
                        case "img":
                            j.put("itemViewType", ItemArticleImg.VIEW_TYPE);
                            j.put("imgs", imgs);
                            break;
                        case "txt":
                            j.put("itemViewType", ItemArticleText.VIEW_TYPE);
                            break;
                        case "h3":
                            j.put("itemViewType", ItemArticleH3.VIEW_TYPE);
                            break;
                        case "ul":
                            j.put("itemViewType", ItemArticleUL.VIEW_TYPE);
                            break;
                        case "hr":
                            j.put("itemViewType", ItemArticleHR.VIEW_TYPE);
                            break;
                        case "coupon":
                            j.put("itemViewType", ItemArticleCoupon.VIEW_TYPE);
                            break;
                        case "link":
                            JSONObject obj = message.optJSONObject("link");
                            // Link blocks are split by link.type. 0, or a missing link object,
                            // gives a product row; 1 a link row; 2 a spike row that also carries
                            // this page's UIName, the key the page timer runs under. Other values
                            // add the block with no row type set here.
                            switch (obj == null ? 0 : obj.optInt("type", 0)) {
                                case 0:
                                    j.put("itemViewType", ItemArticleProduct.VIEW_TYPE);
                                    break;
                                case 1:
                                    j.put("itemViewType", ItemArticleLink.VIEW_TYPE);
                                    break;
                                case 2:
                                    j.put("itemViewType", ItemArticleSpike.VIEW_TYPE);
                                    j.put("UIName", getData().optString("UIName"));
                                    break;
                                default:
                                    break;
                            }
                            break;
                        // Unknown block types are still added. Unless a block already has an
                        // itemViewType, getItemViewType falls back to 0 for it.
                        default:
                            break;
                    }
                    listOne.add(j.getJson());
                }
            }

            // The read-count row appears only when read_num is present, non-empty and not the
            // string 0.
            if (!JsonHelper.isEmply(details, "read_num") && !details.optString("read_num").equals("0")) {
                listOne.add(new JsonHelper().put("itemViewType", ItemArticleSeeTitle.VIEW_TYPE).put("read_num", details.optString("read_num")).getJson());
            }

            if (details.optInt("is_show_score") == 1) {
                // index is listOne.size() before the add, which is the position this row takes;
                // the score event scrolls back to it. Example: with no video, a header, five
                // blocks and the read row give index 7.
                listOne.add(new JsonHelper()
                        .put("itemViewType", ItemScore.VIEW_TYPE)
                        .put("index", listOne.size())
                        .put("blogid", getData().optString("blogid"))
                        .put("is_show_score", details.optString("is_show_score"))
                        .put("is_score", details.optString("is_score"))
                        .put("my_score", details.optString("my_score"))
                        .put("score_num", details.optString("score_num"))
                        .put("score", details.optString("score"))
                        .put("score_content", details.optString("score_content"))
                        .put("has_can_score", details.optString("has_can_score"))
                        .put("video", details.optString("video"))
                        .put("score_meta", details.optJSONObject("score_meta"))
                        .put("score_detail", details.optJSONObject("score_detail"))
                        .getJson());
            }

            // The praise row appears once any praise response or cache exists, even one with no
            // entries.
            if (this.praise != null) {
                listOne.add(new JsonHelper(this.praise)
                        .put("itemViewType", ItemArticlePraise.VIEW_TYPE)
                        .put("blogid", getData().optString("blogid"))
                        .put("praise", details.optString("praise"))
                        .put("type", "2")
                        .getJson());
            }

            if (comments != null) {
                // Shows at most two comments, without the top section, under the heading 评论.
                listOne.add(new JsonHelper(comments)
                        .put("itemViewType", ItemArticleComment.VIEW_TYPE)
                        .put("blogid", getData().optString("blogid"))
                        .put("maxNum", 2)
                        .put("isShowTop", false)
                        .put("title", "评论")
                        .getJson());
                // comment_group's click listener reads this tag to choose between the comment list
                // and comment writing.
                uiModel.findView(R.id.comment_group)
                        .setTag(comments);
                // Runs on every render that has comments, refilling the barrage queue each time.
                setBarrage();
            }

            if (relevant != null) {
                JSONArray items = relevant.optJSONArray("result");
                int size = items == null ? 0 : items.length();
                if (size > 0) {
                    // The section heading is added only when there are items. Video articles (type
                    // 10) get 相关视频 and others get 相关文章.
                    listOne.add(new JsonHelper()
                            .put("title", details.optInt("type") == 10 ? "相关视频" : "相关文章")
                            .put("itemViewType", ItemArticleLinkTitle.VIEW_TYPE)
                            .getJson());
                }
                for (int i = 0; i < size; ++i) {
                    JSONObject item = items.optJSONObject(i);
                    listOne.add(new JsonHelper(item)
                            .put("itemViewType", ItemHomeChoiceDiscount.VIEW_TYPE)
                            .getJson());
                }

                if (size > 0) {
                    // The last item's limit becomes the cursor for the next page. The request asks
                    // for 20, so 20 items leave paging open and 13 mark the end.
                    limitOne = items.optJSONObject(size - 1).optString("limit");
                    listOne.add(new JsonHelper().put("itemViewType", ItemLoadMore.VIEW_TYPE)
                            .put("isNoMore", size < 20)
                            .getJson())
                    ;
                }
            }
        }


        // Runs even when details is still null, so the list always matches listOne.
        adapterOne.notifyDataSetChanged();
    }

    /**
     * Refills the barrage from the comment array and starts the posting loop if none is running.
     */
    void setBarrage() {
        if (comments == null) {
            return;
        }

        // When the comments have no comment array, the queue and any running loop are left as they
        // are.
        JSONArray barrage = comments.optJSONArray("comment");
        if (barrage == null) {
            return;
        }

        // Called on every refill, replacing danmu_group's layout transition each time.
        initAnimDanmu();
        barrageList = JsonHelper.arrayToList(barrage);
        // The flag is true while no loop runs. It flips to false right after a schedule and back to
        // true when the tick stops. The delayed tick only continues while it is false, so later
        // resetList calls refill the queue without starting a second loop.
        if (isDanmuFasheing) {
            danmuFashe();
            isDanmuFasheing = false;
        }
    }

    /**
     * Schedules one tick 2000 ms ahead on a Handler bound to the calling thread's Looper, and each
     * tick schedules the next. Five queued comments appear at about 2, 4, 6, 8 and 10 seconds, and
     * the tick at 12 seconds ends the loop.
     */
    public void danmuFashe() {
        Handler h = new Handler();
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isDanmuFasheing && barrageList != null && barrageList.size() > 0) {
                    // While hidden, the tick still reschedules but leaves the queue untouched.
                    if (!isStop) {
                        postDanmu(barrageList.get(0));
                        barrageList.remove(0);
                    }
                    danmuFashe();
                } else {
                    // An empty queue or a set flag ends the loop. The flag is left true, so the
                    // next setBarrage starts a new loop.
                    isDanmuFasheing = true;
                }
            }
        }, 2000);
    }

    /**
     * New children of danmu_group appear with a translationY animator from 0 to 1 over the default
     * appearing duration. Removals have no animation, and shifts caused by an added child are
     * staggered by 30 ms.
     */
    public void initAnimDanmu() {
        LayoutTransition lt = new LayoutTransition();
        LinearLayout root = uiModel.findView(R.id.danmu_group);
        ObjectAnimator condition;
        // The target is null because LayoutTransition applies a copy of this animator to each
        // appearing child.
        condition = ObjectAnimator.ofFloat(null, "translationY",
                new float[]{0, 1});
        condition.setDuration(lt.getDuration(LayoutTransition.APPEARING));
        lt.setAnimator(LayoutTransition.APPEARING, condition);
        lt.setAnimator(LayoutTransition.DISAPPEARING, null);
        lt.setStagger(LayoutTransition.CHANGE_APPEARING, 30);
        lt.setAnimator(LayoutTransition.CHANGE_DISAPPEARING, null);
        root.setLayoutTransition(lt);
    }

    /**
     * Inflated with danmu_group as the parent for layout parameters but not attached. A view
     * holder is stored in the tag so postDanmu can look up the child views.
     */
    public View getDanmuItemView() {
        View danmu = LayoutInflater.from((uiModel.<View>findView(R.id.danmu_group)).getContext()).inflate(R.layout.item_danmu_list_item, (ViewGroup) uiModel.findView(R.id.danmu_group), false);
        danmu.setTag(new BaseViewHolder(danmu));
        return danmu;
    }

    /**
     * Appends one bubble with avatar and text to danmu_group. It fades from full to 0.8 to zero
     * opacity over 6 s and is removed at 7 s, so it is fully transparent for its last second.
     */
    public void postDanmu(JSONObject danmu) {
        View view = getDanmuItemView();
        BaseViewHolder holder = (BaseViewHolder) view.getTag();
        ImageView facet = holder.findView(R.id.user_face_image);
        ImageLoader.loadImage(facet.getContext(), danmu.optString("avatar"), facet);
        TextView danmuView = holder.findView(R.id.danmu_msg);
        danmuView.setText(danmu.optString("content"));
        ((LinearLayout) uiModel.findView(R.id.danmu_group)).addView(view);
        final ObjectAnimator animatorOut = ObjectAnimator.ofFloat(view, "alpha", 1F, 0.8F, 0F);
        animatorOut.setDuration(6000);
        animatorOut.start();

        Handler h = new Handler();
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The fade is cancelled before the view is removed.
                animatorOut.cancel();
                ((LinearLayout) uiModel.findView(R.id.danmu_group)).removeView(view);
            }
        }, 7000);
    }


    /**
     * With doCache, renders the cached details at once, possibly null, before requesting. The
     * cache parameter is sent as 1 only while no details are loaded yet, and empty otherwise.
     */
    public void getDetails(boolean doCache) {
        HttpHelper httpHelper = HttpHelper.instance();
        JSONObject data = getData();

        final String blogId = data.optString("blogid");

        if (doCache) {
            details = DataHelper.getInstance().getData("UIDetailsDetails" + blogId);
            resetList();
        }

        Map<String, String> params = httpHelper.getParamHelper()
                .put("id", data.optString("blogid"))
                .put("uid", UserHelper.getInstance().getUser().optString("uid", ""))
                .put("cache", details == null ? "1" : "")
                .signParam();
        httpHelper.execute(httpHelper.getAPIService().getArticleInfo(params), new NetworkCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                // A nonzero resultCode shows the server's errorMsg as a toast and keeps the
                // existing details.
                if (response.optInt("resultCode") != 0) {
                    GHelper.getInstance().toast(response.optString("errorMsg"));
                } else {
                    // The fresh details are cached under UIDetailsDetails plus blogid, the same
                    // key the score and collect handlers write.
                    details = response.optJSONObject("result");
                    DataHelper.getInstance().save("UIDetailsDetails" + blogId, details);
                    resetList();
                }
            }

            @Override
            public void onBack() {
            }
        });
    }

    /**
     * Loads the first page of related articles: empty limit, size 20. The whole response is kept
     * as relevant and cached.
     */
    public void getArticleLinkBlog(boolean doCache) {
        HttpHelper httpHelper = HttpHelper.instance();
        JSONObject data = getData();

        final String blogId = data.optString("blogid");

        if (doCache) {
            relevant = DataHelper.getInstance().getData("UIDetailsRelevant" + blogId);
            resetList();
        }

        Map<String, String> params = httpHelper.getParamHelper()
                .put("limit", "")
                .put("size", "20")
                .put("id", data.optString("blogid"))
                .signParam();
        httpHelper.execute(httpHelper.getAPIService().getLinkBlogList(params), new NetworkCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                if (response.optInt("resultCode") != 0) {
                    GHelper.getInstance().toast(response.optString("errorMsg"));
                } else {
                    relevant = response;
                    DataHelper.getInstance().save("UIDetailsRelevant" + blogId, relevant);
                    resetList();
                }
            }

            @Override
            public void onBack() {
            }
        });
    }

    /**
     * Loads up to 20 comments of all kinds for this article (type 2), sending the uid, and keeps
     * the result object.
     */
    public void getCommentList(boolean doCache) {
        HttpHelper httpHelper = HttpHelper.instance();
        JSONObject data = getData();

        final String blogId = data.optString("blogid");

        if (doCache) {
            comments = DataHelper.getInstance().getData("UIDetailsComment" + blogId);
            resetList();
        }

        Map<String, String> params = httpHelper.getParamHelper()
                .put("type", "2")
                .put("list_type", "all")
                .put("size", "20")
                .put("limit", "")
                .put("uid", UserHelper.getInstance().getUser().optString("uid", ""))
                .put("id", data.optString("blogid"))
                .signParam();
        httpHelper.execute(httpHelper.getAPIService().getCommentList(params), new NetworkCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                if (response.optInt("resultCode") != 0) {
                    GHelper.getInstance().toast(response.optString("errorMsg"));
                } else {
                    comments = response.optJSONObject("result");
                    // A missing result becomes an empty object, so the comment row still shows.
                    // setBarrage then finds no comment array and returns.
                    if (comments == null) {
                        comments = new JSONObject();
                    }
                    DataHelper.getInstance().save("UIDetailsComment" + blogId, comments);
                    resetList();
                }
            }

            @Override
            public void onBack() {
            }
        });
    }

    /**
     * Loads the praise list for this article (type 2) and keeps the whole response.
     */
    public void getPraiseList(boolean doCache) {
        HttpHelper httpHelper = HttpHelper.instance();
        JSONObject data = getData();

        final String blogId = data.optString("blogid");

        if (doCache) {
            praise = DataHelper.getInstance().getData("UIDetailsPraise" + blogId);
            resetList();
        }

        Map<String, String> params = httpHelper.getParamHelper()
                .put("type", "2")
                .put("id", data.optString("blogid"))
                .signParam();
        httpHelper.execute(httpHelper.getAPIService().getPraiseList(params), new NetworkCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                if (response.optInt("resultCode") != 0) {
                    GHelper.getInstance().toast(response.optString("errorMsg"));
                } else {
                    praise = response;
                    DataHelper.getInstance().save("UIDetailsPraise" + blogId, praise);
                    resetList();
                }
            }

            @Override
            public void onBack() {
            }
        });
    }

    /**
     * Callable only once uiTwo exists, because it reads blogid from uiTwo's data and its callbacks
     * touch uiTwo's views. It shows the cached copy first on every call, including
     * pull-to-refresh.
     */
    public void getProductList() {
        HttpHelper httpHelper = HttpHelper.instance();
        JSONObject data = uiTwo.getData();
        final String blogId = data.optString("blogid");

        product = DataHelper.getInstance().getData("UIDetailsProduct" + blogId);
        setProductList();

        Map<String, String> params = httpHelper.getParamHelper()
                .put("id", data.optString("blogid"))
                .put("uid", UserHelper.getInstance().getUser().optString("uid", ""))
                .signParam();
        httpHelper.execute(httpHelper.getAPIService().getProductList(params), new NetworkCallback() {

            // Stops the pull-to-refresh spinner, whether the request succeeded or not.
            @Override
            public void onBack() {
                ((SwipeRefreshLayout) uiTwo.findView(R.id.rl)).setRefreshing(false);
            }

            @Override
            public void onSuccess(JSONObject response) {
                if (response.optInt("resultCode") != 0) {
                    GHelper.getInstance().toast(response.optString("errorMsg"));
                } else {
                    product = response;
                    DataHelper.getInstance().save("UIDetailsProduct" + blogId, product);
                    setProductList();
                }
            }
        });
    }

    /**
     * Appends a further page of related articles before the load-more row. If listOne is empty,
     * nothing is appended and only the notify runs.
     */
    public void addListOne(JSONObject response) {
        JSONArray result = response.optJSONArray("result");
        int size = result == null ? 0 : result.length();

        if (listOne.size() > 0) {
            JSONObject item = listOne.get(listOne.size() - 1);
            // An existing load-more row is taken off the end, updated and put back after the new
            // items.
            if (item.optInt("itemViewType") == ItemLoadMore.VIEW_TYPE) {
                listOne.remove(item);
            } else {
                // Otherwise a new load-more row is made and the old last row stays in place.
                item = new JsonHelper().put("itemViewType", ItemLoadMore.VIEW_TYPE).getJson();
            }

            for (int i = 0; i < size; ++i) {
                JSONObject o = result.optJSONObject(i);
                listOne.add(new JsonHelper(o)
                        .put("itemViewType", ItemHomeChoiceDiscount.VIEW_TYPE)
                        .getJson());
            }
            // Unlike the first page, which ends at fewer than 20 items, paging here ends only when
            // a page comes back empty. Example: 20 items removes the row, appends 20 and re-adds
            // it with isNoMore false.
            new JsonHelper(item).put("isNoMore", size <= 0);
            if (size > 0) {
                limitOne = result.optJSONObject(size - 1).optString("limit");
            }
            listOne.add(item);
        }
        adapterOne.notifyDataSetChanged();
    }

    /**
     * Replaces every product row with the result array and redraws. It needs listTwo and
     * adapterTwo, so it only runs after uiTwo is built.
     */
    public void setProductList() {
        if (product != null) {
            listTwo.clear();
            JSONArray array = product.optJSONArray("result");
            listTwo.addAll(JsonHelper.arrayToList(array));
            int size = listTwo.size();

            adapterTwo.notifyDataSetChanged();
        }
    }

    /**
     * Without details or product links, it switches to the product tab at index 1. With links, it
     * opens BuyListDialogActivity.
     */
    public void getProductBuyList() {
        if (details == null || JsonHelper.isEmply(details, "product_url")) {
            ((ViewPager) uiModel.findView(R.id.vp)).setCurrentItem(1);
            return;
        }
        Intent intent = new Intent(uiModel.getView().getContext(), BuyListDialogActivity.class);
        JsonHelper json = new JsonHelper();
        json.put("result", details.optJSONArray("product_url"));
        // The extra list is the JSON text of an object whose result is the product_url array.
        intent.putExtra("list", json.getJson().toString());
        uiModel.getView().getContext().startActivity(intent);
    }

    /**
     * Requests the next related page from the limitOne cursor. isLoading is cleared in onBack so
     * the list bottom can trigger the next page.
     */
    public void getMoreOne() {

        HttpHelper httpHelper = HttpHelper.instance();
        JSONObject data = getData();

        Map<String, String> params = httpHelper.getParamHelper()
                .put("limit", limitOne)
                .put("id", data.optString("blogid"))
                .signParam();

        httpHelper.execute(httpHelper.getAPIService().getLinkBlogList(params), new NetworkCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                if (response.optInt("resultCode") != 0) {
                    GHelper.getInstance().toast(response.optString("errorMsg"));
                } else {
                    addListOne(response);
                }
            }

            @Override
            public void onBack() {
                isLoading = false;
            }
        });
    }


    /**
     * Pager adapter whose page keys are the views of the ViewComponents, one page per tab title.
     */
    class TrialViewPagerAdapter extends PagerAdapter {
        private List<String> tabs;
        private List<ViewComponent> uis;

        public TrialViewPagerAdapter() {
            this(null, null);
        }

        /**
         * Stores the given lists themselves, so later edits by the page change what the pager
         * shows after a notify.
         */
        public TrialViewPagerAdapter(List<ViewComponent> uis, List<String> tabs) {
            this.tabs = tabs == null ? new LinkedList<>() : tabs;
            this.uis = uis == null ? new LinkedList<>() : uis;
        }
        public List<ViewComponent> getUis() {
            return uis;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The key returned by instantiateItem is the view, so plain equality identifies a
            // page.
            return view.equals(object);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view of the page at this position from the pager.
            container.removeView(uis.get(position).getView());
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Adds the page's existing view to the pager and returns that view as the page key, so
            // the same view is reused each time the page is built.
            final ViewComponent ui = uis.get(position);
            container.addView(ui.getView());
            return ui.getView();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position);
        }

        @Override
        public int getCount() {
            // The page count comes from tabs, so uis must hold at least as many pages as there are
            // titles.
            return tabs.size();
        }

    }
}
