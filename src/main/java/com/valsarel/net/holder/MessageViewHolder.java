/*
 * Caches the child views of one message row by looking each up once in the constructor, so an
 * adapter can fill them without repeated findViewById calls. The three init methods only look up
 * ids and assign fields, so their order among themselves does not matter. getPic maps a 0-based
 * image index to one of four picture slots, and setPicVisibility shows the first n slots, so a
 * caller can loop over its images with both. An id absent from the layout leaves its field null,
 * and a view of another type under an id throws ClassCastException here.
 */
package com.valsarel.net.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valsarel.net.R;

public class MessageViewHolder{
	public  View itemview=null;
	public TextView time,userNickName,replyTv,praiseTv,commentTv,blogProductTv,scoreText,replyBtn;
	public SimpleDraweeView userFaceImage,blogProductImage,pic1,pic2,pic3,pic4;
	public LinearLayout blogProductGroup,picGroup,productGroup;
	public RelativeLayout  praiseGroup;
	public RatingBar scoreStart;
	
	
	
	public MessageViewHolder(View view){
		// The row view must be stored before the init calls, because each one calls findViewById
		// on it and would throw NullPointerException otherwise.
		itemview=view;
		initItemContent();
		initUserInfoWidget();
		initItemReplyObject();
	}
	
	private void initUserInfoWidget(){
		time=(TextView)itemview.findViewById(R.id.time);
		userNickName=(TextView)itemview.findViewById(R.id.user_nick_name);
		userFaceImage=(SimpleDraweeView)itemview.findViewById(R.id.user_face_image);
	}
	
	private void initItemContent(){
		replyTv=(TextView) itemview.findViewById(R.id.reply_text);
		praiseTv=(TextView) itemview.findViewById(R.id.praise_text);
		praiseGroup=(RelativeLayout)itemview.findViewById(R.id.praise_group);
		replyBtn=(TextView) itemview.findViewById(R.id.replay_btn);
	}
	
	private void initItemReplyObject(){
		commentTv=(TextView) itemview.findViewById(R.id.comment_text);
		blogProductTv=(TextView) itemview.findViewById(R.id.blog_product_title);
		blogProductGroup=(LinearLayout) itemview.findViewById(R.id.blog_product_group);
		blogProductImage=(SimpleDraweeView) itemview.findViewById(R.id.blog_product_image);
		picGroup=(LinearLayout) itemview.findViewById(R.id.pic_group);
		pic1=(SimpleDraweeView) itemview.findViewById(R.id.pic1);
		pic2=(SimpleDraweeView) itemview.findViewById(R.id.pic2);
		pic3=(SimpleDraweeView) itemview.findViewById(R.id.pic3);
		pic4=(SimpleDraweeView) itemview.findViewById(R.id.pic4);
		productGroup=(LinearLayout) itemview.findViewById(R.id.product_group);
		scoreStart=(RatingBar) itemview.findViewById(R.id.score_start);
		scoreText=(TextView) itemview.findViewById(R.id.score_text);
	}
	
	/**
	 * Any index outside 0 to 3, such as 4 for a fifth image, returns null, so callers must check
	 * the result or cap their loop at four.
	 */
	public SimpleDraweeView getPic(int index){
		SimpleDraweeView pic=null;
		switch (index) {
		 case 0:
			 pic=pic1;
			break;
		 case 1:
			 pic=pic2;
			 break;
		 case 2:
			 pic=pic3;
			 break;
		 case 3:
			 pic=pic4;
			 break;
		default:
			break;
		 }
		return pic;
	}
	
	/**
	 * Hidden slots use INVISIBLE rather than GONE, so they keep their layout space and the visible
	 * pictures keep their size and position. Any value other than 1, 2 or 3, including 0 or a
	 * negative count, shows all four; for example, lenth 2 shows pic1 and pic2 and hides pic3 and
	 * pic4.
	 */
	public void setPicVisibility(int lenth){
		if(lenth==1){
			pic1.setVisibility(View.VISIBLE);
			pic2.setVisibility(View.INVISIBLE);
			pic3.setVisibility(View.INVISIBLE);
			pic4.setVisibility(View.INVISIBLE);
		}else if(lenth==2){
			pic1.setVisibility(View.VISIBLE);
			pic2.setVisibility(View.VISIBLE);
			pic3.setVisibility(View.INVISIBLE);
			pic4.setVisibility(View.INVISIBLE);
		}else if(lenth==3){
			pic1.setVisibility(View.VISIBLE);
			pic2.setVisibility(View.VISIBLE);
			pic3.setVisibility(View.VISIBLE);
			pic4.setVisibility(View.INVISIBLE);
		}else{
			pic1.setVisibility(View.VISIBLE);
			pic2.setVisibility(View.VISIBLE);
			pic3.setVisibility(View.VISIBLE);
			pic4.setVisibility(View.VISIBLE);
		}
	}
}
