/*
 * Builds the scrolling product detail page from one flat list of ArticleContentItem rows: a cover
 * image, a title header, article body blocks (text, image or GIF, product card, video), a
 * preferential list, a strip of praise avatars, a comments block and related articles. Because
 * getItemViewType returns the position, onCreateViewHolder picks a layout from the item at that
 * index, and onBindViewHolder dispatches on the same type and flags to a setup method. The
 * presenter supplies the cover, counts, product id, the REST service and the list of pending
 * subscriptions. Callers fill the public lists (comments, praises, preferentials, related blogs)
 * and set the refresh flags before notifying. Praising a comment and fetching buy links are
 * network calls subscribed here and registered with the presenter.
 */
package com.valsarel.net.product.info;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.AdapterView;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.valsarel.net.R;
import com.valsarel.net.activity.comment.EditCommentActivity;
import com.valsarel.net.Response.BaseSubscriber;
import com.valsarel.net.activity.ActivityWebVideo;
import com.valsarel.net.activity.article.PraiseListActivity;
import com.valsarel.net.activity.comment.CommentDetailActivity;
import com.valsarel.net.activity.product.BuyListDialogActivity;
import com.valsarel.net.activity.product.ProductInfoActivity;
import com.valsarel.net.activity.user.LoginActivity;
import com.valsarel.net.activity.user.UserInfoActivity;
import com.valsarel.net.adapter.product.PreferentialListAdapter;
import com.valsarel.net.adapter.product.ProductListAdapter;
import com.valsarel.net.article.ArticleContentItem;
import com.valsarel.net.article.ArticleMainActivity;
import com.valsarel.net.comment.AllCommentActivity;
import com.valsarel.net.common.GHelper;
import com.valsarel.net.utils.GLog;
import com.valsarel.net.common.net.BaseResponse;
import com.base.oneactivity.util.DensityUtil;
import com.valsarel.net.common.utils.ImageLoader;
import com.valsarel.net.entity.MainTabArticle;
import com.valsarel.net.entity.article.ArticleItem;
import com.valsarel.net.entity.article.Praise;
import com.valsarel.net.entity.comment.Comment;
import com.valsarel.net.entity.comment.CommentPic;
import com.valsarel.net.entity.product.BuyListItem;
import com.valsarel.net.entity.product.Preferential;
import com.valsarel.net.product.ProductMainPagerActivity;
import com.valsarel.net.product.adapter.ProductLinkArticleAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscriber;
import rx.Subscription;

public class ProductInfoContentAdapter extends RecyclerView.Adapter<ProductInfoContentViewHolder> {
    /**
     * Request code used when AllCommentActivity is started for result, both from the "more
     * comments" link and from a tap on a comment row, so the hosting activity can tell that result
     * apart in onActivityResult.
     */
    public static final int REQUEST_COMMENT_PAGER = 1002;
    /**
     * 文章内容
     */
    public List<ArticleContentItem> contentItems = new ArrayList<>();
    /**
     * 最多显示多少头像
     */
    public int praiseMaxNumber = 0;
    /**
     * 产品相关内容
     */
    public List<MainTabArticle> linkBlogList = new ArrayList<>();
    /**
     * 优惠列表
     */
    public List<Preferential> preferentials = new ArrayList<>();
    /**
     * 上下文
     */
    Context mContext;
    /**
     * Created once from mContext in the constructor and shared by this adapter and the inner
     * ArticlePraiseListAdapter.
     */
    private LayoutInflater mLayoutInflater;
    /**
     * Replaced by a new instance each time the preferential row is bound with a non-empty list.
     */
    private PreferentialListAdapter mPreferentialAdapter;
    /**
     * Replaced by a new instance each time the related-article row is bound with a non-empty
     * linkBlogList.
     */
    private ProductLinkArticleAdapter mProductLinkArticleAdapter;
    /**
     * 刷新评论
     */
    private boolean isRefreshComment = false;
    /**
     * 评论列表
     */
    public List<Comment> commentList = new ArrayList<>();
    /**
     * Created lazily by setupPraise the first time a non-empty praise list is bound, then reused.
     * checkMyIsPraise dereferences it, and it is only called from setupPraise after this field has
     * been set.
     */
    private ArticlePraiseListAdapter mPraiseListAdapter = null;
    /**
     * Read directly by ArticlePraiseListAdapter at bind time, and reordered in place by
     * checkMyIsPraise, so the strip and this list share one backing store.
     */
    public List<Praise> praises = new ArrayList<>();
    /**
     * 是否点赞过
     */
    private boolean isPraise = false;
    /**
     * 是否刷新赞的列表
     */
    private boolean isRefreshPraiseList = true;
    /**
     * ProductInfoPresenter
     */
    ProductInfoPresenter mProductInfoPresenter;
    /**
     * 购买列表
     */
    ArrayList<BuyListItem> buyListItems = new ArrayList<>();
    /**
     * 收藏点击回调
     */
    ProductListAdapter.CollectCallbackListener collectCallbackListener;

