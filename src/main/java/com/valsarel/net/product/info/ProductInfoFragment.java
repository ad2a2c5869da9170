/*
 * Shows one product's information as a single RecyclerView list of ArticleContentItem rows, driven
 * by a presenter through ProductPagerContract. onInit reads the product id, builds six placeholder
 * rows (header image, header, no-value, comment, praise and preferential), attaches the adapter
 * and calls the presenter's start(). The presenter then calls the setup methods, which fill rows
 * in contentItems or the lists the adapter holds. Scrolling fades in the host
 * ProductMainPagerActivity's toolbar and status bar. setPresenter must run before onInit, because
 * initNormalView casts mPresenter and calls start() on it.
 */
package com.valsarel.net.product.info;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valsarel.net.R;
import com.valsarel.net.activity.comment.EditCommentActivity;
import com.valsarel.net.Response.ResponseProductContent;
import com.valsarel.net.activity.product.BuyListDialogActivity;
import com.valsarel.net.activity.user.LoginActivity;
import com.valsarel.net.article.ArticleContentItem;
import com.valsarel.net.article.view.ArticleLinearLayoutManager;
import com.valsarel.net.common.GHelper;
import com.valsarel.net.entity.MainTabArticle;
import com.valsarel.net.entity.article.Praise;
import com.valsarel.net.entity.comment.Comment;
import com.valsarel.net.entity.product.Preferential;
import com.valsarel.net.fragment.BaseFragment;
import com.valsarel.net.product.ProductMainPagerActivity;
import com.valsarel.net.product.ProductPagerContract;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ProductInfoFragment extends BaseFragment implements ProductPagerContract.ProductInfoView {

    @Bind(R.id.product_content_recycler)
    protected RecyclerView mContentList;
    @Bind(R.id.collect)
    protected ImageView collectButton;
    @Bind(R.id.replay_number)
    public TextView replyNumber;
    /**
     * Replaced in onInit by the "productId" argument that newInstance stores.
     */
    private String productId = "";
    private ProductInfoContentAdapter mContentAdapter;
    /**
     * The same list object is handed to the adapter, so the row order matters. Index 0 is the
     * header image, 1 the header and 2 the no-value row, and the last three are the comment,
     * praise and preferential headers until setupProductLinkBlog appends more.
     */
    public List<ArticleContentItem> contentItems = new ArrayList<>();
    /**
     * Holds the scroll distance in pixels and is used directly as the colour alpha.
     */
    public int alpha = 0;

    private ProductPagerContract.Presenter mPresenter;
    private ResponseProductContent mResultData;
    private ArticleLinearLayoutManager layoutManager;
    private int commentHeaderIndex = 0;


    /**
     * A null presenter throws NullPointerException here rather than failing later.
     */
    @Override
    public void setPresenter(ProductPagerContract.Presenter presenter) {
        mPresenter = Objects.requireNonNull(presenter);
    }

    public ProductPagerContract.Presenter getPresenter() {
        return Objects.requireNonNull(mPresenter);
    }

    /**
     * The id goes into the arguments Bundle, which onInit reads back under the same "productId"
     * key.
     */
    public static ProductInfoFragment newInstance(String id) {
        Bundle args = new Bundle();
        args.putString("productId", id);
        ProductInfoFragment fragment = new ProductInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onInit() {
        // Expects the arguments that newInstance sets; a fragment made any other way may have
        // none.
        productId = getArguments().getString("productId");
        initNormalView();
        mContentList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Alpha follows scroll distance one-to-one. For example, 100 px of scroll gives
                // alpha 100, so the bars are about 100/255, or 39%, opaque.
                alpha = getScrollYDistance();
                // The status-bar padding view is only coloured on Lollipop and later.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ((ProductMainPagerActivity) activity).statusBarPadding.setBackgroundColor(Color.argb(alpha, 198, 61, 49));
                }
                ((ProductMainPagerActivity) activity).mToolbar.setBackgroundColor(Color.argb(alpha, 217, 68, 54));
                // From 255 px of scroll onward, the colours are set again with alpha fixed at
                // 0xFF, replacing the value just computed from the distance.
                if (alpha >= 255) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        ((ProductMainPagerActivity) activity).statusBarPadding.setBackgroundColor(Color.argb(0xFF, 198, 61, 49));
                    }
                    ((ProductMainPagerActivity) activity).mToolbar.setBackgroundColor(Color.argb(0xFF, 217, 68, 54));
                }
                // At the top the toolbar is fully transparent and the tab layout is hidden; any
                // positive scroll shows the tabs again.
                if (alpha <= 0) {
                    ((ProductMainPagerActivity) activity).mToolbar.setBackgroundColor(Color.TRANSPARENT);
                    ((ProductMainPagerActivity) activity).mTabLayout.setVisibility(View.GONE);
                } else {
                    ((ProductMainPagerActivity) activity).mTabLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Estimates the distance scrolled as the first visible position times that item's height,
     * minus its top offset. This assumes every row above it has the same height. Example: position
     * 2, height 300 and top -50 give 2*300+50 = 650. At the very top, position 0 with top 0 gives
     * 0.
     */
    public int getScrollYDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mContentList.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_product_info_pager;
    }

    /**
     * 初始化展示模板
     */
    private void initNormalView() {
        ArticleContentItem headerImageItem = new ArticleContentItem();//header image
        headerImageItem.blogId = productId;
        headerImageItem.type = 0;
        headerImageItem.isHeader = false;
        headerImageItem.isHeaderImage = true;
        contentItems.add(headerImageItem);

        ArticleContentItem headerItem = new ArticleContentItem();//header
        headerItem.blogId = productId;
        headerItem.type = 0;
        headerItem.isHeader = true;
        headerItem.isHeaderImage = false;
        contentItems.add(headerItem);

        ArticleContentItem headerNoValueItem = new ArticleContentItem();//no value
        headerNoValueItem.type = 0;
        headerNoValueItem.isArticleNoValue = true;
        contentItems.add(headerNoValueItem);

        ArticleContentItem headerCommentItem = new ArticleContentItem();//comment
        headerCommentItem.type = 2;
        headerCommentItem.isHeader = true;
        contentItems.add(headerCommentItem);

        ArticleContentItem headerPraiseItem = new ArticleContentItem();//praise
        headerPraiseItem.type = 3;
        headerPraiseItem.isHeader = true;
        contentItems.add(headerPraiseItem);

        ArticleContentItem preferentialItem = new ArticleContentItem();//preferential
        preferentialItem.type = 4;
        preferentialItem.isHeader = true;
        contentItems.add(preferentialItem);

        // Scrolling stays off until setupProductInfoContent has the content and turns it back on.
        layoutManager = new ArticleLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        layoutManager.setScrollEnabled(false);
        // The adapter takes the presenter as ProductInfoPresenter, so any other presenter class
        // fails with a ClassCastException here.
        mContentAdapter = new ProductInfoContentAdapter(activity, contentItems, (ProductInfoPresenter) mPresenter);
        mContentList.setLayoutManager(layoutManager);
        mContentList.setAdapter(mContentAdapter);
        // start() runs only after the adapter is attached, so any setup callback it triggers finds
        // mContentAdapter in place.
        this.mPresenter.start();
    }

    @Override
    public void setupProductInfoContent(ResponseProductContent result) {
        // Row 1 is the header row built in initNormalView and receives the product's title,
        // author, price and score fields.
        this.mResultData = Objects.requireNonNull(result);
        //title
        contentItems.get(1).articleTitle = result.product.name;
        contentItems.get(1).userId = result.product.authorid;
        contentItems.get(1).userNickName = result.product.author;
        contentItems.get(1).userInfo = result.product.userinfo;
        contentItems.get(1).price = result.product.price;
        // Score and reply count become strings by concatenation; for example, a score of 4 becomes
        // "4".
        contentItems.get(1).score = result.product.score + "";
        contentItems.get(1).scoreNumber = result.product.reply + "";
        //no value
        contentItems.get(2).isNoValue = false;
        // Only rows 1 and 2 changed in place, so each is refreshed on its own.
        mContentAdapter.notifyItemChanged(1);
        mContentAdapter.notifyItemChanged(2);
        //content
        for (int i = 0; i < result.product.detail.size(); i++) {
            ArticleContentItem articleContentItem = new ArticleContentItem();
            articleContentItem.blogId = productId;
            articleContentItem.type = 0;
            articleContentItem.articleItem = result.product.detail.get(i);
            // Each detail goes in just before the last three rows, so details keep their order
            // after the no-value row. Example: with 6 rows, the first detail lands at index 3 and
            // the second at index 4. This relies on the comment, praise and preferential rows
            // still being last, before any link-blog row is appended.
            contentItems.add(contentItems.size() - 3, articleContentItem);
        }
        // Set again rather than notified: each position is its own view type, so the holders made
        // for the rows that moved must go, not be bound to the details now at their positions.
        mContentList.setAdapter(mContentAdapter);
        // Content is now in place, so the scrolling turned off in initNormalView is turned back
        // on.
        layoutManager.setScrollEnabled(true);
    }

    @Override
    public void setupCollectList(List<Praise> list) {
        // Replaces the adapter's praise list with the new contents.
        if (mContentAdapter.praises.size() != 0) {
            mContentAdapter.praises.clear();
        }
        mContentAdapter.praises.addAll(list);
        mContentAdapter.notifyDataSetChanged();
    }

    @Override
    public void setupCommentList(List<Comment> list) {
        // Records the index of the first comment header row, which is type 2 with isHeader set.
        for (int i = 0; i < contentItems.size(); i++) {
            if (contentItems.get(i).type == 2 && contentItems.get(i).isHeader) {
                commentHeaderIndex = i;
                break;
            }
        }
        mContentAdapter.commentList.clear();
        mContentAdapter.commentList.addAll(list);
        // The refresh flag is set before notifyDataSetChanged, so the rebind that follows sees it.
        mContentAdapter.setRefreshComment(true);
        mContentAdapter.notifyDataSetChanged();
    }

    @Override
    public void setupPreferentialList(List<Preferential> list) {
        mContentAdapter.preferentials.clear();
        mContentAdapter.preferentials.addAll(list);
        mContentAdapter.notifyDataSetChanged();
    }

    @Override
    public void setupProductLinkBlog(List<MainTabArticle> list) {
        // Only a non-empty list adds a row. Each such call appends another type-5 header row at
        // the end and replaces the adapter's link list.
        if (list != null && list.size() > 0) {
            ArticleContentItem headerlinkItem = new ArticleContentItem();//article
            headerlinkItem.type = 5;
            headerlinkItem.isHeader = true;
            contentItems.add(headerlinkItem);
            mContentAdapter.linkBlogList.clear();
            mContentAdapter.linkBlogList.addAll(list);
            mContentAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.edit_comment_button)
    protected void editCommentButton() {
        // An empty user id in GHelper means nobody is logged in, so the login screen opens
        // instead.
        if (TextUtils.isEmpty(GHelper.getInstance().userId)) {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
        } else {
            // Type 2: the product's comment, with a rating; RESULT_OK comes back to request 1002.
            EditCommentActivity.startEditCommentActivityForResult(activity, productId, 2);
        }
    }

    @OnClick(R.id.buy_button)
    public void buy() {
        // No login check here: the presenter's buy list goes as the "buyItems" extra to
        // BuyListDialogActivity.
        Intent buyIntent = new Intent(activity, BuyListDialogActivity.class);
        buyIntent.putExtra("buyItems", ((ProductInfoPresenter) mPresenter).getBuyListItems());
        startActivity(buyIntent);
    }

    @OnClick(R.id.collect)
    public void collect() {
        // Same login gate as editCommentButton.
        if (TextUtils.isEmpty(GHelper.getInstance().userId)) {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
        } else {
            // The button grows from 1x to 1.4x around its centre over 300 ms, then returns to
            // normal size, since fill-after is not set.
            ScaleAnimation animation = new ScaleAnimation(1, 1.4f, 1, 1.4f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(300);
            collectButton.startAnimation(animation);
            ((ProductInfoPresenter) mPresenter).collect();
        }
    }

    /**
     * Switches the host activity's pager to index 2, its third page.
     */
    @OnClick(R.id.reply_group)
    public void replyButton() {
        ((ProductMainPagerActivity) activity).mProductPager.setCurrentItem(2);
    }

    @Override
    public void collectCancel() {
        // The presenter keeps the collect count as a string. It is parsed and lowered by one, so
        // "5" becomes 4; a non-numeric value throws NumberFormatException.
        int value = Integer.parseInt(mPresenter.getCollectNumber()) - 1;
        ((ProductInfoPresenter) mPresenter).setCollectNumber(value);
        collectButton.setImageResource(R.drawable.icon_actionbar_collect);
        // Removes only the first praise whose uid matches the current user.
        for (int i = 0; i < mContentAdapter.praises.size(); i++) {
            if (mContentAdapter.praises.get(i).uid.equals(GHelper.getInstance().userId)) {
                mContentAdapter.praises.remove(i);
                break;
            }
        }
        mContentAdapter.setRefreshPraiseList(true);
        mContentAdapter.notifyDataSetChanged();
    }

    @Override
    public void collectSuccess() {
        // Same parse as collectCancel, raised by one, so "5" becomes 6.
        int value = Integer.parseInt(mPresenter.getCollectNumber()) + 1;
        ((ProductInfoPresenter) mPresenter).setCollectNumber(value);
        collectButton.setImageResource(R.drawable.icon_actionbar_collect_finish);
        Praise praise = new Praise();
        praise.uid = GHelper.getInstance().userId;
        // The shown praises are capped at praiseMaxNumber. When the list is full, the last one is
        // dropped before the new one goes first. For example, with a cap of 8 and 8 shown, index 7
        // goes and the list stays at 8.
        if (mContentAdapter.praises.size() >= mContentAdapter.praiseMaxNumber) {
            mContentAdapter.praises.remove(mContentAdapter.praises.size() - 1);
        }
        mContentAdapter.praises.add(0, praise);
        mContentAdapter.setRefreshPraiseList(true);
        mContentAdapter.notifyDataSetChanged();
    }
}
