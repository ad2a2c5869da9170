/*
 * Lists the coupons that can be used on an order and lets the user pick one or clear the current
 * choice. The first page of results arrives in the page data and is shown by setList with no
 * request. Pull-to-refresh sends a request for the first page again and also goes through setList.
 * getMore appends further pages of ten, using the limit cursor held in mLimit. Each row carries
 * the order's mid and selectID for ItemCouponSelect. The list ends with an ItemLoadMore footer
 * whenever a further page may exist.
 */
package com.valsarel.net.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.oneactivity.component.FragmentHost;
import com.base.oneactivity.component.PageFragment;
import com.base.oneactivity.component.ViewComponent;
import com.base.oneactivity.util.DensityUtil;
import com.base.oneactivity.util.NavHelper;
import com.valsarel.net.R;
import com.valsarel.net.common.network.NetworkCallback;
import com.valsarel.net.model.Event;
import com.valsarel.net.ui.init.InitSRLRV;
import com.valsarel.net.ui.rvlist.ItemCouponSelect;
import com.valsarel.net.ui.rvlist.ItemLoadMore;
import com.valsarel.net.utils.BitmapUtil;
import com.valsarel.net.utils.GHelper;
import com.valsarel.net.utils.HttpHelper;
import com.valsarel.net.utils.JsonHelper;
import com.valsarel.net.utils.ParamHelper;
import com.valsarel.net.utils.UserHelper;

import java.util.LinkedList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

//选券页
public class UISelectCoupon extends PageFragment {
    /**
     * Paging cursor taken from the last non-empty reply's "limit" field and sent by getMore;
     * refresh always sends an empty limit instead.
     */
    private String mLimit = "";
    private LinkedList<JSONObject> list;
    private RecyclerView.Adapter adapter;

    @Override
    public View onCreateView(FragmentHost fragmentHost) {
        return fragmentHost.getLayoutInflater().inflate(R.layout.ui_select_coupon, fragmentHost.getRoot(), false);
    }

