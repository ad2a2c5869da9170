/*
 * Lists the user's orders in a RecyclerView with pull-to-refresh, cursor paging, countdowns on
 * orders awaiting payment and per-row action buttons. getList replaces the whole list with the
 * first page of 20 plus a load-more footer. getMore runs when the list scrolls to its bottom and
 * appends the page after the cursor held in limit. Both write the shared list and notify the
 * shared adapter, and bound rows pass their JSON through view tags to addCutDownTimer and
 * TonClick. The countdown timer and EventBus are started and registered in onCreateView, released
 * in onDestroy, and payment or refresh events reload the list.
 */
package com.valsarel.net.ui;

import android.content.Intent;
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.base.oneactivity.component.FragmentHost;
import com.base.oneactivity.component.PageFragment;
import com.base.oneactivity.component.ViewComponent;
import com.base.oneactivity.util.DensityUtil;
import com.base.oneactivity.util.NavHelper;
import com.base.refreshlayout.adapter.BaseAdapter2;
import com.base.refreshlayout.adapter.BaseViewHolder;
import com.valsarel.net.R;
import com.valsarel.net.common.network.NetworkCallback;
import com.valsarel.net.manage.CutDownTimerManager;
import com.valsarel.net.ui.dialog.MyTryDialogActivity;
import com.valsarel.net.ui.rvlist.ItemLoadMore;
import com.valsarel.net.utils.AdapterHelper;
import com.valsarel.net.utils.BitmapUtil;
import com.valsarel.net.utils.GHelper;
import com.valsarel.net.utils.HttpHelper;
import com.valsarel.net.utils.ImageLoader;
import com.valsarel.net.utils.JsonHelper;
import com.valsarel.net.utils.TimeUtil;
import com.valsarel.net.utils.UserHelper;
import com.valsarel.net.view.list.OnRcvScrollListener;

import java.util.LinkedList;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Order list with pull-to-refresh and 20-per-page loading. Rows of type 10049 are orders bound
 * here. The single trailing ItemLoadMore row is a footer handled by AdapterHelper.
 */
public class UIMyOrder extends PageFragment {


    SwipeRefreshLayout srl;
    /**
     * Order rows followed by at most one footer row; every entry carries an itemViewType that the
     * adapter switches on.
     */
    protected LinkedList<JSONObject> list;
    RecyclerView rv;
    protected RecyclerView.Adapter adapter;

    /**
     * Set when a bottom-of-list fetch starts and cleared in getMore's onBack, so repeated bottom
     * events cannot start overlapping page requests.
     */
    protected boolean isLoading;
    /**
     * Paging cursor: the "limit" value of the last order loaded, sent back by getMore to ask for
     * the orders after it.
     */
    String limit;

    /**
     * Registers a per-tick callback for the order tagged on the given line-1 view. The callback
     * works only from that tag, so binding must call setTag before this method; an untagged or
     * null view is ignored.
     */
    public void addCutDownTimer(TextView tv) {//加载显示倒计时

        if (tv == null) return;
        JSONObject data = (JSONObject) tv.getTag();
        if (data == null) return;
        String orderid = data.optString("orderid");
        CutDownTimerManager.getInstance().addCallBack("UIMyOrder", orderid, new CutDownTimerManager.CallBack() {
            @Override
            public void callBack(String orderid) {
                // The tag is read again on every tick because a recycled view may now show another
                // order; ticks for an order the view no longer shows do nothing.
                JSONObject data = (JSONObject) tv.getTag();
                if (orderid.equals(data.optString("orderid"))) {
                    long now = System.currentTimeMillis();
                    // Seconds left = time_left seconds minus the time since the list was fetched.
                    // For example, with time_left 90 and now 30,000 ms after timeStart: (90000 -
                    // 30000) / 1000 = 60 seconds remaining.
                    long daoJiShi = ((int) (data.optLong("time_left") * 1000 - now + data.optLong("timeStart"))) / 1000;
                    // Orders with no positive time_left have no countdown, so their callback is
                    // removed on the first tick.
                    if (data.optLong("time_left") > 0) {
                        if (daoJiShi >= 0) {
                            tv.setText("待支付，剩余时间：" + TimeUtil.getCutDownTime(daoJiShi));
                            // At exactly zero the list is reloaded but the callback stays
                            // registered; when the next tick goes negative it shows line1_title,
                            // unregisters and reloads again.
                            if (daoJiShi == 0) getList(false);
                        } else {
                            tv.setText(data.optString("line1_title"));
                            CutDownTimerManager.getInstance().removeCallBack("UIMyOrder", this);
                            getList(false);
                        }
                    } else {
                        CutDownTimerManager.getInstance().removeCallBack("UIMyOrder", this);
                    }

                }
            }
        });

    }

