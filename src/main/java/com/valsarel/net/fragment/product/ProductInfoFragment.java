/*
 * Shows one product's detail page inside ProductPagerActivity. onInit inflates a zoomable cover
 * header and a content view, then starts separate requests for the collector list, the product
 * content, linked articles, comments and the buy list; each Rx request is kept in
 * pendingSubscriptions and delivered on the main thread. Product content is drawn first from a
 * SharedPreferences copy named by the blogId argument, then from the network, and each response
 * that passes isError overwrites that copy. The collector avatar row built by initPraise shares
 * praiseNumber, maxPraiseNumber and the activity's isCollect flag with collect, which toggles the
 * collection and edits the row in place. Content, buy list, preferentials and comments are
 * requested by the activity's static productId, while the collector list, linked articles, the
 * cache and the share links for types 3 and 4 use id.
 */
package com.valsarel.net.fragment.product;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valsarel.net.R;
import com.valsarel.net.activity.comment.EditCommentActivity;
import com.valsarel.net.Response.BaseSubscriber;
import com.valsarel.net.Response.ResponseProductContent;
import com.valsarel.net.activity.article.LookPraisePersonListActivity;
import com.valsarel.net.activity.product.BuyListDialogActivity;
import com.valsarel.net.activity.product.ProductPagerActivity;
import com.valsarel.net.activity.user.LoginActivity;
import com.valsarel.net.adapter.comment.CommentListAdapter;
import com.valsarel.net.adapter.product.PreferentialListAdapter;
import com.valsarel.net.common.Constants;
import com.valsarel.net.common.GHelper;
import com.valsarel.net.common.net.BaseResponse;
import com.valsarel.net.common.share.ShareBus;
import com.valsarel.net.common.share.ShareBusEvent;
import com.valsarel.net.common.utils.ImageLoader;
import com.valsarel.net.common.utils.ShareUtils;
import com.valsarel.net.entity.MainTabArticle;
import com.valsarel.net.entity.article.Praise;
import com.valsarel.net.entity.comment.Comment;
import com.valsarel.net.entity.product.BuyListItem;
import com.valsarel.net.entity.product.Preferential;
import com.valsarel.net.fragment.BaseFragment;
import com.valsarel.net.holder.CommentViewHolder;
import com.valsarel.net.imp.HttpResult;
import com.valsarel.net.model.ArticleContentModel;
import com.valsarel.net.product.adapter.ProductLinkArticleAdapter;
import com.valsarel.net.view.dialog.ShareMenuDialog;
import com.valsarel.net.view.pulltozoomview.PullToZoomScrollViewEx;
import com.squareup.otto.Subscribe;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProductInfoFragment extends BaseFragment {

    /**
     * Hidden, together with the activity's loading group, 2 seconds after the first content
     * response or error in initContent.
     */
    @Bind(R.id.loading_group)
    RelativeLayout loadingGroup;
    @Bind(R.id.pull_zoom_scroll_view)
    PullToZoomScrollViewEx mZoomScrollViewEx;
    private SimpleDraweeView mHeaderImage;
    private SimpleDraweeView userFaceImage;
    private TextView username;
    private TextView userinfo;
    private TextView addTime;
    private RatingBar sourceStart;
    private TextView source;//评分
    private TextView source_number;
    /**
     * Set to the product's reply count in setupContent.
     */
    @Bind(R.id.replay_number)
    public TextView mReplayNumberText;
    private WebView mWebView;
    TextView articleTitle;
    TextView commentTitle;
    private TextView price;
    ListView commentListView;
    TextView moreCommentView;
    /**
     * Cover path from the last setupContent call, prefixed with Constants.IMAGE_BASE_URL for share
     * types 1 and 2; it stays empty until content has been drawn.
     */
    private String imageUrl = "";
    private Toolbar mToolbar = null;
    LinearLayout mCommentNoValue;
    CommentListAdapter mCommentListAdapter;
    LinearLayout praiseGroup;
    TextView praiseTitle;
    private HorizontalScrollView mImageScrollView;
    LinearLayout praiseScrollGroup;
    /**
     * Its icon mirrors ProductPagerActivity.isCollect: setupContent and collect switch it between
     * the collect and collect_finish drawables.
     */
    @Bind(R.id.collect)
    public ImageView collectButton;
    LinearLayout preferentialGroup;
    ListView preferentialList;
    private LinearLayout more_preferential;
    /**
     * The list instance handed to mPreferentialAdapter; getPreferentialList clears it before each
     * request and new rows reach the adapter through setData.
     */
    List<Preferential> preferentials = new ArrayList<>();
    PreferentialListAdapter mPreferentialAdapter;
    /**
     * Replaced by the getBuyList response and passed to BuyListDialogActivity by buy(); until that
     * response arrives buy() sends this empty list.
     */
    ArrayList<BuyListItem> buyListItems = new ArrayList<>();

    /**
     * Number of avatar slots in the collector row, computed once by initMaxPraise before
     * initCollect starts its request.
     */
    int maxPraiseNumber = 0;
    /**
     * Set by initPraise when the collector list had at least maxPraiseNumber entries, that is when
     * the row was capped.
     */
    boolean isMaxPraise = false;
    /**
     * Collector count shown in praiseTitle; initPraise sets it from the list size and collect adds
     * or subtracts one as the user toggles.
     */
    int praiseNumber = 0;
    boolean isFirst = false;//当前用户是否在收藏列表中
    boolean isFirstAndMax = false;//当前用户在列表中且人数未超过最大显示数
    List<Comment> comments = new ArrayList<>();
    /**
     * 评论分页参数
     */
    private int commentLimit = 0;
    /**
     * Paging sent with each comment request: offset commentLimit 0 and size 5, so only the first
     * five comments of type "1" are asked for.
     */
    private int commentSize = 5;
    private String commentType = "1";
    /**
     * The blogId argument. It keys the collector list, the linked articles, the SharedPreferences
     * cache file, collect requests, the comment editor and the share links for types 3 and 4.
     */
    String id = "";
    /**
     * Runs the comment fetch and the praise and collect requests, reporting back through
     * HttpResult callbacks.
     */
    private ArticleContentModel model;
    /**
     * Last product content drawn by setupContent; null until then, which share type 3 checks for.
     */
    ResponseProductContent content;

    private ListView mLinkArticleList;
    protected TextView noLinkArticle;
    private ProductLinkArticleAdapter mProductLinkArticleAdapter;

    /**
     * Switches the activity's pager to page index 2, as the more-comment, preferential and
     * reply-group taps also do.
     */
    @OnClick(R.id.btn_comment)
    public void comment() {
        ((ProductPagerActivity) activity).selectedPager(2);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_product_content;
    }

    /**
     * Order matters here: loadViewForPullToZoomScrollView must run first, since it creates
     * preferentialList and every view that setupContent and the callbacks write to, and model must
     * exist before initCommentList uses it.
     */
    @Override
    protected void onInit() {
        // Registers for ShareBus events delivered to shareCallback; onDestroy unregisters through
        // unRegister.
        ShareBus.getInstance().register(this);
        model = new ArticleContentModel();
        // The arguments bundle must be set and carry "blogId"; getArguments() returning null would
        // throw here.
        id = getArguments().getString("blogId");

        loadViewForPullToZoomScrollView();
        // The toolbar and tab layout of the host activity are given to the zoom view, so the host
        // must be a ProductPagerActivity.
        mToolbar = ((ProductPagerActivity) activity).mToolbar;
        mZoomScrollViewEx.setmToolbar(mToolbar);
        mZoomScrollViewEx.setTabLayout(((ProductPagerActivity) activity).mTabLayout);

        mPreferentialAdapter = new PreferentialListAdapter(activity, preferentials);
        preferentialList.setAdapter(mPreferentialAdapter);
        initMaxPraise();
        initContentToLocale();
        initCollect();
        initLinkArticle();
        initCommentList();
        getBuyList();

    }

    //初始化一次显示的最大点赞人头数量
    private void initMaxPraise() {
        WindowManager wm = (WindowManager) ((Activity) activity).getWindowManager();
        // Raw display width in pixels, converted with the other sizes below so the division works
        // in a single unit.
        int width = wm.getDefaultDisplay().getWidth();
        int main_praise_image_padding_left_right = GHelper.getInstance().convertPixelToDp(activity, getResources().getDimensionPixelSize(R.dimen.main_image_item_padding_left_right));
        int praise_image_padding = GHelper.getInstance().convertPixelToDp(activity, activity.getResources().getDimensionPixelSize(R.dimen.praise_image_padding));
        int praise_image_size = GHelper.getInstance().convertPixelToDp(activity, getResources().getDimensionPixelSize(R.dimen.praise_image_size));
        int praise_image_width = praise_image_padding + praise_image_size;
        // Integer division drops any partial slot, and the final minus one leaves room for the
        // more image that initPraise adds after the last avatar.
        maxPraiseNumber = (GHelper.getInstance().convertPixelToDp(activity, width) - main_praise_image_padding_left_right) / (praise_image_width) - 1;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Public so the host can drop the ShareBus registration early; onDestroy also calls it.
     */
    public void unRegister() {
        ShareBus.getInstance().unregister(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegister();
    }

    public PullToZoomScrollViewEx getmZoomScrollViewEx() {
        return mZoomScrollViewEx;
    }

    /**
     * 加载ZoomScrollViewEx所需要的View
     */
    private void loadViewForPullToZoomScrollView() {
        View zoomHeaderView = LayoutInflater.from(activity).inflate(R.layout.zoom_header_article, null);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.content_product, null);

        mHeaderImage = (SimpleDraweeView) zoomHeaderView.findViewById(R.id.image);
        articleTitle = (TextView) contentView.findViewById(R.id.article_info_title);
        userFaceImage = (SimpleDraweeView) contentView.findViewById(R.id.user_face_image);
        username = (TextView) contentView.findViewById(R.id.user_nick_name);
        userinfo = (TextView) contentView.findViewById(R.id.user_info);
        addTime = (TextView) contentView.findViewById(R.id.add_time);
        price = (TextView) contentView.findViewById(R.id.price);
        source = (TextView) contentView.findViewById(R.id.source);
        source_number = (TextView) contentView.findViewById(R.id.source_number);
        sourceStart = (RatingBar) contentView.findViewById(R.id.source_start);
        mWebView = (WebView) contentView.findViewById(R.id.webView);
        //初始化评论总数
        commentTitle = (TextView) contentView.findViewById(R.id.comment_title);

        commentListView = (ListView) contentView.findViewById(R.id.comment_list);

        mCommentNoValue = (LinearLayout) contentView.findViewById(R.id.comment_no_value);
        moreCommentView = (TextView) contentView.findViewById(R.id.more_comment);
        // The more-comment text leads to the comments page whether or not the user is signed in.
        moreCommentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ProductPagerActivity) activity).selectedPager(2);
            }
        });
        // An empty userId means signed out, so the tap opens LoginActivity; a signed-in user goes
        // to the comments page.
        mCommentNoValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(GHelper.getInstance().userId)) {
                    Intent goToLogin = new Intent(activity, LoginActivity.class);
                    startActivity(goToLogin);
                } else {
                    ((ProductPagerActivity)activity).selectedPager(2);

                }
            }
        });
        //点赞列表初始化
        praiseTitle = (TextView) contentView.findViewById(R.id.praise_title);
        praiseGroup = (LinearLayout) contentView.findViewById(R.id.praise_group);
        mImageScrollView = (HorizontalScrollView) contentView.findViewById(R.id.image_scrollview);
        praiseScrollGroup = (LinearLayout) contentView.findViewById(R.id.praise_scrollview_group);
        // One listener shared by the scroll view, its inner row and the praise_father container,
        // so a tap anywhere on the collector row opens LookPraisePersonListActivity with id and
        // type "1", the same type initCollect requests.
        View.OnClickListener scrollClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, LookPraisePersonListActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("type", "1");
                startActivity(intent);
            }
        };
        mImageScrollView.setOnClickListener(scrollClickListener);
        praiseScrollGroup.setOnClickListener(scrollClickListener);
        contentView.findViewById(R.id.praise_father).setOnClickListener(scrollClickListener);

        //优惠列表初始化
        preferentialGroup = (LinearLayout) contentView.findViewById(R.id.preferential_group);
        preferentialList = (ListView) contentView.findViewById(R.id.preferential_list);
        more_preferential = (LinearLayout) contentView.findViewById(R.id.more_preferential);
        more_preferential.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ProductPagerActivity) activity).selectedPager(2);
            }
        });

        mLinkArticleList = (ListView) contentView.findViewById(R.id.link_article_list);
        noLinkArticle = (TextView) contentView.findViewById(R.id.no_link_article);


        // The zoom view receives the header first, then the content, and only then the 16:9 header
        // size from setPullToZoomViewLayoutParams.
        mZoomScrollViewEx.setZoomView(zoomHeaderView);
        mZoomScrollViewEx.setScrollContentView(contentView);
        setPullToZoomViewLayoutParams(mZoomScrollViewEx);
    }

    /**
     * 初始化收藏列表
     */
    private void initCollect() {
        Map<String, String> params = GHelper.getInstance().getBaseParams();
        params.put("id", id);
        params.put("type", "1");
        // getSign receives the map after id and type are in it, so keep sign as the last entry, as
        // every request here does.
        params.put("sign", GHelper.getInstance().getSign(params));
        Subscription subscription = mainRESTService.getPraiseList(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber<BaseResponse<List<Praise>>>(activity) {
                    @Override
                    public void onNext(BaseResponse<List<Praise>> response) {
                        initPraise(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                });
        // Kept in the base fragment's pendingSubscriptions together with the other requests
        // started in this class.
        pendingSubscriptions.add(subscription);
    }

    /**
     * Builds the avatar row. last begins as the list size, capped at maxPraiseNumber. If the
     * signed-in user is in the list, their entry is removed and drawn at the front later. Example:
     * max 6 with 4 entries including the user gives last 4, then 3 after removal; three avatars
     * are added, no more image since 3 < 6, and the own avatar is prepended for 4 in all.
     */
    final void initPraise(BaseResponse<List<Praise>> response) {
        // A null or empty list skips all of this and hides the whole collector group.
        if (response.result != null && response.result.size() > 0) {
            praiseNumber = response.result.size();
            praiseTitle.setText(praiseNumber + "人收藏过");
            praiseGroup.setVisibility(View.VISIBLE);
            int last = response.result.size();
            // Uses >=, so a list of exactly maxPraiseNumber entries also counts as capped and sets
            // isMaxPraise.
            if (response.result.size() >= maxPraiseNumber) {
                last = maxPraiseNumber;
                isMaxPraise = true;
            }
            //查找是否有自己
            if (!TextUtils.isEmpty(GHelper.getInstance().userId)) {
                for (int i = 0; i < response.result.size(); i++) {
                    Praise praise = response.result.get(i);
                    if (GHelper.getInstance().userId.equals(praise.uid)) {
                        // Only when the full list fits is last reduced for the removed own entry;
                        // in a capped list the loop below still fills every slot from the
                        // remaining entries.
                        if (response.result.size() <= maxPraiseNumber) {
                            last--;
                            isFirstAndMax = true;
                        }
                        isFirst = true;
                        // Removing shifts the later entries down one index, and the break stops
                        // the scan at once, so only the first matching entry is removed.
                        response.result.remove(i);
                        break;
                    }
                }
            }
            // Runs to last inclusive: indices below last add avatars, and the i == last pass only
            // decides on the more image, then leaves. Example: 9 entries, no own entry, max 6
            // gives six avatars plus the more image, 7 children.
            for (int i = 0; i <= last; i++) {
                if (i == last) {
                    // Compares the size after any own entry was removed, so a list of exactly max
                    // entries that held the user gets no more image.
                    if (response.result.size() >= maxPraiseNumber) {
                        praiseScrollGroup.addView(getMoreImage());
                    }
                    break;
                }
                Praise praise = response.result.get(i);
                praiseScrollGroup.addView(getItemImage(praise.uid));
            }
            if (isFirst) {
                // When the row was capped, the last avatar is hidden before the user's own is
                // prepended, so the visible count stays at the slot limit. isFirstAndMax means the
                // list had at most maxPraiseNumber entries and last was already reduced, so all
                // avatars fit and none is hidden. Example: with max 7 and 10 collectors
                // including the user, 9 entries remain. Seven avatars plus the more image are
                // added, child 6 is hidden and the own avatar goes to index 0. These indices
                // assume praiseScrollGroup holds only the views added just above.
                if (isMaxPraise && !isFirstAndMax) {
                    praiseScrollGroup.getChildAt(maxPraiseNumber - 1).setVisibility(View.GONE);
                }
                ImageView practiceView = getItemImage(GHelper.getInstance().userId);
                praiseScrollGroup.addView(practiceView, 0);
            } else {
                if (!TextUtils.isEmpty(GHelper.getInstance().userId)) {
                    for (int i = 0; i < response.result.size(); i++) {
                        Praise praise = response.result.get(i);
                        if (GHelper.getInstance().userId.equals(praise.uid)) {
                            if (isMaxPraise) {
                                if (isFirst && isFirstAndMax) {
                                    praiseScrollGroup.getChildAt(maxPraiseNumber - 2).setVisibility(View.GONE);
                                } else {
                                    praiseScrollGroup.getChildAt(maxPraiseNumber - 1).setVisibility(View.GONE);
                                }
                            }
                            ImageView practiceView = getItemImage(GHelper.getInstance().userId);
                            praiseScrollGroup.addView(practiceView, 0);
                            break;
                        }
                    }
                }
            }
        } else {
            // Reached for a null or empty result; the title and row are left as they were.
            praiseGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Makes a circular avatar of praise_image_size with a right margin of praise_image_padding and
     * a placeholder, loading the image for the given uid. The uid is also stored as the view tag:
     * removeCollectItem finds the own avatar by it, and collect tells avatars from the more image
     * by it.
     */
    protected ImageView getItemImage(String tag) {
        SimpleDraweeView imageView = new SimpleDraweeView(activity);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.praise_image_size), (int) getResources().getDimension(R.dimen.praise_image_size));
        layoutParams.setMargins(0, 0, activity.getResources().getDimensionPixelSize(R.dimen.praise_image_padding), 0);
        imageView.setLayoutParams(layoutParams);
        RoundingParams round = RoundingParams.fromCornersRadius(5);
        // Round-as-circle takes over from the 5-pixel corner radius set on the line above.
        round.setRoundAsCircle(true);
        imageView.getHierarchy().setRoundingParams(round);
        imageView.getHierarchy().setPlaceholderImage(R.drawable.user_no_login);
        ImageLoader.frescoImageLoad2Fase(imageView, tag);
        imageView.setTag(tag);
        return imageView;
    }

    /**
     * The more image gets no tag, and collect relies on that null tag to recognise it at the end
     * of the row. Its 20-pixel margin is fixed rather than taken from praise_image_padding.
     */
    protected ImageView getMoreImage() {
        ImageView imageView = new ImageView(activity);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.praise_image_size), (int) getResources().getDimension(R.dimen.praise_image_size));
        layoutParams.setMargins(0, 0, 20, 0);
        imageView.setLayoutParams(layoutParams);
        imageView.setImageResource(R.drawable.portrait_more);
        return imageView;
    }


    /**
     * 设置PullToZoomScrollView的头部，高度按屏幕宽度16:9计算
     */
    private void setPullToZoomViewLayoutParams(PullToZoomScrollViewEx zoomScrollView) {
        DisplayMetrics localDisplayMetrics = new DisplayMetrics();
        ((AppCompatActivity) activity).getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
        int screenWidth = localDisplayMetrics.widthPixels;
        float ratio = (float) screenWidth / (float) 16;
        int imageHeight = (int) ((float) ratio * (float) 9);
        LinearLayout.LayoutParams localObject = new LinearLayout.LayoutParams(screenWidth, imageHeight);
        zoomScrollView.setHeaderLayoutParams(localObject);
    }

    /**
     * 载入内容
     */
    private void initContent() {
        Map<String, String> params = GHelper.getInstance().getBaseParams();
        params.put("id", ProductPagerActivity.productId);
        if (!TextUtils.isEmpty(GHelper.getInstance().userId)) {
            params.put("uid", GHelper.getInstance().userId);
        }
        params.put("sign", GHelper.getInstance().getSign(params));
        Subscription subscription = mainRESTService.getProductInfo(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseResponse<ResponseProductContent>>(activity, this) {
                    // Belongs to this subscriber, so whichever of onNext or onError comes first
                    // schedules the single hide of the loading overlay.
                    boolean loaded = false;

                    @Override
                    public void onNext(BaseResponse<ResponseProductContent> response) {
                        if (!loaded) {
                            loaded = true;
                            // Built on the main thread, because results are observed there, so the
                            // runnable also runs on the main thread, 2000 ms later.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loadingGroup.setVisibility(View.GONE);
                                    ((ProductPagerActivity) activity).hideLoadingViewGroup();
                                }
                            }, 2000L);
                        }
                        // Responses that isError rejects are neither drawn nor cached, so any
                        // cached content already on screen stays.
                        if (!isError(response)) {
                            setupContent(response);
                            // The whole response envelope is saved as JSON, matching the
                            // BaseResponse<ResponseProductContent> type that initContentToLocale
                            // reads back.
                            saveArticleContent(new Gson().toJson(response));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request still hides the loading overlay after 2 seconds and
                        // leaves whatever the cache drew in place.
                        super.onError(e);
                        if (!loaded) {
                            loaded = true;
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loadingGroup.setVisibility(View.GONE);
                                    ((ProductPagerActivity) activity).hideLoadingViewGroup();
                                }
                            }, 2000L);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                });
        pendingSubscriptions.add(subscription);
    }

    /**
     * Called once for the cached copy and again for the network result, so the second call
     * overwrites every view and content. It reads response.result.product without null checks.
     */
    final void setupContent(BaseResponse<ResponseProductContent> response) {
        content = response.result;
        articleTitle.setText(response.result.product.name);
        ImageLoader.frescoImageLoad2Fase(userFaceImage, response.result.product.authorid);
        userFaceImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        username.setText(response.result.product.author);

        userinfo.setText(response.result.product.userinfo);

        addTime.setText(response.result.product.addtime);

        // setupWeb also starts getPreferentialList, so each call here, from the cache and from the
        // network, fetches the preferential list again.
        setupWeb(response.result.product.desc);
        price.setText("￥" + response.result.product.price);
        mReplayNumberText.setText(response.result.product.reply + "");
        // Saved for share types 1 and 2, which add Constants.IMAGE_BASE_URL in front of it.
        imageUrl = response.result.product.cover;
        ImageLoader.frescoLoadImage2Id(mHeaderImage, response.result.product.cover);
        sourceStart.setRating(response.result.product.score);
        source.setText(response.result.product.score + "分");
        source_number.setText("(" + response.result.product.reply + ")");
        // Zero or a negative count shows the bare title; otherwise the count is put before it.
        if (response.result.product.reply <= 0) {
            commentTitle.setText("评论");
        } else {
            commentTitle.setText(response.result.product.reply + "条评论");
        }
        // Only isstow == 1 counts as collected. The result goes into the activity's isCollect,
        // which collect reads to choose between sending "1" and "-1".
        if (response.result.product.isstow != 1) {
            ((ProductPagerActivity) activity).isCollect = false;
            collectButton.setImageResource(R.drawable.icon_actionbar_collect);
        } else {
            ((ProductPagerActivity) activity).isCollect = true;
            collectButton.setImageResource(R.drawable.icon_actionbar_collect_finish);
        }
    }

    /**
     * 载入之前的内容
     */
    private void initContentToLocale() {
        String result = getArticleContent();
        if (!TextUtils.isEmpty(result)) {
            // The anonymous TypeToken subclass keeps the full generic type, so Gson rebuilds
            // BaseResponse with a ResponseProductContent result.
            Type type = new TypeToken<BaseResponse<ResponseProductContent>>() {
            }.getType();
            setupContent(new Gson().fromJson(result, type));
        }
        initContent();
    }

    /**
     * 保存最新的内容
     */
    final void saveArticleContent(String content) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences
                (id, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.putString("content", content);
        editor.apply();
    }

    /**
     * 获取本地保存的内容
     */
    private String getArticleContent() {
        SharedPreferences sharedPreferences = activity.getSharedPreferences
                (id, Context.MODE_PRIVATE);
        return sharedPreferences.getString("content", "");
    }

    /**
     * 获取购买信息
     */
    final void getBuyList() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

            }
        }, 100L);

        Map<String, String> params = GHelper.getInstance().getBaseParams();
        params.put("id", ProductPagerActivity.productId);
        params.put("sign", GHelper.getInstance().getSign(params));
        Subscription subscription = mainRESTService.getBuyList(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseResponse<List<BuyListItem>>>(activity) {
                    @Override
                    public void onNext(BaseResponse<List<BuyListItem>> response) {
                        if (!isError(response)) {
                            // The cast requires the converter to return an ArrayList, or it throws
                            // ClassCastException. The field stays an ArrayList because buy()
                            // passes it through putExtra as a Serializable.
                            buyListItems = (ArrayList<BuyListItem>) response.result;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                });
        pendingSubscriptions.add(subscription);
    }

    /**
     * Returns the live list, empty until getBuyList has received a response that passes isError.
     */
    public ArrayList<BuyListItem> getBuyListItems() {
        return buyListItems;
    }

    /**
     * 设置详情WebView
     */
    private void setupWeb(String content) {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);


        mWebView.getSettings().setAllowFileAccess(true);// 设置允许访问文件数据

        mWebView.getSettings().setDatabaseEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // getDir returns the app's private directory for that name, creating it when needed, and
        // it is used as the WebView database path.
        String dir = activity.getDir("databases", Context.MODE_PRIVATE).getPath();
        mWebView.getSettings().setDatabasePath(dir);
        mWebView.getSettings().setDomStorageEnabled(true);
        // WebView加载html5缓存添加
        mWebView.getSettings().setAppCacheMaxSize(8*1024*1024);
        String appCachePath = activity.getCacheDir().getAbsolutePath();
        mWebView.getSettings().setAppCachePath(appCachePath);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);//选择加载类型
        mWebView.setDrawingCacheEnabled(true);//绘图缓存
        WebViewClient client = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        };
        mWebView.setWebViewClient(client);
        mWebView.getSettings().setJavaScriptEnabled(true);
        WebChromeClient chromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        };
        mWebView.setWebChromeClient(chromeClient);
        // No base URL and no history URL; the string is read as UTF-8 HTML.
        mWebView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);

        getPreferentialList();
    }

    /**
     * 获取优惠列表
     */
    private void getPreferentialList() {
        if (preferentials.size() != 0)
            preferentials.clear();
        Map<String, String> params = GHelper.getInstance().getBaseParams();
        params.put("id", ProductPagerActivity.productId);
        // The same offset and size pairing as the comment paging fields: offset 0, page size 20.
        params.put("limit", "0");
        params.put("size", "20");
        params.put("sign", GHelper.getInstance().getSign(params));
        Subscription subscription = mainRESTService.getPreferentialList(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseResponse<List<Preferential>>>(activity) {
                    @Override
                    public void onNext(BaseResponse<List<Preferential>> response) {
                        if (!isError(response)) {
                            mPreferentialAdapter.setData(response.result);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                });
        pendingSubscriptions.add(subscription);
    }

    /***************************************************************************************************************************
     * 加载评论列表
     */
    public void initCommentList() {
        if (comments.size() != 0)
            comments.clear();
        model.getArticleComment(activity, ProductPagerActivity.productId, GHelper.getInstance().userId, commentType, commentLimit + "", commentSize + "", new HttpResult<BaseResponse<List<Comment>>>() {
            @Override
            public void onSuccess(BaseResponse<List<Comment>> response) {
                List<Comment> result = response.result;
                // A null result shows the empty-state view and changes the more-comment text to
                // the write-comment string. An empty but non-null list shows the list with no
                // rows.
                if (result == null) {
                    mCommentNoValue.setVisibility(View.VISIBLE);
                    commentListView.setVisibility(View.GONE);
                    moreCommentView.setText(activity.getResources().getString(R.string.btn_write_comment));
                } else {
                    mCommentNoValue.setVisibility(View.GONE);
                    commentListView.setVisibility(View.VISIBLE);
                    // A new adapter is built on each load, and the praise callback is attached to
                    // it. The callback reaches that adapter through the mCommentListAdapter field.
                    mCommentListAdapter = new CommentListAdapter(activity, result, id);
                    commentListView.setAdapter(mCommentListAdapter);
                    mCommentListAdapter.setPraiseCallbackListener(praiseCallbackListener);
                    // Called after setAdapter so it works on the new adapter's rows.
                    GHelper.setListViewHeightBasedOnChildren(commentListView);
                }
            }

            @Override
            public void onError() {
            }
        });
    }

    /**
     * 点赞点击事件
     */
    CommentListAdapter.PraiseCallbackListener praiseCallbackListener = new CommentListAdapter.PraiseCallbackListener() {
        @Override
        public void praise(int index, CommentViewHolder holder) {
            // The list shows the praise at once (a signed-in user only); the comment keeps it
            // for the next redraw, and type "3" praises a comment.
            Comment comment = (Comment) mCommentListAdapter.getItem(index);
            comment.zan = 1;
            comment.praise = comment.praise + 1;
            mainPraise(comment.cid, "3", holder, holder.praiseButton);
        }
    };


    /**
     * 点赞
     */
    public void mainPraise(String id, final String target, CommentViewHolder holder, final ImageView praiseChildImage) {
        model.praise(activity, GHelper.getInstance().userId, target, id, "1", new HttpResult<BaseResponse<Object>>() {
            @Override
            public void onSuccess(BaseResponse<Object> response) {
                if (response.resultCode != 0) {
                    return;
                }
                if (target.equals("1")) {
                    if (praiseChildImage.getVisibility() == View.VISIBLE) {
                        praiseChildImage.setVisibility(View.GONE);
                    } else {
                        praiseChildImage.setVisibility(View.VISIBLE);
                    }
                } else if (target.equals("2")) {
                    if (praiseChildImage.getVisibility() == View.VISIBLE) {
                        praiseChildImage.setVisibility(View.GONE);
                    } else {
                        praiseChildImage.setVisibility(View.VISIBLE);
                    }
                }
                // After 100 ms the adapter redraws the comment fields already changed by
                // praiseCallbackListener, and the list height is recomputed for the new rows.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mCommentListAdapter.notifyDataSetChanged();
                        GHelper.setListViewHeightBasedOnChildren(commentListView);
                    }
                }, 100L);
            }

            @Override
            public void onError() {
            }
        });
    }

    /**
     * Toggles the collection with one request: action "-1" when the activity says collected, "1"
     * otherwise. Only resultCode 0 changes anything, and then the icon, the activity flag, the
     * count and the avatar row all flip together.
     */
    public void collect(String id, String target, final ImageView collect) {
        String practice = ((ProductPagerActivity) activity).isCollect ? "-1" : "1";
        model.praise(activity, GHelper.getInstance().userId, target, id, practice, new HttpResult<BaseResponse<Object>>() {
            @Override
            public void onSuccess(BaseResponse<Object> response) {
                if (response.resultCode != 0) {
                    return;
                }
                // The result's "message" string (read with fastjson) is shown as a toast.
                String s = JSON.parseObject(JSON.toJSONString(response.result)).getString("message");
                Toast.makeText(activity, s, Toast.LENGTH_SHORT).show();
                if (((ProductPagerActivity) activity).isCollect) {
                    ((ProductPagerActivity) activity).isCollect = false;
                    collect.setImageResource(R.drawable.icon_actionbar_collect);
                    // Finds the own avatar by the uid tag set in getItemImage and removes the
                    // first one it meets.
                    removeCollectItem(GHelper.getInstance().userId);
                    // Pre-decrement, so the title shows the new count, for example 3 becomes 2,
                    // and the group hides once it reaches 0.
                    praiseTitle.setText(--praiseNumber + "人收藏过");
                    if (praiseNumber == 0) {
                        praiseGroup.setVisibility(View.GONE);
                    }
                } else {
                    ((ProductPagerActivity) activity).isCollect = true;
                    collect.setImageResource(R.drawable.icon_actionbar_collect_finish);
                    ImageView practiceView = getItemImage(GHelper.getInstance().userId);
                    if (praiseScrollGroup != null) {
                        // The own avatar goes in front, matching where initPraise puts it.
                        praiseScrollGroup.addView(practiceView,0);
                        praiseTitle.setText(++praiseNumber + "人收藏过");
                        if (praiseNumber == 0) {
                            praiseGroup.setVisibility(View.GONE);
                        } else {
                            praiseGroup.setVisibility(View.VISIBLE);
                        }
                        // When the new own avatar pushes the count past the slot limit, the child
                        // at maxPraiseNumber - 1 is swapped for the more image so the row keeps
                        // its width. Example: with max 7 and praiseNumber rising to 8, child 6 is
                        // replaced. If the row already ends with the more image, the avatar before
                        // it is removed instead.
                        if (praiseNumber > maxPraiseNumber){
                            if (praiseScrollGroup.getChildAt(praiseScrollGroup.getChildCount() - 1).getTag() == null) {
                                praiseScrollGroup.removeViewAt(praiseScrollGroup.getChildCount() - 2);
                            } else {
                                praiseScrollGroup.removeViewAt(maxPraiseNumber - 1);
                                praiseScrollGroup.addView(getMoreImage(),maxPraiseNumber - 1);
                            }
                        }
                    }
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * 取消收藏时根据tag移除自己的头像
     */
    private void removeCollectItem(String tag) {
        for (int i = 0; i < praiseScrollGroup.getChildCount(); i++) {
            if (praiseScrollGroup.getChildAt(i).getTag().equals(tag)) {
                praiseScrollGroup.removeView(praiseScrollGroup.getChildAt(i));
                break;
            }
        }
    }

    @OnClick(R.id.collect)
    public void collect() {
        if (TextUtils.isEmpty(GHelper.getInstance().userId)) {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
        } else {
            ScaleAnimation animation = new ScaleAnimation(1f, 1.4f, 1f, 1.4f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(300);
            collectButton.startAnimation(animation);
            collect(id, "1", collectButton);
        }
    }

    @OnClick(R.id.comment)
    public void editComment() {
        if (TextUtils.isEmpty(GHelper.getInstance().userId)) {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
        } else {
            EditCommentActivity.startEditCommentActivityForResult(activity, id, 2);
        }
    }

    @OnClick(R.id.buy)
    public void buy() {
        Intent intent = new Intent(activity, BuyListDialogActivity.class);
        intent.putExtra("buyItems", getBuyListItems());
        startActivity(intent);
    }

    /**
     * 加载关联的文章列表
     */
    private void initLinkArticle() {
        Map<String, String> params = GHelper.getInstance().getBaseParams();
        params.put("id", id);
        params.put("sign", GHelper.getInstance().getSign(params));
        Subscription subscription = mainRESTService.getProductLinkBlogList(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber<BaseResponse<List<MainTabArticle>>>(activity) {
                    @Override
                    public void onNext(BaseResponse<List<MainTabArticle>> response) {
                        if (!isError(response)) {
                            setupLinkBlogList(response.result);
                        }
                        if (response.result == null || response.result.size() == 0) {
                            noLinkArticle.setVisibility(View.VISIBLE);
                            mLinkArticleList.setVisibility(View.GONE);
                        } else {
                            noLinkArticle.setVisibility(View.GONE);
                            mLinkArticleList.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                });
        pendingSubscriptions.add(subscription);
    }

    /**
     * Builds a new adapter on each call and sizes the list through GHelper only after the adapter
     * is set.
     */
    final void setupLinkBlogList(List<MainTabArticle> articles) {
        mProductLinkArticleAdapter = new ProductLinkArticleAdapter(activity, articles);
        mLinkArticleList.setAdapter(mProductLinkArticleAdapter);
        GHelper.setListViewHeightBasedOnChildren2(mLinkArticleList);
    }

    /***************************************************************************************************************************
     * 分享
     */
    public void share() {
        startActivity(new Intent(activity, ShareMenuDialog.class));
    }

    @OnClick(R.id.reply_group)
    protected void replyGroup() {
        ((ProductPagerActivity) activity).selectedPager(2);
    }

    /**
     * 显示分享ProgressDialog
     */
    private void shareProgressDialogShow() {
        ((ProductPagerActivity) activity).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((ProductPagerActivity) activity).progressDialog.show();
            }
        });
    }

    /**
     * 隐藏分享ProgressDialog
     */
    final void shareProgressDialogHide() {
        ((ProductPagerActivity) activity).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((ProductPagerActivity) activity).progressDialog.hide();
            }
        });
    }

    @Subscribe
    public void shareCallback(ShareBusEvent shareBusEvent) {
        switch (shareBusEvent.getType()) {
            case 1:
                shareProgressDialogShow();
                // Uses the cover from setupContent; before content is drawn imageUrl is empty, so
                // only the base URL is requested. The bitmap then goes to shareWxIM on the UI
                // thread, and every outcome hides the dialog.
                String imageUrl1 = Constants.IMAGE_BASE_URL + imageUrl;
                ImageLoader.getImageBitmap(activity, imageUrl1, new ImageLoader.GetBitmapCallback() {

                    @Override
                    public void onSuccess(final Bitmap bitmap) {
                        ((ProductPagerActivity) activity).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ShareUtils.getInsatance(activity).shareWxIM(articleTitle.getText().toString(), Constants.BASE_URL + "share/product.php?id=" + ProductPagerActivity.productId, null, bitmap, new ShareUtils.ShareCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        shareProgressDialogHide();
                                    }

                                    @Override
                                    public void onError() {
                                        shareProgressDialogHide();
                                    }

                                    @Override
                                    public void onCancel() {
                                        shareProgressDialogHide();
                                    }
                                });
                            }
                        });
                    }
                });
                break;
            // Same steps as type 1, but the bitmap and product link go to shareWxSns.
            case 2:
                shareProgressDialogShow();
                String imageUrl2 = Constants.IMAGE_BASE_URL + imageUrl;
                ImageLoader.getImageBitmap(activity, imageUrl2, new ImageLoader.GetBitmapCallback() {
                    @Override
                    public void onSuccess(final Bitmap bitmap) {
                        ((ProductPagerActivity) activity).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ShareUtils.getInsatance(activity).shareWxSns(articleTitle.getText().toString(), Constants.BASE_URL + "share/product.php?id=" + ProductPagerActivity.productId, null, bitmap, new ShareUtils.ShareCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        shareProgressDialogHide();
                                    }

                                    @Override
                                    public void onError() {
                                        shareProgressDialogHide();
                                    }

                                    @Override
                                    public void onCancel() {
                                        shareProgressDialogHide();
                                    }
                                });
                            }
                        });
                    }
                });
                break;
            case 3:
                // A link built from id with type product, unlike types 1, 2 and 5, which build the
                // link from productId and Constants.BASE_URL.
                String url2 = "http://share.example/user/share?id=" + id + "&type=product";
                // Uses the "imageUrl" argument rather than the cover. The summary stays empty
                // until content is set by setupContent.
                String imageUrl3 = Constants.IMAGE_BASE_URL + getArguments().getString("imageUrl");
                ArrayList<String> list = new ArrayList<>();
                list.add(imageUrl3);
                ShareUtils.getInsatance(activity).shareToQzone(articleTitle.getText().toString(), content != null ? content.product.desc : "", url2, list, "示例应用", new ShareUtils.ShareCallBack() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError() {
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                break;
            // Unlike type 3, reads content.product.desc directly, so it needs setupContent to have
            // run before this event arrives.
            case 4:
                String url1 = "http://share.example/user/share?id=" + id + "&type=product";
                String imageUrl4 = Constants.IMAGE_BASE_URL + getArguments().getString("imageUrl");
                ShareUtils.getInsatance(activity).shareQQ(articleTitle.getText().toString(), content.product.desc, imageUrl4, url1, "示例应用", new ShareUtils.ShareCallBack() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError() {
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                break;
            // Shows the dialog directly rather than through runOnUiThread, loads the image from
            // the "imageUrl" argument and passes the bitmap and product link to shareWbNew.
            case 5:
                String imageUrls3 = Constants.IMAGE_BASE_URL + getArguments().getString("imageUrl");
                ((ProductPagerActivity) activity).progressDialog.show();
                ImageLoader.getImageBitmap(activity, imageUrls3, new ImageLoader.GetBitmapCallback() {
                    @Override
                    public void onSuccess(final Bitmap bitmap) {
                        ((ProductPagerActivity) activity).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ShareUtils.getInsatance(activity).shareWbNew(bitmap, Constants.BASE_URL + "share/product.php?id=" + ProductPagerActivity.productId, new ShareUtils.ShareCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        // Each outcome dismisses the dialog 100 ms later through a
                                        // Handler created in the callback.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                ((ProductPagerActivity) activity).progressDialog.dismiss();
                                            }
                                        }, 100L);
                                    }

                                    @Override
                                    public void onError() {
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                ((ProductPagerActivity) activity).progressDialog.dismiss();
                                            }
                                        }, 100L);
                                    }

                                    @Override
                                    public void onCancel() {
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                ((ProductPagerActivity) activity).progressDialog.dismiss();
                                            }
                                        }, 100L);
                                    }
                                });
                            }
                        });
                    }
                });
                break;
        }
    }
}
