/*
 * Gives typed access to the two children of the model_me layout, an ElasticRefreshLayout and a
 * RecyclerView, held together with the FrameLayout root. inflate creates the layout and passes its
 * root to bind; bind finds erl and then rvList by ID and throws a NullPointerException naming the
 * first one missing.
 */
package com.valsarel.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.base.refreshlayout.ElasticRefreshLayout;
import com.valsarel.net.R;

public final class ModelMeBinding implements ViewBinding {
	@NonNull
	public final ElasticRefreshLayout erl;
	
	@NonNull
	public final RecyclerView rvList;
	
	private final FrameLayout rootView;
	
	private ModelMeBinding(@NonNull FrameLayout rootView, @NonNull ElasticRefreshLayout erl, @NonNull RecyclerView rvList) {
		this.rootView = rootView;
		this.erl = erl;
		this.rvList = rvList;
	}
	
	@NonNull
	public static ModelMeBinding bind(@NonNull View rootView) {
		int id;
		String missingId;
		// Because missingId is reassigned before each lookup, the break carries the failing view's
		// name; if erl is missing, rvList is never looked up.
		missingId: {
			id = R.id.erl;
			missingId = "erl";
			ElasticRefreshLayout erl = rootView.findViewById(id);
			if (erl == null) {
				break missingId;
			}
			
			id = R.id.rv_list;
			missingId = "rvList";
			RecyclerView rvList = rootView.findViewById(id);
			if (rvList == null) {
				break missingId;
			}
			
			// The root must be a FrameLayout or this cast throws ClassCastException.
			return new ModelMeBinding((FrameLayout) rootView, erl, rvList);
		}
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
	
	@NonNull
	public static ModelMeBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}
	
	@NonNull
	public static ModelMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.model_me, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
	
	@NonNull
	@Override
	public FrameLayout getRoot() {
		return rootView;
	}
}
