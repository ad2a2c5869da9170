/*
 * Shows a full-width first-application notice whose close button dismisses it and then invokes the
 * supplied CallBack.
 */
package com.valsarel.net.ui.dialog.init;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;

import com.valsarel.net.R;
import com.valsarel.net.utils.DialogHelper;

/**
 * 首次申请提示弹窗, 关闭时回调
 */
public class IDFirstApply {

	Dialog mDialog;

	public IDFirstApply(final Dialog dialog, final CallBack callBack) {
		mDialog = dialog;
		mDialog.setContentView(R.layout.dialog_first_apply);
		mDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);

		mDialog.findViewById(R.id.tv_d_close).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						DialogHelper.dismiss(mDialog);
						// Runs after dismiss is requested, so the notice is already closing when
						// the caller reacts.
						callBack.callBack();
					}
				});
	}

	public interface CallBack {
		public void callBack();
	}

}
