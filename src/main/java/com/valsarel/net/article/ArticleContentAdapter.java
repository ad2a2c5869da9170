/*
 * Renders an article detail screen as one RecyclerView list: title header, header image, body
 * blocks (text, picture or GIF, product card, video), a praise strip, a comment section, a
 * more-comments row, related articles and bottom padding. Each position is its own view type, so
 * onCreateViewHolder maps the view type back to an ArticleContentItem to pick a layout, and
 * onBindViewHolder dispatches on the item's type to fill it. Comment rows and praise avatars come
 * from commentList and praises, which callers fill, and the isRefreshComment and
 * isRefreshPraiseList flags decide when they are rebuilt. Comment likes and buy-list lookups go
 * through a Retrofit MainRESTService built in the constructor. A nested adapter draws the praise
 * avatars from the same praises list.
 */
package com.valsarel.net.article;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.valsarel.net.R;
import com.valsarel.net.Response.BaseSubscriber;
import com.valsarel.net.activity.ActivityWebVideo;
import com.valsarel.net.activity.article.PraiseListActivity;
import com.valsarel.net.activity.comment.CommentDetailActivity;
import com.valsarel.net.activity.comment.EditCommentActivity;
import com.valsarel.net.activity.product.BuyListDialogActivity;
import com.valsarel.net.activity.product.ProductInfoActivity;
import com.valsarel.net.activity.user.LoginActivity;
import com.valsarel.net.activity.user.UserInfoActivity;
import com.valsarel.net.adapter.product.ProductListAdapter;
import com.valsarel.net.comment.AllCommentActivity;
import com.valsarel.net.common.Constants;
import com.valsarel.net.common.GHelper;
import com.valsarel.net.utils.GLog;
import com.valsarel.net.common.net.BaseResponse;
import com.valsarel.net.common.net.MainRESTService;
import com.base.oneactivity.util.DensityUtil;
import com.valsarel.net.common.utils.ImageLoader;
import com.valsarel.net.entity.MainTabArticle;
import com.valsarel.net.entity.article.ArticleItem;
import com.valsarel.net.entity.article.Praise;
import com.valsarel.net.entity.comment.Comment;
import com.valsarel.net.entity.comment.CommentPic;
import com.valsarel.net.entity.product.BuyListItem;
import com.valsarel.net.product.ProductMainPagerActivity;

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
 * 文章详情列表，包括Header  文章内容  点赞  评论  查看更多评论  相关文章
 */
public class ArticleContentAdapter extends RecyclerView.Adapter<ArticleContentListViewHolder> {

    /**
     * Request code for every startActivityForResult that opens AllCommentActivity. The call goes
     * through mContext cast to Activity, so the result arrives at that Activity.
     */
    public static final int REQUEST_COMMENT_PAGER = 1002;
    /**
     * Must be an Activity. initMaxPraise and the comment links cast it, and any other Context
     * makes those casts throw ClassCastException.
     */
    Context mContext;
    // 文章详情
    protected List<ArticleContentItem> contentItems = new ArrayList<ArticleContentItem>();

    /**
     * Optional; the collect button checks it for null and passes it the adapter position of the
     * card row.
     */
    ProductListAdapter.CollectCallbackListener collectCallbackListener;

    /**
     * Built once from mContext in the constructor and shared with the nested praise adapter.
     */
    private LayoutInflater mLayoutInflater;
    /**
     * getBuyList adds its subscription here. It is public so the owner can reach it; the praise
     * request's subscription is not added.
     */
    public final CompositeSubscription pendingSubscriptions = new CompositeSubscription();

    /**
     * 文章 Id;
     */
    public String blogId = "";
    /**
     * 评论集合;
     */
    private boolean isRefreshComment = false;
    /**
     * Comments drawn as child rows inside the comment-header item. The one-shot isRefreshComment
     * flag, set through setRefreshComment, forces setupComment to rebuild these rows on the next
     * bind.
     */
    public List<Comment> commentList = new ArrayList<>();
    /**
     * 赞集合;
     */
    public List<Praise> praises = new ArrayList<>();
    /**
     * Starts true and is never cleared inside this class. When false, initPraise leaves the praise
     * row as last bound and setupPraise skips checkMyIsPraise.
     */
    private boolean isRefreshPraiseList = true;
    /**
     * Created on the first setupPraise that has praises and attached to that holder's praiseList.
     * Later binds reuse this instance and do not attach it again. checkMyIsPraise relies on it
     * being non-null, which holds because only setupPraise calls it, after creation.
     */
    private ArticlePraiseListAdapter mPraiseListAdapter = null;
    /**
     * Set by initMaxPraise. It caps how many avatars the nested adapter shows and decides when the
     * "more" marker appears.
     */
    public int praiseMaxNumber = 0;
    private int nowPraiseNumber = 0;

    /**
     * 是否点赞
     */
    private boolean isPraise = false;

    /**
     * Set to true by initHeader once a header with a non-empty title is bound; never reset here.
     */
    private boolean isHeaderLoadingOver = false;
    /**
     * Built in the constructor with Constants.BASE_URL, GHelper's OkHttp client, a Gson converter
     * and an RxJava call adapter, so service calls return Observables.
     */
    public Retrofit retrofitBaseBuilder;
    /**
     * Service created from the builder above; supplies praise and getBuyList.
     */
    public MainRESTService mainRESTService;

    /**
     * Read for its comments list size and praiseNum when binding the comment header and praise
     * title.
     */
    ArticleContentFragment contentFragment;

