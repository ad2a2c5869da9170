/*
 * Fills a dialog with one row per entry of select_data, showing each entry's title and checking
 * the radio button of the entry whose value matches the selected object. Tapping a row or its
 * radio button posts a selectCompanyType event addressed to UIAbout with that entry as data, then
 * dismisses the dialog.
 */
package com.valsarel.net.ui.dialog.init;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.valsarel.net.R;
import com.valsarel.net.model.Event;
import com.valsarel.net.utils.DialogHelper;
import com.valsarel.net.utils.JsonHelper;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 企业类型选择弹窗, 选中结果通过事件发给 UIAbout
 *
 */
public class IDCompanyTypeSelect {

	private Dialog mDialog;
	private JSONObject mData;

	public IDCompanyTypeSelect(final Dialog dialog, JSONObject selectData) {
		mDialog = dialog;
		mData = selectData;

		mDialog.setContentView(R.layout.dialog_company_type);

		JSONArray array = mData.optJSONArray("select_data");
		// A missing select_data array yields zero rows rather than a failure.
		int size = array == null ? 0 : array.length();
		// 布局
		LinearLayout dLL = (LinearLayout) mDialog.findViewById(R.id.ll);
		dLL.removeAllViews();

		OnClickListener listener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Rows and their radio buttons both carry the entry JSON as tag, so this one
				// listener serves both.
				JSONObject job = (JSONObject) v.getTag();
				if (job == null)
					return;

				Event event = new Event()
						.setHow("selectCompanyType")
						.setTo("UIAbout")
						.setData(JsonHelper.getJsonObject(job.toString()));
				EventBus.getDefault().post(event);
				DialogHelper.dismiss(mDialog);
			}
		};

		JSONObject selectObj = mData.optJSONObject("selected");

		for (int i = 0; i < size; i++) {
			JSONObject json = array.optJSONObject(i);

			View view = LayoutInflater.from(dLL.getContext()).inflate(
					R.layout.item_dialog_company_type, dLL, false);
			((TextView) view.findViewById(R.id.i_tv)).setText(json
					.optString("title"));
			view.setTag(json);

			RadioButton arb = (RadioButton) view.findViewById(R.id.arb);
			// optInt returns 0 for a missing value, so an entry without value matches a selected
			// object without value.
			if (selectObj != null
					&& selectObj.optInt("value") == json.optInt("value")) {
				arb.setChecked(true);
			} else {
				arb.setChecked(false);
			}
			arb.setTag(json);
			arb.setOnClickListener(listener);

			view.setOnClickListener(listener);
			dLL.addView(view);

		}

	}
}