    @Override
    public void onViewCreate() {
        super.onViewCreate();
        uiModel = new ViewComponent(this);
        ((TextView) uiModel.findView(R.id.tv_title)).setText("选择优惠券");
        uiModel.findView(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavHelper.back();
            }
        });
        list = new LinkedList<>();
        uiModel.findView(R.id.bt_no_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new Event().setHow("clearCoupon").setTo("UIOrderDetail").setFrom(getData().optString("mid")));
                NavHelper.back();
            }
        });
        // The second argument true is passed to InitSRLRV together with the shared list; this page
        // reads init's adapter after building it.
        InitSRLRV init = new InitSRLRV(list, true) {
            @Override
            public void getList(boolean showDialog) {
                HttpHelper httpHelper = HttpHelper.instance();
                ParamHelper params = new ParamHelper();
                // mid, orderid and price come from the page data, so the server returns coupons
                // for this order and amount; size asks for ten per page.
                params.put("mid", UISelectCoupon.this.getData().optString("mid"))
                        .put("orderid", UISelectCoupon.this.getData().optString("orderid"))
                        .put("uid", UserHelper.getInstance().getUser().optString("uid"))
                        .put("price", UISelectCoupon.this.getData().optString("price"))
                        .put("limit", "")
                        .put("size", "10");
                httpHelper.execute(httpHelper.getAPIService().getCouponForTheWayList(params.signParam()), new NetworkCallback() {
                    @Override
                    public void onBack() {
                        endRefresh();
                    }
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        // A refresh reply replaces the whole list through setList, the same path
                        // as the first page from the page data.
                        UISelectCoupon.this.setList(jsonObject);
                    }
                });
            }
            @Override
            public void getMore() {
                HttpHelper httpHelper = HttpHelper.instance();
                ParamHelper params = new ParamHelper();
                params.put("mid", UISelectCoupon.this.getData().optString("mid"))
                        .put("orderid", UISelectCoupon.this.getData().optString("orderid"))
                        .put("uid", UserHelper.getInstance().getUser().optString("uid"))
                        .put("price", UISelectCoupon.this.getData().optString("price"))
                        .put("limit", UISelectCoupon.this.mLimit)
                        .put("size", "10");
                // Set before the request and cleared in onBack.
                isLoading = true;
                httpHelper.execute(httpHelper.getAPIService().getCouponForTheWayList(params.signParam()), new NetworkCallback() {
                    @Override
                    public void onBack() {
                        isLoading = false;
                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        if (jsonObject.optInt("resultCode") == 0) {
                            JSONArray array = jsonObject.optJSONArray("result");
                            int mSize = array == null ? 0 : array.length();
                            // An empty page leaves mLimit unchanged, so the next getMore sends the
                            // same cursor again.
                            if (mSize > 0) {
                                UISelectCoupon.this.mLimit = jsonObject.optString("limit");
                            }
                            // Removes the trailing footer (ItemLoadMore) before appending, so
                            // exactly one footer ends the list.
                            if (list.size() > 0) {
                                // Only removed if the last row really is a footer; a list with no
                                // footer is appended to as it is.
                                JSONObject footData = list.getLast();
                                if (footData.optInt("itemViewType") == ItemLoadMore.VIEW_TYPE) {
                                    list.remove(footData);
                                }
                            }
                            for (int i = 0; i < mSize; i++) {
                                JSONObject item = array.optJSONObject(i);
                                list.add(new JsonHelper(item)
                                        .put("itemViewType", ItemCouponSelect.VIEW_TYPE)
                                        .put("mid", UISelectCoupon.this.getData().optString("mid"))
                                        .put("selectID", UISelectCoupon.this.getData().optString("selectID"))
                                        .getJson());
                            }
                            // isNoMore is true when fewer than ten coupons came back: 7 gives
                            // true, 10 gives false.
                            JsonHelper foot = new JsonHelper().put("itemViewType", ItemLoadMore.VIEW_TYPE).put("isNoMore", mSize < 10);
                            list.add(foot.getJson());
                            adapter.notifyDataSetChanged();
                        } else {
                            GHelper.getInstance().toast(jsonObject.optString("errorMsg"));
                        }
                    }
                });
            }
        };
        uiModel.run(init);
        uiModel.run(new ViewComponent.ComponentAction() {
            @Override
            public void action(ViewComponent uiModel, JSONObject data) {
                final RecyclerView rv = uiModel.findView(R.id.rv_list);
                rv.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        int count = parent.getChildCount();
                        for (int i = 0; i < count; i++) {
                            // Every item gets a 12dp top gap. The item at the last adapter
                            // position gets a 56dp bottom gap.
                            outRect.top = DensityUtil.dp(12);
                            if (parent.getChildAdapterPosition(view) == list.size() - 1) {
                                outRect.bottom = DensityUtil.dp(56);
                            } else {
                                outRect.bottom = 0;
                            }
                        }
                    }

                    @Override
                    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
                        super.onDrawOver(c, parent, state);
                        // Waits for hasGetData so the empty picture is drawn only once a result
                        // has been handled, not before.
                        if (list.isEmpty() && getData().optBoolean("hasGetData")) {
                            float w = rv.getWidth() / 2;
                            // The picture's bottom sits 13dp above a line one third down the list,
                            // and the caption's baseline 4dp below that line.
                            float h = rv.getHeight() / 3;
                            Bitmap bitmap1 = BitmapUtil.getInstance().readBitmap(rv.getResources(), R.drawable.coupon_blank);
                            Paint paint = new Paint();
                            paint.setAntiAlias(true);
                            c.drawBitmap(bitmap1,
                                    w - (bitmap1.getWidth() / 2),
                                    h - bitmap1.getHeight() - DensityUtil.dp(13),
                                    paint);
                            paint.setTextSize(DensityUtil.dp(12));
                            paint.setTextAlign(Paint.Align.CENTER);
                            paint.setColor(Color.parseColor("#737373"));
                            c.drawText("还没有优惠劵",
                                    w,
                                    h + DensityUtil.dp(4),
                                    paint);
                        }
                    }
                });
            }
        });
        // Read only after uiModel.run(init), where the adapter is expected to exist; setList needs
        // it on the next line.
        adapter = init.getAdapter();
        // The opening page data already holds resultCode, result and limit, so the first page
        // shows without a network call.
        setList(getData());
    }

    /**
     * Used for both the opening page data and refresh replies; a non-zero resultCode keeps the
     * current rows and shows errorMsg.
     */
    private void setList(JSONObject oldData) {
        // Wraps the page data in JsonHelper to set hasGetData, the flag onDrawOver checks before
        // drawing the empty picture.
        new JsonHelper(getData()).put("hasGetData", true);
        JSONObject jsonObject = oldData;
        if (jsonObject.optInt("resultCode") == 0) {
            list.clear();
            JSONArray array = jsonObject.optJSONArray("result");
            int mSize = array == null ? 0 : array.length();
            if (mSize > 0) {
                mLimit = jsonObject.optString("limit");
            }
            for (int i = 0; i < mSize; i++) {
                JSONObject item = array.optJSONObject(i);
                list.add(new JsonHelper(item)
                        .put("itemViewType", ItemCouponSelect.VIEW_TYPE)
                        .put("mid", getData().optString("mid"))
                        .put("selectID", getData().optString("selectID"))
                        .getJson());
            }
            // A full page of ten gets a footer with no isNoMore flag, so more can be loaded. With
            // 9 or fewer no footer is added, which differs from getMore, where a footer is always
            // added.
            if (mSize >=  10) {
                JsonHelper foot = new JsonHelper().put("itemViewType", ItemLoadMore.VIEW_TYPE);
                list.add(foot.getJson());
            }
            adapter.notifyDataSetChanged();
        } else {
            GHelper.getInstance().toast(jsonObject.optString("errorMsg"));
        }
    }
}
