/*
 * Shows a product detail page as two swipeable tabs: a product tab that lists the cover, info,
 * detail blocks, praise list, price history, a short comment preview and linked articles, and a
 * comment tab with a paged comment list. Each of the five product-tab fetchers writes its response
 * into the page data under its own key, caches it per product id, and calls resetList, which
 * rebuilds the whole product list from whatever keys are present at that moment. The fetchers
 * therefore may finish in any order, and a cached copy can show before the network copy. Scroll
 * offset and the selected tab decide whether the header is transparent, partly faded or opaque.
 * EventBus registration in onCreateView is paired with unregistration in onDestroy.
 */
package com.valsarel.net.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.base.oneactivity.util.DensityUtil;
import com.base.oneactivity.util.NavHelper;
import com.base.oneactivity.component.FragmentHost;
import com.base.oneactivity.component.PageFragment;
import com.base.oneactivity.component.ViewComponent;
import com.base.refreshlayout.adapter.BaseAdapter2;
import com.base.refreshlayout.adapter.BaseViewHolder;
import com.valsarel.net.MainActivity;
import com.valsarel.net.R;
import com.valsarel.net.common.network.NetworkCallback;
import com.valsarel.net.model.Event;
import com.valsarel.net.ui.adapter.TrialViewPagerAdapter;
import com.valsarel.net.ui.dialog.BuyListDialogActivity;
import com.valsarel.net.ui.init.InitSRLRV;
import com.valsarel.net.ui.listtitle.ItemArticleLinkTitle;
import com.valsarel.net.ui.rvlist.ItemArticleCard;
import com.valsarel.net.ui.rvlist.ItemArticleComment;
import com.valsarel.net.ui.rvlist.ItemArticleCoupon;
import com.valsarel.net.ui.rvlist.ItemArticleH3;
import com.valsarel.net.ui.rvlist.ItemArticleHR;
import com.valsarel.net.ui.rvlist.ItemArticleImg;
import com.valsarel.net.ui.rvlist.ItemArticleLink;
import com.valsarel.net.ui.rvlist.ItemArticleNoValue;
import com.valsarel.net.ui.rvlist.ItemArticlePraise;
import com.valsarel.net.ui.rvlist.ItemArticleProduct;
import com.valsarel.net.ui.rvlist.ItemArticleSpike;
import com.valsarel.net.ui.rvlist.ItemArticleText;
import com.valsarel.net.ui.rvlist.ItemArticleUL;
import com.valsarel.net.ui.rvlist.ItemArticleVideo;
import com.valsarel.net.ui.rvlist.ItemHomeChoiceDiscount;
import com.valsarel.net.ui.rvlist.ItemImage;
import com.valsarel.net.ui.rvlist.ItemLoadMore;
import com.valsarel.net.ui.rvlist.ItemPreferentialList;
import com.valsarel.net.ui.rvlist.ItemProductComment;
import com.valsarel.net.ui.rvlist.ItemProductInfoTitle;
import com.valsarel.net.ui.uimodel.InitCollect;
import com.valsarel.net.ui.uimodel.InitShare;
import com.valsarel.net.utils.AdapterHelper;
import com.valsarel.net.utils.BitmapUtil;
import com.valsarel.net.utils.Constants;
import com.valsarel.net.utils.DataHelper;
import com.valsarel.net.utils.GHelper;
import com.valsarel.net.utils.HttpHelper;
import com.valsarel.net.utils.JsonHelper;
import com.valsarel.net.utils.UserHelper;
import com.valsarel.net.view.list.OnRcvScrollListener;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Page fragment for one product, identified by the "pid" value in its page data; it also listens
 * to its own back and buy buttons.
 */
public class UIProduct extends PageFragment implements View.OnClickListener{

    /**
     * Row models for the product tab, in display order; each row carries an "itemViewType" that
     * the adapter uses to pick its item class.
     */
    LinkedList<JSONObject> listOne;
    /**
     * Row models for the comment tab, handed to InitSRLRV, which fills and pages them.
     */
    LinkedList<JSONObject> listTwo;
    /**
     * Tab titles for the pager, one per entry in uis and in the same order.
     */
    LinkedList<JSONObject> tabs;

    /**
     * Adapter of the product-tab RecyclerView, assigned while that tab is being built, so it is
     * null until onViewCreate has run.
     */
    RecyclerView.Adapter adapter;
    /**
     * Pager pages: index 0 is the product component and index 1 the comment component; the event
     * handler and the page-change listener look pages up by these positions.
     */
    List<ViewComponent> uis;

    /**
     * Running sum of the product list's vertical scroll in pixels; half of it is used as the
     * header's alpha until it reaches 255.
     */
    int offset;
    /**
     * Cleared when a load-more request for comments returns.
     */
    boolean isLoading;

