/*
 * Sets the component's iv_left view so a click goes back through NavHelper.back(). Any layout that
 * uses this action therefore needs an iv_left view.
 */
package com.valsarel.net.ui.uimodel;

import android.view.View;

import com.base.oneactivity.util.NavHelper;
import com.base.oneactivity.component.ViewComponent;
import com.valsarel.net.R;

import org.json.JSONObject;

public class InitBack implements ViewComponent.ComponentAction {
    @Override
    public void action(ViewComponent uiModel, JSONObject data) {
        uiModel.findView(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavHelper.back();
            }
        });
    }
}
