/*
 * Sets up a vertical RecyclerView backed by a shared LinkedList of JSONObject inside a
 * RefreshLayout. A pull-to-refresh calls getList(false), the one-shot "first" action calls
 * getList(true), and, when loadMore is set, scrolling to the bottom calls getMore. Row view types
 * come from "itemViewType", and view creation and binding go to AdapterHelper. endRefresh resets
 * the RefreshLayout once a load finishes. getList and getMore are empty here, so loading happens
 * only in a subclass that overrides them.
 */
package com.valsarel.net.ui.init;

import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.oneactivity.component.ViewComponent;
import com.base.refreshlayout.RefreshLayout;
import com.base.refreshlayout.adapter.BaseAdapter2;
import com.base.refreshlayout.adapter.BaseViewHolder;
import com.valsarel.net.R;
import com.valsarel.net.utils.AdapterHelper;
import com.valsarel.net.view.list.OnRcvScrollListener;

import java.util.LinkedList;

import org.json.JSONObject;

public class InitRlRV implements ViewComponent.ComponentAction {

    protected  LinkedList<JSONObject> list;
    protected boolean loadMore = false;
    /**
     * Set to true after getMore; a subclass must clear it when loading ends for paging to
     * continue.
     */
    protected boolean isLoading = false;
    RecyclerView rv;
    protected  RecyclerView.Adapter adapter;
    RefreshLayout rl;
    ViewComponent uiModel;
    public InitRlRV(LinkedList<JSONObject> list) {
        this.list = list;
    }

    /**
     * Does nothing before action has run unless a RefreshLayout was passed to the constructor.
     */
    public void endRefresh() {
        if(rl != null) rl.reset();
    }

    public InitRlRV(LinkedList<JSONObject> list, boolean loadMore) {
        this.list = list;
        this.loadMore = loadMore;
    }
    /**
     * Supplying rl and rv skips their lookups. Unlike InitRV, this constructor takes no adapter,
     * so action always builds a new one.
     */
    public InitRlRV(LinkedList<JSONObject> list, boolean loadMore, RefreshLayout rl, RecyclerView rv) {
        this.list = list;
        this.loadMore = loadMore;
        this.rl = rl;
        this.rv = rv;
    }


    public void getMore() {

    }

    public void getList(boolean isFirst) {

    }
    @Override
    public void action(final ViewComponent model, JSONObject bundle) {
        uiModel = model;
        if(rl == null) rl = (RefreshLayout) uiModel.findView(R.id.rl);
        // The refresh listener is attached and rl.init called on every action call, before the
        // RecyclerView is looked up.
        rl.setRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void refresh() {
                getList(false);
            }
        });
        rl.init();
        if(rv == null) {
            rv = (RecyclerView) uiModel.findView(R.id.rv_list);
        }
        // Returning here skips the adapter, the "first" registration and paging.
        if(rl == null || rv == null) {
            return;
        }
        rv.setLayoutManager(new LinearLayoutManager(rv.getContext(), RecyclerView.VERTICAL, false));
        // A fresh adapter replaces any earlier one on each action call. The field is assigned
        // before setAdapter, so onCreateViewHolder can pass it on.
        rv.setAdapter(adapter = new BaseAdapter2() {
            @Override
            public int getItemCount() {
                return list == null ? 0 : list.size();
            }

            @Override
            public int getItemViewType(int position) {
                // A row without "itemViewType" gets type 0 from optInt.
                return list.get(position).optInt("itemViewType");
            }

            @Override
            public void onBindViewHolder(BaseViewHolder viewHolder, int position) {
                AdapterHelper.instance().onBindViewHolder(viewHolder, position, list.get(position));
            }

            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int itemViewType) {
                return AdapterHelper.instance().onCreateViewHolder(viewGroup, itemViewType, model, adapter);
            }
        });
        // Runs getList(true) once and then unregisters itself; a new action call registers it
        // again.
        model.register("first", new ViewComponent.ComponentParamAction() {
            @Override
            public void action(ViewComponent uiModel, JSONObject start, JSONObject params) {
                getList(true);
                uiModel.unregister("first");
            }
        });
        if(loadMore){
            rv.addOnScrollListener(new OnRcvScrollListener() {
                @Override
                public void onBottom() {
                    super.onBottom();
                    // The guard holds until a subclass sets isLoading back to false; each action
                    // call also adds another scroll listener.
                    if (isLoading) {
                        return;
                    }
                    getMore();
                    isLoading = true;
                }
            });
        }
    }


}
