/*
 * Binds SelectCityActivity's list and letter sidebar after the base binder runs, and nulls both in
 * unbind. No click is bound here because the activity sets its own item listener.
 */
package com.valsarel.net.activity.settings;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.valsarel.net.R;
import com.valsarel.net.activity.BaseActionBarActivity$$ViewBinder;
import com.valsarel.net.view.ContactSidebar;

public class SelectCityActivity$$ViewBinder<T extends SelectCityActivity> extends BaseActionBarActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // The ids match the province screen's because the city screen inflates the same
    // activity_select_area layout.
    view = finder.findRequiredView(source, R.id.area_list, "field 'areaList'");
    target.areaList = finder.castView(view, R.id.area_list, "field 'areaList'");
    view = finder.findRequiredView(source, R.id.contact_sidebar, "field 'contactSidebar'");
    target.contactSidebar = finder.castView(view, R.id.contact_sidebar, "field 'contactSidebar'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.areaList = null;
    target.contactSidebar = null;
  }
}
