/*
 * Shows the user's collected products or articles in one pull-to-refresh list, chosen by the
 * "type" argument (1 products, 4 articles, default 4). onInit sets the empty-state icon and text,
 * wires the pull-down and bottom-scroll callbacks, and schedules an automatic refresh. A refresh
 * clears both lists, resets the paging cursor to "0" and calls getCollectList, which sends a
 * signed request to the product or article service. Responses arrive on the main thread, are
 * appended, get an adapter created once, toggle the empty state, and move the cursor to the last
 * item's pid. Removing a product through the adapter callback triggers another delayed refresh.
 */
package com.valsarel.net.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.valsarel.net.R;
import com.valsarel.net.Response.BaseSubscriber;
import com.valsarel.net.activity.user.MyCollectActivity;
import com.valsarel.net.adapter.product.ProductListAdapter;
import com.valsarel.net.adapter.user.CollectListAdapter;
import com.valsarel.net.common.GHelper;
import com.valsarel.net.utils.GLog;
import com.valsarel.net.common.net.BaseResponse;
import com.valsarel.net.entity.CollectItem;
import com.valsarel.net.entity.article.Product;
import com.valsarel.net.fragment.BaseFragment;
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

/**
 * 我的收藏
 */
public class MainMyCollectFragment extends BaseFragment {

    /**
     * Both adapters target this one list, and only the one matching type is ever set on it.
     */
    @Bind(R.id.collect_list)
    protected MyLoadMoreListView collect_list;//收藏列表

    @Bind(R.id.no_value)
    protected TextView mNoValue;
    @Bind(R.id.no_value_icon)
    protected ImageView noValueIcon;

    @Bind(R.id.no_value_group)
    protected LinearLayout noValueGroup;
    @Bind(R.id.store_house_ptr_frame)
    protected PtrClassicFrameLayout mPtrFrameLayout;

    /**
     * Guards the bottom-scroll callback against starting a second load while one is in flight. It
     * is cleared in the response handlers.
     */
    boolean isLoading = false;

    private ArticleContentModel model;
    CollectListAdapter mCollectArticleAdapter;
    ProductListAdapter mProductAdapter;

