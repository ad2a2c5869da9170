/*
 * Binds the article_list and product_list ListViews of a SearchFragment layout to its mArticleList
 * and productList fields. findRequiredView fails if either id is absent, and unbind nulls both
 * fields so the fragment stops holding those views.
 */
package com.valsarel.net.fragment.search;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.valsarel.net.R;

public class SearchFragment$$ViewBinder<T extends SearchFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.article_list, "field 'mArticleList'");
    target.mArticleList = finder.castView(view, R.id.article_list, "field 'mArticleList'");
    view = finder.findRequiredView(source, R.id.product_list, "field 'productList'");
    target.productList = finder.castView(view, R.id.product_list, "field 'productList'");
  }

  @Override public void unbind(T target) {
    target.mArticleList = null;
    target.productList = null;
  }
}
