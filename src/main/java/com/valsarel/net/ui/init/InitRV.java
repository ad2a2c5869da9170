/*
 * Sets up a vertical RecyclerView whose rows come from a shared LinkedList of JSONObject. Each
 * row's view type comes from its "itemViewType" key, and view creation and binding go to
 * AdapterHelper. action, called by a ViewComponent, finds or reuses the list view and adapter. It
 * then registers a one-shot "first" action that calls getList(true) and, when loadMore is set,
 * adds bottom-of-list paging through getMore. getList and getMore do nothing here, so data loading
 * happens only in an overriding subclass.
 */
package com.valsarel.net.ui.init;

import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.oneactivity.component.ViewComponent;
import com.base.refreshlayout.adapter.BaseAdapter2;
import com.base.refreshlayout.adapter.BaseViewHolder;
import com.valsarel.net.R;
import com.valsarel.net.utils.AdapterHelper;
import com.valsarel.net.view.list.OnRcvScrollListener;

import java.util.LinkedList;

import org.json.JSONObject;

public class InitRV implements ViewComponent.ComponentAction {

    /**
     * Held by reference: the adapter reads it on every call, so edits to the caller's list appear
     * once the adapter is notified. A null list shows zero rows.
     */
    protected  LinkedList<JSONObject> list;
    protected boolean loadMore = false;
    /**
     * Blocks repeated getMore calls while a page is loading. Nothing in this class sets it back to
     * false.
     */
    protected boolean isLoading = false;
    protected RecyclerView rv;
    protected  RecyclerView.Adapter adapter;
    ViewComponent uiModel;
    public InitRV(LinkedList<JSONObject> list) {
        this.list = list;
    }

    public InitRV(LinkedList<JSONObject> list, boolean loadMore) {
        this.list = list;
        this.loadMore = loadMore;
    }
    /**
     * Passing rv and adapter skips the view lookup, and the given adapter is reused instead of a
     * new one being built.
     */
    public InitRV(LinkedList<JSONObject> list, boolean loadMore, RecyclerView rv, RecyclerView.Adapter adapter) {
        this.list = list;
        this.loadMore = loadMore;
        this.rv = rv;
        this.adapter = adapter;
    }


    public void getMore() {

    }

    public void getList(boolean first) {

    }
    @Override
    public void action(final ViewComponent model, JSONObject bundle) {
        uiModel = model;
        if(rv == null) {
            rv = (RecyclerView) uiModel.findView(R.id.rv_list);
        }
        // Without a list view, action returns before "first" is registered, so getList never runs.
        if (rv == null) return;
        rv.setLayoutManager(new LinearLayoutManager(rv.getContext(), RecyclerView.VERTICAL, false));
        if(adapter == null) {

            // The assignment happens before setAdapter runs, so the adapter field is already set
            // when onCreateViewHolder passes it to AdapterHelper.
            rv.setAdapter(adapter = new BaseAdapter2() {
                @Override
                public int getItemCount() {
                    return list == null ? 0 : list.size();
                }

                @Override
                public int getItemViewType(int position) {
                    // optInt gives 0 when the key is missing, so such rows share view type 0.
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
        // The action unregisters itself after its first run, so getList(true) fires at most once
        // per registration. Each action call registers it again.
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
                    // isLoading is set after getMore returns. A subclass must clear it when
                    // loading ends, or later bottom hits never call getMore again.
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
