/*
 * Shows a right-aligned row of overlapping round user faces, one per URL. init inflates a wrapper
 * layout into this view, keeps its content RelativeLayout and reads the default image size.
 * setImages is accepted only while the stored list is empty, which is at construction and after
 * clear. It widens content to fit and adds one ImageView per URL; each image is pushed left by a
 * right margin so that neighbours overlap by 10 px. A blank URL shows a "more" drawable instead of
 * a loaded image.
 */
package com.valsarel.net.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valsarel.net.R;
import com.valsarel.net.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import mtopsdk.common.util.StringUtils;

public class UserFaceGroupView extends LinearLayout{

	private LinearLayout rootView = null;
	private RelativeLayout content = null;
	
	/**
	 * After setImages, this is the caller's list itself, so clear() also empties the caller's
	 * list.
	 */
	private List<String> urls = new ArrayList<>();
	
	private int imageSize = 0;

	public UserFaceGroupView(Context context) {
		this(context, null);
	}
	
	public UserFaceGroupView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public UserFaceGroupView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	private void init(){
		rootView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_user_face_group, this, false);
		content = (RelativeLayout) rootView.findViewById(R.id.content);
		imageSize = getContext().getResources().getDimensionPixelSize(R.dimen.group_user_face_image_size);
		addView(rootView);
	}
	
	public void clear(){
		content.removeAllViews();
		urls.clear();
	}
	
	/**
	 * Affects only later setImages calls; faces already added keep their size.
	 */
	public void setImageSize(int imageSize){
		this.imageSize = imageSize;
	}
	
	public void setImages(List<String> urls){
		if(this.urls.size()!=0)return;
		this.urls = urls;
		// n images of size s overlapping by 10 px need (s-10)*n+10. For example, s=40 and 3 images
		// give 100, because the leftmost face spans 60..100 measured from the right edge.
		content.getLayoutParams().width = (imageSize-10)*this.urls.size()+10;
		for (int i = 0; i < this.urls.size(); i++) {
			addOneUserFace(i);
		}
	}

	private void addOneUserFace(int i) {
		RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(imageSize,imageSize);
		if(i!=0){
			// Image i sits (s-10)*i from the right edge; image 0 stays flush right and is not
			// given a margin.
			rl.setMargins(0, 0, (imageSize-10) * (i), 0);
		}
		rl.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		ImageView view = (ImageView) LayoutInflater.from(getContext()).inflate(R.layout.item_group_user_face, content, false);
		// A default face shows until the asynchronous load replaces it.
		view.setImageResource(R.drawable.default_user_face);
		view.setLayoutParams(rl);
		if(StringUtils.isBlank(urls.get(i))){
			view.setImageResource(R.drawable.trial_more);
		}else {
			ImageLoader.loadUserFaceImage(getContext(), urls.get(i), view);
		}
		content.addView(view);
		
	}
}
