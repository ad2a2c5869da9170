/*
 * RecyclerView adapter that shows comments as rows. Each row has an avatar, name, time, reply
 * count, praise count, pictures, text, an optional star rating and up to two nested reply
 * previews. onBindViewHolder fills a recycled CommentViewHolder from the Comment at its position
 * and picks section headers from the isHot, isHotHeader and isAllHeader flags. setupCommentReplay
 * and setupCommentReplayText build the reply previews. A praise tap updates the shared Comment and
 * the row at once, then praise sends the request through the Retrofit service built in the
 * constructor.
 */
package com.valsarel.net.comment;

import android.content.Intent;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valsarel.net.R;
import com.valsarel.net.activity.comment.CommentDetailActivity;
import com.valsarel.net.activity.user.LoginActivity;
import com.valsarel.net.activity.user.UserInfoActivity;
import com.valsarel.net.common.Constants;
import com.valsarel.net.common.GHelper;
import com.valsarel.net.utils.GLog;
import com.valsarel.net.common.net.BaseResponse;
import com.valsarel.net.common.net.MainRESTService;
import com.valsarel.net.common.utils.ImageLoader;
import com.valsarel.net.entity.comment.Comment;
import com.valsarel.net.entity.comment.CommentPic;
import com.valsarel.net.holder.CommentViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.Subscriber;

/**
 * 全部评论list<br>
 */
public class AllCommentListAdapter extends RecyclerView.Adapter<CommentViewHolder> {

    Context mContext;
    /**
     * Replaced by the caller's list in the constructor, so praise taps change that list's Comment
     * objects (praise, zan) in place.
     */
    List<Comment> comments = new ArrayList<Comment>();
    private LayoutInflater mLayoutInflater;
    private int commentNumber = 0;
    /**
     * Decides whether the star rating shows and whether row taps add the isProduct extra; it stays
     * false until setType is called with a value other than 1.
     */
    boolean isLevelShow = false;
    public Retrofit retrofitBaseBuilder;
    public MainRESTService mainRESTService;
    final public CompositeSubscription pendingSubscriptions = new CompositeSubscription();

