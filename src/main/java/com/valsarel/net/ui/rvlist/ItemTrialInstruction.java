/*
 * Binds a list row that shows rule text from "crule" and, when "hasMore" is true, a tappable
 * footer that shows either a prompt (i_ll) or a spinner, depending on "isLoading". A tap marks the
 * bound item as loading, swaps the two views at once, and posts an EventBus Event to
 * "UICouponDetail" with how "getMoreTry" and the item's "id" as from. Nothing here clears
 * "isLoading", so the prompt comes back only when the row is rebound with that flag false.
 */
package com.valsarel.net.ui.rvlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.refreshlayout.adapter.BaseViewHolder;
import com.valsarel.net.R;
import com.valsarel.net.model.Event;
import com.valsarel.net.utils.JsonHelper;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ItemTrialInstruction implements ItemRecycle<BaseViewHolder> {
    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position, JSONObject itemJson) {
        boolean hasMore = itemJson.optBoolean("hasMore");
        if (hasMore) {
            holder.getView(R.id.i_fl).setVisibility(View.VISIBLE);
            // The tag carries the bound item, so the single listener set in onCreateViewHolder
            // always acts on whichever item the recycled holder currently shows.
            holder.getView(R.id.i_fl).setTag(itemJson);
            holder.getView(R.id.i_ll).setVisibility(itemJson.optBoolean("isLoading") ? View.GONE : View.VISIBLE);
            holder.getView(R.id.indeterminate_progress_large_library).setVisibility(itemJson.optBoolean("isLoading") ? View.VISIBLE : View.GONE);
        } else {
            holder.getView(R.id.i_fl).setVisibility(View.GONE);
        }
        TextView textView = (TextView) holder.getView(R.id.i_tv_instruction);
        String s = itemJson.optString("crule");
        textView.setText(s);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parenxt, int resourceId) {
        final BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(parenxt.getContext()).inflate(R.layout.item_trial_instruction, parenxt, false));
        holder.getView(R.id.i_fl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                // The tag stays null until a bind with hasMore true, so taps before that do
                // nothing.
                if (tag == null) {
                    return;
                }
                JSONObject itemJson = (JSONObject) tag;
                JsonHelper jsonHelper = new JsonHelper(itemJson);
                // The next two lines read isLoading back from itemJson, so they show the spinner
                // only if this put writes into that same object.
                jsonHelper.put("isLoading", true);

                holder.getView(R.id.i_ll).setVisibility(itemJson.optBoolean("isLoading") ? View.GONE : View.VISIBLE);
                holder.getView(R.id.indeterminate_progress_large_library).setVisibility(itemJson.optBoolean("isLoading") ? View.VISIBLE : View.GONE);
                EventBus.getDefault().post(new Event()
                        .setTo("UICouponDetail")
                        .setHow("getMoreTry")
                        .setFrom(itemJson.optString("id")));
            }
        });

        return holder;
    }

    /**
     * Row type id, distinct from the other VIEW_TYPE values in these files.
     */
    public static final int VIEW_TYPE = 10069;
}
