package com.valsarel.net.adapter.product;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.valsarel.net.adapter.article.ArticlePagerAdapter;

/**
 * Pages of a product (or collection) screen: the fragments in the order they are added, each with
 * its tab title.
 */
public class ProductPagerAdapter extends ArticlePagerAdapter {

    public ProductPagerAdapter(FragmentManager fm, Context context) {
        super(fm, context);
    }
}
