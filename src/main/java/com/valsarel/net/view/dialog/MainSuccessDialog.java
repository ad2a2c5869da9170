/*
 * A Dialog that uses the main_dialog style by default; show(String) sets the dialog_msg text
 * before showing, so one instance can be shown again with a different message.
 */
package com.valsarel.net.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.valsarel.net.R;

public class MainSuccessDialog extends Dialog {

	private TextView msg;

	public MainSuccessDialog(Context context) {
		this(context, R.style.main_dialog);
	}

	public MainSuccessDialog(Context context, int theme) {
		super(context, theme);
		this.setContentView(R.layout.main_success_dialog);
		msg = (TextView) this.findViewById(R.id.dialog_msg);
	}

	public void show(String text) {
		msg.setText(text);
		show();
	}

}
