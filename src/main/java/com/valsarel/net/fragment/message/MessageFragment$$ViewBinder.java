/*
 * Binds MessageFragment's four @Bind fields to views in its inflated layout. bind looks up each id
 * in source through the ButterKnife finder and casts the view to the field's type. If the view is
 * absent, the finder fails with a message that names the field.
 */
package com.valsarel.net.fragment.message;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valsarel.net.R;
import com.valsarel.net.view.listview.MyLoadMoreListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MessageFragment$$ViewBinder<T extends MessageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.no_message_text, "field 'mNoMessageText'");
    target.mNoMessageText = finder.castView(view, R.id.no_message_text, "field 'mNoMessageText'");
    view = finder.findRequiredView(source, R.id.no_message_text_group, "field 'mNoValuesLayout'");
    target.mNoValuesLayout = finder.castView(view, R.id.no_message_text_group, "field 'mNoValuesLayout'");
    view = finder.findRequiredView(source, R.id.store_house_ptr_frame, "field 'mPtrFrameLayout'");
    target.mPtrFrameLayout = finder.castView(view, R.id.store_house_ptr_frame, "field 'mPtrFrameLayout'");
    view = finder.findRequiredView(source, R.id.message_list, "field 'mMessageList'");
    target.mMessageList = finder.castView(view, R.id.message_list, "field 'mMessageList'");
  }

  /**
   * Nulls all four fields. Any code that runs after this, such as a late network response, must
   * check a view for null before it touches it.
   */
  @Override public void unbind(T target) {
    target.mNoMessageText = null;
    target.mNoValuesLayout = null;
    target.mPtrFrameLayout = null;
    target.mMessageList = null;
  }
}