    /**
     * Reloads the first page and replaces everything in list; the pull-to-refresh, payment-success
     * and refresh events all come here.
     */
    public void getList(boolean first) {
        HttpHelper h = HttpHelper.instance();
        // An empty limit asks the server for the first page; size 20 must match the 20 used below
        // to decide isNoMore.
        Map<String, String> p = h.getParamHelper().put("uid", UserHelper.getInstance().getUser().optString("uid"))
                .put("size", "20").put("limit", "").signParam();
        h.execute(h.getAPIService().getMyOrder(p), new NetworkCallback() {
            @Override
            public void onBack() {
                // Hides the refresh spinner started by a pull or by onViewCreate, and makes sure
                // the list view is shown.
                uiModel.findView(R.id.rv_list).setVisibility(View.VISIBLE);
                srl.setRefreshing(false);
            }

            @Override
            public void onSuccess(JSONObject data) {
                if (data.optInt("resultCode") == 0) {
                    // One fetch time is stamped on every row as timeStart, giving the countdown
                    // its reference point.
                    long now = System.currentTimeMillis();
                    JSONArray jsonArray = data.optJSONArray("result");
                    jsonArray = jsonArray == null ? new JSONArray() : jsonArray;
                    int length = jsonArray.length();
                    // Clearing before adding means an empty result leaves no rows and no footer,
                    // which makes the item decoration draw the empty-state picture.
                    list.clear();
                    for (int i = 0; i < length; i++) {
                        JSONObject item = jsonArray.optJSONObject(i);
                        list.add(new JsonHelper(item).put("itemViewType", 10049)
                                .put("timeStart", now).put("isFromOrder", true).getJson());

                    }

                    if (length > 0) {
                        // The cursor comes from the last order before the footer is appended,
                        // since the footer has no limit field.
                        limit = list.getLast().optString("limit");
                        // A full page of 20 may have more behind it, so isNoMore is false; a page
                        // of 12 sets isNoMore to true.
                        list.add(new JsonHelper().put("itemViewType", ItemLoadMore.VIEW_TYPE).put("isNoMore", length < 20)
                                .put("isHint", true).getJson());
                    }

                    adapter.notifyDataSetChanged();
                } else {
                    GHelper.getInstance().toast(data.optString("errorMsg"));
                }
            }
        });
    }

    /**
     * Appends the next page of orders after the limit cursor, keeping the footer as the last row.
     */
    public void getMore() {
        HttpHelper h = HttpHelper.instance();
        Map<String, String> p = h.getParamHelper().put("uid", UserHelper.getInstance().getUser().optString("uid"))
                .put("size", "20").put("limit", limit).signParam();
        h.execute(h.getAPIService().getMyOrder(p), new NetworkCallback() {
            @Override
            public void onBack() {
                // Releases the isLoading guard set by onBottom so the next bottom event can fetch
                // again.
                isLoading = false;
            }

            @Override
            public void onSuccess(JSONObject data) {
                if (data.optInt("resultCode") == 0) {
                    JSONArray jsonArray = data.optJSONArray("result");
                    long now = System.currentTimeMillis();
                    jsonArray = jsonArray == null ? new JSONArray() : jsonArray;
                    int length = jsonArray.length();
                    // Nothing is appended when the list is empty, for example when the first page
                    // had no orders and therefore no footer.
                    if (list.size() <= 0) return;
                    // Captured before the new orders are added, so this is the row that was last
                    // before, normally the footer.
                    JSONObject lastItem = list.get(list.size() - 1);
                    for (int i = 0; i < length; i++) {
                        JSONObject item = jsonArray.optJSONObject(i);
                        list.add(new JsonHelper(item).put("itemViewType", 10049)
                                .put("timeStart", now).put("isFromOrder", true).getJson());

                    }

                    // The footer is taken out, the cursor is read from the new last order, and the
                    // footer is put back so it stays the final row. isNoMore is computed as true
                    // when this page returned fewer than 20.
                    if (lastItem.optInt("itemViewType") == ItemLoadMore.VIEW_TYPE) {
                        new JsonHelper(lastItem).put("isNoMore", length < 20);
                        list.remove(lastItem);
                    }
                    limit = list.getLast().optString("limit");


                    if (lastItem.optInt("itemViewType") == ItemLoadMore.VIEW_TYPE) {
                        list.add(lastItem);
                    }

                    adapter.notifyDataSetChanged();
                } else {
                    GHelper.getInstance().toast(data.optString("errorMsg"));
                }


            }
        });
    }

