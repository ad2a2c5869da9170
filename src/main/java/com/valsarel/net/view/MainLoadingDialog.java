/*
 * Non-cancelable loading dialog that starts with an indeterminate progress bar and a hidden image;
 * finish swaps them to show the image, and its Runnable overload also runs a callback a second
 * later.
 */
package com.valsarel.net.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valsarel.net.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * 加载对话框
 */

public class MainLoadingDialog extends Dialog {
	private MaterialProgressBar mpb;
	private ImageView iv;

	/**
	 * 构造对话框
	 *
	 * @param context 上下文
	 */
	public MainLoadingDialog(Context context) {
		this(context, R.style.main_dialog);
	}

	/**
	 * 构造对话框
	 *
	 * @param context 上下文
	 * @param themeResId 主题资源
	 */
	public MainLoadingDialog(Context context, int themeResId) {
		super(context, themeResId);

		setContentView(R.layout.loading_main);
		tvMessage = (TextView) findViewById(R.id.message);
		mpb = (MaterialProgressBar) findViewById(R.id.indeterminate_progress_large_library);
		iv = (ImageView) findViewById(R.id.iv);
		mpb.setVisibility(View.VISIBLE);
		iv.setVisibility(View.GONE);

		// Back press and outside touches cannot dismiss it, so callers must dismiss it themselves.
		setCancelable(false);
	}

	/**
	 * 设置对话框消息文本
	 *
	 * @param message 消息文本内容
	 */
	public void setMessage(String message) {
		// Null or empty text hides the message view instead of leaving a blank line.
		if (TextUtils.isEmpty(message)) {
			tvMessage.setVisibility(View.GONE);
		} else {
			tvMessage.setText(message);
			tvMessage.setVisibility(View.VISIBLE);
		}
	}

	protected TextView tvMessage;

	public void finish(Runnable runnable) {
		mpb.setVisibility(View.GONE);
		iv.setVisibility(View.VISIBLE);
		// The runnable goes on the image view's queue and runs on the UI thread after 1000 ms;
		// finish itself does not dismiss the dialog.
		iv.postDelayed(runnable, 1000);
	}
	public void finish() {
		mpb.setVisibility(View.GONE);
		iv.setVisibility(View.VISIBLE);
	}
}
