/*
 * Binds a trial comment row with avatar, name, an optional coloured tag, time, an optional "from"
 * label and content folded to five lines. An item with status -1 shows its content in a reason
 * block, and the main text view is hidden. Fold state lives in the item's "isFold" key, which
 * defaults to folded. The "more" link flips that key and refreshes the adapter given through
 * setAdapter; without one, the change appears only on the next bind.
 */
package com.valsarel.net.ui.rvlist;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.refreshlayout.adapter.BaseViewHolder;
import com.valsarel.net.R;
import com.valsarel.net.utils.ImageLoader;
import com.valsarel.net.utils.JsonHelper;

import org.json.JSONObject;

public class ItemTryDetailsComment implements ItemRecycle<BaseViewHolder> {


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, JSONObject item) {
        ImageView image = (ImageView) holder.getView(R.id.user_face_image);
        String avatar = item.optString("avatar");
        ImageLoader.loadImage(image.getContext(),avatar,image);
        TextView tvName = (TextView) holder.getView(R.id.tv_username);
        tvName.setText(item.optString("username"));

        // 设置标签
        TextView tvTag = (TextView) holder.getView(R.id.tv_tag);
        // Empty content hides the tag; the colour rules match those of
        // ItemTryDetailNameList.setUserText.
        if (!JsonHelper.isEmply(item, "user_tag_content")) {
            tvTag.setText(item.optString("user_tag_content"));
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setTextColor(Color.parseColor(JsonHelper.optColor(item, "user_tag_color")));
            GradientDrawable gradientDrawable = (GradientDrawable) tvTag.getBackground().mutate();
            gradientDrawable.setColor(Color.parseColor(item.optString("user_tag_bg", "#000000")));
        } else {
            tvTag.setVisibility(View.GONE);
        }

        // 设置内容
        final TextView tvContent = (TextView) holder.getView(R.id.tv_content);
        final TextView tvMorContent = ((TextView) holder.getView(R.id.tv_more_content));
        TextView tvTime = (TextView) holder.getView(R.id.tv_time);
        tvTime.setText(item.optString("time"));

        // Status -1 moves the content into tv_reason and hides the main text view.
        if(item.optInt("status") == -1){
            tvContent.setVisibility(View.GONE);
            holder.getView(R.id.ll_item_reason).setVisibility(View.VISIBLE);
            TextView tvReason = (TextView) holder.getView(R.id.tv_reason);
            tvReason.setText(item.optString("content"));
        }else{
            tvContent.setVisibility(View.VISIBLE);
            holder.getView(R.id.ll_item_reason).setVisibility(View.GONE);
        }

        // A missing key counts as folded, so new items start collapsed.
        final boolean isFold = item.optBoolean("isFold", true); // 折叠
        if (JsonHelper.isEmply(item, "from")){
            holder.getView(R.id.tv_is_discount).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tv_is_discount).setVisibility(View.VISIBLE);
            ((TextView) holder.getView(R.id.tv_is_discount)).setText(item.optString("from"));
        }


        // 1000 lines serves as unlimited when unfolded.
        tvContent.setMaxLines(isFold ? 5 : 1000);
        tvContent.setText(item.optString("content"));
        // The line count is known only after layout, so the check is posted; a text of exactly
        // five lines also counts as reaching the limit, so the link shows for it too.
        tvContent.post(new Runnable() {
            @Override
            public void run() {
                int lineCount = tvContent.getLineCount();
                final boolean reachedMax = lineCount >= 5;
                tvMorContent.setVisibility(isFold && reachedMax ? View.VISIBLE : View.GONE);
            }
        });
        // The click listener flips isFold on this tag.
        tvMorContent.setTag(item);


    }

    public static final int VIEW_TYPE = 10033;

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parenxt, int resourceId) {
        BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(parenxt.getContext())
                .inflate(R.layout.item_try_comment_list, parenxt, false));
        holder.getView(R.id.tv_more_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject tag = (JSONObject) v.getTag();
                JsonHelper jsonHelper  = new JsonHelper(tag);
                // A missing key reads as true, so the first tap unfolds; the full rebind then
                // reads the new flag.
                jsonHelper.put("isFold",!tag.optBoolean("isFold",true));
                // Without an adapter the flag still flips, but the row stays unchanged until it is
                // bound again.
                if(
                        adapter == null
                ){
                    return;
                }
                adapter.notifyDataSetChanged();
            }
        });
        return holder;
    }

    /**
     * Set through setAdapter, which returns this so calls can be chained.
     */
    RecyclerView.Adapter adapter;

    public ItemTryDetailsComment setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        return this;
    }
}
