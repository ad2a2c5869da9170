/*
 * Binds a list of Comment objects to recycled list rows, showing avatar, name, time, reply count,
 * pictures, praise state, an optional rating and up to two inline replies per comment. getView
 * fills a CommentViewHolder kept in the row's tag, and setupCommentReplay and
 * setupCommentReplayText render the nested replies. The setter flags are read at bind or click
 * time, so they decide how rows look and where taps go. Praise taps update the row on screen first
 * and then hand the position and holder to a PraiseCallbackListener. updateSingleRow and
 * updateView refresh rows that are already on screen without rebuilding the whole list.
 */
package com.valsarel.net.adapter.comment;

import android.content.Intent;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valsarel.net.R;
import com.valsarel.net.activity.comment.CommentDetailActivity;
import com.valsarel.net.activity.user.LoginActivity;
import com.valsarel.net.activity.user.UserInfoActivity;
import com.valsarel.net.common.GHelper;
import com.valsarel.net.common.utils.ImageLoader;
import com.valsarel.net.entity.comment.Comment;
import com.valsarel.net.entity.comment.CommentPic;
import com.valsarel.net.holder.CommentViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CommentListAdapter extends BaseAdapter {
    /**
     * Starts as an empty list so a null list passed to the constructor still gives a count of
     * zero. A non-null list is used as given, not copied.
     */
    private List<Comment> mDatas = new ArrayList<>();
    private LayoutInflater mLayoutInflater;
    Context context;
    /**
     * When false, tapping a row does not open the detail screen; it opens the selection dialog
     * instead, but only if isMoreDialog is also true.
     */
    boolean isOnClickTrue = true;
    private boolean isReplayShow = true;
    boolean isMoreDialog = false;
    boolean isLevelShow = false;
    String blogId;
    /**
     * Passed as the "type" extra when a row is tapped. The inline reply group always sends 1
     * instead.
     */
    int type = 1;
    /**
     * When true, rows use commentLine, hide commentLine2 and take the reply background colour.
     */
    private boolean isPadingLeft = false;
    /**
     * Only called after a logged-in, not-yet-praised tap. With no listener set, praise taps do
     * nothing for logged-in users.
     */
    PraiseCallbackListener listener;

    public void setLevelShow(boolean isLevelShow) {
        this.isLevelShow = isLevelShow;
    }

    public void setMoreDialog(boolean isMoreDialog) {
        this.isMoreDialog = isMoreDialog;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPadingLeft(boolean isPadingLeft) {
        this.isPadingLeft = isPadingLeft;
    }

    public void setPraiseCallbackListener(PraiseCallbackListener listener) {
        this.listener = listener;
    }

    public void setOnClickTrue(boolean flag) {
        isOnClickTrue = flag;
    }

    public void setReplayShow(boolean replayShow) {
        isReplayShow = replayShow;
    }

    public CommentListAdapter(Context context, List<Comment> datas, String blogId) {
        this.context = context;
        if (datas != null) {
            mDatas = datas;
        }
        this.blogId = blogId;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Gives the list size, or 0 when the list is empty.
        return mDatas.size() > 0 ? mDatas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they change when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final CommentViewHolder holder;
        // A new row is inflated only when there is no view to recycle. Otherwise the holder stored
        // in the tag is reused, so every field below must be set on each bind.
        if (convertView == null) {
            convertView = this.mLayoutInflater.inflate(R.layout.comment_list_item, parent, false);
            holder = new CommentViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CommentViewHolder) convertView.getTag();
        }
        if (isPadingLeft) {
            holder.commentLine2.setVisibility(View.GONE);
            holder.commentLine.setVisibility(View.VISIBLE);
            holder.contentLayout.setBackgroundColor(context.getResources().getColor(R.color.comment_replay_background));
        } else {
            holder.commentLine.setVisibility(View.GONE);
            holder.commentLine2.setVisibility(View.VISIBLE);
        }
        final Comment item = (Comment) getItem(position);
        // 显示评论的内容
        holder.itemView.setTag(R.id.holder_comment_id, item.cid);
        // The uid last loaded into this image view is kept under holder_image, so a recycled row
        // showing the same user skips reloading the avatar.
        if (holder.userFaceImage.getTag(R.id.holder_image) == null || !holder.userFaceImage.getTag(R.id.holder_image).equals(item.uid)) {
            ImageLoader.frescoImageLoad2Fase(holder.userFaceImage, item.uid);
            holder.userFaceImage.setTag(R.id.holder_image, item.uid);
        }
        // 跳转用户的详细信息的页面
        holder.userFaceImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, UserInfoActivity.class);
                intent.putExtra("id", item.uid);
                intent.putExtra("username", item.username);
                intent.putExtra("userinfo", "");
                context.startActivity(intent);
            }
        });
        // 用户昵称
        holder.userNickName.setText(item.username);
        // 评论发表的时间
        holder.time.setText(item.add_time);
        if(isReplayShow) {
            // reply is compared as a string, so only the exact text "0" hides the count. For
            // example, "5" is shown as 5 followed by the reply_end string.
            if (!item.reply.equals("0")) {
                holder.replyNumber.setVisibility(View.VISIBLE);
                String replayStr = item.reply + context.getResources().getString(R.string.reply_end);
                holder.replyNumber.setText(replayStr);
            } else {
                holder.replyNumber.setVisibility(View.GONE);
            }
        }else{
            holder.replyNumber.setVisibility(View.GONE);
        }
        // 赞的数目
        holder.praiseNumber.setText(item.praise + "");
        // 评论的图片
        if (item.pic != null && item.pic.size() > 0) {
            // Loads each picture at 160x160 into the holder slot with the same index.
            // setPicVisibility then receives the picture count.
            for(int i=0;i<item.pic.size();i++){
                CommentPic comment_pic = item.pic.get(i);
                ImageLoader.frescoImageLoad2IdSize(holder.getPic(i), comment_pic.picid, "160x160");
            }
            holder.picGroup.setVisibility(View.VISIBLE);
            holder.setPicVisibility(item.pic.size());
            // 显示图片
        } else {
            holder.picGroup.setVisibility(View.GONE);
        }
        // 回复的信息
        holder.commentInfo.setText("");
        // The reply prefix is shown only when replyuser is set and differs from the author. For
        // example, replyuser "Bo" gives a grey "@Bo : " before the content.
        if (TextUtils.isEmpty(item.replyuser) || item.replyuser.equals(item.username)) {
            holder.commentInfo.setText(item.content);
        } else {
            SpannableString userName = new SpannableString("@" + item.replyuser + " : ");
            userName.setSpan(new ForegroundColorSpan(context.getResources().getColor(android.R.color.darker_gray)), 0, userName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.commentInfo.append(userName);
            holder.commentInfo.append(item.content);
        }
        // 判断是否是赞过的，1是自己赞过，0没有赞过
        if (item.zan == 1) {
            holder.praiseNumber.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            holder.praiseButton.setImageResource(R.drawable.page_comment_praised);
        } else {
            holder.praiseNumber.setTextColor(context.getResources().getColor(android.R.color.darker_gray));
            holder.praiseButton.setImageResource(R.drawable.page_comment_praise);
        }
        // 赞的动画效果和数字的加1
        holder.praiseGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty userId means nobody is logged in, so the tap opens the login screen
                // instead.
                if(TextUtils.isEmpty(GHelper.getInstance().userId)){
                    Intent intent = new Intent(context,LoginActivity.class);
                    context.startActivity(intent);
                    return;
                }
                if(item.zan == 1){
                    return;
                }
                if(listener != null){
                    holder.praiseButton.startAnimation(GHelper.getInstance().getPraiseAnim());
                    holder.praiseButton.setImageResource(R.drawable.page_comment_praised);
                    // Updates the screen before the callback by reading the displayed count and
                    // adding one. For example, "12" becomes "13". The listener then does the
                    // server-side work.
                    int praiseNumber = Integer.parseInt(holder.praiseNumber.getText().toString());
                    holder.praiseNumber.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                    holder.praiseNumber.setText((praiseNumber + 1) + "");
                    listener.praise(position,holder);
                    holder.praiseButton.setEnabled(false);
                }
            }
        });
        // The rating bar and the "isProduct" extra both depend on isLevelShow.
        if (isLevelShow) {
            holder.sourceStart.setVisibility(View.VISIBLE);
            holder.sourceStart.setRating(item.score);
        } else {
            holder.sourceStart.setVisibility(View.GONE);
        }
        // 跳转到评论的详情页面
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isOnClickTrue) {
                    Intent intent = new Intent(context, CommentDetailActivity.class);
                    intent.putExtra("comment", item);
                    intent.putExtra("blogId", blogId);
                    intent.putExtra("type", type);
                    if (isLevelShow) {
                        intent.putExtra("isProduct", true);
                    }
                    context.startActivity(intent);
                } else {
                    // Casts context to CommentDetailActivity, so when isOnClickTrue is false and
                    // isMoreDialog is true the adapter must have been built with that activity.
                    if (isMoreDialog) {
                        ((CommentDetailActivity) context).selectPosition = position;
                        ((CommentDetailActivity) context).showSelectDialog();
                    }
                }
            }
        });
        // 跳转到用户的详情的页面
        holder.userFaceImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, UserInfoActivity.class);
                intent.putExtra("id", item.uid);
                intent.putExtra("username", item.username);
                intent.putExtra("userinfo", item.uid);
                context.startActivity(intent);
            }
        });
        // 查看更多回复
        setupCommentReplay(holder,item);
        return convertView;
    }

    /**
     * 动态初始化回复View
     *
     * @param holder CommentViewholder
     * @param item   CommentItem
     */
    private void setupCommentReplay(CommentViewHolder holder, final Comment item) {
        // A count of 0 or less hides the reply area. Counts of 1 and 2 show that many reply lines,
        // and above 2 a "view all N replies" line is added. child_comment must hold at least
        // min(child_count, 2) entries.
        if (item.child_count <= 0) {
            holder.mReplayGroup.setVisibility(View.GONE);
        } else {
            holder.mReplayGroup.setVisibility(View.VISIBLE);
            if (item.child_count == 1) {
                holder.mReplay1.setVisibility(View.VISIBLE);
                holder.mReplay2.setVisibility(View.GONE);
                holder.mReplayNumber.setVisibility(View.GONE);
                setupCommentReplayText(item.child_comment.get(0), holder.mReplay1);
            } else if (item.child_count >= 2) {
                holder.mReplay1.setVisibility(View.VISIBLE);
                holder.mReplay2.setVisibility(View.VISIBLE);
                setupCommentReplayText(item.child_comment.get(0), holder.mReplay1);
                setupCommentReplayText(item.child_comment.get(1), holder.mReplay2);
            }
            if (item.child_count > 2) {
                holder.mReplayNumber.setVisibility(View.VISIBLE);
                holder.mReplayNumber.setText("查看全部 " + item.child_count + " 条回复");
            } else {
                holder.mReplayNumber.setVisibility(View.GONE);
            }
            holder.mReplayGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the same detail screen as tapping the row, but always with type 1 and
                    // without the isProduct extra.
                    Intent intent = new Intent(context, CommentDetailActivity.class);
                    intent.putExtra("comment", item);
                    intent.putExtra("blogId", blogId);
                    intent.putExtra("type", 1);
                    context.startActivity(intent);
                }
            });
        }
    }

    private void setupCommentReplayText(Comment replayComment, TextView mReplay) {
        // Reset first, since the appends below would otherwise add to text from a previous bind.
        mReplay.setText("");
        // Offsets follow the built string. For "Ann" replying to "Bo" the text is "Ann回复Bo : ".
        // Indices 0–3 get the name colour, 3–5 (the two-character 回复) grey, 5–7 the name colour
        // and 7–8 grey. With no distinct reply target it is "Ann : " with only 0–3 coloured.
        if (TextUtils.isEmpty(replayComment.replyuser) || replayComment.replyuser.equals(replayComment.username)) {
            SpannableString userName = new SpannableString(replayComment.username + " : ");
            userName.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.comment_user_name_color)),
                    0, replayComment.username.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            mReplay.append(userName);
            mReplay.append(replayComment.content);
        } else {
            SpannableString userName = new SpannableString(replayComment.username + "回复" + replayComment.replyuser + " : ");
            userName.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.comment_user_name_color)),
                    0, replayComment.username.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            userName.setSpan(new ForegroundColorSpan(context.getResources().getColor(android.R.color.darker_gray)),
                    replayComment.username.length(), replayComment.username.length() + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            userName.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.comment_user_name_color)),
                    replayComment.username.length() + 2, replayComment.username.length() + 2 + replayComment.replyuser.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            userName.setSpan(new ForegroundColorSpan(context.getResources().getColor(android.R.color.darker_gray)),
                    replayComment.username.length() + 2 + replayComment.replyuser.length(),
                    replayComment.username.length() + 2 + replayComment.replyuser.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            mReplay.append(userName);
            mReplay.append(replayComment.content);
        }
    }

    /**
     * Treats list position as adapter position plus two. For example, adapter item 3 is list
     * position 5, and with the first visible position at 4 it is child 1. It re-binds that child
     * in place only when it is on screen.
     */
    public void updateSingleRow(ListView listView, int position) {
        if (listView != null) {
            int start = listView.getFirstVisiblePosition();
            int end = listView.getLastVisiblePosition();
            if (position + 2 >= start && position + 2 <= end) {
                View view = listView.getChildAt(position + 2 - start);
                getView(position, view, listView);
            }
        }
    }

    /**
     * Looks through the visible list positions for the comment whose cid matches itemID. It marks
     * that row praised with the count num and stops at the first match. Off-screen rows are left
     * for the next getView.
     */
    public void updateView(ListView listView, String itemID, int num) {
        if (listView != null) {
            int start = listView.getFirstVisiblePosition();
            int end = listView.getLastVisiblePosition();
            for (int i = start; i <= end; i++) {
                // Positions that return a null item are skipped.
                if (listView.getItemAtPosition(i) == null) {

                } else if (TextUtils.equals(itemID, ((Comment) getItem(i - 2)).cid)) {
                    // child views are indexed from the first visible position
                    View view = listView.getChildAt(i - start);
                    // Rows inflated by getView carry a CommentViewHolder tag. For a row without a
                    // tag, the praise views are found by id instead.
                    if (view.getTag() != null) {
                        CommentViewHolder item = (CommentViewHolder) view.getTag();
                        item.praiseButton.setImageResource(R.drawable.page_comment_praised);
                        item.praiseNumber.setText(num + "");
                    } else {
                        ImageView image = (ImageView) view.findViewById(R.id.praise_button);
                        image.setImageResource(R.drawable.page_comment_praised);
                        TextView textNumber = (TextView) view.findViewById(R.id.praise_number);
                        textNumber.setText(num + "");
                    }
                    break;
                }
            }
        }
    }

    /**
     * Implemented by the screen that owns the list to send a praise. It receives the adapter
     * position and the row's holder, so it can correct the row if needed.
     */
    public interface PraiseCallbackListener {
        void praise(int index, CommentViewHolder holder);
    }
}
