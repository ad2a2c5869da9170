/*
 * Previews an article built from the page data before it is submitted. The rows use the current
 * user's profile and today's date. onViewCreate wires the back button, the list, the submit button
 * and the agreement link, then setUI builds the rows once. saveLight enforces the agreement
 * checkbox when its row is visible, shows a loading dialog and posts the article. On success it
 * shows a toast, posts a "postLight" event and opens UIPushLightSuccess. On resultCode -4 it shows
 * the error and leaves the page. Any other code only shows the error message. The adapter reads
 * listOne directly and is notified after each rebuild.
 */
package com.valsarel.net.ui;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
import com.valsarel.net.model.Event;
import com.valsarel.net.ui.rvlist.ItemArticleH3;
import com.valsarel.net.ui.rvlist.ItemArticleHeader;
import com.valsarel.net.ui.rvlist.ItemArticleImg;
import com.valsarel.net.ui.rvlist.ItemArticleText;
import com.valsarel.net.ui.rvlist.ItemFloorView;
import com.valsarel.net.utils.AdapterHelper;
import com.valsarel.net.utils.Constants;
import com.valsarel.net.utils.DialogHelper;
import com.valsarel.net.utils.GHelper;
import com.valsarel.net.utils.HttpHelper;
import com.valsarel.net.utils.JsonHelper;
import com.valsarel.net.utils.ParamHelper;
import com.valsarel.net.utils.UIHelper;
import com.valsarel.net.utils.UserHelper;
import com.valsarel.net.view.MainLoadingDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 体验文章预览页面
 */
public class UILightExperiencePreview extends PageFragment {
    RecyclerView.Adapter adapterOne;
    List<JSONObject> listOne;

