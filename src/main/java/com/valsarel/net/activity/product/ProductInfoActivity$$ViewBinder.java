/*
 * Binds the product web view and its progress bar onto a ProductInfoActivity after the base binder
 * has bound the inherited views, and clears both again on unbind.
 */
package com.valsarel.net.activity.product;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.valsarel.net.R;
import com.valsarel.net.activity.BaseActionBarActivity$$ViewBinder;

public class ProductInfoActivity$$ViewBinder<T extends ProductInfoActivity> extends BaseActionBarActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted field name when the layout lacks the id, so both
    // views must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.product_web, "field 'mWebView'");
    target.mWebView = (WebView) finder.castView(view, R.id.product_web, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.myProgressBar, "field 'bar'");
    target.bar = (ProgressBar) finder.castView(view, R.id.myProgressBar, "field 'bar'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mWebView = null;
    target.bar = null;
  }
}
