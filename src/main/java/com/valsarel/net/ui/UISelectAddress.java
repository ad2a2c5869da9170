/*
 * Shows the signed-in user's delivery addresses in a pull-to-refresh list and opens UIAddress to
 * add a new one. The list component built through InitSRLRV owns the list and the adapter: getList
 * sends the user's uid to getUserAddressList and rebuilds the rows from the reply. action() adds
 * row spacing, an empty-list picture and a "refresh" action on uiModel. The page listens on
 * EventBus for a refreshSelectAddress event and reloads by firing that action, so subscription
 * runs from onCreateView until onDestroy.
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
import com.valsarel.net.ui.rvlist.ItemSelectAddress;
import com.valsarel.net.utils.BitmapUtil;
import com.valsarel.net.utils.GHelper;
import com.valsarel.net.utils.HttpHelper;
import com.valsarel.net.utils.JsonHelper;
import com.valsarel.net.utils.UserHelper;
import com.valsarel.net.view.SlideRecyclerView;

import java.util.LinkedList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

//地址列表
public class UISelectAddress extends PageFragment {

    @Override
    public View onCreateView(FragmentHost fragmentHost) {
        // Registered here and unregistered in onDestroy, so refresh events only arrive while the
        // page exists.
        EventBus.getDefault().register(this);
        return fragmentHost.getLayoutInflater().inflate(R.layout.ui_select_address, fragmentHost.getRoot(), false);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event event) {
        // Events with any other how value are ignored; only refreshSelectAddress reloads, through
        // the "refresh" action that action() registers below.
        switch (event.how) {
            case "refreshSelectAddress":
                uiModel.trigger("refresh",null);
                break;
        }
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
        ((TextView) uiModel.findView(R.id.tv_title)).setText("收货地址");
        uiModel.findView(R.id.tv_right).setVisibility(View.VISIBLE);
        ((TextView) uiModel.findView(R.id.tv_right)).setText("添加");
        uiModel.findView(R.id.tv_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavHelper.push(new UIAddress().setData(new JsonHelper().put("localWhat","add").getJson()));
            }
        });
        // The second argument false is passed to InitSRLRV together with an empty list that
        // getList fills and the adapter shows.
        uiModel.run(new InitSRLRV(new LinkedList<JSONObject>(),false){
            // Set from the last row's "limit" field after each successful load; it is not sent
            // back with the request.
            String limit;
            @Override
            public void getList(boolean showDialog) {
                // Closes any open swipe menu before reloading, so no row keeps a menu open while
                // its data is replaced.
                if (rv instanceof SlideRecyclerView){
                    ((SlideRecyclerView)rv).closeMenu();
                }
                HttpHelper httpHelper = HttpHelper.instance();
                Map<String, String> param = httpHelper.getParamHelper()
                        .put("uid", UserHelper.getInstance().getUser().optString("uid",""))
                        .signParam();
                // The request only carries the signed uid; an empty uid is sent if the user object
                // has none.
                httpHelper.execute(httpHelper.getAPIService().getUserAddressList(param), new NetworkCallback() {
                    @Override
                    public void onBack() {
                        endRefresh();
                    }

                    @Override
                    public void onSuccess(JSONObject res) {
                        // On a non-zero resultCode the old rows stay on screen and only errorMsg
                        // is shown as a toast.
                        if (res.optInt("resultCode")==0){
                            JSONArray array = res.optJSONArray("result");
                            // A missing "result" array counts as zero rows, which clears the list
                            // and lets onDrawOver show the empty picture.
                            int arrayLength = array == null?0:array.length();
                            list.clear();
                            for (int i = 0; i < arrayLength; i++) {
                                JSONObject item = array.optJSONObject(i);
                                // Each row is tagged with view type ItemSelectAddress and copies
                                // this page's localType and orderid, so every row carries the page
                                // context.
                                list.add(new JsonHelper(item)
                                .put("itemViewType",ItemSelectAddress.VIEW_TYPE)
                                .put("localType",UISelectAddress.this.getData().optString("localType"))
                                .put("orderid",UISelectAddress.this.getData().optString("orderid"))
                                .getJson());
                            }
                            if (arrayLength>0){
                                // Only read when at least one row was added, because getLast
                                // throws on an empty list.
                                limit = list.getLast().optString("limit");
                            }
                            adapter.notifyDataSetChanged();
                        }else {
                            GHelper.getInstance().toast(res.optString("errorMsg"));
                        }
                    }
                });
            }

            @Override
            public void action(ViewComponent viewComponent, JSONObject data) {
                super.action(viewComponent, data);
                rv.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        // Every row gets a 0.5dp gap below it as a divider, and the first adapter
                        // position also gets 8dp above it.
                        outRect.bottom = DensityUtil.dp(0.5f);
                        if (parent.getChildAdapterPosition(view) == 0) {
                            outRect.top = DensityUtil.dp(8);
                        }
                    }

                    @Override
                    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
                        super.onDrawOver(c, parent, state);
                        if (list.isEmpty()) {
                            float w = rv.getWidth() / 2;
                            float h = DensityUtil.dp(160);
                            Bitmap bitmap1 = BitmapUtil.getInstance().readBitmap(rv.getResources(), R.drawable.address_blank);
                            Paint paint = new Paint();
                            paint.setAntiAlias(true);
                            c.drawBitmap(bitmap1,
                                    w - (bitmap1.getWidth() / 2),
                                    h - bitmap1.getHeight()- DensityUtil.dp(13),
                                    paint);
                            paint.setTextSize(DensityUtil.dp(13));
                            paint.setTextAlign(Paint.Align.CENTER);
                            paint.setColor(Color.parseColor("#737373"));
                            // The caption is centred on the same x and its baseline sits 8dp below
                            // the 160dp line, under the picture.
                            c.drawText("暂无地址",
                                   w,
                                   h+ DensityUtil.dp(8),
                                    paint);
                        }
                    }
                });
                // Gives the EventBus handler something to trigger; it reloads without a progress
                // dialog.
                viewComponent.register("refresh", new ViewComponent.ComponentParamAction() {
                    @Override
                    public void action(ViewComponent viewComponent, JSONObject thisData, JSONObject data) {
                        getList(false);
                    }
                });
            }
        });
        // Fired only after the list component has been run, so the actions it set up are in place.
        uiModel.trigger("first",null);
    }

}
