/*
 * Gives typed access to seven views of the model_trial layout: an AppBarLayout, a
 * ConvenientBanner, a SmartTabLayout, a MainViewPager and several plain widgets. Either inflate
 * method builds the layout and hands its root to bind, and bind alone decides whether an instance
 * is created: it finds each view by ID in a fixed order and throws at the first one absent. An
 * instance therefore exists only when all seven views were found, and it keeps the RelativeLayout
 * root for getRoot.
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
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.valsarel.net.R;
import com.valsarel.net.view.ConvenientBanner;
import com.valsarel.net.view.MainViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public final class ModelTrialBinding implements ViewBinding {
	@NonNull
	public final AppBarLayout appbarTrial;
	
	@NonNull
	public final ConvenientBanner convenientBanner;
	
	@NonNull
	public final LinearLayout llClass;
	
	@NonNull
	public final ImageView switchOpenButton;
	
	@NonNull
	public final SmartTabLayout tabs;
	
	@NonNull
	public final TextView tvClass;
	
	@NonNull
	public final MainViewPager viewpager;
	
	private final RelativeLayout rootView;
	
	private ModelTrialBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appbarTrial, @NonNull ConvenientBanner convenientBanner, @NonNull LinearLayout llClass, @NonNull ImageView switchOpenButton, @NonNull SmartTabLayout tabs, @NonNull TextView tvClass, @NonNull MainViewPager viewpager) {
		this.rootView = rootView;
		this.appbarTrial = appbarTrial;
		this.convenientBanner = convenientBanner;
		this.llClass = llClass;
		this.switchOpenButton = switchOpenButton;
		this.tabs = tabs;
		this.tvClass = tvClass;
		this.viewpager = viewpager;
	}
	
	@NonNull
	public static ModelTrialBinding bind(@NonNull View rootView) {
		int id;
		String missingId;
		// Each lookup first records its ID and field name, so a break out of this labeled block
		// leaves missingId naming the view that was not found; a layout lacking tv_class yields
		// "Missing required view with ID: tvClass".
		missingId: {
			id = R.id.appbar_trial;
			missingId = "appbarTrial";
			AppBarLayout appbarTrial = rootView.findViewById(id);
			if (appbarTrial == null) {
				break missingId;
			}
			
			id = R.id.convenientBanner;
			missingId = "convenientBanner";
			// findViewById returns a generic type, so a view with this ID but another class fails
			// with ClassCastException at this assignment rather than at the null check.
			ConvenientBanner convenientBanner = rootView.findViewById(id);
			if (convenientBanner == null) {
				break missingId;
			}
			
			id = R.id.ll_class;
			missingId = "llClass";
			LinearLayout llClass = rootView.findViewById(id);
			if (llClass == null) {
				break missingId;
			}
			
			id = R.id.switch_open_button;
			missingId = "switchOpenButton";
			ImageView switchOpenButton = rootView.findViewById(id);
			if (switchOpenButton == null) {
				break missingId;
			}
			
			id = R.id.tabs;
			missingId = "tabs";
			SmartTabLayout tabs = rootView.findViewById(id);
			if (tabs == null) {
				break missingId;
			}
			
			id = R.id.tv_class;
			missingId = "tvClass";
			TextView tvClass = rootView.findViewById(id);
			if (tvClass == null) {
				break missingId;
			}
			
			id = R.id.viewpager;
			missingId = "viewpager";
			MainViewPager viewpager = rootView.findViewById(id);
			if (viewpager == null) {
				break missingId;
			}
			
			// The root is cast to RelativeLayout, which must match the layout's top element.
			return new ModelTrialBinding((RelativeLayout) rootView, appbarTrial, convenientBanner,
				llClass, switchOpenButton, tabs, tvClass, viewpager);
		}
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
	
	@NonNull
	public static ModelTrialBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}
	
	@NonNull
	public static ModelTrialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// attachToParent is applied separately below, so inflate returns this layout's root rather
		// than parent.
		View root = inflater.inflate(R.layout.model_trial, parent, false);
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