    /**
     * The list is stored by reference, not copied, so later changes by the caller show up after a
     * notify. initMaxPraise runs here and casts context to Activity, so the adapter cannot be
     * built from a non-Activity Context.
     */
    public ArticleContentAdapter(Context context, List<ArticleContentItem> contentList, ArticleContentFragment contentFragment) {
        this.mContext = context;
        this.contentItems = contentList;
        this.contentFragment = contentFragment;
        mLayoutInflater = LayoutInflater.from(mContext);
        initMaxPraise();

        retrofitBaseBuilder = new Retrofit.Builder().baseUrl(Constants.BASE_URL)
                .client(GHelper.getInstance().getBaseOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();

        mainRESTService = retrofitBaseBuilder.create(MainRESTService.class);
    }

    /**
     * This id goes to EditCommentActivity, CommentDetailActivity and PraiseListActivity. The
     * all-comments links use ArticleMainActivity.mArticleId instead.
     */
    public void setBlogId(String blogId){
        this.blogId = blogId;
    }
    /**
     * Works out how many avatar slots fit in one row. Each of screen width, side padding and
     * avatar padding plus size passes through GHelper.convertPixelToDp, then integer division
     * gives (screen - padding) / slot - 1. Example: 360 screen, 30 padding, 30 per slot → 330 / 30
     * = 11, minus 1 = 10.
     */
    private void initMaxPraise() {
        WindowManager manager = ((Activity) mContext).getWindowManager();
        int maxWidth = GHelper.getInstance().convertPixelToDp(mContext, mContext.getResources().getDimensionPixelSize(R.dimen.main_image_item_padding_left_right));
        int praiseImageSize = GHelper.getInstance().convertPixelToDp(mContext, mContext.getResources().getDimensionPixelSize(R.dimen.praise_image_padding)) + GHelper.getInstance().convertPixelToDp(mContext, mContext.getResources().getDimensionPixelSize(R.dimen.praise_image_size));
        praiseMaxNumber = (GHelper.getInstance().convertPixelToDp(mContext, manager.getDefaultDisplay().getWidth()) - maxWidth) / praiseImageSize - 1;
    }

    /**
     * One-shot: the next setupComment rebuilds the comment rows and clears it again. praise() sets
     * it on a failed request before notifying.
     */
    public void setRefreshComment(boolean refreshComment) {
        isRefreshComment = refreshComment;
    }

    /**
     * Controls whether initPraise refreshes the praise row and whether setupPraise moves the
     * current user's avatar to the front.
     */
    public void setRefreshPraiseList(boolean refreshPraiseList) {
        isRefreshPraiseList = refreshPraiseList;
    }

    /**
     * Every position becomes its own view type. A holder is then only reused for the same position
     * index, and onCreateViewHolder uses the type as an index into contentItems.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public ArticleContentListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        ArticleContentItem it = contentItems.get(viewType);

        if (it.type == 0) {
            if (it.isHeader) {// Header
                view = mLayoutInflater.inflate(R.layout.article_info_title, parent, false);
            } else {
                if (it.isHeaderImage) {// Header图片
                    view = mLayoutInflater.inflate(R.layout.zoom_header_article, parent, false);
                } else if (it.isArticleNoValue) {
                    view = mLayoutInflater.inflate(R.layout.article_content_no_value, parent, false);
                } else {
                    // Body block layout by block kind; an unrecognised kind falls back to the text
                    // layout.
                    switch (it.articleItem.type) {
                        case "txt":// 文本
                            view = mLayoutInflater.inflate(R.layout.article_content_txt, parent, false);
                            break;
                        case "img":// 图片

                            // Must match the same data_img_type check in setupItemByImg, which
                            // picks the GIF or still-image binding for the layout chosen here.
                            if (it.articleItem.style.data_img_type == 1) {
                                view = mLayoutInflater.inflate(R.layout.article_content_gif, parent, false);
                            } else {
                                view = mLayoutInflater.inflate(R.layout.article_content_image, parent, false);
                            }
                            break;
                        case "card"://商品卡片
                            view = mLayoutInflater.inflate(R.layout.article_content_card, parent, false);
                            break;
                        case "video":// 视频
                            view = mLayoutInflater.inflate(R.layout.article_content_web_view, parent, false);
                            break;
                        default:
                            view = mLayoutInflater.inflate(R.layout.article_content_txt, parent, false);
                            break;
                    }
                }
            }
        }

        // The type checks are separate ifs, but type holds one value, so only one branch inflates.
        if (it.type == 1) {// 赞
            view = mLayoutInflater.inflate(R.layout.article_praise_item, parent, false);
        }

        if (it.type == 2) {//评论
            if (it.isHeader) {//评论Header
                view = mLayoutInflater.inflate(R.layout.article_comment_title, parent, false);
            } else {//评论
                view = mLayoutInflater.inflate(R.layout.article_content_list_item, parent, false);
            }
        }

        // Types 3 and 6 need no binding; their layouts are shown as inflated.
        if (it.type == 3) { //没有更多的评论了提示
            view = mLayoutInflater.inflate(R.layout.article_content_no_more_comment, parent, false);
        }

        if (it.type == 4) {// 更多评论
            view = mLayoutInflater.inflate(R.layout.article_comment_more_item, parent, false);
        }

        if (it.type == 5) {// 相关文章
            if (it.isHeader) {
                view = mLayoutInflater.inflate(R.layout.article_link_blog_title, parent, false);
            } else {
                view = mLayoutInflater.inflate(R.layout.main_tab_item, parent, false);
            }
        }

        if (it.type == 6) {// 底部留白
            view = mLayoutInflater.inflate(R.layout.article_bottom_padding, parent, false);
        }

        // The final false marks a list-row holder; addComment builds comment-row holders with
        // true.
        return new ArticleContentListViewHolder(view, it, mContext, false);
    }

    @Override
    public void onBindViewHolder(ArticleContentListViewHolder holder, int position) {
        // Same branching as onCreateViewHolder, so the bind fills the layout that was inflated for
        // this position.
        ArticleContentItem it = contentItems.get(position);

        if (it.type == 0) {
            if (it.isHeader) {// Header
                initHeader(holder, it);
            } else {
                if (it.isHeaderImage) {
                    initHeaderImage(holder, it);
                } else if (it.isArticleNoValue) {
                    // isNoValue toggles the empty-article placeholder inside the no-value layout.
                    if (!it.isNoValue) {
                        holder.articleNoValue.setVisibility(View.GONE);
                    } else {
                        holder.articleNoValue.setVisibility(View.VISIBLE);
                    }
                } else {
                    initArticleContentItem(position, holder, it);
                }
            }
        }

        if (it.type == 1) {// 赞
            initPraise(position, holder);
        }

        if (it.type == 2) { //评论
            if (it.isHeader) {
                holder.commentTitle.setText("评论");
                // This visibility is set from the fragment's comments, but setupComment below sets
                // it again from commentList, so commentList decides what is shown.
                if (contentFragment.comments.size() > 0) {
                    holder.commentNoValue.setVisibility(View.GONE);
                } else {
                    holder.commentNoValue.setVisibility(View.VISIBLE);
                }

                // With no userId the tap opens LoginActivity. Otherwise it opens the comment
                // editor for blogId through the helper's for-result call.
                holder.commentNoValue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 未登录去登陆
                        if (TextUtils.isEmpty(GHelper.getInstance().userId)) {
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            mContext.startActivity(intent);
                        } else {
                            // 跳转到评论界面
                            EditCommentActivity.startEditCommentActivityForResult(mContext, blogId, 1);
                        }
                    }
                });
                setupComment(holder, position);
            }
        }

        if (it.type == 4) {//更多评论
            setupMoreCommentList(holder);
        }

        if (it.type == 5) {//相关文章
            // The related-articles header is a static layout; only article rows are bound.
            if (!it.isHeader) {
                setupLinkArticle(position, holder, it.articleInfo);
            }
        }
    }

    /**
     * Shows the "all comments" link only when the static ArticleContentFragment.replayNumber
     * exceeds 2. For example 5 gives "全部5条评论". It then makes sure the comment rows in this holder
     * match commentList.
     */
    private void setupComment(ArticleContentListViewHolder holder, int position) {
        if (ArticleContentFragment.replayNumber > 2) {//评论个数大于2个
            holder.moreComment.setVisibility(View.VISIBLE);
            holder.moreCommentNumber.setText("全部" + ArticleContentFragment.replayNumber + "条评论");
            holder.moreComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 跳转到所有评论界面
                    Intent intent = new Intent(mContext, AllCommentActivity.class);
                    // The article id comes from the static ArticleMainActivity.mArticleId, not
                    // from blogId.
                    intent.putExtra("blogId", ArticleMainActivity.mArticleId);
                    intent.putExtra("type", 1);
                    intent.putExtra("commentNumber", ArticleContentFragment.replayNumber);
                    ((Activity) mContext).startActivityForResult(intent, REQUEST_COMMENT_PAGER);
                }
            });
        } else {
            holder.moreComment.setVisibility(View.GONE);
        }

        if (commentList.size() > 0) {
            holder.commentNoValue.setVisibility(View.GONE);
        } else {
            holder.commentNoValue.setVisibility(View.VISIBLE);
        }

        // Rebuilt when a caller set the one-shot flag, or when this holder lacks the rows: the flag
        // is spent on one bind, and the row can show later in another holder (a change animation's).
        if (isRefreshComment || holder.commentList.getChildCount() != commentList.size()) {
            // Rows are cleared first so a rebuild never stacks duplicates.
            holder.commentList.removeAllViews();
            for (int i = 0; i < commentList.size(); i++) {
                // Only the first row is told to show its commentLine2 divider.
                if (i == 0) {
                    addComment(holder, commentList.get(i), position, true);
                } else {
                    addComment(holder, commentList.get(i), position, false);
                }
            }
            // Clears the flag so later binds rebuild only when the row count differs.
            setRefreshComment(false);
        }
    }

    /**
     * Inflated without a parent, so the row root's layout_ attributes are not applied. addView
     * then gives it the container's default layout params.
     */
    private void addComment(ArticleContentListViewHolder holder, Comment comment, int position, boolean isSetVisibility) {
        View view = mLayoutInflater.inflate(R.layout.comment_list_item, null);
        // A throwaway holder wraps the row view so setupCommentList can reach its child views. It
        // reuses the comment header's item, and true marks it as a comment row.
        ArticleContentListViewHolder mHolder = new ArticleContentListViewHolder(view, contentItems.get(position), mContext, true);
        setupCommentList(comment, position, mHolder, isSetVisibility);
        holder.commentList.addView(view);
    }

    /**
     * Fills one related-article row. When productinfo exists, discount text is picked in this
     * order: a non-empty tag gives "历史最低", a discount of "0" gives an empty string, and any other
     * value gives discount + "折". A non-empty feature then overwrites that text.
     */
    private void setupLinkArticle(final int position, ArticleContentListViewHolder holder, final MainTabArticle article) {
        if (article.productinfo != null) {
            // 历史最低价
            if (!TextUtils.isEmpty(article.tag)) {
                holder.articleDiscount.setText("历史最低");
            } else {
                if (article.productinfo.discount.equals("0")) {
                    holder.articleDiscount.setText("");
                } else {
                    holder.articleDiscount.setText(article.productinfo.discount + "折");
                }
            }

            // Price is shown only in this branch. A row without productinfo keeps the visibility
            // its layout gives it, unless type 1 or 4 hides it below.
            holder.articlePrice.setVisibility(View.VISIBLE);
            holder.articlePrice.setText("￥" + article.productinfo.price);
            holder.articleMall.setText(article.productinfo.mall);

            // 去掉第一个空格及之前的部分
            if (!TextUtils.isEmpty(article.feature)) {
                // indexOf gives -1 when there is no space, so leftSt becomes "" and the feature is
                // shown whole. replace removes every copy of leftSt, not just the first: "a b a b"
                // has leftSt "a " and becomes "b b".
                int index = article.feature.indexOf(" ");
                String leftSt = article.feature.substring(0, index + 1);
                String featureSt = article.feature.replace(leftSt, "");
                holder.articleDiscount.setText(featureSt);
            }
        }

        //  初始化文章
        ImageLoader.frescoImageLoad2IdSize(holder.articleFrescoImage, article.cover, "160x160");
        holder.linkArticleTitle.setText(GHelper.getInstance().stringFromat(article.title));
        holder.articleTime.setText(article.addtime);

        // Type 4 shows the author in the mall field, and type 1 shows the product count with
        // "暂无商品" for "0". Both hide price and discount; other types leave mall untouched.
        if (article.type == 4) {
            holder.mall.setText(article.author);
            holder.articlePrice.setVisibility(View.GONE);
            holder.articleDiscount.setVisibility(View.GONE);

        } else if (article.type == 1) {
            if (article.pidnum.equals("0")) {
                holder.mall.setText("暂无商品");
            } else {
                holder.mall.setText(article.pidnum + "个商品");
            }
            holder.articlePrice.setVisibility(View.GONE);
            holder.articleDiscount.setVisibility(View.GONE);
        }
        // Opens another ArticleMainActivity for the related article. blogid is concatenated with
        // "" so the extra is a String.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("image", article.cover);
                intent.putExtra("blogId", article.blogid + "");
                intent.putExtra("pidnum", article.pidnum);
                intent.putExtra("reply", article.reply);
                intent.setClass(mContext, ArticleMainActivity.class);
                mContext.startActivity(intent);
            }
        });

        // The bottom padding shows only on the last row. Because each holder belongs to one
        // position, appending items later needs a rebind of the old last row for this to move.
        if (position >= getItemCount() - 1) {
            holder.bottomPadding.setVisibility(View.VISIBLE);
        } else {
            holder.bottomPadding.setVisibility(View.GONE);
        }

        // articleLine may be absent from the layout, hence the null check; it is hidden only on
        // the last row.
        if (holder.articleLine != null) {
            if (position == getItemCount() - 1) {
                holder.articleLine.setVisibility(View.GONE);
            } else {
                holder.articleLine.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Binds the stand-alone more-comments row. It opens the same screen with the same extras as
     * the link in setupComment; only the label spacing differs.
     */
    private void setupMoreCommentList(ArticleContentListViewHolder holder) {
        holder.moreComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到所有评论界面
                Intent intent = new Intent(mContext, AllCommentActivity.class);
                intent.putExtra("blogId", ArticleMainActivity.mArticleId);
                intent.putExtra("type", 1);
                intent.putExtra("commentNumber", ArticleContentFragment.replayNumber);
                ((Activity) mContext).startActivityForResult(intent, REQUEST_COMMENT_PAGER);
            }
        });
        holder.moreCommentNumber.setText("全部 " + ArticleContentFragment.replayNumber + " 条评论");
    }

    /**
     * 评论跳转详情
     */
    private void setupCommentList(final Comment comment, final int position, final ArticleContentListViewHolder holder, boolean isSetVisibility) {
        // The tag is set before the null checks below, so comment must not be null here.
        holder.itemView.setTag(R.id.holder_comment_id, comment.cid);
        // commentUserFaceImage exists only in the comment-row layout, so this guard skips holders
        // built on other layouts.
        if (comment != null && holder.commentUserFaceImage != null) {
            // commentLine is always hidden. commentLine2 shows only on the first row, as set by
            // setupComment.
            holder.commentLine.setVisibility(View.GONE);
            if (isSetVisibility) {
                holder.commentLine2.setVisibility(View.VISIBLE);
            } else {
                holder.commentLine2.setVisibility(View.GONE);
            }

            // 评论者头像
            if (holder.commentUserFaceImage.getTag(R.id.holder_image) == null
                    || !holder.commentUserFaceImage.getTag(R.id.holder_image).equals(comment.uid)) {
                ImageLoader.frescoImageLoad2Fase(holder.commentUserFaceImage, comment.uid);
                holder.commentUserFaceImage.setTag(R.id.holder_image, comment.uid);
            }

            // A second click listener is set on this avatar further down and replaces this one.
            // Only the later one, which passes uid as "userinfo", runs.
            holder.commentUserFaceImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, UserInfoActivity.class);
                    intent.putExtra("id", comment.uid);
                    intent.putExtra("username", comment.username);
                    intent.putExtra("userinfo", "");
                    mContext.startActivity(intent);
                }
            });
            holder.commentUserNickName.setText(comment.username);

            // 时间
            holder.time.setText(comment.add_time);

            // 回复数
            if (!comment.reply.equals("0")) {
                holder.replyNumber.setVisibility(View.VISIBLE);
                String replyNumber = comment.reply + mContext.getResources().getString(R.string.reply_end);
                holder.replyNumber.setText(replyNumber);
            } else {
                holder.replyNumber.setVisibility(View.GONE);
            }

            // 赞数
            holder.praiseNumber.setText(comment.praise + "");

            // 图片
            if (comment.pic != null && comment.pic.size() > 0) {
                for (int i = 0; i < comment.pic.size(); i++) {
                    CommentPic pic = comment.pic.get(i);
                    ImageLoader.frescoImageLoad2IdSize(holder.getPic(i), pic.picid, "160x160");
                }
                holder.picGroup.setVisibility(View.VISIBLE);
                holder.setPicVisibility(comment.pic.size());
            } else {
                holder.picGroup.setVisibility(View.GONE);
            }

            // 评论信息
            holder.commentInfo.setText("");
            if (!TextUtils.isEmpty(comment.replyuser)) {
                // The span covers the whole "@name:" prefix in gray, and the content is appended
                // unstyled. For "Li" that is "@Li:", span 0 to 4.
                SpannableString ss = new SpannableString("@" + comment.replyuser + ":");
                ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(android.R.color.darker_gray)), 0, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.commentInfo.append(ss);
                holder.commentInfo.append(comment.content);
            } else {
                holder.commentInfo.setText(comment.content);
            }

            // 设置评论赞状态
            if (comment.zan == 1) {
                holder.praiseNumber.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                holder.praiseButton.setImageResource(R.drawable.page_comment_praised);
            } else {
                holder.praiseNumber.setTextColor(mContext.getResources().getColor(android.R.color.darker_gray));
                holder.praiseButton.setImageResource(R.drawable.page_comment_praise);
            }

            // 切换评论的赞状态
            holder.commentPraiseGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(GHelper.getInstance().userId)) {
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(intent);
                    } else {
                        if (comment.zan != 1) {
                            comment.zan = 1;
                            comment.praise++;
                            holder.praiseNumber.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));// 选中
                            holder.praiseNumber.setText(comment.praise + "");
                            holder.praiseButton.setEnabled(false);
                            GHelper.getInstance().startPraiseAnim(holder.praiseButton);
                            holder.praiseButton.setImageResource(R.drawable.page_comment_praised);
                            praise(comment);
                        }
                    }
                }
            });

            holder.sourceStart.setVisibility(View.GONE);
            // Tapping anywhere on the row opens the all-comments screen for the article, not the
            // detail of this one comment.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 跳转到所有评论界面
                    Intent intent = new Intent(mContext, AllCommentActivity.class);
                    intent.putExtra("blogId", ArticleMainActivity.mArticleId);
                    intent.putExtra("type", 1);
                    intent.putExtra("commentNumber", ArticleContentFragment.replayNumber);
                    ((Activity) mContext).startActivityForResult(intent, REQUEST_COMMENT_PAGER);
                }
            });
            // 跳转用户名称界面
            holder.commentUserFaceImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, UserInfoActivity.class);
                    intent.putExtra("id", comment.uid);
                    intent.putExtra("username", comment.username);
                    intent.putExtra("userinfo", comment.uid);
                    mContext.startActivity(intent);
                }
            });
            setupCommentReplay(holder, comment);
        }
    }

    /**
     * 最多两个回复
     */
    private void setupCommentReplay(ArticleContentListViewHolder holder, final Comment comment) {
        if (comment.child_count <= 0) {
            holder.mReplayGroup.setVisibility(View.GONE);
        } else {
            holder.mReplayGroup.setVisibility(View.VISIBLE);
            // 只一条回复
            if (comment.child_count == 1) {
                holder.mReplay1.setVisibility(View.VISIBLE);
                holder.mReplay2.setVisibility(View.GONE);
                holder.mReplayNumber.setVisibility(View.GONE);
                Comment commentReply1 = comment.child_comment.get(0);
                setupCommentReplayText(commentReply1, holder.mReplay1);
            } else if (comment.child_count >= 2) {// 有两条回复或更多
                holder.mReplay1.setVisibility(View.VISIBLE);
                holder.mReplay2.setVisibility(View.VISIBLE);

                Comment commentReply1 = comment.child_comment.get(0);
                setupCommentReplayText(commentReply1, holder.mReplay1);

                Comment commentReply2 = comment.child_comment.get(1);
                setupCommentReplayText(commentReply2, holder.mReplay2);
            }

            if (comment.child_count > 2) {//回复数大于2条时显示回复数
                holder.mReplayNumber.setVisibility(View.VISIBLE);
                holder.mReplayNumber.setText("查看全部 " + comment.child_count + " 条回复");
            } else {
                holder.mReplayNumber.setVisibility(View.GONE);
            }

            holder.mReplayGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 回复跳转到回复详情界面
                    Intent intent = new Intent(mContext, CommentDetailActivity.class);
                    // Passes the whole Comment as an extra, so Comment must be Serializable or
                    // Parcelable for this putExtra overload.
                    intent.putExtra("comment", comment);
                    intent.putExtra("blogId", blogId);
                    intent.putExtra("type", 1);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    /**
     * 设置回复
     */
    private void setupCommentReplayText(Comment commentReplay, TextView replay) {
        // Cleared first because the text is built with append.
        replay.setText("");
        if (!TextUtils.isEmpty(commentReplay.replyuser)) {
            if (!commentReplay.replyuser.equals(commentReplay.username)) {
                // 用户名 回复 被回复用户名 ：回复信息
                SpannableString spanNumber = null;
                spanNumber = new SpannableString(commentReplay.username + "回复" + commentReplay.replyuser + " : ");
                spanNumber.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.comment_user_name_color)), 0, commentReplay.username.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spanNumber.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(android.R.color.darker_gray)), commentReplay.username.length(), commentReplay.username.length() + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spanNumber.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.comment_user_name_color)), commentReplay.username.length() + 2, commentReplay.username.length() + 2 + commentReplay.replyuser.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spanNumber.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(android.R.color.darker_gray)), commentReplay.username.length() + 2 + commentReplay.replyuser.length(), commentReplay.username.length() + 2 + commentReplay.replyuser.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                replay.append(spanNumber);
                replay.append(commentReplay.content);
            } else {
                // 用户名 ：回复信息
                SpannableString spanNumber = null;
                spanNumber = new SpannableString(commentReplay.username + " : ");
                spanNumber.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.comment_user_name_color)), 0, commentReplay.username.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                replay.append(spanNumber);
                replay.append(commentReplay.content);
            }
        } else {
            // 用户名 ：回复信息
            SpannableString spanNumber = null;
            spanNumber = new SpannableString(commentReplay.username + " : ");
            spanNumber.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.comment_user_name_color)), 0, commentReplay.username.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            replay.append(spanNumber);
            replay.append(commentReplay.content);
        }
    }

    /**
     * 评论添加赞；
     */
    final void praise(final Comment comment) {
        Map<String, String> map = GHelper.getInstance().getBaseParams();
        map.put("uid", GHelper.getInstance().userId);
        map.put("type", "3");
        map.put("id_value", comment.cid);
        map.put("status", "1");//0取消，1添加点赞
        map.put("sign", GHelper.getInstance().getSign(map));

        mainRESTService.praise(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<BaseResponse<Object>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Rolls back the optimistic change from the click handler. The flag is set
                        // before the notify so setupComment rebuilds the rows from the corrected
                        // comment.
                        comment.zan = 0;
                        comment.praise--;
                        setRefreshComment(true);
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onNext(BaseResponse<Object> objectBaseResponse) {
                        // Only resultCode 0 shows the success message. A different code leaves the
                        // optimistic like in place.
                        if (objectBaseResponse.resultCode == 0) {
                            GLog.e("点赞成功!");
                            GHelper.getInstance().showSuccess("点赞成功!");
                        }
                    }
                });

    }

    /**
     * Does nothing when isRefreshPraiseList is false. Otherwise it fills the strip, or hides its
     * line, list and click area when praises is empty.
     */
    private void initPraise(int position, final ArticleContentListViewHolder holder) {
        if (isRefreshPraiseList) {
            if (praises.size() != 0) {
                setupPraise(holder, praises);
            } else {
                // 数据为空隐藏
                holder.praiseLine.setVisibility(View.GONE);
                holder.praiseListGroup.setVisibility(View.GONE);
                holder.praiseClick.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Becomes true once checkMyIsPraise finds the current user among praises; nothing here sets it
     * back to false.
     */
    public boolean isPraise() {
        return isPraise;
    }

    /**
     * Moves the current user's praise to the front. The match is replaced with a new Praise
     * holding only uid. Example [A, B, Me, C] → index 2 → [Me, A, B, C]. Remove and insert
     * notifications go to the nested adapter, and a user already at index 0 is removed and
     * reinserted there.
     */
    private void checkMyIsPraise() {
        if (!TextUtils.isEmpty(GHelper.getInstance().userId)) {
            int index = -1;
            for (int i = 0; i < praises.size(); i++) {
                if (praises.get(i).uid.equals(GHelper.getInstance().userId)) {
                    index = i;
                    isPraise = true;
                    break;
                }
            }
            if (index != -1) {
                // 移除改变位置；
                praises.remove(index);
                mPraiseListAdapter.notifyItemRemoved(index);

                Praise praise = new Praise();
                praise.uid = GHelper.getInstance().userId;
                praises.add(0, praise);
                mPraiseListAdapter.notifyItemInserted(0);
            }
        }
    }

    /**
     * Shows the avatar strip, builds the nested adapter on first use, sets the title from
     * contentFragment.praiseNum and wires the click to the full praise list. It then moves the
     * current user to the front when the refresh flag is set.
     */
    private void setupPraise(ArticleContentListViewHolder holder, List<Praise> praises) {
        if (praises.size() <= 0) {
            holder.praiseLine.setVisibility(View.GONE);
            holder.praiseListGroup.setVisibility(View.GONE);
            holder.praiseClick.setVisibility(View.GONE);
        } else {
            holder.praiseClick.setVisibility(View.VISIBLE);
            holder.praiseListGroup.setVisibility(View.VISIBLE);
            if (mPraiseListAdapter == null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
                mPraiseListAdapter = new ArticlePraiseListAdapter();
                holder.praiseList.setLayoutManager(layoutManager);
                holder.praiseList.setAdapter(mPraiseListAdapter);
            }

            // 标题信息
            holder.praiseTitle.setText(contentFragment.praiseNum + "人赞过");

            // Shown when there are at least as many praises as slots. With praiseMaxNumber 10 and
            // 12 praises, 10 avatars show plus the marker.
            if (praises.size() >= praiseMaxNumber) {
                holder.praiseMore.setVisibility(View.VISIBLE);
            } else {
                holder.praiseMore.setVisibility(View.GONE);
            }
            // Full refresh first; checkMyIsPraise then sends its own finer notifications on top.
            mPraiseListAdapter.notifyDataSetChanged();

            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the praise list with blogId as "cid" and type "2".
                    Intent intent = new Intent(mContext, PraiseListActivity.class);
                    intent.putExtra("cid", blogId);
                    intent.putExtra("type", "2");
                    mContext.startActivity(intent);
                }
            };
            // 赞列表Item事件
            holder.praiseClick.setOnClickListener(listener);
            if (isRefreshPraiseList) {
                checkMyIsPraise();
            }
        }
    }

    /**
     * Loads the header picture only when imageUrl is non-empty, passing a fixed size suffix to
     * ImageLoader. An empty URL leaves the view as it is.
     */
    private void initHeaderImage(ArticleContentListViewHolder holder, ArticleContentItem it) {
        // Header图片
        if (!TextUtils.isEmpty(it.imageUrl)) {
            ImageLoader.frescoImageLoad2IdSize(holder.headerImageView, it.imageUrl, "640?imageView2/1/w/640/h/320/q/100");
        }

    }

    /**
     * Binds only when the title is non-empty; otherwise the header keeps its layout defaults. The
     * white backgrounds are set along with the text.
     */
    private void initHeader(ArticleContentListViewHolder holde, final ArticleContentItem item) {
        if (!TextUtils.isEmpty(item.articleTitle)) {
            holde.articleTitle.setText(GHelper.getInstance().stringFromat(item.articleTitle));
            holde.userInfo.setText(item.userInfo);
            holde.userName.setText(item.userNickName);
            holde.addTime.setText(item.addTime);
            ImageLoader.frescoImageLoad2Fase(holde.userFaceImage, item.userId);
            holde.userInfo.setBackgroundColor(Color.WHITE);
            holde.userName.setBackgroundColor(Color.WHITE);
            holde.addTime.setBackgroundColor(Color.WHITE);
            holde.articleTitle.setBackgroundColor(Color.WHITE);

            // 头像个人信息跳转
            holde.userFaceImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, UserInfoActivity.class);
                    intent.putExtra("id", item.userId);
                    intent.putExtra("username", item.userNickName);
                    intent.putExtra("userinfo", item.userInfo);
                    mContext.startActivity(intent);
                }
            });
            isHeaderLoadingOver = true;
        }
    }

    /**
     * Same kind switch as onCreateViewHolder, so each binder gets the views its layout provides. A
     * null articleItem leaves the row as inflated.
     */
    private void initArticleContentItem(int position, ArticleContentListViewHolder holder, ArticleContentItem it) {
        if (it.articleItem != null) {
            switch (it.articleItem.type) {
                case "txt":// 文本
                    setupItemByTxt(position, holder, it.articleItem);
                    break;

                case "img":// 图片
                    setupItemByImg(position, holder, it.articleItem);
                    break;

                case "card":// 商品卡片
                    setupItemByCard(position, holder, it.articleItem);
                    break;

                case "video":// Web视图（Video）
                    setupItemByVideo(position, holder, it.articleItem);
                    break;

                default:
                    setupItemByDefault(position, holder, it.articleItem);
                    break;
            }

        }
    }

    /**
     * Views are looked up lazily through initContentTxt on first bind. Style and alignment are
     * applied only when text is set.
     */
    private void setupItemByTxt(int position, ArticleContentListViewHolder holder, ArticleItem articleItem) {
        if (holder.txt == null) {
            holder.initContentTxt();
        }

        String contentTxt = articleItem.content.data;
        // &nbsp; is removed, not turned into a space. Text made only of &nbsp; becomes empty and
        // is not set.
        contentTxt = contentTxt.replace("&nbsp;", "");
        if (!TextUtils.isEmpty(contentTxt) && holder.txt != null) {
            if (TextUtils.isEmpty(holder.txt.getText().toString()) || !holder.txt.toString().equals(contentTxt)) {

                holder.txt.setText(contentTxt);

                // 设置行样式
                if (!TextUtils.isEmpty(articleItem.style.style)) {
                    TextPaint tp = holder.txt.getPaint();
                    if (articleItem.style.style.equals("h6")) {
                        tp.setFakeBoldText(true);
                        holder.txt.setTextColor(Color.BLACK);
                    } else {
                        tp.setFakeBoldText(false);
                        holder.txt.setTextColor(mContext.getResources().getColor(R.color.c595959));
                    }
                }

                // 对齐方式
                if (!TextUtils.isEmpty(articleItem.style.text_align)) {
                    // Maps center, left and right to Gravity CENTER, START and END. Any other
                    // value, or an empty one, falls back to START.
                    int type = -1;
                    switch (articleItem.style.text_align) {
                        case "center":
                            type = 0;
                            break;
                        case "left":
                            type = 1;
                            break;
                        case "right":
                            type = 2;
                            break;
                    }
                    switch (type) {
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

    }

    /**
     * Blocks declared 1 by 1 are hidden, but the GIF path below sets visibility again whenever src
     * is non-empty. The tag is set last to the block's content data.
     */
    private void setupItemByImg(int position, ArticleContentListViewHolder holder, final ArticleItem articleItem) {
        if (holder.image == null) {
            holder.initContentImage();
        }

        if (articleItem.style.data_width == 1 && articleItem.style.data_height == 1) {
            holder.image.setVisibility(View.GONE);
        }

        if (articleItem.style.data_img_type == 1) {
            setupImageByGif(holder, articleItem);
        } else {
            setupImageByImg(holder, articleItem);
        }
        holder.image.setTag(articleItem.content.data);
    }

    /**
     * Width comes from data_width converted from dp to px, and height follows from the aspect
     * ratio. A 640 by 320 block gets 640 dp width and ratio 2.0, and a missing dimension falls
     * back to 1.6. Nothing is loaded when src is empty.
     */
    private void setupImageByImg(ArticleContentListViewHolder holder, ArticleItem articleItem) {
        if (!TextUtils.isEmpty(articleItem.style.src)) {
            int coverMaxSize = DensityUtil.dip2px(mContext, articleItem.style.data_width);
            holder.image.getLayoutParams().width = coverMaxSize;
            holder.image.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.image.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP);

            if (articleItem.style.data_width > 0 && articleItem.style.data_height > 0) {
                holder.image.setAspectRatio(articleItem.style.data_width / (float) articleItem.style.data_height);
            } else {
                holder.image.setAspectRatio(1.6f);
            }

            DraweeController controller = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true).setUri(articleItem.style.src).build();
            holder.image.setController(controller);
        }
    }

    /**
     * Sizes image, and defaultImage when the layout has it, with the same width and ratio. The URL
     * depends on GHelper.getNetworkType: "cellular" loads data_original and shows gifLogo, "wifi"
     * loads src and hides it, and any other value loads data_original and leaves gifLogo as it is.
     */
    private void setupImageByGif(final ArticleContentListViewHolder holder, final ArticleItem articleItem) {
        if (!TextUtils.isEmpty(articleItem.style.src)) {
            if (holder.image == null) {
                holder.initContentImageGif();
            }
            int coverMaxSize = DensityUtil.dip2px(mContext, articleItem.style.data_width);
            holder.image.getLayoutParams().width = coverMaxSize;
            holder.image.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.image.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
            float ratio = (articleItem.style.data_width > 0 && articleItem.style.data_height > 0) ? articleItem.style.data_width / (float) articleItem.style.data_height : 1.6f;
            holder.image.setAspectRatio(ratio);

            if (holder.defaultImage != null) {
                holder.defaultImage.getLayoutParams().width = coverMaxSize;
                holder.defaultImage.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                holder.defaultImage.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
                holder.defaultImage.setAspectRatio(ratio);
            }

            String src = "";
            // 网络类型
            if (GHelper.getNetworkType(mContext).equals("cellular")) {
                src = articleItem.style.data_original;

                holder.gifLogo.setVisibility(View.VISIBLE);
            } else if (GHelper.getNetworkType(mContext).equals("wifi")) {
                src = articleItem.style.src;

                holder.gifLogo.setVisibility(View.GONE);
            } else {
                src = articleItem.style.data_original;
            }
            DraweeController controller = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true).setUri(src).build();

            // With defaultImage present the first load goes there and image stays hidden until
            // gifLogo is tapped; otherwise image shows it directly.
            if (holder.defaultImage != null) {
                holder.defaultImage.setVisibility(View.VISIBLE);
                holder.defaultImage.setController(controller);
                holder.image.setVisibility(View.GONE);
            } else {
                holder.image.setVisibility(View.VISIBLE);
                holder.image.setController(controller);
            }

            // 点击按钮
            if (GHelper.getNetworkType(mContext).equals("cellular")) {
                // On cellular, tapping gifLogo hides it, shows image and loads src into it with a
                // new controller.
                holder.gifLogo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.gifLogo.setVisibility(View.GONE);

                        holder.image.setVisibility(View.VISIBLE);
                        DraweeController controller = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true).setUri(articleItem.style.src).build();
                        holder.image.setController(controller);
                    }
                });
            }
        }
    }

    /**
     * The tag holds the last URL loaded into this WebView. Settings and loadUrl run again only
     * when the block's URL differs, so rebinding the same video does not reload it.
     */
    private void setupItemByVideo(int position, ArticleContentListViewHolder holder, final ArticleItem articleItem) {
        if (holder.webView == null) {
            holder.initContentVideo();
        }

        if (holder.webView.getTag() == null || !holder.webView.getTag().equals(articleItem.content.data)) {
            holder.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

            holder.webView.getSettings().setDatabaseEnabled(true);
            holder.webView.getSettings().setDomStorageEnabled(true);

            //application cache api
            String appCachePath = mContext.getDir("databases", 0).getPath();
            holder.webView.getSettings().setDatabasePath(appCachePath);
            holder.webView.getSettings().setDomStorageEnabled(true);
            // 1024 * 1024 * 8 = 8388608 bytes, an 8 MB app cache.
            holder.webView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
            String appCacheDir = mContext.getCacheDir().getAbsolutePath();
            holder.webView.getSettings().setAppCachePath(appCacheDir);
            holder.webView.getSettings().setAllowFileAccess(true);
            holder.webView.getSettings().setAppCacheEnabled(true);
            holder.webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

            //settings
            holder.webView.getSettings().setJavaScriptEnabled(true);

            //load url
            holder.webView.loadUrl(articleItem.content.data);
            // Tapping the overlay opens ActivityWebVideo with the same URL rather than playing
            // inside the list.
            holder.videoClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ActivityWebVideo.class);
                    intent.putExtra("url", articleItem.content.data);
                    mContext.startActivity(intent);
                }
            });

            holder.webView.setTag(articleItem.content.data);
        }
    }

    /**
     * Fills a product card and wires three taps. The card body opens the product pager after a
     * GHelper call with the context. Buy calls getBuyList. Collect opens login when signed out,
     * otherwise calls collectCallbackListener with this position.
     */
    private void setupItemByCard(final int position, ArticleContentListViewHolder holder, final ArticleItem articleItem) {
        if (holder.name == null) {
            holder.initContentCard();
        }

        holder.name.setText(articleItem.content.name);
        // price is a String, and "0" shows "暂无价格" instead of a currency amount.
        if (articleItem.content.price.equals("0")) {
            holder.price.setText("暂无价格");
        } else {
            holder.price.setText("￥" + articleItem.content.price);
        }
        holder.mall.setText(articleItem.content.mall);
        holder.collectNumber.setText("收藏 " + articleItem.content.praise + "");
        holder.commentNumber.setText("评论 " + articleItem.content.reply + "");
        ImageLoader.frescoLoadImage2Id(holder.productImage, articleItem.content.cover);
        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GHelper.getInstance().umengGoArticleBuy(mContext);
                Intent intent = new Intent(mContext, ProductMainPagerActivity.class);
                intent.putExtra("imageUrl", articleItem.content.cover);
                intent.putExtra("productId", articleItem.content.pid + "");
                mContext.startActivity(intent);
            }
        });

        // 折扣
        if (articleItem.content.discount != 0) {
            if (!articleItem.content.price.equals("0")) {
                holder.discount.setText(articleItem.content.discount + "折");
            } else {
                holder.discount.setVisibility(View.GONE);
            }
        } else {
            holder.discount.setVisibility(View.GONE);
        }

        // 收藏图标
        if (articleItem.content.isCollect == 0) {
            holder.collectImage.setImageResource(R.drawable.card_collection);
            holder.collectStateText.setText("收藏");
        } else {
            holder.collectStateText.setText("已收藏");
            holder.collectImage.setImageResource(R.drawable.icon_actionbar_collect_finish);
        }

        // 购买按钮事件  获取数据
        holder.buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBuyList(articleItem.content.pid);
            }
        });

        // 收藏按钮事件
        holder.collectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
     * Replaced by the response list whenever a buy lookup returns more than one option.
     */
    ArrayList<BuyListItem> buyListItems = new ArrayList<>();

    public ArrayList<BuyListItem> getBuyListItems() {
        return buyListItems;
    }

    /**
     * Fetches purchase options for one product; sign is added after id so it covers it. Runs on
     * the io scheduler with results on the main thread, and the subscription is kept in
     * pendingSubscriptions.
     */
    final void getBuyList(String pid) {
        Map<String, String> parms = GHelper.getInstance().getBaseParams();
        parms.put("id", pid);
        parms.put("sign", GHelper.getInstance().getSign(parms));

        rx.Subscription subscription = mainRESTService.getBuyList(parms)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new BaseSubscriber<BaseResponse<List<BuyListItem>>>(mContext) {
                    @Override
                    public void onNext(BaseResponse<List<BuyListItem>> listBaseResponse) {
                        // More than one option opens BuyListDialogActivity with the list. Exactly
                        // one opens ProductInfoActivity with its url after a GHelper call with its
                        // mall. An empty list or a non-zero code does nothing.
                        if (listBaseResponse.resultCode == 0 && listBaseResponse.result != null && listBaseResponse.result.size() > 0) {
                            if (listBaseResponse.result.size() > 1) {
                                // The cast needs the deserialized list to be an ArrayList, which
                                // Gson creates by default for List fields.
                                ArrayList<BuyListItem> items = (ArrayList<BuyListItem>) listBaseResponse.result;
                                buyListItems = items;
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

                    @Override
                    public void onError(Throwable e) {
                        // Error handling is left to BaseSubscriber.
                        super.onError(e);
                    }
                });
        pendingSubscriptions.add(subscription);
    }

    /**
     * Blocks of an unrecognised kind end here and get no content, so the text layout inflated for
     * them stays empty.
     */
    private void setupItemByDefault(int position, ArticleContentListViewHolder holder, ArticleItem articleItem) {


    }

    public void setCollectCallbackListener(ProductListAdapter.CollectCallbackListener collectCallbackListener) {
        this.collectCallbackListener = collectCallbackListener;
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows; otherwise one row per content item.
        return contentItems.size() > 0 ? contentItems.size() : 0;
    }

    /**
     * Holds one avatar view of the praise strip.
     */
    class ArticlePraiseViewHolder extends RecyclerView.ViewHolder {

        public SimpleDraweeView userFaceImage;

        public ArticlePraiseViewHolder(View itemView) {
            super(itemView);
            userFaceImage = (SimpleDraweeView) itemView.findViewById(R.id.praise_user_image);
        }
    }

    /**
     * Inner adapter that reads the outer praises and praiseMaxNumber directly and keeps no copy.
     * Changes to praises show only after a notify on mPraiseListAdapter.
     */
    class ArticlePraiseListAdapter extends RecyclerView.Adapter<ArticlePraiseViewHolder> {

        @Override
        public ArticlePraiseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mLayoutInflater.inflate(R.layout.article_praise_list_item, parent, false);
            return new ArticlePraiseViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ArticlePraiseViewHolder holder, final int position) {
            // Loads each avatar by the praiser's uid.
            ImageLoader.frescoImageLoad2Fase(holder.userFaceImage, praises.get(position).uid);

        }

        @Override
        public int getItemCount() {
            // Shows the smaller of praises.size() and praiseMaxNumber. With a cap of 10, 4 praises
            // show 4 avatars and 15 show 10.
            return praises.size() > 0 ? (praises.size() >= praiseMaxNumber ? praiseMaxNumber : praises.size()) : 0;
        }
    }
}
