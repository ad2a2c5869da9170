/*
 * One RecyclerView holder class serves every row kind of the article detail list. The constructor
 * looks up only the views for the row kind given by ArticleContentItem and leaves all other fields
 * null. Binding code must therefore touch only the fields of the kind it was built for. When
 * isJiahuo is true, the comment views are looked up whatever the item says. getPic and
 * setPicVisibility serve comment rows that carry up to four pictures.
 */
package com.valsarel.net.article;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valsarel.net.R;

public class ArticleContentListViewHolder extends RecyclerView.ViewHolder {
    /**
     * These header fields are set only by initHeader.
     */
    public TextView articleTitle;
    public TextView userName;
    public TextView userInfo;
    public TextView addTime;
    public SimpleDraweeView userFaceImage;

    public SimpleDraweeView headerImageView;

    /**
     * These content fields are set by initContentTxt, initContentImage, initContentImageGif or
     * initContentCard, depending on the row kind.
     */
    public SimpleDraweeView image;
    public ImageView gifLogo;
    public TextView txt;
    public TextView mall;
    public TextView name;
    public TextView price;
    public TextView discount;
    public RelativeLayout productCard;

    /**
     * Set only for gif image items.
     */
    public SimpleDraweeView defaultImage;

    public RelativeLayout praiseGroup;
    public SimpleDraweeView productImage;
    public TextView buyButton;

    public ImageView collectImage;
    public LinearLayout collectButton;
    public TextView collectNumber;
    public TextView commentNumber;
    public TextView collectStateText;

    public ImageView articleNoValue;

    public TextView praiseTitle;
    public TextView linkArticleTitle;
    public TextView moreCommentNumber;
    public View bottomPadding;

    public LinearLayout moreComment;
    public LinearLayout commentNoValue;
    public LinearLayout commentList;
    public LinearLayout commentPraiseGroup;
    public View commentLine;
    public View commentLine2;

    public RecyclerView praiseList;

    public LinearLayout contentLayout;

    public View videoClick;

    /**
     * These comment fields are set by initComment, which runs for type 2 non-header rows and
     * whenever isJiahuo is true.
     */
    public RatingBar sourceStart;
    public TextView commentUserNickName;
    public SimpleDraweeView commentUserFaceImage;
    public TextView praiseNumber;
    public TextView commentInfo;
    public TextView time;
    public TextView replyNumber;
    public TextView commentTitle;

    /**
     * These linked-article fields are set only by initLinkBlog for type 5 rows.
     */
    public TextView articleMall;
    public TextView articlePrice;
    public TextView articleDiscount;
    public TextView articleTime;
    public TextView articlePraiseNumber;
    public SimpleDraweeView articleFrescoImage;
    public View articleLine;

    public WebView webView;
    public RelativeLayout videoGroup;

    public LayoutInflater mLayoutInflater;
    public LinearLayout picGroup;
    /**
     * pic1 to pic4 stay null unless initComment ran, and getPic and setPicVisibility depend on
     * them.
     */
    public SimpleDraweeView pic1;
    public SimpleDraweeView pic2;
    public SimpleDraweeView pic3;
    public SimpleDraweeView pic4;

    public TextView mReplay1;
    public TextView mReplay2;
    public TextView mReplayNumber;
    public LinearLayout mReplayGroup;

    public View contentView;
    public Context mContext;
    public LinearLayout praiseListGroup;
    public LinearLayout praiseListGroup2;

    public View praiseLine;
    public View praiseClick;
    public ImageView praiseMore;
    public ImageView praiseButton;
    public View line;

