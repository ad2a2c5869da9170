/*
 * Renders MessageItem notifications, choosing what to show by from_type ("reply", "zan",
 * "comment", "system") and by the target type ("blog", "product", or anything else, treated as a
 * comment). Each of the four known kinds uses the message_item_blog layout with a
 * MessageViewHolder. getView first fills author info, then calls setupReply or setupPraise for the
 * message text or praise label, then setupItemToBlogOrProduct or setupItemToComment for the
 * target. Rows are recycled across kinds, so the helpers set visibility, text and listeners
 * explicitly instead of relying on layout defaults. Click listeners open a user profile, a product
 * or article page, or the comment editor.
 */
package com.valsarel.net.adapter.message;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.valsarel.net.R;
import com.valsarel.net.Response.message.MessageItem;
import com.valsarel.net.activity.comment.EditCommentActivity;
import com.valsarel.net.activity.user.UserInfoActivity;
import com.valsarel.net.article.ArticleMainActivity;
import com.valsarel.net.common.utils.ImageLoader;
import com.valsarel.net.holder.MessageViewHolder;
import com.valsarel.net.product.ProductMainPagerActivity;

import java.util.List;

public class MessageListAdapter extends BaseAdapter {

    private LayoutInflater mLayoutInflater = null;
    private List<MessageItem> mMessages = null;

    Context mContext;

    public MessageListAdapter(Context context, List<MessageItem> messages) {
        mContext = context;
        mMessages = messages;
        mLayoutInflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        // Any non-positive size maps to 0, the same result as size().
        return mMessages.size() <= 0 ? 0 : mMessages.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        // The id is simply the position.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MessageViewHolder holder = null;
        final MessageItem item = mMessages.get(i);
        // Since all four kinds inflate the same layout, a recycled view can serve a row of any
        // kind; only the binding below differs.
        if (view == null) {
            view = setupItemViewByType(item.from_type, viewGroup);
            holder = new MessageViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (MessageViewHolder) view.getTag();
        }
        // Runs for every kind, including "system", whose branch then replaces the face image with
        // the app drawable.
        setupUserInfo(holder, item);
        // With from_type "reply", setupReply clears the reply button listener and
        // setupItemToComment installs none, so the button shows but does nothing.
        if (item.from_type.equals("reply")) {
//            你的回复有人来评论了
            setupReply(holder, item);
            setupItemToComment(holder, item);
        } else if (item.from_type.equals("zan")) {
//            赞了你的XX
            setupPraise(holder, item);

            // A praised blog or product shows the target card; any other target type shows the
            // praised comment's text.
            if (item.type.equals("blog") || item.type.equals("product")) {
                setupItemToBlogOrProduct(holder, item);
            } else {
                setupItemToComment(holder, item);
            }

        } else if (item.from_type.equals("comment")) {
//            评论了你的xxx
            setupReply(holder, item);
            // Same target choice as the praise branch, but with the message text and reply button
            // from setupReply.
            if (item.type.equals("blog") || item.type.equals("product")) {
                setupItemToBlogOrProduct(holder, item);
            } else {
                setupItemToComment(holder, item);
            }
        } else if (item.from_type.equals("system")) {
//            即果系统消息
            holder.praiseTv.setVisibility(View.GONE);
            // A system message shows only its content text; every other group the helpers may have
            // shown on a recycled row is hidden here.
            holder.praiseGroup.setVisibility(View.GONE);
            holder.commentTv.setVisibility(View.GONE);
            holder.replyBtn.setVisibility(View.GONE);
            holder.blogProductGroup.setVisibility(View.GONE);
            holder.userFaceImage.setImageResource(R.drawable.valsarel);
            // Clearing the tag means that if this row is later reused for a user message,
            // setupUserInfo sees null and reloads the author face instead of keeping the app
            // drawable.
            holder.userFaceImage.setTag(R.id.holder_image, null);
            holder.replyTv.setVisibility(View.VISIBLE);
            holder.replyTv.setText(item.content);
            holder.picGroup.setVisibility(View.GONE);
            holder.productGroup.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Returns null for any from_type other than the four listed.
     */
    private View setupItemViewByType(String type, ViewGroup viewGroup) {
        View view = null;
        if (type.equals("reply")) {
            view = mLayoutInflater.inflate(R.layout.message_item_blog, viewGroup, false);
        } else if (type.equals("zan")) {
            view = mLayoutInflater.inflate(R.layout.message_item_blog, viewGroup, false);
        } else if (type.equals("comment")) {
            view = mLayoutInflater.inflate(R.layout.message_item_blog, viewGroup, false);
        } else if (type.equals("system")) {
            view = mLayoutInflater.inflate(R.layout.message_item_blog, viewGroup, false);
        }
        return view;
    }

    /**
     * Shows the message text and reply button and hides the praise views. Blog and product targets
     * show the content alone; other targets get a gray label before it.
     */
    private void setupReply(MessageViewHolder holder, final MessageItem item) {
        holder.praiseTv.setVisibility(View.GONE);
        holder.praiseGroup.setVisibility(View.GONE);

        holder.replyTv.setVisibility(View.VISIBLE);
        holder.replyBtn.setVisibility(View.VISIBLE);
        // Text is built with append, so it is emptied first or a recycled row would keep the
        // previous message's text.
        holder.replyTv.setText("");
        if (item.type.equals("blog") || item.type.equals("product")) {
            holder.replyTv.append(item.content);
        } else {
            SpannableString spannableString = new SpannableString("回复了你:  ");
            // The gray span covers the whole label, from 0 to its length, and does not reach the
            // content appended after it.
            spannableString.setSpan(new ForegroundColorSpan(Color.GRAY), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.replyTv.append(spannableString);
            holder.replyTv.append(item.content);
        }
        // Each URL loads into the slot returned by holder.getPic at the same index (two pictures
        // load into slots 0 and 1) and the count is passed to setPicVisibility.
        if (item.comment_pic != null && item.comment_pic.size() > 0) {
            for (int pos = 0; pos < item.comment_pic.size(); pos++) {
                final String picUrl = item.comment_pic.get(pos);
                ImageLoader.frescoImageLoad2IdSize(holder.getPic(pos), picUrl, "160x160");
            }
            holder.picGroup.setVisibility(View.VISIBLE);
            holder.setPicVisibility(item.comment_pic.size());
        } else {
            holder.picGroup.setVisibility(View.GONE);
        }
        // Only "comment" messages get a handler, opening the editor with meta.blogid, 3 and
        // id_value; other kinds clear it so a recycled row drops a previous message's handler.
        if (item.from_type.equals("comment")) {
            holder.replyBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EditCommentActivity.startEditCommentActivityForResult(mContext, item.meta.blogid, 3, item.id_value);
                }
            });
        } else {
            holder.replyBtn.setOnClickListener(null);
        }
    }

