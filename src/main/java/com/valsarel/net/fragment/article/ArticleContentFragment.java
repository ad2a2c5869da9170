/*
 * Shows one article inside ArticleActivity. It builds a pull-to-zoom layout from a header view and
 * a content view, fetches the article by the "blogId" argument, renders its HTML in a WebView with
 * injected scripts and two JavaScript bridges, and fills the author, count and item-list views.
 * The fetch callback sets the order: article info fills the counts, the web body and item list
 * load, then the praise list loads, and its handler in turn loads the first page of comments.
 * Praise and collect state is shared with the host activity through its isPraise and isCollect
 * flags. Share and resume events arrive on two event buses that are registered in onInit and
 * unregistered in onDestroy.
 */
package com.valsarel.net.fragment.article;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.os.Build;
import android.os.Handler;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.valsarel.net.R;
import com.valsarel.net.activity.article.ArticleActivity;
import com.valsarel.net.activity.article.PraiseListActivity;
import com.valsarel.net.activity.comment.CommentListActivity;
import com.valsarel.net.activity.comment.EditCommentActivity;
import com.valsarel.net.activity.product.BuyListDialogActivity;
import com.valsarel.net.activity.product.ProductInfoActivity;
import com.valsarel.net.activity.user.LoginActivity;
import com.valsarel.net.activity.user.UserInfoActivity;
import com.valsarel.net.adapter.article.ArticleContentAdapter;
import com.valsarel.net.adapter.comment.CommentListAdapter;
import com.valsarel.net.common.Constants;
import com.valsarel.net.common.GHelper;
import com.valsarel.net.utils.GLog;
import com.valsarel.net.utils.MD5Utils;
import com.valsarel.net.common.ParamCallback;
import com.valsarel.net.common.bus.ArticleBus;
import com.valsarel.net.common.net.BaseResponse;
import com.valsarel.net.common.net.MainRESTService;
import com.valsarel.net.common.share.BaseUiListener;
import com.valsarel.net.common.share.ShareBus;
import com.valsarel.net.common.share.ShareBusEvent;
import com.base.oneactivity.util.DensityUtil;
import com.valsarel.net.common.utils.ImageLoader;
import com.valsarel.net.utils.ShareUtils;
import com.valsarel.net.entity.article.ArticleInfo;
import com.valsarel.net.entity.article.ArticleItem;
import com.valsarel.net.entity.article.Praise;
import com.valsarel.net.entity.comment.Comment;
import com.valsarel.net.entity.product.BuyListItem;
import com.valsarel.net.fragment.BaseFragment;
import com.valsarel.net.Response.BaseSubscriber;
import com.valsarel.net.fragment.TestActivity;
import com.valsarel.net.holder.CommentViewHolder;
import com.valsarel.net.model.ArticleContentModel;
import com.valsarel.net.product.ProductMainPagerActivity;
import com.valsarel.net.view.pulltozoomview.PullToZoomScrollViewEx;
import com.squareup.otto.Subscribe;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscription;

/**
 * 文章内容
 *
 * getArticleInfo 获取文章信息
 * initPraiseList 获取文章点赞列表
 * initPraise 显示点赞头像
 */
public class ArticleContentFragment extends BaseFragment {
    /**
     * Receives the inflated zoom header and content view in loadViewForPullToZoomScrollView;
     * onInit also hands it the host's toolbar and tab layout.
     */
    @Bind(R.id.pull_zoom_scroll_view)
    protected PullToZoomScrollViewEx mZoomScrollViewEx;

    /**
     * Hidden by initArticleContentList once the item list has an adapter.
     */
    @Bind(R.id.loading_group)
    protected RelativeLayout loadingGroup;

    /**
     * Holds the article praise count as plain digits; initPraise reads it back with
     * Integer.parseInt, so any non-numeric text here would throw there.
     */
    @Bind(R.id.praise_number)
    protected TextView praiseNumberText;

    @Bind(R.id.praise)
    public ImageView praiseButton;

    @Bind(R.id.collect)
    public ImageView collectButton;

    /**
     * Suffix appended to the reply count shown in the host activity's reply counter.
     */
    @BindString(R.string.main_comment_number_end)
    String commentNumberEnd;

    ArticleContentAdapter contentAdapter;

    /**
     * Second REST client, built in onInit with its own base URL plus Gson conversion and RxJava
     * call adapters; getBuyList uses the base class's mainRESTService instead.
     */
    public Retrofit retrofitBaseBuilder;
    public MainRESTService mainRESTService2;
    /**
     * onInit first takes this from rootView, then initContent replaces it with the WebView inside
     * the inflated content view; every later call goes to the content-view instance.
     */
    WebView mWebView;
    private TextView praiseTitle;
    LinearLayout praiseGroup;
    private HorizontalScrollView mImageScrollView;
    LinearLayout praiseScrollGroup;
    TextView commentTitle, moreCommentView;
    private LinearLayout commentGroup;
    /**
     * Null until the article fetch succeeds; shareCallback and initArticleContentToLocale read
     * fields from it.
     */
    ArticleInfo articleInfo;
    /**
     * Backing list handed to CommentListAdapter, so initCommentList clears and appends to it in
     * place and then only notifies the adapter.
     */
    List<Comment> comments = new ArrayList<>();
    CommentListAdapter mCommentListAdapter;
    ListView mArticleContentList, commentListView;
    SimpleDraweeView mHeaderImage;
    private ArticleContentModel model; // 数据类
    private String webContent;
    String id = "";
    TextView articleTitle, userinfo, addTime, username;
    SimpleDraweeView userFaceImage;
    LinearLayout mCommentNoValue;
    private Toolbar mToolbar = null;
    /**
     * Praise count from the praise-list response; praise() shows praiseNumber + 1 optimistically,
     * and mainPraise puts praiseNumber back on failure.
     */
    int praiseNumber = 0; // 点赞人数
    boolean isLocaleData = true; // 是否是本地的数据
    ArrayList<BuyListItem> buyListItems = new ArrayList<>(); // 购买的商品
    /**
     * Set in onPageFinished; the setGlobalUid pushes in onResume and onResumeWebViewUid wait for
     * it so they only run after the scripts have been injected.
     */
    public boolean isLoadingOver = false; // 是否加载结束
    int replyNumber = 0; // 评论数量
    private ScrollView mScrollView;
    private LinearLayout mContent;
    /**
     * Computed once from the screen width in initMaxPraise and used by initPraise to cap the
     * avatar strip and to pick which child to hide.
     */
    int maxPraiseNumber = 0;//最多显示多少头像
    boolean isMaxPraise = false;//是否大于最多显示头像
    Intent startUserInfoIntent;//启动用户详情页面Intent

