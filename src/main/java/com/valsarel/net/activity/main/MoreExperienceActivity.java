/*
 * Shows one experience item passed in the intent as a header with a cover image and title, then
 * pages more items from the REST service into a list inside a scroll view. onCreate binds views,
 * builds the Retrofit service and the progress dialog, then reads the intent item, fills the
 * header and fires the first request. Each reply goes through networkCallback, which appends rows,
 * advances the limit cursor from the last item and clears isLoading. Dragging the scroll view to
 * its bottom starts the next request. Pending requests are tracked in one CompositeSubscription
 * that onDestroy unsubscribes.
 */
package com.valsarel.net.activity.main;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.anzewei.parallaxbacklayout.ParallaxActivityBase;
import com.valsarel.net.R;
import com.valsarel.net.Response.BaseSubscriber;
import com.valsarel.net.adapter.main.ExperienceDetailListAdapter;
import com.valsarel.net.common.Constants;
import com.valsarel.net.common.GHelper;
import com.valsarel.net.common.net.BaseResponse;
import com.valsarel.net.common.net.MainRESTService;
import com.valsarel.net.common.utils.ImageLoader;
import com.valsarel.net.entity.article.Experience;
import com.valsarel.net.view.pulltozoomview.PullToZoomScrollViewEx;
import com.valsarel.net.view.scrollview.InternalScrollView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MoreExperienceActivity extends ParallaxActivityBase implements Toolbar.OnMenuItemClickListener {
    @Bind(R.id.experience_title)
    protected TextView experienceTitle;
    @Bind(R.id.experience_content)
    protected TextView experienceContent;
    @Bind(R.id.experience_image)
    protected SimpleDraweeView experienceImage;
    @Bind(R.id.scroll_title)
    protected TextView scrollTitle;
    @Bind(R.id.experience_list)
    protected ListView experienceList;
    @Bind(R.id.title)
    protected TextView mActionTitle;
    @Bind(R.id.experience_scroll)
    protected InternalScrollView mScrollView;
    @Bind(R.id.header_group)
    protected RelativeLayout mHeaderGroup;
    @Bind(R.id.floating_title)
    protected TextView flotingTitle;
    @Bind(R.id.status_bar_padding)
    protected View statusBarPadding;
    private String title = "";
    private String content = "";
    private int number = 0;
    private String imageUrl = "";
    private String blogId = "";
    private String pid = "";
    private List<Experience> experiences = new ArrayList<>();
    /**
     * Set by the touch listener when it requests a page and cleared when the reply or an error
     * arrives, so drags at the bottom don't start a second request.
     */
    private boolean isLoading = false;
    private ExperienceDetailListAdapter mAdapter = null;
    /**
     * Paging cursor sent as the limit parameter; it starts at "0" and after each page is replaced
     * by the limit of the last item in experiences.
     */
    private String limit = "0";
    /**
     * Sent unchanged as the size parameter on every request.
     */
    private String size = "20";
    private int actionbarHeight = 0;

    public MainRESTService mainRESTService;

    public Retrofit retrofitBaseBuilder;

    public MaterialDialog progressDialog;

    public final CompositeSubscription pendingSubscriptions;

    public Toolbar toolbar;

    Bitmap lastBitmap;

    /**
     * Created on the thread that constructs the activity, so handleMessage runs there; only what
     * code 0 is handled, which shows lastBitmap in the cover view, and other codes are ignored.
     */
    private Handler mLastHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    experienceImage.setImageBitmap(lastBitmap);
                    break;
            }
        }
    };

    private Experience firstData;

    public MoreExperienceActivity() {
        pendingSubscriptions = new CompositeSubscription();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBackEnable(true);
        setContentView(R.layout.activity_more_experience);
        // Must follow setContentView so the ids resolve, and must precede init, which writes to
        // the bound views.
        ButterKnife.bind(this);
        initToolbar();
        // From API 21 the layout is drawn under a transparent status bar, and the padding view is
        // given the status bar's height so the content below it is not covered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
            View statusBarPaddingView = findViewById(R.id.status_bar_padding);
            ViewGroup.LayoutParams params = statusBarPaddingView.getLayoutParams();
            params.height = GHelper.getInstance().getStatusBarHeight(this);
        }
        // This goes through the getResources override below, so the dimension is read under a
        // default configuration.
        actionbarHeight = getResources().getDimensionPixelSize(R.dimen.actionbar_height);
        retrofitBaseBuilder = new Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        mainRESTService = retrofitBaseBuilder.create(MainRESTService.class);
        // The dialog is built and shown before init because the first reply hides it in
        // networkCallback.
        progressDialog = new MaterialDialog.Builder(this)
                .content("加载中......")
                .cancelable(true)
                .progress(true, 0)
                .build();
        progressDialog.show();
        init();
    }

    private void init() {
        initRequestData();
        initActionbar();
    }

    private void initActionbar() {
        setActionbarTitle(title);
        mScrollView.setOnScrollViewChangedListener(new PullToZoomScrollViewEx.OnScrollViewChangedListener() {
            @Override
            public void onInternalScrollChanged(int x, int y, int oldX, int oldY) {
            }
        });
    }

    // Resets the configuration to defaults so system font scaling is ignored
    @Override
    public Resources getResources() {
        // Runs on every call and updates the shared Resources in place, so each lookup made
        // through this activity sees the default configuration.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    protected void initRequestData() {
        // Requires a Serializable Experience under the key "experience"; its fields seed the
        // header and the paging ids, and the item itself becomes the first row of the list.
        firstData = (Experience) getIntent().getSerializableExtra("experience");
        title = firstData.product;
        number = firstData.num;
        imageUrl = firstData.cover;
        blogId = firstData.blogid;
        pid = firstData.pid;
        experiences.add(firstData);
        initTopWidget();
    }

    @OnClick(R.id.header_group)
    protected void headerGroupClick() {

    }

    private void initTopWidget() {
        // 加载宝贝标题
        experienceTitle.setText(title);
        // 加载宝贝描述
        experienceContent.setText(content);
        // The same label, built from num, goes to both the floating title and the scroll title;
        // for num 5 the label ends with 5 in parentheses.
        String uu = "体验报告（" + number + "）";
        flotingTitle.setText(uu);
        scrollTitle.setText(uu);
        setActionbarTitle("");
        ImageLoader.frescoImageLoad2IdSize(experienceImage, imageUrl, "640?imageView2/1/w/640/h/320/q/100");
        getExperienceList();
        mScrollView.setOnTouchListener(new TouchListenerImpl());
    }

    private void getExperienceList() {
        // sign is put last, so it is computed over a map that already holds id, pid, limit and
        // size along with the base parameters.
        Map<String, String> params = GHelper.getInstance().getBaseParams();
        params.put("id", blogId);
        params.put("pid", pid);
        params.put("limit", limit);
        params.put("size", size);
        params.put("sign", GHelper.getInstance().getSign(params));
        // The call runs on the io scheduler, and its result is delivered on the main thread, where
        // networkCallback touches views.
        rx.Subscription t = mainRESTService.getExperienceItemList(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseResponse<List<Experience>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<Experience>> listBaseResponse) {
                        networkCallback(listBaseResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Clearing the flag lets the next drag to the bottom retry the same page,
                        // since limit was not changed.
                        isLoading = false;
                    }
                });
        // Kept so that onDestroy can unsubscribe, which stops replies from arriving after the
        // views are unbound.
        pendingSubscriptions.add(t);
    }

    /**
     * Items are appended only when resultCode is 0 and the result is non-null. The dialog is
     * hidden and the next page allowed on every response that reaches here. The header text is
     * taken from the first item of whichever page arrives, whatever the resultCode.
     */
    final void networkCallback(BaseResponse<List<Experience>> listBaseResponse) {
        if (listBaseResponse.resultCode == 0) {
            if (listBaseResponse.result != null) {
                setupListView(listBaseResponse.result);
            }
        }
        isLoading = false;
        progressDialog.hide();
        if (listBaseResponse.result != null && listBaseResponse.result.size() != 0) {
            initHeaderContent(listBaseResponse.result.get(0));
        }
    }

    private void initHeaderContent(Experience experience) {
        experienceContent.setText(experience.detail);
    }

    private void setupListView(List<Experience> list) {
        // experiences is the same list the adapter was built with, so appending here and notifying
        // updates the rows without a new adapter.
        experiences.addAll(list);
        if (null == mAdapter) {
            mAdapter = new ExperienceDetailListAdapter(this, experiences);
            experienceList.setAdapter(mAdapter);
        }
        if (experiences.size() != 0) {
            // experiences always holds the intent item, so it is never empty here. If a page comes
            // back empty, the cursor is taken from the previous last item. For example, a page
            // ending with limit "40" makes the next request send limit=40.
            limit = experiences.get(experiences.size() - 1).limit;
        }
        mAdapter.notifyDataSetChanged();
        // The list's height is set from its children after each page, so appended rows show.
        GHelper.getInstance().setListViewHeightBasedOnChildren2(experienceList);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The Glide memory cache is cleared only when a bitmap was held and recycled.
        if (null != lastBitmap) {
            lastBitmap.recycle();
            Glide.get((Context) this).clearMemory();
        }
        progressDialog.dismiss();
        // Unsubscribing drops pending replies, so networkCallback is not called after the views
        // are unbound.
        pendingSubscriptions.unsubscribe();
        ButterKnife.unbind(this);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returning false leaves every toolbar menu item unhandled here.
        return false;
    }

    public void setActionbarTitle(String title) {
        mActionTitle.setText(title);
    }

    private void initToolbar() {
        toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        if (null != toolbar) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            toolbar.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Only repeated MENU key events are consumed; the first press and all other
                    // keys pass through.
                    if (event.getRepeatCount() > 0) {
                        if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
                            return true;
                        }
                    }
                    return false;
                }
            });
            toolbar.setOnMenuItemClickListener(this);
        }

        if (getSupportActionBar() != null) {
            // The home-as-up arrow is hidden; leaving the screen goes through btn_back instead.
            getSupportActionBar().setHomeAsUpIndicator((Drawable) null);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
    }

    @OnClick(R.id.btn_back)
    protected void back() {
        finish();
    }

    // Loads the next page when the scroll view is dragged to its bottom
    private class TouchListenerImpl implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    // The bottom is reached when the scroll offset plus the visible height equals
                    // the child's measured height. For example, with a child of 2000 px and a view
                    // 800 px tall, it fires at scrollY 1200. The check is exact equality and runs
                    // only on ACTION_MOVE.
                    if (v.getScrollY() + v.getHeight() == mScrollView.getChildAt(0).getMeasuredHeight()) {
                        if (!isLoading) {
                            isLoading = true;
                            getExperienceList();
                        }
                    }
                    break;
                default:
                    break;
            }
            // Returning false lets the scroll view still handle the touch and scroll normally.
            return false;
        }
    }

}
