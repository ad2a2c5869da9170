/*
 * Shows the user's "message" feed as a paged list, with pull-to-refresh at the top and load-more
 * at the bottom. A refresh comes from a pull, from the automatic one 150 ms after onInit, or from
 * setRefresh; it resets limit to "0", clears messageItems and calls getMessageList. Reaching the
 * bottom calls getMessageList again, with limit holding the id of the last item loaded. Each
 * response arrives on the main thread and is passed to setupList. setupList appends the page, sets
 * the empty and no-more states, advances limit and unlocks pulling and load-more.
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

public class MessageFragment extends BaseFragment {

    @Bind(R.id.no_message_text) protected TextView mNoMessageText;
    @Bind(R.id.no_message_text_group) protected LinearLayout mNoValuesLayout;
    @Bind(R.id.store_house_ptr_frame)protected PtrClassicFrameLayout mPtrFrameLayout;
    @Bind(R.id.message_list)protected MyLoadMoreListView mMessageList;


    protected List<MessageItem> messageItems = new ArrayList<MessageItem>();
    protected MessageListAdapter mAdapter;
    /**
     * Starts empty, but a refresh sets it to "0" before any request is sent.
     */
    String limit = "";//limit值为上一页最后一条message的id
    private String size = "20";//查询多少条信息
    /**
     * Set while a load-more request is in flight so repeated bottom-scroll callbacks send only one
     * request. setupList clears it after a page, and a failed request clears it too.
     */
    boolean isRefresh = false;

    @Override protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override protected void onInit() {

        CommentTabListHeaderView headerView = new CommentTabListHeaderView(activity);
        mPtrFrameLayout.setHeaderView(headerView);
        mPtrFrameLayout.addPtrUIHandler(headerView);

        mPtrFrameLayout.setLastUpdateTimeRelateObject(this);

        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Restarts paging: limit "0" asks for the first page and the old rows are dropped.
                // The adapter is notified at once, so it never shows rows that are gone from the
                // list.
                limit = "0";
                messageItems.clear();
                if (mAdapter != null) mAdapter.notifyDataSetChanged();
                getMessageList();
                // Disabled so a second pull cannot start another refresh. The response turns it
                // back on.
                mPtrFrameLayout.setEnabled(false);
            }

            // Pulling is allowed only while mMessageList is scrolled to its top. The check uses
            // the list itself, not the content view that the frame passes in.
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mMessageList, header);
            }
        });

        // The first load runs 150 ms after setup through the same pull-to-refresh path, so it also
        // goes through onRefreshBegin.
        mPtrFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPtrFrameLayout.autoRefresh(true); // 自动刷新
            }
        }, 150);

        mMessageList.setMyPullUpListViewCallBack(new MyLoadMoreListView.MyPullUpListViewCallBack() {
            @Override
            public void scrollBottomState() {

                // Bottom scrolls can fire repeatedly. Only the first one sends a request, and the
                // rest are ignored until isRefresh is cleared.
                if(!isRefresh)
                {
                    isRefresh = true;
                    getMessageList();
                }


            }
        });
        mMessageList.setFooterDividersEnabled(false);
    }

    final void getMessageList(){
        // The request runs on an io thread, and onNext is delivered on the main thread, where
        // views and messageItems are touched.
        final Subscription subscription = mainRESTService.getMessage(getMessageReqParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResponse<ResponseMessage>>(activity, this) {

                    @Override public void onNext(BaseResponse<ResponseMessage> response) {

                        // A failed page leaves the list and the limit unchanged.
                        if(response.resultCode==0&&response.result!=null&&response.result.data!=null)
                        {

                            // A non-zero comment_count makes the host activity show badge 0. The
                            // cast requires that activity to be a MainMessageActivity.
                            if(response.result.comment_count!=0)
                            {
                                MainMessageActivity activity1 = (MainMessageActivity) activity;
                                activity1.showBadgeIcon(0);
                            }
                            setupList(response.result);
                        }
                        else if(mPtrFrameLayout!=null)
                        {
                            // Reached for a non-zero resultCode, or a missing result or data,
                            // while the views are still bound. Pulling and load-more are unlocked,
                            // and the empty views appear only if nothing was loaded before.
                            mPtrFrameLayout.setEnabled(true);
                            isRefresh = false;
                            if(messageItems.isEmpty())
                            {
                                mNoMessageText.setVisibility(View.VISIBLE);
                                mNoValuesLayout.setVisibility(View.VISIBLE);
                            }
                        }

                        // Ends the pull animation on either outcome; on success, setupList has
                        // already done so once.
                        if(  mPtrFrameLayout!=null)
                            mPtrFrameLayout.refreshComplete();


                    }

                });
        pendingSubscriptions.add(subscription);
    }


    /**
     * Builds the request from GHelper's base parameters plus uid, type "message", the limit cursor
     * and size "20". The sign is computed once all of these are in place and is added last, so it
     * covers them but not itself.
     */
    private Map<String, String> getMessageReqParams(){
        Map<String, String> reqParams = GHelper.getInstance().getBaseParams();
        reqParams.put("uid", GHelper.getInstance().userId);
        reqParams.put("type", "message");
        reqParams.put("limit", limit);
        reqParams.put("size", size);
        String sign = GHelper.getInstance().getSign(reqParams);
        reqParams.put("sign", sign);
        return reqParams;
    }

    final void setupList(ResponseMessage noticeData){

        // Appends the page; after a refresh the list was emptied first, so it then holds only the
        // new page.
        messageItems.addAll(noticeData.data);

        // The adapter is created and attached on the first successful page only. Later pages just
        // call notifyDataSetChanged.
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

        // For example, a full first page of 20 leaves paging open. A second page of 7 gives 27
        // items with a data size of 7, which is under 20, so the list is marked as having no more.
        if(messageItems.size()<20||noticeData.data.size()<20)
        {
            mMessageList.setNoMore();
        }

        mAdapter.notifyDataSetChanged();

        // Moves the cursor to the last item's id. If the list is empty, limit keeps its old value.
        if(messageItems.size()>0)
            limit = messageItems.get(messageItems.size() - 1).id;

        mPtrFrameLayout.setEnabled(true);
        mPtrFrameLayout.refreshComplete();

        isRefresh = false;

        // The listener is attached once. It reads the messageItems field on each click, so it also
        // sees pages added later.
        if(mMessageList.getOnItemClickListener()==null)
        {
            mMessageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    if(position<messageItems.size())
                    {

                        // Rows with from_type "comment" or "zan" open nothing. Other rows open
                        // CommentDetailActivity with blogId from meta.parent_id. The type extra is
                        // "2" for product, "1" for blogid, and absent otherwise. The intent also
                        // carries detailType 2 and commentid from meta.cid.
                        if(!messageItems.get(position).from_type.equals("comment")&&!messageItems.get(position).from_type.equals("zan"))
                        {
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

                }
            });
        }

    }

    /**
     * Lets outside callers rerun the full refresh with the same 150 ms delay as the first load.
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
