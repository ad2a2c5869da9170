/*
 * Gives typed access to the RecyclerView and the plain View of the pop_class layout, held with its
 * LinearLayout root. inflate builds the layout and hands its root to bind, which looks up rvList
 * and then v by ID and throws a NullPointerException naming the first one missing.
 */
package com.valsarel.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valsarel.net.R;

public final class PopClassBinding implements ViewBinding {
	@NonNull
	public final RecyclerView rvList;
	
	@NonNull
	public final View v;
	
	private final LinearLayout rootView;
	
	private PopClassBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvList, @NonNull View v) {
		this.rootView = rootView;
		this.rvList = rvList;
		this.v = v;
	}
	
	@NonNull
	public static PopClassBinding bind(@NonNull View rootView) {
		int id;
		String missingId;
		// missingId is reassigned before each lookup so the thrown message names exactly the view
		// that was missing, such as v when only rvList is found.
		missingId: {
			id = R.id.rv_list;
			missingId = "rvList";
			RecyclerView rvList = rootView.findViewById(id);
			if (rvList == null) {
				break missingId;
			}
			
			id = R.id.v;
			missingId = "v";
			View v = rootView.findViewById(id);
			if (v == null) {
				break missingId;
			}
			
			// Requires a LinearLayout root, else ClassCastException.
			return new PopClassBinding((LinearLayout) rootView, rvList, v);
		}
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
	
	@NonNull
	public static PopClassBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}
	
	@NonNull
	public static PopClassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.pop_class, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
	
	@NonNull
	@Override
	public LinearLayout getRoot() {
		return rootView;
	}
}
