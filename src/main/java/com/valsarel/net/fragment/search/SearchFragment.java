/*
 * Runs a keyword search through mainRESTService and shows the results as two ListViews, one for
 * articles and one for products. Each list has a header and a "more" footer that opens a full
 * result screen. onInit registers the fragment on SearchBus and searches the "keyword" argument,
 * and later String events on the bus reach search() the same way. search() signs the parameters,
 * requests on the io scheduler, receives on the main thread and feeds setupArticleList and
 * setupProductList. The keyword field is shared: it marks the newest search, so stale responses
 * are dropped, and the footer click handlers read it. onDestroy unregisters from the bus.
 */
package com.valsarel.net.fragment.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.valsarel.net.R;
import com.valsarel.net.Response.BaseSubscriber;
import com.valsarel.net.Response.ResponseSearch;
import com.valsarel.net.activity.main.SearchMoreListActivity;
import com.valsarel.net.activity.main.SearchMoreProductListActivity;
import com.valsarel.net.adapter.main.SearchArticleAdapter;
import com.valsarel.net.adapter.main.SearchProductListAdapter;
import com.valsarel.net.common.GHelper;
import com.valsarel.net.common.bus.SearchBus;
import com.valsarel.net.common.net.BaseResponse;
import com.valsarel.net.entity.MainTabArticle;
import com.valsarel.net.entity.product.SearchProduct;
import com.valsarel.net.fragment.BaseFragment;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchFragment extends BaseFragment {

    /**
     * Stays null until the first result arrives; setupArticleList uses that null check to add the
     * header, footer and adapter only once.
     */
    private SearchArticleAdapter mAdapter;

    private View articleHeader;

    private View articleFooter;

    private View articleMoreView;

    private View productMoreView;

    private TextView moreArticle;

    private TextView moreProduct;

    /**
     * Holds the newest requested keyword. onNext compares against it, and the footer intents read
     * it at click time.
     */
    String keyword = "";

    /**
     * This same list instance is handed to SearchArticleAdapter, so it is cleared and refilled in
     * place and never reassigned.
     */
    private List<MainTabArticle> articles = new ArrayList<>();

    /**
     * 产品数据列表
     */
    public List<SearchProduct> products = new ArrayList<>();

    private TextView headerTitle;

    @Bind(R.id.article_list)
    ListView mArticleList;

    @Bind(R.id.product_list)
    ListView productList;

    private View productHeader;

    private View productFooter;

    /**
     * 产品列表的适配器
     */
    private SearchProductListAdapter mProductAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);

        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onInit, so bus events stop arriving after the fragment
        // is destroyed.
        SearchBus.getInstance().unregister(this);
    }

    @Override
    protected void onInit() {
        // 注册bus和初始化数据
        SearchBus.getInstance().register(this);
        // getArguments() returns null when the fragment was created without arguments, and this
        // line would then throw.
        search(getArguments().getString("keyword"));
    }


    /**
     * Otto calls this for every String posted on SearchBus while the fragment is registered, as
     * well as the direct call from onInit.
     */
    @Subscribe
    public void search(final String keyword) {
        this.keyword = keyword;
        Map<String, String> params = GHelper.getInstance().getBaseParams();
        params.put("keyword", keyword);
        // The sign is computed after keyword is put, so it is taken over a map that already
        // contains the keyword.
        params.put("sign", GHelper.getInstance().getSign(params));
        Subscription subscription = mainRESTService.search(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseResponse<ResponseSearch>>(activity) {
                    @Override
                    public void onNext(BaseResponse<ResponseSearch> searchResponseBaseResponse) {
                        // Skip results for a keyword that a later search has replaced.
                        if (!TextUtils.equals(keyword, SearchFragment.this.keyword)) {
                            return;
                        }

                        // 渲染文章列表
                        setupArticleList(searchResponseBaseResponse.result.blog, searchResponseBaseResponse.result.blog_num);
                        // 渲染产品列表
                        setupProductList(searchResponseBaseResponse.result.product, searchResponseBaseResponse.result.product_num);

                    }
                });
        // The subscription is kept in the fragment's pendingSubscriptions rather than discarded.
        pendingSubscriptions.add(subscription);
    }

    /**
     * 文章列表的数据
     */
    final void setupArticleList(List<MainTabArticle> searchProducts, final int articleCount) {
        articles.clear();
        articles.addAll(searchProducts);
        // Header and footer are added only on the first call; ListView would stack another pair on
        // every later search if this ran each time.
        if (mAdapter == null) {
            articleHeader = LayoutInflater.from(activity).inflate(R.layout.search_article_header, null);
            articleFooter = LayoutInflater.from(activity).inflate(R.layout.search_article_footer, null);
            articleMoreView = articleFooter.findViewById(R.id.more_view);
            moreArticle = (TextView) articleFooter.findViewById(R.id.more_article);
            mArticleList.addHeaderView(articleHeader);
            mArticleList.addFooterView(articleFooter);
            mAdapter = new SearchArticleAdapter(activity, articles);
            mArticleList.setAdapter(mAdapter);
        }
        // The "more" view appears only when the total exceeds 2, e.g. a total of 2 hides it and a
        // total of 3 shows it.
        if (articleCount > 2) {
            articleMoreView.setVisibility(View.VISIBLE);
        } else {
            articleMoreView.setVisibility(View.GONE);
        }
        // Shows the remaining count, e.g. articleCount 10 with 2 articles displayed gives "(8)".
        moreArticle.setText(getResources().getString(R.string.search_more_article) + "(" + (articleCount - articles.size()) + ")");
        mAdapter.notifyDataSetChanged();
        GHelper.getInstance().setListViewHeightBasedOnChildren2(mArticleList);
        // When a search returns no articles, the whole list, including its header and footer, is
        // hidden.
        if (articles.size() > 0) {
            mArticleList.setVisibility(View.VISIBLE);
        } else {
            mArticleList.setVisibility(View.GONE);
        }

        // A new listener is set on each call so it carries this result's articleCount, and type 2
        // tells SearchMoreListActivity to show articles.
        articleMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, SearchMoreListActivity.class);
                intent.putExtra("keyword", keyword);
                intent.putExtra("type", 2); // 2文章，1 商品
                intent.putExtra("num", articleCount); // 加载更多总数
                startActivity(intent);
            }
        });
    }


    /**
     * Mirrors setupArticleList for products, with its own header, footer, adapter and products
     * list, which the adapter shares by reference.
     */
    final void setupProductList(List<SearchProduct> searchProducts, final int productCount) {
        products.clear();
        products.addAll(searchProducts);
        if (mProductAdapter == null) {
            productHeader = LayoutInflater.from(activity).inflate(R.layout.search_article_header, null);
            productFooter = LayoutInflater.from(activity).inflate(R.layout.search_article_footer, null);
            productMoreView = productFooter.findViewById(R.id.more_view);
            moreProduct = (TextView) productFooter.findViewById(R.id.more_article);
            headerTitle = (TextView) productHeader.findViewById(R.id.header);
            // Only the product header gets a title in code; the article header keeps whatever its
            // layout shows.
            headerTitle.setText("产品");
            productList.addHeaderView(productHeader);
            productList.addFooterView(productFooter);
            mProductAdapter = new SearchProductListAdapter(activity, products);
            productList.setAdapter(mProductAdapter);
        }
        if (productCount > 2) {
            productMoreView.setVisibility(View.VISIBLE);
        } else {
            productMoreView.setVisibility(View.GONE);
        }
        GHelper.getInstance().setListViewHeightBasedOnChildren2(productList);
        // Same remaining-count label as for articles, e.g. productCount 5 with 2 products
        // displayed gives "(3)".
        moreProduct.setText(getResources().getString(R.string.search_more_product) + "(" + (productCount - products.size()) + ")");
        mProductAdapter.notifyDataSetChanged();

        if (products.size() > 0) {
            productList.setVisibility(View.VISIBLE);
        } else {
            productList.setVisibility(View.GONE);
        }


        // Rebound per result so the intent carries the current productCount, and type 1 selects
        // products.
        productMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, SearchMoreProductListActivity.class);
                intent.putExtra("keyword", keyword);
                intent.putExtra("type", 1); // 2文章，1 商品
                intent.putExtra("num", productCount); // 加载更多总数
                startActivity(intent);
            }
        });
    }
}
