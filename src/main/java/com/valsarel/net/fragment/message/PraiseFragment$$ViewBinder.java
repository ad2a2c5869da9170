/*
 * Binds PraiseFragment's four view fields to their views by id, and clears them again. bind looks
 * up each view in source and casts it to the field's type. If a view is absent, the lookup fails
 * and names the field in its message. unbind nulls the same four fields so the fragment stops
 * holding the views.
 */
package com.valsarel.net.fragment.message;

import android.view.View;

import com.valsarel.net.R;

public class PraiseFragment$$ViewBinder<T extends com.valsarel.net.fragment.message.PraiseFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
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
   * This must null every field that bind sets, so a view added to bind also needs a line here.
   */
  @Override public void unbind(T target) {
    target.mNoMessageText = null;
    target.mNoValuesLayout = null;
    target.mPtrFrameLayout = null;
    target.mMessageList = null;
  }
}
