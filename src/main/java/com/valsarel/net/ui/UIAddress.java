/*
 * Lets the user add or edit a shipping address, or delete an existing one, and sends the form to
 * the address API through HttpHelper. Choosing a region is a round trip. onCreateView loads the
 * bundled province/city/district JSON into three parallel nested lists, and a tap on the region
 * field builds an OptionsPickerView over them. Confirming posts an EventBus "changeCity" event
 * back to this page, where setCity shows the names and stores them under the "...Select" page-data
 * keys. submit validates the form, reads those keys and picks the edit or add endpoint from
 * "localWhat".
 */
package com.valsarel.net.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.base.oneactivity.component.PageFragment;
import com.base.oneactivity.component.FragmentHost;
import com.base.oneactivity.component.ViewComponent;
import com.base.oneactivity.util.NavHelper;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.valsarel.net.MainActivity;
import com.valsarel.net.R;
import com.valsarel.net.common.network.NetworkCallback;
import com.valsarel.net.model.Event;
import com.valsarel.net.utils.GHelper;
import com.valsarel.net.utils.HttpHelper;
import com.valsarel.net.utils.JsonHelper;
import com.valsarel.net.utils.ParamHelper;
import com.valsarel.net.utils.UserHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UIAddress extends PageFragment implements View.OnClickListener {
    /**
     * Rebuilt on every region tap; the finish and cancel buttons in its custom layout reach the
     * current picker through this field.
     */
    private OptionsPickerView provinceCityDistrictPicker;
    /**
     * Wheel positions used as the picker's default selection; they stay 0, the first entry, unless
     * refreshIndex finds a preset name or the user confirms a choice.
     */
    private Integer provinceIndex = 0;
    private Integer cityIndex = 0;
    private Integer areaIndex = 0;
    /**
     * Parallel lists: citys.get(i) holds the cities of provinces.get(i), and areas.get(i).get(j)
     * holds the districts of citys.get(i).get(j), the shape that setPicker and onOptionsSelect
     * index into.
     */
    private ArrayList<String> provinces = new ArrayList<>();
    private ArrayList<ArrayList<String>> citys = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> areas = new ArrayList<>();
    /**
     * Names of the region last chosen; filled from page data on a region tap and from the picker
     * on confirm.
     */
    String province = "", city = "", country = "";

    //初始化数据
    private void initData() throws JSONException {
        // Each province object holds a "citys" array whose objects hold an "areas" array of
        // objects with an "area" name; a missing key makes getJSONArray or getString throw
        // JSONException and aborts the load.
        String argJsonData = loadJSONFromAsset(MainActivity.instance(), "ChinaCitys.json");
        JSONArray jsonProvinceArr = new JSONArray(argJsonData);
        for (int i = 0; i < jsonProvinceArr.length(); i++) {
            JSONObject jsonProvinceObject = jsonProvinceArr.getJSONObject(i);
            JSONArray jsonCityArr = jsonProvinceObject.getJSONArray("citys");
            provinces.add(jsonProvinceObject.getString("province"));
            ArrayList<String> cityList = new ArrayList<>();
            ArrayList<ArrayList<String>> cityAreaList = new ArrayList<>();
            for (int j = 0; j < jsonCityArr.length(); j++) {
                JSONObject jsonCityObject = jsonCityArr.getJSONObject(j);
                cityList.add(jsonCityObject.getString("city"));
                ArrayList<String> areaList = new ArrayList<>();
                JSONArray areaArr = jsonCityObject.getJSONArray("areas");
                for (int k = 0; k < areaArr.length(); k++) {
                    areaList.add(areaArr.getJSONObject(k).getString("area"));
                }
                // Appending inside the city loop keeps each district list at the same position as
                // its city in cityList.
                cityAreaList.add(areaList);
            }
            citys.add(cityList);
            areas.add(cityAreaList);
        }
        // Must run after the lists are filled, because refreshIndex looks up the preset names in
        // them.
        refreshIndex();
    }

    //选择省市区弹窗
    private void initProvincePicker() {
        OptionsPickerBuilder optionsPickerBuilder = new OptionsPickerBuilder(MainActivity.instance(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Storing the positions makes the next opening of the picker start at this choice.
                provinceIndex = options1;
                cityIndex = options2;
                areaIndex = options3;
                // The event's keys are the ones setCity reads, and its "UIAddress"/"changeCity"
                // address is what onEventBus accepts, so the display and the stored selection
                // update through the bus.
                province = provinces.get(options1);
                city = citys.get(options1).get(options2);
                country = areas.get(options1).get(options2).get(options3);
                //返回的分别是三个级别的选中位置
                EventBus.getDefault().post(new Event().setFrom("SelectCityDialogActivity").setTo("UIAddress").setHow("changeCity")
                        .setData(new JsonHelper().put("resideprovince", province)
                                .put("residecity", city).put("country", country).getJson()));
            }
        });
        //自定义布局，带完成和取消按钮
        optionsPickerBuilder.setLayoutRes(R.layout.pop_choose_year_layout, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                tvFinish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //确认选中项并关闭弹窗
                        provinceCityDistrictPicker.returnData();
                        // Finish hands the wheel positions to the select listener through
                        // returnData before closing; the cancel button below only closes, so the
                        // stored names and indices stay as they were.
                        provinceCityDistrictPicker.dismiss();
                    }
                });

                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //关闭弹窗
                        provinceCityDistrictPicker.dismiss();
                    }
                });
            }
        });

        //滚轮文字大小
        optionsPickerBuilder.setContentTextSize(18);
        //确定按钮颜色
        optionsPickerBuilder.setSubmitColor(Color.parseColor("#1D2129"));
        //取消按钮颜色
        optionsPickerBuilder.setCancelColor(Color.parseColor("#1D2129"));
        //中间线条颜色
        optionsPickerBuilder.setDividerColor(Color.parseColor("#E5E6Eb"));
        //设置两条分割线之间的距离
        optionsPickerBuilder.setLineSpacingMultiplier(1.8f);
        //外部是否可以解除
        optionsPickerBuilder.setOutSideCancelable(false);
        // Not in dialog mode; with outside taps disabled above, the custom finish and cancel
        // buttons are the way to close it.
        optionsPickerBuilder.isDialog(false);
        //设置选项选择器背景色
        optionsPickerBuilder.setBgColor(Color.parseColor("#ffffff"));
        //生成选择器并设置省市区三级数据
        provinceCityDistrictPicker = optionsPickerBuilder.build();
        // The three lists are passed together, so their nesting must match for the second and
        // third wheels to follow the positions of the wheels before them.
        provinceCityDistrictPicker.setPicker(provinces, citys, areas);
    }

    //处理页面刷新的下标逻辑
    private void refreshIndex() {
        // optString returns "" for a missing key, so the emptiness test ends the lookup when no
        // province was preset, as in add mode, and the indices keep their current values.
        if (provinces.isEmpty() ||
                citys.isEmpty() ||
                areas.isEmpty() ||
                getData().optString("resideprovinceSelect") == null ||
                getData().optString("resideprovinceSelect").isEmpty()) {
            return;
        }
        // Linear name match; with no match provinceIndex keeps its previous value, 0 on first
        // load.
        for (int i = 0; i < provinces.size(); i++) {
            if (getData().optString("resideprovinceSelect").equals(provinces.get(i))) {
                provinceIndex = i;
                break;
            }
        }

        if (getData().optString("resideprovinceSelect") != null && !getData().optString("resideprovinceSelect").isEmpty()) {
            // Cities are searched only inside the matched province. Example: a preset province
            // equal to provinces.get(2) and a city equal to citys.get(2).get(5) give provinceIndex
            // 2 and cityIndex 5.
            ArrayList<String> cityArray = citys.get(provinceIndex);
            for (int i = 0; i < cityArray.size(); i++) {
                if (getData().optString("residecitySelect").equals(cityArray.get(i))) {
                    cityIndex = i;
                    break;
                }
            }
        }

        if (getData().optString("countrySelect") != null && !getData().optString("countrySelect").isEmpty()) {
            // Districts come from the province and city just found, so a city name that did not
            // match falls back to the first city's districts.
            ArrayList<ArrayList<String>> areaList = areas.get(provinceIndex);
            ArrayList<String> areaArray = areaList.get(cityIndex);
            for (int i = 0; i < areaArray.size(); i++) {
                if (getData().optString("countrySelect").equals(areaArray.get(i))) {
                    areaIndex = i;
                    break;
                }
            }
        }
    }

    /**
     * Deletes the address named by the page's "address_id" for the current user. On resultCode 0
     * it posts "refreshSelectAddress" so other pages can reload, hides the keyboard and goes back;
     * any other code shows the server's errorMsg.
     */
    public void delete() {
        HttpHelper helper = HttpHelper.instance();
        ParamHelper paramHelper = helper.getParamHelper();
        paramHelper
                .put("uid", UserHelper.getInstance().getUser().optString("uid"))
                .put("address_id", getData().optString("address_id"));
        helper.execute(helper.getAPIService().deleteUserAddress(paramHelper.signParam()), new NetworkCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                if (data.optInt("resultCode") == 0) {
                    EventBus.getDefault().post(new Event().setHow("refreshSelectAddress"));
                    hitKey();
                    NavHelper.back();
                } else {
                    GHelper.getInstance().toast(data.optString("errorMsg"));
                }
            }

            @Override
            public void onBack() {

            }
        });
    }

    /**
     * Hides the soft keyboard, using the detail-address field as the view it is hidden from;
     * called before every click action and before leaving after a successful request.
     */
    public void hitKey() {
        GHelper.getInstance().hideInput(uiModel.getView().getContext(), uiModel.findView(R.id.et_address));
    }

    /**
     * Reads the whole asset with one read sized by available() and decodes it as UTF-8; on
     * IOException it prints the trace and returns null.
     */
    public String loadJSONFromAsset(Context context, String path) {
        String json = null;
        try {
            InputStream is = context.getAssets().open(path);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
            return json;
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    @Override
    public void onClick(View v) {
        // Runs first so the keyboard closes whatever was tapped.
        hitKey();
        switch (v.getId()) {
            case R.id.tv_save:
                submit();
                break;
            case R.id.tv_delete:
                delete();
                break;
            case R.id.iv_left:
                NavHelper.back();
                break;
            case R.id.et_region:
                //调用省市区
                province = getData().optString("resideprovinceSelect");
                city = getData().optString("residecitySelect");
                country = getData().optString("countrySelect");
                initProvincePicker();

                if (provinceCityDistrictPicker != null) {
                    //设置三个滚轮的默认选中项
                    provinceCityDistrictPicker.setSelectOptions(provinceIndex, cityIndex, areaIndex);
                    //显示弹窗
                    provinceCityDistrictPicker.show();
                }
                break;
        }
    }

    @Override
    public View onCreateView(FragmentHost host) {
        // Registered before any picker can post its event; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        try {
            // Loading happens here, before the view exists, so refreshIndex works from the page
            // data passed in; a JSONException from malformed asset data is rethrown unchecked and
            // stops page creation.
            initData();
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return host.getLayoutInflater().inflate(R.layout.ui_address, host.getRoot(), false);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEventBus(Event e) {
        // Only events addressed to this page with how "changeCity" are acted on; any other event
        // passes without effect.
        if (e.to.equals("UIAddress")) {
            switch (e.how) {
                case "changeCity":
                    setCity(e.data);
                    break;
            }
        }
    }

    @Override
    public void onViewCreate() {
        super.onViewCreate();
        uiModel = new ViewComponent(this);
        uiModel.findView(R.id.iv_left).setOnClickListener(this);
        uiModel.findView(R.id.tv_save).setOnClickListener(this);
        uiModel.findView(R.id.tv_delete).setOnClickListener(this);
        uiModel.findView(R.id.et_region).setOnClickListener(this);
        //edit 编辑 add 添加
        String localWhat = getData().optString("localWhat");
        switch (localWhat) {
            case "edit":
                ((TextView) uiModel.findView(R.id.tv_title)).setText("编辑收货地址");
                uiModel.findView(R.id.tv_delete).setVisibility(View.VISIBLE);
                // Edit mode pre-fills the form from the page data.
                setInfo();
                break;
            default:
                ((TextView) uiModel.findView(R.id.tv_title)).setText("添加收货地址");
                uiModel.findView(R.id.tv_delete).setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Accepts any object with resideprovince, residecity and country keys, either the picker event
     * or the saved edit data. If all three are empty it clears the region field; otherwise it
     * shows them joined by hyphens, so A, B and C become "A-B-C".
     */
    public void setCity(JSONObject data) {
        if (JsonHelper.isEmply(data, "resideprovince") &&
                JsonHelper.isEmply(data, "residecity") &&
                JsonHelper.isEmply(data, "country")
        ) {
            ((TextView) uiModel.findView(R.id.et_region)).setText("");
        } else {
            ((TextView) uiModel.findView(R.id.et_region)).setText(String.format(Locale.getDefault(), "%s-%s-%s",
                    data.optString("resideprovince"), data.optString("residecity"), data.optString("country")));
        }
        // The names go under the "...Select" keys through a JsonHelper around the page data;
        // submit checks those keys, and a later region tap reads them.
        new JsonHelper(getData())
                .put("resideprovinceSelect", data.optString("resideprovince"))
                .put("residecitySelect", data.optString("residecity"))
                .put("countrySelect", data.optString("country"));
    }

    public void setInfo() {
        // setCity runs first, so the region text and the "...Select" keys come from the saved
        // address.
        setCity(getData());
        ((TextView) uiModel.findView(R.id.et_name)).setText(getData().optString("username"));
        ((TextView) uiModel.findView(R.id.et_phone)).setText(getData().optString("tel"));
        ((TextView) uiModel.findView(R.id.et_zip_code)).setText(getData().optString("postalcode"));
        ((TextView) uiModel.findView(R.id.et_address)).setText(getData().optString("address"));
    }

    /**
     * The checks run in order and stop at the first failure with a toast: a non-blank name, a
     * phone number accepted by checkCellphone, all three region names, and a non-blank detail
     * address.
     */
    public void submit() {
        String name = ((EditText) uiModel.findView(R.id.et_name)).getText().toString();
        if (mtopsdk.common.util.StringUtils.isBlank(name)) {
            GHelper.getInstance().toast("请输入姓名");
            return;
        }
        String phone = ((EditText) uiModel.findView(R.id.et_phone)).getText().toString();
        if (!GHelper.getInstance().checkCellphone(phone)) {
            GHelper.getInstance().toast("请输入正确的手机号码");
            return;
        }

        if (JsonHelper.isEmply(getData(), "resideprovinceSelect") ||
                JsonHelper.isEmply(getData(), "residecitySelect") ||
                JsonHelper.isEmply(getData(), "countrySelect")
        ) {
            GHelper.getInstance().toast("请选择所在区域");
            return;
        }

        String address = ((EditText) uiModel.findView(R.id.et_address)).getText().toString();
        if (mtopsdk.common.util.StringUtils.isBlank(address)) {
            GHelper.getInstance().toast("请填写详细地址");
            return;
        }

        HttpHelper helper = HttpHelper.instance();
        ParamHelper paramHelper = helper.getParamHelper();
        // Region values come from the "...Select" keys, so they reflect whatever setCity stored
        // last.
        paramHelper
                .put("uid", UserHelper.getInstance().getUser().optString("uid"))
                .put("address_id", getData().optString("address_id"))
                .put("username", name)
                .put("tel", phone)
                .put("address", address)

                .put("residecity", getData().optString("residecitySelect"))
                .put("resideprovince", getData().optString("resideprovinceSelect"))
                .put("country", getData().optString("countrySelect"));
        // The mode picks the endpoint. In add mode, address_id is sent as whatever the page data
        // holds, or "" if the key is absent. Both callbacks handle the result the same way delete
        // does.
        switch (getData().optString("localWhat")) {
            case "edit":
                helper.execute(helper.getAPIService().editUserAddress(paramHelper.signParam()), new NetworkCallback() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        if (data.optInt("resultCode") == 0) {
                            EventBus.getDefault().post(new Event().setHow("refreshSelectAddress"));
                            hitKey();
                            NavHelper.back();
                        } else {
                            GHelper.getInstance().toast(data.optString("errorMsg"));
                        }
                    }

                    @Override
                    public void onBack() {

                    }
                });
                break;
            default:
                helper.execute(helper.getAPIService().addUserAddress(paramHelper.signParam()), new NetworkCallback() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        if (data.optInt("resultCode") == 0) {
                            EventBus.getDefault().post(new Event().setHow("refreshSelectAddress"));
                            hitKey();
                            NavHelper.back();
                        } else {
                            GHelper.getInstance().toast(data.optString("errorMsg"));
                        }
                    }

                    @Override
                    public void onBack() {

                    }
                });
                break;
        }
    }
}
