/*
 * Shows a user's profile page for the id, username and userinfo passed in the launching Intent.
 * The header is filled at once from those extras, and then getUserInfo requests fresh data that
 * UserInfoSubscriber may use to overwrite the texts and reveal the sex icon. Three fragments
 * receive the same uid argument and are paged in a ViewPager linked to the tab strip.
 * AppBarOffsetListener reads the fragment fields to enable their mPtrFrameLayout only while the
 * header is fully expanded.
 */
package com.valsarel.net.activity.user;

import android.os.Bundle;
import com.google.android.material.appbar.AppBarLayout;
import androidx.viewpager.widget.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valsarel.net.R;
import com.valsarel.net.activity.BaseActionBarActivity;
import com.valsarel.net.adapter.article.ArticlePagerAdapter;
import com.valsarel.net.common.GHelper;
import com.valsarel.net.common.utils.ImageLoader;
import com.valsarel.net.fragment.article.UserArticleFragment;
import com.valsarel.net.fragment.main.UserHomeFragment;
import com.valsarel.net.fragment.product.UserProductFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserInfoActivity extends BaseActionBarActivity{


    /**
     * onCreate overwrites these with getStringExtra, which returns null when an extra is absent,
     * so the empty defaults do not survive.
     */
    private String id= "";
    private String username = "";
    private String userinfo = "";
    private ArticlePagerAdapter mPagerAdapter;
    UserArticleFragment mUserArticleFragment;
    UserHomeFragment mUserHomeFragment;
    UserProductFragment mUserProductFragment;

    @Bind(R.id.viewpager)
    protected ViewPager mViewPager;
    @Bind(R.id.tabs)
    protected SmartTabLayout mTabLayout;
    @Bind(R.id.profile_image)
    protected SimpleDraweeView profileImage;

    @Bind(R.id.username)
    protected TextView usernameTv;

    @Bind(R.id.user_info)
    protected TextView userInfoTv;

    @Bind(R.id.sex)
    protected ImageView sex;

    @Bind(R.id.appbar)
    protected AppBarLayout mAppBarLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        setActionbarTitle("个人主页");

        id = getIntent().getStringExtra("id");
        username = getIntent().getStringExtra("username");
        userinfo = getIntent().getStringExtra("userinfo");

        // The profile image is loaded by user id rather than by a URL.
        ImageLoader.frescoImageLoad2MyFace(profileImage, id);
        usernameTv.setText(username);
        userInfoTv.setText(userinfo);

        // The response arrives later on the main thread, so the pager setup below does not wait
        // for it.
        getUserInfo();

        Bundle data = new Bundle();
        data.putString("uid",id);

        // The fields are assigned here, before the offset listener is added, because
        // AppBarOffsetListener dereferences all three.
        mUserHomeFragment  = new UserHomeFragment();
        mUserArticleFragment = new UserArticleFragment();
        mUserProductFragment = new UserProductFragment();

        // One Bundle is shared by all three fragments, so each gets the same uid argument.
        mUserHomeFragment.setArguments(data);
        mUserArticleFragment.setArguments(data);
        mUserProductFragment.setArguments(data);

        mPagerAdapter = new ArticlePagerAdapter(getSupportFragmentManager(),this);
        mPagerAdapter.addFragment(mUserHomeFragment, "动态");
        mPagerAdapter.addFragment(mUserArticleFragment, "文章");
        mPagerAdapter.addFragment(mUserProductFragment, "产品");

        // 1. set adapter
        mViewPager.setOffscreenPageLimit(3);
        // The offscreen limit of three set just above is larger than the two non-visible pages, so
        // all three fragments stay created while the user switches tabs.
        mViewPager.setAdapter(mPagerAdapter);
        mTabLayout.setViewPager(mViewPager);

        // Added last, after the fragments exist, because its callback touches each fragment's
        // mPtrFrameLayout.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this));

    }

    private void getUserInfo() {
        Map<String, String> map = GHelper.getInstance().getBaseParams();
        // The signature covers uid and the base params; sign is put into the map only after it is
        // computed.
        map.put("uid", id);
        String signPost = GHelper.getInstance().getSign(map);
        map.put("sign", signPost);
        // The request runs on the io scheduler and UserInfoSubscriber receives it on the main
        // thread, where it updates views.
        Subscription subscription = mainRESTService.getUserInfo(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new UserInfoSubscriber(UserInfoActivity.this));
        pendingSubscriptions.add(subscription);
    }
}
