/*
 * Gives typed access to four views of the model_home layout. inflate builds the layout and passes
 * its root to bind, which finds each child by ID and wraps them with the root in one instance. A
 * missing child stops binding with an exception, so every public field of a returned instance is
 * non-null.
 */
package com.valsarel.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.valsarel.net.R;

public final class ModelHomeBinding implements ViewBinding {
	@NonNull
	public final FrameLayout fl;
	
	@NonNull
	public final SwipeRefreshLayout rl;
	
	@NonNull
	public final RecyclerView rvList;
	
	@NonNull
	public final View v;
	
	private final RelativeLayout rootView;
	
	private ModelHomeBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout fl, @NonNull SwipeRefreshLayout rl, @NonNull RecyclerView rvList, @NonNull View v) {
		this.rootView = rootView;
		this.fl = fl;
		this.rl = rl;
		this.rvList = rvList;
		this.v = v;
	}
	
	@NonNull
	public static ModelHomeBinding bind(@NonNull View rootView) {
		int id;
		String missingId;
		// Each step sets missingId before its lookup, so a break leaves it naming the first absent
		// view; with no rl view the message ends in "rl".
		missingId: {
			id = R.id.fl;
			missingId = "fl";
			FrameLayout fl = rootView.findViewById(id);
			if (fl == null) {
				break missingId;
			}
			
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
			
			id = R.id.v;
			missingId = "v";
			View v = rootView.findViewById(id);
			if (v == null) {
				break missingId;
			}
			
			// The cast requires the root to be a RelativeLayout; any other root type throws
			// ClassCastException here.
			return new ModelHomeBinding((RelativeLayout) rootView, fl, rl, rvList, v);
		}
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
	
	@NonNull
	public static ModelHomeBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}
	
	@NonNull
	public static ModelHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// The inflater always gets false so that it returns the root itself, with attachment done
		// below; parent is still passed so the root's layout params are built for that container.
		View root = inflater.inflate(R.layout.model_home, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
	
	@NonNull
	@Override
	public RelativeLayout getRoot() {
		return rootView;
	}
}
