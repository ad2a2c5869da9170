/*
 * Extends the base action-bar binder so it also finds the praise list and the pull-to-refresh
 * frame on PraiseListActivity. bind and unbind call super first, so the base activity's views are
 * handled before these two fields are set or cleared.
 */
package com.valsarel.net.activity.article;

import butterknife.ButterKnife;

import com.valsarel.net.R;
import com.valsarel.net.activity.BaseActionBarActivity$$ViewBinder;
import com.valsarel.net.view.listview.MyLoadMoreListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class PraiseListActivity$$ViewBinder<T extends PraiseListActivity> extends BaseActionBarActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    target.praiseList = finder.castView(finder.findRequiredView(source, R.id.praise_list, "field 'praiseList'"), R.id.praise_list, "field 'praiseList'");
    target.mPtrFrameLayout = finder.castView(finder.findRequiredView(source, R.id.store_house_ptr_frame, "field 'mPtrFrameLayout'"), R.id.store_house_ptr_frame, "field 'mPtrFrameLayout'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.praiseList = null;
    target.mPtrFrameLayout = null;
  }
}
