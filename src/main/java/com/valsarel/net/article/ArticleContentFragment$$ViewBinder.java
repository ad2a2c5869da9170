/*
 * Binds the fragment's article list and root layout fields to views found by id in the inflated
 * source, failing when either id is missing, and clears both on unbind.
 */
package com.valsarel.net.article;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.valsarel.net.R;

public class ArticleContentFragment$$ViewBinder<T extends ArticleContentFragment> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		target.mRecycler = finder.castView((View) finder.findRequiredView(
			source, R.id.article_content_list, "field 'mRecycler'"),
			R.id.article_content_list, "field 'mRecycler'");
		target.rootContent = finder.castView((View) finder.findRequiredView(
			source, R.id.article_content_root, "field 'rootContent'"),
			R.id.article_content_root, "field 'rootContent'");

	}

	/**
	 * After unbind the two fields are null until bind runs again, so the fragment must not touch
	 * its views in between.
	 */
	@Override public void unbind(T target) {
		target.mRecycler = null;
		target.rootContent = null;

	}
}
