/*
 * Holds the widget references for one row of the product detail list. The row kind is chosen in
 * the constructor from an ArticleContentItem and a comment flag. A chain of checks on the item's
 * type code and flags calls exactly one bind method, and each bind method looks up its widgets
 * with findViewById. Every other field stays null, so callers may only touch the fields for the
 * kind that was built. For comment rows, getPic and setPicVisibility give indexed access to the
 * four thumbnail slots.
 */
package com.valsarel.net.product.info;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valsarel.net.R;
import com.valsarel.net.article.ArticleContentItem;

public class ProductInfoContentViewHolder extends RecyclerView.ViewHolder {

    /**
     * rootView, contentView and itemView all hold the same view passed to the constructor, so
     * lookups through any of them give the same result.
     */
    public View rootView;
    public View contentView;


    public Context context;
    public TextView txt;
    public SimpleDraweeView headerImageView;
    public SimpleDraweeView image;
    public SimpleDraweeView defaultImage;
    public TextView name;
    public TextView price;
    public LinearLayout contentLayout;
    public TextView mall;
    public TextView discount;
    public RelativeLayout productCard;
    public SimpleDraweeView productImage;
    public WebView webView;
    public ImageView gifLogo;

    /**
     * header view
     */
    public SimpleDraweeView userFaceImage;
    public TextView articleTitle;
    public TextView userNameText;
    public TextView userInfoText;
    public TextView addTimeText;
    public TextView scoreText;
    public TextView scoreNumText;
    public RatingBar scoreStart;
    public TextView priceText;
    public ImageView articleNoValue;


    /**
     * praise view
     */
    public RelativeLayout praiseGroup;
    public TextView praiseTitle;
    public RecyclerView praiseList;
    public ImageView praiseMore;
    public View praiseLine;
    public View praiseClick;
    public LinearLayout praiseListGroup;
    public LinearLayout praiseListGroup2;

    /**
     * video view
     */
    public RelativeLayout videoGroup;
    public View videoClick;


    public TextView replyNumber;


    /**
     * comment view
     */
    public LinearLayout commentNoValue;
    public LinearLayout commentList;
    public TextView commentTitle;
    public TextView commentUserNickName;
    public SimpleDraweeView commentUserFaceImage;
    public TextView commentInfo;
    public LinearLayout picGroup;
    public SimpleDraweeView pic1;
    public SimpleDraweeView pic2;
    public SimpleDraweeView pic3;
    public SimpleDraweeView pic4;
    public LinearLayout commentPraiseGroup;
    public RatingBar sourceStart;
    public TextView moreCommentNumber;
    public LinearLayout moreComment;
    public LinearLayout mReplayGroup;
    public TextView mReplay1;
    public TextView mReplay2;
    public TextView mReplayNumber;
    public View line;
    public View topPadding;
    public View bottomPadding;
    public View commentLine;
    public View commentLine2;


    /**
     * product link blog view
     */
    public ListView linkBlogList;


    /**
     * preferential view
     */
    public ListView preferentialList;
    public TextView preferentialTitle;
    public LinearLayout preferential_group;
    public LinearLayout more_preferential;


    public ImageView praiseButton;
    public TextView commentNumber;
    public TextView praiseNumber;
    public TextView buyButton;
    public LinearLayout collectButton;
    public ImageView collectImage;
    public TextView collectStateText;
    public TextView collectNumber;
    public TextView time;