    /**
     * Hides the reply text, reply button and pictures and shows the praise label. A comment target
     * also hides the card groups; blog and product targets hide commentTv, leaving the card to
     * setupItemToBlogOrProduct. Any other type leaves praiseTv with whatever text it held.
     */
    private void setupPraise(MessageViewHolder holder, MessageItem item) {
        holder.replyTv.setVisibility(View.GONE);
        holder.replyBtn.setVisibility(View.GONE);

        holder.praiseTv.setVisibility(View.VISIBLE);
        holder.praiseGroup.setVisibility(View.VISIBLE);
        holder.picGroup.setVisibility(View.GONE);
        if (item.type.equals("comment")) {
            holder.blogProductGroup.setVisibility(View.GONE);
            holder.productGroup.setVisibility(View.GONE);
            holder.praiseTv.setText("赞了评论");
        } else if (item.type.equals("blog")) {
            holder.commentTv.setVisibility(View.GONE);
            holder.praiseTv.setText("赞了文章");
        } else if (item.type.equals("product")) {
            holder.commentTv.setVisibility(View.GONE);
            holder.praiseTv.setText("赞了产品");
        }
    }

    private void setupUserInfo(MessageViewHolder holder, final MessageItem item) {
        holder.time.setText(item.add_time);
        holder.userNickName.setText(item.author);
        // The author id kept under holder_image lets a recycled row showing the same author skip
        // reloading the face; a null or different tag triggers a load.
        if (holder.userFaceImage.getTag(R.id.holder_image) == null ||
                !holder.userFaceImage.getTag(R.id.holder_image).equals(item.authorid)) {
            ImageLoader.frescoImageLoad2Fase(holder.userFaceImage, item.authorid);
            holder.userFaceImage.setTag(R.id.holder_image, item.authorid);
        }
        // Opens UserInfoActivity with the author's id and name and an empty userinfo extra.
        holder.userFaceImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(mContext, UserInfoActivity.class);
                i.putExtra("id", item.authorid);
                i.putExtra("username", item.author);
                i.putExtra("userinfo", "");
                mContext.startActivity(i);
            }
        });
    }

    /**
     * Shows the target card with meta.cover and hides the comment text. Products show meta.name,
     * the product group and meta.blogscore as both a rating and text with a suffix; blogs show
     * meta.title and hide the product group.
     */
    private void setupItemToBlogOrProduct(MessageViewHolder holder, final MessageItem item) {
        holder.commentTv.setVisibility(View.GONE);
        holder.blogProductGroup.setVisibility(View.VISIBLE);
        ImageLoader.frescoImageLoad2IdSize(holder.blogProductImage, item.meta.cover, "160x160");
        if (item.type.equals("product")) {
            holder.blogProductTv.setText(item.meta.name);
            holder.productGroup.setVisibility(View.VISIBLE);
            holder.scoreStart.setRating(item.meta.blogscore);
            holder.scoreText.setText(item.meta.blogscore + "分");
        } else {
            holder.productGroup.setVisibility(View.GONE);
            holder.blogProductTv.setText(item.meta.title);
        }
        // Products open ProductMainPagerActivity with the cover and meta.id as a String; other
        // targets open ArticleMainActivity with the cover, meta.blogid as a String and "0" for
        // pidnum and reply.
        holder.blogProductGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item.type.equals("product")) {
                    Intent intent = new Intent(mContext, ProductMainPagerActivity.class);
                    intent.putExtra("imageUrl", item.meta.cover);
                    intent.putExtra("productId", "" + item.meta.id);
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("image", item.meta.cover);
                    intent.putExtra("blogId", "" + item.meta.blogid);
                    intent.putExtra("pidnum", "0");
                    intent.putExtra("reply", "0");
                    intent.setClass(mContext, ArticleMainActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    /**
     * Hides both card groups and shows the target comment's text from meta.content.
     */
    private void setupItemToComment(MessageViewHolder holder, final MessageItem item) {
        holder.blogProductGroup.setVisibility(View.GONE);
        holder.productGroup.setVisibility(View.GONE);
        holder.commentTv.setVisibility(View.VISIBLE);
        holder.commentTv.setText(item.meta.content);
        // For "comment" messages this installs the same handler setupReply does, so the button
        // opens the editor whichever helper ran last; for other kinds the listener is left as
        // setupReply set it.
        if (item.from_type.equals("comment")) {
            holder.replyBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EditCommentActivity.startEditCommentActivityForResult(mContext, item.meta.blogid, 3, item.id_value);
                }
            });
        }
    }
}