    @Override
    public View onCreateView(FragmentHost host) {
        // The countdown timer runs under the "UIMyOrder" key for as long as this page exists;
        // onDestroy ends it and also unregisters from EventBus.
        CutDownTimerManager.getInstance().startTimer("UIMyOrder");
        //注册
        org.greenrobot.eventbus.EventBus.getDefault().register(this);

        return host.getLayoutInflater().inflate(R.layout.ui_my_order, host.getRoot(), false);
    }

    @Override
    public void onDestroy() {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        CutDownTimerManager.getInstance().endTimer("UIMyOrder");
        super.onDestroy();
    }

    /**
     * Delivered on the main thread, so the handlers may touch views and the list directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(com.valsarel.net.model.Event event) {
        switch (event.how) {
            case "pay":
                GHelper.getInstance().toast(event.data.optString("msg"));
                if (event.data.optBoolean("isOK")) {
                    // After a successful payment the list jumps to the top before reloading; a
                    // failed payment only shows the message.
                    rv.scrollToPosition(0);
                    getList(false);
                }
                break;
            case "refreshOrder":
            case "postLight":
                getList(false);
                break;
        }

    }

    @Override
    public void onViewCreate() {
        super.onViewCreate();
        uiModel = new ViewComponent(this);
        uiModel.findView(R.id.iv_left).setOnClickListener(v -> NavHelper.back());
        ((TextView) uiModel.findView(R.id.tv_title)).setText("我的订单");

        list = new LinkedList<>();

        srl = (SwipeRefreshLayout) uiModel.findView(R.id.srl);
        // The same red is given for all four steps, so the spinner colour does not change while it
        // turns.
        srl.setColorSchemeResources(R.color.login_red, R.color.login_red, R.color.login_red, R.color.login_red);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                getList(false);
            }

        });

        rv = (RecyclerView) uiModel.findView(R.id.rv_list);
        rv.setLayoutManager(new LinearLayoutManager(rv.getContext(), LinearLayoutManager.VERTICAL, false));
        // While there are no rows at all, an empty-state picture and caption are drawn over the
        // centre of the list.
        rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDrawOver(c, parent, state);
                if (list.isEmpty()) {
                    float centerX = rv.getWidth() / 2;
                    float centerY = rv.getHeight() / 2;

                    Bitmap bitmap = BitmapUtil.getInstance().readBitmap(rv.getResources(), R.drawable.order_blank);
                    Paint paint = new Paint();
                    paint.setAntiAlias(true);
                    // The picture's bottom edge sits 13 dp above the vertical centre, and the
                    // caption's baseline 4 dp below it, so the two form a block around the centre.
                    c.drawBitmap(bitmap, centerX - bitmap.getWidth() / 2, centerY - bitmap.getHeight() - DensityUtil.dpToPx(13), paint);

                    paint.setTextSize(DensityUtil.dpToPx(13));
                    paint.setTextAlign(Paint.Align.CENTER);//这一句非常重要,否则居中是无效的
                    paint.setColor(Color.parseColor("#737373"));
                    c.drawText("还没有订单", centerX, centerY + DensityUtil.dpToPx(4), paint);
                }


            }
        });
        rv.setAdapter(adapter = new BaseAdapter2() {
            @Override
            public int getItemCount() {
                return list == null ? 0 : list.size();
            }

            @Override
            public int getItemViewType(int position) {
                // The stored itemViewType is returned unchanged; a row without one yields 0 and
                // goes to the AdapterHelper path.
                return list.get(position).optInt("itemViewType");
            }

            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                BaseViewHolder holder;
                // Every type except 10049, including the load-more footer, is created and bound by
                // AdapterHelper.
                if (viewType != 10049) {
                    holder = AdapterHelper.instance().onCreateViewHolder(parent, viewType, uiModel, adapter);
                } else {
                    holder = new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_try, parent, false));
                    holder.itemView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // The row's JSON is set as the item view's tag in onBindViewHolder, so
                            // a click always opens the detail of the order currently bound there.
                            JSONObject data = (JSONObject) v.getTag();

                            NavHelper.open(new UIOrderDetail()
                                    .setData(new JsonHelper().put("id", data.optString("orderid")).getJson()));
                        }
                    });
                    // One listener is created per holder, keyed by the JSON field that holds each
                    // button's action code.
                    holder.findView(R.id.tv_btn1_title).setOnClickListener(new TonClick("btn1_type"));
                    holder.findView(R.id.tv_btn2_title).setOnClickListener(new TonClick("btn2_type"));
                }
                return holder;
            }

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                JSONObject data = list.get(position);

                switch (holder.getItemViewType()) {
                    default:
                        AdapterHelper.instance().onBindViewHolder(holder, position, data);
                        break;
                    case 10049:
                        // Tags carry the row's JSON to the click listener, the countdown (through
                        // the line-1 view) and both buttons (through their own tags).
                        holder.itemView.setTag(data);
                        ImageView iv_cover = (ImageView) holder.findView(R.id.iv_cover);
                        ImageLoader.loadImage(iv_cover.getContext(), data.optString("cover"), iv_cover);
                        ((TextView) holder.findView(R.id.tv_title)).setText(data.optString("title"));
                        ((TextView) holder.findView(R.id.tv_pay_title)).setText(data.optString("pay_title"));
                        ((TextView) holder.findView(R.id.tv_status_title)).setText(data.optString("status_title"));
                        ((TextView) holder.findView(R.id.tv_status_until)).setText(data.optString("status_until"));
                        ((TextView) holder.findView(R.id.tv_line1_title)).setText(data.optString("line1_title"));
                        ((TextView) holder.findView(R.id.tv_line1_title)).setTag(data);
                        ((TextView) holder.findView(R.id.tv_line2_title)).setText(data.optString("line2_title"));
                        ((TextView) holder.findView(R.id.tv_line2_title)).setVisibility(JsonHelper.isEmply(data, "line2_title") ? View.GONE : View.VISIBLE);
                        ((TextView) holder.findView(R.id.tv_btn2_title)).setText(data.optString("btn2_title"));
                        ((TextView) holder.findView(R.id.tv_btn1_title)).setText(data.optString("btn1_title"));
                        // A missing or empty line1_color falls back to the default dark grey, so a
                        // recycled view does not keep another order's colour.
                        if (!JsonHelper.isEmply(data, "line1_color")) {
                            ((TextView) holder.findView(R.id.tv_line1_title)).setTextColor(Color.parseColor(data.optString("line1_color")));
                        } else {
                            ((TextView) holder.findView(R.id.tv_line1_title)).setTextColor(Color.parseColor("#333333"));
                        }
                        // Runs on every bind, so a re-bound view is registered again for the order
                        // it now shows.
                        addCutDownTimer(((TextView) holder.findView(R.id.tv_line1_title)));

                        //按钮一
                        TextView tv_btn1 = (TextView) holder.findView(R.id.tv_btn1_title);
                        tv_btn1.setTag(data);
                        // Colour codes 1, 2 and 3 select the grey outline, solid red and red
                        // outline styles; any other value only clears the background and leaves
                        // the text colour as it was.
                        int btn1_color = data.optInt("btn1_color");
                        switch (btn1_color) {
                            case 1:
                                tv_btn1.setTextColor(tv_btn1.getResources().getColor(R.color.black));
                                tv_btn1.setBackgroundResource(R.drawable.bg_bt_box_gray);
                                break;
                            case 2:
                                tv_btn1.setTextColor(tv_btn1.getResources().getColor(R.color.white));
                                tv_btn1.setBackgroundResource(R.drawable.bg_bt_red);
                                break;
                            case 3:
                                tv_btn1.setTextColor(tv_btn1.getResources().getColor(R.color.login_red));
                                tv_btn1.setBackgroundResource(R.drawable.bg_bt_box_red);
                                break;

                            default:
                                tv_btn1.setBackgroundResource(android.R.color.transparent);
                                break;

                        }
                        //按钮二
                        TextView tv_btn2 = (TextView) holder.findView(R.id.tv_btn2_title);
                        tv_btn2.setTag(data);
                        int btn2_color = data.optInt("btn2_color");
                        switch (btn2_color) {
                            case 1:
                                tv_btn2.setTextColor(tv_btn1.getResources().getColor(R.color.black));
                                tv_btn2.setBackgroundResource(R.drawable.bg_bt_box_gray);
                                break;
                            case 2:
                                tv_btn2.setTextColor(tv_btn1.getResources().getColor(R.color.white));
                                tv_btn2.setBackgroundResource(R.drawable.bg_bt_red);

                                break;
                            case 3:
                                tv_btn2.setTextColor(tv_btn1.getResources().getColor(R.color.login_red));
                                tv_btn2.setBackgroundResource(R.drawable.bg_bt_box_red);

                                break;

                            default:
                                tv_btn2.setBackgroundResource(android.R.color.transparent);
                                break;

                        }

                        break;
                }

            }
        });

        // The flag is set after getMore is called, and getMore's onBack clears it again.
        rv.addOnScrollListener(new OnRcvScrollListener() {
                                   @Override
                                   public void onBottom() {
                                       super.onBottom();
                                       if (!isLoading) {
                                           getMore();
                                           isLoading = true;
                                       }
                                   }
                               }
        );

        // The spinner is shown by hand for the first load, since no pull gesture started it;
        // getList's onBack hides it.
        srl.setRefreshing(true);
        getList(true);


    }

    /**
     * Handles a tap on either action button: it reads the action code from the row JSON under the
     * given key ("btn1_type" or "btn2_type") and opens the matching page, dialog or phone call.
     */
    class TonClick implements View.OnClickListener {
        private String key;

