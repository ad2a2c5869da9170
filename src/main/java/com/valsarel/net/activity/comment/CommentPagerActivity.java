/*
 * Shows the comments for the entry named by the blogId extra in three swipeable tabs and lets the
 * user add one. onCreate reads blogId, then init sets the title, fills an ArticlePagerAdapter with
 * three CommentTabFragments, links it to the tab strip, and wires the floating button and back
 * handling. A successful edit result makes every tab refresh and sets isRefresh. onFinish turns
 * that flag into RESULT_OK for the caller, whether the user leaves by the back key or by the
 * action-bar back.
 */
package com.valsarel.net.activity.comment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

import butterknife.Bind;
import butterknife.BindString;

import com.valsarel.net.R;
import com.valsarel.net.activity.BaseActionBarActivity;
import com.valsarel.net.adapter.article.ArticlePagerAdapter;
import com.valsarel.net.fragment.article.CommentTabFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class CommentPagerActivity extends BaseActionBarActivity {

    @Bind(R.id.comment_tab)
    protected SmartTabLayout mCommentTab;

    @Bind(R.id.comment_view_pager)
    ViewPager mCommentViewPager;

    @Bind(R.id.pink_icon)
    protected LinearLayout mFloatingActionButton;
    private ArticlePagerAdapter pagerAdapter;

    /**
     * Replaced in onCreate by the intent extra, which is null when the caller did not supply it.
     */
    private String blogId = "";
    /**
     * Becomes true once an edit result has refreshed the tabs; only onFinish reads it, to choose
     * the result code.
     */
    private boolean isRefresh = false;
    /**
     * Static, so every instance of this activity in the process shares one value.
     */
    public static boolean isPraiseRefresh = false;

    @Override
    protected void onResume() {
        super.onResume();
        if (!isPraiseRefresh) {
            isPraiseRefresh = true;
            if (pagerAdapter != null) {
                for (int i = 0; i < pagerAdapter.getCount(); i++) {
                    CommentTabFragment fragment = (CommentTabFragment)pagerAdapter.getItem(i);
                }
            }
        }
    }

    @BindString(R.string.comment_1)
    String comment_page_1_tab;

    @BindString(R.string.comment_2)
    String comment_page_2_tab;

    @BindString(R.string.comment_3)
    String comment_page_3_tab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_pager);
        blogId = getIntent().getStringExtra("blogId");
        init();
    }

    private void init() {
        setActionbarTitle(getResources().getString(R.string.comment_title));
        setupViewPager();
        initListener();
    }

    private void setupViewPager() {
        pagerAdapter = new ArticlePagerAdapter(getSupportFragmentManager(), this);
        // Every tab gets the same blogId plus a type code. The codes run 1, 3, 2, so the second
        // label is paired with code 3 and the third label with code 2.
        pagerAdapter.addFragment(new CommentTabFragment(), comment_page_1_tab, blogId, "1");
        pagerAdapter.addFragment(new CommentTabFragment(), comment_page_2_tab, blogId, "3");
        pagerAdapter.addFragment(new CommentTabFragment(), comment_page_3_tab, blogId, "2");
        // With a limit of 3 and only three pages, all three fragments stay alive while swiping, so
        // none reloads when its tab is revisited.
        mCommentViewPager.setOffscreenPageLimit(3);
        mCommentViewPager.setAdapter(pagerAdapter);
        // This is called after setAdapter so the strip can build its tabs from the adapter's pages
        // and titles.
        mCommentTab.setViewPager(mCommentViewPager);
    }

    public void initListener() {
        setupFloatingActionButton();
        setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFinish();
            }
        });
    }

    private void setupFloatingActionButton() {
        mFloatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the comment editor for this blogId. Its outcome comes back through
                // onActivityResult.
                EditCommentActivity.startEditCommentActivityForResult(CommentPagerActivity.this, getIntent().getStringExtra("blogId"), 1);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only REQUEST_EDIT_COMMENT_CODE with RESULT_OK refreshes the tabs. Every fragment is cast to
        // CommentTabFragment, so the adapter must hold nothing else.
        if (requestCode == EditCommentActivity.REQUEST_EDIT_COMMENT_CODE && resultCode == Activity.RESULT_OK) {
            List<Fragment> lst = pagerAdapter.getmFragments();
            for (Fragment fragment : lst) {
                ((CommentTabFragment)fragment).onRefresh();
                isRefresh = true;
            }
        }
    }

    /**
     * Both exits route through here. The caller receives RESULT_OK after any refresh, and
     * otherwise keeps the default RESULT_CANCELED.
     */
    final void onFinish() {
        if (isRefresh) {
            setResult(Activity.RESULT_OK);
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed instead of using default handling, so the result code is set
        // before the activity finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
