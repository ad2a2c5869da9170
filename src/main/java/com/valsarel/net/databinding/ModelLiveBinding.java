/*
 * Gives typed access to ten views of the model_live layout, among them two SmartTabLayout tab
 * strips, a RecyclerView grid and a ViewPager. inflate builds the layout and hands its root to
 * bind, which looks up each child by ID in declaration order and builds one instance from them and
 * the root. If any lookup fails, binding stops with a NullPointerException naming that view, so a
 * returned instance never holds a null field. getRoot returns the RelativeLayout root that bind
 * received.
 */
package com.valsarel.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.valsarel.net.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public final class ModelLiveBinding implements ViewBinding {
	@NonNull
	public final LinearLayout contentView;
	
	@NonNull
	public final LinearLayout liveUpdateGroup;
	
	@NonNull
	public final TextView liveUpdateNum;
	
	@NonNull
	public final ImageView switchCloseButton;
	
	@NonNull
	public final LinearLayout switchGridGroup;
	
	@NonNull
	public final ImageView switchOpenButton;
	
	@NonNull
	public final SmartTabLayout tabs1;
	
	@NonNull
	public final SmartTabLayout tabs2;
	
	@NonNull
	public final RecyclerView typeGrid;
	
	@NonNull
	public final ViewPager vp;
	
	private final RelativeLayout rootView;
	
	private ModelLiveBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout contentView, @NonNull LinearLayout liveUpdateGroup, @NonNull TextView liveUpdateNum, @NonNull ImageView switchCloseButton, @NonNull LinearLayout switchGridGroup, @NonNull ImageView switchOpenButton, @NonNull SmartTabLayout tabs1, @NonNull SmartTabLayout tabs2, @NonNull RecyclerView typeGrid, @NonNull ViewPager vp) {
		this.rootView = rootView;
		this.contentView = contentView;
		this.liveUpdateGroup = liveUpdateGroup;
		this.liveUpdateNum = liveUpdateNum;
		this.switchCloseButton = switchCloseButton;
		this.switchGridGroup = switchGridGroup;
		this.switchOpenButton = switchOpenButton;
		this.tabs1 = tabs1;
		this.tabs2 = tabs2;
		this.typeGrid = typeGrid;
		this.vp = vp;
	}
	
	@NonNull
	public static ModelLiveBinding bind(@NonNull View rootView) {
		int id;
		String missingId;
		// missingId is updated before every lookup, so breaking out of this block leaves the name
		// of the first view not found, and later views are not checked. For example, if
		// switch_grid_group is absent the exception reads "Missing required view with ID:
		// switchGridGroup", even when views after it are also missing.
		missingId: {
			id = R.id.content_view;
			missingId = "contentView";
			LinearLayout contentView = rootView.findViewById(id);
			if (contentView == null) {
				break missingId;
			}
			
			id = R.id.live_update_group;
			missingId = "liveUpdateGroup";
			LinearLayout liveUpdateGroup = rootView.findViewById(id);
			if (liveUpdateGroup == null) {
				break missingId;
			}
			
			id = R.id.live_update_num;
			missingId = "liveUpdateNum";
			TextView liveUpdateNum = rootView.findViewById(id);
			if (liveUpdateNum == null) {
				break missingId;
			}
			
			id = R.id.switch_close_button;
			missingId = "switchCloseButton";
			ImageView switchCloseButton = rootView.findViewById(id);
			if (switchCloseButton == null) {
				break missingId;
			}
			
			id = R.id.switch_grid_group;
			missingId = "switchGridGroup";
			LinearLayout switchGridGroup = rootView.findViewById(id);
			if (switchGridGroup == null) {
				break missingId;
			}
			
			id = R.id.switch_open_button;
			missingId = "switchOpenButton";
			ImageView switchOpenButton = rootView.findViewById(id);
			if (switchOpenButton == null) {
				break missingId;
			}
			
			id = R.id.tabs1;
			missingId = "tabs1";
			SmartTabLayout tabs1 = rootView.findViewById(id);
			if (tabs1 == null) {
				break missingId;
			}
			
			id = R.id.tabs2;
			missingId = "tabs2";
			SmartTabLayout tabs2 = rootView.findViewById(id);
			if (tabs2 == null) {
				break missingId;
			}
			
			id = R.id.type_grid;
			missingId = "typeGrid";
			RecyclerView typeGrid = rootView.findViewById(id);
			if (typeGrid == null) {
				break missingId;
			}
			
			id = R.id.vp;
			missingId = "vp";
			ViewPager vp = rootView.findViewById(id);
			if (vp == null) {
				break missingId;
			}
			
			// Reaching here means all ten lookups succeeded; the root itself is cast to
			// RelativeLayout, so a layout with a different root type throws ClassCastException.
			return new ModelLiveBinding((RelativeLayout) rootView, contentView, liveUpdateGroup,
				liveUpdateNum, switchCloseButton, switchGridGroup, switchOpenButton, tabs1, tabs2,
				typeGrid, vp);
		}
		// Only reached through a break, which the null checks above take on the first missing
		// view.
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
	
	@NonNull
	public static ModelLiveBinding inflate(@NonNull LayoutInflater inflater) {
		// With a null parent the inflater has no container to build the root's layout params from,
		// and nothing is attached.
		return inflate(inflater, null, false);
	}
	
	@NonNull
	public static ModelLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// false is always passed here so inflate returns the layout root instead of parent;
		// attaching is done below.
		View root = inflater.inflate(R.layout.model_live, parent, false);
		if (attachToParent) {
			// With attachToParent true, parent must not be null, as it is dereferenced here.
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
