/*
 * Runs the app's home screen, which has a drawer with a user header, an auto-turning image banner
 * that collapses into a tinted toolbar, and a five-tab pager. onCreate binds views, sets up a
 * transparent status bar, the drawer, the scroll listener, the pager, the drawer header and the
 * banner, in that order. onResume refreshes login-dependent header state, registers the push alias
 * and either opens messages or polls the unread count. Login state is read from GHelper's userId
 * on each use. Banner data comes from AnyPref storage and from getMainBanner's network call, and
 * network subscriptions are collected in mDataModel.pendingSubscriptions.
 */
package com.valsarel.net.activity.main;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.hugeterry.updatefun.UpdateFunGO;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.anzewei.parallaxbacklayout.ParallaxActivityBase;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.valsarel.net.ValsaRelApplication;
import com.valsarel.net.R;
import com.valsarel.net.activity.message.MainMessageActivity;
import com.valsarel.net.activity.settings.SettingsActivity;
import com.valsarel.net.activity.user.AccountInfoActivity;
import com.valsarel.net.activity.user.LoginActivity;
import com.valsarel.net.activity.user.MyCollectActivity;
import com.valsarel.net.activity.user.ProfileActivity;
import com.valsarel.net.adapter.main.MainTabFragmentAdapter;
import com.valsarel.net.article.ArticleMainActivity;
import com.valsarel.net.common.GHelper;
import com.valsarel.net.utils.GLog;
import com.valsarel.net.common.bus.MainUserBus;
import com.valsarel.net.common.net.BaseResponse;
import com.valsarel.net.common.utils.ImageLoader;
import com.valsarel.net.entity.MainBanner;
import com.valsarel.net.entity.local.Banner;
import com.valsarel.net.entity.local.LocalSPMainBanner;
import com.valsarel.net.fragment.main.ExperienceFragment;
import com.valsarel.net.fragment.main.MainTabFragment;
import com.valsarel.net.model.BaseModel;
import com.valsarel.net.view.ConvenientBanner;
import com.valsarel.net.view.MainViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.nashlegend.anypref.AnyPref;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class MainActivity extends ParallaxActivityBase {
    /**
     * Both flags are static and outlive any one instance. isShow is set true in onCreate and
     * onResume and false only in onDestroy, so it stays true while the activity is paused or
     * stopped.
     */
    public static boolean isShow = false;
    /**
     * If this is set before a resume, that resume clears it and opens the message screen for a
     * logged-in user instead of polling the unread count.
     */
    public static boolean isShowMessage =false;
    @Bind(R.id.convenientBanner)
    protected ConvenientBanner mConvenientBanner;

    @Bind(R.id.viewpager)
    protected MainViewPager mViewPager;
    @Bind(R.id.tabs)
    protected SmartTabLayout mTabLayout;
    @Bind(R.id.appbar)
    public AppBarLayout mAppBarLayout;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @Bind(R.id.nav_view)
    NavigationView mNavigationView;
    @Bind(R.id.badge_icon)
    protected TextView badgeIcon;

    @Bind(R.id.status_bar_padding)
    protected View statusBarPadding;
    @Bind(R.id.title)
    protected TextView title;
    private SimpleDraweeView mProfileImage;
    private TextView mProfileUserName;
    private TextView mCollectMenu;
    private TextView mAccountInfoMenu;
    private TextView mProfileUserInfo;
    private TextView settings;
    private BaseModel mDataModel;
    /**
     * Created lazily by getMainBanner, which appends fetched banners to it and saves it with
     * AnyPref.
     */
    LocalSPMainBanner mLocalSPMainBanner;
    MainTabFragmentAdapter mFragmentAdapter;

    MaterialDialog materialDialog;

    public static void startMainActivity(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    /**
     * Rebuilt by every initHeaderBanner call. It holds one image string per banner page, and each
     * string is handed to NetworkImageHolderView.UpdateUI.
     */
    private List<String> bannerList = new ArrayList<>();

    /**
     * Assigned in onCreate. onResume skips the drawer header refresh until it is set, and
     * checkUpdate uses it as the dialog's context.
     */
    private MainActivity instance = null;

    /**
     * Written only by the app bar offset listener.
     */
    public boolean isAppbarTop = false;

    /**
     * Holds the previous absolute offset, so each callback can compare against it and set isUp
     * when the bar moved further up.
     */
    int verticalOffsetLocale = 0;
    boolean isUp = false;

    @Override
    protected void onResume() {
        super.onResume();
        //统计时长
        MobclickAgent.onResume(this);
        isShow = true;
        // The header refresh needs onCreate to have assigned instance and initNavHeader to have
        // found mProfileImage.
        if (instance != null) {
            if (mProfileImage != null) {
                if (!TextUtils.isEmpty(GHelper.getInstance().userId)) {
                    setUserFacImage();
                    mProfileUserName.setText(GHelper.getInstance().userName);
                    mCollectMenu.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(GHelper.getInstance().userInfo)) {
                        mProfileUserInfo.setText(GHelper.getInstance().userInfo);
                        mProfileUserInfo.setVisibility(View.VISIBLE);
                    } else {
                        mProfileUserInfo.setVisibility(View.GONE);
                    }
                } else {
                    // When logged out, the face tag is cleared so that the next login makes
                    // setUserFacImage reload the image. The fixed res URI makes Fresco show a
                    // drawable packaged in the app.
                    mProfileUserName.setText("未登录");
                    mProfileImage.setTag(R.id.main_user_face, null);
                    mProfileUserInfo.setVisibility(View.GONE);
                    Uri uri = Uri.parse("res://com.valsarel.net/2130837795");
                    mProfileImage.setImageURI(uri);

                }
            }
            UpdateFunGO.onResume(this);
        }

        if (!TextUtils.isEmpty(GHelper.getInstance().userId)) {
            GLog.e("id:" + GHelper.getInstance().userId);
            // The push alias is re-registered with the current user id on every resume while a
            // user is logged in.
            MiPushClient.setAlias(getApplication(), GHelper.getInstance().userId, "");
        }
        // The flag is consumed once. The badge count is fetched only on resumes that do not open
        // the message screen.
        if(isShowMessage){
            isShowMessage = false;
            if (!TextUtils.isEmpty(GHelper.getInstance().userId)) {
                    startActivity(new Intent(this, MainMessageActivity.class));

            }
        }else{
            getNewsNumber();
        }
        // Auto-turning restarts every 5000 ms on each resume, matching the stopTurning call in
        // onStop.
        if (null != mConvenientBanner) {
            mConvenientBanner.startTurning(5000);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Called through the Otto bus that this activity registers with in onCreate. Only the payload
     * "true" acts, and only for a logged-in user. It reloads the face and updates the tag, so
     * setUserFacImage will not load the same user's face again.
     */
    @Subscribe
    public void refreshUserImage(String refresh) {
        if (refresh.equals("true")) {
            if (!TextUtils.isEmpty(GHelper.getInstance().userId)) {
                Glide.with(mProfileImage).clear(mProfileImage);
                ImageLoader.frescoImageLoad2MyFace(mProfileImage, GHelper.getInstance().userId);
                mProfileImage.setTag(R.id.main_user_face, GHelper.getInstance().userId);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (null != mConvenientBanner) {
            mConvenientBanner.stopTurning();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns off ParallaxActivityBase's back gesture for this screen.
        setBackEnable(false);
        setContentView(R.layout.activity_main);
        instance = this;


        // Binding must come first, because initStatusHeight and every later setup step read the
        // bound fields.
        ButterKnife.bind(this);
        // On Lollipop and later, content is laid out under a transparent status bar.
        // statusBarPadding fills that strip and is tinted by the scroll listener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            getWindow().getDecorView().setSystemUiVisibility(View
                    .SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {

            mDrawerLayout.setFitsSystemWindows(true);
            mDrawerLayout.setClipToPadding(false);


        }
        initStatusHeight();

        // Paired with the unregister call in onDestroy.
        MainUserBus.getInstance().register(MainActivity.this);
        isShow = true;
        mDataModel = new BaseModel();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        // Hides the drawer toggle's icon. The drawer is opened by the main_menu button through
        // menuClick instead.
        if (null != getSupportActionBar()) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setHomeAsUpIndicator((Drawable) null);
        }
        // The listener reads mFragmentAdapter, which setupViewPager assigns on the next step.
        initAppBarLayoutListener();

        setupViewPager();

        initNavHeader();
        initHeaderBanner();

    }

    /**
     * 初始换标题栏和状态栏
     */
    private void initStatusHeight() {
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
             int h3 = getResources().getDimensionPixelSize(R.dimen.actionbar_height);
             // The banner never collapses below the toolbar plus the status bar. For example, 168
             // px of action bar plus 72 px of status bar gives a 240 px minimum.
             mConvenientBanner.setMinimumHeight(h3 + getStatusBarHeight());
             // The padding height comes from GHelper's own status bar helper, not from
             // getStatusBarHeight below.
             statusBarPadding.getLayoutParams().height = GHelper.getInstance().getStatusBarHeight(this);
         }
    }

    /**
     * 获取状态栏高度
     *
     * @return statusBarHeight
     */
    private int getStatusBarHeight() {
        final Resources resources = getResources();
        // Looks up the platform's status_bar_height dimension by name. If the platform has none,
        // the id is 0 and getDimensionPixelSize throws Resources.NotFoundException.
        final int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(id);
    }

    private void checkUpdate() {
        // Runs only when GHelper.isUpdate is set. The dialog cannot be cancelled, so the user must
        // press a button. OK opens GHelper.updateUrl with ACTION_VIEW.
        if (GHelper.isUpdate) {
            //弹出更新提示
            materialDialog = new MaterialDialog.Builder(instance)
                    .content("发现新版本，是否前往更新？")
                    .positiveText(android.R.string.ok)
                    .negativeText(android.R.string.cancel)
                    .cancelable(false)
                    .build();
            materialDialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    Uri uri = Uri.parse(GHelper.updateUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            });
            materialDialog.show();
        }
    }

    private void setUserFacImage() {
        if (!TextUtils.isEmpty(GHelper.getInstance().userId)) {
            // The tag remembers whose face was last loaded, and the image reloads only when the
            // tag is null or differs. A tag of "42" with userId "42" skips the load, while userId
            // "57" reloads and re-tags.
            if (mProfileImage.getTag(R.id.main_user_face) == null || !mProfileImage.getTag
                    (R.id.main_user_face).equals
                    (GHelper.getInstance().userId)) {
                ImageLoader.frescoImageLoad2MyFace(mProfileImage, GHelper.getInstance().userId);
                mProfileImage.setTag(R.id.main_user_face, GHelper.getInstance().userId);
            }
        }
    }

    private void setupViewPager() {

        mFragmentAdapter = new MainTabFragmentAdapter(getSupportFragmentManager(), this);

        // Five tabs are added in this order. The first four share MainTabFragment and differ only
        // in title.
        mFragmentAdapter.addFragment(MainTabFragment.class, getResources().getString(R.string.main_tab_choice));
        mFragmentAdapter.addFragment(MainTabFragment.class, getResources().getString(R.string.main_tab_new));
        mFragmentAdapter.addFragment(MainTabFragment.class, getResources().getString(R.string.main_tab_discount));
        mFragmentAdapter.addFragment(MainTabFragment.class, getResources().getString(R.string.main_tab_inventory));
        mFragmentAdapter.addFragment(ExperienceFragment.class, getResources().getString(R.string.main_tab_experience));

        // With five pages, a limit of 5 keeps every created page in memory. The scroll listener
        // then toggles refresh on all of them.
        mViewPager.setOffscreenPageLimit(5);
        mViewPager.setAdapter(mFragmentAdapter);
        mTabLayout.setViewPager(mViewPager);
        mTabLayout.setOnTabClickListener(new SmartTabLayout.OnTabClickListener() {
            @Override
            public void onTabClicked(int position) {
            }
        });
    }


    /**
     * 顶部滚动图片
     */
    final void initHeaderBanner() {
        // The list is cleared first, so that a second call after getMainBanner does not duplicate
        // pages.
        bannerList.clear();
        LocalSPMainBanner localSPMainBanner = AnyPref.get(LocalSPMainBanner.class);
        if (null != localSPMainBanner) {
            for (Banner AnyBanner : localSPMainBanner.banners) {
                // A non-empty banner field is preferred, and imageurl is used when banner is
                // empty. For example, {banner:"", imageurl:"x"} adds "x".
                if (TextUtils.isEmpty(AnyBanner.banner) == true) {
                    bannerList.add(AnyBanner.imageurl);
                } else {
                    bannerList.add(AnyBanner.banner);
                }
            }
        }
        // Each page gets a NetworkImageHolderView. The two indicator drawables are the normal and
        // focused dot.
        mConvenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView();
            }
        }, bannerList)
                .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable
                        .ic_page_indicator_focused})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
		mConvenientBanner.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(int position) {
                GHelper.getInstance().umengGoBannerArticle(MainActivity.this);
				// The page position indexes GHelper's banner list, which only getMainBanner fills.
				// That list must hold an entry for every page shown.
				MainBanner article = GHelper.getInstance().getBanners().get(position);
                Intent mIntent = new Intent();
                mIntent.putExtra("image", article.cover);
                // blogid is concatenated with an empty string, so the extra is passed as a string.
                mIntent.putExtra("blogId", article.blogid + "");
                mIntent.putExtra("pidnum", article
                        .pidnum);
                mIntent.putExtra("reply", article
                        .reply);
                mIntent.setClass(MainActivity.this, ArticleMainActivity.class);
                startActivity(mIntent);
			}
		});

        // Each slide animates over 1000 ms, and pages turn every 5000 ms.
        mConvenientBanner.setScrollDuration(1000);

        mConvenientBanner.startTurning(5000);
    }

    private void initAppBarLayoutListener() {
        // h2 is the toolbar height, m2 the banner height and h3 the status bar height. m2 - h2 -
        // h3 is the offset at which the banner's bottom reaches the toolbar. For example, 600 -
        // 168 - 72 gives 360.
        final int h2 = getResources().getDimensionPixelSize(R.dimen.actionbar_height);
        final int m2 = getResources().getDimensionPixelOffset(R.dimen.main_convenient_height);
        final int h3 = getStatusBarHeight();
        mAppBarLayout
                .addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                    @Override
                    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                        // AppBarLayout reports collapsing as a negative offset, so the absolute
                        // value counts pixels scrolled.
                        verticalOffset = Math.abs(verticalOffset);
                        if (verticalOffset > verticalOffsetLocale) {
                            isUp = true;
                        } else {
                            isUp = false;
                        }
                        verticalOffsetLocale = verticalOffset;

                        if (isUp == false) {
                            if (verticalOffset < (m2 - h2 - h3) && verticalOffset >= (m2 - h2 - h3)) {
                                isAppbarTop = false;
                            } else {
                                isAppbarTop = true;
                            }
                        } else {
                            isAppbarTop = false;
                        }

                        // At exactly m2 - h2 - h3 the flag is forced true whatever the direction.
                        // With the example numbers, that is an offset of 360.
                        if (verticalOffset == (m2 - h2 - h3)) {
                            //在tab底
                            isAppbarTop = true;
                        }

                        // The scroll distance becomes the alpha of the toolbar and status strip
                        // colours. An offset of 100 gives alpha 100 of 255, and anything past 255
                        // is fully opaque. The status strip uses a darker shade than the toolbar.
                        if (verticalOffset >= 0 && verticalOffset <= 255) {

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                statusBarPadding.setBackgroundColor(Color.argb(verticalOffset, 198, 61, 49));
                            }

                            mToolbar.setBackgroundColor(Color.argb(verticalOffset, 217, 68, 54));


                        } else if (verticalOffset >= 255) {

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                statusBarPadding.setBackgroundColor(Color.argb(255, 198, 61, 49));
                            }
                            mToolbar.setBackgroundColor(Color.argb(255, 217, 68, 54));
                        }

                        // Only the fully expanded bar, with offset 0, hides the title and enables
                        // pull-to-refresh in every page. Any collapse shows the title and disables
                        // it. Fragments that are not ExperienceFragment are cast to
                        // MainTabFragment, so the adapter must hold only these two types.
                        if (verticalOffset <= 0) {
                            title.setVisibility(View.INVISIBLE);
                            for (Fragment fragment : mFragmentAdapter.getFragments()) {
                                if (fragment.getClass().equals(ExperienceFragment.class)) {
                                    ((ExperienceFragment) fragment).setPtrRefrensh(true);
                                } else {
                                    ((MainTabFragment) fragment).setPtrRefrensh(true);
                                }
                            }

                        } else {
                            title.setVisibility(View.VISIBLE);
                            for (Fragment fragment : mFragmentAdapter.getFragments()) {
                                if (fragment.getClass().equals(ExperienceFragment.class)) {
                                    ((ExperienceFragment) fragment).setPtrRefrensh(false);
                                } else {
                                    ((MainTabFragment) fragment).setPtrRefrensh(false);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 初始化个人信息
     */
    private void initNavHeader() {

        // Every header view is taken from header 0. The face image and the info group route the
        // same way: to login when logged out, or to the profile screen otherwise.
        mProfileUserName = (TextView) mNavigationView.getHeaderView(0).findViewById(R.id.username);
        mProfileUserInfo = (TextView) mNavigationView.getHeaderView(0).findViewById(R.id.user_info);
        mProfileImage = (SimpleDraweeView) mNavigationView.getHeaderView(0).findViewById(R.id.profile_image);
        LinearLayout infoGroup = (LinearLayout) mNavigationView.getHeaderView(0).findViewById(R.id.user_info_group);
        mProfileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(GHelper.getInstance().userId)) {
                    Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                    startActivity(intent);

                } else {
                    Intent intent = new Intent(MainActivity.this, ProfileActivity.class);
                    startActivity(intent);
                }
            }
        });
        infoGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(GHelper.getInstance().userId)) {
                    Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                    startActivity(intent);

                } else {
                    Intent intent = new Intent(MainActivity.this, ProfileActivity.class);
                    startActivity(intent);
                }
            }
        });
        // The collect and account menus open their screens only for a logged-in user. Otherwise
        // they send the user to LoginActivity.
        mCollectMenu = (TextView) mNavigationView.getHeaderView(0).findViewById(R.id.my_collect);
        mCollectMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(GHelper.getInstance().userId)) {
                    Intent intent = new Intent(MainActivity.this, MyCollectActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        mAccountInfoMenu = (TextView) mNavigationView.getHeaderView(0).findViewById(R.id.account_info);
        mAccountInfoMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(GHelper.getInstance().userId)) {
                    Intent intent = new Intent(MainActivity.this, AccountInfoActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        // Sets the initial header state. onResume then repeats this check on every resume.
        if (!TextUtils.isEmpty(GHelper.getInstance().userId)) {
            setUserFacImage();
            mProfileUserName.setText(GHelper.getInstance().userName);
            mProfileUserInfo.setText(GHelper.getInstance().userInfo);
            if (!TextUtils.isEmpty(GHelper.getInstance().userInfo)) {
                mProfileUserInfo.setText(GHelper.getInstance().userInfo);
                mProfileUserInfo.setVisibility(View.VISIBLE);
            } else {
                mProfileUserInfo.setVisibility(View.GONE);
            }
        } else {
            mProfileUserName.setText("未登录");
            mProfileImage.setTag(R.id.main_user_face, null);
            mProfileUserInfo.setVisibility(View.GONE);
        }
        // Settings opens without any login check.
        settings = (TextView) mNavigationView.getHeaderView(0).findViewById(R.id.settings);
        settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, SettingsActivity.class);
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.main_menu})
    protected void menuClick() {
        mDrawerLayout.openDrawer(mNavigationView);
    }

    /**
     * 加载主页滚动条
     */
    final void getMainBanner() {
        // The holder is created once. Later calls keep appending to its banners list.
        if (null == mLocalSPMainBanner) {
            mLocalSPMainBanner = new LocalSPMainBanner();
        }
        final Map<String, String> params = GHelper.getInstance().getBaseParams();
        // The sign is computed over the base params before it is added, so any parameter put after
        // this line would not be signed.
        params.put("sign", GHelper.getInstance().getSign(params));
        // The request runs on the io scheduler and delivers on the main thread. The subscription
        // is kept in mDataModel.pendingSubscriptions.
        Subscription subscription = mDataModel.
                mainRESTService.getMainBanner(params).
                observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(Schedulers.io()).subscribe(new Subscriber<BaseResponse<List<MainBanner>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        GHelper.getInstance().showErrorMsg("发生意外了，请重试~");
                    }

                    @Override
                    public void onNext(BaseResponse<List<MainBanner>> mainBannerResponse) {
                        // Only resultCode 0 updates the stored banners, GHelper's list and the
                        // header. Any other code shows the same message as an error.
                        if (mainBannerResponse.resultCode == 0) {
                            // Each MainBanner maps banner to banner and cover to imageurl.
                            // GHelper's list is replaced with the raw result, the holder is saved,
                            // and the header is rebuilt from the saved copy.
                            for (MainBanner anArticle : mainBannerResponse.result) {
                                Banner banner = new Banner();
                                banner.banner = anArticle.banner;
                                banner.imageurl = anArticle.cover;
                                mLocalSPMainBanner.banners.add(banner);
                            }
                            GHelper.getInstance().getBanners().clear();
                            GHelper.getInstance().getBanners().addAll(mainBannerResponse.result);
                            AnyPref.put(mLocalSPMainBanner);
                            initHeaderBanner();
                        } else {
                            GHelper.getInstance().showErrorMsg("发生意外了，请重试~");
                        }
                    }
                });
        mDataModel.pendingSubscriptions.add(subscription);
    }

    /**
     * 获取消息条数
     */
    private void getNewsNumber() {
        // Runs only for a logged-in user with the badge bound. uid is put before the sign, so the
        // signature covers it.
        if (!TextUtils.isEmpty(GHelper.getInstance().userId)) {
            if (badgeIcon != null) {
                final Map<String, String> params = GHelper.getInstance().getBaseParams();
                params.put("uid", GHelper.getInstance().userId);
                params.put("sign", GHelper.getInstance().getSign(params));
                Subscription subscription = mDataModel.mainRESTService.getNewsCount(params).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe
                        (new Subscriber<BaseResponse<Integer>>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(BaseResponse<Integer> userNewsResponse) {
                                // A count of 0 leaves the badge untouched. Counts from 1 to 98 are
                                // shown as is, and 99 or more shows "99". For example, 7 shows "7"
                                // and 120 shows "99".
                                if (userNewsResponse.result != 0) {
                                    badgeIcon.setVisibility(View.VISIBLE);
                                    if (userNewsResponse.result < 99) {
                                        badgeIcon.setText("" + String.valueOf(userNewsResponse.result));
                                    } else {
                                        badgeIcon.setText("99");
                                    }
                                }
                            }
                        });
                mDataModel.pendingSubscriptions.add(subscription);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating any items, so the toolbar shows no options menu.
        return true;
    }

    @OnClick({R.id.search_btn})
    protected void search() {
        // SearchActivity is resolved from this package, since it is not imported.
        startActivity(new Intent(this, SearchActivity.class));
    }

    @OnClick({R.id.message_btn})
    protected void message() {
        // Opening messages clears and hides the badge straight away. A logged-out user is sent to
        // login instead.
        if (!TextUtils.isEmpty(GHelper.getInstance().userId)) {
            startActivity(new Intent(this, MainMessageActivity.class));
            badgeIcon.setText("");
            badgeIcon.setVisibility(View.GONE);
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so that font attributes apply to every view this
        // activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));

    }

    private long time=0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        // A back press exits only within 2000 ms of the previous press. For example, presses at t
        // and t+1500 finish the activity. A second press at t+2500 instead shows the hint again
        // and restarts the window.
        if (keyCode == KeyEvent.KEYCODE_BACK) { //拦截
            if (System.currentTimeMillis() - time < 2000) {
                this.finish();
            } else {
                time = System.currentTimeMillis();
                GHelper.getInstance().showInfoShort("再按一次退出应用~");
            }
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    /**
     * The banner creates one holder per page. createView makes a center-cropped SimpleDraweeView,
     * and UpdateUI loads that page's string from bannerList into it through ImageLoader.
     */
    class NetworkImageHolderView implements Holder<String> {
        private SimpleDraweeView imageView;

        @Override
        public View createView(Context context) {
            imageView = new SimpleDraweeView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            ImageLoader.frescoLoadImage2Id(imageView, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears isShow and leaves the bus registered in onCreate.
        isShow = false;
        MainUserBus.getInstance().unregister(this);
    }

    @Override
    public Resources getResources() {
        // Every call overwrites the resource configuration with Configuration defaults, where
        // fontScale is 1, before returning it. Each resource lookup in this activity repeats that
        // reset.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }
}