    @Override
    public View onCreateView(@NonNull FragmentHost fragmentHost) {
        return fragmentHost.getLayoutInflater().inflate(R.layout.ui_light_experence_preview, fragmentHost.getRoot(), false);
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
        ((TextView) uiModel.findView(R.id.tv_title)).setText("文章预览");

        RecyclerView recyclerView = (RecyclerView) find(R.id.rv_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        // Starts empty; setUI fills it before the first layout pass reads it.
        listOne = new LinkedList<>();

        adapterOne = new BaseAdapter2() {
            @Override
            public int getItemViewType(int position) {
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
        find(R.id.tv_post_light).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveLight();
            }
        });

        find(R.id.tv_agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the agreement page through UIHelper with a fixed address and title.
                UIHelper.showUI("http://m.shop.example/mb/html/appuseragreement.html", "星点试用活动协议");
            }
        });

        setUI();
    }

    /**
     * Row order is the header, then for each content section a heading row (ItemArticleH3)
     * followed by its modules, then one closing row (ItemFloorView).
     */
    private void setUI() {
        // Clearing makes setUI safe to call again without duplicating rows.
        listOne.clear();
        JSONObject data = getData();
        // Name, info and avatar come from the logged-in user, while uid comes from the page data.
        JSONObject user = UserHelper.getInstance().getUser();
        listOne.add(
                      new JsonHelper()
                                .put("articleTitle", data.optString("title"))
                                .put("uid", data.optString("uid"))
                                .put("userName", user.optString("username"))
                                .put("userInfo", user.optString("userinfo"))
                                .put("addTime", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()))
                                .put("avatar", user.optString("avatar"))
                                .put("itemViewType", ItemArticleHeader.VIEW_TYPE)
                                .getJson());

        // Each section in content is expected to have a title and a module array.
        JSONArray array = data.optJSONArray("content");
        int count = array == null ? 0 : array.length();
        int imgIndex = 0;
        // Collects every image across all sections in page order and is handed to each image row
        // along with img_index. For example, two images in the first section get indices 0 and 1,
        // and the next section's first image gets 2.
        JSONArray imgs = new JSONArray();
        for (int i = 0; i < count; i++) {
            JSONObject local = array.optJSONObject(i);
            JSONObject localItem = new JSONObject();

            // The title is wrapped as content.data, the same shape text rows use.
            new JsonHelper(localItem)
                      .put("itemViewType", ItemArticleH3.VIEW_TYPE)
                      .put("content", new JsonHelper().put("data", local.optString("title")).getJson());

            listOne.add(localItem);
            JSONArray localArray = local.optJSONArray("module");
            int localCount = localArray == null ? 0 : localArray.length();

            for (int j = 0; j < localCount; j++) {
                JSONObject module = localArray.optJSONObject(j);
                // A null module becomes an empty object whose type is "", which matches no case,
                // so no row is added.
                if (module == null) {
                    module = new JSONObject();
                }
                // Only text and img modules produce rows; any other type is dropped from the
                // preview.
                switch (module.optString("type")) {
                    case "text":
                        listOne.add(
                                      new JsonHelper()
                                                .put("itemViewType", ItemArticleText.VIEW_TYPE)
                                                .put("content", new JsonHelper().put("data", module.optString("content")).getJson()).getJson());
                        break;
                    case "img":
                        JSONArray moduleImg = module.optJSONArray("content");
                        int c = moduleImg == null ? 0 : moduleImg.length();
                        for (int k = 0; k < c; k++) {
                            // Stored image paths are relative and are prefixed with
                            // IMAGE_BASE_URL.
                            String url = Constants.IMAGE_BASE_URL + moduleImg.optString(k);
                            imgs.put(
                                          new JsonHelper()
                                                    .put("img", url)
                                                    .put("noSave", true).getJson());
                            // One row per image. Its style sets width, height and image type to 0,
                            // since no sizes are known at preview time.
                            listOne.add(
                                          new JsonHelper()
                                                    .put("itemViewType", ItemArticleImg.VIEW_TYPE)
                                                    .put("imgs", imgs)
                                                    .put("img_index", imgIndex++)
                                                    .put("style", new JsonHelper()
                                                                          .put("src", url)
                                                                          .put("data_width", 0)
                                                                          .put("data_height", 0)
                                                                          .put("data_img_type", 0).getJson()).getJson());
                        }
                        break;
                }
            }

        }

        // Closing row after all sections, added even when content is empty.
        listOne.add(
                      new JsonHelper()
                                .put("itemViewType", ItemFloorView.VIEW_TYPE)
                                .getJson());
        adapterOne.notifyDataSetChanged();
    }

    private void saveLight() {
        // The checkbox is only enforced while the agreement row is visible; when it is hidden,
        // submission goes ahead unchecked.
        if (uiModel.findView(R.id.ll_agreement).getVisibility() == View.VISIBLE) {
            CheckBox checkBox = (CheckBox) uiModel.findView(R.id.cb_agreement);
            if (!checkBox.isChecked()) {
                GHelper.getInstance().toast("请同意星点试用活动协议");
                return;
            }
        }
        final JSONObject data = getData();
        // With no page data, nothing is sent and no dialog appears.
        if (data != null) {
            final MainLoadingDialog dialog = new MainLoadingDialog(uiModel.getView().getContext());
            dialog.setMessage("保存中...");
            DialogHelper.show(dialog);
            final HttpHelper helper = HttpHelper.instance();
            ParamHelper paramHelper = helper.getParamHelper();
            JSONArray content = data.optJSONArray("content");
            // A missing content array is sent as an empty JSON array rather than omitted.
            if (content == null) {
                content = new JSONArray();
            }
            // displayorder is always sent as "0". content is sent as its JSON string form, in the
            // same section and module shape the preview reads.
            paramHelper
                      .put("orderid", data.optString("orderid"))
                      .put("uid", data.optString("uid"))
                      .put("title", data.optString("title"))
                      .put("blogid", data.optString("blogid"))
                      .put("displayorder", "0")
                      .put("cover", data.optString("cover"))
                      .put("content", content.toString());
            helper.execute(helper.getAPIService().addSimpleArticle(paramHelper.signParam()), new NetworkCallback() {
                @Override
                public void onSuccess(JSONObject json) {
                    if (json.optInt("resultCode") == 0) {
                        // A missing result becomes an empty object, so desc falls back to an empty
                        // string.
                        json = json.optJSONObject("result");
                        if (json == null) {
                            json = new JSONObject();
                        }
                        GHelper.getInstance().toast("提交成功");
                        // The navigation listener is cleared before the success page opens, and
                        // the event is posted for any EventBus subscribers.
                        NavHelper.setListener(null);
                        EventBus.getDefault().post(new Event().setHow("postLight"));
                        NavHelper.open(
                                      new UIPushLightSuccess().setData(
                                                    new JsonHelper()
                                                              .put("orderid", UILightExperiencePreview.this.getData().optString("orderid"))
                                                              .put("blogid", UILightExperiencePreview.this.getData().optString("blogid"))
                                                              .put("msg", json.optString("desc")).getJson()), null
                                      );
                    } else if (json.optInt("resultCode") == -4) {
                        GHelper.getInstance().toast(json.optString("errorMsg"));
                        NavHelper.pop();
                    } else {
                        GHelper.getInstance().toast(json.optString("errorMsg"));
                    }
                }

                @Override
                public void onBack() {
                    // The loading dialog is dismissed only here, so whatever ends the request must
                    // reach onBack to close it.
                    DialogHelper.dismiss(dialog);
                }
            });
        }
    }
}
