/*
 * Renders an article's body as a ListView of blocks, one ArticleItem per row. getView inflates a
 * row that holds every block kind, and switchType picks a setup method from the item's type string
 * ("txt", "img", "card", "video", or anything else); each setup method shows one section and hides
 * the rest. Card rows wire up buy and collect taps. Buying calls getBuyList, which signs the
 * request, fetches the buy list through the Retrofit service built in the constructor, and opens
 * either a store chooser or a single product page. Collecting goes to LoginActivity or to the
 * collect callback, and every buy-list subscription is gathered in pendingSubscriptions.
 */
package com.valsarel.net.adapter.article;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.valsarel.net.R;
import com.valsarel.net.activity.ActivityWebVideo;
import com.valsarel.net.activity.user.LoginActivity;
import com.valsarel.net.activity.product.BuyListDialogActivity;
import com.valsarel.net.activity.product.ProductInfoActivity;
import com.valsarel.net.Response.BaseSubscriber;
import com.valsarel.net.adapter.product.ProductListAdapter;
import com.valsarel.net.common.Constants;
import com.valsarel.net.common.GHelper;
import com.valsarel.net.common.net.BaseResponse;
import com.valsarel.net.common.net.MainRESTService;
import com.valsarel.net.common.utils.ImageLoader;
import com.valsarel.net.entity.article.ArticleItem;
import com.valsarel.net.entity.product.BuyListItem;
import com.valsarel.net.product.ProductMainPagerActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ArticleContentAdapter extends BaseAdapter {
    /**
     * The constructor replaces this list with the caller's own list reference, not a copy, so
     * later changes to that list appear here after the adapter is notified.
     */
    private List<ArticleItem> datas = new ArrayList<>();
    private LayoutInflater mLayoutInflater;
    /**
     * Each getBuyList call adds its subscription here; the field is public so the owner can
     * unsubscribe them.
     */
    public final CompositeSubscription pendingSubscriptions = new CompositeSubscription();
    /**
     * Holds the result of the latest buy-list response with more than one store; each such
     * response replaces the whole list rather than adding to it.
     */
    ArrayList<BuyListItem> buyListItems = new ArrayList<>();
    Context context;
    int width;
    int height;
    /**
     * Each adapter instance builds its own Retrofit client and service in the constructor rather
     * than sharing one.
     */
    public Retrofit retrofitBaseBuilder;
    public MainRESTService mainRESTService;
    private OverListener listener;
    private ListView listView;
    ProductListAdapter.CollectCallbackListener collectCallbackListener;

    /**
     * The context must be an Activity, because it is cast to Activity to read the default
     * display's width and height in pixels.
     */
    public ArticleContentAdapter(List<ArticleItem> articleItemList, Context context, ListView listView) {
        this.context = context;
        this.listView = listView;
        datas = articleItemList;
        mLayoutInflater = LayoutInflater.from(context);
        WindowManager wm = ((Activity) context).getWindowManager();
        width = wm.getDefaultDisplay().getWidth();
        height = wm.getDefaultDisplay().getHeight();
        // Uses Gson to parse JSON and the RxJava adapter, so service methods such as getBuyList
        // return Observables.
        retrofitBaseBuilder = new Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        mainRESTService = retrofitBaseBuilder.create(MainRESTService.class);
    }

    public void setListener(OverListener overListener) {
        listener = overListener;
    }

    @Override
    public int getCount() {
        // The result always equals datas.size(); an empty list gives 0 rows.
        return datas.size() > 0 ? datas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Every position returns null here and 0 from getItemId, so rows cannot be looked up
        // through these methods; getView reads datas directly by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public interface OverListener {
        void over();
    }

    /**
     * Looks up every child of article_content_item once. Each row contains all four sections
     * (text, image, video group and product card), and the setup methods switch them on or off.
     */
    class ArticleContentViewHolder {
        public View contentView;
        public TextView txt;
        public WebView webView;
        public SimpleDraweeView image;
        public RelativeLayout productCard;
        public RelativeLayout videoGroup;
        public View videoClick;
        public SimpleDraweeView productImage;
        public TextView name;
        public TextView price;
        public TextView mall;
        public TextView buyButton;
        public ImageView collectImage;
        public LinearLayout collectButton;
        public TextView collectNumber;
        public TextView commentNumber;
        public TextView discount;
        public TextView collectStateText;


        public ArticleContentViewHolder(View itemView) {
            contentView = itemView;

            this.txt = (TextView) contentView.findViewById(R.id.text_item);
            this.webView = (WebView) contentView.findViewById(R.id.video_view);
            this.image = (SimpleDraweeView) contentView.findViewById(R.id.image_item);
            this.productCard = (RelativeLayout) contentView.findViewById(R.id.product_card);
            this.videoGroup = (RelativeLayout) contentView.findViewById(R.id.video_group);
            this.videoClick = contentView.findViewById(R.id.video_click);
            this.productImage = (SimpleDraweeView) contentView.findViewById(R.id.product_image);
            this.name = (TextView) contentView.findViewById(R.id.product_name);
            this.price = (TextView) contentView.findViewById(R.id.price);
            this.mall = (TextView) contentView.findViewById(R.id.mall);
            this.buyButton = (TextView) contentView.findViewById(R.id.buy_button);
            this.collectImage = (ImageView) contentView.findViewById(R.id.collect_image);
            this.collectButton = (LinearLayout) contentView.findViewById(R.id.collect_button);
            this.collectNumber = (TextView) contentView.findViewById(R.id.collect_number);
            this.commentNumber = (TextView) contentView.findViewById(R.id.comment_number);
            this.discount = (TextView) contentView.findViewById(R.id.discount);
            this.collectStateText = (TextView) contentView.findViewById(R.id.collect_state_text);
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so each setup method
        // starts from the layout defaults, such as the text paint's bold flag.
        final View contentView = mLayoutInflater.inflate(R.layout.article_content_item, parent, false);
        final ArticleContentViewHolder articleContentViewHolder = new ArticleContentViewHolder(contentView);
        switchType(position, articleContentViewHolder, datas.get(position));
        return contentView;
    }

    private void switchType(final int position, final ArticleContentViewHolder articleContentViewHolder, final ArticleItem articleItem) {
        // A switch on a String throws NullPointerException if type is null; any unknown value
        // falls to the default case.
        switch (articleItem.type) {

            case "txt":
                setupItemByTxt(position, articleContentViewHolder, articleItem);
                break;
            case "img":
                setupItemByImg(position, articleContentViewHolder, articleItem);
                break;
            case "card":
                setupItemByCard(position, articleContentViewHolder, articleItem);
                break;
            case "video":
                setupItemByVideo(position, articleContentViewHolder, articleItem);
                break;
            default:
                setupItemByDefault(position, articleContentViewHolder, articleItem);
        }
    }

    /**
     * Hides all four sections, so an unrecognized block takes up a row but shows nothing.
     */
    private void setupItemByDefault(int position, ArticleContentViewHolder articleContentViewHolder, ArticleItem articleItem) {
        articleContentViewHolder.image.setVisibility(View.GONE);
        articleContentViewHolder.txt.setVisibility(View.GONE);
        articleContentViewHolder.videoGroup.setVisibility(View.GONE);
        articleContentViewHolder.productCard.setVisibility(View.GONE);
    }

    private void setupItemByTxt(final int position, final ArticleContentViewHolder articleContentViewHolder, final ArticleItem articleItem) {
        articleContentViewHolder.videoGroup.setVisibility(View.GONE);
        articleContentViewHolder.txt.setVisibility(View.VISIBLE);
        articleContentViewHolder.image.setVisibility(View.GONE);
        articleContentViewHolder.productCard.setVisibility(View.GONE);

        // "&nbsp;" is removed, not turned into a space, so "a&nbsp;b" shows as "ab".
        articleContentViewHolder.txt.setText(articleItem.content.data.replace("&nbsp;", ""));
        // Only the "h6" style turns on fake bold, and any other non-empty style turns it off. An
        // empty style leaves the paint as inflated.
        if (!TextUtils.isEmpty(articleItem.style.style)) {
            TextPaint paint = articleContentViewHolder.txt.getPaint();
            if (articleItem.style.style.equals("h6")) {
                paint.setFakeBoldText(true);
            } else {
                paint.setFakeBoldText(false);
            }
        }
        // Only "center" and "right" change the alignment; "left", any other value, or an empty
        // value all give left gravity.
        if (!TextUtils.isEmpty(articleItem.style.text_align)) {
            if (articleItem.style.text_align.equals("center")) {
                articleContentViewHolder.txt.setGravity(Gravity.CENTER);
            } else if (articleItem.style.text_align.equals("left")) {
                articleContentViewHolder.txt.setGravity(Gravity.LEFT);
            } else if (articleItem.style.text_align.equals("right")) {
                articleContentViewHolder.txt.setGravity(Gravity.RIGHT);
            } else {
                articleContentViewHolder.txt.setGravity(Gravity.LEFT);
            }
        } else {
            articleContentViewHolder.txt.setGravity(Gravity.LEFT);
        }

    }

    private void setupItemByImg(final int position, final ArticleContentViewHolder articleContentViewHolder, ArticleItem articleItem) {
        articleContentViewHolder.videoGroup.setVisibility(View.GONE);
        articleContentViewHolder.txt.setVisibility(View.GONE);
        articleContentViewHolder.image.setVisibility(View.VISIBLE);
        articleContentViewHolder.productCard.setVisibility(View.GONE);
        // A 1x1 size hides the image, but the branch below still builds a controller and loads its
        // URI.
        if (articleItem.style.data_width == 1 && articleItem.style.data_height == 1) {
            articleContentViewHolder.image.setVisibility(View.GONE);
        }
        // An image type of 0 takes the static path; any other value takes the animated path.
        if (articleItem.style.data_img_type == 0) {
            setupImageByImg(articleContentViewHolder, articleItem);
        } else {
            setupImageByGif(articleContentViewHolder, articleItem);
        }
    }

    private void setupImageByImg(final ArticleContentViewHolder articleContentViewHolder, ArticleItem articleItem) {
        articleContentViewHolder.image.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        articleContentViewHolder.image.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // FOCUS_CROP crops static images to fill the ratio set below, while the animated path uses
        // FIT_XY and stretches instead.
        articleContentViewHolder.image.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP);
        if (articleItem.style.data_width > 0 && articleItem.style.data_height > 0) {
            // Float division keeps the fraction: for example, width 800 and height 500 give a
            // ratio of 1.6; integer division would give 1.
            float aDouble = (float) articleItem.style.data_width / (float) articleItem.style.data_height;
            articleContentViewHolder.image.setAspectRatio(aDouble);
        } else {
            articleContentViewHolder.image.setAspectRatio(1.6f);
        }
        // Auto-play is on here too, so an animated file sent with type 0 still plays.
        DraweeController controller = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true).setUri(articleItem.style.src).build();
        articleContentViewHolder.image.setController(controller);
    }

    private void setupImageByGif(final ArticleContentViewHolder articleContentViewHolder, ArticleItem articleItem) {
        articleContentViewHolder.image.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        articleContentViewHolder.image.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        articleContentViewHolder.image.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
        // As on the static path, missing or non-positive sizes fall back to 1.6.
        if (articleItem.style.data_width > 0 && articleItem.style.data_height > 0) {
            articleContentViewHolder.image.setAspectRatio((float) articleItem.style.data_width / (float) articleItem.style.data_height);
        } else {
            articleContentViewHolder.image.setAspectRatio(1.6f);
        }
        String str = "";
        // "wifi" loads src; "cellular" and any other network type string load data_original.
        if (GHelper.getNetworkType(context).equals("cellular")) {
            str = articleItem.style.data_original;
        } else if (GHelper.getNetworkType(context).equals("wifi")) {
            str = articleItem.style.src;
        } else {
            str = articleItem.style.data_original;
        }
        DraweeController controller = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true).setUri(str).build();
        articleContentViewHolder.image.setController(controller);
    }

    private void setupItemByVideo(int position, ArticleContentViewHolder articleContentViewHolder, final ArticleItem articleItem) {
        articleContentViewHolder.image.setVisibility(View.GONE);
        articleContentViewHolder.txt.setVisibility(View.GONE);
        articleContentViewHolder.videoGroup.setVisibility(View.VISIBLE);
        articleContentViewHolder.productCard.setVisibility(View.GONE);


        // Turns on JavaScript, DOM storage and a database stored under the app-private "databases"
        // directory. It also turns on an app cache in the cache directory, capped at 1024*1024*8 =
        // 8,388,608 bytes, so the embedded player can run and cache its page.
        articleContentViewHolder.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        articleContentViewHolder.webView.getSettings().setDatabaseEnabled(true);
        articleContentViewHolder.webView.getSettings().setDomStorageEnabled(true);
        String dir = context.getDir("databases", Context.MODE_PRIVATE).getPath();
        articleContentViewHolder.webView.getSettings().setDatabasePath(dir);
        articleContentViewHolder.webView.getSettings().setDomStorageEnabled(true);
        articleContentViewHolder.webView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = context.getCacheDir().getAbsolutePath();
        articleContentViewHolder.webView.getSettings().setAppCachePath(appCachePath);
        articleContentViewHolder.webView.getSettings().setAllowFileAccess(true);
        articleContentViewHolder.webView.getSettings().setAppCacheEnabled(true);
        articleContentViewHolder.webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        articleContentViewHolder.webView.getSettings().setJavaScriptEnabled(true);
        // The block's content data is used as the URL to load the inline player.
        articleContentViewHolder.webView.loadUrl(articleItem.content.data);
        // A tap on the overlay opens ActivityWebVideo and passes the same URL under the "url"
        // extra.
        articleContentViewHolder.videoClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ActivityWebVideo.class);
                intent.putExtra("url", articleItem.content.data);
                context.startActivity(intent);
            }
        });
    }

    public void setCollectCallbackListener(ProductListAdapter.CollectCallbackListener collectCallbackListener) {
        this.collectCallbackListener = collectCallbackListener;
    }

    private void setupItemByCard(final int position, ArticleContentViewHolder articleContentViewHolder, final ArticleItem articleItem) {
        articleContentViewHolder.image.setVisibility(View.GONE);
        articleContentViewHolder.txt.setVisibility(View.GONE);
        articleContentViewHolder.videoGroup.setVisibility(View.GONE);
        articleContentViewHolder.productCard.setVisibility(View.VISIBLE);
        articleContentViewHolder.name.setText(articleItem.content.name);
        // Price is compared as a string, so only exactly "0" shows the fixed no-price label; for
        // example, "199" shows as "￥199", while "0.00" would show as "￥0.00".
        if (articleItem.content.price.equals("0")) {
            articleContentViewHolder.price.setText("暂无价格");
        } else {
            articleContentViewHolder.price.setText("￥" + articleItem.content.price);
        }
        articleContentViewHolder.mall.setText(articleItem.content.mall);
        // praise and reply are appended as they are after fixed labels, such as "收藏 12".
        articleContentViewHolder.collectNumber.setText("收藏 " + articleItem.content.praise);
        articleContentViewHolder.commentNumber.setText("评论 " + articleItem.content.reply);
        ImageLoader.frescoLoadImage2Id(articleContentViewHolder.productImage, articleItem.content.cover);

        // A tap anywhere on the card first makes the GHelper call, then opens
        // ProductMainPagerActivity with the cover URL and product id.
        articleContentViewHolder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GHelper.getInstance().umengGoArticleBuy(context);
                Intent intent = new Intent(context, ProductMainPagerActivity.class);
                intent.putExtra("imageUrl", articleItem.content.cover);
                intent.putExtra("productId", articleItem.content.pid + "");
                context.startActivity(intent);
            }
        });
        // A discount appears only when it is non-zero and the price is not "0". The double is
        // joined with "折", so 8.5 shows as "8.5折" and 8.0 shows as "8.0折".
        if (articleItem.content.discount != 0d) {
            if (!articleItem.content.price.equals("0")) {
                articleContentViewHolder.discount.setText(articleItem.content.discount + "折");
            } else {
                articleContentViewHolder.discount.setVisibility(View.GONE);
            }

        } else {
            articleContentViewHolder.discount.setVisibility(View.GONE);
        }
        // 0 means not collected; any other value shows the collected icon and label.
        if (articleItem.content.isCollect == 0) {
            articleContentViewHolder.collectImage.setImageResource(R.drawable.card_collection);
            articleContentViewHolder.collectStateText.setText("收藏");
        } else {
            articleContentViewHolder.collectStateText.setText("已收藏");
            articleContentViewHolder.collectImage.setImageResource(R.drawable.icon_actionbar_collect_finish);
        }
        // The buy button opens nothing by itself; getBuyList decides what to open once the
        // response arrives.
        articleContentViewHolder.buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                getBuyList(articleItem.content.pid);
            }
        });
        // An empty userId sends the user to LoginActivity. Otherwise the row position goes to the
        // collect callback, and nothing happens if no callback was set.
        articleContentViewHolder.collectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(GHelper.getInstance().userId)) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                } else {
                    if (collectCallbackListener != null) {
                        collectCallbackListener.collect(position);
                    }
                }
            }
        });
    }

    public ArrayList<BuyListItem> getBuyListItems() {
        return buyListItems;
    }

    /**
     * Builds a signed request for product id, runs it off the main thread, and opens a screen
     * based on how many stores come back.
     */
    final void getBuyList(String id) {
        Map<String, String> params = GHelper.getInstance().getBaseParams();
        params.put("id", id);
        // The sign is computed after "id" is added, so the signature covers it; sign itself is
        // added last and is not part of its own input.
        params.put("sign", GHelper.getInstance().getSign(params));
        // The network call runs on the io scheduler, and results are delivered on the Android main
        // thread so that startActivity can be called in onNext.
        rx.Subscription subscription = mainRESTService.getBuyList(params).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseResponse<List<BuyListItem>>>(context) {
                    @Override
                    public void onNext(BaseResponse<List<BuyListItem>> s) {
                        // A non-zero resultCode, a null result or an empty result opens nothing.
                        if (s.resultCode == 0 && s.result != null && s.result.size() > 0) {
                            // Two or more stores are stored in buyListItems and passed whole to
                            // BuyListDialogActivity. This cast requires the parsed list to be an
                            // ArrayList.
                            if (s.result.size() > 1) {
                                buyListItems = (ArrayList<BuyListItem>) s.result;
                                Intent intent = new Intent(context, BuyListDialogActivity.class);
                                intent.putExtra("buyItems", getBuyListItems());
                                context.startActivity(intent);
                            } else {

                                // With exactly one store, the GHelper call receives that store's
                                // mall, and its URL opens directly in ProductInfoActivity.
                                GHelper.getInstance().umengBuy(context, s.result.get(0).mall);
                                //直接打开链接
                                Intent intent = new Intent(context, ProductInfoActivity.class);
                                intent.putExtra("url", s.result.get(0).url);
                                context.startActivity(intent);

                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Error handling is left entirely to BaseSubscriber.
                        super.onError(e);
                    }
                });
        // The subscription is added here right after subscribe returns, which can be before or
        // after the response arrives.
        pendingSubscriptions.add(subscription);
    }


}
