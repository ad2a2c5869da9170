/*
 * Hosts three message tabs in a pager and lets the user clear the records behind the selected tab.
 * onCreate sets the layout, clears pending push notifications and fills the pager with message,
 * praise and notice fragments linked to the tab strip. Page selection keeps clearType in step with
 * the visible tab. The trash menu item asks for confirmation, and on OK clearMessage sends a
 * signed request with that type and, on a zero result code, refreshes the matching fragment.
 */
package com.valsarel.net.activity.message;

import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.BindString;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valsarel.net.R;
import com.valsarel.net.Response.BaseSubscriber;
import com.valsarel.net.activity.BaseActionBarActivity;
import com.valsarel.net.adapter.message.MessageMainPagerAdapter;
import com.valsarel.net.common.GHelper;
import com.valsarel.net.common.net.BaseResponse;
import com.valsarel.net.fragment.message.MessageFragment;
import com.valsarel.net.fragment.message.NoticeFragment;
import com.valsarel.net.fragment.message.PraiseFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainMessageActivity extends BaseActionBarActivity {

    /**
     * Request code checked in onActivityResult; a RESULT_OK under it starts a clear exactly as the
     * dialog's OK button does.
     */
    private static final int REQUEST_CLEAR_DIALOG = 1024;
    MessageFragment mMessageFragment;
    PraiseFragment mPraiseFragment;
    NoticeFragment mNoticeFragment;
    @Bind(R.id.message_pager)
    protected ViewPager mMessagePager;
    @Bind(R.id.message_tabs)
    public SmartTabLayout mTabLayout;
    @BindString(R.string.message_message)
    protected String messageTitle1;
    @BindString(R.string.message_praise)
    protected String messageTitle2;
    @BindString(R.string.message_notice)
    protected String messageTitle3;
    private MessageMainPagerAdapter mMessageAdapter;
    /**
     * Category sent to the server. It starts as "message" because the pager opens on page 0, and
     * onPageSelected rewrites it to "praise" or "system" for pages 1 and 2.
     */
    String clearType = "message";
    /**
     * Built on the first trash click and reused afterwards.
     */
    private MaterialDialog clearAlert;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_message);
        setActionbarTitle("消息通知");
        MiPushClient.clearNotification(this);
        init();
    }

    private void init() {
        initFragmentPager();
    }

    /**
     * Makes the badge view inside the tab at position visible; the tab view must contain a
     * badge_message child, and tabs exist only for positions 0 to 2.
     */
    public void showBadgeIcon(int position) {
        mTabLayout.getTabAt(position).findViewById(R.id.badge_message).setVisibility(View.VISIBLE);
    }

    private void initFragmentPager() {
        mMessageFragment = new MessageFragment();
        mPraiseFragment = new PraiseFragment();
        mNoticeFragment = new NoticeFragment();
        mMessageAdapter = new MessageMainPagerAdapter(getSupportFragmentManager(), this);
        // Insertion order fixes the page order: index 0 messages, 1 praise, 2 notices.
        // onPageSelected and clearMessage both rely on this mapping.
        mMessageAdapter.addFragment(mMessageFragment, messageTitle1);
        mMessageAdapter.addFragment(mPraiseFragment, messageTitle2);
        mMessageAdapter.addFragment(mNoticeFragment, messageTitle3);
        // A limit of 3 covers both neighbours of any of the three pages, so no fragment is dropped
        // while switching tabs.
        mMessagePager.setOffscreenPageLimit(3);
        mMessagePager.setAdapter(mMessageAdapter);
        mMessagePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // The clear type follows the selected tab
            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        clearType = "message";
                        break;
                    case 1:
                        clearType = "praise";
                        break;
                    case 2:
                        clearType = "system";
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Runs after setAdapter because the tab strip builds its tabs from the pager's adapter.
        initTabLayout();
    }

    private void initTabLayout() {
        mTabLayout.setViewPager(mMessagePager);

    }

    final void clearMessage() {
        progressDialog.show();
        Map<String, String> baseParams = GHelper.getInstance().getBaseParams();
        baseParams.put("uid", GHelper.getInstance().userId);
        baseParams.put("type", clearType);
        // The signature is computed last so that it covers uid and type as well as the base
        // parameters.
        baseParams.put("sign", GHelper.getInstance().getSign(baseParams));
        // The request runs on an IO thread and its result is delivered on the main thread, where
        // the toast and fragment refresh happen. The subscription is kept in the base class's
        // pendingSubscriptions list.
        Subscription subscription = mainRESTService.clearMessage(baseParams)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseResponse>(MainMessageActivity.this) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // Only a zero result code counts as success. Any other code still hides
                        // the progress dialog but shows no toast and refreshes nothing.
                        if (baseResponse.resultCode == 0) {
                            Toast.makeText(MainMessageActivity.this, "清除成功！", Toast.LENGTH_LONG).show();
                            if (clearType.equals("message")) {
                                mMessageFragment.setRefresh();
                            } else if (clearType.equals("praise")) {
                                mPraiseFragment.setRefresh();
                            } else {
                                mNoticeFragment.setRefresh();
                            }
                        }
                        progressDialog.hide();
                    }
                });
        pendingSubscriptions.add(subscription);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.message_menu, menu);
        return true;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.message_trash) {
            if (clearAlert == null) {
                // clearMessage reads clearType when OK is pressed, not when the dialog was built,
                // so the one reused dialog still clears whichever tab is visible at that moment.
                clearAlert = new MaterialDialog.Builder(this)
                        .title("清除消息记录")
                        .content("是否清除消息记录？")
                        .negativeColor(getResources().getColor(R.color.c595959))
                        .positiveText(android.R.string.ok)
                        .negativeText(android.R.string.cancel)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                clearMessage();
                            }
                        })
                        .build();
            }
            clearAlert.show();
        }
        // The base handler runs for every item, including the trash item after its dialog is
        // shown.
        return super.onMenuItemClick(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CLEAR_DIALOG && resultCode == RESULT_OK) {
            clearMessage();
        }
    }
}