    /**
     * When isJiahuo is true, articleContentItem is never read. Otherwise it must be non-null.
     */
    public ArticleContentListViewHolder(View itemView,
                                        ArticleContentItem articleContentItem,
                                        Context context,
                                        boolean isJiahuo) {
        super(itemView);
        // contentView and itemView refer to the same view, so the init methods can use either one.
        contentView = itemView;

        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        if (isJiahuo) {
            initComment();
        } else {
            switch (articleContentItem.type) {
                case 0:
                    // The flags are checked in priority order: isHeaderImage wins over isHeader,
                    // and isHeader wins over isArticleNoValue.
                    if (articleContentItem.isHeaderImage) {
                        initHeaderImage();
                    } else if (articleContentItem.isHeader) {
                        initHeader();
                    } else {
                        if (articleContentItem.isArticleNoValue) {
                            initArticleNoValue();
                        } else {
                            // If articleItem is null, no content views are looked up.
                            if (null != articleContentItem.articleItem) {
                                switch (articleContentItem.articleItem.type) {
                                    case "txt":
                                        initContentTxt();
                                        break;
                                    case "img":
                                        // data_img_type 1 picks the gif variant, which also finds
                                        // default_image_item.
                                        if (articleContentItem.articleItem.style.data_img_type == 1) {
                                            initContentImageGif();
                                        } else {
                                            initContentImage();
                                        }
                                        break;
                                    case "card":
                                        initContentCard();
                                        break;
                                    case "video":
                                        initContentVideo();
                                        break;
                                    // Unknown content type strings leave every content field null.
                                    default:
                                        break;
                                }
                            }
                        }
                    }
                    break;
                case 1:
                    initPraise();
                    break;
                case 2:
                    if (articleContentItem.isHeader) {
                        initCommentHeader();
                    } else {
                        initComment();
                    }
                    break;
                case 5:
                    // A type 5 header row looks up no views.
                    if (!articleContentItem.isHeader) {
                        initLinkBlog();
                    }
                    break;
                case 4:
                    initMoreComment();
                    break;
                // Types 3, 6 and above look up no views.
                default:
                    break;
            }
        }
    }

    private void initLinkBlog() {
        // mall and articleMall both point to the same R.id.mall view.
        mall = (TextView) contentView.findViewById(R.id.mall);
        linkArticleTitle = (TextView) contentView.findViewById(R.id.title);

        articleMall = (TextView) contentView.findViewById(R.id.mall);
        articlePrice = (TextView) contentView.findViewById(R.id.price);
        articleDiscount = (TextView) contentView.findViewById(R.id.discount);
        articleTime = (TextView) contentView.findViewById(R.id.time);
        articlePraiseNumber = (TextView) contentView.findViewById(R.id.praise_number);

        articleFrescoImage = (SimpleDraweeView) contentView.findViewById(R.id.image);
        bottomPadding = contentView.findViewById(R.id.bottom_padding);
        articleLine = contentView.findViewById(R.id.line);
    }

    /**
     * Looks up the same two views as the end of initCommentHeader.
     */
    public void initMoreComment() {
        moreComment = (LinearLayout) contentView.findViewById(R.id.more_comment);
        moreCommentNumber = (TextView) contentView.findViewById(R.id.comment_more_number);
    }

    private void initArticleNoValue() {
        articleNoValue = (ImageView) contentView.findViewById(R.id.article_no_value);
    }

    private void initPraise() {
        // The praise row casts praise_group to RelativeLayout, while initComment casts the same id
        // to LinearLayout. Each cast must match the layout inflated for that row kind.
        praiseGroup = (RelativeLayout) contentView.findViewById(R.id.praise_group);
        praiseTitle = (TextView) contentView.findViewById(R.id.praise_title);
        praiseList = (RecyclerView) contentView.findViewById(R.id.praise_list);
        praiseMore = (ImageView) contentView.findViewById(R.id.more_praise);
        praiseLine = contentView.findViewById(R.id.praise_line);
        praiseClick = contentView.findViewById(R.id.praise_click);

        praiseListGroup = (LinearLayout) contentView.findViewById(R.id.praise_list_group);
        praiseListGroup2 = (LinearLayout) contentView.findViewById(R.id.praise_list_group2);

    }

    private void initCommentHeader() {
        commentTitle = (TextView) itemView.findViewById(R.id.comment_title);
        commentNoValue = (LinearLayout) itemView.findViewById(R.id.comment_no_value);
        commentList = (LinearLayout) itemView.findViewById(R.id.comment_list);

        moreComment = (LinearLayout) contentView.findViewById(R.id.more_comment);
        moreCommentNumber = (TextView) contentView.findViewById(R.id.comment_more_number);
    }