    /**
     * Kept as a field; nothing in this class reads or writes it after initialisation.
     */
    private int position = 0;//点击滑动到的位置

    /**
     * Paging offset sent with each comment request; initCommentList resets it to 0 when it reloads
     * a non-empty list.
     */
    private int commentLimit = 0; //评论分页
    /**
     * Page size for comment requests; initCommentList compares the loaded count against the
     * literal 5 to decide whether to show the more-comments link.
     */
    private int commentSize = 5; //评论大小
    private String commentType = "2";  //具体查询评论类型

    /**
     * Set in initPraise when the logged-in user is found in the praise list; that user's avatar is
     * then moved to the front of the strip.
     */
    boolean isFirst = false; //当前登陆用户是否点赞
    /**
     * webView 交互
     */
    class JsAction {
        //回调方法
        @JavascriptInterface
        void onPlay() {
            GLog.e("我在播放视频!!!");
        }

        @JavascriptInterface
        public void playing(String url) {
            GLog.e("地址：" + url);

            // Opens TestActivity with the video address the page passed in.
            Intent intent = new Intent(activity, TestActivity.class);
            intent.putExtra("url", url);
            activity.startActivity(intent);

        }
    }

    /**
     * Exposed to page scripts as "ValsaRel". Through it the page can ask for login, open product
     * pages or buy lists, hash strings and read the network type.
     */
    class JsAction2 {
        @JavascriptInterface
        public void postMessage(String message) {
            GLog.e("haha:" + message.toString());
        }

        @JavascriptInterface
        public void login() {
            startActivity(new Intent(activity, LoginActivity.class));
        }

        @JavascriptInterface
        public void buy(String url) {
            GLog.e("购买商品!" + url);

            // The single-argument form opens ProductInfoActivity with only the url.
            startToBuy(url);
        }

        @JavascriptInterface
        public void buy(String url, String title) {
            // The two-argument overload also puts only the url into the intent; the title is not
            // passed on.
            startToBuy(url, title);
        }

