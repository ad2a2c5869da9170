/*
 * Shows the user's "system" notices as a paged list, with pull-to-refresh at the top and load-more
 * at the bottom. A refresh comes from a pull, from the automatic one 150 ms after onInit, or from
 * setRefresh; it resets limit to "0", empties messageItems and requests the first page. Scrolling
 * to the bottom requests the next page after the id held in limit, and isRefresh keeps this to one
 * request at a time. Each response is handled on the main thread, where setupList appends the
 * page, advances limit, sets the empty and no-more states and unlocks both gestures.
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

public class NoticeFragment extends BaseFragment  {

    @Bind(R.id.no_message_text)protected TextView mNoMessageText;
    @Bind(R.id.no_message_text_group)protected LinearLayout mNoValuesLayout;
    @Bind(R.id.store_house_ptr_frame)protected PtrClassicFrameLayout mPtrFrameLayout;
    @Bind(R.id.message_list)protected MyLoadMoreListView mMessageList;

    protected List<MessageItem> messageItems = new ArrayList<MessageItem>();
    protected MessageListAdapter mAdapter;
    /**
     * Empty until the first refresh sets it to "0".
     */
    String limit = "";//limit值为上一页最后一条message的id
    private String size = "20";//查询多少条信息
    /**
     * Guards against duplicate load-more requests. setupList clears it after a page, and a failed
     * request clears it too.
     */
    boolean isRefresh = false;

    @Override protected int getLayoutId() {
        return R.layout.fragment_notice;
    }

    @Override protected void onInit() {

        CommentTabListHeaderView headerView = new CommentTabListHeaderView(activity);
        mPtrFrameLayout.setHeaderView(headerView);
        mPtrFrameLayout.addPtrUIHandler(headerView);

        mPtrFrameLayout.setLastUpdateTimeRelateObject(this);

        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Restarts from the first page. Clearing the rows and notifying the adapter right
                // away keeps the list from showing removed rows.
                limit = "0";
                messageItems.clear();
                if (mAdapter != null) mAdapter.notifyDataSetChanged();
                getMessageList();
                // Stays disabled until the response arrives, so a second pull cannot overlap the first.
                mPtrFrameLayout.setEnabled(false);
            }

            // Allows a pull only when mMessageList can no longer scroll up, that is, when it is at
            // its top.
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mMessageList, header);
            }
        });

        // Runs the first load 150 ms after setup by triggering the same refresh that a pull does.
        mPtrFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPtrFrameLayout.autoRefresh(true); // 自动刷新
            }
        }, 150);

        mMessageList.setMyPullUpListViewCallBack(new MyLoadMoreListView.MyPullUpListViewCallBack() {
            @Override
            public void scrollBottomState() {

                    // Only the first bottom scroll sends a request. Later ones are dropped until
                    // setupList or the failure branch clears the flag.
                    if (!isRefresh) {
                        isRefresh = true;
                        getMessageList();
                    }

            }
        });
    }

    final void getMessageList(){
        // Fetches on an io thread and handles the response on the main thread, where views and
        // messageItems are changed.
        final Subscription subscription = mainRESTService.getMessage(getMessageReqParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResponse<ResponseMessage>>(activity, this) {

                    @Override public void onNext(BaseResponse<ResponseMessage> response) {
                        // A failed page leaves items and limit untouched.
                        if(response.resultCode==0&&response.result.data!=null)
                        {
                            setupList(response.result);

                            // Checked after the page is shown. A non-zero system_count makes the
                            // host activity, cast to MainMessageActivity, show badge 2.
                            if(response.result.system_count!=0)
                            {
                                MainMessageActivity activity1 = (MainMessageActivity) activity;
                                activity1.showBadgeIcon(2);
                            }

                        }
                        else if(mPtrFrameLayout!=null)
                        {
                            // Reached on a non-zero resultCode or null data while the views are
                            // still bound. Pulling and load-more become possible again, and the
                            // empty views appear only if nothing was loaded earlier.
                            mPtrFrameLayout.setEnabled(true);
                            isRefresh = false;
                            if(messageItems.isEmpty())
                            {
                                mNoMessageText.setVisibility(View.VISIBLE);
                                mNoValuesLayout.setVisibility(View.VISIBLE);
                            }
                        }


                        if(mPtrFrameLayout!=null)
                            mPtrFrameLayout.refreshComplete();

                    }

                });
        pendingSubscriptions.add(subscription);
    }

    /**
     * Sends GHelper's base parameters plus uid, type "system", the limit cursor and size "20". The
     * sign is computed over everything else and then added as the last entry.
     */
    private Map<String, String> getMessageReqParams(){
        Map<String, String> reqParams = GHelper.getInstance().getBaseParams();
        reqParams.put("uid", GHelper.getInstance().userId);
        reqParams.put("type", "system");
        reqParams.put("limit", limit);
        reqParams.put("size", size);
        String sign = GHelper.getInstance().getSign(reqParams);
        reqParams.put("sign", sign);
        return reqParams;
    }

    final void setupList(ResponseMessage noticeData){

        // Adds the page to what is already loaded; a refresh has cleared the list beforehand.
        messageItems.addAll(noticeData.data);

        // The adapter is made on the first successful page only; every later page is shown through
        // notifyDataSetChanged.
        if (mAdapter == null) {
            mAdapter = new MessageListAdapter(activity, messageItems);
            mMessageList.setAdapter(mAdapter);
        }
        if(messageItems.size()<=0){
            mNoMessageText.setVisibility(View.VISIBLE);
            mNoValuesLayout.setVisibility(View.VISIBLE);
        }else{
            mNoMessageText.setVisibility(View.GONE);
            mNoValuesLayout.setVisibility(View.GONE);
        }

        // For example, pages of 20 and then 12 give 32 items, and the second page's data size of
        // 12 is under 20. The list is then marked as having no more, and its footer is hidden.
        if(messageItems.size()<20||noticeData.data.size()<20)
        {
            mMessageList.setNoMore();
            mMessageList.hideFooter();
        }

        mAdapter.notifyDataSetChanged();

        // The next load-more asks for items after this id. An empty result leaves limit unchanged.
        if(messageItems.size()>0)
            limit = messageItems.get(messageItems.size() - 1).id;

        // Turns pulling back on after onRefreshBegin disabled it, and ends the pull animation.
        mPtrFrameLayout.setEnabled(true);
        mPtrFrameLayout.refreshComplete();
        isRefresh = false;

        // Attached only once. The listener reads the messageItems field on every click, so pages
        // loaded later are included.
        if(mMessageList.getOnItemClickListener()==null)
        {
            mMessageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // Clicks on positions past the loaded items do nothing.
                    if(position<messageItems.size())
                    {
                        // Every notice row opens CommentDetailActivity with blogId from
                        // meta.parent_id and commentid from meta.cid. The type extra is "2" for
                        // product, "1" for blogid, and absent otherwise.
                        Intent intent = new Intent(activity, CommentDetailActivity.class);
                        intent.putExtra("blogId",messageItems.get(position).meta.parent_id);
                        if(messageItems.get(position).type.equals("product"))
                            intent.putExtra("type","2");
                        else if(messageItems.get(position).type.equals("blogid"))
                            intent.putExtra("type","1");
                        intent.putExtra("detailType",2);
                        intent.putExtra("commentid",messageItems.get(position).meta.cid);
                        activity.startActivity(intent);
                    }

                }
            });
        }

    }

    /**
     * Public entry for rerunning a full refresh, with the same 150 ms delay used on first load.
     */
    public void setRefresh(){
        mPtrFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPtrFrameLayout.autoRefresh(true); // 自动刷新
            }
        }, 150);

    }
}
