/*
 * Gives typed access to the rl_rv_3 layout's RecyclerView and SwipeRefreshLayout, held with its
 * LinearLayout root. inflate builds the layout and hands its root to bind, which looks up rvList
 * before srl and throws a NullPointerException naming the first view it cannot find.
 */
package com.valsarel.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.valsarel.net.R;

public final class RlRv3Binding implements ViewBinding {
	@NonNull
	public final RecyclerView rvList;
	
	@NonNull
	public final SwipeRefreshLayout srl;
	
	private final LinearLayout rootView;
	
	private RlRv3Binding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvList, @NonNull SwipeRefreshLayout srl) {
		this.rootView = rootView;
		this.rvList = rvList;
		this.srl = srl;
	}
	
	@NonNull
	public static RlRv3Binding bind(@NonNull View rootView) {
		int id;
		String missingId;
		// Setting missingId before each lookup lets the single throw below report which view
		// failed; a missing srl gives "Missing required view with ID: srl".
		missingId: {
			id = R.id.rv_list;
			missingId = "rvList";
			RecyclerView rvList = rootView.findViewById(id);
			if (rvList == null) {
				break missingId;
			}
			
			id = R.id.srl;
			missingId = "srl";
			SwipeRefreshLayout srl = rootView.findViewById(id);
			if (srl == null) {
				break missingId;
			}
			
			return new RlRv3Binding((LinearLayout) rootView, rvList, srl);
		}
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
	
	@NonNull
	public static RlRv3Binding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}
	
	@NonNull
	public static RlRv3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// Passing false returns the layout root itself, which bind expects; attachment, when asked
		// for, happens below and needs a non-null parent.
		View root = inflater.inflate(R.layout.rl_rv_3, parent, false);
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
