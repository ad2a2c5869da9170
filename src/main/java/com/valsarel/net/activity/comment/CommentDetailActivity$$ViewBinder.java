/*
 * Wires the views of the comment detail screen onto a CommentDetailActivity after the base binder
 * has bound its own fields, and clears those references again on unbind. Each required view is
 * looked up by id and cast to the field's declared type. The reply button also gets its click
 * routed to the activity's reply method.
 */
package com.valsarel.net.activity.comment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valsarel.net.R;
import com.valsarel.net.activity.BaseActionBarActivity$$ViewBinder;
import com.valsarel.net.view.listview.MyLoadMoreListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class CommentDetailActivity$$ViewBinder<T extends CommentDetailActivity> extends BaseActionBarActivity$$ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		super.bind(finder, target, source);

		View view;
		// findRequiredView fails when the id is absent from the source, and the quoted description
		// names the field in that error.
		view = finder.findRequiredView(source, R.id.comment_list, "field 'comment_list'");
		target.comment_list = finder.castView(view, R.id.comment_list, "field 'comment_list'");
		view = finder.findRequiredView(source, R.id.store_house_ptr_frame, "field 'mPtrFrameLayout'");
		target.mPtrFrameLayout = finder.castView(view, R.id.store_house_ptr_frame, "field 'mPtrFrameLayout'");
		view = finder.findRequiredView(source, R.id.reply_edit, "field 'replyEdit'");
		target.replyEdit = finder.castView(view, R.id.reply_edit, "field 'replyEdit'");
		view = finder.findRequiredView(source, R.id.reply_button, "field 'replyButton' and method 'reply'");
		target.replyButton = finder.castView(view, R.id.reply_button, "field 'replyButton'");
		// Taps go through ButterKnife's debouncing listener, which suppresses a click that arrives
		// right after one it has just handled.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				android.view.View v
			) {
				target.reply();
			}
		});
		view = finder.findRequiredView(source, R.id.blog_product_title_group, "field 'blogProductTitleGroup'");
		target.blogProductTitleGroup = finder.castView(view, R.id.blog_product_title_group, "field 'blogProductTitleGroup'");
		view = finder.findRequiredView(source, R.id.blog_product_title, "field 'blogProductTitle'");
		target.blogProductTitle = finder.castView(view, R.id.blog_product_title, "field 'blogProductTitle'");
		view = finder.findRequiredView(source, R.id.no_value, "field 'noValue'");
		// noValue is declared as a plain View, so no cast is needed.
		target.noValue = view;
	}

	@Override public void unbind(T target) {
		// The base class fields are released first. Then each field bound here is nulled so the
		// activity keeps no views after unbind.
		super.unbind(target);

		target.comment_list = null;
		target.mPtrFrameLayout = null;
		target.replyEdit = null;
		target.replyButton = null;
		target.blogProductTitleGroup = null;
		target.blogProductTitle = null;
		target.noValue = null;
	}
}