    /**
     * isComment wins over everything else and is checked first; in that case item is never read.
     * Type 0 rows are then resolved by flags in a fixed order: header image, then header, then the
     * empty-article placeholder, then the content item. Types 3, 4, 2 and 5 map to praise,
     * comment, preferential and link-blog rows. Any other type binds nothing.
     */
    public ProductInfoContentViewHolder(View view, ArticleContentItem item, Context context, boolean isComment) {
        super(view);
        rootView = view;
        this.contentView = view;
        if (isComment) {
            initComment();
        } else if (item.type == 0) {
            if (item.isHeaderImage) {
                headerImageView = (SimpleDraweeView) rootView.findViewById(R.id.image);
            } else if (item.isHeader) {
                bindHeaderWidget();
            } else if (item.isArticleNoValue) {
                articleNoValue = (ImageView) rootView.findViewById(R.id.article_no_value);
            } else if (item.articleItem != null) {
                // The content type string picks the widget set; a string other than these four
                // binds nothing, and every content field stays null.
                switch (item.articleItem.type) {
                    case "txt":
                        initContentTxt();
                        break;
                    case "img":
                        // data_img_type 1 uses the gif variant, which also binds a default image
                        // view; any other value binds the plain image widgets.
                        if (item.articleItem.style.data_img_type == 1) {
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
                }
            }
        } else if (item.type == 3) {
            bindPraiseWidget();
        } else if (item.type == 4) {
            // Type 4 rows are the comment section header when isHeader is set, and single comment
            // rows otherwise.
            if (item.isHeader) {
                initCommentHeader();
            } else {
                initComment();
            }
        } else if (item.type == 2) {
            bindPreferentialWidget();
        } else if (item.type == 5) {
            bindLinkBlogWidget();
        }
    }

    private void bindLinkBlogWidget() {
        linkBlogList = (ListView) rootView.findViewById(R.id.product_link_blog_list);
    }

    private void bindPreferentialWidget() {
        // Only widgets from the preferential row layout are bound; the header and title views of
        // the other row kinds stay null.
        topPadding = itemView.findViewById(R.id.top_padding);
        preferentialTitle = (TextView) itemView.findViewById(R.id.history_preferential);
        preferential_group = (LinearLayout) itemView.findViewById(R.id.preferential_group);
        preferentialList = (ListView) itemView.findViewById(R.id.preferential_list);
        more_preferential = (LinearLayout) itemView.findViewById(R.id.more_preferential);
    }


    private void initCommentHeader() {
        // itemView and contentView are the same view here, so mixing them in this method changes
        // nothing.
        commentTitle = (TextView) itemView.findViewById(R.id.comment_title);
        commentNoValue = (LinearLayout) itemView.findViewById(R.id.comment_no_value);
        commentList = (LinearLayout) itemView.findViewById(R.id.comment_list);
        bottomPadding = contentView.findViewById(R.id.bottom_padding);
        moreComment = (LinearLayout) contentView.findViewById(R.id.more_comment);
        moreCommentNumber = (TextView) contentView.findViewById(R.id.comment_more_number);
    }

    /**
     * Binds one comment row, used both for the isComment flag and for type 4 rows that are not
     * headers. Replies, praise, rating and the four thumbnail slots are all looked up here.
     */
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
        // The thumbnail group starts hidden; the caller must make it visible when a comment has
        // pictures.
        picGroup.setVisibility(View.GONE);
        mReplay1 = (TextView) itemView.findViewById(R.id.replay1);
        mReplay2 = (TextView) itemView.findViewById(R.id.replay2);
        mReplayGroup = (LinearLayout) itemView.findViewById(R.id.replay_group);
        mReplayNumber = (TextView) itemView.findViewById(R.id.look_replay_all);
        commentLine = itemView.findViewById(R.id.comment_line);
        commentLine2 = itemView.findViewById(R.id.comment_line2);
        // The id praise_group is read as a LinearLayout here, while bindPraiseWidget reads the
        // same id as a RelativeLayout, so each row layout must declare it with its own matching
        // type.
        commentPraiseGroup = (LinearLayout) itemView.findViewById(R.id.praise_group);
    }

    /**
     * Binds the praise section row of type 3: its title, list, more arrow, divider, click area and
     * two list containers.
     */
    private void bindPraiseWidget() {
        praiseGroup = (RelativeLayout) contentView.findViewById(R.id.praise_group);
        praiseTitle = (TextView) contentView.findViewById(R.id.praise_title);
        praiseList = (RecyclerView) contentView.findViewById(R.id.praise_list);
        praiseMore = (ImageView) contentView.findViewById(R.id.more_praise);
        praiseLine = contentView.findViewById(R.id.praise_line);
        praiseClick = contentView.findViewById(R.id.praise_click);
        praiseListGroup = (LinearLayout) contentView.findViewById(R.id.praise_list_group);
        praiseListGroup2 = (LinearLayout) contentView.findViewById(R.id.praise_list_group2);
    }

