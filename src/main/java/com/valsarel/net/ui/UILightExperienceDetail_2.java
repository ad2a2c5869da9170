/*
 * Shows one article as a vertical list of typed rows, fetched by the blogid in the page data.
 * onViewCreate sets up a list holding a single placeholder row and then calls getDetails(true).
 * That first renders any copy cached under "UILightExperienceDetail" plus the blogid, then
 * requests fresh data; a good reply replaces details, is saved under the same key and is rendered
 * again. resetList turns details into a header row plus one row per message block, and hands
 * type-8 articles to UILightExperienceDetail instead. The adapter reads listOne directly, so each
 * rebuild of listOne ends with notifyDataSetChanged.
 */
package com.valsarel.net.ui;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.oneactivity.component.FragmentHost;
import com.base.oneactivity.component.PageFragment;
import com.base.oneactivity.component.ViewComponent;
import com.base.oneactivity.util.NavHelper;
import com.base.refreshlayout.adapter.BaseAdapter2;
import com.base.refreshlayout.adapter.BaseViewHolder;
import com.valsarel.net.R;
import com.valsarel.net.common.network.NetworkCallback;
import com.valsarel.net.ui.rvlist.ItemArticleCard;
import com.valsarel.net.ui.rvlist.ItemArticleCoupon;
import com.valsarel.net.ui.rvlist.ItemArticleH3;
import com.valsarel.net.ui.rvlist.ItemArticleHR;
import com.valsarel.net.ui.rvlist.ItemArticleHeader;
import com.valsarel.net.ui.rvlist.ItemArticleImg;
import com.valsarel.net.ui.rvlist.ItemArticleLink;
import com.valsarel.net.ui.rvlist.ItemArticleNoValue;
import com.valsarel.net.ui.rvlist.ItemArticleProduct;
import com.valsarel.net.ui.rvlist.ItemArticleSpike;
import com.valsarel.net.ui.rvlist.ItemArticleText;
import com.valsarel.net.ui.rvlist.ItemArticleUL;
import com.valsarel.net.ui.rvlist.ItemArticleVideo;
import com.valsarel.net.utils.AdapterHelper;
import com.valsarel.net.utils.DataHelper;
import com.valsarel.net.utils.GHelper;
import com.valsarel.net.utils.HttpHelper;
import com.valsarel.net.utils.JsonHelper;
import com.valsarel.net.utils.UserHelper;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 体验文章详情
 */
public class UILightExperienceDetail_2 extends PageFragment {
    /**
     * The adapter passes itself to AdapterHelper when creating holders, so this field must be set
     * before the RecyclerView first asks for views.
     */
    RecyclerView.Adapter adapterOne;
    List<JSONObject> listOne;

    private JSONObject details;

    @Override
    public View onCreateView(@NonNull FragmentHost fragmentHost) {
        return fragmentHost.getLayoutInflater().inflate(R.layout.ui_light_experence_detail_2, fragmentHost.getRoot(), false);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onViewCreate() {
        super.onViewCreate();
        uiModel = new ViewComponent(this);
        uiModel.findView(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavHelper.pop();
            }
        });
        ((TextView) uiModel.findView(R.id.tv_title)).setText("文章详情");

        RecyclerView recyclerView = (RecyclerView) find(R.id.rv_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        listOne = new LinkedList<>();
        // Placeholder row shown until resetList has details to render; resetList clears it before
        // adding real rows.
        listOne.add(new JsonHelper().put("itemViewType", ItemArticleNoValue.VIEW_TYPE).getJson());

        adapterOne = new BaseAdapter2() {
            @Override
            public int getItemViewType(int position) {
                // Rows without an itemViewType, such as message blocks of an unmapped type, fall
                // back to view type 0.
                return listOne.get(position).optInt("itemViewType", 0);
            }

            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return AdapterHelper.instance().onCreateViewHolder(parent, viewType, uiModel, adapterOne);
            }

            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                AdapterHelper.instance().onBindViewHolder(holder, position, listOne.get(position));
            }

