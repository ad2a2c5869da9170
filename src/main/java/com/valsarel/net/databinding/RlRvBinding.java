/*
 * Gives typed access to the rl_rv layout, whose root is a RefreshLayout, together with the
 * RefreshLayout and RecyclerView looked up in it by ID. inflate builds the layout and passes its
 * root to bind; bind throws a NullPointerException naming the first view not found, so any
 * returned instance has both fields set.
 */
package com.valsarel.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.base.refreshlayout.RefreshLayout;
import com.valsarel.net.R;

public final class RlRvBinding implements ViewBinding {
	@NonNull
	public final RefreshLayout rl;
	
	@NonNull
	public final RecyclerView rvList;
	
	private final RefreshLayout rootView;
	
	private RlRvBinding(@NonNull RefreshLayout rootView, @NonNull RefreshLayout rl, @NonNull RecyclerView rvList) {
		this.rootView = rootView;
		this.rl = rl;
		this.rvList = rvList;
	}
	
	@NonNull
	public static RlRvBinding bind(@NonNull View rootView) {
		int id;
		String missingId;
		// The labeled block lets each failed lookup break to the one throw with missingId naming
		// it, here rl or rvList.
		missingId: {
			id = R.id.rl;
			missingId = "rl";
			RefreshLayout rl = rootView.findViewById(id);
			if (rl == null) {
				break missingId;
			}
			
			id = R.id.rv_list;
			missingId = "rvList";
			RecyclerView rvList = rootView.findViewById(id);
			if (rvList == null) {
				break missingId;
			}
			
			// The root must be a RefreshLayout, or this cast throws ClassCastException.
			return new RlRvBinding((RefreshLayout) rootView, rl, rvList);
		}
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
	
	@NonNull
	public static RlRvBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}
	
	@NonNull
	public static RlRvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.rl_rv, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
	
	@NonNull
	@Override
	public RefreshLayout getRoot() {
		return rootView;
	}
}
