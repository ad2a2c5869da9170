/*
 * Builds a bottom-anchored, non-cancelable sheet from an order JSON whose cancel_order_option
 * holds tips text and a list of reason options, laid out two per row as radio buttons. The
 * constructor inflates one row per pair and measures the widest label in each column, then sets
 * left margins so both columns sit centred on screen. A checked-change listener on every button
 * keeps a single selection across rows and stores that option's cancel_id. Submit stays disabled
 * until a choice exists; tapping it sends the cancel through netCancelOrder and dismisses the
 * sheet.
 */
package com.valsarel.net.ui.dialog.init;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.oneactivity.util.DensityUtil;
import com.valsarel.net.MainActivity;
import com.valsarel.net.R;
import com.valsarel.net.common.network.NetworkCallback;
import com.valsarel.net.model.Event;
import com.valsarel.net.utils.DialogHelper;
import com.valsarel.net.utils.GHelper;
import com.valsarel.net.utils.GLog;
import com.valsarel.net.utils.HttpHelper;
import com.valsarel.net.utils.JsonHelper;
import com.valsarel.net.utils.ParamHelper;
import com.valsarel.net.utils.UserHelper;
import com.valsarel.net.view.MainLoadingDialog;

import java.util.LinkedList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class IDCancelOrderReason {

	Dialog mDialog;

	/**
	 * Buttons in reading order, left then right for each row, so an even index always means the
	 * left column and an odd index the right.
	 */
	private LinkedList<RadioButton> listRB;
	/**
	 * Button most recently checked by the user.
	 */
	private RadioButton clickRb;

	/**
	 * cancel_id of the checked option, sent on submit; stays empty until a button is checked.
	 */
	private String cancelID = "";

	public IDCancelOrderReason(final Dialog dialog, final JSONObject json) {
		GLog.d("json:" + json.toString());
		mDialog = dialog;
		mDialog.setContentView(R.layout.dialog_cancel_order_reason);
		mDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		mDialog.setCancelable(false);
		mDialog.getWindow().setGravity(Gravity.BOTTOM);

		mDialog.findViewById(R.id.iv_d_close).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						DialogHelper.dismiss(mDialog);
					}
				});

		TextView tvSubmit = (TextView) mDialog.findViewById(R.id.d_tv_submit);
		tvSubmit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				netCancelOrder(json.optString("orderid"), cancelID);
				DialogHelper.dismiss(mDialog);
			}
		});
		// Enabled only by the checked-change listener, so a submit always carries the cancel_id of
		// a chosen option.
		tvSubmit.setEnabled(false);

		TextView tvTips = (TextView) mDialog.findViewById(R.id.d_tv_tips);
		JSONObject jcancel = json.optJSONObject("cancel_order_option");
		// Without cancel_order_option the sheet shows no options and submit stays disabled.
		if (jcancel == null)
			return;
		String tipsStr = JsonHelper.isEmply(jcancel, "tips") ? "" : jcancel
				.optString("tips");
		tvTips.setText(tipsStr);

		JSONArray jOptions = jcancel.optJSONArray("options");
		if (jOptions == null)
			jOptions = new JSONArray();

		int size = jOptions.length();

		LinearLayout dLL = (LinearLayout) mDialog.findViewById(R.id.d_ll);
		dLL.removeAllViews();

		listRB = new LinkedList<>();

		float maxWidthL = 0.0f;
		float maxWidthR = 0.0f;

		// 每行两个选项, 记录左右两列的最大文字宽度
		for (int i = 0, l = (size + 1) / 2; i < l; i++) {
			// (size + 1) / 2 rows are built: 5 options give 3 rows, the last with only a left
			// button.
			View view = LayoutInflater.from(MainActivity.instance()).inflate(
					R.layout.d_i_cancel_order_reason, dLL, false);
			dLL.addView(view);

			RadioButton rbL = (RadioButton) view.findViewById(R.id.rb_l);
			RadioButton rbR = (RadioButton) view.findViewById(R.id.rb_r);

			JSONObject job = jOptions.optJSONObject(i * 2);
			rbL.setText(job.optString("content"));
			rbL.setTag(job.optString("cancel_id"));
			float widthTemp = rbL.getPaint().measureText(
					job.optString("content"));
			maxWidthL = maxWidthL > widthTemp ? maxWidthL : widthTemp;
			listRB.add(rbL);

			// An odd count leaves the final right button INVISIBLE rather than GONE, so it still
			// takes up its place in the row.
			if (i * 2 + 1 < size) {
				rbR.setVisibility(View.VISIBLE);
				job = jOptions.optJSONObject(i * 2 + 1);
				rbR.setText(job.optString("content"));
				rbR.setTag(job.optString("cancel_id"));
				widthTemp = rbR.getPaint().measureText(
						job.optString("content"));
				maxWidthR = maxWidthR > widthTemp ? maxWidthR : widthTemp;
				listRB.add(rbR);
			} else {
				rbR.setVisibility(View.INVISIBLE);
			}
		}

		int num = listRB.size();
		int leftWidth;
		int rightWidth;
		// The width left after both widest labels and 78dp of fixed space is halved for the left
		// margin; the right column starts past the widest left label plus 60dp. With a 1080px
		// screen, labels of 200px and 240px and density 3 (78dp = 234px, 60dp = 180px): left =
		// (1080 - 200 - 240 - 234) / 2 = 203, right = 203 + 200 + 180 = 583.
		leftWidth = (int) ((DensityUtil.getScreenWidth() - maxWidthL - maxWidthR - DensityUtil
				.dp2px(78.0F)) / 2.0F);
		rightWidth = (int) (leftWidth + maxWidthL + DensityUtil.dp2px(60.0F));

		for (int i = 0; i < num; i++) {
			RadioButton bnt = listRB.get(i);
			// The cast requires each button's parent in the row layout to be a RelativeLayout.
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bnt
					.getLayoutParams();

			if (i % 2 == 0) {
				params.leftMargin = leftWidth;
			} else {
				params.leftMargin = rightWidth;
			}

			// Buttons in different rows share no RadioGroup, so this listener enforces a single
			// choice by hand.
			bnt.setOnCheckedChangeListener(new OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					if (isChecked) {
						clickRb = (RadioButton) buttonView;
						tvSubmit.setEnabled(true);
						cancelID = (String) buttonView.getTag();
						// Unchecking each other button fires this listener again for it with
						// isChecked false.
						for (RadioButton rb : listRB) {
							if (!rb.equals(buttonView)) {
								rb.setChecked(false);
							}
						}
					} else {
						if (clickRb.equals(buttonView)) {
							buttonView.setChecked(false);
						}
					}
				}
			});
		}
	}

	/**
	 * Sends the cancel with the order id, the chosen cancel_id and the current user's uid, signed
	 * by ParamHelper, and shows a loading dialog that onBack dismisses.
	 */
	private void netCancelOrder(String oid, String cancel_id) {
		HttpHelper http = HttpHelper.instance();
		ParamHelper params = new ParamHelper();
		params.put("orderid", oid).put("cancel_id", cancel_id)
				.put("uid", UserHelper.getInstance().getUser().optString("uid"));
		MainLoadingDialog d = new MainLoadingDialog(MainActivity.instance());
		DialogHelper.show(d);
		http.execute(http.getAPIService().cancelOrder(params.signParam()),
				new NetworkCallback() {

					@Override
					public void onSuccess(JSONObject json) {
						// resultCode 0 means success: a refreshOrder event is posted for
						// subscribers and a toast confirms; any other code shows the server's
						// errorMsg.
						if (json.optInt("resultCode") == 0) {

							EventBus.getDefault().post(
									new Event().setHow("refreshOrder"));
							GHelper.getInstance().toast("成功取消订单");
						} else
							GHelper.getInstance().toast(
									json.optString("errorMsg"));
					}

					@Override
					public void onBack() {
						DialogHelper.dismiss(d);
					}

				});
	}
}
