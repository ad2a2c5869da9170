/*
 * Fills a non-cancelable coupon dialog from one item JSON: item text, product name, the jid code,
 * a store cover or store name, price and description text, and validity time. Which of the
 * description and price views show depends on coupon_package_icon. Two buttons copy the jid code
 * to the clipboard; the second also opens the item's link and closes the dialog.
 */
package com.valsarel.net.ui.dialog.init;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.valsarel.net.R;
import com.valsarel.net.utils.DialogHelper;
import com.valsarel.net.utils.GHelper;
import com.valsarel.net.utils.ImageLoader;
import com.valsarel.net.utils.JsonHelper;
import com.valsarel.net.utils.UIHelper;

import org.json.JSONObject;

public class IDCoupon {

	Dialog mDialog;

	public IDCoupon(final Dialog dialog, final JSONObject itemJson) {
		mDialog = dialog;
		mDialog.setContentView(R.layout.dialog_coupon);
		mDialog.setCancelable(false);

		mDialog.findViewById(R.id.ib_close_btn).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				DialogHelper.dismiss(mDialog);
			}
		});

		TextView tvInfo = (TextView) mDialog.findViewById(R.id.tv_coupon_info);
		TextView tvNumber = (TextView) mDialog.findViewById(R.id.tv_coupon_number);
		TextView tvProduct = (TextView) mDialog.findViewById(R.id.tv_coupon_product);
		TextView tvDesc = (TextView) mDialog.findViewById(R.id.tv_coupon_desc);
		TextView tvPrice = (TextView) mDialog.findViewById(R.id.tv_coupon_price);
		TextView tvTime = (TextView) mDialog.findViewById(R.id.tv_time);
		TextView tvMall = (TextView) mDialog.findViewById(R.id.tv_mall);

		ImageView imgMall = (ImageView) mDialog.findViewById(R.id.sd_mall_img);

		// With no item only the close button is wired; views keep their layout defaults and
		// neither copy button gets a listener.
		if (itemJson == null)
			return;

		tvInfo.setText(itemJson.optString("item"));
		tvProduct.setText(itemJson.optString("name"));
		tvNumber.setText(itemJson.optString("jid"));

		// A cover image replaces the mall name; with no cover the mall name is shown as text
		// instead.
		if (JsonHelper.isEmply(itemJson, "cover")) {
			tvMall.setVisibility(View.VISIBLE);
			imgMall.setVisibility(View.GONE);
			tvMall.setText(itemJson.optString("mall"));
		} else {
			tvMall.setVisibility(View.GONE);
			imgMall.setVisibility(View.VISIBLE);
			ImageLoader.loadImage(itemJson.optString("cover"), imgMall);
		}

		int packageIcon = itemJson.optInt("coupon_package_icon");

		// 3 shows desc only, 2 shows depict only, 1 shows both; any other value leaves both views
		// as the layout defines them.
		switch (packageIcon) {
		case 3: {
			tvDesc.setVisibility(View.VISIBLE);
			tvPrice.setVisibility(View.GONE);
			tvDesc.setText(itemJson.optString("desc"));
		}
			break;
		case 2:{
			tvDesc.setVisibility(View.GONE);
			tvPrice.setVisibility(View.VISIBLE);
			tvPrice.setText(itemJson.optString("depict"));
		}
			break;
		case 1:{
			tvDesc.setVisibility(View.VISIBLE);
			tvPrice.setVisibility(View.VISIBLE);
			tvDesc.setText(itemJson.optString("desc"));
			tvPrice.setText(itemJson.optString("depict"));
		}
			break;
		default:
			break;
		}

		// Hides the product line when name is empty, even though its text was already set above.
		if (!JsonHelper.isEmply(itemJson, "name")) {
			tvProduct.setVisibility(View.VISIBLE);
			tvProduct.setText(itemJson.optString("name"));
		} else
			tvProduct.setVisibility(View.GONE);

		// Without a combined coupon_time string, start_time and end_time are joined with a dash.
		if (JsonHelper.isEmply(itemJson, "coupon_time")) {
			tvTime.setText(itemJson.optString("start_time") + "-" + itemJson.optString("end_time"));
		} else
			tvTime.setText(itemJson.optString("coupon_time"));

		mDialog.findViewById(R.id.tv_copy_coupon_btn).setOnClickListener(new OnClickListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				// Uses the text-only android.content.ClipboardManager.setText, hence the
				// deprecation suppression; this button leaves the dialog open.
				ClipboardManager cmb = (ClipboardManager) mDialog.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
				cmb.setText(itemJson.optString("jid")); 
				GHelper.getInstance().toast("优惠券已复制到剪切板");
			}
		});
		mDialog.findViewById(R.id.tv_go_coupon_btn).setOnClickListener(new OnClickListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				ClipboardManager cmb = (ClipboardManager) mDialog.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
				cmb.setText(itemJson.optString("jid")); 
				GHelper.getInstance().toast("优惠券已复制到剪切板");

				// The code is already on the clipboard when UIHelper.showUI opens the link; the
				// dialog then closes.
				UIHelper.showUI(itemJson.optString("link"));

				DialogHelper.dismiss(mDialog);
			}
		});

	}

}
