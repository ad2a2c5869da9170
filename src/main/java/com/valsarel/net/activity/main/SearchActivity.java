/*
 * Runs a search screen that swaps three fragments in one container: a category list by default, a
 * history list when the keyword field is tapped, and search results while the field holds text.
 * The text watcher, enter key, click listeners and back handling move between these states through
 * the show and hide methods. Those methods keep the isSearchMoreShow and isSearchHistoryShow flags
 * in step with what is shown. Each text change posts the trimmed keyword on SearchBus, and
 * pressing enter stores it as a SearchHistory row after removing any older row for the same
 * keyword. A global layout listener infers keyboard visibility from the window's visible frame and
 * returns from the history list to the category list when the keyboard closes.
 */
package com.valsarel.net.activity.main;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.anzewei.parallaxbacklayout.ParallaxBackActivityHelper;
import com.github.anzewei.parallaxbacklayout.ParallaxBackLayout;
import com.valsarel.net.R;
import com.valsarel.net.common.Constants;
import com.valsarel.net.common.GHelper;
import com.valsarel.net.common.bus.SearchBus;
import com.valsarel.net.common.net.MainRESTService;
import com.valsarel.net.entity.SearchHistory;
import com.valsarel.net.entity.SearchHistory_Table;
import com.valsarel.net.fragment.search.CategoryFragment;
import com.valsarel.net.fragment.search.SearchFragment;
import com.valsarel.net.fragment.search.SearchHistoryFragment;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.zhy.autolayout.AutoLayoutActivity;

