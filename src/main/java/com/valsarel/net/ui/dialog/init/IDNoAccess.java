/*
 * Shows a full-width dialog with the given message and one button that only dismisses it.
 */
package com.valsarel.net.ui.dialog.init;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valsarel.net.R;
import com.valsarel.net.utils.DialogHelper;

public class IDNoAccess {

    Dialog mDialog;


    public IDNoAccess(Dialog dialog, String content) {

        mDialog = dialog;
        dialog.setContentView(R.layout.dialog_no_access);
        mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView tv_content = dialog.findViewById(R.id.tv_d_content);
        // The content string is shown exactly as passed in. TextView shows empty text for null.
        tv_content.setText(content);
        // No callback reports this tap, so callers cannot tell whether the dialog was acknowledged
        // or closed another way.
        dialog.findViewById(R.id.tv_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.dismiss(mDialog);
            }
        });

    }
}
