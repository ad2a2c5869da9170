/*
 * Shows the users who liked a post, as a refreshable list built by InitSRLRV over a LinkedList of
 * JSON rows. Each row carries an itemViewType: a header row comes first, liked-user rows follow,
 * and a load-more footer is kept last. getList reloads the first page of 20, and getMore appends
 * the next page using the limit cursor read from the newest loaded row. An item decoration draws a
 * blank state whenever the list holds at most one row.
 */
package com.valsarel.net.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.oneactivity.util.DensityUtil;
import com.base.oneactivity.util.NavHelper;
import com.base.oneactivity.component.FragmentHost;
import com.base.oneactivity.component.PageFragment;
import com.base.oneactivity.component.ViewComponent;
import com.valsarel.net.R;
import com.valsarel.net.common.network.NetworkCallback;
import com.valsarel.net.ui.init.InitSRLRV;
import com.valsarel.net.ui.rvlist.ItemLoadMore;
import com.valsarel.net.ui.rvlist.ItemParseList;
import com.valsarel.net.ui.rvlist.ItemTopView;
import com.valsarel.net.utils.BitmapUtil;
import com.valsarel.net.utils.GHelper;
import com.valsarel.net.utils.HttpHelper;
import com.valsarel.net.utils.JsonHelper;
import com.valsarel.net.utils.UserHelper;

import java.util.LinkedList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 赞过列表
 */
public class UIParseList extends PageFragment {
    @Override
    public View onCreateView(FragmentHost fragmentHost) {
        return fragmentHost.getLayoutInflater().inflate(R.layout.ui_my_order, fragmentHost.getRoot(), false);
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

        ((TextView) uiModel.findView(R.id.tv_title)).setText("赞过的人");
        // list, adapter, rv and isLoading used below belong to this InitSRLRV instance, which
        // starts on the empty LinkedList.
        uiModel.run(new InitSRLRV(new LinkedList<JSONObject>(), true) {
            @Override
            public void getList(boolean isFirst) {
                HttpHelper httpHelper = HttpHelper.instance();
                Map<String, String> param = httpHelper.getParamHelper()
                        .put("id", UIParseList.this.getData().optString("blogid", ""))
                        .put("type", UIParseList.this.getData().optString("type"))
                        .put("uid", UserHelper.getInstance().getUser().optString("uid", "")).put("limit", "")
                        .put("size", "20").signParam();
                httpHelper.execute(httpHelper.getAPIService().getPraiseList(param), new NetworkCallback() {
                    @Override
                    public void onBack() {
                        endRefresh();
                    }

                    @Override
                    public void onSuccess(JSONObject json) {
                        if (json.optInt("resultCode") == 0) {
                            JSONArray rejarry = json.optJSONArray("result");
                            int rlength = rejarry == null ?0: rejarry.length();
                            // Cleared only on a successful reply, so a failed refresh keeps the
                            // rows already shown.
                            list.clear();
                            list.add(new JsonHelper().put("itemViewType", ItemTopView.VIEW_TYPE).getJson());
                            for (int i = 0; i < rlength; i++) {
                                JSONObject item = rejarry.optJSONObject(i);
                                list.add(new JsonHelper(item).put("itemViewType", ItemParseList.VIEW_TYPE).getJson());
                            }
                            // The footer is added only when the page had rows, and isNoMore is set
                            // when fewer than 20 came back. Example: 12 rows give header, 12 users
                            // and a finished footer, with limit taken from the twelfth row; an
                            // empty page leaves only the header, which turns on the blank-state
                            // drawing.
                            if(rlength>0){
                                limit = list.getLast().optString("limit");
                             list.add(new JsonHelper().put("itemViewType", ItemLoadMore.VIEW_TYPE).put("isNoMore", rlength < 20).put("isHint", true).getJson());
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            GHelper.getInstance().toast(json.optString("errorMsg"));
                        }
                    }
                });
            }

            // Paging cursor: the limit value of the newest loaded row; null until a non-empty
            // first page arrives.
            String limit;

            @Override
            public void getMore() {
                HttpHelper httpHelper = HttpHelper.instance();
                Map<String, String> param = httpHelper.getParamHelper()
                        .put("id", UIParseList.this.getData().optString("blogid", ""))
                        .put("type", UIParseList.this.getData().optString("type"))
                        .put("uid", UserHelper.getInstance().getUser().optString("uid", "")).put("limit", limit)
                        .put("size", "20").signParam();
                httpHelper.execute(httpHelper.getAPIService().getPraiseList(param), new NetworkCallback() {
                    @Override
                    public void onBack() {
                        isLoading = false;
                    }

                    @Override
                    public void onSuccess(JSONObject json) {
                        if (json.optInt("resultCode") == 0) {
                            JSONArray rejarry = json.optJSONArray("result");
                            int rlength = rejarry == null ?0: rejarry.length();
                            // Captured before appending; after getList this is the footer, which
                            // sits between old and new rows until it is moved below.
                            JSONObject last = list.getLast();
                            for (int i = 0; i < rlength; i++) {
                                JSONObject item = rejarry.optJSONObject(i);
                                list.add(new JsonHelper(item).put("itemViewType", ItemParseList.VIEW_TYPE).getJson());
                            }
                            if(rlength>0) {
                                // Read while the footer is still in its old place, so getLast() is
                                // the newest user row.
                                limit = list.getLast().optString("limit");
                            }

                            // The footer is moved to the end again and reports no more only once a
                            // page comes back empty. If the first page was empty there is no
                            // footer, and new rows go straight after the header.
                            if (last.optInt("itemViewType") == ItemLoadMore.VIEW_TYPE) {
                                list.remove(last);
                                new JsonHelper(last).put("isNoMore",  rlength <= 0);
                                list.add(last);
                            }

                            adapter.notifyDataSetChanged();
                        } else {
                            GHelper.getInstance().toast(json.optString("errorMsg"));
                        }
                    }
                });

            }

            @Override
            public void action(ViewComponent viewModel, JSONObject json) {
                super.action(viewModel, json);
                // Draws a blank-state image and message centred over the list while the list holds
                // nothing beyond the header row.
                rv.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
                        super.onDrawOver(c, parent, state);
                        if (list.size() <= 1) {
                            // The width and height are halved as ints before becoming floats; the
                            // picture's bottom sits 13dp above centre and the text baseline 4dp
                            // below it.
                            float centerX = rv.getWidth() / 2;
                            float centerY = rv.getHeight() / 2;
                            Bitmap bitmap = BitmapUtil.getInstance().readBitmap(rv.getResources(), R.drawable.zan_blank);
                            Paint paint = new Paint();
                            paint.setAntiAlias(true);
                            c.drawBitmap(bitmap, centerX - bitmap.getWidth() / 2, centerY - bitmap.getHeight() - DensityUtil.dp(13.0F), paint);

                            paint.setTextSize(DensityUtil.dp(13.0F));
                            paint.setTextAlign(Paint.Align.CENTER);
                            paint.setColor(Color.parseColor("#737373"));
                            c.drawText("你还没有被人赞过", centerX, centerY + DensityUtil.dp(4.0F), paint);
                        }
                    }
                });
            }
        });

        // Fires the "first" trigger on the component that run(...) set up above.
        uiModel.trigger("first", (JSONObject) null);
    }
}
