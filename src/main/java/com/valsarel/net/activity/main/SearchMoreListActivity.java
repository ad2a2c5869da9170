package com.valsarel.net.activity.main;

import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.ListView;

import com.valsarel.net.R;
import com.valsarel.net.Response.ResponseSearch;
import com.valsarel.net.activity.BaseAutoLayoutActivity;
import com.valsarel.net.adapter.main.SearchArticleAdapter;
import com.valsarel.net.common.GHelper;
import com.valsarel.net.common.net.BaseResponse;
import com.valsarel.net.entity.MainTabArticle;
import com.valsarel.net.imp.HttpResult;
import com.valsarel.net.model.CategoryDetailModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * All the articles a keyword finds, opened from the search results' "more" row with the extras
 * keyword, type (2, articles) and num (how many were found). Pages of the search (p from 0) come
 * in as the list reaches its end, until num are shown or the server has none left.
 */
public class SearchMoreListActivity extends BaseAutoLayoutActivity {

    private final List<MainTabArticle> articles = new ArrayList<>();
    private SearchArticleAdapter mAdapter;
    private CategoryDetailModel model;
    private String keyword;
    private int type;
    private int num;
    private int p = 0;
    private boolean isLoading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_more_list);
        keyword = getIntent().getStringExtra("keyword");
        type = getIntent().getIntExtra("type", 2);
        num = getIntent().getIntExtra("num", 0);
        setActionbarTitle(keyword);
        model = new CategoryDetailModel(this);
        ListView list = (ListView) findViewById(R.id.more_list);
        mAdapter = new SearchArticleAdapter(this, articles);
        list.setAdapter(mAdapter);
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (firstVisibleItem + visibleItemCount >= totalItemCount) {
                    loadMore();
                }
            }
        });
        loadMore();
    }

    /** Asks for page p; a page the server refuses (none left) leaves isLoading set, ending the list. */
    private void loadMore() {
        if (isLoading || (p > 0 && articles.size() >= num)) {
            return;
        }
        isLoading = true;
        Map<String, String> params = GHelper.getInstance().getBaseParams();
        params.put("keyword", keyword);
        params.put("type", type + "");
        params.put("p", p + "");
        params.put("size", "20");
        params.put("sign", GHelper.getInstance().getSign(params));
        model.search(params, new HttpResult<BaseResponse<ResponseSearch>>() {
            @Override
            public void onSuccess(BaseResponse<ResponseSearch> response) {
                if (response.resultCode == 0 && response.result.blog != null) {
                    articles.addAll(response.result.blog);
                    p++;
                    mAdapter.notifyDataSetChanged();
                    isLoading = false;
                }
            }

            @Override
            public void onError() {
                isLoading = false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        model.onDestroy();
    }
}
