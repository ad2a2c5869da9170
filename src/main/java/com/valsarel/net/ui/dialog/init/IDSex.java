/*
 * Shows a two-value NumberPicker labelled 女 at index 0 and 男 at index 1. Confirm passes the picked
 * index to OnSexChangeListener and dismisses, and cancel only dismisses. The setInitData overloads
 * preselect a value and must be called after the constructor, because they use npSex, which is
 * assigned there.
 */
package com.valsarel.net.ui.dialog.init;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.valsarel.net.R;
import com.valsarel.net.utils.DialogHelper;

import java.util.Calendar;

public class IDSex {

    Dialog mDialog;
    OnSexChangeListener mSexChangeListener;

    public IDSex(Dialog dialog, OnSexChangeListener onSexChangeListener) {

        mDialog = dialog;
        mSexChangeListener = onSexChangeListener;
        dialog.setContentView(R.layout.dialog_sex);
        mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        tvDLeft = dialog.findViewById(R.id.tv_d_left);
        tvDtitle = dialog.findViewById(R.id.tv_d_title);
        tvDRight = dialog.findViewById(R.id.tv_d_right);
        npSex = dialog.findViewById(R.id.np_sex);


        // Blocking descendant focus keeps the picker's inner text field from taking focus and
        // opening the keyboard, so values change only by scrolling.
        npSex.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        npSex.setMinValue(0);
        npSex.setMaxValue(1);
        // The label array length must equal max - min + 1 = 2. Index 0 shows 女 and index 1 shows
        // 男.
        npSex.setDisplayedValues(new String[]{"女", "男"});

        c = Calendar.getInstance();

        tvDRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the index, 0 or 1, not the label text.
                onSexChangeListener.onSexChange(npSex.getValue());
                DialogHelper.dismiss(mDialog);

            }
        });

        tvDLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.dismiss(mDialog);
            }
        });

    }

    /**
     * Takes an index in the same 0..1 scheme as the labels above.
     */
    public void setInitData(int sex) {

        npSex.setValue(sex);
    }

    /**
     * Only 男 moves the picker, to 1. Any other label, null included, leaves the current value,
     * which starts at the minimum, 0.
     */
    public void setInitData(String sex) {
        if("男".equals(sex)) {
            npSex.setValue(1);
        }
    }

    NumberPicker npSex;
    TextView tvDRight;
    TextView tvDLeft;
    TextView tvDtitle;
    Calendar c;

    public interface OnSexChangeListener {
        void onSexChange(int sexId);
    }
}
