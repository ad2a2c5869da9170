/*
 * Shows the products of one article, whose id comes from the articleId argument, in a
 * pull-to-refresh list and lets the user collect or uncollect each product. onInit builds the
 * refresh header, the adapter over the shared products list and the collect callback, then starts
 * a refresh 100 ms later. A refresh clears the list and calls getProductList, which replaces the
 * whole list with the server result and marks the list as having no more pages. collect sends the
 * toggled state through ArticleContentModel. On success it updates the row's icon and text, the
 * product's isCollect flag and, through CollectHost, the hosting activity.
 */
package com.valsarel.net.fragment.product;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import butterknife.Bind;

import com.valsarel.net.R;
import com.valsarel.net.Response.BaseSubscriber;
import com.valsarel.net.adapter.product.ProductListAdapter;
import com.valsarel.net.common.GHelper;
import com.valsarel.net.utils.GLog;
import com.valsarel.net.common.net.BaseResponse;
import com.valsarel.net.entity.article.Product;
import com.valsarel.net.fragment.BaseFragment;
import com.valsarel.net.holder.ProductListHolder;
import com.valsarel.net.imp.HttpResult;
import com.valsarel.net.model.ArticleContentModel;
import com.valsarel.net.view.listview.CommentTabListHeaderView;
import com.valsarel.net.view.listview.MyLoadMoreListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ArticleProductFragment extends BaseFragment {

    @Bind(R.id.product_list)
    protected MyLoadMoreListView product_listview;

    @Bind(R.id.store_house_ptr_frame)
    protected PtrClassicFrameLayout mPtrFrameLayout;
    private ArticleContentModel model;
    private boolean isLoading = false;

    List<Product> products = new ArrayList<>();
    ProductListAdapter mAdapter;
    private String limit = "";

    @Override
    protected void onInit() {

        model = new ArticleContentModel();
        final CommentTabListHeaderView header = new CommentTabListHeaderView(activity);
        mPtrFrameLayout.setHeaderView(header);
        mPtrFrameLayout.addPtrUIHandler(header);
        mPtrFrameLayout.setLastUpdateTimeRelateObject(this);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Needs mAdapter, which onInit creates after this handler is set but before the
                // delayed refresh can run.
                products.clear();
                mAdapter.notifyDataSetChanged();
                getProductList();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame,
                                             View content, View header) {
                // A pull may start only when product_listview is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame,
                        product_listview, header);
            }
        });
        // The adapter shares the products list, so changes to that list need only
        // notifyDataSetChanged.
        mAdapter = new ProductListAdapter(activity, products);
        mAdapter.setPraiseCallbackListener(new ProductListAdapter.PraiseCallbackListener() {
            @Override
            public void praise(int position, ProductListHolder holder) {
                collect(position, holder);
            }
        });
        product_listview.setAdapter(mAdapter);
        if (mPtrFrameLayout != null) {
            mPtrFrameLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPtrFrameLayout.autoRefresh(true);
                }
            }, 100);
        }

    }

    /**
     * uid is added only for a signed-in user. sign is computed last, over the other parameters, so
     * any new parameter must be put before it.
     */
    final void getProductList(){
        Map<String,String> map = GHelper.getInstance().getBaseParams();
        map.put("id",getArguments().getString("articleId"));
        if(!TextUtils.isEmpty(GHelper.getInstance().userId)) {
            map.put("uid", GHelper.getInstance().userId);
        }
        map.put("sign", GHelper.getInstance().getSign(map));
        Subscription subscription = mainRESTService.getProductList(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseResponse<List<Product>>>(activity,this) {
                    @Override
                    public void onNext(BaseResponse<List<Product>> listBaseResponse) {
                        // A good result replaces the list rather than appending to it. The list is
                        // marked as having no more pages after any response, so products never
                        // load more than one page.
                        if (listBaseResponse.resultCode == 0 && listBaseResponse.result != null) {
                            products.clear();
                            products.addAll(listBaseResponse.result);
                            mAdapter.notifyDataSetChanged();
                        }
                        product_listview.setNoMore();
                        mPtrFrameLayout.refreshComplete();
                    }
                });
        pendingSubscriptions.add(subscription);
    }

    /**
     * The product is captured at tap time, so the reply updates that product even if the list
     * changes meanwhile. status is "-1" to uncollect a product whose isCollect is "1", and "1"
     * otherwise.
     */
    public void collect(final int position, final ProductListHolder holder) {
        final Product product = products.get(position);
        String status = product.isCollect.equals("1") ? "-1" : "1";
        model.praise(activity, GHelper.getInstance().userId, "1", product.id, status , new HttpResult<com.valsarel.net.common.net.BaseResponse<Object>>() {
            @Override
            public void onSuccess(com.valsarel.net.common.net.BaseResponse<Object> response) {
                if (response.resultCode == 0) {
                    // Scales the collect icon from 1.0 to 1.4 around its centre over 300 ms.
                    ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.4f, 1.0f, 1.4f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    scaleAnimation.setDuration(300);
                    Product temProduct = product;
                    holder.collectImage.startAnimation(scaleAnimation);
                    // Branches on the state captured at tap time. It flips isCollect locally and
                    // tells a host that shows the products elsewhere too (the article screen) the
                    // new state (0 or 1) for product.pid; the product list screen shows them here
                    // only.
                    if (product.isCollect.equals("1")) {
                        holder.collectStateText.setText("收藏");
                        holder.collectImage.setImageResource(R.drawable.icon_actionbar_collect);
                        temProduct.isCollect = "0";
                        GHelper.getInstance().showSuccess("取消收藏");
                        if (activity instanceof CollectHost) {
                            ((CollectHost) activity).refreshArticleContentList(product.pid, 0);
                        }
                    } else {
                        holder.collectStateText.setText("已收藏");
                        holder.collectImage.setImageResource(R.drawable.icon_actionbar_collect_finish);
                        temProduct.isCollect = "1";
                        GHelper.getInstance().showSuccess("收藏成功");
                        if (activity instanceof CollectHost) {
                            ((CollectHost) activity).refreshArticleContentList(product.pid, 1);
                        }
                    }
                    // The product is written back only if the same object still sits at position,
                    // so a refresh during the request cannot overwrite a different item.
                    if (position < products.size() && products.get(position) == product) {
                        products.remove(position);
                        products.add(position, temProduct);
                    }
                } else {
                    // A server error is only logged; the row and the flag keep their old state.
                    GLog.e(response.errorMsg);
                }
            }

            // A failed request changes nothing on screen.
            @Override
            public void onError() {
            }
        });
    }

    /** A screen hosting this list that shows the products' collect state elsewhere too. */
    public interface CollectHost {
        void refreshArticleContentList(String pid, int state);
    }

    /**
     * The adapter is not told about the clear, so the old rows stay visible until the response
     * replaces them.
     */
    public void onRefesh() {
        products.clear();
        getProductList();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_article_product;
    }
}
