/*
 * Renders one feedback entry with a title, time, text, pictures in the fixed ImageView slots of
 * ll_pic, a fold toggle and a nested vertical list of child replies. Fold state lives in the row
 * JSON under isFold, and a missing flag means folded. Tapping the toggle writes the negated flag
 * and calls notifyDataSetChanged on the adapter given to setAdapter, which must be set before any
 * tap. Each holder owns a nested RecyclerView whose ListAdapter is kept in the view's plain tag,
 * and all nested lists share one RecycledViewPool.
 */
package com.valsarel.net.ui.rvlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.oneactivity.util.DensityUtil;
import com.base.refreshlayout.adapter.BaseAdapter2;
import com.base.refreshlayout.adapter.BaseViewHolder;
import com.valsarel.net.R;
import com.valsarel.net.utils.ImageLoader;
import com.valsarel.net.utils.JsonHelper;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ItemFeedback implements ItemRecycle<BaseViewHolder> {
    public static final int VIEW_TYPE = 10052;
    /**
     * Shared by every nested list, so child rows scrolled out of one reply list can be reused by
     * another.
     */
    RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
    RecyclerView.Adapter adapter;

    /**
     * Returns this for chaining. Without this call, a tap on the toggle would hit a null adapter.
     */
    public ItemFeedback setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        return this;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, JSONObject jsonObject) {
        ((TextView) holder.getView(R.id.tv_title)).setText(jsonObject.optString("title"));
        ((TextView) holder.getView(R.id.tv_add_time)).setText(jsonObject.optString("add_time"));
        JSONArray jsonArray = jsonObject.optJSONArray("pic");
        if (jsonArray == null) jsonArray = new JSONArray();
        boolean isFold = jsonObject.optBoolean("isFold", true);
        ((TextView) holder.getView(R.id.tv_content)).setText(jsonObject.optString("content"));
        // hasContent is true when the text is not empty or there is at least one
        // picture.
        boolean hasContent = jsonObject.optString("content").length() > 0 || jsonArray.length() > 0;
        ((TextView) holder.getView(R.id.tv_content)).setMaxLines(!isFold || !hasContent ? 1000 : 1);
        holder.getView(R.id.tv_more_content).setTag(jsonObject);
        holder.getView(R.id.tv_more_content).setVisibility(isFold && hasContent ? View.VISIBLE : View.GONE);
        // Pictures appear only when unfolded; while folded, the slots are left untouched because
        // their container is GONE.
        holder.getView(R.id.ll_pic).setVisibility(isFold ? View.GONE : View.VISIBLE);
        LinearLayout parent = holder.getView(R.id.ll_pic);
        if (!isFold) {
            int length = jsonArray.length();
            // Loops over the ImageView slots in the layout, not over the array. With 4 slots and 2
            // URLs, two images load and two slots go INVISIBLE but keep their width; URLs beyond
            // the slot count are ignored.
            for (int i = 0; i < parent.getChildCount(); i++) {
                ImageView imageView = (ImageView) parent.getChildAt(i);
                if (i < length) {
                    ImageLoader.loadImage(jsonArray.optString(i), imageView);
                    imageView.setVisibility(View.VISIBLE);
                } else imageView.setVisibility(View.INVISIBLE);
            }
        }
        JSONArray childs = jsonObject.optJSONArray("child");
        if (childs != null && childs.length() > 0) {
            RecyclerView rv = holder.getView(R.id.rv);
            rv.setVisibility(View.VISIBLE);
            // Only refresh the nested list when the bound child array changed
            if (!childs.equals(rv.getTag(R.id.rv))) {
                // The ListAdapter was stored as the plain tag in onCreateViewHolder. The R.id.rv
                // keyed tag remembers the last array bound, so a rebind with the same array skips
                // the refresh.
                ListAdapter listAdapter = (ListAdapter) rv.getTag();
                // Clearing before addAll replaces the child list instead of appending to the
                // previous row's replies.
                listAdapter.getList().clear();
                listAdapter.getList().addAll(JsonHelper.arrayToList(childs));
                listAdapter.notifyDataSetChanged();
                rv.setTag(R.id.rv, childs);
            }
        } else holder.getView(R.id.rv).setVisibility(View.GONE);

    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_feedback, parent, false));
        // Each picture slot gets a quarter of the screen width minus 36dp: a 1080-px screen at
        // density 3 gives (1080 - 108) / 4 = 243 px.
        holder.getView(R.id.ll_pic).getLayoutParams().height = (DensityUtil.getScreenWidth() - DensityUtil.dp2px(36f)) / 4;
        RecyclerView rv = holder.getView(R.id.rv);
        rv.setRecycledViewPool(pool);
        rv.setLayoutManager(new LinearLayoutManager(rv.getContext(), RecyclerView.VERTICAL, false));
        holder.getView(R.id.tv_more_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads isFold with the same true default used in binding, then stores its
                // negation. Refreshing the whole outer adapter makes onBindViewHolder redraw the
                // row in its new state.
                JsonHelper jsonHelper = new JsonHelper((JSONObject) v.getTag());
                boolean isFold = jsonHelper.getJson().optBoolean("isFold", true);
                jsonHelper.put("isFold", !isFold);
                adapter.notifyDataSetChanged();
            }
        });
        // Counts and binds straight from the backing list, setting the title, time and content of
        // each child reply.
        ListAdapter listAdapter = new ListAdapter() {
            @Override
            public int getItemCount() {
                return list.size();
            }

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                JSONObject jsonObject = list.get(position);
                ((TextView) holder.getView(R.id.tv_title)).setText(jsonObject.optString("title"));
                ((TextView) holder.getView(R.id.tv_add_time)).setText(jsonObject.optString("add_time"));
                ((TextView) holder.getView(R.id.tv_content)).setText(jsonObject.optString("content"));
            }

            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_feedback_child, parent, false));
            }
        };
        rv.setAdapter(listAdapter);
        // The plain tag holds the adapter and the keyed tag R.id.rv holds the last bound array, so
        // the two never overwrite each other.
        rv.setTag(listAdapter);
        return holder;
    }

    /**
     * Adds a backing LinkedList to BaseAdapter2. getList returns that live list, so callers change
     * it in place and must call notifyDataSetChanged themselves.
     */
    abstract class ListAdapter extends BaseAdapter2 {
        protected LinkedList<JSONObject> list = new LinkedList<>();

        public LinkedList<JSONObject> getList() {
            return list;
        }
    }
}
