/*
 * Shows a full-width contact sheet at the bottom of the screen with a cancel action and two
 * options that call the optional CallBackListener and then dismiss. Option one and its divider
 * appear only when the contact JSON has a non-empty img.
 */
package com.valsarel.net.ui.dialog.init;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;

import com.valsarel.net.R;
import com.valsarel.net.utils.DialogHelper;
import com.valsarel.net.utils.JsonHelper;

import org.json.JSONObject;

public class IDContact {

	Dialog mDialog;

	public IDContact(final Dialog dialog, JSONObject jContact,
			final CallBackListener backListener) {
		mDialog = dialog;
		mDialog.setContentView(R.layout.dialog_contact);
		mDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		mDialog.getWindow().setGravity(Gravity.BOTTOM);

		mDialog.findViewById(R.id.d_tv_cancel).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						DialogHelper.dismiss(mDialog);
					}
				});
		mDialog.findViewById(R.id.d_tv_one).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						// backListener may be null; the dialog still closes.
						if (backListener != null)
							backListener.one();
						DialogHelper.dismiss(mDialog);
					}
				});
		mDialog.findViewById(R.id.d_tv_two).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (backListener != null)
							backListener.two();
						DialogHelper.dismiss(mDialog);
					}
				});

		// Option one and the d_v divider are hidden or shown together, so no separator is left
		// without its option.
		if (JsonHelper.isEmply(jContact, "img")) {
			mDialog.findViewById(R.id.d_tv_one).setVisibility(View.GONE);
			mDialog.findViewById(R.id.d_v).setVisibility(View.GONE);
		} else {
			mDialog.findViewById(R.id.d_tv_one).setVisibility(View.VISIBLE);
			mDialog.findViewById(R.id.d_v).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Callbacks for the two option buttons, named after their views.
	 */
	public interface CallBackListener {
		void one();

		void two();
	}

}
