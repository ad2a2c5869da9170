/*
 * Shows a contact page with a list of titled sections, each holding a nested list of text lines,
 * plus a cooperation form. getList first renders the response cached under "UIAbout", then fetches
 * fresh data; setList fills the shared list and stores the company-type options on
 * ll_company_type's tag. Tapping the company type opens IDCompanyTypeSelect, whose choice comes
 * back through EventBus to onEvent, which writes the title and the chosen object onto
 * tv_company_type. A shared TextWatcher reruns checkEdiText on each edit to enable submit, and
 * submit posts the form with the chosen type's "value".
 */
package com.valsarel.net.ui;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.oneactivity.util.NavHelper;
import com.base.oneactivity.component.FragmentHost;
import com.base.oneactivity.component.PageFragment;
import com.base.oneactivity.component.ViewComponent;
import com.base.refreshlayout.adapter.BaseAdapter2;
import com.base.refreshlayout.adapter.BaseViewHolder;
import com.valsarel.net.MainActivity;
import com.valsarel.net.R;
import com.valsarel.net.common.network.NetworkCallback;
import com.valsarel.net.model.Event;
import com.valsarel.net.model.Responese;
import com.valsarel.net.ui.dialog.init.IDCompanyTypeSelect;
import com.valsarel.net.utils.DataHelper;
import com.valsarel.net.utils.DialogHelper;
import com.valsarel.net.utils.GHelper;
import com.valsarel.net.utils.HttpHelper;
import com.valsarel.net.utils.JsonHelper;
import com.valsarel.net.utils.ParamHelper;
import com.valsarel.net.view.MainLoadingDialog;

import java.util.LinkedList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 联系我们页面：展示联系信息列表（先显示缓存数据），并提供合作信息提交表单
 */

public class UIAbout extends PageFragment {
    /**
     * Outer section adapter, kept as a field so setList can call notifyDataSetChanged on it after
     * replacing the list contents.
     */
    protected RecyclerView.Adapter adapter;
    /**
     * Section objects from the response's "about" array. It is created in onViewCreate, so setList
     * can only run after that.
     */
    protected LinkedList<JSONObject> list;

    public UIAbout() {
    }

