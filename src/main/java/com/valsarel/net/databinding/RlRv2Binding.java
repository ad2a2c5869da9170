/*
 * Gives typed access to the rl_rv2 layout, whose root is itself a SwipeRefreshLayout, and to the
 * SwipeRefreshLayout and RecyclerView found in it by ID. inflate builds the layout and passes its
 * root to bind, which throws a NullPointerException naming the first view it cannot find, so both
 * fields are non-null in any instance.
 */
package com.valsarel.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.valsarel.net.R;

public final class RlRv2Binding implements ViewBinding {
	@NonNull
	public final SwipeRefreshLayout rl;
	
	@NonNull
	public final RecyclerView rvList;
	
	private final SwipeRefreshLayout rootView;
	
	private RlRv2Binding(@NonNull SwipeRefreshLayout rootView, @NonNull SwipeRefreshLayout rl, @NonNull RecyclerView rvList) {
		this.rootView = rootView;
		this.rl = rl;
		this.rvList = rvList;
	}
	
	@NonNull
	public static RlRv2Binding bind(@NonNull View rootView) {
		int id;
		String missingId;
		// The break out of this block keeps the name set just before the failed lookup; a missing
		// rl means rvList is never searched.
		missingId: {
			id = R.id.rl;
			missingId = "rl";
			SwipeRefreshLayout rl = rootView.findViewById(id);
			if (rl == null) {
				break missingId;
			}
			
			id = R.id.rv_list;
			missingId = "rvList";
			RecyclerView rvList = rootView.findViewById(id);
			if (rvList == null) {
				break missingId;
			}
			
			// The root is cast to SwipeRefreshLayout; a layout with another root type throws
			// ClassCastException.
			return new RlRv2Binding((SwipeRefreshLayout) rootView, rl, rvList);
		}
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
	
	@NonNull
	public static RlRv2Binding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}
	
	@NonNull
	public static RlRv2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.rl_rv2, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
	
	@NonNull
	@Override
	public SwipeRefreshLayout getRoot() {
		return rootView;
	}
}
