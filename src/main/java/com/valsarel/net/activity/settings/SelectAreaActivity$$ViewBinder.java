/*
 * Binds SelectAreaActivity's three views after the base binder: the province list, the letter
 * sidebar and the text view the sidebar shows the touched letter in. No listeners are set here
 * because the activity adds its own in onCreate, and unbind nulls all three fields.
 */
package com.valsarel.net.activity.settings;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valsarel.net.R;
import com.valsarel.net.activity.BaseActionBarActivity$$ViewBinder;
import com.valsarel.net.view.ContactSidebar;

public class SelectAreaActivity$$ViewBinder<T extends SelectAreaActivity> extends BaseActionBarActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // findRequiredView throws an exception naming the quoted field if the id is absent from the
    // activity's layout.
    view = finder.findRequiredView(source, R.id.area_list, "field 'areaList'");
    target.areaList = finder.castView(view, R.id.area_list, "field 'areaList'");
    view = finder.findRequiredView(source, R.id.contact_sidebar, "field 'contactSidebar'");
    target.contactSidebar = finder.castView(view, R.id.contact_sidebar, "field 'contactSidebar'");
    view = finder.findRequiredView(source, R.id.text_view_dialog, "field 'textViewDialog'");
    target.textViewDialog = finder.castView(view, R.id.text_view_dialog, "field 'textViewDialog'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.areaList = null;
    target.contactSidebar = null;
    target.textViewDialog = null;
  }
}
