/*
 * Binds product cards to a list view and handles the taps on each card. Tapping the card opens the
 * product pager. Tapping the collect button either sends a signed-out user to login or hands the
 * row position to the registered callbacks. Tapping the buy button signs and sends a buy-list
 * request through a Retrofit service built in the constructor. The reply is handled on the main
 * thread: several shops open a picker dialog, while a single shop opens its page directly. Each
 * request's subscription is kept in pendingSubscriptions, so the owner can cancel requests still
 * pending when its screen goes away.
 */
package com.valsarel.net.adapter.product;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.valsarel.net.R;
import com.valsarel.net.Response.BaseSubscriber;
import com.valsarel.net.activity.product.BuyListDialogActivity;
import com.valsarel.net.activity.product.ProductInfoActivity;
import com.valsarel.net.activity.user.LoginActivity;
import com.valsarel.net.common.Constants;
import com.valsarel.net.common.GHelper;
import com.valsarel.net.common.net.BaseResponse;
import com.valsarel.net.common.net.MainRESTService;
import com.valsarel.net.common.utils.ImageLoader;
import com.valsarel.net.entity.article.Product;
import com.valsarel.net.entity.product.BuyListItem;
import com.valsarel.net.holder.ProductListHolder;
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
import rx.Subscription;

public class ProductListAdapter extends BaseAdapter {

    private List<Product> datas = new ArrayList<>();
    PraiseCallbackListener listener;
    CollectCallbackListener collectCallbackListener;
    public MainRESTService mainRESTService;
    /**
     * Gathers every buy-list request this adapter starts; the adapter never clears it, so the
     * owner must unsubscribe it to drop pending replies.
     */
    public final CompositeSubscription pendingSubscriptions = new CompositeSubscription();


    /**
     * Replaced by the latest reply that lists more than one shop; the picker dialog reads it
     * through getBuyListItems.
     */
    ArrayList<BuyListItem> buyListItems = new ArrayList<>();
    Context context;

    public ProductListAdapter( Context context, List<Product> datas) {
        this.context = context;
        this.datas = datas;

        // Each adapter builds its own Retrofit client with Gson parsing and RxJava call adapters,
        // and mainRESTService is created from it.
        retrofitBaseBuilder = new Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        mainRESTService = retrofitBaseBuilder.create(MainRESTService.class);
    }

    /***
     * 设置点赞回调接口
     * @param praiseCallbackListener
     */
    public void setPraiseCallbackListener(PraiseCallbackListener praiseCallbackListener) {
        this.listener = praiseCallbackListener;
    }


    /***
     * 设置收藏回调接口
     * @param collectCallbackListener
     */
    public void setCollectCallbackListener(CollectCallbackListener collectCallbackListener) {
        this.collectCallbackListener = collectCallbackListener;
    }

    @Override
    public int getCount() {
        return datas.size() <= 0 ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Row ids are simply positions, so they are not stable when the list changes.
        return position;
    }


