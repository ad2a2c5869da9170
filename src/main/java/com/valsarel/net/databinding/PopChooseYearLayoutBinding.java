/*
 * Gives typed access to seven views of the pop_choose_year_layout layout: three WheelView fields,
 * a LinearLayout, a ConstraintLayout and two TextViews. inflate builds the layout and hands its
 * root to bind; bind finds each view by ID in a fixed order and either returns one instance
 * holding them all with the ConstraintLayout root or throws a NullPointerException naming the
 * first view it could not find.
 */
package com.valsarel.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.contrarywind.view.WheelView;
import com.valsarel.net.R;

public final class PopChooseYearLayoutBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout conTop;
	
	@NonNull
	public final WheelView options1;
	
	@NonNull
	public final WheelView options2;
	
	@NonNull
	public final WheelView options3;
	
	@NonNull
	public final LinearLayout optionspicker;
	
	@NonNull
	public final TextView tvCancel;
	
	@NonNull
	public final TextView tvFinish;
	
	private final ConstraintLayout rootView;
	
	private PopChooseYearLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout conTop, @NonNull WheelView options1, @NonNull WheelView options2, @NonNull WheelView options3, @NonNull LinearLayout optionspicker, @NonNull TextView tvCancel, @NonNull TextView tvFinish) {
		this.rootView = rootView;
		this.conTop = conTop;
		this.options1 = options1;
		this.options2 = options2;
		this.options3 = options3;
		this.optionspicker = optionspicker;
		this.tvCancel = tvCancel;
		this.tvFinish = tvFinish;
	}
	
	@NonNull
	public static PopChooseYearLayoutBinding bind(@NonNull View rootView) {
		int id;
		String missingId;
		// Each lookup records its ID and name before searching, so the break leaves missingId at
		// the first failure; with options2 absent the message is "Missing required view with ID:
		// options2" and the lookups after it are skipped.
		missingId: {
			id = R.id.con_top;
			missingId = "conTop";
			ConstraintLayout conTop = rootView.findViewById(id);
			if (conTop == null) {
				break missingId;
			}
			
			id = R.id.options1;
			missingId = "options1";
			WheelView options1 = rootView.findViewById(id);
			if (options1 == null) {
				break missingId;
			}
			
			id = R.id.options2;
			missingId = "options2";
			WheelView options2 = rootView.findViewById(id);
			if (options2 == null) {
				break missingId;
			}
			
			id = R.id.options3;
			missingId = "options3";
			WheelView options3 = rootView.findViewById(id);
			if (options3 == null) {
				break missingId;
			}
			
			id = R.id.optionspicker;
			missingId = "optionspicker";
			LinearLayout optionspicker = rootView.findViewById(id);
			if (optionspicker == null) {
				break missingId;
			}
			
			id = R.id.tv_cancel;
			missingId = "tvCancel";
			TextView tvCancel = rootView.findViewById(id);
			if (tvCancel == null) {
				break missingId;
			}
			
			id = R.id.tv_finish;
			missingId = "tvFinish";
			TextView tvFinish = rootView.findViewById(id);
			if (tvFinish == null) {
				break missingId;
			}
			
			// The root is cast to ConstraintLayout; a layout whose top element has another type
			// throws ClassCastException here.
			return new PopChooseYearLayoutBinding((ConstraintLayout) rootView, conTop, options1,
				options2, options3, optionspicker, tvCancel, tvFinish);
		}
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
	
	@NonNull
	public static PopChooseYearLayoutBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}
	
	@NonNull
	public static PopChooseYearLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// false keeps the inflater from attaching and makes it return the layout root, which bind
		// needs; attachment follows below.
		View root = inflater.inflate(R.layout.pop_choose_year_layout, parent, false);
		if (attachToParent) {
			// parent is dereferenced only when attachToParent is true, so a null parent is
			// accepted otherwise.
			parent.addView(root);
		}
		return bind(root);
	}
	
	@NonNull
	@Override
	public ConstraintLayout getRoot() {
		return rootView;
	}
}
