/*
 * Holds the widgets of one comment row: author, text, praise and reply counts, a rating bar, up to
 * four picture slots, two reply previews and optional section title and divider views. The
 * constructor calls initWidget, which resolves every child from the row view and hides the picture
 * group. Binding code then uses getPic to reach a picture slot by index and setPicVisibility to
 * show as many slots as there are pictures.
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

public class CommentViewHolder extends RecyclerView.ViewHolder {
    public TextView userNickName;
    public SimpleDraweeView userFaceImage;
    public TextView praiseNumber;
    public TextView commentInfo;
    public TextView time;
    public TextView replyNumber;
    //内容主体
    public LinearLayout contentLayout;

    public LinearLayout picGroup;
    public SimpleDraweeView pic1;
    public SimpleDraweeView pic2;
    public SimpleDraweeView pic3;
    public SimpleDraweeView pic4;

    //点赞
    public ImageView praiseButton;
    //星星
    public RatingBar sourceStart;

    public View line;
    /**
     * Declares its own itemView field, which hides the inherited RecyclerView.ViewHolder field of
     * the same name inside this class.
     */
    public View itemView;

    //回复
    public TextView mReplay1;
    public TextView mReplay2;
    public TextView mReplayNumber;
    public LinearLayout mReplayGroup;

    public View commentLine;
    public View commentLine2;
    public TextView commentTitle;
    public View topPadding;
    public LinearLayout praiseGroup;


    public CommentViewHolder(View itemView) {
        super(itemView);
        // Must be set before initWidget runs, because every lookup reads this field.
        this.itemView = itemView;
        initWidget();
    }

    public void initWidget() {
        userNickName = (TextView) itemView.findViewById(R.id.user_nick_name);
        userFaceImage = (SimpleDraweeView) itemView.findViewById(R.id.user_face_image);
        praiseNumber = (TextView) itemView.findViewById(R.id.praise_number);
        commentInfo = (TextView) itemView.findViewById(R.id.comment_info);
        time = (TextView) itemView.findViewById(R.id.time);
        replyNumber = (TextView) itemView.findViewById(R.id.reply_number);
        contentLayout = (LinearLayout) itemView.findViewById(R.id.content_layout);

        picGroup = (LinearLayout) itemView.findViewById(R.id.pic_group);
        pic1 = (SimpleDraweeView) itemView.findViewById(R.id.pic1);
        pic2 = (SimpleDraweeView) itemView.findViewById(R.id.pic2);
        pic3 = (SimpleDraweeView) itemView.findViewById(R.id.pic3);
        pic4 = (SimpleDraweeView) itemView.findViewById(R.id.pic4);

        praiseButton = (ImageView) itemView.findViewById(R.id.praise_button);
        sourceStart = (RatingBar) itemView.findViewById(R.id.source_start);

        line = itemView.findViewById(R.id.line);

        // Starts with the picture group hidden, so a comment with pictures stays without them
        // until binding code makes the group visible.
        picGroup.setVisibility(View.GONE);

        mReplay1 = (TextView) itemView.findViewById(R.id.replay1);
        mReplay2 = (TextView) itemView.findViewById(R.id.replay2);
        mReplayGroup = (LinearLayout) itemView.findViewById(R.id.replay_group);
        mReplayNumber = (TextView) itemView.findViewById(R.id.look_replay_all);

        commentLine = itemView.findViewById(R.id.comment_line);
        commentLine2 = itemView.findViewById(R.id.comment_line2);
        commentTitle = (TextView) itemView.findViewById(R.id.comment_title);

        topPadding = itemView.findViewById(R.id.top_padding);

        praiseGroup= (LinearLayout) itemView.findViewById(R.id.praise_group);
    }

    /**
     * Maps a zero-based index to a slot (0 gives pic1, 3 gives pic4); any other index, negative or
     * above 3, returns null.
     */
    public SimpleDraweeView getPic(int index) {
        SimpleDraweeView image = null;
        switch (index) {
            case 0:
                image = pic1;
                break;
            case 1:
                image = pic2;
                break;
            case 2:
                image = pic3;
                break;
            case 3:
                image = pic4;
                break;
        }
        return image;
    }


    /**
     * Shows the first size slots and sets the rest to INVISIBLE, which keeps their space so the
     * shown images keep their width. For size 2, pic1 and pic2 are visible and pic3 and pic4 are
     * invisible. Any size other than 1 to 3, including 0 or 7, falls to the last branch and shows
     * all four.
     */
    public void setPicVisibility(int size) {
        if (size == 1) {
            pic1.setVisibility(View.VISIBLE);
            pic2.setVisibility(View.INVISIBLE);
            pic3.setVisibility(View.INVISIBLE);
            pic4.setVisibility(View.INVISIBLE);
        } else if (size == 2) {
            pic1.setVisibility(View.VISIBLE);
            pic2.setVisibility(View.VISIBLE);
            pic3.setVisibility(View.INVISIBLE);
            pic4.setVisibility(View.INVISIBLE);

        } else if (size == 3) {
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