import java.lang.reflect.Field;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.subscriptions.CompositeSubscription;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class SearchActivity extends AutoLayoutActivity {
    @Bind(R.id.toolbar)
    protected Toolbar mToolbar;
    @Bind(R.id.keyword_edit)
    protected EditText keywordEdit;
    @Bind(R.id.close)
    protected ImageView close;
    /**
     * Root layout watched by globalLayoutListener for keyboard detection; it is assigned in
     * onCreate just before the listener is registered.
     */
    LinearLayout layout_main;
    /**
     * Threshold for keyboard detection: an obscured height above this value counts as the keyboard
     * being open.
     */
    int statusBarHeight;
    int keyboardHeight;
    /**
     * Last detected keyboard state, so onShowKeyboard and onHideKeyboard run only on a change, not
     * on every layout pass.
     */
    boolean isShowKeyboard;
    /**
     * Unsubscribed in onDestroy, so any subscription added here ends with the activity.
     */
    public final CompositeSubscription pendingSubscriptions = new CompositeSubscription();

    /**
     * True while the search results fragment is shown; it decides whether tapping the field opens
     * history and what back does.
     */
    boolean isSearchMoreShow=false;
    /**
     * True while the history fragment is shown; back and keyboard-hide use it to return to the
     * category list.
     */
    private boolean isSearchHistoryShow = false;
    private boolean isHistory = false;

    /**
     * Created in onCreate with the back gesture disabled; findViewById falls back to it and its
     * lifecycle hooks run in onPostCreate and onDestroy.
     */
    private ParallaxBackActivityHelper mHelper;

    public MainRESTService mainRESTService;
    public Retrofit retrofitBaseBuilder;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper exists before setContentView and ButterKnife.bind, so the findViewById
        // fallback is ready when views are looked up.
        mHelper = new ParallaxBackActivityHelper(this);
        mHelper.setBackEnable(false);
        setContentView(R.layout.activity_search);
        // 注册一个向RxJava返回的适配器
        retrofitBaseBuilder = new Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        // Built once per activity from the shared base URL, with Gson conversion and RxJava call
        // adapters.
        mainRESTService = retrofitBaseBuilder.create(MainRESTService.class);
        ButterKnife.bind(this);
        // Measured before the layout listener is registered, because the listener compares against
        // it from its first pass.
        statusBarHeight = getStatusBarHeight(getApplicationContext());
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setHomeAsUpIndicator((Drawable) null);
        }
        init();
        layout_main = (LinearLayout) findViewById(R.id.layout_main);
        layout_main.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        // The cursor stays hidden until the user types or taps the field, which turns it back on.
        keywordEdit.setCursorVisible(false);

    }

    @Override
    public View findViewById(int id) {
        // Looks in the activity's own content first and only asks the helper when that lookup
        // returns null.
        View v = super.findViewById(id);
        if (v == null && mHelper != null)
            return mHelper.findViewById(id);
        return v;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mHelper.onPostCreate();
    }

    public ParallaxBackLayout getBackLayout() {
        return mHelper.getBackLayout();
    }

    public void setBackEnable(boolean enable) {
        getBackLayout().setEnableGesture(enable);
    }

    public void scrollToFinishActivity() {
        mHelper.scrollToFinishActivity();
    }

    @Override
    public void onBackPressed() {
        // Back is routed to the helper's slide-out finish instead of finishing at once.
        scrollToFinishActivity();
    }

    private void init() {


        keywordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                keywordEdit.setCursorVisible(true);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptying the field, for example by deleting its last character, returns to the
                // category list, hides the close button and hides the keyboard.
                if (TextUtils.isEmpty(s.toString())) {
                    hideSearchFragment();
                    close.setVisibility(View.GONE);
                    GHelper.getInstance().hideInputMethod(SearchActivity.this);
                } else {
                    showSearchFragment();
                    close.setVisibility(View.VISIBLE);
                }
                // Posts on every change, including an empty string after the field is cleared.
                SearchBus.getInstance().post(keywordEdit.getText().toString().trim());
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        keywordEdit.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    // 隐藏虚拟键盘
                    if (getCurrentFocus() != null) {
                        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).
                                hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    // A blank keyword after trimming saves nothing; returning false still lets the
                    // field handle the key.
                    if (TextUtils.isEmpty(keywordEdit.getText().toString().trim())) {
                        return false;
                    }
                    // Delete-then-save keeps one row per keyword, so searching "cat" twice leaves
                    // a single "cat" row.
                    SearchHistory search = SQLite.select()
                            .from(SearchHistory.class)
                            .where(SearchHistory_Table.keyword.eq(keywordEdit.getText().toString().trim()))
                            .querySingle();

                    if (search != null) {
                        search.delete();
                    }
                    SearchHistory searchHistory = new SearchHistory();
                    searchHistory.keyword = keywordEdit.getText().toString().trim();
                    searchHistory.save();

                }


                // Always returns false so the EditText still receives and processes the key
                // itself.
                return false;
            }
        });

        keywordEdit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The history list opens only when no results are showing; with text in the field,
                // the results stay in place.
                if (!isSearchMoreShow) {
                    showSearchHistoryFragment();
                }
                keywordEdit.setCursorVisible(true);
            }
        });
        initCategoryFragment();
    }

    // 淡入淡出的切换动画
    private static final int TRANSIT_FRAGMENT_FADE = 4099;

    private CategoryFragment mCategoryFragment;

    private FragmentManager mFragmentManager;
    private FragmentTransaction mFragmentTransaction;
    private SearchFragment searchFragment;
    private SearchHistoryFragment mSearchHistoryFragment;

    /**
     * Reuses a fragment found under the "category" tag, for example one the fragment manager
     * restored, and adds a new one only when none exists, so the container never gets two.
     */
    private void initCategoryFragment() {
        if (mCategoryFragment == null) {
            mCategoryFragment = (CategoryFragment) getmFragmentManager().findFragmentByTag("category");
        }
        mFragmentTransaction = getmFragmentManager().beginTransaction();
        mFragmentTransaction.setTransition(TRANSIT_FRAGMENT_FADE);
        if (mCategoryFragment == null) {
            mCategoryFragment = new CategoryFragment();
            mFragmentTransaction.add(R.id.search_content, mCategoryFragment, "category");
        }
        mFragmentTransaction.show(mCategoryFragment);
        mFragmentTransaction.commit();
    }

    /**
     * Assumes mCategoryFragment was set by initCategoryFragment during init.
     */
    public void showCategoryFragment() {
        mFragmentTransaction = getmFragmentManager().beginTransaction();
        mFragmentTransaction.setTransition(TRANSIT_FRAGMENT_FADE);
        mFragmentTransaction.show(mCategoryFragment);
        mFragmentTransaction.commit();
    }

    final void showSearchFragment() {
        mFragmentTransaction = getmFragmentManager().beginTransaction();
        mFragmentTransaction.setTransition(TRANSIT_FRAGMENT_FADE);
        // Created once with the keyword at that moment in its arguments; later calls reuse the
        // same instance, so its arguments keep that first keyword.
        if (searchFragment == null) {
            Bundle mBundle = new Bundle();
            mBundle.putString("keyword", keywordEdit.getText().toString().trim());
            searchFragment = new SearchFragment();
            searchFragment.setArguments(mBundle);
            mFragmentTransaction.add(R.id.search_content, searchFragment);
        }
        // Hides category and history so only the results are visible in the shared container.
        mFragmentTransaction.hide(mCategoryFragment);
        if (mSearchHistoryFragment != null) {
            mFragmentTransaction.hide(mSearchHistoryFragment);
        }

        mFragmentTransaction.show(searchFragment);
        // The flag is set before commit; the transaction is applied asynchronously, so the flag
        // can lead the visible state briefly.
        isSearchMoreShow = true;

        mFragmentTransaction.commit();

    }

    final void hideSearchFragment() {
        // Does nothing until the results fragment has been created, for example when the field is
        // cleared before any search.
        if (searchFragment != null) {

            mFragmentTransaction = getmFragmentManager().beginTransaction();
            mFragmentTransaction.setTransition(TRANSIT_FRAGMENT_FADE);
            mFragmentTransaction.hide(searchFragment);
            if (mSearchHistoryFragment != null) {
                mFragmentTransaction.hide(mSearchHistoryFragment);
            }
            mFragmentTransaction.show(mCategoryFragment);
            isSearchMoreShow = false;

            mFragmentTransaction.commit();
        }
    }

    /**
     * Caches the support fragment manager on first use so every transaction here goes through the
     * same instance.
     */
    public FragmentManager getmFragmentManager() {
        if (mFragmentManager == null) {
            mFragmentManager = getSupportFragmentManager();
        }
        return mFragmentManager;
    }

    final void showSearchHistoryFragment() {
        mFragmentTransaction = getmFragmentManager().beginTransaction();
        mFragmentTransaction.setTransition(TRANSIT_FRAGMENT_FADE);
        // The history fragment is created and added only on first show, then merely shown again.
        if (mSearchHistoryFragment == null) {
            mSearchHistoryFragment = new SearchHistoryFragment();
            mFragmentTransaction.add(R.id.search_content, mSearchHistoryFragment);
        }
        if (mCategoryFragment != null) {
            mFragmentTransaction.hide(mCategoryFragment);
        }
        isSearchHistoryShow = true;
        mFragmentTransaction.show(mSearchHistoryFragment);
        mFragmentTransaction.commit();
    }

    public void hideSearchHistoryFragment() {
        if (mSearchHistoryFragment != null) {

            mFragmentTransaction = getmFragmentManager().beginTransaction();
            mFragmentTransaction.setTransition(TRANSIT_FRAGMENT_FADE);
            mFragmentTransaction.hide(mSearchHistoryFragment);
            isSearchHistoryShow = false;

            mFragmentTransaction.commit();
        }
    }

    @OnClick(R.id.btn_back)
    protected void back() {
        onBack();
    }

    /**
     * An empty key returns to the category list. Otherwise setText fires the text watcher, which
     * already shows results and posts the keyword. setSelection puts the cursor after the last
     * character, and the results are shown again while history is hidden.
     */
    public void search(String key, boolean isHistory) {
        this.isHistory = isHistory;
        if (TextUtils.isEmpty(key)) {
            hideSearchFragment();
        } else {
            keywordEdit.setText(key);
            keywordEdit.setSelection(key.length());
            showSearchFragment();
            hideSearchHistoryFragment();
        }
    }

    @OnClick(R.id.close)
    protected void onClose() {

        // Clearing the text fires the text watcher, which hides the results, hides the keyboard
        // and posts an empty keyword.
        keywordEdit.setText("");
        close.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 一次性取消所有事件
        pendingSubscriptions.unsubscribe();
        // Lets the helper release its state after the activity's own destroy steps.
        mHelper.onActivityDestroy();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so inflated views go through its font handling.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }


    /**
     * Hides the keyboard first. If results or history are showing, it resets to the category list,
     * empties and unfocuses the field and clears both flags. Only on the category list does back
     * close the activity.
     */
    protected void onBack() {
        GHelper.getInstance().hideInputMethod(SearchActivity.this);
        if (isSearchMoreShow) {
            hideSearchFragment();
            hideSearchHistoryFragment();
            showCategoryFragment();
            // Emptying the field also triggers the text watcher, which posts an empty keyword on
            // SearchBus.
            keywordEdit.setText("");
            keywordEdit.clearFocus();
            keywordEdit.setCursorVisible(false);
            isSearchMoreShow = false;
            isSearchHistoryShow = false;
        } else if (isSearchHistoryShow) {
            hideSearchFragment();
            hideSearchHistoryFragment();
            showCategoryFragment();
            keywordEdit.setText("");
            keywordEdit.clearFocus();
            keywordEdit.setCursorVisible(false);
            isSearchMoreShow = false;
            isSearchHistoryShow = false;
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed by returning true after onBack; every other key keeps the
        // default handling through super.
        boolean onKeyDown = false;

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:

                onBack();
                onKeyDown = true;

                break;
            default:
                onKeyDown = super.onKeyDown(keyCode, event);
                break;
        }
        return onKeyDown;
    }

    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {

            Rect rect = new Rect();
            // rect receives the part of the window not covered by system decorations or the
            // keyboard.
            layout_main.getWindowVisibleDisplayFrame(rect);

            //获取窗口被遮挡部分的高度
            int bottomVirtualButtonBar = layout_main.getRootView().getHeight() - (rect.bottom - rect.top);

            // Records the keyboard height once, from the first obscured height above the status
            // bar. Example: root height 1920 with a visible frame from 72 to 1100 gives 1920 -
            // 1028 = 892, so keyboardHeight = 892 - 72 = 820.
            if (keyboardHeight == 0 && bottomVirtualButtonBar > statusBarHeight) {
                keyboardHeight = bottomVirtualButtonBar - statusBarHeight;
            }
            // With no keyboard, a frame from 72 to 1920 gives 1920 - 1848 = 72, which does not
            // exceed a 72 status bar, so the state reads closed.
            if (isShowKeyboard) {
                //检测到打开状态
                if (bottomVirtualButtonBar <= statusBarHeight) {
                    isShowKeyboard = false;
                    onHideKeyboard();
                }
            } else {
                if (bottomVirtualButtonBar > statusBarHeight) {
                    isShowKeyboard = true;
                    onShowKeyboard();
                }
            }

        }
    };

    final void onShowKeyboard() {

    }

    /**
     * Acts only when the history list is showing and no results are; closing the keyboard then
     * returns to the category list but leaves the text in place.
     */
    final void onHideKeyboard() {
        if (!isSearchMoreShow) {
            if (isSearchHistoryShow) {
                hideSearchFragment();
                hideSearchHistoryFragment();
                showCategoryFragment();
                keywordEdit.clearFocus();
                keywordEdit.setCursorVisible(false);
            }
        }
    }

    /**
     * 使用默认配置，字体大小不随系统设置变化
     */
    @Override
    public Resources getResources() {
        // Runs on every call, so each resource lookup through this activity first resets the
        // configuration to defaults.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config,res.getDisplayMetrics());
        return res;
    }

    //获取通知栏高度
    public static int getStatusBarHeight(Context context) {
        // Zero means not found and triggers the public-resource lookup below.
        int result = 0;
        try {
            // Reads the status bar dimension id by reflection; on failure the public resource id
            // is looked up instead.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            // The reflected field value is turned into an int resource id through its string form
            // before the pixel size is read.
            int x = Integer.parseInt(field.get(o).toString());
            result = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        if (result == 0) {
            // getIdentifier returns 0 when the dimension is absent, so the result then stays 0.
            int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (id > 0) {
                result = context.getResources().getDimensionPixelSize(id);
            }
        }
        return result;
    }
}
