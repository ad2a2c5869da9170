/*
 * Makes share_button start the ShareMenuDialog activity, passing the view's R.id.share_button tag
 * as a JSON string in the "shareData" extra. The intent is built with MainActivity.instance() as
 * its context but started from the component view's context.
 */
package com.valsarel.net.ui.uimodel;

import android.content.Intent;
import android.view.View;

import com.base.oneactivity.component.ViewComponent;
import com.valsarel.net.MainActivity;
import com.valsarel.net.R;
import com.valsarel.net.ui.dialog.ShareMenuDialog;

import org.json.JSONObject;

public class InitShare implements ViewComponent.ComponentAction {

    @Override
    public void action(ViewComponent uiModel, JSONObject data) {
        final View shareButton = uiModel.findView(R.id.share_button);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject shareData = (JSONObject) v.getTag(R.id.share_button);
                if (shareData == null) {
                    // With no tag, an empty object is sent, so the dialog always receives a
                    // parseable JSON string.
                    shareData = new JSONObject();
                }
                Intent intent = new Intent(MainActivity.instance(), ShareMenuDialog.class);
                intent.putExtra("shareData", shareData.toString());
                uiModel.getView().getContext().startActivity(intent);
            }
        });
    }
}
