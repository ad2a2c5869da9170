/*
 * Drives one horizontally paged row of experience items inside a larger experience list. initPager
 * gives the row a new ExperienceItemAdapter2, reuses any items already loaded for that entry,
 * scrolls to the given page and listens for page changes. The first change to a page other than
 * the one stored on an entry that has not loaded yet calls updateItemPager. That method requests
 * the items from the fragment's REST service and writes them into the shared Experience entry
 * (updateState, experiences). Together with the position written on each page change, those entry
 * fields survive recycling, so rebinding the same position reuses the fetched data instead of
 * requesting it again.
 */
package com.valsarel.net.holder;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.valsarel.net.R;
import com.valsarel.net.adapter.main.ExperienceItemAdapter;
import com.valsarel.net.adapter.main.ExperienceItemAdapter2;
import com.valsarel.net.adapter.main.ExperienceListAdapter;
import com.valsarel.net.common.GHelper;
import com.valsarel.net.common.net.BaseResponse;
import com.valsarel.net.entity.article.Experience;
import com.valsarel.net.fragment.BaseFragment;
import com.valsarel.net.Response.BaseSubscriber;
import com.valsarel.net.view.listview.MyRecyclerViewPager;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.a.b.a;
import rx.e.e;
import rx.p;

public class ExperienceViewHolder extends RecyclerView.u_2 {
    public TextView all;
    public TextView experienceTitle;
    public MyRecyclerViewPager mRecyclerViewPager;
    public ViewPager experiencePager;
    private int index = 0;
    private BaseFragment baseFragment;
    private ArrayList<View> views = new ArrayList<>();
    private Context context;
    private ExperienceListAdapter mAdapter;
    private Experience adapterExperience;
    private LayoutInflater mLayoutinflater;
    private int mPosition = 0;

    private ExperienceItemAdapter mItemAdapter;
    ExperienceItemAdapter2 experienceItemAdapter2;

    public ExperienceViewHolder(View itemView, Context context, ExperienceListAdapter mAdapter, LayoutInflater mLayoutinflater, BaseFragment baseFragment) {
        super(itemView);
        this.context = context;
        this.mAdapter = mAdapter;
        this.baseFragment = baseFragment;
        this.mLayoutinflater = mLayoutinflater;

        all = (TextView) itemView.findViewById(R.id.all);
        experienceTitle = (TextView) itemView.findViewById(R.id.experience_title);
    }

    /**
     * Runs on every bind: it replaces experienceItemAdapter2 and looks up the pager again, so
     * state from a previous binding of this recycled holder is not carried over.
     */
    public void initPager(final int position, Experience mExperience, int adapterPosition, final List<Experience> data) {
        adapterExperience = mExperience;
        experienceItemAdapter2 = new ExperienceItemAdapter2(context, mExperience);
        mRecyclerViewPager = (MyRecyclerViewPager) itemView.findViewById(R.id.list);
        mRecyclerViewPager.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerViewPager.setLayoutManager(layoutManager);

        // Restores items fetched earlier for this entry, so a rebound row does not show an empty
        // pager.
        if (data.get(position).updateState) {
            experienceItemAdapter2.setExperiences(data.get(position).experiences);
            experienceItemAdapter2.setUpdateMore(true);
        }
        mRecyclerViewPager.setAdapter(experienceItemAdapter2);
        // Removes listeners from earlier bindings; without this a recycled holder would also run
        // listeners that captured another row's position and data.
        mRecyclerViewPager.clearOnPageChangedListeners();
        mRecyclerViewPager.scrollToPosition(adapterPosition);

        mRecyclerViewPager.addOnPageChangedListener(new RecyclerViewPager.OnPageChangedListener() {
            @Override
            public void OnPageChanged(int oldPosition, int newPosition) {
                //判断每一个Item的请求状态和数据的放置状态，防止切换时候误操作
                if (data.size() != 0 && data.get(position).position != newPosition && !data.get(position).updateState) {
                    updateItemPager(data, position);
                }

                if (data.size() != 0) {
                    // Records the current page on the shared entry, so the next page change
                    // compares against it.
                    data.get(position).position = newPosition;
                }
                //减少嵌套touch的拦截
                mRecyclerViewPager.getmFather().requestDisallowInterceptTouchEvent(false);
            }
        });
    }

    /**
     * Entries whose num is 1 or less return without any request.
     */
    public void updateItemPager(final List<Experience> experiences, final int position) {
        if (experiences.get(position).num <= 1) {
            return;
        }

        Map<String, String> map = GHelper.getInstance().getBaseParams();
        map.put("id", experiences.get(position).blogid);
        map.put("size", "3");
        map.put("pid", experiences.get(position).pid);
        // Adds the sign last, after every other parameter is in the map, since getSign receives
        // the map with id, size and pid already set.
        map.put("sign", GHelper.getInstance().getSign(map));

        // Captures the current adapter, so the response updates the adapter in use when the
        // request was made even if a later initPager replaces experienceItemAdapter2.
        final ExperienceItemAdapter2 requestAdapter = experienceItemAdapter2;
        rx.p subscription = baseFragment.mainRESTService.getExperienceItemList(map)
                .a(a.a())
                .b(e.c())
                .b(new BaseSubscriber<BaseResponse<List<Experience>>>(context) {
                    @Override
                    public void onNext(BaseResponse<List<Experience>> listBaseResponse) {
                        // Only resultCode 0 is handled; any other code leaves the entry unloaded,
                        // so a later page change can request again.
                        if (listBaseResponse.resultCode == 0) {
                            //标记数据加载状态
                            experiences.get(position).updateState = true;
                            experiences.get(position).experiences = listBaseResponse.result;

                            //更新recycleview
                            requestAdapter.setExperiences(listBaseResponse.result);
                            requestAdapter.setUpdateMore(true);
                            // Notifies positions 1 through the result size, not position 0; a
                            // result of 3 items notifies positions 1, 2 and 3.
                            for (int z = 1; z <= listBaseResponse.result.size(); z++) {
                                requestAdapter.notifyItemChanged(z);
                            }
                        }
                    }
                });
        // Hands the subscription to the fragment's pendingSubscriptions, so the fragment holds a
        // reference to every request started here.
        baseFragment.pendingSubscriptions.a(subscription);
    }
}