        public TonClick(String key) {
            this.key = key;
        }

        @Override
        public void onClick(View v) {
            JSONObject o = (JSONObject) v.getTag();
            // Rows marked isFromOrder, which getList and getMore set on every order row, use this
            // first table of action codes; the else branch holds a second table with its own
            // meanings for the codes.
            if (o.optBoolean("isFromOrder", false)) {
                int type = o.optInt(key);
                switch (type) {
                    case 2:
                        NavHelper.open(new UITryDetail()
                                .setData(new JsonHelper().put("eventid", o.optString("eventid"))
                                        .getJson()));
                        break;
                    case 3:
                        GHelper.getInstance().callPhone(v.getContext(), o.optString("service_tel"));
                        break;
                    case 1:
                    case 4:
                    case 6:
                        NavHelper.open(new UIOrderDetail()
                                .setData(new JsonHelper().put("id", o.optString("orderid")).getJson()));
                        break;
                    case 5:

                        Intent intent = new Intent(v.getContext(), MyTryDialogActivity.class);
                        intent.putExtra("msg", o.optString("alter_blog_content"));
                        v.getContext().startActivity(intent);
                        break;

                    // Codes 11 and 13 need a logged-in user: with no uid the login page opens
                    // instead of the experience editor.
                    case 11:
                    case 13:
                        if (JsonHelper.isEmply(UserHelper.getInstance().getUser(), "uid")) {
                            NavHelper.open(new UILogin());
                        } else {
                            NavHelper.open(new UIEditLightExperience()
                                    .setData(new JsonHelper(o).put("id", o.optString("orderid")).getJson()));

                        }
                        break;
                    default:

                        break;

                }


            } else {
                // In this table code 2 also passes toPageIndex 2 to the try-detail page, and code
                // 1 sends orderid, mid and playtype instead of only the order id.
                switch (o.optInt(key)) {
                    case 2:
                        NavHelper.open(new UITryDetail()
                                .setData(new JsonHelper().put("eventid", o.optString("eventid"))
                                        .put("toPageIndex", 2).getJson()));
                        break;
                    case 3:
                        GHelper.getInstance().callPhone(v.getContext(), o.optString("service_tel"));
                        break;
                    case 1:
                        NavHelper.open(new UIOrderDetail()
                                .setData(new JsonHelper().put("orderid", o.optString("orderid"))
                                        .put("id", o.optString("mid"))
                                        .put("playtype", o.optString("playtype"))
                                        .getJson()));
                        break;
                    case 7:
                    case 5:
                        Intent intent = new Intent(v.getContext(), MyTryDialogActivity.class);
                        intent.putExtra("msg", o.optString("alter_blog_content"));
                        v.getContext().startActivity(intent);
                        break;
                    case 8:
                    case 14:
                        // The whole row JSON is passed to the blog detail page as a separate
                        // object parsed from its text.
                        NavHelper.open(new UIBlogDetail()
                                .setData(JsonHelper.getJsonObject(o.toString())));
                        break;
                    case 10:
                    case 4:
                    case 9:
                        NavHelper.open(new UIOrderDetail()
                                .setData(new JsonHelper().put("id", o.optString("orderid")).getJson()));
                        break;
                    case 11:
                    case 13:
                        if (JsonHelper.isEmply(UserHelper.getInstance().getUser(), "uid")) {
                            NavHelper.open(new UILogin());
                        } else {
                            NavHelper.open(new UIEditLightExperience()
                                    .setData(new JsonHelper(o).put("id", o.optString("orderid")).getJson()));

                        }
                        break;
                    default:

                        break;

                }

            }


        }
    }
}
