/*
 * Shows a year/month/day picker dialog built from three NumberPickers and reports the picked
 * values to an OnDataChangeListener when the right button is tapped; the left button only closes
 * it. Year and month listeners keep the day picker's maximum equal to the length of the chosen
 * month, using the shared calendar field as scratch. The setInitData overloads seed the pickers
 * from numbers or a yyyy-MM-dd string after construction.
 */
package com.valsarel.net.ui.dialog.init;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.valsarel.net.R;
import com.valsarel.net.utils.DialogHelper;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class IDDate {

	Dialog mDialog;
	OnDataChangeListener mDataChangeListener;
	TextView tvDLeft, tvDtitle, tvDRight;

	// wheel
	NumberPicker npYear, npMonth, npDay;
	/**
	 * Scratch calendar for month lengths; only its DAY_OF_MONTH is read after each set.
	 */
	Calendar calendar;

	public IDDate(Dialog d, OnDataChangeListener listener) {
		mDialog = d;
		this.mDataChangeListener = listener;
		mDialog.setContentView(R.layout.dialog_data);
		mDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		this.tvDLeft = (TextView) mDialog.findViewById(R.id.tv_d_left);
		this.tvDtitle = (TextView) mDialog.findViewById(R.id.tv_d_title);
		this.tvDRight = (TextView) mDialog.findViewById(R.id.tv_d_right);

		npYear = (NumberPicker) mDialog.findViewById(R.id.np_year);
		npMonth = (NumberPicker) mDialog.findViewById(R.id.np_month);
		npDay = (NumberPicker) mDialog.findViewById(R.id.np_day);

		// Blocks focus on the pickers' inner text fields, so values change by scrolling rather
		// than typing.
		npYear.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		npMonth.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		npDay.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

		npYear.setMinValue(1960);
		npYear.setMaxValue(9000);

		calendar = Calendar.getInstance();
		
		// Months are 1-based, 1 to 12. The day range starts at 31 and is narrowed by the year
		// and month listeners below and by setInitData.
		npMonth.setMinValue(1);
		npMonth.setMaxValue(12);
		npDay.setMinValue(1);
		npDay.setMaxValue(31);

		npYear.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				if (oldVal != newVal) {
					// day 0 of the next 0-based month is the last day of the selected month
					calendar.set(npYear.getValue(), npMonth.getValue(), 0);
					// For month 2 the call resolves to the day before the first of March, giving
					// 29 in a leap year and 28 otherwise; NumberPicker lowers the current day if
					// it is above the new maximum.
					npDay.setMaxValue(calendar.get(Calendar.DAY_OF_MONTH));
				}
			}
		});
		npMonth.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				if (oldVal != newVal) {
					// Same update as the year listener; month 12 overflows to January of the next
					// year, and day 0 then gives 31.
					calendar.set(npYear.getValue(), npMonth.getValue(), 0);
					npDay.setMaxValue(calendar.get(Calendar.DAY_OF_MONTH));
				}
			}
		});
		tvDRight.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Month is reported 1-based, as shown in the picker.
				mDataChangeListener.onDataChange(npYear.getValue(), npMonth.getValue(), npDay.getValue());
				DialogHelper.dismiss(mDialog);
			}
		});
		tvDLeft.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				DialogHelper.dismiss(mDialog);
			}
		});

		npYear.setFormatter(new NumberPicker.Formatter() {

			@Override
			public String format(int value) {
				// Only the displayed text gets the year, month and day suffix; picker values stay
				// plain numbers.
				return value + "年";
			}
		});
		npMonth.setFormatter(new NumberPicker.Formatter() {

			@Override
			public String format(int value) {
				return value + "月";
			}
		});
		npDay.setFormatter(new NumberPicker.Formatter() {

			@Override
			public String format(int value) {
				return value + "日";
			}
		});
	}

	/**
	 * Takes the month 1-based; the day maximum is narrowed to that month before the day is set, so
	 * the day is applied against that month's range.
	 */
	public void setInitData(int year, int month, int day) {
		npYear.setValue(year);
		npMonth.setValue(month);
		calendar.set(npYear.getValue(), npMonth.getValue(), 0);
		npDay.setMaxValue(calendar.get(Calendar.DAY_OF_MONTH));
		npDay.setValue(day);
	}

	public void setInitData(String date) {
		// Parses with the device locale; a string not matching yyyy-MM-dd only prints the
		// ParseException and leaves the pickers unchanged.
		DateFormat sf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		try {
			// This local calendar shadows the field; getActualMaximum gives the month length
			// directly, and MONTH is 0-based, so 1 is added for the picker.
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(sf.parse(date));
			npYear.setValue(calendar.get(Calendar.YEAR));
			npMonth.setValue(calendar.get(Calendar.MONTH) + 1);
			npDay.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
			npDay.setValue(calendar.get(Calendar.DATE));
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Receives year, 1-based month and day when the user confirms.
	 */
	public interface OnDataChangeListener {
		void onDataChange(int year, int month, int day);
	}

}
