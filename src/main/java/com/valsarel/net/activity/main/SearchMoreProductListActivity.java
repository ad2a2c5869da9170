package com.valsarel.net.activity.main;

import android.os.Bundle;

import com.valsarel.net.R;
import com.valsarel.net.activity.BaseAutoLayoutActivity;
import com.valsarel.net.fragment.search.CategoryDetailGridFragment;

/**
 * All the products a keyword finds, opened from the search results' "more" row with the extras
 * keyword, type (1, products) and num: a CategoryDetailGridFragment in its keyword search mode
 * (search_type "1"), titled by the keyword.
 */
public class SearchMoreProductListActivity extends BaseAutoLayoutActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_search_cate_detail);
        String keyword = getIntent().getStringExtra("keyword");
        setActionbarTitle(keyword);
        CategoryDetailGridFragment fragment = new CategoryDetailGridFragment();
        Bundle arguments = new Bundle();
        arguments.putString("search_type", getIntent().getIntExtra("type", 1) + "");
        arguments.putString("keyword", keyword);
        arguments.putString("sort", "0");
        fragment.setArguments(arguments);
        getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, fragment).commit();
    }
}