            @Override
            public int getItemCount() {
                return listOne.size();
            }
        };

        recyclerView.setAdapter(adapterOne);

        getDetails(true);
    }

    /**
     * Only called here with true, which renders the cached copy before the request is sent.
     */
    private void getDetails(boolean isCreate) {
        final HttpHelper helper = HttpHelper.instance();
        final JSONObject data = getData();
        final String blogId = data.optString("blogid");

        if(isCreate){
            // With no cached entry, details stays null and resetList only notifies the adapter, so
            // the placeholder row remains.
            details = DataHelper.getInstance().getData("UILightExperienceDetail" + blogId);
            resetList();
        }

        // The blogid is sent as both id and blogid; cache is "1" only when nothing was found in
        // the local cache, otherwise empty.
        Map<String, String> paramMap = helper.getParamHelper()
                .put("id", data.optString("blogid"))
                .put("blogid", data.optString("blogid"))
                .put("orderid", data.optString("orderid"))
                .put("uid", UserHelper.getInstance().getUser().optString("uid", ""))
                .put("cache", details == null ? "1" : "")
                .signParam();

        helper.execute(helper.getAPIService().getArticleInfo(paramMap), new NetworkCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                // On a nonzero resultCode, details and any rows already shown stay as they are;
                // only the blank image and the error toast are added.
                if (json.optInt("resultCode") != 0) {
                    ImageView imageView = (ImageView) uiModel.findView(R.id.iv_blank);
                    if (imageView != null) {
                        imageView.setVisibility(View.VISIBLE);
                    }
                    GHelper.getInstance().toast(json.optString("errorMsg"));
                } else {
                    // If the reply has no result object, details becomes null and resetList leaves
                    // the current rows unchanged.
                    details = json.optJSONObject("result");
                    DataHelper.getInstance().save("UILightExperienceDetail" + blogId, details);
                    resetList();
                }
            }

            @Override
            public void onError(Throwable e) {
                // The blank image is shown even when cached rows are already on screen.
                super.onError(e);
                ImageView imageView = (ImageView) uiModel.findView(R.id.iv_blank);
                if (imageView != null) {
                    imageView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onBack() {

            }
        });
    }

    private void resetList() {
        if (details != null) {
            // type 8 is shown by UILightExperienceDetail instead
            if (details.optInt("type") == 8) {
                // Returning here skips building rows and the final adapter notify, since this page
                // is being replaced.
                NavHelper.clearTo(UILightExperienceDetail_2.this);
                NavHelper.push(new UILightExperienceDetail().setData(new JsonHelper().put("blogid", details.optString("blogid")).put("orderid", details.optString("orderid")).getJson()));
                return;
            }
            // Clearing first keeps a network refresh after the cached render from duplicating
            // rows.
            listOne.clear();

            // optInt gives 0 when displayorder is missing, so a missing value also shows tv_top.
            if (details.optInt("displayorder") == 0) {
                find(R.id.tv_top).setVisibility(View.VISIBLE);
            } else {
                find(R.id.tv_top).setVisibility(View.GONE);
            }

            listOne.add(new JsonHelper()
                    .put("articleTitle", details.optString("title"))
                    .put("uid", details.optString("uid"))
                    .put("userName", details.optString("author"))
                    .put("userInfo", details.optString("userinfo"))
                    .put("addTime", details.optString("addtime"))
                    .put("avatar", details.optString("avatar"))
                    .put("itemViewType", ItemArticleHeader.VIEW_TYPE)
                    .getJson());

            JSONArray array = details.optJSONArray("message");
            JSONArray img = details.optJSONArray("big_img");
            // A missing big_img becomes an empty array so every image row still gets a non-null
            // imgs list.
            if(img == null){
                img = new JSONArray();
            }
            int count = array == null ? 0 : array.length();
            for (int i = 0; i < count; i++) {
                JSONObject json = array.optJSONObject(i);
                JsonHelper jsonHelper = new JsonHelper(json);
                // Null entries are skipped and add no row.
                if (json == null) {
                    continue;
                }
                // map each message block type to its item view type
                switch (json.optString("type")) {
                    case "txt":
                        jsonHelper.put("itemViewType", ItemArticleText.VIEW_TYPE);
                        break;
                    case "img":
                        // Every image row gets the whole big_img array, not just its own image.
                        jsonHelper.put("itemViewType", ItemArticleImg.VIEW_TYPE)
                              .put("imgs", img);
                        break;
                    case "video":
                        jsonHelper.put("itemViewType", ItemArticleVideo.VIEW_TYPE);
                        break;
                    case "card":
                        jsonHelper.put("itemViewType", ItemArticleCard.VIEW_TYPE);
                        break;
                    case "coupon":
                        jsonHelper.put("itemViewType", ItemArticleCoupon.VIEW_TYPE);
                        break;
                    case "link":
                        // The link subtype is 0 when the link object or its type is missing, so
                        // such links render as products; 2 also carries UIName from this page's
                        // data. Any other subtype sets no view type.
                        switch (json.optJSONObject("link") == null ? 0 : json.optJSONObject("link").optInt("type", 0)) {
                            case 1:
                                jsonHelper.put("itemViewType", ItemArticleLink.VIEW_TYPE);
                                break;
                            case 2:
                                jsonHelper
                                         .put("itemViewType", ItemArticleSpike.VIEW_TYPE)
                                         .put("UIName", getData().optString("UIName"));
                                break;
                            case 0:
                                jsonHelper.put("itemViewType", ItemArticleProduct.VIEW_TYPE);
                                break;
                        }
                        break;
                    case "ul":
                        jsonHelper.put("itemViewType", ItemArticleUL.VIEW_TYPE);
                        break;
                    case "h3":
                        jsonHelper.put("itemViewType", ItemArticleH3.VIEW_TYPE);
                        break;
                    case "hr":
                        jsonHelper.put("itemViewType", ItemArticleHR.VIEW_TYPE);
                        break;
                }
                // The block is added even when no case matched, and it then renders with view type
                // 0.
                listOne.add(jsonHelper.getJson());
            }

        }
        // Runs even when details is null, so the list redraws with whatever it already holds.
        adapterOne.notifyDataSetChanged();
    }
}