        @JavascriptInterface
        public void buyToProductId(final String url, final String title, final String productId) {
            // Bridge methods are called on a WebView background thread, so this posts to the
            // view's UI thread before startToBuy shows the host's progress dialog and starts the
            // request.
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    startToBuy(url, title, productId);
                }
            });
        }

        @JavascriptInterface
        public void updateProductCard() {
            GLog.e("刷新商品!");
            ((ArticleActivity) activity).refreshProductList();
        }

        @JavascriptInterface
        public void onCardClick(String productId) {
            GLog.e("点击卡片:" + productId);
            // Records the event through GHelper before opening the product pager with the card's
            // productId.
            GHelper.getInstance().umengGoArticleBuy(activity);
            Intent intent = new Intent(activity, ProductMainPagerActivity.class);
            intent.putExtra("productId", productId);
            startActivity(intent);
        }

        @JavascriptInterface
        public String md5(String str) {
            // Returns the hash to the calling page script as a string.
            return MD5Utils.getMD5String(str);
        }


        @JavascriptInterface
        public String getNetworkType() {

            // Lets the page read the current network type as reported by GHelper.
            return GHelper.getNetworkType(activity);
        }

        @JavascriptInterface
        public void playing(String url) {
            GLog.e("地址：" + url);

            Intent intent = new Intent(activity, TestActivity.class);
            intent.putExtra("url", url);
            activity.startActivity(intent);

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-sends the user id after returning to the fragment, so a login started from the page
        // reaches the page script; the id is concatenated without quotes, so the script receives
        // it as a bare literal.
        if (!TextUtils.isEmpty(GHelper.getInstance().userId) && mWebView != null && isLoadingOver) {
            mWebView.loadUrl("javascript:setGlobalUid(" + GHelper.getInstance().userId + ");");
        }
        // Pairs with mWebView.onPause in onPause.
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    /**
     * Same uid push as onResume, for the host to call directly; it does nothing before the page
     * has finished loading or while no user is logged in.
     */
    public void onResumeWebViewUid() {
        if (isLoadingOver && !TextUtils.isEmpty(GHelper.getInstance().userId) && mWebView != null) {
            mWebView.loadUrl("javascript:setGlobalUid(" + GHelper.getInstance().userId + ");");
        }
    }



    @Override
    protected void onInit() {
        //注册事件监听
        ShareBus.getInstance().register(this);
        // The base URL must end with "/" for Retrofit to accept it.
        retrofitBaseBuilder = new Retrofit.Builder()
                .baseUrl("http://images.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        mainRESTService2 = retrofitBaseBuilder.create(MainRESTService.class);

        model = new ArticleContentModel();
        // The fragment must be created with an arguments bundle holding "blogId"; without
        // arguments getArguments() returns null and this line throws.
        id = getArguments().getString("blogId");
        ArticleBus.getInstance().register(this);
        mWebView = (WebView) rootView.findViewById(R.id.article_web);
        // Casts the host to ArticleActivity, as many methods here do; the fragment only works
        // inside that activity.
        mToolbar = ((ArticleActivity) activity).mToolbar;
        mZoomScrollViewEx.setmToolbar(mToolbar);
        mZoomScrollViewEx.setTabLayout(((ArticleActivity) activity).mTabLayout);
        // Must run before initContent because initPraise, reached from the fetch callback, relies
        // on maxPraiseNumber.
        initMaxPraise();
        initContent();
    }

    /**
     * Subscribed to String events on ArticleBus; any posted String resumes the WebView, and the
     * string itself is ignored.
     */
    @Subscribe
    public void onResumeWeb(String url) {
        if (mWebView != null) {
            mWebView.onResume();
        }
    }


    /**
     * Updates only the comment section title; the host's reply counter text is not touched here.
     */
    public void setReplyNumberAdd() {
        replyNumber++;
        commentTitle.setText(getResources().getString(R.string.comment_title) + "(" + replyNumber + ")");
    }

    /**
     * Works in dp. Example: a 360dp-wide screen, 20dp of padding and a 30dp image plus a 10dp gap
     * give (360 - 20) / 40 = 8 by integer division, and subtracting 1 sets maxPraiseNumber to 7.
     */
    private void initMaxPraise() {
        //获取屏幕宽度
        WindowManager wm = ((Activity) activity).getWindowManager();
        int px = getResources().getDimensionPixelSize(R.dimen.main_image_item_padding_left_right);
        int dpStart = GHelper.getInstance().convertPixelToDp(activity, px);
        int paddingImage = activity.getResources().getDimensionPixelSize(R.dimen.praise_image_padding); //padding距离
        int praiseImage = getResources().getDimensionPixelSize(R.dimen.praise_image_size); //图片大小
        int dpImageWidth = GHelper.getInstance().convertPixelToDp(activity, paddingImage) + GHelper.getInstance().convertPixelToDp(activity, praiseImage); //图片总大小
        int width = wm.getDefaultDisplay().getWidth(); //屏幕宽度
        int dpWidth = GHelper.getInstance().convertPixelToDp(activity, width);
        dpWidth = dpWidth - dpStart; //去除左右padding距离
        maxPraiseNumber = dpWidth / dpImageWidth - 1; //最多显示头像数量
    }

    /**
     * 显示内容
     *
     * @param articleInfos
     */
    final void initArticleContent(List<ArticleItem> articleInfos) {
        // The adapter is also given the ListView so it can work with the list it fills.
        contentAdapter = new ArticleContentAdapter(articleInfos, activity, mArticleContentList);
        mArticleContentList.setAdapter(contentAdapter);
        initArticleContentList();
    }

    private void initArticleContentList() {
        loadingGroup.setVisibility(View.GONE);
        ((ArticleActivity) activity).mToolbar.setVisibility(View.VISIBLE);
        // A zero delay still defers the height calculation to a later message-loop turn, after the
        // adapter has been set on the list.
        mArticleContentList.postDelayed(new Runnable() {
            @Override
            public void run() {
                GHelper.setListViewHeightBasedOnChildren2(mArticleContentList);
            }
        }, 0);
    }

    /**
     * Shows only the drawee view for image items. Once the final image arrives, the height is set
     * to the image's pixel height treated as dp, and the width to the screen width minus 80dp.
     * Example: a 300px-tall image on a density-2 screen gets a 600px-high view.
     */
    private void setupContentItemByImage(final ArticleItem articleItem, TextView mTextView, final WebView mWebView, final SimpleDraweeView mDraweeView) {
        mTextView.setVisibility(View.GONE);
        mDraweeView.setVisibility(View.VISIBLE);
        mWebView.setVisibility(View.GONE);

        final BaseControllerListener<ImageInfo> baseControllerListener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                super.onFinalImageSet(id, imageInfo, animatable);
                if (imageInfo != null) {
                    ViewGroup.LayoutParams layoutParams = mDraweeView.getLayoutParams();
                    layoutParams.height = DensityUtil.dip2px(activity, imageInfo.getHeight());
                    layoutParams.width = DensityUtil.getScreenWidth() - DensityUtil.dip2px(activity, 80);
                    mDraweeView.setLayoutParams(layoutParams);
                    // Sets a 1:1 width-to-height ratio on the drawee after the explicit size above
                    // has been applied.
                    mDraweeView.setAspectRatio(1.0f);//动态设置宽高比
                }
            }
        };

        // The listener is attached before the URI is set, so it sees the final image callback;
        // setAutoPlayAnimations starts animated images as soon as they load.
        AbstractDraweeController controller = (AbstractDraweeController) Fresco.newDraweeControllerBuilder()
                .setControllerListener(baseControllerListener)
                .setUri(articleItem.content.data)
                .setAutoPlayAnimations(true).build();
        mDraweeView.setController(controller);
    }

    /**
     * Text items show only the TextView, filled with the item's raw data string.
     */
    private void setupContentItemByText(ArticleItem articleItem, TextView mTextView, WebView mWebView, SimpleDraweeView mDraweeView) {
        mTextView.setVisibility(View.VISIBLE);
        mDraweeView.setVisibility(View.GONE);
        mWebView.setVisibility(View.GONE);

        mTextView.setText(articleItem.content.data);
    }

    private void setupContentItemByGif(ArticleItem articleItem, TextView mTextView, WebView mWebView, SimpleDraweeView mDraweeView) {

    }

    private void setupContentItemByVedio(ArticleItem articleItem, TextView mTextView, WebView mWebView, SimpleDraweeView mDraweeView) {

    }

    /**
     * Card items hide all three views.
     */
    private void setupContentItemByCard(ArticleItem articleItem, TextView mTextView, WebView mWebView, SimpleDraweeView mDraweeView) {
        mTextView.setVisibility(View.GONE);
        mDraweeView.setVisibility(View.GONE);
        mWebView.setVisibility(View.GONE);
    }


    /**
     * loadViewForPullToZoomScrollView must run first because it binds the views the fetch callback
     * writes to. If the response is null, has a non-zero resultCode or has no result, nothing
     * further happens and the loading group stays visible.
     */
    protected void initContent() {
        loadViewForPullToZoomScrollView();
        model.getArticleInfo(activity, false, this, id, new ParamCallback<BaseResponse<ArticleInfo>>() {
            @Override
            public void onFinish(BaseResponse<ArticleInfo> response) {
                if (response != null && response.resultCode == 0) {
                    if (response.result != null) {
                        articleInfo = response.result;
                        isLocaleData = false;
                        // Runs after articleInfo is assigned because it reads the author and the
                        // counts from it.
                        initArticleContentToLocale();
                        webContent = articleInfo.content;
                        // The HTML body goes to the WebView, and the structured message list goes
                        // to the ListView.
                        setupWeb(webContent);
                        initArticleContent(articleInfo.message);
                        // Starts the praise request; its handler in turn starts the comment
                        // request.
                        initPraiseList();
                    }
                }
            }
        });
    }

    /**
     * Builds the user-info intent once from the author fields, so the avatar click listener reuses
     * it on every tap.
     */
    private void initArticleContentToLocale() {
        //设置跳转
        startUserInfoIntent = new Intent(activity, UserInfoActivity.class);
        startUserInfoIntent.putExtra("id", articleInfo.uid);
        startUserInfoIntent.putExtra("username", articleInfo.author);
        startUserInfoIntent.putExtra("userinfo", articleInfo.userinfo);

        userFaceImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(startUserInfoIntent);
            }
        });

        ((ArticleActivity) activity).mReplayNumberText.setText(articleInfo.reply + commentNumberEnd);
        // The host counter ends up showing replyNumber followed by the fixed suffix set on the
        // next line.
        replyNumber = articleInfo.reply;
        ((ArticleActivity) activity).mReplayNumberText.setText(replyNumber + "条评论");
        commentTitle.setText(getResources().getString(R.string.comment_title) + "(" + articleInfo.reply + ")");
        // Written as plain digits so initPraise can parse it.
        praiseNumberText.setText(articleInfo.praise + "");
    }

    /**
     * 获取点赞列表
     */
    final void initPraiseList() {
        // Type "2" asks for article praises. Only a non-null result reaches initPraise, and since
        // initPraise is what calls initCommentList, comments are not loaded when the praise result
        // is null.
        model.getArticlePraise(activity, id, "2", new ParamCallback<BaseResponse<List<Praise>>>() {
            @Override
            public void onFinish(BaseResponse<List<Praise>> response) {
                if (response.result != null) {
                    initPraise(response);
                }
            }
        });
    }


    /**
     * 初始化评论列表
     */
    public void initCommentList() {
        // A reload starts again from the first page; the offset is reset only when something was
        // already loaded.
        if (comments.size() != 0) {
            commentLimit = 0; //评论分页
            comments.clear();
        }
        model.getArticleComment(activity, id, GHelper.getInstance().userId, commentType, commentLimit + "", commentSize + "", new ParamCallback<BaseResponse<List<Comment>>>() {
            @Override
            public void onFinish(BaseResponse<List<Comment>> response) {
                if (response != null && response.resultCode == 0) {
                    if (response.result != null) {
                        comments.addAll(response.result);
                        List<Comment> commentList = comments;
                        // The first non-empty load creates the adapter over the shared comments
                        // list; later loads only notify it and re-measure the list height.
                        if (mCommentListAdapter == null) {
                            if (commentList != null && commentList.size() > 0) {
                                mCommentListAdapter = new CommentListAdapter(activity, commentList, id);
                                mCommentListAdapter.setPraiseCallbackListener(praiseCallbackListener);
                                commentListView.setAdapter(mCommentListAdapter);
                                GHelper.setListViewHeightBasedOnChildren2(commentListView);
                                // A count of exactly 5, one full page, shows the more-comments
                                // link. Example: 5 loaded shows it, 3 loaded hides it.
                                if (commentList.size() == 5) {
                                    moreCommentView.setVisibility(View.VISIBLE);
                                } else {
                                    moreCommentView.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            if (commentList != null && commentList.size() > 0) {
                                mCommentListAdapter.notifyDataSetChanged();
                                GHelper.setListViewHeightBasedOnChildren2(commentListView);
                                if (commentList.size() == 5) {
                                    moreCommentView.setVisibility(View.VISIBLE);
                                } else {
                                    moreCommentView.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }

                // Runs for failed responses too, so a failed first load shows the empty-comment
                // view.
                if (comments == null || comments.size() == 0) {
                    commentGroup.setVisibility(View.GONE);
                    mCommentNoValue.setVisibility(View.VISIBLE);
                } else {
                    commentGroup.setVisibility(View.VISIBLE);
                    mCommentNoValue.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * Builds the avatar strip, at most maxPraiseNumber avatars plus a more icon. Example: with
     * maxPraiseNumber 7 and 10 praises including the user, 7 avatars and the more icon are added,
     * the child at index 5 is hidden, and the user's avatar is inserted at index 0.
     */
    final void initPraise(BaseResponse<List<Praise>> listBaseResponse) {
        if (listBaseResponse.result != null && listBaseResponse.result.size() > 0) {
            praiseNumber = listBaseResponse.result.size();
            praiseTitle.setText(getResources().getString(R.string.praise_title) + "(" + praiseNumber + ")");
            praiseGroup.setVisibility(View.VISIBLE);
            int praiseSize = listBaseResponse.result.size();
            // Reaching the cap, including exactly equal, limits the count drawn and marks the
            // strip as full for the hiding step below.
            if (listBaseResponse.result.size() >= maxPraiseNumber) {
                praiseSize = maxPraiseNumber;
                isMaxPraise = true;

            }

            //初始化当前登陆的用户点赞,并且排在第一位
            if (!TextUtils.isEmpty(GHelper.getInstance().userId)) {
                // Removes the logged-in user from the list so their avatar is not drawn twice.
                // When the list is under the cap, one fewer slot is drawn because the user is
                // re-added at the front later.
                for (int l = 0; l < listBaseResponse.result.size(); l++) {
                    Praise praise = listBaseResponse.result.get(l);
                    if (GHelper.getInstance().userId.equals(praise.uid)) {
                        if (listBaseResponse.result.size() <= maxPraiseNumber) {
                            praiseSize--;
                        }
                        isFirst = true;
                        listBaseResponse.result.remove(l);

                        break;
                    }
                }
            }
            // Runs up to and including praiseSize: indices below it add avatars, and the final
            // pass adds the more icon when the remaining list still reaches the cap, then stops.
            for (int i = 0; i <= praiseSize; i++) {
                if (i != praiseSize) {
                    Praise praise = listBaseResponse.result.get(i);
                    ImageView imageView = getItemImage(praise.uid);
                    praiseScrollGroup.addView(imageView);

                } else {
                    if (listBaseResponse.result.size() >= maxPraiseNumber) {
                        ImageView imageView = getMoreImage();
                        praiseScrollGroup.addView(imageView);
                    }
                    break;
                }
            }

            // The logged-in user has praised the article, so the button shows the finished state
            // and the host flag is set; this stops praise() from sending a second request.
            if (isFirst) {
                //当前登录用户点赞图标滑动第一位
                ((ArticleActivity) activity).isPraise = true;
                praiseButton.setImageResource(R.drawable.comment_praise_finish);
                int praiseNumber = Integer.parseInt(praiseNumberText.getText().toString());
                praiseNumberText.setText(praiseNumber + "");

                if (isMaxPraise) {
                    if (isFirst) {
                        // When the strip is full, one existing child is hidden before the user's
                        // avatar is inserted at position 0, so the visible count stays the same.
                        praiseScrollGroup.getChildAt(maxPraiseNumber - 2).setVisibility(View.GONE);
                    } else {
                        praiseScrollGroup.getChildAt(maxPraiseNumber - 1).setVisibility(View.GONE);
                    }
                }


                ImageView imageView = getItemImage(GHelper.getInstance().userId);
                praiseScrollGroup.addView(imageView, 0);
            } else if (!TextUtils.isEmpty(GHelper.getInstance().userId)) {
                for (int l = 0; l < listBaseResponse.result.size(); l++) {
                    Praise praise = listBaseResponse.result.get(l);
                    if (GHelper.getInstance().userId.equals(praise.uid)) {
                        ((ArticleActivity) activity).isPraise = true;
                        praiseButton.setImageResource(R.drawable.comment_praise_finish);
                        int praiseNumber = Integer.parseInt(praiseNumberText.getText().toString());
                        praiseNumberText.setText(praiseNumber + "");

                        if (isMaxPraise) {
                            if (isFirst) {
                                praiseScrollGroup.getChildAt(maxPraiseNumber - 2).setVisibility(View.GONE);
                            } else {
                                praiseScrollGroup.getChildAt(maxPraiseNumber - 1).setVisibility(View.GONE);
                            }
                        }


                        ImageView imageView = getItemImage(GHelper.getInstance().userId);
                        praiseScrollGroup.addView(imageView, 0);
                        break;
                    }
                }
            }
        } else {
            praiseGroup.setVisibility(View.GONE);
        }
        // Called on both paths, so the comments load whether or not anyone has praised the
        // article.
        initCommentList();
    }


    @OnClick(R.id.praise)
    public void praise() {
        if (TextUtils.isEmpty(GHelper.getInstance().userId)) {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
        } else {
            ScaleAnimation scaleAnimation = new ScaleAnimation(1, 1.4f, 1, 1.4f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(300);
            praiseButton.startAnimation(scaleAnimation);
            if (!((ArticleActivity) activity).isPraise) {
                // The title, icon and count are updated before the request returns; mainPraise
                // reverts them if the request fails.
                praiseTitle.setText(getResources().getString(R.string.praise_title) + "(" + (praiseNumber + 1) + ")");
                praiseButton.setImageResource(R.drawable.comment_praise_finish);
                praiseNumberText.setText((praiseNumber + 1) + "");
                ((ArticleActivity) activity).isPraise = true;

                mainPraise(id, "2", 0, null, praiseButton);
            }
        }
    }

    @OnClick(R.id.collect)
    public void collect() {
        if (TextUtils.isEmpty(GHelper.getInstance().userId)) {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
        } else {
            // Type "4" is sent to the same praise endpoint; collect(String, String, ImageView)
            // picks add or remove from the host's isCollect flag.
            collect(id, "4", collectButton);
        }
    }

    @OnClick(R.id.edit_comment)
    public void editComment() {
        if (TextUtils.isEmpty(GHelper.getInstance().userId)) {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
        } else {
            // Opens the comment editor for a result with request code 1, passing the article id.
            EditCommentActivity.startEditCommentActivityForResult(activity, id, 1);
        }
    }


    /**
     * Builds a round avatar sized from praise_image_size with a trailing gap. Callers pass a user
     * id, and the loader receives it unchanged; the placeholder shows until the load completes.
     */
    protected ImageView getItemImage(String url) {
        //创建一个LayoutParams
        SimpleDraweeView favoriteImage = new SimpleDraweeView(activity);
        LinearLayout.LayoutParams menuImagePraise = new LinearLayout.LayoutParams(
                (int) getResources().getDimension(R.dimen.praise_image_size), (int) getResources().getDimension(R.dimen.praise_image_size));
        menuImagePraise.setMargins(0, 0, activity.getResources().getDimensionPixelSize(R.dimen.praise_image_padding), 0);
        favoriteImage.setLayoutParams(menuImagePraise);

        //设置圆角
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(5f);
        roundingParams.setRoundAsCircle(true);
        //给SimpleDraweeView设置roundingParams
        favoriteImage.getHierarchy().setRoundingParams(roundingParams);
        favoriteImage.getHierarchy().setPlaceholderImage(R.drawable.user_no_login);

        ImageLoader.frescoImageLoad2Fase(favoriteImage, url);
        return favoriteImage;
    }

    /**
     * The trailing margin here is 20 raw pixels, while avatars use the praise_image_padding
     * dimension.
     */
    protected ImageView getMoreImage() {
        ImageView favoriteImage = new ImageView(activity);
        LinearLayout.LayoutParams menuImagePraise = new LinearLayout.LayoutParams(
                (int) getResources().getDimension(R.dimen.praise_image_size), (int) getResources().getDimension(R.dimen.praise_image_size));
        menuImagePraise.setMargins(0, 0, 20, 0);
        favoriteImage.setLayoutParams(menuImagePraise);
        favoriteImage.setImageResource(R.drawable.portrait_more);
        return favoriteImage;
    }

    private void initInfo(ArticleInfo articleInfo) {
    }

    /**
     * Configures storage and caching (app cache capped at 1024 * 1024 * 8 = 8,388,608 bytes),
     * enables JavaScript and adds both bridges before the HTML loads, so the page can call them.
     * The base URL gives the inline HTML that origin for relative links.
     */
    private void setupWeb(String content) {
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setDatabaseEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // Mode 0 is the private mode for the app data directory.
        String dir = activity.getDir("databases", 0).getPath();
        mWebView.getSettings().setDatabasePath(dir);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
        String cacheDirPath = activity.getCacheDir().getAbsolutePath();
        mWebView.getSettings().setAppCachePath(cacheDirPath);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        //开启JavaScript支持
        mWebView.getSettings().setJavaScriptEnabled(true);

        // 添加js交互接口类
        mWebView.addJavascriptInterface(new JsAction(), "local_obj");
        mWebView.addJavascriptInterface(new JsAction2(), "ValsaRel");
        String ua = mWebView.getSettings().getUserAgentString();
        // Appends a marker to the default user agent, with no separator, so page scripts can
        // detect the app.
        mWebView.getSettings().setUserAgentString(ua + "ValsaRel-Android");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Blocks pages loaded from file URLs from reaching other file or cross-origin content,
            // on API levels that have these settings.
            mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
            mWebView.getSettings().setAllowFileAccessFromFileURLs(false);
        }
        // Remote WebView debugging is only turned on when the app is built debuggable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            //开启远程调试
            WebView.setWebContentsDebuggingEnabled(true);
        }
        String fileJquery = "jquery-2.2.3.min.js";
        // Both scripts are read as text before the page loads and are injected as javascript: URLs
        // in onPageFinished.
        final String jqueryJson = GHelper.getInstance().getJsonFor8(activity, fileJquery);
        String fileValsarel = "article.js";
        final String jiguojson = GHelper.getInstance().getJsonFor8(activity, fileValsarel);
        mWebView.loadDataWithBaseURL(Constants.H5_BASE_URL, content, "text/html", "utf-8", null);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                isLoadingOver = true;

                // Injected in this order so each later call can rely on what the earlier ones
                // defined; onGetJsonInfo is called only after both scripts are in.
                mWebView.loadUrl("javascript:" + jqueryJson);
                mWebView.loadUrl("javascript:" + jiguojson);
                mWebView.loadUrl("javascript:onGetJsonInfo()");

                if (mWebView != null && !TextUtils.isEmpty(GHelper.getInstance().userId)) {
                    mWebView.loadUrl("javascript:setGlobalUid(" + GHelper.getInstance().userId + ");");
                }
            }

        });
        // The Handler is bound to the thread running setupWeb, here the response callback's
        // thread. About one second after setup it pushes the user id once more, whether or not the
        // page has finished.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mWebView != null && !TextUtils.isEmpty(GHelper.getInstance().userId)) {
                    mWebView.loadUrl("javascript:setGlobalUid(" + GHelper.getInstance().userId + ");");
                }
            }
        }, 1000);
        mWebView.setWebChromeClient(new WebChromeClient() {


            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                // At full progress the scroll view and the host toolbar are shown.
                if (newProgress == 100) {
                    // 网页加载完成
                    mZoomScrollViewEx.setVisibility(View.VISIBLE);
                    ((ArticleActivity) activity).mToolbar.setVisibility(View.VISIBLE);
                }

            }

        });
    }

    private void startToBuy(String url) {
        Intent intent = new Intent(activity, ProductInfoActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    private void startToBuy(String url, String title) {
        Intent intent = new Intent(activity, ProductInfoActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * The url and title are not used here; only productId goes on to getBuyList.
     */
    private void startToBuy(String url, String title, String productId) {
        getBuyList(productId);
    }

    public ArrayList<BuyListItem> getBuyListItems() {
        return buyListItems;
    }

    /**
     * Shows the host's progress dialog, then requests the buy list for the product; the result
     * opens BuyListDialogActivity with the items.
     */
    private void getBuyList(String productId) {
        ((ArticleActivity) activity).progressDialog.show();
        Map<String, String> params6 = GHelper.getInstance().getBaseParams();
        params6.put("id", productId);
        // The sign must be computed after "id" has been added so that it covers every parameter in
        // the map.
        params6.put("sign", GHelper.getInstance().getSign(params6));

        // The request runs on the IO scheduler and results are delivered on the main thread, where
        // the dialog is dismissed and the activity is started.
        Subscription subscription = mainRESTService.getBuyList(params6)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new BaseSubscriber<BaseResponse<List<BuyListItem>>>(activity) {

                    @Override
                    public void onNext(BaseResponse<List<BuyListItem>> listBaseResponse) {

                        ((ArticleActivity) activity).progressDialog.dismiss();
                        // Casts the result list to ArrayList; the cast throws if the response list
                        // is of another type.
                        buyListItems = (ArrayList<BuyListItem>) listBaseResponse.result;
                        startActivity(new Intent(activity, BuyListDialogActivity.class).putExtra("buyItems", buyListItems));
                    }
                });

        // Kept in the base class's pendingSubscriptions with the fragment's other requests.
        pendingSubscriptions.add(subscription);

    }

    public PullToZoomScrollViewEx getmZoomScrollViewEx() {
        return mZoomScrollViewEx;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_article_content;
    }

    private void loadViewForPullToZoomScrollView() {
        // Inflated without a parent, so the layout parameters of each XML root are not applied;
        // the pull-to-zoom view places both views itself.
        View zoomView = LayoutInflater.from(activity).inflate(R.layout.zoom_header_article, null);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.content_view_article, null);
        mHeaderImage = (SimpleDraweeView) zoomView.findViewById(R.id.image);
        mWebView = (WebView) contentView.findViewById(R.id.article_web);
        praiseTitle = (TextView) contentView.findViewById(R.id.praise_title);
        praiseGroup = (LinearLayout) contentView.findViewById(R.id.praise_group);
        mImageScrollView = (HorizontalScrollView) contentView.findViewById(R.id.image_scrollview);
        praiseScrollGroup = (LinearLayout) contentView.findViewById(R.id.praise_scrollview_group);

        // The praise-list screen opens from the scroll view, the avatar row or the surrounding
        // group.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, PraiseListActivity.class);
                intent.putExtra("id", id);
                activity.startActivity(intent);
            }
        };

        mImageScrollView.setOnClickListener(onClickListener);
        praiseScrollGroup.setOnClickListener(onClickListener);
        contentView.findViewById(R.id.praise_father).setOnClickListener(onClickListener);
        commentTitle = (TextView) contentView.findViewById(R.id.comment_title);
        commentGroup = (LinearLayout) contentView.findViewById(R.id.comment_group);
        commentListView = (ListView) contentView.findViewById(R.id.comment_list);
        moreCommentView = (TextView) contentView.findViewById(R.id.more_comment);
        moreCommentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent startCommentListActivity = new Intent(activity, CommentListActivity.class);
                startCommentListActivity.putExtra("id", id);
                activity.startActivity(startCommentListActivity);
            }
        });
        mCommentNoValue = (LinearLayout) contentView.findViewById(R.id.comment_no_value);
        // The empty-comment view leads to login or to the comment editor, the same choice
        // editComment makes.
        mCommentNoValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(GHelper.getInstance().userId)) {
                    startActivity(new Intent(activity, LoginActivity.class));
                } else {
                    EditCommentActivity.startEditCommentActivityForResult(activity, id, 1);
                }
            }
        });
        articleTitle = (TextView) contentView.findViewById(R.id.article_info_title);
        userFaceImage = (SimpleDraweeView) contentView.findViewById(R.id.user_face_image);
        username = (TextView) contentView.findViewById(R.id.user_nick_name);
        userinfo = (TextView) contentView.findViewById(R.id.user_info);
        addTime = (TextView) contentView.findViewById(R.id.add_time);
        mArticleContentList = (ListView) contentView.findViewById(R.id.article_content_list);
        mScrollView = (ScrollView) contentView.findViewById(R.id.scroll_view);
        mContent = (LinearLayout) contentView.findViewById(R.id.content);

        // Both views must be bound to their fields before they are handed over, since the fetch
        // callback writes to them later.
        mZoomScrollViewEx.setZoomView(zoomView);
        mZoomScrollViewEx.setScrollContentView(contentView);

        setPullToZoomViewLayoutParams(mZoomScrollViewEx);
    }

    /**
     * 设置顶部图片拉伸View的宽高
     *
     * @param mZoomScrollViewEx
     */
    private void setPullToZoomViewLayoutParams(PullToZoomScrollViewEx mZoomScrollViewEx) {
        //计算下宽高比 metrics.widthPixels  / mAutoHRatio(16/9f)
        DisplayMetrics localDisplayMetrics = new DisplayMetrics();
        ((AppCompatActivity) activity).getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
        int mScreenWidth = localDisplayMetrics.widthPixels;
        float v = mScreenWidth / 16f;
        LinearLayout.LayoutParams localObject = new LinearLayout.LayoutParams(mScreenWidth, (int) (9 * v));
        mZoomScrollViewEx.setHeaderLayoutParams(localObject);
    }

    /**
     * 点赞
     *
     * @param id
     * @param type
     * @param position
     * @param holder
     * @param image
     */
    public void mainPraise(final String id, final String type, final int position, final CommentViewHolder holder, final ImageView image) {
        model.praise(activity, GHelper.getInstance().userId, type, id, "1", new ParamCallback<BaseResponse<Object>>() {
            @Override
            public void onFinish(BaseResponse<Object> response) {
                if (response == null || response.resultCode != 0) {
                    if ("2".equals(type)) {
                        ((ArticleActivity) activity).isPraise = false;
                        praiseButton.setImageResource(R.drawable.praise);
                        praiseNumberText.setText((praiseNumber) + "");
                    }
                    if (response != null && response.resultCode == 1) {
                        GHelper.getInstance().displayToast(activity, "您已经点赞过啦");
                    } else {
                        GHelper.getInstance().displayToast(activity, "点赞失败，请重试!");
                    }
                }
            }
        });
    }

    /**
     * 收藏
     *
     * @param id
     * @param type
     * @param collect
     */
    public void collect(final String id, String type, final ImageView collect) {
        String state = "";
        if (((ArticleActivity) activity).isCollect) {
            state = "-1";
        } else {
            state = "1";
        }
        model.praise(activity, GHelper.getInstance().userId, type, id, state, new ParamCallback<BaseResponse<Object>>() {
            @Override
            public void onFinish(BaseResponse<Object> response) {
                if (response != null && response.resultCode == 0) {
                    // 根据当前收藏状态切换图标，再翻转收藏状态
                    if (((ArticleActivity) activity).isCollect) {
                        collect.setImageResource(R.drawable.comment_collect_normal);
                    } else {
                        collect.setImageResource(R.drawable.comment_collect_finish);
                    }
                    ((ArticleActivity) activity).isCollect = !((ArticleActivity) activity).isCollect;
                } else {
                    GHelper.getInstance().displayToast(activity, "收藏失败，请重试!");
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the content-view WebView; onResume resumes it.
        mWebView.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * 取消注册
     */
    public void unRegister() {
        ShareBus.getInstance().unregister(this);
        ArticleBus.getInstance().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Lets the model release its own resources before the bus registrations are removed.
        model.onDestroy();
        //反注册事件监听
        unRegister();
    }

    /**
     * 响应事件
     *
     * @param shareBusEvent ShareBus发送的事件对象
     */
    @Subscribe
    public void shareCallback(ShareBusEvent shareBusEvent) {
        // Only acts while the host's isShow flag is set.
        if (((ArticleActivity) activity).isShow) {
            // Each event type maps to one share target. Types 1, 2 and 5 first load a bitmap from
            // the image base URL plus the "imageUrl" argument, and 1 and 2 request the 160x160
            // variant. Types 3 and 4 pass URLs directly with a share link built from the article
            // id. Unknown types are ignored.
            switch (shareBusEvent.getType()) {
                case 1: {
                    final String imageUrl = Constants.IMAGE_BASE_URL + getArguments().getString("imageUrl") + "/160x160";
                    ImageLoader.getImageBitmap(activity, imageUrl, new ImageLoader.GetBitmapCallback() {
                        @Override
                        public void onSuccess(Bitmap response) {
                            // Runs only after the bitmap has loaded, and reads the current title
                            // text and the article description at that point.
                            ShareUtils.getInsatance(activity).shareWeFriend(articleTitle.getText().toString(), articleInfo.desc, Constants.DEFAULT_CONTENT_LINK, response);
                        }
                    });
                }
                break;
                case 2: {
                    String imageUrl = Constants.IMAGE_BASE_URL + getArguments().getString("imageUrl") + "/160x160";

                    ImageLoader.getImageBitmap(activity, imageUrl, new ImageLoader.GetBitmapCallback() {
                        @Override
                        public void onSuccess(Bitmap response) {
                            ShareUtils.getInsatance(activity).shareWePyq(articleTitle.getText().toString(), articleInfo.desc, Constants.DEFAULT_CONTENT_LINK, response);
                        }
                    });
                }
                break;
                case 3: {
                    // The share link carries the article id and the type "blog".
                    String targetUrl = "http://app.example/user/share?id=" + id + "&type=" + "blog";
                    String imageUrl = Constants.IMAGE_BASE_URL + getArguments().getString("imageUrl");
                    ArrayList<String> images = new ArrayList<>();
                    images.add(imageUrl);

                    ShareUtils.getInsatance(activity).shareToQzone(articleTitle.getText().toString(), articleInfo.desc, targetUrl, images, "极果", new BaseUiListener() {
                        @Override
                        protected void doComplete(JSONObject values) {
                            GLog.e("分享成功!");
                        }
                    });
                }
                break;
                case 4: {
                    String targetUrl = "http://app.example/user/share?id=" + id + "&type=" + "blog";
                    String imageUrl = Constants.IMAGE_BASE_URL + getArguments().getString("imageUrl");

                    ShareUtils.getInsatance(activity).shareQQ(articleTitle.getText().toString(), articleInfo.desc,
                            imageUrl, targetUrl, "极果", new BaseUiListener() {
                                @Override
                                protected void doComplete(JSONObject values) {
                                    GLog.e("分享成功!");
                                }
                            });
                }
                break;
                case 5:
                    String imageUrl = Constants.IMAGE_BASE_URL + getArguments().getString("imageUrl");

                    ImageLoader.getImageBitmap(activity, imageUrl, new ImageLoader.GetBitmapCallback() {
                        @Override
                        public void onSuccess(Bitmap response) {
                            // Shares with an empty description, unlike the other targets.
                            ShareUtils.getInsatance(activity).shareToWeiBo((Activity) activity, articleTitle.getText().toString(), "", Constants.DEFAULT_CONTENT_LINK, response);
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Created when the fragment is constructed, so it exists before initCommentList hands it to
     * the adapter. Comment rows send praise taps to mainPraise with the comment's cid and type
     * "3", which mainPraise does not roll back on failure.
     */
    CommentListAdapter.PraiseCallbackListener praiseCallbackListener = new CommentListAdapter.PraiseCallbackListener() {
        @Override
        public void praise(int position, CommentViewHolder holder) {
            mainPraise(comments.get(position).cid, "3", position, holder, holder.praiseButton);
        }
    };
}