    /**
     * The initial 1 is replaced in onInit by the argument value, which falls back to 4 when the
     * key is absent.
     */
    private int type = 1;//1产品，4显示文章

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_collect;
    }

    @Override
    protected void onInit() {
        model = new ArticleContentModel();
        // Arguments must be set before onInit runs, because getInt is called on them directly.
        type = getArguments().getInt("type", 4);
        if (type == 1) {
            noValueIcon.setImageResource(R.drawable.blank_product);
            mNoValue.setText("你还有收藏产品");
        } else {
            noValueIcon.setImageResource(R.drawable.blank_page);
            mNoValue.setText("你还有收藏文章");
        }
        initLoadingLayout();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    String limit = "";

    List<Product> products = new ArrayList<>();

    List<CollectItem> datas = new ArrayList<>();

    private void initLoadingLayout() {
        // The header is registered both as the header view and as a UI handler, so it is drawn and
        // also receives pull and refresh progress.
        final CommentTabListHeaderView header = new CommentTabListHeaderView(activity);
        mPtrFrameLayout.setHeaderView(header);
        mPtrFrameLayout.addPtrUIHandler(header);
        mPtrFrameLayout.setLastUpdateTimeRelateObject(this);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Clearing before the request makes the refreshed page replace the old rows
                // instead of being appended to them. Notifying right away keeps the adapters from
                // showing rows that are no longer in their lists.
                datas.clear();
                products.clear();
                limit = "0";
                if (mCollectArticleAdapter != null) {
                    mCollectArticleAdapter.notifyDataSetChanged();
                }

                if (mProductAdapter != null) {
                    mProductAdapter.notifyDataSetChanged();
                }

                getCollectList();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Tests collect_list rather than the content argument, so a pull only starts a
                // refresh when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, collect_list, header);
            }
        });

        collect_list.setMyPullUpListViewCallBack(new MyLoadMoreListView.MyPullUpListViewCallBack() {
                                                     @Override
                                                     public void scrollBottomState() {
                                                         // Example: two bottom events arrive before a
                                                         // response, so the first sets isLoading and the
                                                         // second is ignored.
                                                         if (!isLoading) {
                                                             isLoading = true;
                                                             //没有数据就不加载了
                                                             if (!isNoValue) {
                                                                getCollectList();
                                                             }
                                                         }
                                                     }
                                                 }
        );
        // Posting with a 150 ms delay runs the first refresh after the current layout pass rather
        // than inside onInit.
        mPtrFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPtrFrameLayout.autoRefresh(true);
            }
        }, 150);
    }

    /**
     * 获取收藏列表
     */
    final void getCollectList() {
        // The sign is computed last, over a map that already holds the base params plus uid, type,
        // limit and a page size of 20. A parameter added after this line would not be covered by
        // the signature.
        Map<String, String> params = GHelper.getInstance().getBaseParams();
        params.put("uid", GHelper.getInstance().userId);
        params.put("type", "" + type);
        params.put("limit", limit);
        params.put("size", "20");
        params.put("sign", GHelper.getInstance().getSign(params));

        // A type other than 1 or 4 sends no request.
        if (type == 1) {
            getProductList(params);
        } else if (type == 4) {
            getArticleList(params);
        }

    }

    private void getArticleList(Map<String, String> params) {
        // The request runs on a new thread and the result is observed on the main thread, so
        // onNext can touch views. The subscription is kept in pendingSubscriptions.
        Subscription subscription = mainRESTService.getArticleCollectList(params).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread()).subscribe(new BaseSubscriber<BaseResponse<List<CollectItem>>>(activity, this) {
                    @Override
                    public void onNext(BaseResponse<List<CollectItem>> response) {
                        // A non-zero resultCode or a null result leaves the list unchanged, but
                        // still ends the refresh indicator and clears isLoading.
                        if (response.resultCode == 0) {
                            if (response.result != null) {
                                setupArticleList(response.result);
                            }
                        }
                        mPtrFrameLayout.refreshComplete();
                        isLoading = false;
                    }
                });

        pendingSubscriptions.add(subscription);
    }

    final void setupArticleList(List<CollectItem> categorys) {
        // Appends to the same list the adapter was built with, so later pages appear after
        // notifyDataSetChanged without replacing the adapter.
        datas.addAll(categorys);
        if (mCollectArticleAdapter == null) {
            mCollectArticleAdapter = new CollectListAdapter(activity, datas);
            collect_list.setAdapter(mCollectArticleAdapter);
        }
        mCollectArticleAdapter.notifyDataSetChanged();

        // An empty list shows the empty-state group in place of the list.
        if (datas.size() > 0) {
            noValueGroup.setVisibility(View.GONE);
            collect_list.setVisibility(View.VISIBLE);
            collect_list.setNoMore();
        } else if (datas.size() == 0) {
            noValueGroup.setVisibility(View.VISIBLE);
            collect_list.setVisibility(View.GONE);
        }
        if (datas.size() != 0) {
            // Example: if the last article has pid "37", the next request sends limit=37.
            limit = datas.get(datas.size() - 1).pid;
        }
    }

    /**
     * Set in setupProductList to whether the latest product page was empty. While it is true, the
     * bottom-scroll callback sends no request.
     */
    boolean isNoValue = false;

    private void getProductList(Map<String, String> params) {
        Subscription subscription = mainRESTService.getProductCollectList(params).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread()).subscribe(new BaseSubscriber<BaseResponse<List<Product>>>(activity) {
                    @Override
                    public void onNext(BaseResponse<List<Product>> response) {
                        if (response.resultCode == 0) {
                            if (response.result != null) {
                                setupProductList(response.result);
                                mPtrFrameLayout.refreshComplete();
                            }
                        }
                        mPtrFrameLayout.refreshComplete();
                        isLoading = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Ending the refresh and clearing isLoading here keeps later pulls and
                        // scrolls working after a failed request.
                        super.onError(e);
                        mPtrFrameLayout.refreshComplete();
                        isLoading = false;
                    }
                });

        pendingSubscriptions.add(subscription);
    }

    /**
     * 产品
     */
    final void setupProductList(List<Product> categorys) {
        // Mirrors setupArticleList for products, but also tracks isNoValue.
        products.addAll(categorys);
        if (mProductAdapter == null) {
            mProductAdapter = new ProductListAdapter(activity, products);
            collect_list.setAdapter(mProductAdapter);
            // The listener is attached only when the adapter is first created, so refreshes do not
            // stack listeners.
            mProductAdapter.setCollectCallbackListener(new ProductListAdapter.CollectCallbackListener() {
                @Override
                public void collect(int position) {
                    // the adapter shows the products field, which is refilled on every refresh
                    if (position >= 0 && position < products.size()) {
                        Product product = products.get(position);
                        MainMyCollectFragment.this.collect(product.id);
                    }

                }
            });
        }
        mProductAdapter.notifyDataSetChanged();

        if (products.size() > 0) {
            noValueGroup.setVisibility(View.GONE);
            collect_list.setVisibility(View.VISIBLE);
            collect_list.setNoMore();
            // Example: 20 products are loaded and the next page returns 0, so isNoValue becomes
            // true and scroll loading stops. If the first page is empty, the else branch runs and
            // isNoValue is left unchanged.
            isNoValue = categorys.isEmpty();
            limit = products.get(products.size() - 1).pid;
        } else {
            noValueGroup.setVisibility(View.VISIBLE);
            collect_list.setVisibility(View.GONE);
        }
        if (products.size() != 0) {
            limit = products.get(products.size() - 1).pid;
        }
    }

    /**
     * Sends uid, pid and the fixed arguments shown through ArticleContentModel.praise. Both
     * callbacks hide the host's progressDialog, which requires activity to be a MyCollectActivity,
     * or the cast fails. On resultCode 0 the list reloads from the first page after 150 ms.
     */
    public void collect(String pid) {
        model.praise(activity, GHelper.getInstance().userId, "1", pid, "-1", new HttpResult<BaseResponse<Object>>() {
            @Override
            public void onSuccess(BaseResponse<Object> response) {
                if (response.resultCode == 0) {
                    mPtrFrameLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mPtrFrameLayout.autoRefresh(true);
                        }
                    }, 150);
                } else {
                    // Any other resultCode only logs errorMsg, and the list keeps the item.
                    GLog.e(response.errorMsg);
                }
                ((MyCollectActivity) activity).progressDialog.hide();
            }

            @Override
            public void onError() {
                ((MyCollectActivity) activity).progressDialog.hide();
                Toast.makeText(activity, "取消收藏失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
