/*
 * Builds a pull-to-refresh coupon list. createUIModel inflates srl_rv, wraps it in a ViewComponent
 * and calls init, which registers two actions. The InitSRLRV subclass requests userCoupon pages of
 * 10 for the current user and the "ctype" in data. It turns each entry into an ItemCouponV2 row
 * and appends an ItemLoadMore footer. The limit field carries the paging cursor from one reply to
 * the next getMore. A "hasGetData" flag written into data lets the decoration draw an empty-state
 * picture once a first reply has arrived.
 */
package com.valsarel.net.ui.uimodel;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.base.oneactivity.util.DensityUtil;
import com.base.oneactivity.component.ViewComponent;
import com.valsarel.net.R;
import com.valsarel.net.common.network.NetworkCallback;
import com.valsarel.net.ui.init.InitSRLRV;
import com.valsarel.net.ui.rvlist.ItemCouponV2;
import com.valsarel.net.ui.rvlist.ItemLoadMore;
import com.valsarel.net.utils.BitmapUtil;
import com.valsarel.net.utils.GHelper;
import com.valsarel.net.utils.HttpHelper;
import com.valsarel.net.utils.JsonHelper;
import com.valsarel.net.utils.ParamHelper;
import com.valsarel.net.utils.UserHelper;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CreateUIModelCoupon {

    private ViewComponent uiModel;
    private View mView;
    /**
     * Backs the adapter. It is shared by both request callbacks and the empty check in onDrawOver.
     */
    private LinkedList<JSONObject> list;
    /**
     * Never null after createUIModel. The first getList reply writes "hasGetData" into it.
     */
    private JSONObject data;

    /**
     * Cursor taken from the last reply that had rows. getList always sends an empty limit, so a
     * refresh starts again from the first page.
     */
    private String limit = "";

    private void init() {
        list = new LinkedList<>();
        uiModel.run(new InitSRLRV(list, true) {
            @Override
            public void getList(boolean isRefresh) {
                final HttpHelper helper = HttpHelper.instance();
                final ParamHelper paramHelper = new ParamHelper();
                paramHelper.put("uid", UserHelper.getInstance().getUser().optString("uid"))
                        .put("ctype", CreateUIModelCoupon.this.data.optString("ctype"))
                        .put("limit", "")
                        .put("size", "10");
                helper.execute(helper.getAPIService().userCoupon(paramHelper.signParam()), new NetworkCallback() {
                    @Override
                    public void onBack() {
                        // endRefresh, adapter and isLoading are inherited from InitSRLRV.
                        endRefresh();
                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        // This is set before resultCode is checked, so an error reply also counts
                        // as loaded and the empty-state drawing can appear.
                        new JsonHelper(CreateUIModelCoupon.this.data).put("hasGetData", true);
                        if (jsonObject.optInt("resultCode") == 0) {
                            JSONObject result = jsonObject.optJSONObject("result");
                            // A reply without "result" is treated as an empty page.
                            if (result == null) {
                                result = new JSONObject();
                            }
                            // The old rows are cleared only after a reply with resultCode 0, so an
                            // error reply leaves the current list on screen.
                            list.clear();
                            final JSONArray arr = result.optJSONArray("data");
                            final int count = arr == null ? 0 : arr.length();
                            for (int i = 0; i < count; i++) {
                                final JsonHelper b = new JsonHelper(arr.optJSONObject(i)).put("itemViewType", ItemCouponV2.VIEW_TYPE);
                                list.add(b.getJson());
                            }
                            // The footer is added only when rows arrived, so an empty page leaves
                            // the list empty and onDrawOver can show the empty state. For example,
                            // 7 rows give isNoMore true, while 10 rows give false.
                            if (count > 0) {
                                // The cursor is read from the top-level reply, not from "result".
                                CreateUIModelCoupon.this.limit = jsonObject.optString("limit");
                                list.add(new JsonHelper().put("itemViewType", ItemLoadMore.VIEW_TYPE).put("isNoMore", count < 10).getJson());
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            GHelper.getInstance().toast(jsonObject.optString("errorMsg"));
                        }
                    }
                });
            }

            @Override
            public void getMore() {
                final HttpHelper helper = HttpHelper.instance();
                final ParamHelper paramHelper = new ParamHelper();
                paramHelper.put("uid", UserHelper.getInstance().getUser().optString("uid"))
                        .put("ctype", CreateUIModelCoupon.this.data.optString("ctype"))
                        .put("limit", CreateUIModelCoupon.this.limit)
                        .put("size", "10");
                helper.execute(helper.getAPIService().userCoupon(paramHelper.signParam()), new NetworkCallback() {

                    @Override
                    public void onBack() {
                        // Clearing the flag lets InitSRLRV start another getMore.
                        isLoading = false;
                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        if (jsonObject.optInt("resultCode") == 0) {
                            final JSONObject result = jsonObject.optJSONObject("result");
                            // getLast throws on an empty list, so getMore relies on an earlier
                            // page having added rows and a footer.
                            final JSONObject noMoreJson = list.getLast();
                            if (noMoreJson.optInt("itemViewType") == ItemLoadMore.VIEW_TYPE) {
                                // The footer is removed so that the new rows go before it.
                                list.remove(noMoreJson);
                            }
                            // A missing "result" gives a null array and a count of 0.
                            final JSONArray arr = result == null ? null : result.optJSONArray("data");
                            final int count = arr == null ? 0 : arr.length();
                            for (int i = 0; i < count; i++) {
                                final JsonHelper b = new JsonHelper(arr.optJSONObject(i)).put("itemViewType", ItemCouponV2.VIEW_TYPE);
                                list.add(b.getJson());
                            }
                            // An empty page keeps the previous cursor.
                            if (count > 0) {
                                CreateUIModelCoupon.this.limit = jsonObject.optString("limit");
                            }
                            // The footer is added back last, with isNoMore based on this page. For
                            // example, 4 rows give true.
                            list.add(new JsonHelper(noMoreJson).put("itemViewType", ItemLoadMore.VIEW_TYPE).put("isNoMore", count < 10).getJson());
                            adapter.notifyDataSetChanged();
                        } else {
                            GHelper.getInstance().toast(jsonObject.optString("errorMsg"));
                        }
                    }
                });
            }
        });
        uiModel.run(new ViewComponent.ComponentAction() {
            @Override
            public void action(ViewComponent uiModel, JSONObject data) {
                final RecyclerView rv = (RecyclerView) uiModel.findView(R.id.rv_list);
                rv.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        final int childCount = parent.getChildCount();
                        // Each item gets a 12dp top offset. Every pass of the loop writes the same
                        // value.
                        for (int i = 0; i < childCount; i++) {
                            outRect.top = DensityUtil.dp2px(12f);
                        }
                    }

                    @Override
                    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
                        super.onDrawOver(c, parent, state);
                        // empty-state picture and text once the first load has finished without coupons
                        if (list.isEmpty() && CreateUIModelCoupon.this.data.optBoolean("hasGetData")) {
                            final float cx = rv.getWidth() / 2;
                            // The anchor is one third of the way down. The picture's bottom edge
                            // sits 13dp above it and the text baseline 4dp below it.
                            final float empty = rv.getHeight() / 3;
                            // The bitmap is read again on every draw pass while the list is empty.
                            final Bitmap bitmap = BitmapUtil.getInstance().readBitmap(rv.getResources(), R.drawable.coupon_blank);
                            Paint paint = new Paint();
                            paint.setAntiAlias(true);
                            c.drawBitmap(bitmap, cx - bitmap.getWidth() / 2, empty - bitmap.getHeight() - DensityUtil.dp2px(13f), paint);
                            paint.setTextSize(DensityUtil.dp2px(12f));
                            paint.setTextAlign(Paint.Align.CENTER);
                            paint.setColor(Color.parseColor("#737373"));
                            c.drawText("还没有优惠劵", cx, empty + DensityUtil.dp2px(4f), paint);
                        }
                    }
                });
            }
        });
    }

    public ViewComponent createUIModel(final ViewGroup parent, JSONObject data) {
        this.mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.srl_rv, parent, false);
        // The ViewComponent receives the data argument as given, which may be null, while
        // this.data falls back to an empty object.
        uiModel = new ViewComponent(this.mView, data);
        this.data = data == null ? new JSONObject() : data;
        // init runs last because its callbacks read uiModel and this.data.
        init();
        return uiModel;
    }
}