    private void initComment() {
        commentUserNickName = (TextView) itemView.findViewById(R.id.user_nick_name);
        commentUserFaceImage = (SimpleDraweeView) itemView.findViewById(R.id.user_face_image);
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

        // The picture group starts hidden, so the binder must make it visible when a comment has
        // pictures.
        picGroup.setVisibility(View.GONE);

        mReplay1 = (TextView) itemView.findViewById(R.id.replay1);
        mReplay2 = (TextView) itemView.findViewById(R.id.replay2);
        mReplayGroup = (LinearLayout) itemView.findViewById(R.id.replay_group);
        mReplayNumber = (TextView) itemView.findViewById(R.id.look_replay_all);

        commentLine = itemView.findViewById(R.id.comment_line);
        commentLine2 = itemView.findViewById(R.id.comment_line2);

        commentPraiseGroup = (LinearLayout) itemView.findViewById(R.id.praise_group);
    }

    /**
     * Maps indices 0 to 3 to pic1 through pic4. Any other index returns null.
     */
    public SimpleDraweeView getPic(int i) {
        SimpleDraweeView pic = null;
        switch (i) {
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
            default:
                break;
        }

        return pic;
    }

    /**
     * Sizes 1 to 3 show that many pictures and set the rest to INVISIBLE, so the hidden slots
     * still take up space in the row. Any other size, including 0 or more than 4, shows all four;
     * for example, size 6 shows all four.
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

    public void initContentTxt() {
        txt = (TextView) itemView.findViewById(R.id.text_item);
    }

    public void initContentImage() {
        image = (SimpleDraweeView) itemView.findViewById(R.id.image_item);
        gifLogo = (ImageView) itemView.findViewById(R.id.gif_logo);
    }

    /**
     * Same views as initContentImage plus default_image_item, which only the gif layout uses.
     */
    public void initContentImageGif() {
        gifLogo = (ImageView) itemView.findViewById(R.id.gif_logo);
        image = (SimpleDraweeView) itemView.findViewById(R.id.image_item);
        defaultImage = (SimpleDraweeView) itemView.findViewById(R.id.default_image_item);
    }

    /**
     * These are the product card views, including the buy and collect controls and their counts.
     */
    public void initContentCard() {
        name = (TextView) itemView.findViewById(R.id.product_name);
        price = (TextView) itemView.findViewById(R.id.price);
        mall = (TextView) itemView.findViewById(R.id.mall);
        discount = (TextView) itemView.findViewById(R.id.discount);
        productCard = (RelativeLayout) itemView.findViewById(R.id.product_card);
        productImage = (SimpleDraweeView) itemView.findViewById(R.id.product_image);
        buyButton = (TextView) itemView.findViewById(R.id.buy_button);
        collectImage = (ImageView) itemView.findViewById(R.id.collect_image);
        collectButton = (LinearLayout) itemView.findViewById(R.id.collect_button);
        collectNumber = (TextView) itemView.findViewById(R.id.collect_number);
        commentNumber = (TextView) itemView.findViewById(R.id.comment_number);
        collectStateText = (TextView) itemView.findViewById(R.id.collect_state_text);
    }

    /**
     * These are the video row views: a WebView, its container, and a separate click target.
     */
    public void initContentVideo() {
        webView = (WebView) itemView.findViewById(R.id.video_view);
        videoGroup = (RelativeLayout) itemView.findViewById(R.id.video_group);
        videoClick = itemView.findViewById(R.id.video_click);
    }

    /**
     * Uses R.id.image, the same id that initLinkBlog uses for articleFrescoImage in its own
     * layout.
     */
    private void initHeaderImage() {
        headerImageView = (SimpleDraweeView) itemView.findViewById(R.id.image);
    }

    private void initHeader() {
        articleTitle = (TextView) itemView.findViewById(R.id.article_info_title);
        userName = (TextView) itemView.findViewById(R.id.user_nick_name);
        userInfo = (TextView) itemView.findViewById(R.id.user_info);
        addTime = (TextView) itemView.findViewById(R.id.add_time);
        userFaceImage = (SimpleDraweeView) itemView.findViewById(R.id.user_face_image);
    }
}
