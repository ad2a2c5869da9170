/*
 * Gives typed access to the three ImageButton views of the more_view_login layout, kept with the
 * LinearLayout root. inflate creates the layout and hands its root to bind, which looks up the
 * buttons by ID in field order and throws a NullPointerException at the first one missing, so
 * every field of a returned instance is non-null.
 */
package com.valsarel.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valsarel.net.R;

public final class MoreViewLoginBinding implements ViewBinding {
	@NonNull
	public final ImageButton qqLogin;
	
	@NonNull
	public final ImageButton wechatLogin;
	
	@NonNull
	public final ImageButton weiboLogin;
	
	private final LinearLayout rootView;
	
	private MoreViewLoginBinding(@NonNull LinearLayout rootView, @NonNull ImageButton qqLogin, @NonNull ImageButton wechatLogin, @NonNull ImageButton weiboLogin) {
		this.rootView = rootView;
		this.qqLogin = qqLogin;
		this.wechatLogin = wechatLogin;
		this.weiboLogin = weiboLogin;
	}
	
	@NonNull
	public static MoreViewLoginBinding bind(@NonNull View rootView) {
		int id;
		String missingId;
		// missingId is set ahead of each lookup, so the break leaves it naming the first absent
		// button; buttons after it are not searched.
		missingId: {
			id = R.id.qq_login;
			missingId = "qqLogin";
			ImageButton qqLogin = rootView.findViewById(id);
			if (qqLogin == null) {
				break missingId;
			}
			
			id = R.id.wechat_login;
			missingId = "wechatLogin";
			ImageButton wechatLogin = rootView.findViewById(id);
			if (wechatLogin == null) {
				break missingId;
			}
			
			id = R.id.weibo_login;
			missingId = "weiboLogin";
			ImageButton weiboLogin = rootView.findViewById(id);
			if (weiboLogin == null) {
				break missingId;
			}
			
			// The cast requires a LinearLayout root, else ClassCastException.
			return new MoreViewLoginBinding((LinearLayout) rootView, qqLogin, wechatLogin,
				weiboLogin);
		}
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
	
	@NonNull
	public static MoreViewLoginBinding inflate(@NonNull LayoutInflater inflater) {
		// No parent is passed, so the root is neither attached nor given layout params built for a
		// container.
		return inflate(inflater, null, false);
	}
	
	@NonNull
	public static MoreViewLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.more_view_login, parent, false);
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
