/*
 * Holds the widgets of one product list row: name, image, price, store, buy button, favorite
 * button with its icon, count and state text, comment count and discount. The constructor looks
 * each one up once from the row view, so an adapter can set them directly. It is a plain object,
 * not a RecyclerView.ViewHolder.
 */
package com.valsarel.net.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valsarel.net.R;

public class ProductListHolder {
	/**
	 * 商品名称tv
	 */
	public TextView name;
	/**
	 * 商品图片iv
	 */
	public SimpleDraweeView productImage;
	/**
	 * 商品价格tv
	 */
	public TextView price;
	/**
	 * 商品发布商城tv
	 */
	public TextView mall;
	/**
	 * 商品购买button tv
	 */
	public TextView buyButton;

	/**
	 * 商品收藏按钮 LinearLayout
	 */
	public LinearLayout collectButton;
	/**
	 * 显示是否收藏 iv
	 */
	public ImageView collectImage;
	/**
	 * 商品收藏tv
	 */
	public TextView collectNumber;
	/**
	 * 商品评论数量tv
	 */
	public TextView commentNumber;
	/**
	 * 商品显著折扣tv;
	 */
	public TextView discount;
	/**
	 * 显示是否收藏or已收藏
	 */
	public TextView collectStateText;
	
	
	
	
	/**
	 * The row view that every widget below was found in.
	 */
	public View itemView;

	/**
	 * Every field is assigned here from ids inside the given view. A missing id leaves that field
	 * null, and a view of another type under an id throws ClassCastException.
	 */
	public ProductListHolder(View view) {
		itemView = view;
		productImage = (SimpleDraweeView) itemView.findViewById(R.id.product_image);
		name = (TextView) itemView.findViewById(R.id.product_name);
		price = (TextView) itemView.findViewById(R.id.price);
		mall = (TextView) itemView.findViewById(R.id.mall);
		buyButton = (TextView) itemView.findViewById(R.id.buy_button);
		collectImage = (ImageView) itemView.findViewById(R.id.collect_image);
		collectButton = (LinearLayout) itemView.findViewById(R.id.collect_button);
		collectNumber = (TextView) itemView.findViewById(R.id.collect_number);
		commentNumber = (TextView) itemView.findViewById(R.id.comment_number);
		discount = (TextView) itemView.findViewById(R.id.discount);
		collectStateText = (TextView) itemView.findViewById(R.id.collect_state_text);
		
	}
}
