/*
 * Builds a "me" screen inside a ViewComponent from a list of JSON row models, each tagged with an
 * itemViewType. action wires the RecyclerView, registers the logout, refresh, number and
 * refreshCache actions on the component, and starts the first load. getList requests the
 * user-center reply for the stored uid and caches it per uid. setList turns the reply held in data
 * into rows: header and settings rows when the reply has no uid, otherwise header, nav,
 * account-info and settings rows. adapter must be assigned in action before setList runs, because
 * setList notifies it.
 */
package com.valsarel.net.ui.main;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.oneactivity.component.ViewComponent;
import com.base.refreshlayout.ElasticRefreshLayout;
import com.base.refreshlayout.adapter.BaseAdapter2;
import com.base.refreshlayout.adapter.BaseViewHolder;
import com.valsarel.net.R;
import com.valsarel.net.common.network.NetworkCallback;
import com.valsarel.net.model.MessageListenerEvent;
import com.valsarel.net.ui.rvlist.ItemEmply;
import com.valsarel.net.ui.rvlist.ItemMeAccountInfo;
import com.valsarel.net.ui.rvlist.ItemMeHeader;
import com.valsarel.net.ui.rvlist.ItemMeNav;
import com.valsarel.net.ui.rvlist.ItemMeSetting;
import com.valsarel.net.ui.rvlist.ItemRecycle;
import com.valsarel.net.utils.DataHelper;
import com.valsarel.net.utils.GHelper;
import com.valsarel.net.utils.HttpHelper;
import com.valsarel.net.utils.JsonHelper;
import com.valsarel.net.utils.UserHelper;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import mtopsdk.common.util.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class InitMeModel implements ViewComponent.ComponentParamAction{

    /**
     * Assigned once in action; setList notifies it after each rebuild, and each settings row item
     * is handed this same reference.
     */
    RecyclerView.Adapter adapter;
    /**
     * Last user-center reply, taken from the cache or the server; null means none is held, and
     * setList turns null into an empty object.
     */
    JSONObject data;
    /**
     * Row models rebuilt from scratch by every setList call; the adapter reads positions and view
     * types directly from it.
     */
    List<JSONObject> list = new LinkedList<>();

    /**
     * Value received through the "number" action; setList copies it into the header row in both
     * the logged-in and logged-out layouts.
     */
    int number;
    @Override
    public void action(final ViewComponent uiModel, JSONObject params, JSONObject extra) {
        ElasticRefreshLayout erl = (ElasticRefreshLayout) uiModel.findView(R.id.erl);
        erl.findScrollChild();

        final RecyclerView rvList = (RecyclerView) uiModel.findView(R.id.rv_list);
        rvList.setVisibility(View.VISIBLE);
        rvList.setItemAnimator(new DefaultItemAnimator());
        rvList.setLayoutManager(new LinearLayoutManager(rvList.getContext(), LinearLayoutManager.VERTICAL, false));
        // onCreateViewHolder picks an ItemRecycle per view type and stores it in the row view's
        // tag, so onBindViewHolder can hand binding to that same item.
        rvList.setAdapter(adapter = new BaseAdapter2() {
            @Override
            public int getItemCount() {
                return list == null ? 0 : list.size();
            }

            @Override
            public int getItemViewType(int position) {
                // optInt yields 0 for a row without itemViewType, and onCreateViewHolder then
                // falls to whichever case matches 0, or to ItemEmply.
                return list.get(position).optInt("itemViewType");
            }

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                JSONObject data = list.get(position);
                if (holder == null) {
                    return;
                }
                // The tag is set in onCreateViewHolder below; a view without one is left unbound
                // instead of failing on the cast.
                ItemRecycle item = (ItemRecycle) holder.itemView.getTag(R.id.rv_list);
                if (item == null) {
                    return;
                }
                item.onBindViewHolder(holder, position, data);
            }

            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ItemRecycle item;
                switch (viewType) {
                    case ItemMeHeader.VIEW_TYPE:
                        item = new ItemMeHeader(uiModel);
                        break;
                    case ItemMeNav.VIEW_TYPE:
                        item = new ItemMeNav();
                        break;
                    case ItemMeAccountInfo.VIEW_TYPE:
                        item = new ItemMeAccountInfo();
                        break;
                    case ItemMeSetting.VIEW_TYPE:
                        item = new ItemMeSetting(uiModel).setAdapter(adapter);
                        break;
                    default:
                        item = new ItemEmply();
                }
                BaseViewHolder holder = (BaseViewHolder) item.onCreateViewHolder(parent, viewType);
                // The tag key reuses the list's id resource; onBindViewHolder reads it back with
                // the same key.
                holder.itemView.setTag(R.id.rv_list, item);
                return holder;
            }
        });
        // Clears the stored user, posts MessageListenerEvent(false) and drops the reply, so
        // setList shows the logged-out rows at once without any request.
        uiModel.register("logout", new ViewComponent.ComponentParamAction() {
            @Override
            public void action(ViewComponent uiModel, JSONObject params, JSONObject extra) {
                UserHelper.getInstance().clearUserModel();
                EventBus.getDefault().post(new MessageListenerEvent(false));
                data = null;
                setList();
            }
        });
        // Drops the reply but keeps the current rows on screen until the server answers; if the
        // reply is an error, data stays null.
        uiModel.register("refresh", new ViewComponent.ComponentParamAction() {
            @Override
            public void action(ViewComponent uiModel, JSONObject params, JSONObject extra) {
                data = null;
                getList(false);
            }
        });
        uiModel.register("number", new ViewComponent.ComponentParamAction() {
            @Override
            public void action(ViewComponent uiModel, JSONObject params, JSONObject extra) {
                number = extra.optInt("number");
                // before the first user-center reply data is null, which setList would take for a
                // logged-out user; the reply's setList shows the number then
                if (data != null) setList();
            }
        });
        // Keeps the held reply, so the shown rows stay until a fresh reply replaces them.
        uiModel.register("refreshCache", new ViewComponent.ComponentParamAction() {
            @Override
            public void action(ViewComponent uiModel, JSONObject params, JSONObject extra) {
                getList(false);
            }
        });
        // The first load may show the per-uid cache before the server replies.
        getList(true);
    }
    /**
     * With no uid stored, the logged-out rows are shown and no request is made; otherwise the
     * server is asked for the user center of that uid.
     */
    public void getList(boolean isFirst) {
        HttpHelper helper = HttpHelper.instance();
        // Read before the request so the reply can be checked against whoever is logged in when it
        // arrives.
        final String uid = UserHelper.getInstance().getUser().optString("uid");
        if(JsonHelper.isEmply(UserHelper.getInstance().getUser(),"uid")){
            setList();
            return;
        }
        if(isFirst){
            data = DataHelper.getInstance().getData("MeInfo" + uid);
            // without a cached reply, wait for the server's: setList would take the empty data
            // for a logged-out user and drop the saved one
            if (data != null) setList();
        }
        Map<String, String> map = helper.getParamHelper()
                .put("uid", uid)
                .signParam();
        helper.execute(helper.getAPIService().getUserCenter(map), new NetworkCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                // A non-zero resultCode replaces the stored user with an empty object and leaves
                // the rows as they are.
                if(data.optInt("resultCode") != 0){
                    GHelper.getInstance().toast(data.optString("errorMsg"));
                    UserHelper.getInstance().saveUser(new JSONObject());
                }else if (uid.equals(UserHelper.getInstance().getUser().optString("uid"))) {
                    InitMeModel.this.data = data;
                    // Uses the same "MeInfo" + uid key that getList reads on the first load.
                    DataHelper.getInstance().save("MeInfo" + UserHelper.getInstance().getUser().optString("uid"), data);
                    setList();
                }
            }

            @Override
            public void onBack() {

            }
        });
    }
    public void setList(){
        list.clear();
        if(data == null){data = new JSONObject();}
        JSONObject result = data.optJSONObject("result");
        if(result == null){result = new JSONObject();}
        // A result that is missing, has a null uid or a blank uid counts as logged out, and the
        // stored user model is also cleared here, so any call with such data ends the session.
        if (result.isNull("uid") || StringUtils.isBlank(result.optString("uid", ""))){
            UserHelper.getInstance().clearUserModel();
            list.add(new JsonHelper().put("itemViewType", ItemMeHeader.VIEW_TYPE).put("number",number).getJson());//头部
            list.add(new JsonHelper().put("itemViewType", ItemMeSetting.VIEW_TYPE).getJson());
        }else {
            // The header row wraps the whole result, with itemViewType added and the listed fields
            // written as strings (optString gives "" when a field is absent).
            list.add(new JsonHelper(result).put("itemViewType", ItemMeHeader.VIEW_TYPE).put("uid", result.optString("uid"))
                    .put("username", result.optString("username"))
                    .put("userinfo", result.optString("userinfo"))
                    .put("avatar", result.optString("avatar"))
                    .put("number",number)
                    .getJson());
            list.add(new JsonHelper().put("itemViewType", ItemMeNav.VIEW_TYPE).put("uid", result.optString("uid"))
                    .put("event_num", result.optString("event_num"))
                    .put("order_num", result.optString("order_num"))
                    .put("praise_num", result.optString("praise_num"))
                    .put("coupon_num", result.optString("coupon_num"))
                    .put("blog_num", result.optString("blog_num"))
                    .getJson());
            list.add(new JsonHelper().put("itemViewType", ItemMeAccountInfo.VIEW_TYPE).put("uid", result.optString("uid")).getJson());
            list.add(new JsonHelper().put("itemViewType", ItemMeSetting.VIEW_TYPE).put("uid", result.optString("uid")).getJson());
        }
        // The whole list is replaced, so a full change notification is used rather than per-row
        // updates.
        adapter.notifyDataSetChanged();
    }
}
