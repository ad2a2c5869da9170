/*
 * Holds the widgets of one row in the user's home feed for a RecyclerView adapter, using one of
 * two layouts chosen by the constructor's type. Type 1 is a content row with user name and face,
 * text, time, a linked article, up to four pictures and a product score. Any other type is a row
 * holding only a text and a progress bar. Fields for the layout not chosen stay null, so callers
 * must use only the fields that match the type they passed. getPic and setPicVisibility work
 * together: fetch slot i for each image, then show the first n slots.
 */
package com.valsarel.net.holder;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valsarel.net.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class UserHomeListItemHolder extends RecyclerView.ViewHolder {

	public TextView userNickName;
	public TextView time;
	public TextView itemContent;
	public SimpleDraweeView userImage;
	public SimpleDraweeView articleImage;
	public TextView articleInfo;
	public View line;
	public LinearLayout blogItem;

	public ImageView praiseIcon;
	public LinearLayout picGroup;
	public SimpleDraweeView pic1, pic2, pic3, pic4;
	public LinearLayout productScoreGroup;
	public RatingBar ratingBar;
	public TextView productScoreText;

	public MaterialProgressBar dialog;

	public TextView more_text;

	private View rootView = null;

	/**
	 * 
	 * @param itemView
	 * @param type
	 *            1 为非空商品
	 */
	public UserHomeListItemHolder(View itemView, int type) {
		super(itemView);
		rootView = itemView;
		// Only type 1 builds the content row, and every other value, including 2, takes the else
		// branch.
		if (type == 1) {
			userNickName = (TextView) itemView.findViewById(R.id.user_nick_name);
			userImage = (SimpleDraweeView) itemView.findViewById(R.id.user_face_image);
			articleImage = (SimpleDraweeView) itemView.findViewById(R.id.article_image);
			articleInfo = (TextView) itemView.findViewById(R.id.article_info);
			time = (TextView) itemView.findViewById(R.id.time);
			itemContent = (TextView) itemView.findViewById(R.id.item_content);
			praiseIcon = (ImageView) itemView.findViewById(R.id.praise);

			picGroup = (LinearLayout) itemView.findViewById(R.id.pic_group);
			pic1 = (SimpleDraweeView) itemView.findViewById(R.id.pic1);
			pic2 = (SimpleDraweeView) itemView.findViewById(R.id.pic2);
			pic3 = (SimpleDraweeView) itemView.findViewById(R.id.pic3);
			pic4 = (SimpleDraweeView) itemView.findViewById(R.id.pic4);
			line = itemView.findViewById(R.id.line);

			// The picture group starts hidden, so a content row shows no pictures unless the
			// caller makes the group visible again.
			picGroup.setVisibility(View.GONE);

			blogItem = (LinearLayout) itemView.findViewById(R.id.blog_item);
			productScoreGroup = (LinearLayout) itemView.findViewById(R.id.product_score_group);
			ratingBar = (RatingBar) itemView.findViewById(R.id.score_start);
			productScoreText = (TextView) itemView.findViewById(R.id.score_text);
		} else {
			// These two are the only fields set for non-content rows, and all the content fields
			// stay null.
			more_text = (TextView) itemView.findViewById(R.id.more_text);
			dialog = (MaterialProgressBar) itemView.findViewById(R.id.indeterminate_progress_large_library);
		}
	}

	/**
	 * pic starts null and there is no default branch, so any index outside 0 to 3 returns null.
	 * Calling this on a non-content row returns null for every index.
	 */
	public SimpleDraweeView getPic(int index) {
		SimpleDraweeView pic = null;
		switch (index) {
		case 0:
			pic = pic1;
			break;
		case 1:
			pic = pic2;
			break;
		case 2:
			pic = pic3;
			break;
		case 3:
			pic = pic4;
			break;
		}
		return pic;
	}

	/**
	 * Hidden slots use INVISIBLE, so they keep their space. Any value other than 1, 2 or 3,
	 * including 0, shows all four; for example, lenth 3 hides only pic4. On a non-content row the
	 * pictures are null, so this throws NullPointerException.
	 */
	public void setPicVisibility(int lenth) {
		if (lenth == 1) {
			pic1.setVisibility(View.VISIBLE);
			pic2.setVisibility(View.INVISIBLE);
			pic3.setVisibility(View.INVISIBLE);
			pic4.setVisibility(View.INVISIBLE);
		} else if (lenth == 2) {
			pic1.setVisibility(View.VISIBLE);
			pic2.setVisibility(View.VISIBLE);
			pic3.setVisibility(View.INVISIBLE);
			pic4.setVisibility(View.INVISIBLE);
		} else if (lenth == 3) {
			pic1.setVisibility(View.VISIBLE);
			pic2.setVisibility(View.VISIBLE);
			pic3.setVisibility(View.VISIBLE);
			pic4.setVisibility(View.INVISIBLE);
		} else {
			pic1.setVisibility(View.VISIBLE);
			pic2.setVisibility(View.VISIBLE);
			pic3.setVisibility(View.VISIBLE);
			pic4.setVisibility(View.VISIBLE);
		}
	}
}
