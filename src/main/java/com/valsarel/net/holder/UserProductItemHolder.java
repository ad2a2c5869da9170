/*
 * Holds the widgets of one row in the user's product list for a RecyclerView adapter. The
 * constructor looks them up only for non-empty rows, so an empty-state row carries no widget
 * references.
 */
package com.valsarel.net.holder;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valsarel.net.R;

public class UserProductItemHolder extends RecyclerView.ViewHolder {
	public TextView time ;
	public TextView title;
	public SimpleDraweeView image;
	public TextView itemType;
	public TextView priaseNumber ;
	public TextView commentNumber;
	public TextView dian;

	/**
	 * Item的类型 1为非空 2为 空
	 */
	public int type;

	private View rootView = null;

	/**
	 *
	 * @param itemView
	 * @param type 1 为非空商品
	 */
	public UserProductItemHolder(View itemView, int type) {
		super(itemView);
		rootView = itemView;
		// Only type 2 skips the lookups, and any other value fills the widgets. For type 2 every
		// widget field stays null.
		if (type != 2) {
			initItem1Widget();
		}
	}

	/**
	 * 初始化非空 Widget
	 */
	public void initItem1Widget() {
		title = (TextView) rootView.findViewById(R.id.title);
		image = (SimpleDraweeView) rootView.findViewById(R.id.image);
		time = (TextView) rootView.findViewById(R.id.time);
		itemType = (TextView) rootView.findViewById(R.id.item_type);
		priaseNumber = (TextView) rootView.findViewById(R.id.praise_number);
		commentNumber = (TextView) rootView.findViewById(R.id.comment_number);
		dian = (TextView) rootView.findViewById(R.id.dian);
		// Stores the string "image" under the holder_image key, separate from the view's plain
		// tag.
		image.setTag(R.id.holder_image, "image");
	}
}
