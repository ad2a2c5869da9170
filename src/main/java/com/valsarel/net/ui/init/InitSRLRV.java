/*
 * Sets up a vertical RecyclerView backed by a shared LinkedList of JSONObject inside a
 * SwipeRefreshLayout. action finds or reuses the refresh view, list view and adapter. It keeps an
 * existing layout manager and registers a one-shot "first" action that shows the spinner and calls
 * getList(true). A swipe calls getList(false), and, when loadMore is set, reaching the bottom
 * calls getMore. endRefresh shows the list and stops the spinner, so subclasses that override
 * getList and getMore call it when a load ends.
 */
package com.valsarel.net.ui.init;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.base.oneactivity.component.ViewComponent;
import com.base.refreshlayout.adapter.BaseAdapter2;
import com.base.refreshlayout.adapter.BaseViewHolder;
import com.valsarel.net.R;
import com.valsarel.net.utils.AdapterHelper;
import com.valsarel.net.view.list.OnRcvScrollListener;

import java.util.LinkedList;

import org.json.JSONObject;

public class InitSRLRV implements ViewComponent.ComponentAction {

    protected  LinkedList<JSONObject> list;
    protected boolean loadMore = false;
    /**
     * Set to true after getMore and never cleared here; a subclass clears it so that later bottom
     * hits page again.
     */
    protected boolean isLoading = false;
    protected RecyclerView rv;
    protected  RecyclerView.Adapter adapter;
    protected SwipeRefreshLayout srl;
    ViewComponent uiModel;
    public InitSRLRV(LinkedList<JSONObject> list) {
        this.list = list;
    }

    /**
     * Uses srl and rv without a null check, so it must run only after action or the full
     * constructor has set them. Making rv visible also undoes any hiding of the list during
     * loading.
     */
    public void endRefresh() {

            rv.setVisibility(View.VISIBLE);
            srl.setRefreshing(false);
    }

    public InitSRLRV(LinkedList<JSONObject> list, boolean loadMore) {
        this.list = list;
        this.loadMore = loadMore;
    }
    /**
     * Passing srl, rv and adapter skips the lookups and reuses the given adapter instead of
     * building one.
     */
    public InitSRLRV(LinkedList<JSONObject> list, boolean loadMore, SwipeRefreshLayout srl, RecyclerView rv, RecyclerView.Adapter adapter) {
        this.list = list;
        this.loadMore = loadMore;
        this.srl = srl;
        this.rv = rv;
        this.adapter = adapter;
    }


    /**
     * Returns null until the constructor supplies an adapter or action creates one.
     */
    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    public void getMore() {

    }

    public void getList(boolean isF) {

    }
    @Override
    public void action(final ViewComponent model, JSONObject bundle) {
        uiModel = model;
        if (srl == null) {
            srl = (SwipeRefreshLayout) uiModel.findView(R.id.srl);
        }
        // The same color is given four times so the spinner never changes color while turning.
        srl.setColorSchemeResources(R.color.login_red, R.color.login_red, R.color.login_red, R.color.login_red);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A manual swipe passes false; only the one-shot "first" action passes true.
                getList(false);
            }
        });
        if(rv == null) {
            rv = (RecyclerView) uiModel.findView(R.id.rv_list);
        }
        if(srl == null || rv == null) {
            return;
        }
        // Keeps a layout manager set elsewhere, such as a grid, and adds a vertical list only when
        // none exists.
        if(rv.getLayoutManager() == null) rv.setLayoutManager(new LinearLayoutManager(rv.getContext(), RecyclerView.VERTICAL, false));
        if(adapter == null) {

            // The field is assigned before setAdapter, so onCreateViewHolder already has it to
            // pass to AdapterHelper.
            rv.setAdapter(adapter = new BaseAdapter2() {
                @Override
                public int getItemCount() {
                    return list == null ? 0 : list.size();
                }

                @Override
                public int getItemViewType(int position) {
                    // optInt returns 0 for rows without "itemViewType".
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
        } else {
            rv.setAdapter(adapter);
        }
        model.register("first", new ViewComponent.ComponentParamAction() {
            @Override
            public void action(ViewComponent uiModel, JSONObject start, JSONObject params) {
                // The spinner is shown before the first load, and endRefresh hides it again. The
                // action unregisters itself, so this happens once per registration.
                srl.setRefreshing(true);
                getList(true);
                uiModel.unregister("first");
            }
        });
        if(loadMore){
            rv.addOnScrollListener(new OnRcvScrollListener() {
                @Override
                public void onBottom() {
                    super.onBottom();
                    // Each action call adds another listener. The guard stays closed until a
                    // subclass resets isLoading.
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