    /**
     * Maps a zero-based index to a thumbnail slot, for example getPic(2) returns pic3. Any index
     * outside 0 to 3 returns null, and all four slots are null unless initComment ran.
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
     * Binds the article header row: author avatar and name, title, user info, add time, score
     * text, score count, rating bar and price.
     */
    private void bindHeaderWidget() {
        userFaceImage = (SimpleDraweeView) rootView.findViewById(R.id.user_face_image);
        articleTitle = (TextView) rootView.findViewById(R.id.article_info_title);
        userNameText = (TextView) rootView.findViewById(R.id.user_nick_name);
        userInfoText = (TextView) rootView.findViewById(R.id.user_info);
        addTimeText = (TextView) rootView.findViewById(R.id.add_time);
        scoreText = (TextView) rootView.findViewById(R.id.source);
        scoreNumText = (TextView) rootView.findViewById(R.id.source_number);
        scoreStart = (RatingBar) rootView.findViewById(R.id.source_start);
        priceText = (TextView) rootView.findViewById(R.id.price);

    }


    private void initContentTxt() {
        txt = (TextView) contentView.findViewById(R.id.text_item);
    }

    private void initContentImage() {
        image = (SimpleDraweeView) contentView.findViewById(R.id.image_item);
        gifLogo = (ImageView) contentView.findViewById(R.id.gif_logo);
    }

    /**
     * Same lookups as initContentImage plus default_image_item, which only the gif variant binds,
     * so defaultImage stays null for plain images.
     */
    private void initContentImageGif() {
        image = (SimpleDraweeView) contentView.findViewById(R.id.image_item);
        gifLogo = (ImageView) contentView.findViewById(R.id.gif_logo);
        defaultImage = (SimpleDraweeView) contentView.findViewById(R.id.default_image_item);
    }

    /**
     * The product card row binds both the product fields and the buy, collect and comment counter
     * widgets.
     */
    private void initContentCard() {
        name = (TextView) contentView.findViewById(R.id.product_name);
        price = (TextView) contentView.findViewById(R.id.price);
        mall = (TextView) contentView.findViewById(R.id.mall);
        discount = (TextView) contentView.findViewById(R.id.discount);
        productCard = (RelativeLayout) contentView.findViewById(R.id.product_card);
        productImage = (SimpleDraweeView) contentView.findViewById(R.id.product_image);
        buyButton = (TextView) contentView.findViewById(R.id.buy_button);

        collectImage = (ImageView) contentView.findViewById(R.id.collect_image);
        collectButton = (LinearLayout) contentView.findViewById(R.id.collect_button);
        collectNumber = (TextView) contentView.findViewById(R.id.collect_number);
        commentNumber = (TextView) contentView.findViewById(R.id.comment_number);
        collectStateText = (TextView) contentView.findViewById(R.id.collect_state_text);
    }

    /**
     * A video row shows its content in a WebView inside a group that has a separate click area.
     */
    private void initContentVideo() {
        webView = (WebView) contentView.findViewById(R.id.video_view);
        videoGroup = (RelativeLayout) contentView.findViewById(R.id.video_group);
        videoClick = contentView.findViewById(R.id.video_click);
    }

    /**
     * Shows the first num thumbnails and makes the rest INVISIBLE rather than GONE, so the empty
     * slots still keep their space in the layout. For example num 2 shows pic1 and pic2 and hides
     * pic3 and pic4. Any value other than 1, 2 or 3, including 0 or 5, shows all four. The method
     * needs initComment to have bound the slots, or it throws on a null view.
     */
    public void setPicVisibility(int num) {
        if (num == 1) {
            pic1.setVisibility(View.VISIBLE);
            pic2.setVisibility(View.INVISIBLE);
            pic3.setVisibility(View.INVISIBLE);
            pic4.setVisibility(View.INVISIBLE);
        } else if (num == 2) {
            pic1.setVisibility(View.VISIBLE);
            pic2.setVisibility(View.VISIBLE);
            pic3.setVisibility(View.INVISIBLE);
            pic4.setVisibility(View.INVISIBLE);
        } else if (num == 3) {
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
