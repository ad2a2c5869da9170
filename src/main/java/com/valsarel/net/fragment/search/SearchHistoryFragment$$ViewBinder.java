/*
 * Binds the required search_history_list ListView to mSearchHistoryList on bind and nulls that
 * field on unbind.
 */
package com.valsarel.net.fragment.search;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.valsarel.net.R;

public class SearchHistoryFragment$$ViewBinder<T extends SearchHistoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_history_list, "field 'mSearchHistoryList'");
    target.mSearchHistoryList = finder.castView(view, R.id.search_history_list, "field 'mSearchHistoryList'");
  }

  @Override public void unbind(T target) {
    target.mSearchHistoryList = null;
  }
}
