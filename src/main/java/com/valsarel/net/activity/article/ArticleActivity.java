/*
 * Shows one article as a tabbed view pager of fragments, with comment, share and back buttons
 * bound through ButterKnife. onCreate reads the article id, header image and reply data from the
 * launching intent, stores the id in a static field and passes it to the content fragment through
 * its arguments. The comment button opens either the comment editor or the comment pager, and a
 * successful pager result makes the content fragment reload its comments. Weibo share results
 * arrive through onNewIntent and are logged by onResponse.
 */
package com.valsarel.net.activity.article;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.valsarel.net.R;
import com.valsarel.net.activity.comment.CommentPagerActivity;
import com.valsarel.net.activity.comment.EditCommentActivity;
import com.valsarel.net.adapter.article.ArticlePagerAdapter;
import com.valsarel.net.utils.GLog;
import com.valsarel.net.common.bus.ArticleBus;
import com.valsarel.net.utils.ShareUtils;
import com.valsarel.net.fragment.article.ArticleContentFragment;
import com.valsarel.net.fragment.product.ArticleProductFragment;
import com.valsarel.net.view.dialog.ShareMenuDialog;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.umeng.analytics.MobclickAgent;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ArticleActivity extends AppCompatActivity implements IWeiboHandler.Response{
  /**
   * Static, so all instances share this one value. Each onCreate and onResume overwrites it, and
   * the comment actions read this activity's own copy.
   */
  public static String id;
  /**
   * Set once in onCreate and copied back into the static id on every resume.
   */
  private String mBlogId;

  @Bind(R.id.toolbar) public Toolbar mToolbar;
  @Bind(R.id.viewpager) public ViewPager mViewPager;
  @Bind(R.id.tab_layout) public SmartTabLayout mTabLayout;
  @Bind(R.id.replay_number) public TextView mReplayNumberText;

  public ArticlePagerAdapter mPagerAdapter;

  public boolean isPraise = false;
  public boolean isCollect = false;
  ArticleContentFragment mArticleContentFragment;
  public ArticleProductFragment mArticleProductFragment;

  private String mHeaderImageUrl="";

  private String pidNum = "";
  private String replayNumber = "";
  public MaterialDialog progressDialog;

  /**
   * True from onResume until onStop; shareButton opens the share menu only while it is set.
   */
  public  boolean isShow = false;
  @Override
  protected void onResume(){
    super.onResume();
    // Restores the static id to this article, so when several article screens are stacked, the one
    // in front owns it.
    id = mBlogId;
    isShow = true;
    // Posts an empty event on ArticleBus each time the screen comes back to the front.
    ArticleBus.getInstance().post("");
    MobclickAgent.onResume(this);
  };
  @Override
  protected void onStop(){
    super.onStop();
    isShow = false;
  }
  @Override
  protected void onPause(){
    super.onPause();
    MobclickAgent.onPause(this);
  };


  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Clears both the memory and disk caches of the app-wide Fresco pipeline, so images shown by
    // other screens must be fetched again.
    ImagePipeline imagePipeline = Fresco.getImagePipeline();
    imagePipeline.clearMemoryCaches();
    imagePipeline.clearCaches();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_article);
    ButterKnife.bind(this);
    setSupportActionBar(mToolbar);
    if(getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(false);
      getSupportActionBar().setHomeAsUpIndicator((Drawable)null);
    }
    progressDialog = new MaterialDialog.Builder(this)
        .content("加载中......")
        .cancelable(true)
        .progress(true, 0)
        .build();


    // id must be written before setupViewPager, which copies it into the content fragment's
    // arguments.
    id = getIntent().getStringExtra("blogId");
    mBlogId = id;
    pidNum = getIntent().getStringExtra("pidnum");
    replayNumber = getIntent().getStringExtra("reply");
    mHeaderImageUrl = getIntent().getStringExtra("image");
    mToolbar.setVisibility(View.GONE	);
    setupViewPager();



  }


  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // The Weibo SDK returns the share result through a new intent, and handleWeiboResponse reports
    // it to onResponse on this activity.
    ShareUtils.getInsatance(this).mWeiboShareAPI.handleWeiboResponse(intent, this);

  }




  private void setupViewPager() {
     mArticleContentFragment= new ArticleContentFragment();
     mArticleProductFragment = new ArticleProductFragment();
    mPagerAdapter =
        new ArticlePagerAdapter(getSupportFragmentManager(), this);

    mPagerAdapter.addFragment(mArticleContentFragment, getResources().getString(R.string.article_info));

    // Keeps up to two pages on each side alive, so swiping away does not destroy and rebuild the
    // fragments.
    mViewPager.setOffscreenPageLimit(2);


    // The arguments are set before the adapter attaches the fragment, because a fragment's
    // arguments cannot be replaced once it has been added.
    Bundle bundle = new Bundle();
    bundle.putString("blogId",id);
    bundle.putString("imageUrl",mHeaderImageUrl);
    mArticleContentFragment.setArguments(bundle);

    mViewPager.setAdapter(mPagerAdapter);
    mTabLayout.setViewPager(mViewPager);
    mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset,
          int positionOffsetPixels) {
      }

      // Page 1 gets a solid primary-colored toolbar and visible tabs. Any other page uses the
      // fixed RGB 217, 68, 54 with the scroll view's current alpha truncated to an int, so 127.6
      // becomes 127, and shows the tabs only when the scroll view's isTabShow is set.
      @Override public void onPageSelected(int position) {
        if (position == 1) {
          mToolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
          mTabLayout.setVisibility(View.VISIBLE);
        } else {
          mToolbar.setBackgroundColor(
              Color.argb((int) (mArticleContentFragment.getmZoomScrollViewEx().getAlpha()), 217,
                  68, 54));
          if (mArticleContentFragment.getmZoomScrollViewEx().isTabShow) {
            mTabLayout.setVisibility(View.VISIBLE);
          } else {
            mTabLayout.setVisibility(View.GONE);
          }
          if (mArticleContentFragment != null) mArticleContentFragment.onResumeWebViewUid();
        }
      }

      @Override public void onPageScrollStateChanged(int state) {
      }
    });
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      // The case has no break, so after finish the call still reaches super below.
      case android.R.id.home:
        // Respond to the action bar's Up/Home button
        finish();
    }
    return super.onOptionsItemSelected(item);
  }

  @OnClick(R.id.comment_btn) public void commentBtn(){
    // Decides by the displayed text. With exactly "0条评论" the editor opens directly under request
    // code 1, which onActivityResult does not act on; any other text opens the comment pager.
    if (mReplayNumberText.getText().equals("0条评论")) {
      EditCommentActivity.startEditCommentActivityForResult(this, mBlogId, 1);
    } else {
      Intent intent = new Intent(ArticleActivity.this, CommentPagerActivity.class);
      intent.putExtra("blogId", mBlogId);
      startActivityForResult(intent, REQUEST_COMMENT_PAGER);
    }
  }



  @OnClick(R.id.share_button) public void shareButton(){

    if(isShow) startActivity(new Intent(this, ShareMenuDialog.class));
  }

  /**
   * Public hook that lets other code reload the product fragment's list.
   */
  public void refreshProductList(){
    mArticleProductFragment.onRefesh();
  }

  @Override
  public Resources getResources() {
    // Every call replaces the resources' configuration with a default one before returning them,
    // so settings such as the user's font scale are not applied to this screen's lookups.
    Resources res = super.getResources();
    Configuration config = new Configuration();
    config.setToDefaults();
    res.updateConfiguration(config,res.getDisplayMetrics() );
    return res;
  }

  @OnClick(R.id.btn_back) protected void onBack(){
    this.finish();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    switch (requestCode) {

      // Only RESULT_OK from the comment pager is acted on: it calls initCommentList and then
      // setReplyNumberAdd on the content fragment. Every other request code and result is ignored.
      case REQUEST_COMMENT_PAGER:
        if (resultCode == RESULT_OK) {
          mArticleContentFragment.initCommentList();

          mArticleContentFragment.setReplyNumberAdd();

        }
        break;

    }
  }




  /**
   * Request code shared by commentBtn and onActivityResult; both must use the same value.
   */
  public static final int REQUEST_COMMENT_PAGER = 1002;

  @Override
  protected void attachBaseContext(Context newBase) {
    // Wraps the base context with Calligraphy so that inflated text views get its configured
    // fonts.
    super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));


  }


  @Override
  public void onResponse(BaseResponse baseResponse) {
    // Weibo share result codes: 0 success, 1 cancelled, 2 failed
    switch (baseResponse.errCode){
      case 0:
        GLog.e("微博分享成功！");
        break;
      case 1:
        GLog.e("微博分享取消！");
        break;
      case 2:
        GLog.e("微博分享错误！");
        break;
    }
  }
}
