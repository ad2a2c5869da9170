/*
 * Binds the ListView of top-level categories in CategoryFragment to its layout id on bind, and
 * sets the field back to null on unbind.
 */
package com.valsarel.net.fragment.search;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.valsarel.net.R;

public class CategoryFragment$$ViewBinder<T extends CategoryFragment>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, T target, Object source) {
		// findRequiredView fails when the layout lacks one_list, naming the field in the message.
		target.oneListView = (ListView) finder
				.castView(
						(View) finder
								.findRequiredView(source, R.id.one_list, "field 'oneListView'"),
						R.id.one_list, "field 'oneListView'");
	}

	@Override
	public void unbind(T target) {
		target.oneListView = null;
	}
}
