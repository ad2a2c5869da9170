/*
 * Shows the user's praise messages in a pull-to-refresh list that loads more pages when scrolled
 * to the bottom. onInit wires up the refresh frame and the list, then triggers a refresh 150 ms
 * later. A refresh and the bottom-scroll callback both go through getMessageList, which requests a
 * page starting at the limit cursor and hands a good result to setupList. setupList appends the
 * items, moves the cursor, toggles the empty-state views and the load-more footer, and sets a
 * click handler that opens the comment detail screen.
 */
package com.valsarel.net.fragment.message;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.valsarel.net.R;
import com.valsarel.net.Response.BaseSubscriber;
import com.valsarel.net.Response.message.MessageItem;
import com.valsarel.net.Response.message.ResponseMessage;
import com.valsarel.net.activity.comment.CommentDetailActivity;
import com.valsarel.net.activity.message.MainMessageActivity;
import com.valsarel.net.adapter.message.MessageListAdapter;
import com.valsarel.net.common.GHelper;
import com.valsarel.net.common.net.BaseResponse;
import com.valsarel.net.fragment.BaseFragment;
import com.valsarel.net.view.listview.CommentTabListHeaderView;
import com.valsarel.net.view.listview.MyLoadMoreListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PraiseFragment extends BaseFragment {

    @Bind(R.id.message_list)
    protected MyLoadMoreListView mMessageList;
    @Bind(R.id.no_message_text)
    protected TextView mNoMessageText;
    @Bind(R.id.no_message_text_group)
    protected LinearLayout mNoValuesLayout;
    @Bind(R.id.store_house_ptr_frame)
    protected PtrClassicFrameLayout mPtrFrameLayout;
    protected MessageListAdapter mAdapter;
    protected List<MessageItem> messageItems = new ArrayList<>();
    /**
     * Paging cursor sent as the limit parameter: "0" on a pull refresh, otherwise the id of the
     * last loaded item, which setupList sets.
     */
    String limit = "";
    /**
     * Page size sent with every request; setupList's end-of-data check uses the literal 20, so the
     * two must change together.
     */
    private String size = "20";
    /**
     * True while a bottom-scroll load runs, so a second one cannot start; setupList clears it.
     */
    boolean isRefresh = false;


    @Override
    protected void onInit() {

        // The header is both the frame's header view and a UI handler, so it follows the pull and
        // refresh states.
        final CommentTabListHeaderView header = new CommentTabListHeaderView(activity);
        mPtrFrameLayout.setHeaderView(header);
        mPtrFrameLayout.addPtrUIHandler(header);
        mPtrFrameLayout.setLastUpdateTimeRelateObject(this);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull refresh starts over: the cursor is reset, the loaded items are dropped
                // and the empty list is redrawn before the request. The frame is then disabled so
                // no new pull starts until a response re-enables it.
                limit = "0";
                messageItems.clear();
                if (mAdapter != null) mAdapter.notifyDataSetChanged();
                getMessageList();
                mPtrFrameLayout.setEnabled(false);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame,
                                             View content, View header) {
                // Whether a pull may start is judged by mMessageList being scrolled to its top,
                // not by the content argument.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame,
                        mMessageList, header);
            }
        });
        // The first page is loaded by an automatic refresh 150 ms after setup, which runs
        // onRefreshBegin.
        mPtrFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPtrFrameLayout.autoRefresh(true);
            }
        }, 150);
        mMessageList.setMyPullUpListViewCallBack(new MyLoadMoreListView.MyPullUpListViewCallBack() {
            @Override
            public void scrollBottomState() {
                if (!isRefresh) {
                    isRefresh = true;
                    getMessageList();
                }

            }
        });
        mMessageList.setFooterDividersEnabled(false);


    }

    final void getMessageList() {

        // The request runs on the IO scheduler and its result arrives on the main thread, where
        // the views are touched; the subscription is kept in pendingSubscriptions.
        Subscription subscription = mainRESTService.getMessage(getMessageReqParams())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseResponse<ResponseMessage>>(activity, this) {
                    @Override
                    public void onNext(BaseResponse<ResponseMessage> responseMessageBaseResponse) {
                        // Only resultCode 0 with a non-null result and data is shown. Any other
                        // response ends paging.
                        if (responseMessageBaseResponse.resultCode == 0 && responseMessageBaseResponse.result != null
                                && responseMessageBaseResponse.result.data != null) {
                            setupList(responseMessageBaseResponse.result);
                            // A non-zero zan_count makes the host show badge 1; the host must be a
                            // MainMessageActivity or the cast throws.
                            if (responseMessageBaseResponse.result.zan_count != 0) {
                                ((MainMessageActivity) activity).showBadgeIcon(1);
                            }
                        } else {
                            mMessageList.setNoMore();
                            mMessageList.hideFooter();
                        }

                        if (mPtrFrameLayout != null) {
                            mPtrFrameLayout.setEnabled(true);
                            mPtrFrameLayout.refreshComplete();
                        }

                    }
                });
        pendingSubscriptions.add(subscription);
    }

    private Map<String, String> getMessageReqParams() {
        Map<String, String> map = GHelper.getInstance().getBaseParams();
        map.put("uid", GHelper.getInstance().userId);
        map.put("type", "praise");
        map.put("limit", limit);
        map.put("size", size);
        map.put("sign", GHelper.getInstance().getSign(map));
        return map;
    }

    final void setupList(final ResponseMessage result) {
        // Items are appended, not replaced; only onRefreshBegin clears the list.
        messageItems.addAll(result.data);
        // The adapter is created once over messageItems itself, so later changes need only
        // notifyDataSetChanged.
        if (mAdapter == null) {
            mAdapter = new MessageListAdapter(activity, messageItems);
            mMessageList.setAdapter(mAdapter);
        }
        if (messageItems.size() <= 0) {
            mNoMessageText.setVisibility(View.VISIBLE);
            mNoValuesLayout.setVisibility(View.VISIBLE);
        } else {
            mNoMessageText.setVisibility(View.GONE);
            mNoValuesLayout.setVisibility(View.GONE);
        }
        // Example: a first page of 12 items leaves both counts below 20 and hides the footer. A
        // second page of 20 after a first of 20 gives 40 and 20, so the footer stays.
        if (messageItems.size() < 20 || result.data.size() < 20) {
            mMessageList.setNoMore();
            mMessageList.hideFooter();
        }
        mAdapter.notifyDataSetChanged();
        // The id of the last loaded item is the paging cursor for the next request
        if (messageItems.size() > 0) {
            limit = messageItems.get(messageItems.size() - 1).id;
        }
        mPtrFrameLayout.setEnabled(true);
        mPtrFrameLayout.refreshComplete();
        isRefresh = false;
        // The click listener is set on the first successful load only; it reads messageItems at
        // click time, so it covers later pages too.
        if (mMessageList.getOnItemClickListener() == null) {
            mMessageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    // Positions past the item count, such as the footer row, do nothing.
                    if (position < messageItems.size()) {
                        Intent intent = new Intent(activity, CommentDetailActivity.class);
                        intent.putExtra("blogId", messageItems.get(position).id_value);
                        // "product" sends type "2" and "blogid" sends "1"; any other type sends no
                        // type extra, and a null type throws here.
                        if (messageItems.get(position).type.equals("product")) {
                            intent.putExtra("type", "2");
                        } else if (messageItems.get(position).type.equals("blogid")) {
                            intent.putExtra("type", "1");
                        }
                        intent.putExtra("detailType", 2);
                        intent.putExtra("commentid", messageItems.get(position).meta.cid);
                        activity.startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * Lets a host trigger the same delayed automatic refresh as onInit, which reloads from the
     * first page.
     */
    public void setRefresh() {
        mPtrFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPtrFrameLayout.autoRefresh(true);
            }
        }, 150);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_praise;
    }
}