    public AllCommentListAdapter(Context context, List<Comment> commentLists) {
        comments = commentLists;
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        // Each adapter builds its own Retrofit on GHelper's OkHttpClient, with Gson conversion and
        // the RxJava adapter, so MainRESTService methods return Observables.
        retrofitBaseBuilder = new Retrofit.Builder().baseUrl(Constants.BASE_URL)
                .client(GHelper.getInstance().getBaseOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        mainRESTService = retrofitBaseBuilder.create(MainRESTService.class);
    }

    /**
     * Sent as the "type" extra when a row is tapped; reply-group taps send 1 instead.
     */
    int type = 0;

    /**
     * 1 hides the rating and any other value, such as 0 or 2, shows it; call it before rows are
     * bound, since binding reads isLevelShow.
     */
    public void setType(int ty) {
        type = ty;
        if (ty == 1) {
            isLevelShow = false;
        } else {
            isLevelShow = true;
        }
    }

    public void setCommentNumber(int commentNumber) {
        this.commentNumber = commentNumber;
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.comment_list_item, parent, false);
        return new CommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CommentViewHolder holder, final int position) {
        // Holders are recycled, so divider defaults are reset here before the section branches
        // below change them.
        holder.commentLine.setVisibility(View.GONE);
        holder.commentLine2.setVisibility(View.VISIBLE);
        final Comment comment = comments.get(position);

        // Rows in the hot section never get top padding; only the hot header shows a title, and
        // other hot rows drop their divider.
        if (comment.isHot) {
            holder.topPadding.setVisibility(View.GONE);
            if (comment.isHotHeader) {
                holder.commentTitle.setVisibility(View.VISIBLE);
                holder.commentTitle.setText("热门评论");
                // When the hot header is directly followed by a non-hot row, its divider is hidden
                // too, so the next row's section header sits right under it.
                if (position+1 < getItemCount() && comments.get(position+1) != null && !comments.get(position+1).isHot) {
                    holder.commentLine2.setVisibility(View.GONE);
                }
            } else {
                holder.commentTitle.setVisibility(View.GONE);
                holder.commentLine2.setVisibility(View.GONE);
            }
        } else {
            if (comment.isAllHeader) {
                holder.topPadding.setVisibility(View.VISIBLE);
                holder.commentLine2.setVisibility(View.VISIBLE);
                holder.commentTitle.setVisibility(View.VISIBLE);
                // The count in this title comes from the static AllCommentActivity.commentNumber.
                holder.commentTitle.setText("全部" + AllCommentActivity.commentNumber + "条评论");
                // If the "all" header is the first row (no hot section above it), the top padding
                // is dropped.
                if (position == 0) {
                    holder.topPadding.setVisibility(View.GONE);
                }
            } else {
                holder.topPadding.setVisibility(View.GONE);
                holder.commentTitle.setVisibility(View.GONE);
            }
        }
        // The last row never shows a divider, whatever the branches above chose.
        if (position == getItemCount() - 1) {
            holder.commentLine2.setVisibility(View.GONE);
        }
        // The tag holds the uid whose avatar was last loaded into this view, so a recycled holder
        // showing the same user skips the reload.
        if (holder.userFaceImage.getTag(R.id.holder_image) == null || !holder.userFaceImage.getTag(R.id.holder_image).equals(comment.uid)) {
            ImageLoader.frescoImageLoad2Fase(holder.userFaceImage, comment.uid);
            holder.userFaceImage.setTag(R.id.holder_image, comment.uid);
        }
        holder.userFaceImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, UserInfoActivity.class);
                intent.putExtra("id", comment.uid);
                intent.putExtra("username", comment.username);
                intent.putExtra("userinfo", "");
                mContext.startActivity(intent);
            }
        });
        holder.userNickName.setText(comment.username);
        holder.time.setText(comment.add_time);
        // reply is compared as a String, so it must be non-null; "0" hides the count, and e.g. "3"
        // shows "3" followed by the reply_end string.
        if (!comment.reply.equals("0")) {
            holder.replyNumber.setVisibility(View.VISIBLE);
            String replyStr = comment.reply + mContext.getResources().getString(R.string.reply_end);
            holder.replyNumber.setText(replyStr);
        } else {
            holder.replyNumber.setVisibility(View.GONE);
        }

        holder.praiseNumber.setText(comment.praise + "");

        // Each picture is loaded into the slot with the same index at 160x160, and
        // setPicVisibility is given the count of pictures.
        if (comment.pic != null && comment.pic.size() > 0) {
            for (int index = 0; index < comment.pic.size(); index++) {
                CommentPic commentPic = comment.pic.get(index);
                ImageLoader.frescoImageLoad2IdSize(holder.getPic(index), commentPic.picid, "160x160");
            }
            holder.picGroup.setVisibility(View.VISIBLE);
            holder.setPicVisibility(comment.pic.size());
        } else {
            holder.picGroup.setVisibility(View.GONE);
        }

        // Cleared first because the branch below builds the text with append, which would
        // otherwise add to the text left from a recycled row.
        holder.commentInfo.setText("");
        if (!TextUtils.isEmpty(comment.replyuser)) {
            // The "@name:" prefix is coloured gray across its full length, and the content is
            // appended after it without a span.
            SpannableString sp = new SpannableString("@" + comment.replyuser + ":");
            sp.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(android.R.color.darker_gray)), 0, sp.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.commentInfo.append(sp);
            holder.commentInfo.append(comment.content);
        } else {
            holder.commentInfo.setText(comment.content);
        }

        // zan == 1 selects the praised icon and the primary colour; any other value shows the
        // plain gray state.
        if (comments.get(position).zan == 1) {
            holder.praiseNumber.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            holder.praiseButton.setImageResource(R.drawable.page_comment_praised);
        } else {
            holder.praiseNumber.setTextColor(mContext.getResources().getColor(android.R.color.darker_gray));
            holder.praiseButton.setImageResource(R.drawable.page_comment_praise);
        }

        holder.praiseGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no logged-in user id, the tap only opens the login screen and nothing is
                // praised.
                if (TextUtils.isEmpty(GHelper.getInstance().userId)) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                } else {
                    // Only an unpraised comment reacts, so there is no unpraise. The count updates
                    // before the request, e.g. 5 becomes 6 and zan becomes 1, and a second tap
                    // then does nothing.
                    if (comments.get(position).zan != 1) {
                        GHelper.getInstance().startPraiseAnim(holder.praiseButton);

                        comments.get(position).praise = comments.get(position).praise + 1;
                        holder.praiseNumber.setText(comments.get(position).praise + "");
                        comments.get(position).zan = 1;
                        holder.praiseButton.setImageResource(R.drawable.page_comment_praised);
                        holder.praiseNumber.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                        praise(comments.get(position));
                    }
                }
            }
        });

        if (isLevelShow) {
            holder.sourceStart.setVisibility(View.VISIBLE);
            holder.sourceStart.setRating(comment.score);
        } else {
            holder.sourceStart.setVisibility(View.GONE);
        }

        // The whole Comment goes into the intent, so it must be Serializable or Parcelable; blogId
        // is read from the static AllCommentActivity field.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CommentDetailActivity.class);
                intent.putExtra("comment", comment);
                intent.putExtra("blogId", AllCommentActivity.blogId);
                intent.putExtra("type", type);
                if (isLevelShow) {
                    intent.putExtra("isProduct", true);
                }
                mContext.startActivity(intent);
            }
        });
        // This is the last listener set on the avatar in this method, so its extras, with the uid
        // also sent as userinfo, are the ones a tap sends.
        holder.userFaceImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, UserInfoActivity.class);
                intent.putExtra("id", comment.uid);
                intent.putExtra("username", comment.username);
                intent.putExtra("userinfo", comment.uid);
                mContext.startActivity(intent);
            }
        });

        setupCommentReplay(holder, comments.get(position));

    }

    /**
     * 设置评论层级
     *
     * @param holder
     * @param comment
     */
    private void setupCommentReplay(CommentViewHolder holder, final Comment comment) {
        // child_count drives the layout, and child_comment must hold at least min(child_count, 2)
        // entries or the get calls throw.
        if (comment.child_count <= 0) {
            holder.mReplayGroup.setVisibility(View.GONE);
        } else {
            holder.mReplayGroup.setVisibility(View.VISIBLE);
            if (comment.child_count == 1) {
                holder.mReplay1.setVisibility(View.VISIBLE);
                holder.mReplay2.setVisibility(View.GONE);
                holder.mReplayNumber.setVisibility(View.GONE);
                setupCommentReplayText(comment.child_comment.get(0), holder.mReplay1);
            } else if (comment.child_count >= 2) {
                holder.mReplay1.setVisibility(View.VISIBLE);
                holder.mReplay2.setVisibility(View.VISIBLE);
                setupCommentReplayText(comment.child_comment.get(0), holder.mReplay1);
                setupCommentReplayText(comment.child_comment.get(1), holder.mReplay2);
            }
            // Above two replies a "view all" link shows the full count, e.g. child_count 5 gives
            // "查看全部 5 条回复"; with one or two it stays hidden.
            if (comment.child_count > 2) {
                holder.mReplayNumber.setVisibility(View.VISIBLE);
                holder.mReplayNumber.setText("查看全部 " + comment.child_count + " 条回复");
            } else {
                holder.mReplayNumber.setVisibility(View.GONE);
            }
            holder.mReplayGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, CommentDetailActivity.class);
                    intent.putExtra("comment", comment);
                    intent.putExtra("blogId", AllCommentActivity.blogId);
                    intent.putExtra("type", 1);
                    mContext.startActivity(intent);
                }
            });

        }
    }

    /**
     * Writes "name : content" into the TextView, or "name回复target : content" when the reply
     * targets someone else, with colour spans over the name parts.
     */
    private void setupCommentReplayText(Comment comment, TextView textView) {
        textView.setText("");
        if (TextUtils.isEmpty(comment.replyuser) || comment.replyuser.equals(comment.username)) {
            // Only the username, indices 0 to its length, gets the name colour; " : " and the
            // content keep the default colour.
            SpannableString sp1 = new SpannableString(comment.username + " : ");
            sp1.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.comment_user_name_color)), 0, comment.username.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            textView.append(sp1);
            textView.append(comment.content);
        } else {
            // Example: username "Ann" (3) and replyuser "Bo" (2) give "Ann回复Bo : ". Spans are name
            // colour 0-3, gray 3-5 over the two-char 回复, name colour 5-7, and gray 7-8, which
            // covers only the space before the colon.
            SpannableString sp1 = new SpannableString(comment.username + "回复" + comment.replyuser + " : ");
            sp1.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.comment_user_name_color)), 0, comment.username.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            sp1.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(android.R.color.darker_gray)), comment.username.length(),
                    comment.username.length() + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            sp1.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.comment_user_name_color)), comment.username.length() + 2,
                    comment.username.length() + 2 + comment.replyuser.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            sp1.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(android.R.color.darker_gray)), comment.username.length() + 2 + comment.replyuser.length(),
                    comment.username.length() + 2 + comment.replyuser.length() + 1,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            textView.append(sp1);
            textView.append(comment.content);
        }

    }

    /**
     * Sends the praise for one comment: type "3" and status "1" with the comment's cid as
     * id_value. The call runs on a new thread and the result is handled on the main thread.
     * onError does nothing, so the count and icon set by the tap stay even when the request fails.
     */
    final void praise(Comment comment) {
        Map<String, String> params = GHelper.getInstance().getBaseParams();
        params.put("uid", GHelper.getInstance().userId);
        params.put("type", "3");
        params.put("id_value", comment.cid);
        params.put("status", "1");
        // The sign is computed last, over the map that already holds every other parameter; adding
        // a parameter after this line leaves it out of the signature.
        params.put("sign", GHelper.getInstance().getSign(params));
        mainRESTService.praise(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<BaseResponse<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        // Only resultCode 0 counts as success; it logs and shows the success
                        // toast, and any other code is silently ignored.
                        if (response.resultCode == 0) {
                            GLog.e("点赞成功!");
                            GHelper.getInstance().showSuccess("点赞成功!");
                        }
                    }
                });
    }

    @Override
    public int getItemCount() {
        // Returns the list size; for any size of 0 or more the conditional gives that same value,
        // and the list must not be null.
        return comments.size() <= 0 ? 0 : comments.size();
    }
}
