/*
 * Binds BuyListDialogActivity's list view and routes cancel-button clicks to cancelBtn through a
 * debouncing listener, which suppresses a rapid second tap. Unbind clears only the list field,
 * because the click listener lives on the button itself.
 */
package com.valsarel.net.activity.product;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valsarel.net.R;

public class BuyListDialogActivity$$ViewBinder<T extends BuyListDialogActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.buy_list, "field 'buyListView'");
    target.buyListView = (ListView) finder.castView(view, R.id.buy_list, "field 'buyListView'");
    view = finder.findRequiredView(source, R.id.cancel_btn, "method 'cancelBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.cancelBtn();
      }
    });
  }

  @Override public void unbind(T target) {
    target.buyListView = null;
  }
}