    /**
     * mContext must be an Activity: initMaxPraise and the startActivityForResult calls cast it.
     * contentItems is kept by reference, so a caller that edits that list and then notifies sees
     * the change here.
     */
    public ProductInfoContentAdapter(Context context, List<ArticleContentItem> contentItems, ProductInfoPresenter presenter) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(mContext);
        this.contentItems = contentItems;
        this.mProductInfoPresenter = presenter;
        initMaxPraise();
    }

    /**
     * 根据屏幕宽度计算最多显示的头像数量
     */
    private void initMaxPraise() {
        // ClassCastException here if the adapter is built with a non-Activity Context.
        WindowManager wm = ((Activity) mContext).getWindowManager();
        int leftRightScreenDis = mContext.getResources().getDimensionPixelSize(R.dimen.main_image_item_padding_left_right);
        // Each dimension is read in pixels and converted to dp through GHelper, so the screen
        // width and the item sizes are compared in one unit.
        leftRightScreenDis = GHelper.getInstance().convertPixelToDp(mContext, leftRightScreenDis);
        int paddingWidth = mContext.getResources().getDimensionPixelSize(R.dimen.praise_image_padding);
        paddingWidth = GHelper.getInstance().convertPixelToDp(mContext, paddingWidth);
        int contentImageWidth = mContext.getResources().getDimensionPixelSize(R.dimen.praise_image_size);
        contentImageWidth = GHelper.getInstance().convertPixelToDp(mContext, contentImageWidth);
        int itemImageWidth = paddingWidth + contentImageWidth;
        // Integer division drops any partial slot. With made-up values of a 360 dp screen, 30 dp
        // side padding, a 5 dp gap and a 40 dp avatar, itemImageWidth is 45 and (360 - 30) / 45
        // gives 7.
        int itemImageCount = (GHelper.getInstance().convertPixelToDp(mContext, wm.getDefaultDisplay().getWidth()) - leftRightScreenDis) / itemImageWidth;
        // Keeps one slot fewer than fits; in the example above praiseMaxNumber becomes 6.
        // ArticlePraiseListAdapter.getItemCount caps the avatar strip at this value, and
        // setupPraise uses it to decide whether praiseMore is shown.
        praiseMaxNumber = itemImageCount - 1;
    }

    /**
     * Every row gets its own view type, so RecyclerView only reuses a holder for the same index.
     * onCreateViewHolder treats the type as an index into contentItems, so the item at each index
     * should stay the same kind while holders exist.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public ProductInfoContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // viewType is the position here, see getItemViewType.
        ArticleContentItem item = contentItems.get(viewType);
        // Type 0 covers the article parts and is resolved by flags in a fixed order: header image,
        // then title header, then the no-value placeholder, then the article block's own type.
        // Types 2 to 5 map to the page sections below. Any other type value leaves view null.
        if (item.type == 0) {
            if (item.isHeaderImage) {
                view = mLayoutInflater.inflate(R.layout.zoom_header_article, parent, false);
            } else if (item.isHeader) {
                view = mLayoutInflater.inflate(R.layout.product_info_title, parent, false);
            } else if (item.isArticleNoValue) {
                view = mLayoutInflater.inflate(R.layout.article_content_no_value, parent, false);
            } else {
                switch (item.articleItem.type) {
                    case "txt":
                        view = mLayoutInflater.inflate(R.layout.article_content_txt, parent, false);
                        break;
                    case "img":
                        // data_img_type 1 selects the GIF layout. setupItemByImg applies the same
                        // test to choose setupImageByGif, so the two checks must stay in step or
                        // the bind code will not find the views it expects.
                        if (item.articleItem.style.data_img_type == 1) {
                            view = mLayoutInflater.inflate(R.layout.article_content_gif, parent, false);
                        } else {
                            view = mLayoutInflater.inflate(R.layout.article_content_image, parent, false);
                        }
                        break;
                    case "card":
                        view = mLayoutInflater.inflate(R.layout.article_content_card, parent, false);
                        break;
                    case "video":
                        // Video blocks are shown in a web view layout, which setupItemByVideo
                        // loads from content.data.
                        view = mLayoutInflater.inflate(R.layout.article_content_web_view, parent, false);
                        break;
                    // Unknown block types get the text layout but are bound through
                    // setupItemByDefault rather than setupItemByTxt.
                    default:
                        view = mLayoutInflater.inflate(R.layout.article_content_txt, parent, false);
                        break;
                }
            }
        } else if (item.type == 2) {
            view = mLayoutInflater.inflate(R.layout.preferential_list, parent, false);
        } else if (item.type == 3) {
            view = mLayoutInflater.inflate(R.layout.article_praise_item, parent, false);
        } else if (item.type == 4) {
            view = mLayoutInflater.inflate(R.layout.article_comment_title, parent, false);
        } else if (item.type == 5) {
            view = mLayoutInflater.inflate(R.layout.product_link_blog_item, parent, false);
        }

        // The last argument is false for page rows. addComment passes true when it builds the
        // hand-made comment rows with the same holder class.
        return new ProductInfoContentViewHolder(view, item, mContext, false);
    }


    /**
     * Dispatches on the same type and flags as onCreateViewHolder, so a holder is only asked to
     * fill the views its layout contains.
     */
    @Override
    public void onBindViewHolder(final ProductInfoContentViewHolder holder, final int position) {
        final ArticleContentItem item = contentItems.get(position);
        if (item.type == 0) {
            if (item.isHeaderImage) {
                // The cover URL comes from the presenter at bind time, not from the item, so a
                // cover change needs a notify to appear.
                setupImageHeader(holder, mProductInfoPresenter.getCover());
            } else if (item.isHeader) {
                setupHeader(holder, item);
            } else if (item.isArticleNoValue) {
                // The placeholder row is inflated for isArticleNoValue items, but its text only
                // shows when isNoValue is also set.
                if (!item.isNoValue) {
                    holder.articleNoValue.setVisibility(View.GONE);
                } else {
                    holder.articleNoValue.setVisibility(View.VISIBLE);
                }
            } else {
                setupArticleContentItem(position, holder, item);
            }
        } else if (item.type == 3) {
            initPraise(holder);
        } else if (item.type == 4) {
            // Only a type 4 item with isHeader set gets the title, the empty-state click and the
            // comment rows. Every type 4 item gets its bottom padding made visible.
            if (item.isHeader) {
                // The count comes from presenter.getReply() on each bind, so after the count
                // changes the row needs rebinding; for example 12 gives "12条评论".
                holder.commentTitle.setText(mProductInfoPresenter.getReply() + "条评论");
                if (commentList.size() > 0) {
                    holder.commentNoValue.setVisibility(View.GONE);
                } else {
                    holder.commentNoValue.setVisibility(View.VISIBLE);
                }
                holder.commentNoValue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Without a user id the login screen opens. Otherwise the comment editor
                        // (EditCommentActivity) opens for this product.
                        if (TextUtils.isEmpty(GHelper.getInstance().userId)) {
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            mContext.startActivity(intent);
                        } else {
                            // the product's own comment (type 2, with a rating)
                            EditCommentActivity.startEditCommentActivityForResult(mContext, mProductInfoPresenter.getProductId(), 2);
                        }
                    }
                });
                // setupComment repeats the empty-state visibility check and then adds the comment
                // rows, guarded by isRefreshComment.
                setupComment(holder, position);
            }
            holder.bottomPadding.setVisibility(View.VISIBLE);
        } else if (item.type == 2) {
            setupPreferential(holder);
        } else if (item.type == 5) {
            setupLinkBlogList(holder);
        }
    }

    /**
     * 相关文章
     *
     * @param holder ProductInfoContentViewHolder
     */
    private void setupLinkBlogList(ProductInfoContentViewHolder holder) {
        // With an empty list nothing is set, so the holder keeps whatever adapter it already had.
        if (linkBlogList.size() > 0) {
            mProductLinkArticleAdapter = new ProductLinkArticleAdapter(mContext, linkBlogList);
            holder.linkBlogList.setAdapter(mProductLinkArticleAdapter);
            GHelper.setListViewHeightBasedOnChildren(holder.linkBlogList);
        }
    }


    /**
     * 设置优惠列
     *
     * @param holder ProductInfoContentViewHolder
     */
    private void setupPreferential(final ProductInfoContentViewHolder holder) {
        // An empty list hides the title, padding, list and "more" link so the row collapses; a
        // non-empty list makes the same four visible again, since the holder may have been hidden
        // before.
        if (preferentials.size() <= 0) {
            holder.topPadding.setVisibility(View.GONE);
            holder.preferentialTitle.setVisibility(View.GONE);
            holder.preferentialList.setVisibility(View.GONE);
            holder.more_preferential.setVisibility(View.GONE);
        } else {
            holder.topPadding.setVisibility(View.VISIBLE);
            holder.preferentialTitle.setVisibility(View.VISIBLE);
            holder.preferentialList.setVisibility(View.VISIBLE);
            holder.more_preferential.setVisibility(View.VISIBLE);

            // A fresh adapter over the shared preferentials list is attached on every bind, so
            // list changes show after the row is rebound.
            mPreferentialAdapter = new PreferentialListAdapter(mContext, preferentials);
            holder.preferentialList.setAdapter(mPreferentialAdapter);
            // A tap opens ArticleMainActivity for the tapped entry's blogid. The image, pidnum and
            // reply extras are sent as empty strings.
            holder.preferentialList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int pisition, long l) {
                    Intent intent = new Intent();
                    intent.putExtra("image", "");
                    // Concatenating with "" turns blogid into a String whatever its field type, so
                    // the extra is read back as a string.
                    intent.putExtra("blogId", "" + preferentials.get(pisition).blogid);
                    intent.putExtra("pidnum", "");
                    intent.putExtra("reply", "");
                    intent.setClass(mContext, ArticleMainActivity.class);
                    mContext.startActivity(intent);
                }
            });
            holder.more_preferential.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }
    }


    /**
     * Set to true after changing commentList and before notifying; setupComment clears it once the
     * rows are rebuilt.
     */
    public void setRefreshComment(boolean isRefreshComment) {
        this.isRefreshComment = isRefreshComment;
    }

    /**
     * 设置评论
     *
     * @param holder   ProductInfoContentViewHolder
     * @param position position
     */
    private void setupComment(final ProductInfoContentViewHolder holder, final int position) {
        // The "all comments" link appears only when the reply count is above 2. A count of 3 shows
        // "全部3条评论"; a count of 2 hides the link.
        if (mProductInfoPresenter.getReply() > 2) {
            holder.moreComment.setVisibility(View.VISIBLE);
            holder.moreCommentNumber.setText("全部" + mProductInfoPresenter.getReply() + "条评论");
            // Opens AllCommentActivity for result with the product id, type 2 and the current
            // reply count, using REQUEST_COMMENT_PAGER.
            holder.moreComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, AllCommentActivity.class);
                    intent.putExtra("blogId", mProductInfoPresenter.getProductId());
                    intent.putExtra("type", 2);
                    intent.putExtra("commentNumber", mProductInfoPresenter.getReply());
                    ((Activity) mContext).startActivityForResult(intent, REQUEST_COMMENT_PAGER);
                }
            });
        } else {
            holder.moreComment.setVisibility(View.GONE);
        }
        // Empty-state text follows the size of commentList, not the presenter's reply count.
        if (commentList.size() > 0) {
            holder.commentNoValue.setVisibility(View.GONE);
        } else {
            holder.commentNoValue.setVisibility(View.VISIBLE);
        }
        // Comment rows are added by hand into holder.commentList, so they are rebuilt only when a
        // caller has set this flag. Clearing it afterwards stops a rebind, for example when
        // scrolling back, from adding every comment a second time. After changing commentList,
        // call setRefreshComment(true) before notifying. A holder that lacks the rows (the row shown
        // in another holder than the one the flag was spent on) rebuilds them too.
        if (isRefreshComment || holder.commentList.getChildCount() != commentList.size()) {
            holder.commentList.removeAllViews();
            for (int j = 0; j < commentList.size(); j++) {
                // Only the first row is built with isFirstIndex true, so only it shows
                // commentLine2.
                if (j == 0) {
                    addComment(holder, commentList.get(j), position, true);
                } else {
                    addComment(holder, commentList.get(j), position, false);
                }
            }
            isRefreshComment = false;
        }
    }


    /**
     * 添加评论列表
     */
    private void addComment(ProductInfoContentViewHolder holder, final Comment comment, final int position, boolean isFirstIndex) {
        // Inflated with a null parent, so the root's layout_ attributes are not applied; addView
        // on holder.commentList then gives the row that container's default layout params.
        View itemView = mLayoutInflater.inflate(R.layout.comment_list_item, null);
        // Each comment row gets its own throwaway holder, built with isComment true and the
        // comments row's item. Nothing stores it; the click listeners set up below keep it alive
        // through their captures.
        final ProductInfoContentViewHolder newItemHolder = new ProductInfoContentViewHolder(itemView, contentItems.get(position), mContext, true);
        setupCommentList(comment, position, newItemHolder, isFirstIndex);
        holder.commentList.addView(itemView);
    }


    /**
     * 设置评论列表
     *
     * @param comment  Comment
     * @param position int
     * @param holder   ProductInfoContentViewHolder
     */
    @SuppressWarnings("deprecation")
    private void setupCommentList(final Comment comment, int position, final ProductInfoContentViewHolder holder, boolean isFirstIndex) {
        // The row view is tagged with the comment id under R.id.holder_comment_id.
        holder.itemView.setTag(R.id.holder_comment_id, comment.cid);
        // A row whose layout has no face image view is left unbound apart from the tag above.
        if (comment != null && holder.commentUserFaceImage != null) {
            holder.commentLine.setVisibility(View.GONE);
            if (isFirstIndex) {
                holder.commentLine2.setVisibility(View.VISIBLE);
            } else {
                holder.commentLine2.setVisibility(View.GONE);
            }
            // The avatar is only reloaded when the tag differs from the uid. Rows are freshly
            // inflated on each rebuild, so the first bind always finds a null tag and loads.
            if (holder.commentUserFaceImage.getTag(R.id.holder_image) == null || !holder.commentUserFaceImage.getTag(R.id.holder_image).equals(comment.uid)) {
                ImageLoader.frescoImageLoad2Fase(holder.commentUserFaceImage, comment.uid);
                holder.commentUserFaceImage.setTag(R.id.holder_image, comment.uid);
            }
            holder.commentUserFaceImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, UserInfoActivity.class);
                    intent.putExtra("id", comment.uid);
                    intent.putExtra("username", comment.username);
                    intent.putExtra("userinfo", "");
                    mContext.startActivity(intent);
                }
            });
            holder.commentUserNickName.setText(comment.username);
            holder.time.setText(comment.add_time);
            // reply is a string count: "0" hides the label, anything else is shown followed by the
            // reply_end string, for example "3" plus that suffix.
            if (!comment.reply.equals("0")) {
                holder.replyNumber.setVisibility(View.VISIBLE);
                String str = comment.reply + mContext.getResources().getString(R.string.reply_end);
                holder.replyNumber.setText(str);
            } else {
                holder.replyNumber.setVisibility(View.GONE);
            }
            holder.praiseNumber.setText(comment.praise + "");
            // Each picture j goes into the holder's slot j at the size "160x160"; setPicVisibility
            // then receives the picture count and sets which slots show.
            if (comment.pic != null && comment.pic.size() > 0) {
                for (int j = 0; j < comment.pic.size(); j++) {
                    CommentPic commentPic = comment.pic.get(j);
                    ImageLoader.frescoImageLoad2IdSize(holder.getPic(j), commentPic.picid, "160x160");
                }
                holder.picGroup.setVisibility(View.VISIBLE);
                holder.setPicVisibility(comment.pic.size());
            } else {
                holder.picGroup.setVisibility(View.GONE);
            }


            // The rating bar is shown for every comment, filled from comment.score.
            holder.sourceStart.setVisibility(View.VISIBLE);
            holder.sourceStart.setRating(comment.score);

            // Cleared first because the reply-to branch builds the text with append calls.
            holder.commentInfo.setText("");
            // A reply-to name is prefixed in dark gray, for example "@x:", followed by the content
            // in the view's own color.
            if (!TextUtils.isEmpty(comment.replyuser)) {
                SpannableString text = new SpannableString("@" + comment.replyuser + ":");
                text.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(android.R.color.darker_gray)), 0, text.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.commentInfo.append(text);
                holder.commentInfo.append(comment.content);
            } else {
                holder.commentInfo.setText(comment.content);
            }
            // zan 1 is the praised state that the click handler below sets: primary color and the
            // praised icon. Any other value shows the gray count and the plain icon.
            if (comment.zan == 1) {
                holder.praiseNumber.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                holder.praiseButton.setImageResource(R.drawable.page_comment_praised);
            } else {
                holder.praiseNumber.setTextColor(mContext.getResources().getColor(android.R.color.darker_gray));
                holder.praiseButton.setImageResource(R.drawable.page_comment_praise);
            }
            // Praising needs a login. When zan is already 1 the tap does nothing, so a comment
            // cannot be praised twice from this row.
            holder.commentPraiseGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (TextUtils.isEmpty(GHelper.getInstance().userId)) {
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(intent);
                    } else {
                        if (comment.zan != 1) {
                            // This updates the UI and the Comment object before the request is
                            // sent. If the request fails, onError rolls the count and state back.
                            comment.zan = 1;
                            // The count shown is taken from the Comment object, so the object and
                            // the label stay equal.
                            comment.praise = comment.praise + 1;
                            holder.praiseNumber.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                            holder.praiseNumber.setText("" + comment.praise);
                            // The button is disabled here; the row is only rebuilt, with a fresh
                            // button, on the onError path that calls notifyDataSetChanged.
                            holder.praiseButton.setEnabled(false);
                            GHelper.getInstance().startPraiseAnim(holder.praiseButton);
                            holder.praiseButton.setImageResource(R.drawable.page_comment_praised);
                            // Sends the request; its subscription is tracked by the presenter.
                            praise(comment);
                        }
                    }
                }
            });

            // Tapping anywhere on a comment row opens the full comment list for result, like the
            // "all comments" link.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, AllCommentActivity.class);
                    intent.putExtra("blogId", mProductInfoPresenter.getProductId());
                    intent.putExtra("type", 2);
                    intent.putExtra("commentNumber", mProductInfoPresenter.getReply());
                    ((Activity) mContext).startActivityForResult(intent, REQUEST_COMMENT_PAGER);
                }
            });

            holder.commentUserFaceImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, UserInfoActivity.class);
                    intent.putExtra("id", comment.uid);
                    intent.putExtra("username", comment.username);
                    intent.putExtra("userinfo", comment.uid);
                    mContext.startActivity(intent);
                }
            });
            // Fills the nested reply preview under this comment.
            setupCommentReplay(holder, comment);
        }
    }

    /**
     * 设置评论回复
     *
     * @param holder  ViewHolder
     * @param comment Comment
     */
    private void setupCommentReplay(ProductInfoContentViewHolder holder, final Comment comment) {
        // child_count decides what shows and child_comment supplies the text. A count of 1 reads
        // index 0 and a count of 2 or more reads indexes 0 and 1, so child_comment must hold at
        // least that many entries.
        if (comment.child_count <= 0) {
            holder.mReplayGroup.setVisibility(View.GONE);
        } else {
            holder.mReplayGroup.setVisibility(View.VISIBLE);
            if (comment.child_count == 1) {
                holder.mReplay1.setVisibility(View.VISIBLE);
                holder.mReplay2.setVisibility(View.GONE);
                // With a single reply the "view all" label is hidden here and again by the check
                // below.
                holder.mReplayNumber.setVisibility(View.GONE);
                setupCommentReplayText(comment.child_comment.get(0), holder.mReplay1);
            } else if (comment.child_count >= 2) {
                holder.mReplay1.setVisibility(View.VISIBLE);
                holder.mReplay2.setVisibility(View.VISIBLE);
                setupCommentReplayText(comment.child_comment.get(0), holder.mReplay1);
                setupCommentReplayText(comment.child_comment.get(1), holder.mReplay2);
            }
            // Above two replies a link to the rest appears; a count of 5 gives "查看全部 5 条回复".
            if (comment.child_count > 2) {
                holder.mReplayNumber.setVisibility(View.VISIBLE);
                holder.mReplayNumber.setText("查看全部 " + comment.child_count + " 条回复");
            } else {
                holder.mReplayNumber.setVisibility(View.GONE);
            }
            // The whole Comment is passed as an extra, which putExtra only accepts because Comment
            // is Serializable or Parcelable. Type 1 is sent here, while the product comment
            // screens use type 2.
            holder.mReplayGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, CommentDetailActivity.class);
                    intent.putExtra("comment", comment);
                    intent.putExtra("blogId", mProductInfoPresenter.getProductId());
                    intent.putExtra("type", 1);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    /**
     * 设置评论回复文字信息
     *
     * @param comment  Comment
     * @param textView TextView
     */
    private void setupCommentReplayText(Comment comment, TextView textView) {
        textView.setText("");
        // A reply to another user is written as "username回复replyuser : ". Replying to oneself
        // falls through to the plain form below.
        if (!TextUtils.isEmpty(comment.replyuser) && !comment.replyuser.equals(comment.username)) {
            // The span offsets below assume "回复" is two characters. With username "ab" and
            // replyuser "cde" the text is "ab回复cde : " and the spans cover 0–2 in the name color,
            // 2–4 in gray, 4–7 in the name color and 7–8 in gray, which is only the space before
            // the colon.
            SpannableString text = new SpannableString(comment.username + "回复" + comment.replyuser + " : ");
            text.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.comment_user_name_color)), 0, comment.username.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            text.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(android.R.color.darker_gray)), comment.username.length(), comment.username.length() + 2,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            text.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.comment_user_name_color)), comment.username.length() + 2, comment.username.length()
                    + 2 + comment.replyuser.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            text.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(android.R.color.darker_gray)), comment.username.length() + 2 + comment.replyuser.length(),
                    comment.username.length() + 2 + comment.replyuser.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            textView.append(text);
            textView.append(comment.content);
        } else {
            // Plain form "username : " with only the name colored; the colon and the content keep
            // the view's color.
            SpannableString text = new SpannableString(comment.username + " : ");
            text.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.comment_user_name_color)), 0, comment.username.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            textView.append(text);
            textView.append(comment.content);
        }

    }


    /**
     * 评论点赞
     *
     * @param comment Comment
     */
    final void praise(final Comment comment) {
        // Base params plus user id, type, comment id and status; the sign is computed from the map
        // after these are put and is added last.
        Map<String, String> params = GHelper.getInstance().getBaseParams();
        params.put("uid", GHelper.getInstance().userId);
        params.put("type", "3");
        params.put("id_value", comment.cid);
        params.put("status", "1");
        String sign = GHelper.getInstance().getSign(params);
        params.put("sign", sign);

        // The request runs on a new thread and results arrive on the main thread, so the callbacks
        // can change views and call notifyDataSetChanged.
        Subscription subscription = mProductInfoPresenter.getMainRESTService().praise(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<BaseResponse<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        GHelper.getInstance().showErrorMsg("点赞失败!");
                        // Rolls back the change made by the click handler: zan back to 0 and the
                        // count down by one. The flag then makes setupComment rebuild the rows
                        // from the restored objects on the notify.
                        comment.zan = 0;
                        comment.praise--;
                        setRefreshComment(true);
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onNext(BaseResponse<Object> baseResponse) {
                        // A non-zero resultCode shows nothing and leaves the raised count in
                        // place.
                        if (baseResponse.resultCode == 0) {
                            GLog.e("点赞成功!");
                            GHelper.getInstance().showSuccess("点赞成功!");
                        }
                    }
                });
        // Registered with the presenter, which keeps the subscription alongside its own.
        mProductInfoPresenter.getPendingSubscriptions().add(subscription);
    }


    /**
     * Gates initPraise; it starts true and only this setter changes it.
     */
    public void setRefreshPraiseList(boolean isRefreshPraiseList) {
        this.isRefreshPraiseList = isRefreshPraiseList;
    }

    /**
     * 初始化赞
     */
    private void initPraise(ProductInfoContentViewHolder holder) {
        // With the flag false the praise row is not touched, so it keeps whatever it showed at its
        // last refresh.
        if (isRefreshPraiseList) {
            if (praises.size() != 0) {
                setupPraise(holder, praises);
            } else {
                holder.praiseLine.setVisibility(View.GONE);
                holder.praiseListGroup.setVisibility(View.GONE);
                holder.praiseClick.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 检查当前用户是否点赞过
     */
    private void checkMyIsPraise() {
        // Runs only for a logged-in user. It looks for the first praise with that user's uid and
        // moves it to the front.
        if (!TextUtils.isEmpty(GHelper.getInstance().userId)) {
            int currentIndex = -1;
            for (int i = 0; i < praises.size(); i++) {
                if (praises.get(i).uid.equals(GHelper.getInstance().userId)) {
                    currentIndex = i;
                    isPraise = true;
                    break;
                }
            }
            // For example uids [a, b, me, c] become [me, a, b, c]. The removal and the insertion
            // are notified separately, so the strip animates the move.
            if (currentIndex != -1) {
                praises.remove(currentIndex);
                mPraiseListAdapter.notifyItemRemoved(currentIndex);
                // The praise put at the front carries only the uid; its other fields keep their
                // defaults, which is enough because the strip binds only uid.
                Praise praise = new Praise();
                praise.uid = GHelper.getInstance().userId;
                praises.add(0, praise);
                mPraiseListAdapter.notifyItemInserted(0);
            }
        }
    }

    /**
     * 设置赞
     *
     * @param praises List<Praise>
     */
    private void setupPraise(ProductInfoContentViewHolder holder, List<Praise> praises) {
        if (praises.size() <= 0) {
            holder.praiseLine.setVisibility(View.GONE);
            holder.praiseListGroup.setVisibility(View.GONE);
            holder.praiseClick.setVisibility(View.GONE);
        } else {
            holder.praiseClick.setVisibility(View.VISIBLE);
            holder.praiseListGroup.setVisibility(View.VISIBLE);
            // The horizontal layout manager and adapter are attached once, to the first holder
            // that reaches here. Later binds reuse mPraiseListAdapter without setting it on the
            // holder again.
            if (mPraiseListAdapter == null) {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
                mPraiseListAdapter = new ArticlePraiseListAdapter();
                holder.praiseList.setLayoutManager(linearLayoutManager);
                holder.praiseList.setAdapter(mPraiseListAdapter);
            }
            // The title shows the presenter's collect count, not praises.size(); for example 20
            // gives "20人收藏过".
            holder.praiseTitle.setText(mProductInfoPresenter.getCollectNumber() + "人收藏过");

            // praiseMore appears once the list reaches the cap. With a cap of 6, six or more
            // praises show six avatars plus the link; five show five and hide it.
            if (praises.size() >= praiseMaxNumber) {
                int total = praiseMaxNumber;
                holder.praiseMore.setVisibility(View.VISIBLE);
            } else {
                int total = praises.size();
                holder.praiseMore.setVisibility(View.GONE);
            }
            // Refreshes the strip from praises before checkMyIsPraise issues its own remove and
            // insert notifications.
            mPraiseListAdapter.notifyDataSetChanged();
            // Opens PraiseListActivity with the product id sent as "cid" and type "1".
            final View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, PraiseListActivity.class);
                    intent.putExtra("cid", mProductInfoPresenter.getProductId());
                    intent.putExtra("type", "1");
                    mContext.startActivity(intent);
                }
            };
            holder.praiseClick.setOnClickListener(clickListener);
            if (isRefreshPraiseList) {
                checkMyIsPraise();
            }
        }
    }

    /**
     * 设置头部的图片
     *
     * @param holder ProductInfoContentViewHolder
     */
    private void setupImageHeader(ProductInfoContentViewHolder holder, String cover) {
        // The size argument is passed unchanged to ImageLoader along with the cover id.
        ImageLoader.frescoImageLoad2IdSize(holder.headerImageView, cover, "640?imageView2/1/w/640/h/320/q/100");
    }

    /**
     * 设置头部文章信息
     *
     * @param holder ProductInfoContentViewHolder
     */
    @SuppressWarnings("deprecation")
    private void setupHeader(ProductInfoContentViewHolder holder, ArticleContentItem item) {
        // Everything is filled only when the title is non-empty; otherwise the header views keep
        // their layout defaults.
        if (!TextUtils.isEmpty(item.articleTitle)) {
            holder.articleTitle.setText(item.articleTitle);
            holder.userInfoText.setText(item.userInfo);
            holder.userNameText.setText(item.userNickName);
            holder.addTimeText.setText(item.addTime);
            holder.priceText.setText("¥ " + item.price);
            holder.scoreNumText.setText("(" + item.scoreNumber + ")");
            holder.scoreText.setText(item.score + "分");
            // item.score must be an integer string: Integer.parseInt throws NumberFormatException
            // on values such as "4.5" or an empty string.
            holder.scoreStart.setRating(Integer.parseInt(item.score));
            ImageLoader.frescoImageLoad2Fase(holder.userFaceImage, item.userId);
            // Once filled, each text field gets an opaque white background.
            holder.userInfoText.setBackgroundColor(0xffffffff);
            holder.userNameText.setBackgroundColor(0xffffffff);
            holder.addTimeText.setBackgroundColor(0xffffffff);
            holder.priceText.setBackgroundColor(0xffffffff);
            holder.articleTitle.setBackgroundColor(0xffffffff);

            // Tapping the author face opens UserInfoActivity with the author's id, nickname and
            // info.
            holder.userFaceImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, UserInfoActivity.class);
                    intent.putExtra("id", item.userId);
                    intent.putExtra("username", item.userNickName);
                    intent.putExtra("userinfo", item.userInfo);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    /**
     * 设置文章内容显示的组件
     */
    private void setupArticleContentItem(int position, ProductInfoContentViewHolder
            holder, ArticleContentItem item) {
        // A null articleItem leaves the row as inflated. The switch mirrors the one in
        // onCreateViewHolder so each setup method finds the views of its layout.
        if (item.articleItem != null) {
            switch (item.articleItem.type) {
                case "txt":
                    setupItemByTxt(holder, item.articleItem);
                    break;
                case "img":
                    setupItemByImg(position, holder, item.articleItem);
                    break;
                case "card":
                    setupItemByCard(position, holder, item.articleItem);
                    break;
                case "video":
                    setupItemByVideo(holder, item.articleItem);
                    break;
                default:
                    setupItemByDefault(position, holder, item.articleItem);
                    break;
            }
        }
    }

    /**
     * 默认
     *
     * @param holder ProductInfoContentViewHolder
     * @param item   ArticleItem
     */
    private void setupItemByDefault(int position, ProductInfoContentViewHolder holder, ArticleItem item) {

    }

    /**
     * 文本（text_align: center 居中, left 左对齐, right 右对齐, 其它左对齐; style: h6 加粗）
     *
     * @param holder ProductInfoContentViewHolder
     * @param item   ArticleItem
     */
    private void setupItemByTxt(ProductInfoContentViewHolder holder, ArticleItem item) {
        // "&nbsp;" entities are removed, not turned into spaces.
        String txt = item.content.data.replace("&nbsp;", "");
        // A text that is empty after the replace leaves the view untouched, and so does a layout
        // without a txt view.
        if (!TextUtils.isEmpty(txt) && holder.txt != null && (TextUtils.isEmpty(holder.txt.getText().toString()) || !holder.txt.toString().equals(txt))) {
            holder.txt.setText(txt);
            // The paint is set in both branches, because fake bold stays on the paint between
            // binds. "h6" gives bold black; any other non-empty style gives regular c595959. An
            // empty style leaves the paint as it was.
            if (!TextUtils.isEmpty(item.style.style)) {
                TextPaint textPaint = holder.txt.getPaint();
                if (item.style.style.equals("h6")) {
                    textPaint.setFakeBoldText(true);
                    holder.txt.setTextColor(0xff000000);
                } else {
                    textPaint.setFakeBoldText(false);
                    holder.txt.setTextColor(mContext.getResources().getColor(R.color.c595959));
                }
            }
            // Alignment goes through two steps, name to code and code to gravity. "center" gives
            // CENTER, "right" gives END, and "left", any unknown name (for example "justify", code
            // -1) or a missing value gives START.
            if (!TextUtils.isEmpty(item.style.text_align)) {
                int temp = 0;
                String text_align = item.style.text_align;
                switch (text_align) {
                    case "left":
                        temp = 1;
                        break;
                    case "right":
                        temp = 2;
                        break;
                    case "center":
                        temp = 0;
                        break;
                    default:
                        temp = -1;
                        break;
                }
                switch (temp) {
                    case 0:
                        holder.txt.setGravity(Gravity.CENTER);
                        break;
                    case 1:
                        holder.txt.setGravity(Gravity.START);
                        break;
                    case 2:
                        holder.txt.setGravity(Gravity.END);
                        break;
                    default:
                        holder.txt.setGravity(Gravity.START);
                        break;
                }
            } else {
                holder.txt.setGravity(Gravity.START);
            }
        }
    }

    /**
     * 图片
     *
     * @param holder ProductInfoContentViewHolder
     * @param item   ArticleItem
     */
    private void setupItemByImg(int position, ProductInfoContentViewHolder holder, ArticleItem item) {
        // The content.data tag skips rebinding the same block; it is set at the end, after
        // loading.
        if (holder.image.getTag() == null || !holder.image.getTag().equals(item.content.data)) {
            // A 1 x 1 size hides the image view here.
            if (item.style.data_width == 1 && item.style.data_height == 1) {
                holder.image.setVisibility(View.GONE);
            }
            if (item.style.data_img_type == 1) {
                setupImageByGif(holder, item);
            } else {
                setupImageByImg(holder, item);
            }
            holder.image.setTag(item.content.data);
        }
    }

    /***
     * 普通图片
     */
    private void setupImageByImg(ProductInfoContentViewHolder holder, ArticleItem item) {
        // Width comes from DensityUtil.dip2px applied to data_width and the height wraps.
        // FOCUS_CROP scaling is used for still images.
        int width = DensityUtil.dip2px(mContext, item.style.data_width);
        holder.image.getLayoutParams().width = width;
        holder.image.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        holder.image.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP);
        // The aspect ratio makes the height follow the width: 300 by 200 gives 1.5, so the height
        // is two thirds of the width. Missing or zero sizes fall back to 1.6.
        if (item.style.data_width > 0 && item.style.data_height > 0) {
            holder.image.setAspectRatio((float) item.style.data_width / (float) item.style.data_height);
        } else {
            holder.image.setAspectRatio(1.6f);
        }
        // Loads style.src, not content.data, which serves only as the tag.
        DraweeController controller2 = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true).setUri(item.style.src).build();
        holder.image.setController(controller2);
    }

    /**
     * 设置GIF
     *
     * @param holder ProductInfoContentViewHolder
     * @param item   ArticleItem
     */
    private void setupImageByGif(final ProductInfoContentViewHolder holder, final ArticleItem item) {
        // Sized like a still image but with FIT_XY scaling; the same ratio, with the same 1.6
        // fallback, is reused for defaultImage.
        int width = DensityUtil.dip2px(mContext, item.style.data_width);
        holder.image.getLayoutParams().width = width;
        holder.image.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        holder.image.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
        float ratio = (item.style.data_width > 0 && item.style.data_height > 0) ? (float) item.style.data_width / (float) item.style.data_height : 1.6f;
        holder.image.setAspectRatio(ratio);
        String imgUrl;
        // defaultImage is optional in the layout; when present it gets the same width, wrapped
        // height, scaling and ratio as image.
        if (holder.defaultImage != null) {
            holder.defaultImage.getLayoutParams().width = width;
            holder.defaultImage.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.defaultImage.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
            holder.defaultImage.setAspectRatio(ratio);
        }
        // On "cellular" data_original is loaded and gifLogo shown. On "wifi" src is loaded and
        // gifLogo hidden. On any other network type data_original is loaded and gifLogo keeps its
        // previous visibility.
        if (GHelper.getNetworkType(mContext).equals("cellular")) {
            imgUrl = item.style.data_original;
            holder.gifLogo.setVisibility(View.VISIBLE);
        } else if (GHelper.getNetworkType(mContext).equals("wifi")) {
            imgUrl = item.style.src;
            holder.gifLogo.setVisibility(View.GONE);
        } else {
            imgUrl = item.style.data_original;
        }
        DraweeController controller2 = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true).setUri(imgUrl).build();
        // With defaultImage present the chosen URL goes there and the main image is hidden;
        // without it the main image shows the URL.
        if (holder.defaultImage != null) {
            holder.defaultImage.setVisibility(View.VISIBLE);
            holder.defaultImage.setController(controller2);
            holder.image.setVisibility(View.GONE);
        } else {
            holder.image.setVisibility(View.VISIBLE);
            holder.image.setController(controller2);
        }

        // On cellular, a tap on gifLogo hides it, shows the main image and loads src into it.
        if (GHelper.getNetworkType(mContext).equals("cellular")) {
            holder.gifLogo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    holder.gifLogo.setVisibility(View.GONE);
                    holder.image.setVisibility(View.VISIBLE);
                    DraweeController controller2 = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true)
                            .setUri(item.style.src)
                            .build();
                    holder.image.setController(controller2);
                }
            });
        }
    }

    /**
     * 视频
     *
     * @param holder ViewHolder
     * @param item   ArticleItem
     */
    private void setupItemByVideo(ProductInfoContentViewHolder holder, final ArticleItem
            item) {
        // The URL tag prevents reloading the same page in the web view when the row is rebound.
        if (holder.webView.getTag() == null || !holder.webView.getTag().equals(item.content.data)) {

            holder.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            holder.webView.getSettings().setDatabaseEnabled(true);
            holder.webView.getSettings().setDomStorageEnabled(true);

            // 设置数据库路径
            String dir = mContext.getDir("databases", 0)
                    .getPath();
            // The web database lives in the app's private "databases" directory; mode 0 is
            // MODE_PRIVATE.
            holder.webView.getSettings().setDatabasePath(dir);

            // 开启 DOM storage 功能
            holder.webView.getSettings().setDomStorageEnabled(true);

            // 设置 Application Caches 缓存目录
            holder.webView.getSettings().setAppCacheMaxSize((long) (8 * 1024 * 1024));
            // The app cache path is the app's cache directory, capped at 8 MiB by the call above.
            String appCacheDir = mContext.getCacheDir().getAbsolutePath();
            holder.webView.getSettings().setAppCachePath(appCacheDir);

            holder.webView.getSettings().setAllowFileAccess(true);
            holder.webView.getSettings().setAppCacheEnabled(true);
            holder.webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            holder.webView.getSettings().setJavaScriptEnabled(true);
            // content.data is loaded directly as a URL in the inline view.
            holder.webView.loadUrl(item.content.data);
            // A tap on videoClick opens the same URL in ActivityWebVideo.
            holder.videoClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, ActivityWebVideo.class);
                    intent.putExtra("url", item.content.data);
                    mContext.startActivity(intent);
                }
            });
            holder.webView.setTag(item.content.data);
        }
    }


    /**
     * 卡片
     *
     * @param holder ViewHolder
     * @param item   ArticleItem
     */
    private void setupItemByCard(final int position, ProductInfoContentViewHolder holder, final ArticleItem
            item) {
        holder.name.setText(item.content.name);
        // price is a string; "0" shows "暂无价格", and the discount check below also hides the
        // discount in that case.
        if (item.content.price.equals("0")) {
            holder.price.setText("暂无价格");
        } else {
            holder.price.setText("￥" + item.content.price);
        }
        holder.mall.setText(item.content.mall);
        holder.collectNumber.setText("收藏 " + item.content.praise);
        holder.commentNumber.setText("评论 " + item.content.reply);
        // The card image comes from content.cover, which is also passed on when the card is
        // tapped.
        ImageLoader.frescoLoadImage2Id(holder.productImage, item.content.cover);
        // A tap opens ProductMainPagerActivity with the cover and the pid as a string.
        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GHelper.getInstance().umengGoArticleBuy(mContext);
                Intent intent = new Intent(mContext, ProductMainPagerActivity.class);
                intent.putExtra("imageUrl", item.content.cover);
                intent.putExtra("productId", "" + item.content.pid);
                mContext.startActivity(intent);
            }
        });
        // The discount shows only when it is non-zero and a price exists; for example discount 8
        // with price "99" gives "8折".
        if (item.content.discount != 0) {
            if (!item.content.price.equals("0")) {
                holder.discount.setText(item.content.discount + "折");
            } else {
                holder.discount.setVisibility(View.GONE);
            }
        } else {
            holder.discount.setVisibility(View.GONE);
        }

        // isCollect 0 shows the uncollected icon and "收藏"; any other value shows "已收藏" with the
        // finished icon.
        if (item.content.isCollect == 0) {
            holder.collectImage.setImageResource(R.drawable.card_collection);
            holder.collectStateText.setText("收藏");
        } else {
            holder.collectStateText.setText("已收藏");
            holder.collectImage.setImageResource(R.drawable.icon_actionbar_collect_finish);
        }

        // Buying starts getBuyList for this card's pid, which picks the next screen from the
        // number of buy links returned.
        holder.buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getBuyList(item.content.pid);
            }
        });
        // Collecting needs a login. It then calls the listener with the bind position, which
        // equals the row's view type. Without a listener set, the tap does nothing.
        holder.collectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(GHelper.getInstance().userId)) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                } else {
                    if (collectCallbackListener != null) {
                        collectCallbackListener.collect(position);
                    }
                }
            }
        });
    }


    /**
     * Returns the field itself, which getBuyList replaces on each response with more than one
     * item.
     */
    public ArrayList<BuyListItem> getBuyListItems() {
        return buyListItems;
    }

    /**
     * Signs the pid request the same way as praise, runs it on the io scheduler and handles
     * results on the main thread.
     */
    final void getBuyList(final String pid) {
        Map<String, String> params = GHelper.getInstance().getBaseParams();
        params.put("id", pid);
        String sign = GHelper.getInstance().getSign(params);
        params.put("sign", sign);

        Subscription subscription = mProductInfoPresenter.getMainRESTService().getBuyList(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseResponse<List<BuyListItem>>>(mContext) {
                    // Errors go to BaseSubscriber's own handling unchanged.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseResponse<List<BuyListItem>> listBaseResponse) {
                        // A failed, null or empty result does nothing here.
                        if (listBaseResponse.resultCode == 0 && listBaseResponse.result != null
                                && listBaseResponse.result.size() > 0) {
                            // Several links store the list and open BuyListDialogActivity with it;
                            // exactly one link skips the dialog and opens ProductInfoActivity on
                            // that link's url. The cast needs the response list to be an
                            // ArrayList.
                            if (listBaseResponse.result.size() > 1) {
                                buyListItems = (ArrayList<BuyListItem>) listBaseResponse.result;
                                Intent intent = new Intent(mContext, BuyListDialogActivity.class);
                                intent.putExtra("buyItems", getBuyListItems());
                                mContext.startActivity(intent);
                            } else {
                                GHelper.getInstance().umengBuy(mContext, listBaseResponse.result.get(0).mall);
                                Intent intent = new Intent(mContext, ProductInfoActivity.class);
                                intent.putExtra("url", listBaseResponse.result.get(0).url);
                                mContext.startActivity(intent);
                            }
                        }
                    }
                });

        // Tracked by the presenter like the praise request.
        mProductInfoPresenter.getPendingSubscriptions().add(subscription);
    }

    /**
     * The listener receives the card's adapter position when the collect button is tapped by a
     * logged-in user.
     */
    public void setCollectCallbackListener(ProductListAdapter.CollectCallbackListener collectCallbackListener) {
        this.collectCallbackListener = collectCallbackListener;
    }

    @Override
    public int getItemCount() {
        // One row per content item, including the section rows with types 2 to 5.
        return contentItems.size();
    }


    /**
     * Inner adapter for the praise avatar strip. It reads the outer praises list and
     * praiseMaxNumber directly, so it has no data of its own.
     */
    class ArticlePraiseListAdapter extends RecyclerView.Adapter<ArticlePraiseViewHolder> {
        @Override
        public ArticlePraiseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mLayoutInflater.inflate(R.layout.article_praise_list_item, parent, false);
            return new ArticlePraiseViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ArticlePraiseViewHolder holder, final int position) {
            // Each avatar is loaded by uid alone.
            ImageLoader.frescoImageLoad2Fase(holder.userFaceImage, praises.get(position).uid);
        }

        @Override
        public int getItemCount() {
            // The count is the list size capped at praiseMaxNumber: ten praises with a cap of 6
            // give 6, three give 3, and an empty list gives 0.
            if (praises.size() <= 0) {
                return 0;
            } else if (praises.size() >= praiseMaxNumber) {
                return praiseMaxNumber;
            } else {
                return praises.size();
            }
        }
    }

    /**
     * Holds the single avatar view of article_praise_list_item.
     */
    class ArticlePraiseViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView userFaceImage;

        public ArticlePraiseViewHolder(View itemView) {
            super(itemView);
            userFaceImage = (SimpleDraweeView) itemView.findViewById(R.id.praise_user_image);
        }
    }


}