    @Override
    public View getView(final int i, View convertView, final ViewGroup viewGroup) {
        final ProductListHolder holder;
        // A new row is inflated only when no recycled view is offered; otherwise its
        // ProductListHolder comes back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.article_product_item, viewGroup,false);
            holder = new ProductListHolder( convertView);
            convertView.setTag(holder);
        } else {
            holder = (ProductListHolder) convertView.getTag();
        }
        final Product product = datas.get(i);
        holder.name.setText(product.name);
        // A price of the string "0" means no price is known, so a placeholder text is shown
        // instead of ￥0.
        if (product.price.equals("0"))
            holder.price.setText("暂无价格");
        else
            holder.price.setText("￥" + product.price);
        holder.mall.setText(product.mall);
        holder.collectNumber.setText("收藏 " + product.praise);
        holder.commentNumber.setText("评论 " + product.reply);
        ImageLoader.frescoLoadImage2Id(holder.productImage, product.cover);
        // Listeners are set again on every bind, so a recycled row always acts on the product it
        // now shows, not on the one it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GHelper.getInstance().umengGoArticleBuy(context);
               Intent  intent = new Intent(context, ProductMainPagerActivity.class);
                intent.putExtra("imageUrl",product.cover);
                // The id is joined to an empty string so the extra is stored as a String.
                intent.putExtra("productId",""+product.id);
               context.startActivity(intent);
            }
        });


        // The discount badge needs both a nonzero discount and a known price: discount "8.5" with
        // price "199" shows "8.5折", while either one being "0" hides the badge.
        if (!product.discount.equals("0")) {
            if (!product.price.equals("0")) {
                holder.discount.setVisibility(View.VISIBLE);
                holder.discount.setText(product.discount + "折");
            } else
                holder.discount.setVisibility(View.GONE);
        } else
            holder.discount.setVisibility(View.GONE);


        //是否已经收藏
        if (product.isstow == 0) {
            // isstow 0 means not yet collected; any other value shows the collected icon and
            // label.
            holder.collectImage.setImageResource(R.drawable.card_collection);
            holder.collectStateText.setText("收藏");
        } else {
            holder.collectStateText.setText("已收藏");
            holder.collectImage.setImageResource(R.drawable.icon_actionbar_collect_finish);
        }


        holder.buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The buy list is fetched by the product's pid, not by the id used to open the
                // product pager.
                getBuyList(product.pid);
            }
        });

        //收藏按钮的回调
        holder.collectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty user id means nobody is signed in, so the tap goes to login and neither
                // callback runs.
                if (TextUtils.isEmpty(GHelper.getInstance().userId)) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                } else {
                    // Each callback is optional and both may run; the praise callback also gets
                    // the holder, so it can update this row's views in place.
                    if (listener != null)
                        listener.praise(i, holder);
                    if (collectCallbackListener != null)
                        collectCallbackListener.collect(i);
                }
            }
        });


        return convertView;

    }

    public ArrayList<BuyListItem> getBuyListItems() {
        return buyListItems;
    }

    public Retrofit retrofitBaseBuilder;

    //获取购买列表
    final void getBuyList(String id) {
        // The id is added before signing so the signature covers it; the sign itself is added
        // last, so it is not part of its own input.
        Map<String, String> map = GHelper.getInstance().getBaseParams();
        map.put("id", id);
        String sign = GHelper.getInstance().getSign(map);
        map.put("sign", sign);

        // The request runs on the IO scheduler and onNext runs on the main thread, which starting
        // activities requires.
        Subscription subscription = mainRESTService.getBuyList(map).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseResponse<List<BuyListItem>>>(context) {
                    @Override
                    public void onNext(BaseResponse<List<BuyListItem>> response) {

                        // Only a zero result code with a non-empty list acts; any other reply is
                        // dropped without feedback here.
                        if (response.resultCode == 0)
                            if (response.result != null && response.result.size() > 0) {

                                // More than one shop opens the picker dialog with the whole list;
                                // exactly one shop logs its mall and opens its url straight away.
                                if (response.result.size()>1) {
                                    buyListItems = (ArrayList<BuyListItem>) response.result;
                                    Intent intent = new Intent(context, BuyListDialogActivity.class);
                                    intent.putExtra("buyItems",getBuyListItems());
                                    context.startActivity(intent);


                                } else {
                                    GHelper.getInstance().umengBuy(context, response.result.get(0).mall);
                                    Intent intent = new Intent(context, ProductInfoActivity.class);
                                    intent.putExtra("url", response.result.get(0).url);
                                    context.startActivity(intent);
                                }
                            }


                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors go to BaseSubscriber's shared handling only.
                        super.onError(e);
                    }


                });

        // Keeping the subscription lets the owner cancel it through pendingSubscriptions.
        pendingSubscriptions.add(subscription);
    }


    /**
     * Implemented by the owner to react to a collect tap, given the row position and its holder.
     */
    public interface PraiseCallbackListener {
        void praise(int position, ProductListHolder holder);
    }


    /**
     * Implemented by the owner to react to a collect tap given only the row position.
     */
    public interface CollectCallbackListener {
        void collect(int position);
    }

}
