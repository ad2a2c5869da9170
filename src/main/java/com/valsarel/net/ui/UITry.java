/*
 * Builds a list page: it sets the back button and the title from the page data's "title". It then
 * registers InitTryListModel under "first" and triggers it once with no data.
 */
package com.valsarel.net.ui;

import android.view.View;
import android.widget.TextView;

import com.base.oneactivity.util.NavHelper;
import com.base.oneactivity.component.FragmentHost;
import com.base.oneactivity.component.PageFragment;
import com.base.oneactivity.component.ViewComponent;
import com.valsarel.net.R;
import com.valsarel.net.ui.main.InitTryListModel;

import org.json.JSONObject;

public class UITry extends PageFragment {

    @Override
    public View onCreateView(FragmentHost fragmentHost) {
        return fragmentHost.getLayoutInflater().inflate(R.layout.ui_try, fragmentHost.getRoot(), false);
    }

    @Override
    public void onViewCreate() {
        super.onViewCreate();

        uiModel = new ViewComponent(this);
        // The local final copy lets the anonymous action below capture the component.
        final ViewComponent uiModel = this.uiModel;

        uiModel.run(new ViewComponent.ComponentAction() {
            @Override
            public void action(ViewComponent viewComponent, JSONObject pageJson) {
                viewComponent.findView(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NavHelper.back();
                    }
                });
                ((TextView) viewComponent.findView(R.id.tv_title)).setText(pageJson.optString("title"));
            }
        });

        // Registering must come before triggering, or the "first" trigger finds no action to run.
        // The trigger passes null as its data.
        uiModel.register("first", new InitTryListModel());
        uiModel.trigger("first", (JSONObject) null);


    }
}