    @Override
    public View onCreateView(FragmentHost host) {
        // Registered as the view is created and unregistered in onDestroy, so the company-type
        // choice can reach onEvent for the whole life of the page.
        EventBus.getDefault().register(this);

        return host.getLayoutInflater().inflate(R.layout.ui_about, host.getRoot(), false);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread, so the TextView can be updated directly. Only events whose "to" is
     * "UIAbout" and whose "how" is "selectCompanyType" act. The whole chosen object goes on the
     * tag so submit can read its "value" and the next dialog can mark it selected. Setting the
     * text also fires the shared TextWatcher, which rechecks the form.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event event) {
        if ("UIAbout".equals(event.to)) {
            switch (event.how) {
                case "selectCompanyType": {
                    // Events can arrive once the fragment is registered in onCreateView, which is
                    // before onViewCreate assigns uiModel.
                    if (uiModel != null) {
                        JSONObject jsonObject = event.data;
                        TextView textView = (TextView) uiModel.findView(R.id.tv_company_type);
                        textView.setText(jsonObject.optString("title"));
                        textView.setTag(jsonObject);
                    }
                }
                break;
            }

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

        TextView textView = (TextView) uiModel.findView(R.id.tv_title);
        textView.setText("联系我们");

        list = new LinkedList<>();

        RecyclerView rv_list = (RecyclerView) uiModel.findView(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(rv_list.getContext(), LinearLayoutManager.VERTICAL, false));
        rv_list.setAdapter(adapter = new BaseAdapter2() {
            // One pool shared by every nested child RecyclerView, so item_text views can be reused
            // across section rows.
            RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();

            @Override
            public int getItemCount() {
                return UIAbout.this.list == null ? 0 : UIAbout.this.list.size();
            }

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                JSONObject jsonObject = UIAbout.this.list.get(position);
                ((TextView) holder.findView(R.id.tv_item_title)).setText(jsonObject.optString("title"));
                // A missing or empty "data" array hides the row's child list instead of showing
                // stale items.
                JSONArray jar = jsonObject.optJSONArray("data");
                if (jar != null && jar.length() > 0) {
                    RecyclerView rv = (RecyclerView) holder.findView(R.id.rv);
                    rv.setVisibility(View.VISIBLE);
                    // 数据未变化时不重复刷新子列表
                    if (!jar.equals(rv.getTag(R.id.rv))) {
                        // This cast depends on onCreateViewHolder having stored the adapter in the
                        // keyless tag.
                        ListAdapter adapter = (ListAdapter) rv.getTag();
                        adapter.getList().clear();
                        adapter.getList().addAll(JsonHelper.arrayToList(jar));
                        adapter.notifyDataSetChanged();
                        rv.setTag(R.id.rv, jar);
                    }
                } else {
                    holder.findView(R.id.rv).setVisibility(View.GONE);
                }
            }

            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                BaseViewHolder baseViewHolder = new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_about_list, parent, false));
                RecyclerView rv = (RecyclerView) baseViewHolder.findView(R.id.rv);
                rv.setRecycledViewPool(pool);
                rv.setLayoutManager(new LinearLayoutManager(rv.getContext(), LinearLayoutManager.VERTICAL, false));
                // Each holder gets its own child adapter. Inside this anonymous class, list
                // resolves to ListAdapter's own inherited field, not to UIAbout.list.
                ListAdapter adapter = new ListAdapter() {

                    @Override
                    public int getItemCount() {
                        // This counts the current section's "data" items, filled from
                        // onBindViewHolder through getList.
                        return list.size();
                    }

                    @Override
                    public void onBindViewHolder(BaseViewHolder holder, int position) {
                        JSONObject jo = list.get(position);
                        ((TextView) holder.findView(R.id.tv)).setText(jo.optString("desc"));
                    }

                    @Override
                    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text, parent, false));
                    }
                };

                rv.setAdapter(adapter);
                // The keyless tag is how onBindViewHolder later finds this adapter to refill it.
                rv.setTag(adapter);
                return baseViewHolder;
            }
        });

        // true shows the cached response at once, before the network reply replaces it.
        getList(true);

        // A single watcher is attached to every watched field, so any edit reruns the whole
        // validation.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean result = checkEdiText();
                // Submit is enabled only while checkEdiText passes. et_email has no watcher, so
                // editing it never changes this state.
                uiModel.findView(R.id.tv_submit).setEnabled(result);
            }
        };
        ((EditText) uiModel.findView(R.id.et_company_name)).addTextChangedListener(watcher);
        ((TextView) uiModel.findView(R.id.tv_company_type)).addTextChangedListener(watcher);
        ((EditText) uiModel.findView(R.id.et_company_url)).addTextChangedListener(watcher);
        ((EditText) uiModel.findView(R.id.et_company_product)).addTextChangedListener(watcher);
        ((EditText) uiModel.findView(R.id.et_name)).addTextChangedListener(watcher);
        ((EditText) uiModel.findView(R.id.et_post)).addTextChangedListener(watcher);
        ((EditText) uiModel.findView(R.id.et_wx)).addTextChangedListener(watcher);
        ((EditText) uiModel.findView(R.id.et_mobile)).addTextChangedListener(watcher);

        uiModel.findView(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HttpHelper http = HttpHelper.instance();
                String companyName = ((EditText) uiModel.findView(R.id.et_company_name)).getText().toString();

                String companyUrl = ((EditText) uiModel.findView(R.id.et_company_url)).getText().toString();
                String product = ((EditText) uiModel.findView(R.id.et_company_product)).getText().toString();
                String name = ((EditText) uiModel.findView(R.id.et_name)).getText().toString();
                String post = ((EditText) uiModel.findView(R.id.et_post)).getText().toString();
                String wechat = ((EditText) uiModel.findView(R.id.et_wx)).getText().toString();
                String mobile = ((EditText) uiModel.findView(R.id.et_mobile)).getText().toString();
                String email = ((EditText) uiModel.findView(R.id.et_email)).getText().toString();


                // Form values go under the server's field names as written: the URL as
                // "dbcSVarchar1", the product as "dbcVarchar2" and the WeChat ID as "dbcVarchar1".
                // Email is sent even though checkEdiText never checks it.
                ParamHelper param = http.getParamHelper()
                        .put("companyName", companyName)
                        .put("dbcSVarchar1", companyUrl)
                        .put("dbcVarchar2", product)
                        .put("name", name)
                        .put("post", post)
                        .put("dbcVarchar1", wechat)
                        .put("mobile", mobile)
                        .put("email", email);

                // This tag is set only by onEvent. With no company type chosen, submit returns
                // without a dialog or any message.
                JSONObject jsonObject = (JSONObject) ((TextView) uiModel.findView(R.id.tv_company_type)).getTag();
                if (jsonObject == null) {
                    return;
                }

                // When JsonHelper.isEmply reports "value" as empty, an empty string is sent as
                // dbcSelect2.
                String companyTypeValue = JsonHelper.isEmply(jsonObject, "value") ? "" : jsonObject.optString("value");
                param.put("dbcSelect2", companyTypeValue);

                final MainLoadingDialog dialog = new MainLoadingDialog(view.getContext());
                dialog.setMessage("信息提交中...");
                // The loading dialog is dismissed in onBack, not in onSuccess, so the success
                // branch doesn't need to close it.
                DialogHelper.show(dialog);
                http.execute(http.getAPIService().postAbout(param.signParam()), new NetworkCallback() {

                    @Override
                    public void onSuccess(JSONObject response) {
                        // A resultCode of 0 hides ll_submit_context and shows a toast. Any other
                        // code shows the server's errorMsg and leaves the form visible.
                        if (response.optInt("resultCode") == 0) {
                            uiModel.findView(R.id.ll_submit_context).setVisibility(View.GONE);
                            GHelper.getInstance().toast("提交成功");
                        } else {
                            GHelper.getInstance().toast(response.optString("errorMsg"));
                        }

                    }

                    @Override
                    public void onBack() {
                        DialogHelper.dismiss(dialog);
                    }
                });
            }
        });

        uiModel.findView(R.id.ll_company_type).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setList stores the select_data wrapper on this tag. Until cached or fresh data
                // has loaded, a tap does nothing.
                JSONObject jsonObject = (JSONObject) view.getTag();
                if (jsonObject == null) {
                    return;
                }

                JSONObject selected = (JSONObject) ((TextView) uiModel.findView(R.id.tv_company_type)).getTag();

                // The current choice from tv_company_type is added under "selected" so
                // IDCompanyTypeSelect gets the options and the existing selection together.
                new JsonHelper(jsonObject)
                        .put("selected", selected);


                // The dialog is built on MainActivity.instance() with the dateSelectDialog style
                // rather than on the clicked view's context.
                Dialog dialog = new Dialog(MainActivity.instance(), R.style.dateSelectDialog);
                new IDCompanyTypeSelect(dialog, jsonObject);
                DialogHelper.show(dialog);
            }
        });
    }

    /**
     * Returns true only when company name, company type text, URL, product, name, post and WeChat
     * are all non-empty and the mobile number is either empty or accepted by checkCellphone. For
     * example, all seven filled with mobile "" gives true, while an empty post gives false
     * whatever the mobile.
     */
    private boolean checkEdiText() {


        String companyName = ((EditText) uiModel.findView(R.id.et_company_name)).getText().toString();
        if (companyName.length() < 1) {
            return false;
        }

        String companyType = ((TextView) uiModel.findView(R.id.tv_company_type)).getText().toString();
        if (companyType.length() < 1) {
            return false;
        }

        String companyUrl = ((EditText) uiModel.findView(R.id.et_company_url)).getText().toString();
        if (companyUrl.length() < 1) {
            return false;
        }

        String product = ((EditText) uiModel.findView(R.id.et_company_product)).getText().toString();
        if (product.length() < 1) {
            return false;
        }
        String name = ((EditText) uiModel.findView(R.id.et_name)).getText().toString();
        if (name.length() < 1) {
            return false;
        }
        String post = ((EditText) uiModel.findView(R.id.et_post)).getText().toString();
        if (post.length() < 1) {
            return false;
        }
        String wechat = ((EditText) uiModel.findView(R.id.et_wx)).getText().toString();
        if (wechat.length() < 1) {
            return false;
        }
        String mobile = ((EditText) uiModel.findView(R.id.et_mobile)).getText().toString();
        if (mobile.length() < 1) {
            // An empty mobile is accepted, and the cellphone format check is skipped.
            return true;
        }

        if (!GHelper.getInstance().checkCellphone(mobile)) {
            return false;
        }
        return true;
    }


    /**
     * showTemp true renders DataHelper's cached "UIAbout" response first. A null cache is ignored
     * by setList. On resultCode 0 the fresh response is cached under the same key and rendered,
     * and otherwise errorMsg is toasted.
     */
    public void getList(boolean showTemp) {
        if (showTemp) {
            setList(DataHelper.getInstance().getData("UIAbout"));
        }
        final HttpHelper http = HttpHelper.instance();
        Map<String, String> params = http.getParamHelper().signParam();
        http.execute(http.getAPIService().getAbout(params), new NetworkCallback() {
            // There is no loading dialog here, so nothing needs closing.
            @Override
            public void onBack() {
            }

            @Override
            public void onSuccess(JSONObject response) {
                if (response.optInt("resultCode") == 0) {
                    DataHelper.getInstance().save("UIAbout", response);
                    setList(response);
                } else {
                    GHelper.getInstance().toast(response.optString("errorMsg"));
                }
            }
        });
    }

    /**
     * A null response changes nothing, and a missing "result" is treated as an empty object. The
     * select_data tag is set before the "about" check, so the company-type dialog still gets its
     * options when "about" is missing. In that case the current list and rows are kept.
     */
    public void setList(JSONObject response) {
        if (response == null) {
            return;
        }
        JSONObject json = response.optJSONObject(Responese.RESULT);
        if (json == null) {
            json = new JSONObject();
        }
        JSONArray data = json.optJSONArray("about");

        uiModel.findView(R.id.ll_company_type).setTag(new JsonHelper()
                .put("select_data", json.optJSONArray("select_data")).getJson());

        if (data == null) {
            return;
        }


        int dataLength = data.length();
        // The list is cleared only after "about" is known to exist, then rebuilt in response
        // order.
        list.clear();
        for (int i = 0; i < dataLength; i++) {
            JSONObject bean = data.optJSONObject(i);
            bean = new JsonHelper(bean).getJson();

            list.add(bean);
        }
        // The whole outer list is redrawn. Nested lists refresh only where their "data" array
        // changed.
        adapter.notifyDataSetChanged();
    }

    /**
     * Child-list adapter whose own list field hides UIAbout.list inside its subclasses. getList
     * exposes that field so the outer onBindViewHolder can clear and refill it.
     */
    abstract class ListAdapter extends BaseAdapter2 {
        public LinkedList<JSONObject> getList() {
            return list;
        }

        protected LinkedList<JSONObject> list = new LinkedList<>();
    }
}
