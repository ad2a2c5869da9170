/*
 * Shows a non-cancelable dialog with two choices, log in or input, each reporting to the supplied
 * CallBackListener and then closing the dialog.
 */
package com.valsarel.net.ui.dialog.init;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.valsarel.net.R;
import com.valsarel.net.utils.DialogHelper;

public class IDChangePhone {

	Dialog mDialog;

	public IDChangePhone(final Dialog dialog, final CallBackListener backListener) {
		mDialog = dialog;
		mDialog.setContentView(R.layout.dialog_change_phone);
		mDialog.setCancelable(false);

		mDialog.findViewById(R.id.tv_d_to_login).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The listener is called before dismiss, so it runs while the dialog is still
				// showing.
				backListener.toLogin();
				DialogHelper.dismiss(mDialog);
			}
		});

		mDialog.findViewById(R.id.tv_d_to_input).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				backListener.toInput();
				DialogHelper.dismiss(mDialog);
			}
		});

	}

	/**
	 * Tells the caller which of the two buttons was tapped.
	 */
	public interface CallBackListener {
		void toLogin();

		void toInput();
	}

}
