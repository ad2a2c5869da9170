/*
 * Shows one article in a view pager, with a bottom menu of comment, praise, collect, share and
 * product actions. It also logs Weibo share results. onCreate binds views, lays the screen out
 * under a transparent status bar and reads the blogId and image extras. It then builds the pager,
 * whose ArticleContentFragment receives the cover and id as arguments. Most buttons forward to
 * that fragment. Each resume restores the static mArticleId from this instance's own id before
 * posting on ArticleBus. A RESULT_OK for REQUEST_COMMENT_PAGER makes the content fragment reload
 * its comments.
 */
package com.valsarel.net.article;

import android.animation.Animator;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.github.anzewei.parallaxbacklayout.ParallaxActivityBase;
import com.valsarel.net.R;
import com.valsarel.net.activity.comment.EditCommentActivity;
import com.valsarel.net.activity.user.LoginActivity;
import com.valsarel.net.comment.AllCommentActivity;
import com.valsarel.net.common.GHelper;
import com.valsarel.net.utils.GLog;
import com.valsarel.net.common.bus.ArticleBus;
import com.valsarel.net.utils.ShareUtils;
import com.valsarel.net.fragment.product.ArticleProductFragment;
import com.valsarel.net.view.dialog.ShareMenuDialog;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.constant.WBConstants;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class ArticleMainActivity extends ParallaxActivityBase implements IWeiboHandler.Response, ArticleProductFragment.CollectHost {

    /**
     * Sent with every AllCommentActivity launch, and the only request code onActivityResult acts
     * on.
     */
    public static final int REQUEST_COMMENT_PAGER = 1002;
    /**
     * Static, so every instance reads whatever the most recently created or resumed instance
     * stored here.
     */
    public static String mArticleId;
    /**
     * Per-instance copy of the blogId extra, used to put the static mArticleId back whenever this
     * instance resumes.
     */
    private String mOwnArticleId;

    /**
     * These fields are assigned by ButterKnife.bind in onCreate and stay null before that call.
     */
    @Bind(R.id.article_pager) protected ViewPager mArticlePager;

    @Bind(R.id.tab_layout) public SmartTabLayout mTabLayout;

    @Bind(R.id.replay_number) public TextView mReplayNumberText;
    @Bind(R.id.toolbar) public Toolbar mToolbar;
    @Bind(R.id.collect) public ImageView collectImage;
    @Bind(R.id.edit_comment_button) public ImageView mEditCommentButton;
    @Bind(R.id.praise) public ImageView praiseImage;
    @Bind(R.id.praise_number) public TextView praiseNumber;
    @Bind(R.id.reply_number) public TextView replyNumber;
    @Bind(R.id.product_number) protected TextView productNumber;
    @Bind(R.id.menu_group) protected RelativeLayout menuGroup;
    @Bind(R.id.product_group) protected LinearLayout productGroup;
    @Bind(R.id.buy_icon) protected ImageView buyIcon;
    @Bind(R.id.danmu_group) protected LinearLayout danmuGroup;

    public ArticleProductFragment mArticleProductFragment;
    protected ArticlePagerFragmentAdapter mFragmentAdapter;
    protected ArticleContentFragment mContentFragment;
    private String mHeaderImageUrl;
    private String pidNum = "";
    private String replayNumber = "";
    /**
     * True from onResume until onStop, and shareButton opens the share dialog only while it is
     * true.
     */
    public boolean isShow = false;
    /**
     * This class never sets it to true. While it stays false, onResume skips the reply-count
     * check.
     */
    public boolean isLoadingCommentOver = false;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_pager);
        ButterKnife.bind(this);

        // From Lollipop on, content is drawn behind a transparent status bar. The
        // status_bar_padding view is given the status bar's height so the toolbar sits below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            getWindow().getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.setStatusBarColor(Color.TRANSPARENT);
            ViewGroup.LayoutParams params =
                findViewById(R.id.status_bar_padding).getLayoutParams();
            params.height = GHelper.getInstance().getStatusBarHeight(this);
        }

        // The toolbar serves as the action bar, but its up arrow and indicator are removed;
        // leaving is handled by the btn_back click.
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setHomeAsUpIndicator((Drawable) null);
        }

        // getStringExtra returns null when the extra is absent. The value is kept per instance and
        // also published in the static field.
        mOwnArticleId = getIntent().getStringExtra("blogId");
        mArticleId = mOwnArticleId;

        mHeaderImageUrl = getIntent().getStringExtra("image");

        // Must come after mArticleId and mHeaderImageUrl are set, because initViewPager copies
        // both into the content fragment's arguments.
        initViewPager();
    }

    /**
     * The Weibo SDK returns share results through a new intent. handleWeiboResponse passes them to
     * onResponse on this activity.
     */
    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ShareUtils.getInsatance(this).mWeiboShareAPI.handleWeiboResponse(intent, this);
    }

    @OnClick(R.id.btn_back) protected void onBack() {
        finish();
    }

    /**
     * Other request codes, including the 1 given to EditCommentActivity, pass through without
     * action.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_COMMENT_PAGER && resultCode == RESULT_OK) {
            mContentFragment.refreshComment();
        }
    }

    /**
     * Chooses by the label text. If it equals the literal zero-count label, a logged-out user goes
     * to LoginActivity and a logged-in one goes to the comment editor. Any other text opens the
     * full comment list, which passes the count from the fragment counter rather than the label.
     */
    @OnClick(R.id.comment_btn) public void commentBtn() {
        if (mReplayNumberText.getText().equals("0条评论")) {
            // An empty or null userId is treated as not logged in.
            if (TextUtils.isEmpty(GHelper.getInstance().userId)) {
                startActivity(new Intent(this, LoginActivity.class));
            } else {
                EditCommentActivity.startEditCommentActivityForResult(this, mArticleId, 1);
            }
        } else {
            Intent intent = new Intent(this, AllCommentActivity.class);
            intent.putExtra("blogId", mArticleId);
            intent.putExtra("type", 1);
            intent.putExtra("commentNumber", mContentFragment.replayNumber);
            startActivityForResult(intent, REQUEST_COMMENT_PAGER);
        }
    }

    @OnClick(R.id.collect) public void collect() {
        mContentFragment.collect();
    }

    @OnClick(R.id.share_button) public void shareButton() {
        if (isShow) {
            startActivity(new Intent(this, ShareMenuDialog.class));
        }
    }

    /**
     * The static id is reset before the ArticleBus post, so anything reacting to the post reads
     * this instance's article.
     */
    @Override protected void onResume() {
        super.onResume();
        isShow = true;
        mArticleId = mOwnArticleId;
        ArticleBus.getInstance().post("");

        MobclickAgent.onResume(this);
        // If the integer in replyNumber differs from the fragment's counter, the counter goes up
        // by exactly one and is not set to the parsed value. The comment list is then cleared and
        // reloaded. Example: label 5 with counter 4 becomes counter 5 plus a reload, and label 5
        // with counter 5 does nothing. Integer.parseInt throws NumberFormatException on
        // non-integer text.
        if (isLoadingCommentOver) {
            if (mReplayNumberText != null && mContentFragment != null) {
                if (Integer.parseInt(replyNumber.getText()
                    .toString()) != mContentFragment.replayNumber) {
                    mContentFragment.replayNumber++;
                    mContentFragment.setReplyNumber(mContentFragment.replayNumber);
                    mContentFragment.mContentListAdapter.commentList.clear();
                    mContentFragment.initComment();
                }
            }
        }
    }

    @OnClick(R.id.product_group) public void productGroup() {
        mContentFragment.productGroup();
    }

    /**
     * Same routing as commentBtn, but it chooses by the fragment's replayNumber. A value of zero
     * or less leads to login or the editor, and anything positive opens the comment list.
     */
    @OnClick(R.id.comment_group) protected void commentGroup() {
        if (mContentFragment.replayNumber <= 0) {
            if (TextUtils.isEmpty(GHelper.getInstance().userId)) {
                startActivity(new Intent(this, LoginActivity.class));
            } else {
                EditCommentActivity.startEditCommentActivityForResult(this, mArticleId, 1);
            }
        } else {
            Intent intent = new Intent(this, AllCommentActivity.class);
            intent.putExtra("blogId", mArticleId);
            intent.putExtra("type", 1);
            intent.putExtra("commentNumber", mContentFragment.replayNumber);
            startActivityForResult(intent, REQUEST_COMMENT_PAGER);
        }
    }

    @OnClick(R.id.praise) public void praise() {
        mContentFragment.praise();
    }

    @OnClick(R.id.edit_comment_button) protected void startToCommentEdit() {
        mContentFragment.startToCommentEdit();
    }

    /**
     * The animation is attached after the view is made visible, so the menu slides in as it
     * appears. Bottom padding is then requested from the content fragment.
     */
    public void startShowMenuGroup() {
        menuGroup.setVisibility(View.VISIBLE);
        menuGroup.setAnimation(moveToViewLocation());
        mContentFragment.addArticleBottomPadding();
    }

    /**
     * RELATIVE_TO_SELF with fromY 1 starts the view one full own height below its place and ends
     * at 0 over 500 ms. For example, a 56 px tall menu starts 56 px lower and slides up into
     * position.
     */
    public TranslateAnimation moveToViewLocation() {
        TranslateAnimation mHiddenAction =
            new TranslateAnimation(Animation.RELATIVE_TO_SELF,             //fromXType
                0.0f,                             //fromXValue
                Animation.RELATIVE_TO_SELF,             //toXType
                0.0f,                            //toXValue
                Animation.RELATIVE_TO_SELF,             //fromYType
                1,                             //fromYValue
                Animation.RELATIVE_TO_SELF,             //toYType
                0.0f);
        mHiddenAction.setDuration(500);
        return mHiddenAction;
    }

    private void initTransition() {
        LayoutTransition transition = new LayoutTransition();
        Animator animator =
            ObjectAnimator.ofFloat(null, "translationY", 0, 1).setDuration(transition.getDuration(
                LayoutTransition.APPEARING));
        transition.setAnimator(LayoutTransition.APPEARING, animator);

        transition.setStagger(LayoutTransition.CHANGE_APPEARING, 30);
        transition.setAnimator(LayoutTransition.CHANGE_DISAPPEARING, null);
        menuGroup.setLayoutTransition(transition);
    }

    /**
     * Closes the share gate that onResume opened.
     */
    @Override protected void onStop() {
        super.onStop();
        isShow = false;
    }

    /**
     * Fresco's image pipeline is shared by the whole app. clearCaches empties its memory and disk
     * caches for every screen, not just this one.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        imagePipeline.clearMemoryCaches();
        imagePipeline.clearCaches();
    }

    /**
     * Paired with MobclickAgent.onResume so the analytics session covers exactly the time this
     * screen is in the foreground.
     */
    @Override protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Only logs the outcome. Error codes other than OK, cancel and fail match no case and are
     * ignored.
     */
    @Override public void onResponse(BaseResponse baseResponse) {
        switch (baseResponse.errCode) {
        case WBConstants.ErrorCode.ERR_OK:
            GLog.e("微博分享成功！");
            break;
        case WBConstants.ErrorCode.ERR_CANCEL:
            GLog.e("微博分享取消！");
            break;
        case WBConstants.ErrorCode.ERR_FAIL:
            GLog.e("微博分享错误！");
            break;
        }
    }

    /**
     * Forwards to the product fragment when one exists; otherwise it does nothing.
     */
    public void refreshProductList() {
        if (mArticleProductFragment != null) {
            mArticleProductFragment.onRefesh();
        }
    }

    /**
     * Passes type and number straight to the content fragment's refreshContentCard, or does
     * nothing if that fragment is not created yet.
     */
    public void refreshArticleContentList(String type, int number) {
        if (mContentFragment != null) {
            mContentFragment.refreshContentCard(type, number);
        }
    }

    /**
     * Builds the adapter and adds the content fragment as a single page. An offscreen limit of 2
     * keeps up to two pages on each side of the current one alive.
     */
    private void initViewPager() {
        mFragmentAdapter = new ArticlePagerFragmentAdapter(getSupportFragmentManager());

        mContentFragment = new ArticleContentFragment();

        mArticleProductFragment = new ArticleProductFragment();
        Bundle bundle = new Bundle();
        bundle.putString("cover", mHeaderImageUrl);
        // mArticleId was set from mOwnArticleId just before this call, so the fragment gets this
        // activity's article id.
        bundle.putString("blogId", mArticleId);
        mContentFragment.setArguments(bundle);
        mFragmentAdapter.addFragment(mContentFragment, "详情");
        mArticlePager.setOffscreenPageLimit(2);
        mArticlePager.setAdapter(mFragmentAdapter);

        // The tab layout is attached after the adapter is set. The page listener is registered on
        // the tab layout rather than directly on the pager.
        mTabLayout.setViewPager(mArticlePager);
        mTabLayout.setVisibility(View.VISIBLE);

        mTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset,
                int positionOffsetPixels) {

            }

            // Selecting page 1 calls setBackEnable(false), and every other page calls
            // setBackEnable(true).
            @Override public void onPageSelected(int position) {
                if (position == 1) {
                    setBackEnable(false);
                } else {
                    setBackEnable(true);
                }
            }

            @Override public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Keeps fragments and titles in two index-aligned lists, with addFragment appending to both.
     * It does not notify the pager, so pages should be added before setAdapter.
     */
    class ArticlePagerFragmentAdapter extends FragmentPagerAdapter {

        private ArrayList<Fragment> fragments = new ArrayList<>();

        private ArrayList<String> titles = new ArrayList<>();

        public ArticlePagerFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override public int getCount() {
            // A list size is never negative, so this returns the number of added fragments, and 0
            // when none have been added.
            return fragments.size() <= 0 ? 0 : fragments.size();
        }
    }
}
