/*
 * Binds MainMessageActivity's fields after the base binder has bound its own. The message pager
 * and tab layout are looked up in the source and cast, and the three tab titles are read from the
 * resources of the source's context. Unbinding clears only the two views and leaves the strings in
 * place.
 */
package com.valsarel.net.activity.message;

import android.content.Context;
import android.content.res.Resources;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.valsarel.net.R;
import com.valsarel.net.activity.BaseActionBarActivity$$ViewBinder;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class MainMessageActivity$$ViewBinder<T extends MainMessageActivity> extends BaseActionBarActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Base fields must be bound first, since this binder only adds the subclass's own fields on
    // top of them.
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.message_pager, "field 'mMessagePager'");
    target.mMessagePager = (ViewPager) finder.castView(view, R.id.message_pager, "field 'mMessagePager'");
    view = finder.findRequiredView(source, R.id.message_tabs, "field 'mTabLayout'");
    target.mTabLayout = (SmartTabLayout) finder.castView(view, R.id.message_tabs, "field 'mTabLayout'");
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.messageTitle1 = res.getString(R.string.message_message);
    target.messageTitle2 = res.getString(R.string.message_praise);
    target.messageTitle3 = res.getString(R.string.message_notice);
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.mMessagePager = null;
    target.mTabLayout = null;
  }
}
