/*
 * Lists the signed-in user's own articles in a swipe-refresh list set up by InitSRLRV. getList
 * reloads the first page of 20 and rebuilds the rows as a header, article rows and a load-more
 * footer. getMore fetches the next page using the limit cursor taken from the last article. The
 * page listens on EventBus and reloads whenever a draft is saved or a post is published. While the
 * list is empty, it draws a blank-state picture and caption over it.
 */
package com.valsarel.net.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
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
import com.valsarel.net.ui.rvlist.ItemHomeChoiceDiscount;
import com.valsarel.net.ui.rvlist.ItemLoadMore;
import com.valsarel.net.ui.rvlist.ItemTopView;
import com.valsarel.net.utils.BitmapUtil;
import com.valsarel.net.utils.GHelper;
import com.valsarel.net.utils.HttpHelper;
import com.valsarel.net.utils.JsonHelper;
import com.valsarel.net.utils.UserHelper;

import java.util.LinkedList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class UIMyBlog extends PageFragment {

    @Override
    public View onCreateView(FragmentHost fragment) {

        // Paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        return fragment.getLayoutInflater().inflate(R.layout.ui_my_blog, fragment.getRoot(), false);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Saving a draft and publishing a post both reload the first page through the list component's
     * upData action; uiModel is null before onViewCreate, so early events are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(Event event) {
        switch (event.how) {
            case "saveLightDraft":
            case "postLight":
                if (uiModel != null) {
                    uiModel.trigger("upData", (JSONObject) null);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onViewCreate() {
        super.onViewCreate();

        // This first component only wires the back button and title. uiModel is then replaced by
        // the list component, so upData and "first" are triggered on the list.
        uiModel = new ViewComponent(this);

        uiModel.findView(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavHelper.back();
            }
        });

        ((TextView) uiModel.findView(R.id.tv_title)).setText("我的文章");

        ViewComponent uiRv = new ViewComponent(this);
        uiModel = uiRv;
        // Built with an empty list; getList and getMore fill in the rows.
        uiRv.run(new InitSRLRV(new LinkedList<JSONObject>(), true) {

            // Paging cursor: the "limit" value of the last article loaded; empty until the first
            // page arrives.
            String limit = "";

            @Override
            public void action(ViewComponent ui, JSONObject tag) {
                super.action(ui, tag);

                // upData reloads from the first page as a non-swipe load.
                ui.register("upData", new ViewComponent.ComponentParamAction() {
                    @Override
                    public void action(ViewComponent ui, JSONObject tag, JSONObject param) {
                                getList(false);
                    }

                });

                // Draws over the list only when it holds no rows at all, which is how getList
                // leaves it after an empty first page.
                rv.addItemDecoration(new RecyclerView.ItemDecoration() {

                    @Override
                    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
                        super.onDrawOver(c, parent, state);
                        if (list.isEmpty()) {
                            // 文章空页面
                            float centerX = rv.getWidth() / 2;
                            float centerY = rv.getHeight() / 2;
                            Bitmap bitmap = BitmapUtil.getInstance().readBitmap(rv.getResources(), R.drawable.article_blank);

                            Paint paint = new Paint();
                            paint.setAntiAlias(true);
                            // The picture is centred horizontally with its bottom edge 13dp above
                            // the view's centre. The 13dp grey caption sits 4dp below the centre,
                            // so the two are stacked around the middle.
                            c.drawBitmap(bitmap, centerX - bitmap.getWidth() / 2, centerY -
                                    bitmap.getHeight() - DensityUtil.dp2px(13.0F), paint);

                            paint.setTextSize(DensityUtil.dp2px(13.0F));
                            paint.setTextAlign(Paint.Align.CENTER);
                            paint.setColor(Color.parseColor("#737373"));
                            c.drawText("还没发布过文章", centerX, centerY + DensityUtil.dp2px(4.0F), paint);
                        }

                    }

                });
            }

            // Always asks for the first page, with an empty limit and size 20, and sends the
            // user's uid as both the owner and the current user.
            @Override
            public void getList(boolean isSwipe) {
                {
                    HttpHelper instance = HttpHelper.instance();
                    Map<String, String> signParam = instance.getParamHelper()
                            .put("uid", UserHelper.getInstance().getUser().optString("uid"))
                            .put("current_uid", UserHelper.getInstance().getUser().optString("uid"))
                            .put("size", "20")
                            .put("limit", "")
                            .signParam();
                    instance.execute(
                            instance
                                    .getAPIService()
                                    .getMyBlog(
                                            signParam
                                    ),
                            new NetworkCallback() {
                                // Ends the refresh indicator once the call ends.
                                @Override
                                public void onBack() {
                                    endRefresh();
                                }

                                @Override
                                public void onSuccess(JSONObject json) {
                                    if (json.optInt("resultCode") == 0) {
                                        JSONArray jsonArray = json.optJSONArray("result");
                                        if (jsonArray == null) {
                                            jsonArray = new JSONArray();
                                        }
                                        int length = jsonArray.length();
                                        // The list is cleared only on success, so a failed reload
                                        // keeps the old rows.
                                        list.clear();

                                        // The header row is added only when there is at least one
                                        // article, so an empty result leaves the list empty and
                                        // the blank state shows.
                                        if (length > 0) {
                                            list.add(new JsonHelper().put("itemViewType", ItemTopView.VIEW_TYPE).getJson());
                                        }

                                        for (int i = 0; i < length; i++) {
                                            JsonHelper jsonHelper = new JsonHelper(jsonArray.optJSONObject(i))
                                                    .put("itemViewType", ItemHomeChoiceDiscount.VIEW_TYPE);
                                            list.add(jsonHelper.getJson());
                                        }

                                        // limit is read before the footer is added, so it comes
                                        // from the last article. A full page of 20 gives 22 rows
                                        // with isNoMore false; 7 articles give 9 rows with
                                        // isNoMore true.
                                        if (length > 0) {
                                            limit = list.getLast().optString("limit");
                                            list.add(new JsonHelper().put("itemViewType", ItemLoadMore.VIEW_TYPE)
                                                    .put("isNoMore", length < 20)
                                                    .put("isHint", true)
                                                    .getJson());
                                        }

                                        adapter.notifyDataSetChanged();


                                    } else {
                                        GHelper.getInstance().toast(json.optString("errorMsg"));
                                    }
                                }

                            }
                    );
                }


            }

            // Fetches the page after limit; isLoading is cleared when the call ends.
            @Override
            public void getMore() {
                {
                    HttpHelper instance = HttpHelper.instance();
                    Map<String, String> signParam = instance.getParamHelper()
                            .put("uid", UserHelper.getInstance().getUser().optString("uid"))
                            .put("current_uid", UserHelper.getInstance().getUser().optString("uid"))
                            .put("size", "20")
                            .put("limit", limit)
                            .signParam();
                    instance.execute(
                            instance
                                    .getAPIService()
                                    .getMyBlog(
                                            signParam
                                    ),
                            new NetworkCallback() {
                                @Override
                                public void onBack() {
                                    isLoading = false;
                                }

                                @Override
                                public void onSuccess(JSONObject json) {
                                    if (json.optInt("resultCode") == 0) {
                                        JSONArray jsonArray = json.optJSONArray("result");
                                        if (jsonArray == null) {
                                            jsonArray = new JSONArray();
                                        }
                                        int length = jsonArray.length();
                                        // With no rows there is no footer to move, so the page is
                                        // dropped.
                                        if( list.size() <= 0){
                                            return;
                                        }
                                        // temp is normally the footer. New rows are appended after
                                        // it, then it is taken out so that limit comes from the
                                        // last new article, and then it is put back at the end.
                                        // For example, [top, a1..a20, footer] plus b1..b20 becomes
                                        // [top, a1..a20, b1..b20, footer], with limit taken from
                                        // b20.
                                        JSONObject temp = list.getLast();
                                        for (int i = 0; i < length; i++) {
                                            JsonHelper jsonHelper = new JsonHelper(jsonArray.optJSONObject(i))
                                                    .put("itemViewType", ItemHomeChoiceDiscount.VIEW_TYPE);
                                            list.add(jsonHelper.getJson());
                                        }
                                        if (temp.optInt("itemViewType") == ItemLoadMore.VIEW_TYPE) {
                                            // An empty page marks the footer as having no more;
                                            // limit then comes from the last old article, so its
                                            // value stays the same.
                                            new JsonHelper(temp).put("isNoMore", length <= 0);
                                            list.remove(temp);
                                        }

                                        limit = list.getLast().optString("limit");

                                        if (temp.optInt("itemViewType") == ItemLoadMore.VIEW_TYPE) {
                                            list.add(temp);
                                        }

                                        adapter.notifyDataSetChanged();


                                    } else {
                                        GHelper.getInstance().toast(json.optString("errorMsg"));
                                    }
                                }

                            }
                    );
                }

            }
        });
        // Starts the list through its "first" action once the list component is set up.
        uiModel.trigger("first", (JSONObject) null);
    }

}