    /**
     * Dispatches the header back arrow and the buy button; other ids fall through with no effect.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_left:
                NavHelper.back();
                break;
            case R.id.product_group:
                // The buy button is disabled by resetList when the product is sold out, so this
                // only runs while stock allows buying.
                getProductBuyList();
                break;
        }
    }

    /**
     * Loads the main product record. With isAssign true it first copies the cached record for this
     * pid into the page data and rebuilds the list, so something shows before the request returns.
     * The request always goes out afterwards. On success the "result" object replaces the page
     * data entry and the cache, and the list is rebuilt again; on failure the server message is
     * toasted and the older data stays.
     */
    public void getProduct(boolean isAssign){
        // An empty pid still produces a request and a cache key of just the prefix.
        String blogid = getData().optString("pid", "");
        if(isAssign) {
            new JsonHelper(getData()).put("UIProductProduct", DataHelper.getInstance().getData("UIProductProduct" + blogid));
            resetList();
        }
        {
            HttpHelper instance = HttpHelper.instance();
            Map<String, String> body = instance.getParamHelper()
                    .put("id", blogid)
                    .put("uid", UserHelper.getInstance().getUser().optString("uid", ""))
                    .signParam();

            instance.execute(instance.getAPIService().getProductContent(body), new NetworkCallback() {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    // resultCode 0 marks success; every other code is treated as an error with an
                    // errorMsg.
                    if(jsonObject.optInt("resultCode") == 0){
                        JSONObject result = jsonObject.optJSONObject("result");
                        new JsonHelper(getData()).put("UIProductProduct", result);
                        DataHelper.getInstance().save("UIProductProduct" + blogid, result);
                        resetList();
                    }else {
                        GHelper.getInstance().toast(jsonObject.optString("errorMsg"));
                    }
                }

                @Override
                public void onBack() {
                }
            });
        }
    }

    /**
     * Loads the price history, following the same cache-then-network pattern as getProduct, but
     * stores the whole response rather than its "result" member.
     */
    public void getPrice(boolean isAssign){
        String blogid = getData().optString("pid", "");
        if(isAssign) {
            new JsonHelper(getData()).put("UIProductPrice", DataHelper.getInstance().getData("UIProductPrice" + blogid));
            resetList();
        }
        {
            HttpHelper instance = HttpHelper.instance();
            Map<String, String> body = instance.getParamHelper()
                    .put("id", blogid)
                    .signParam();

            instance.execute(instance.getAPIService().getPriceChangeList(body), new NetworkCallback() {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    if(jsonObject.optInt("resultCode") == 0){
                        new JsonHelper(getData()).put("UIProductPrice", jsonObject);
                        DataHelper.getInstance().save("UIProductPrice" + blogid, jsonObject);
                        resetList();
                    }else {
                        GHelper.getInstance().toast(jsonObject.optString("errorMsg"));
                    }
                }

                @Override
                public void onBack() {
                }
            });
        }
    }

    /**
     * Loads the praise list for the product with the same cache-then-network pattern; type "1"
     * appears in all product requests here alongside the product id.
     */
    public void getCollectList(boolean isAssign){
        String blogid = getData().optString("pid", "");
        if(isAssign) {
            new JsonHelper(getData()).put("UIProductCollectList", DataHelper.getInstance().getData("UIProductCollectList" + blogid));
            resetList();
        }
        {
            HttpHelper instance = HttpHelper.instance();
            Map<String, String> body = instance.getParamHelper()
                    .put("id", blogid)
                    .put("type", "1")
                    .signParam();

            instance.execute(instance.getAPIService().getPraiseList(body), new NetworkCallback() {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    if(jsonObject.optInt("resultCode") == 0){
                        // The whole response is stored, and resetList adds it as a single praise
                        // row.
                        new JsonHelper(getData()).put("UIProductCollectList", jsonObject);
                        DataHelper.getInstance().save("UIProductCollectList" + blogid, jsonObject);
                        resetList();
                    }else {
                        GHelper.getInstance().toast(jsonObject.optString("errorMsg"));
                    }
                }

                @Override
                public void onBack() {
                }
            });
        }
    }

    /**
     * Loads articles linked to this product with the same cache-then-network pattern; resetList
     * reads the article array from the stored response's "result" member.
     */
    public void getLinkArticle(boolean isAssign){
        String blogid = getData().optString("pid", "");
        if(isAssign) {
            new JsonHelper(getData()).put("UIProductLinkArticle", DataHelper.getInstance().getData("UIProductLinkArticle" + blogid));
            resetList();
        }
        {
            HttpHelper instance = HttpHelper.instance();
            Map<String, String> body = instance.getParamHelper()
                    .put("id", getData().optString("pid"))
                    .signParam();

            instance.execute(instance.getAPIService().getProductLinkBlogList(body), new NetworkCallback() {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    if(jsonObject.optInt("resultCode") == 0){
                        new JsonHelper(getData()).put("UIProductLinkArticle", jsonObject);
                        DataHelper.getInstance().save("UIProductLinkArticle" + blogid, jsonObject);
                        resetList();
                    }else {
                        GHelper.getInstance().toast(jsonObject.optString("errorMsg"));
                    }
                }

                @Override
                public void onBack() {
                }
            });
        }
    }

    /**
     * Loads the short comment preview shown inside the product tab, not the full comment tab; only
     * 4 comments are requested and the row built in resetList is given maxNum 2.
     */
    public void getComment(boolean isAssign){
        String blogid = getData().optString("pid", "");
        if(isAssign) {
            new JsonHelper(getData()).put("UIProductComment", DataHelper.getInstance().getData("UIProductComment" + blogid));
            resetList();
        }
        {
            HttpHelper instance = HttpHelper.instance();
            Map<String, String> body = instance.getParamHelper()
                    .put("type", "1")
                    .put("list_type", "all")
                    .put("size", "4")
                    .put("limit", "")
                    .put("uid", UserHelper.getInstance().getUser().optString("uid", ""))
                    .put("id", getData().optString("pid"))
                    .signParam();

            instance.execute(instance.getAPIService().getCommentList(body), new NetworkCallback() {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    if(jsonObject.optInt("resultCode") == 0){
                        // Only the "result" member is stored, matching how getProduct stores its
                        // data.
                        new JsonHelper(getData()).put("UIProductComment", jsonObject.optJSONObject("result"));
                        DataHelper.getInstance().save("UIProductComment" + blogid, jsonObject.optJSONObject("result"));
                        resetList();
                    }else {
                        GHelper.getInstance().toast(jsonObject.optString("errorMsg"));
                    }
                }

                @Override
                public void onBack() {
                }
            });
        }
    }

    /**
     * Rebuilds every product-tab row from the page data keys filled by the five fetchers, and also
     * refreshes the header and bottom-bar state. Without a product record the list ends up empty
     * even if the other keys are filled, because every section below sits inside the product
     * check. The adapter is notified in both cases.
     */
    public void resetList(){
        listOne.clear();
        {
            // The product record gates the whole list, because the praise, price, comment and link
            // rows are only added inside this block.
            JSONObject json = getData().optJSONObject("UIProductProduct");
            if(json != null){

                JSONArray pic = json.optJSONArray("pic");
                JSONObject product = json.optJSONObject("product");
                // A missing product object becomes an empty one so the optString and optInt calls
                // below fall back to defaults instead of failing.
                if(product == null){
                    product = new JSONObject();
                }

                ImageView collect = (ImageView) find(R.id.collect);
                // isstow 1 means collected; any other value, including a missing one, shows the
                // empty collect icon.
                collect.setImageResource(product.optInt("isstow") == 1 ? R.drawable.icon_actionbar_collect2 : R.drawable.icon_actionbar_collect);
                // Stores the current collect state as the view's tag under the collect id, with
                // status "1" for collected and "-1" otherwise, in a shape the collect action can
                // read.
                collect.setTag(R.id.collect, new JsonHelper().put("type", "1").put("id_value", getData().optString("pid")).put("status", product.optInt("isstow") == 1 ? "1" : "-1").getJson());
                //收藏

                {
                    // The share data is kept as a tag on the share button: product name, a share
                    // link built from the pid, the cover image at a 160x160 size suffix, and the
                    // description.
                    ImageView ivShare = (ImageView)uiModel.findView(R.id.share_button);
                    ivShare.setTag(R.id.share_button, new JsonHelper()
                            .put("title", product.optString("name"))
                            .put("url", "http://share.example/user/share?id=" + getData().optString("pid") + "&type=product")
                            .put("imgUrl", Constants.IMAGE_BASE_URL + product.optString("cover") + "/160x160")
                            .put("desc", product.optString("desc"))
                            .getJson()
                    );
                }

                //购买
                if(product.optInt("stock", 0) == 2){
                    ((TextView)uiModel.findView(R.id.product_number)).setText("售罄");
                    // Disabling this view also stops onClick from reaching getProductBuyList.
                    uiModel.findView(R.id.product_group).setEnabled(false);
                    ((ImageView)uiModel.findView(R.id.buy_icon)).setImageResource(R.drawable.shopping_cart_grey);
                }else {
                    ((TextView)uiModel.findView(R.id.product_number)).setText("购买");
                    uiModel.findView(R.id.product_group).setEnabled(true);
                    ((ImageView)uiModel.findView(R.id.buy_icon)).setImageResource(R.drawable.icon_actionbar_buy);
                }
                // The product object is attached to the comment button as its tag.
                uiModel.findView(R.id.comment_group).setTag(product);

                //评论
                int reply = product.optInt("reply", 0);
                ((TextView) uiModel.findView(R.id.reply_number)).setText(reply == 0 ? "" : product.optString("reply"));
                uiModel.findView(R.id.reply_number).setVisibility(reply == 0 ? View.GONE : View.VISIBLE);

                // First row: the product cover as an image item.
                listOne.add(new JsonHelper()
                        .put("cover", product.optString("cover"))
                        .put("itemViewType", ItemImage.VIEW_TYPE)
                        .getJson()
                );

                // Second row: the product info title, built from a reparse of the product's JSON
                // text so that the added itemViewType is set on that object rather than on product
                // itself.
                listOne.add(new JsonHelper(JsonHelper.getJsonObject(product.toString()))
                        .put("itemViewType", ItemProductInfoTitle.VIEW_TYPE)
                        .getJson()
                );

                JSONArray detail = product.optJSONArray("detail");
                // pic is defaulted here because image blocks below attach it as their "imgs"
                // array.
                if(pic == null){
                    pic = new JSONArray();
                }

                // A missing detail array gives zero blocks, so the loop is skipped.
                int length = detail == null ? 0 : detail.length();
                for (int i = 0; i < length; i++) {
                    // Null entries in the detail array are skipped and add no row.
                    JSONObject dOn = detail.optJSONObject(i);
                    JsonHelper helper = new JsonHelper(dOn);
                    if(dOn != null){
                        // Maps each detail block's "type" to an item class. A type not listed here
                        // still adds the block as a row, but without an itemViewType set by this
                        // switch.
                        switch (dOn.optString("type")){
                            case "txt":
                                helper.put("itemViewType", ItemArticleText.VIEW_TYPE);
                                break;
                            case "img":
                                // Each image block also gets the full product picture array, so an
                                // image item can reach all product pictures, not only its own.
                                helper.put("itemViewType", ItemArticleImg.VIEW_TYPE).put("imgs", pic);
                                break;
                            case "video":
                                helper.put("itemViewType", ItemArticleVideo.VIEW_TYPE);
                                break;
                            case "card":
                                helper.put("itemViewType", ItemArticleCard.VIEW_TYPE);
                                break;
                            case "link":
                                // A link block chooses its item by the link's numeric type: 1 is
                                // an article link, 0 (also the default when missing) is a product
                                // card, and 2 is a spike item; other numbers set no item type.
                                JSONObject link = dOn.optJSONObject("link");
                                int type = link.optInt("type", 0);
                                switch (type) {
                                    case 1:
                                        helper.put("itemViewType", ItemArticleLink.VIEW_TYPE);
                                        break;
                                    case 0:
                                        helper.put("itemViewType", ItemArticleProduct.VIEW_TYPE);
                                        break;
                                    case 2:
                                        helper.put("itemViewType", ItemArticleSpike.VIEW_TYPE);
                                        break;
                                }
                                break;
                            case "coupon":
                                helper.put("itemViewType", ItemArticleCoupon.VIEW_TYPE);
                                break;
                            case "ul":
                                helper.put("itemViewType", ItemArticleUL.VIEW_TYPE);
                                break;
                            case "h3":
                                helper.put("itemViewType", ItemArticleH3.VIEW_TYPE);
                                break;
                            case "hr":
                                helper.put("itemViewType", ItemArticleHR.VIEW_TYPE);
                                break;
                        }
                        listOne.add(helper.getJson());
                    }
                }

                //喜欢
                json = getData().optJSONObject("UIProductCollectList");
                // The praise row is added only once its fetch or cache has filled the key; it
                // carries the product id, the product's praise value and type "1".
                if(json != null){
                    listOne.add(new JsonHelper(json)
                            .put("itemViewType", ItemArticlePraise.VIEW_TYPE)
                            .put("blogid", getData().optString("pid"))
                            .put("praise", product.optString("praise"))
                            .put("type", "1")
                            .getJson()
                    );
                }

                //价格走势
                json = getData().optJSONObject("UIProductPrice");
                // Price history row, added once its data exists.
                if(json != null){
                    listOne.add(new JsonHelper(json)
                            .put("itemViewType", ItemPreferentialList.VIEW_TYPE)
                            .getJson()
                    );
                }

                //评论
                json = getData().optJSONObject("UIProductComment");
                // Comment preview row: at most 2 comments shown, no top section, titled with the
                // comment heading, and marked as belonging to a product rather than an article.
                if(json != null){
                    listOne.add(new JsonHelper(json)
                            .put("maxNum", 2)
                            .put("isShowTop", false)
                            .put("title", "评论")
                            .put("isProduct", true)
                            .put("blogid", getData().optString("pid"))
                            .put("itemViewType", ItemArticleComment.VIEW_TYPE)
                            .getJson()
                    );
                }

                //关联测试
                {
                    // Linked articles: a title row is added only when at least one article exists,
                    // then one discount-style row per article; for example 3 articles give 4 rows.
                    json = getData().optJSONObject("UIProductLinkArticle");
                    if (json != null) {
                        // 装填数据
                        JSONArray jsonArray = json.optJSONArray("result");
                        // A missing "result" array counts as zero articles, so neither the title
                        // nor any item is added.
                        int length2 = jsonArray == null ? 0 : jsonArray.length();

                        if (length2 > 0) {
                            listOne.add(new JsonHelper()
                                    .put("itemViewType", ItemArticleLinkTitle.VIEW_TYPE)
                                    .put("title", "相关测试")
                                    .getJson()
                            );
                        }

                        for (int i = 0; i < length2; i++) {
                            JSONObject jsonObject = jsonArray.optJSONObject(i);
                            // Each linked article is added as a row even if its entry is null.
                            listOne.add(new JsonHelper(jsonObject).put("itemViewType", ItemHomeChoiceDiscount.VIEW_TYPE).getJson());
                        }
                    }
                }
            }
        }

        // Notifying the whole data set is needed because the list was cleared and rebuilt, not
        // edited in place.
        adapter.notifyDataSetChanged();
    }

    /**
     * Receives app-wide EventBus events while the page is registered between onCreateView and
     * onDestroy.
     */
    @Subscribe
    public void onEvetBus(final Event event){
        final String how = event.how;

        // Only "refreshComment" is handled; other event names are ignored.
        switch (how){
            case "refreshComment":
                // The comment preview in the product tab is refreshed only when the event's id
                // matches this product, and without the cached copy first.
                if(getData().optString("pid", "").equals(event.data.optString("id"))) {
                    getComment(false);
                }
                // The comment tab is told to reload in every case, whichever product the event was
                // for; position 1 is the comment component added in onViewCreate.
                ViewComponent vComponent = uis.get(1);
                if(vComponent != null) {
                    vComponent.trigger("refreshComment", null);
                }
                break;
        }
    }

    @Override
    public View onCreateView(FragmentHost host) {
        // Registered here and unregistered in onDestroy, so events can arrive as soon as the view
        // exists.
        EventBus.getDefault().register(this);
        return host.getLayoutInflater().inflate(R.layout.ui_product, host.getRoot(), false);
    }

    /**
     * Builds the page: header controls, click handlers, the two pager tabs with their lists, and
     * the scroll-driven header fade. Order matters: uiModel must exist before the "first" trigger,
     * because the fetchers call resetList, which looks up views through uiModel.
     */
    @Override
    public void onViewCreate() {
        super.onViewCreate();
        // Pages opened with only an "id" get it copied into "pid", because every fetcher and cache
        // key reads "pid"; a pid of 0 or a missing pid takes this path.
        if(getData().optInt("pid", 0) == 0){
            new JsonHelper(getData()).put("pid", getData().optInt("id"));
        }

        uiModel = new ViewComponent(this);
        // The share button starts hidden.
        uiModel.findView(R.id.share_button).setVisibility(View.GONE);
        uiModel.run(new InitCollect());
        uiModel.run(new InitShare());
        // After a collect or praise action the product record is fetched again without its cached
        // copy, so isstow and praise counts come from the server.
        uiModel.register("collect", new ViewComponent.ComponentParamAction() {
            @Override
            public void action(ViewComponent viewComponent, JSONObject data, JSONObject param) {
                getProduct(false);
            }
        });
        uiModel.register("praise", new ViewComponent.ComponentParamAction() {
            @Override
            public void action(ViewComponent viewComponent, JSONObject data, JSONObject param) {
                getProduct(false);
            }
        });

        uiModel.findView(R.id.iv_left).setOnClickListener(this);

        // Both comment entry points open the login page when the user has no uid, and otherwise
        // open the comment editor with this product's id flagged as a product.
        uiModel.findView(R.id.edit_comment_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(JsonHelper.isEmply(UserHelper.getInstance().getUser(), "uid")){
                    NavHelper.open(new UILogin());
                }else {
                    NavHelper.open(new UIReleaseComment().setData(new JsonHelper().put("id", getData().optString("pid")).put("isProduct", true).getJson()));
                }
            }
        });
        uiModel.findView(R.id.rl_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(JsonHelper.isEmply(UserHelper.getInstance().getUser(), "uid")){
                    NavHelper.open(new UILogin());
                }else {
                    NavHelper.open(new UIReleaseComment().setData(new JsonHelper().put("id", getData().optString("pid")).put("isProduct", true).getJson()));
                }
            }
        });

        ViewPager vp = (ViewPager)uiModel.findView(R.id.viewpager);
        SmartTabLayout tab = (SmartTabLayout)uiModel.findView(R.id.tabs);

        final ImageView leftBack = (ImageView)uiModel.findView(R.id.iv_left);
        final ImageView icShare = (ImageView)uiModel.findView(R.id.share_button);
        final View tabLayout = uiModel.findView(R.id.rl_tab);
        final View lineView = uiModel.findView(R.id.v_line);

        // Starting state for a list at the top: white icons, hidden tab strip and divider, and a
        // fully transparent white header over the cover image.
        leftBack.setColorFilter(0xFFFFFFFF);
        icShare.setColorFilter(0xFFFFFFFF);
        tab.setVisibility(View.GONE);
        lineView.setVisibility(View.GONE);
        tabLayout.setBackgroundColor(Color.argb(0 , 255, 255, 255));

        uis = new LinkedList<>();
        tabs = new LinkedList<>();

        {
            // Product tab page: a plain RecyclerView layout wrapped in its own ViewComponent.
            View _container = LayoutInflater.from(vp.getContext()).inflate(R.layout.rv, vp, false);
            listOne = new LinkedList<>();
            ViewComponent productComponent = new ViewComponent(_container, new JSONObject());
            productComponent.run(new ViewComponent.ComponentAction() {
                @Override
                public void action(final ViewComponent modle, JSONObject data) {
                    RecyclerView rv = (RecyclerView) modle.findView(R.id.rv_list);
                    rv.setVisibility(View.VISIBLE);
                    rv.setLayoutManager(new LinearLayoutManager(rv.getContext(), LinearLayoutManager.VERTICAL, false));
                    // The adapter is stored in the field as it is created so resetList and the
                    // setup code below can notify it.
                    rv.setAdapter(adapter = new BaseAdapter2() {
                        @Override
                        public int getItemCount() {
                            return listOne == null ? 0 : listOne.size();
                        }

                        @Override
                        public int getItemViewType(int position) {
                            // Rows without an itemViewType fall back to type 0.
                            return listOne.get(position).optInt("itemViewType", 0);
                        }

                        @Override
                        public void onBindViewHolder(BaseViewHolder holder, int position) {
                            // Binding and view-holder creation go through AdapterHelper, which
                            // receives the row JSON and view type; the component and adapter are
                            // passed on at creation.
                            AdapterHelper.instance().onBindViewHolder(holder, position, listOne.get(position));
                        }

                        @Override
                        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                            return AdapterHelper.instance().onCreateViewHolder(parent, viewType, modle, adapter);
                        }
                    });
                    // The "first" action runs all five fetchers with their cached copies first,
                    // then unregisters itself so later triggers of "first", for example from the
                    // pager listener, do not fetch again.
                    modle.register("first", new ViewComponent.ComponentParamAction() {
                        @Override
                        public void action(ViewComponent viewComponent, JSONObject data, JSONObject param) {
                            getProduct(true);
                            getPrice(true);
                            getCollectList(true);
                            getComment(true);
                            getLinkArticle(true);

                            viewComponent.unregister("first");
                        }
                    });

                    // Fades the header in as the product list scrolls. Alpha is offset/2, so
                    // offset 300 gives alpha 150, and from offset 510 on the header is opaque with
                    // dark icons and the tab strip shown. Leaving tab 0 also forces the opaque
                    // state.
                    rv.addOnScrollListener(new OnRcvScrollListener() {
                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);
                            UIProduct.this.offset += dy;
                            if ((UIProduct.this.offset / 2) < 255 && vp.getCurrentItem() == 0) {
                                leftBack.setColorFilter(0xFFFFFFFF);
                                icShare.setColorFilter(0xFFFFFFFF);
                                tab.setVisibility(View.GONE);
                                lineView.setVisibility(View.GONE);
                                tabLayout.setBackgroundColor(Color.argb(UIProduct.this.offset / 2, 255, 255, 255));
                            } else {
                                leftBack.setColorFilter(leftBack.getResources().getColor(R.color.tab_img));
                                icShare.setColorFilter(icShare.getResources().getColor(R.color.tab_img));
                                tab.setVisibility(View.VISIBLE);
                                tabLayout.setBackgroundColor(Color.argb(255, 255, 255, 255));
                                lineView.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
            });
            // Triggered right away so the product tab starts loading without waiting for a page
            // change.
            productComponent.trigger("first", null);
            uis.add(productComponent);

            {
                // Comment tab page: a swipe-refresh list driven by InitSRLRV, which calls getList
                // and getMore.
                View rlRv = LayoutInflater.from(vp.getContext()).inflate(R.layout.rl_rv_3, vp, false);
                listTwo = new LinkedList<>();
                ViewComponent commentComponent = new ViewComponent(rlRv, new JSONObject());
                commentComponent.run(new InitSRLRV(this.listTwo, true){
                    // Paging cursor: the "limit" value of the last comment received, sent by
                    // getMore to fetch the next page.
                    String limit = "";
                    // Loads the first page of up to 20 comments, replacing the list. It always
                    // sends an empty limit, then sets the cursor from the last comment returned;
                    // an empty page leaves the cursor as it was.
                    @Override
                    public void getList(boolean refresh) {
                        HttpHelper instance = HttpHelper.instance();
                        Map<String, String> body = instance.getParamHelper()
                                .put("type", "1")
                                .put("list_type", "all")
                                .put("size", "20")
                                .put("limit", "")
                                .put("uid", UserHelper.getInstance().getUser().optString("uid", ""))
                                .put("id", UIProduct.this.getData().optString("pid"))
                                .signParam();

                        instance.execute(instance.getAPIService().getCommentList(body), new NetworkCallback() {
                            @Override
                            public void onSuccess(JSONObject jsonObject) {
                                if(jsonObject.optInt("resultCode") == 0){
                                    JSONObject result = jsonObject.optJSONObject("result");

                                    // A missing result is treated as an empty object so an empty
                                    // page clears the list instead of failing.
                                    if(result == null){
                                        result = new JSONObject();
                                    }
                                    JSONArray jsonArray = result.optJSONArray("comment");

                                    int length = jsonArray == null ? 0 : jsonArray.length();
                                    // Cleared only after a successful response, so a failed
                                    // refresh keeps the rows already shown.
                                    list.clear();
                                    for (int i = 0; i < length; i++) {
                                        JSONObject item = jsonArray.optJSONObject(i);
                                        list.add(new JsonHelper(item)
                                                .put("itemViewType", ItemProductComment.VIEW_TYPE)
                                                .put("isProduct", true)
                                                .getJson()
                                        );
                                    }

                                    if(length > 0){
                                        limit = jsonArray.optJSONObject(length - 1).optString("limit");
                                    }

                                    // The load-more footer is added only when more than 10
                                    // comments came back; for example 20 comments add a footer, 8
                                    // do not.
                                    if (length > 10) {
                                        list.add(new JsonHelper()
                                                .put("itemViewType", ItemLoadMore.VIEW_TYPE)
                                                .getJson()
                                        );
                                    }

                                    // 通知更新
                                    adapter.notifyDataSetChanged();
                                }else {
                                    GHelper.getInstance().toast(jsonObject.optString("errorMsg"));
                                }
                            }

                            // Runs after the request returns and stops the swipe-refresh indicator
                            // looked up through the page's view component.
                            @Override
                            public void onBack() {
                                ((SwipeRefreshLayout) UIProduct.this.uiModel.findView(R.id.srl)).setRefreshing(false);
                            }
                        });
                    }

                    // Appends the next page after the current cursor. If the cursor is still
                    // empty, the response is also saved as the product's cached comment data.
                    @Override
                    public void getMore(){
                        final String blogid = UIProduct.this.getData().optString("pid", "");
                        HttpHelper instance = HttpHelper.instance();
                        Map<String, String> body = instance.getParamHelper()
                                .put("type", "1")
                                .put("list_type", "all")
                                .put("size", "20")
                                .put("limit", limit)
                                .put("uid", UserHelper.getInstance().getUser().optString("uid", ""))
                                .put("id", UIProduct.this.getData().optString("pid"))
                                .signParam();

                        instance.execute(instance.getAPIService().getCommentList(body), new NetworkCallback() {
                            @Override
                            public void onSuccess(JSONObject jsonObject) {
                                if(jsonObject.optInt("resultCode") == 0){
                                    JSONObject result = jsonObject.optJSONObject("result");
                                    if(limit.isEmpty()){
                                        DataHelper.getInstance().save("UIProductComment" + blogid, result);
                                    }

                                    if(result == null){
                                        result = new JSONObject();
                                    }
                                    JSONArray jsonArray = result.optJSONArray("comment");

                                    int length = jsonArray == null ? 0 : jsonArray.length();
                                    // The last row is read before appending so a load-more footer
                                    // can be recognised and moved.
                                    JSONObject lastJson = list.getLast();
                                    for (int i = 0; i < length; i++) {
                                        JSONObject item = jsonArray.optJSONObject(i);
                                        list.add(new JsonHelper(item)
                                                .put("itemViewType", ItemProductComment.VIEW_TYPE)
                                                .put("isProduct", true)
                                                .getJson()
                                        );
                                    }

                                    // New comments are appended after the footer, so the footer is
                                    // taken out and put back at the end, flagged as having no more
                                    // when the page was empty; for example a page of 0 marks it
                                    // isNoMore true, a page of 15 leaves it false.
                                    if(lastJson.optInt("itemViewType") == ItemLoadMore.VIEW_TYPE){
                                        list.remove(lastJson);
                                        new JsonHelper(lastJson)
                                                .put("isNoMore", length <= 0);
                                        list.add(lastJson);
                                    }

                                    // The cursor moves only when this page had comments, so an
                                    // empty page keeps requesting from the same point.
                                    if(length > 0){
                                        limit = jsonArray.optJSONObject(length - 1).optString("limit");
                                    }

                                    // 通知更新
                                    adapter.notifyDataSetChanged();
                                }else {
                                    GHelper.getInstance().toast(jsonObject.optString("errorMsg"));
                                }
                            }

                            @Override
                            public void onBack() {
                                // Cleared and the refresh indicator stopped once the request
                                // finishes.
                                isLoading = false;
                                ((SwipeRefreshLayout) UIProduct.this.uiModel.findView(R.id.srl)).setRefreshing(false);
                            }
                        });
                    }

                    // Adds, on top of InitSRLRV's setup, two named actions and an empty-state
                    // drawing on the list.
                    @Override
                    public void action(ViewComponent modle, JSONObject data) {
                        super.action(modle, data);
                        // Both actions reload the first page; "refreshComment" is the name the
                        // EventBus handler triggers on this component.
                        modle.register("refreshParse", new ViewComponent.ComponentParamAction() {
                            @Override
                            public void action(ViewComponent viewComponent, JSONObject data, JSONObject param) {
                                getList(false);
                            }
                        });

                        modle.register("refreshComment", new ViewComponent.ComponentParamAction() {
                            @Override
                            public void action(ViewComponent viewComponent, JSONObject data, JSONObject param) {
                                getList(false);
                            }
                        });

                        // When the comment list is empty, draws a blank-state picture and a
                        // no-more-comments line over the list. With a 1080x1600 list the centre is
                        // (540, 800): the picture is centred at x 540 with its bottom 13dp above y
                        // 800, and the text is centred at x 540 with its baseline 4dp below y 800.
                        rv.addItemDecoration(new RecyclerView.ItemDecoration(){
                            @Override
                            public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
                                super.onDrawOver(c, parent, state);
                                if(list.isEmpty()){
                                    int width = rv.getWidth() / 2,
                                            height = rv.getHeight() / 2;
                                    Resources res = rv.getResources();
                                    Bitmap bitmap = BitmapUtil.getInstance().readBitmap(res, R.drawable.product_blank);

                                    Paint paint = new Paint();
                                    paint.setAntiAlias(true);

                                    c.drawBitmap(bitmap, width - bitmap.getWidth() / 2,
                                                 height - bitmap.getHeight() - DensityUtil.dp2px(13), paint);
                                    paint.setTextSize(DensityUtil.dp2px(13));
                                    paint.setTextAlign(Paint.Align.CENTER);
                                    paint.setColor(Color.parseColor("#737373"));
                                    c.drawText("没有更多评论", width,
                                            height + DensityUtil.dp2px(4), paint);
                                }
                            }
                        });
                    }
                });
                uis.add(commentComponent);
            }

            // One title per page, in the same order as uis: product tab first, comments second.
            tabs.add(new JsonHelper().put("title", "全部").getJson());
            tabs.add(new JsonHelper().put("title", "点评").getJson());

            vp.setAdapter(new TrialViewPagerAdapter(uis, tabs));
            vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                }

                // Tab changes are handled only when the pager comes to rest, not during the swipe.
                @Override
                public void onPageScrollStateChanged(int state) {
                    int index = vp.getCurrentItem();
                    if(state == ViewPager.SCROLL_STATE_IDLE){
                        // The page's back behaviour is enabled only on the product tab.
                        setCanBack(index == 0);
                        if(index == 0){
                            // The product tab shows the full bottom menu; the comment tab shows
                            // only the comment entry bar.
                            uiModel.findView(R.id.menu_group).setVisibility(View.VISIBLE);
                            uiModel.findView(R.id.rl_menu).setVisibility(View.GONE);
                        }else {
                            uiModel.findView(R.id.menu_group).setVisibility(View.GONE);
                            uiModel.findView(R.id.rl_menu).setVisibility(View.VISIBLE);
                        }
                        ViewComponent vComponent = uis.get(index);
                        if(vComponent != null){
                            // Fires "first" on the selected page; the product page's handler has
                            // removed itself after its first run, so this repeats nothing there.
                            vComponent.trigger("first", null);
                        }
                        // Same header rule as the scroll listener, so the header state matches the
                        // product list's scroll position when returning to tab 0, and is opaque on
                        // the comment tab.
                        if ((offset / 2) < 255 && index == 0){
                            leftBack.setColorFilter(0xFFFFFFFF);
                            icShare.setColorFilter(0xFFFFFFFF);
                            tab.setVisibility(View.GONE);
                            lineView.setVisibility(View.GONE);
                            tabLayout.setBackgroundColor(Color.argb(offset / 2, 255, 255, 255));
                        }else {
                            leftBack.setColorFilter(leftBack.getResources().getColor(R.color.tab_img));
                            icShare.setColorFilter(icShare.getResources().getColor(R.color.tab_img));
                            tab.setVisibility(View.VISIBLE);
                            lineView.setVisibility(View.VISIBLE);
                            tabLayout.setBackgroundColor(Color.argb(255, 255, 255, 255));
                        }
                    }
                }
            });
            tab.setViewPager(vp);
        }

        // Appended after the "first" trigger, so it follows whatever rows the cached-data rebuild
        // produced; the next resetList clears it along with everything else.
        listOne.add(new JsonHelper().put("itemViewType", ItemArticleNoValue.VIEW_TYPE).getJson());

        adapter.notifyDataSetChanged();

        // Tapping the comment button switches the pager to the comment tab at position 1.
        uiModel.findView(R.id.comment_group).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewPager)uiModel.findView(R.id.viewpager)).setCurrentItem(1);
            }
        });

        // The buy button routes through onClick to open the buyer list.
        uiModel.findView(R.id.product_group).setOnClickListener(this);

        // Posted to the pager so the starting tab from "toPageIndex" is applied after the pager
        // has been laid out; 0 is used when the key is missing.
        vp.post(new Runnable() {
            @Override
            public void run() {
                vp.setCurrentItem(getData().optInt("toPageIndex", 0));
            }
        });
    }

    /**
     * Unregisters from EventBus before the base teardown, matching the registration in
     * onCreateView.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Ends the page-view record named "Product-" plus the pid when the page is hidden; onShow
     * starts the matching record.
     */
    @Override
    public void onHint() {
        super.onHint();
        GHelper.getInstance().pageEnd(MainActivity.instance(), "Product-" + getData().optString("pid"));
    }

    @Override
    public void onShow() {
        super.onShow();
        GHelper.getInstance().pageStart(MainActivity.instance(), "Product-" + getData().optString("pid"));
    }

    /**
     * Requests the buyer list for this product and, on success, opens the buy-list dialog activity
     * with the whole response passed as JSON text in the "list" extra; a failure only shows the
     * server message.
     */
    public void getProductBuyList(){
        final HttpHelper instance = HttpHelper.instance();
        Map<String, String> body = instance.getParamHelper()
                .put("id", getData().optString("pid"))
                .signParam();

        instance.execute(instance.getAPIService().getBuyList(body), new NetworkCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                if(jsonObject.optInt("resultCode") == 0){
                    Intent intent = new Intent(uiModel.getView().getContext(), BuyListDialogActivity.class);
                    intent.putExtra("list", jsonObject.toString());
                    uiModel.getView().getContext().startActivity(intent);

                }else {
                    GHelper.getInstance().toast(jsonObject.optString("errorMsg"));
                }
            }

            @Override
            public void onBack() {

            }
        });
    }
}
