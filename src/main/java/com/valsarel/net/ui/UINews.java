/*
 * Shows the user's message list. onViewCreate builds a vertical RecyclerView over the list field
 * with a BaseAdapter2, then getList fetches getMainMessage for the current uid and replaces the
 * rows in one pass, with no paging. The list stays hidden until the request's onBack makes it
 * visible, and an item decoration draws a placeholder while there are no rows. Tapping a row
 * either opens UIFeedback with toPageIndex 1 for "feedback" rows, or clears the unread badge and
 * opens UINewsDetail.
 */
package com.valsarel.net.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.oneactivity.util.DensityUtil;
import com.base.oneactivity.util.NavHelper;
import com.base.oneactivity.component.FragmentHost;
import com.base.oneactivity.component.PageFragment;
import com.base.oneactivity.component.ViewComponent;
import com.base.refreshlayout.adapter.BaseAdapter2;
import com.base.refreshlayout.adapter.BaseViewHolder;
import com.valsarel.net.R;
import com.valsarel.net.common.network.NetworkCallback;
import com.valsarel.net.utils.BitmapUtil;
import com.valsarel.net.utils.GHelper;
import com.valsarel.net.utils.HttpHelper;
import com.valsarel.net.utils.ImageLoader;
import com.valsarel.net.utils.JsonHelper;
import com.valsarel.net.utils.UserHelper;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class UINews extends PageFragment {

    /**
     * Rows as received from the server, shared by getList, the adapter, the decoration and the
     * click handler. It is created in onViewCreate, so getList relies on that having run.
     */
    protected List<JSONObject> list;
    protected RecyclerView.Adapter adapter;

    /**
     * One unpaged request; a successful response replaces every row.
     */
    public void getList() {
        final HttpHelper helper = HttpHelper.instance();
        Map<String, String> value = helper.getParamHelper()
                .put("uid", UserHelper.getInstance().getUser().optString("uid"))
                .signParam();
        helper.execute(helper.getAPIService().getMainMessage(value), new NetworkCallback() {
            @Override
            public void onBack() {
                // Re-shows the list that onViewCreate hid, from onBack, separately from the result
                // handling.
                uiModel.findView(R.id.rv_list).setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(JSONObject result) {
                // Any resultCode other than 0 shows errorMsg as a toast and leaves the current
                // rows in place.
                if (result.optInt("resultCode") == 0) {
                    JSONArray ja = result.optJSONArray("result");
                    // A missing or non-array "result" counts as empty, which leaves the list empty
                    // and brings up the placeholder.
                    if (ja == null) {
                        ja = new JSONArray();
                    }
                    int len = ja.length();

                    list.clear();
                    for (int i = 0; i < len; i++) {
                        // Rows carry no view-type tag because the adapter uses a single layout.
                        list.add(new JsonHelper(ja.optJSONObject(i)).getJson());
                    }
                    adapter.notifyDataSetChanged();
                } else
                    GHelper.getInstance().toast(result.optString("errorMsg"));
            }
        });
    }

    @Override
    public View onCreateView(FragmentHost host) {
        return host.getLayoutInflater().inflate(R.layout.ui_news, host.getRoot(), false);
    }

    @Override
    public void onViewCreate() {
        super.onViewCreate();
        uiModel = new ViewComponent(this);

        uiModel.findView(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavHelper.back();
            }
        });

        TextView tv_title = (TextView) uiModel.findView(R.id.tv_title);
        tv_title.setText("消息");

        list = new LinkedList<>();

        RecyclerView rv = (RecyclerView) uiModel.findView(R.id.rv_list);
        // Hidden until the first response's onBack.
        rv.setVisibility(View.GONE);
        rv.setLayoutManager(new LinearLayoutManager(rv.getContext(), LinearLayoutManager.VERTICAL, false));
        // Empty-state placeholder drawn while there are no messages
        rv.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDrawOver(c, parent, state);

                // Same placeholder geometry as the trial lists: the message_blank bitmap sits
                // above the middle, with the grey text "you have not received any messages" 4dp
                // below it.
                if(list.isEmpty()) {
                    float viewWidth = rv.getWidth() / 2;
                    float viewHeight = rv.getHeight() / 2;
                    Bitmap bitmap = BitmapUtil.getInstance().readBitmap(rv.getResources(), R.drawable.message_blank);
                    Paint paint = new Paint();
                    paint.setAntiAlias(true);
                    c.drawBitmap(bitmap, viewWidth - bitmap.getWidth() / 2, viewHeight - bitmap.getHeight() - DensityUtil.dp2px(13), paint);
                    paint.setTextSize(DensityUtil.dp2px(13));
                    paint.setTextAlign(Paint.Align.CENTER);
                    paint.setColor(Color.parseColor("#737373"));
                    c.drawText("你还没有收到消息", viewWidth, viewHeight + DensityUtil.dp2px(4), paint);
                }
            }
        });
        adapter = new BaseAdapter2() {
            @Override
            public int getItemCount() {
                // The null guard covers any layout pass that runs before list is assigned.
                return list == null ? 0 : list.size();
            }

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                JSONObject item = list.get(position);
                // The row object is stored as the tag so the click listener, created once per
                // holder, reads whichever row the recycled holder currently shows.
                holder.itemView.setTag(item);
                // The top spacer is visible only above the first row.
                holder.findView(R.id.v_top).setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                ImageLoader.loadImage(item.optString("icon_url"), (ImageView) holder.findView(R.id.iv_icon), "");
                ((TextView)holder.findView(R.id.tv_item_title)).setText(item.optString("title"));
                ((TextView)holder.findView(R.id.tv_content)).setText(item.optString("content"));
                ((TextView)holder.findView(R.id.tv_time)).setText(item.optString("time"));
                // The badge is hidden when unread_number counts as empty for JsonHelper.isEmply;
                // otherwise its text is shown exactly as received.
                if(JsonHelper.isEmply(item, "unread_number")) {
                    holder.findView(R.id.tv_tip).setVisibility(View.GONE);
                } else {
                    ((TextView)holder.findView(R.id.tv_tip)).setText(item.optString("unread_number"));
                    holder.findView(R.id.tv_tip).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                BaseViewHolder vh = new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news, parent, false));
                vh.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JSONObject item = (JSONObject) v.getTag();
                        // default is written first but still catches only types other than
                        // "feedback". Feedback rows open UIFeedback at toPageIndex 1 and keep
                        // their badge.
                        switch (item.optString("type")) {
                            default:
                                // Clears unread_number to "" so the rebind triggered next hides
                                // the badge. The detail page then gets an object built from the
                                // row's JSON text rather than the row itself.
                                new JsonHelper(item).put("unread_number", "");
                                adapter.notifyDataSetChanged();
                                NavHelper.open(new UINewsDetail().setData(JsonHelper.getJsonObject(item.toString())));
                                break;
                            case "feedback":
                                NavHelper.open(new UIFeedback().setData(new JsonHelper()
                                        .put("toPageIndex", 1)
                                        .getJson()));
                                break;
                        }
                    }
                });
                return vh;
            }
        };
        rv.setAdapter(adapter);

        // The first load starts only after the adapter is attached.
        getList();
    }
}
