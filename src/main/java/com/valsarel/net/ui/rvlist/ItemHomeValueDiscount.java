/*
 * Switches a list footer between a "more" button and a loading view according to the row's
 * "loading" flag. Tapping the button either loads more in place, by marking the row as loading and
 * triggering "getDiscountMore" on the owning view component with the row's "limit", or opens the
 * value-discount screen with that limit; the row's "noSkip" flag chooses which.
 */
package com.valsarel.net.ui.rvlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.base.oneactivity.util.NavHelper;
import com.base.oneactivity.component.ViewComponent;
import com.base.refreshlayout.adapter.BaseViewHolder;
import com.valsarel.net.R;
import com.valsarel.net.ui.UIValueDiscount;
import com.valsarel.net.utils.JsonHelper;

import org.json.JSONObject;

/**
 * Footer showing either a "more" button or a loading view. The views are looked up from each
 * holder, so binding updates the views of the holder passed in.
 */
public class ItemHomeValueDiscount implements ItemRecycle<BaseViewHolder> {

    public static final int VIEW_TYPE = 10065;
    private ViewComponent uiModel;
    private RecyclerView.Adapter adapter;

    public ItemHomeValueDiscount(ViewComponent uiModel, RecyclerView.Adapter mAdapter) {
        this.uiModel = uiModel;
        this.adapter = mAdapter;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int position, JSONObject jsonObject) {
        View vLoading = viewHolder.findView(R.id.loading);
        View itemTvMore = viewHolder.findView(R.id.item_tv_more);
        // The click listener is set once per holder, so the row is stored on the button for it to
        // read the data bound at the time of the tap.
        itemTvMore.setTag(jsonObject);
        if (jsonObject.optBoolean("loading")) {
            vLoading.setVisibility(View.VISIBLE);
            itemTvMore.setVisibility(View.GONE);
        } else {
            vLoading.setVisibility(View.GONE);
            itemTvMore.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_value_discount, parent, false));
        final View vLoading = holder.findView(R.id.loading);
        final View itemTvMore = holder.findView(R.id.item_tv_more);
        itemTvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View viewi) {
                JSONObject data = (JSONObject) itemTvMore.getTag();
                // A button that was never bound has no tag and ignores taps.
                if (data == null) return;
                // The views switch at once and "loading" is written to the row, so a rebind before
                // the data arrives still shows the loading view.
                if (data.optBoolean("noSkip")) {
                    vLoading.setVisibility(View.VISIBLE);
                    itemTvMore.setVisibility(View.GONE);
                    new JsonHelper(data).put("loading", true);
                    uiModel.trigger("getDiscountMore", new JsonHelper().put("limit", data.optString("limit")).getJson());
                } else {
                    NavHelper.start(new UIValueDiscount().setData(new JsonHelper().put("limit", data.optString("limit")).getJson()));
                }
            }
        });
        return holder;
    }
}
