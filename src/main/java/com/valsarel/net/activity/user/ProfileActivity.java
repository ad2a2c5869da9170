/*
 * Loads the signed-in user's profile into the form, lets the user pick an area, and saves it all
 * back in one signed request. Both requests start from params(), which adds the old user's uid to
 * the base parameters. The area moves through province and city, filled by the load or by
 * SelectAreaActivity's result, and read by save(). A successful save stores the new name and
 * signature through LoginActivity.keepUser.
 */
package com.valsarel.net.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.valsarel.net.R;
import com.valsarel.net.Response.BaseSubscriber;
import com.valsarel.net.activity.BaseActionBarActivity;
import com.valsarel.net.activity.main.MainActivity;
import com.valsarel.net.activity.settings.SelectAreaActivity;
import com.valsarel.net.common.GHelper;
import com.valsarel.net.common.net.BaseResponse;
import com.valsarel.net.entity.Area;
import com.valsarel.net.entity.Cities;
import com.valsarel.net.entity.user.UserInfo;
import com.valsarel.net.entity.user.UserInfoField;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The signed-in user's profile (user/getuserinfo): nickname, sex (1 male, 0 female), area and
 * signature, saved with user/updateinfo. The area is picked with SelectAreaActivity from the
 * provinces and cities of the ChinaCitys.json asset. After registration ("isRegister") it is the
 * last step: saving goes on to the main screen.
 */
public class ProfileActivity extends BaseActionBarActivity implements View.OnClickListener {

    /**
     * Matches the SelectAreaActivity result in onActivityResult.
     */
    static final int REQUEST_AREA = 1007;

    EditText mUsername;
    EditText mUserInfo;
    RadioGroup mSex;
    TextView mArea;
    boolean isRegister;
    /**
     * Both start empty, so a save before any area is loaded or picked sends empty strings for the
     * area.
     */
    String province = "";
    String city = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        isRegister = getIntent().getBooleanExtra("isRegister", false);
        setActionbarTitle(isRegister ? "完善资料" : "个人资料");
        mUsername = (EditText) findViewById(R.id.username);
        mUserInfo = (EditText) findViewById(R.id.user_info);
        mSex = (RadioGroup) findViewById(R.id.sex_group);
        mArea = (TextView) findViewById(R.id.area);
        findViewById(R.id.area_btn).setOnClickListener(this);
        findViewById(R.id.save_button).setOnClickListener(this);
        loadProfile();
    }

    /**
     * The base parameters come without "uid", so the old user's id is put here for every request
     * of this screen.
     */
    private Map<String, String> params() {
        Map<String, String> map = GHelper.getInstance().getBaseParams();
        map.put("uid", GHelper.getInstance().userId);
        return map;
    }

    private void loadProfile() {
        Map<String, String> map = params();
        // The sign is computed after every other parameter is in place; a parameter added after
        // this line would not be covered by it.
        map.put("sign", GHelper.getInstance().getSign(map));
        pendingSubscriptions.add(mainRESTService.getUserInfo(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseResponse<UserInfo>>(this) {
                    @Override
                    public void onNext(BaseResponse<UserInfo> response) {
                        // The form is filled only on resultCode 0 with a field present; otherwise
                        // it stays as the layout left it.
                        if (response.resultCode == 0 && response.result.field != null) {
                            UserInfoField field = response.result.field;
                            mUsername.setText(field.username);
                            mUserInfo.setText(field.userinfo);
                            // "0" checks female and any other value checks male, the same mapping
                            // save() writes back.
                            mSex.check(field.sex.equals("0") ? R.id.sex_female : R.id.sex_male);
                            showArea(field.resideprovince, field.residecity);
                        }
                    }
                }));
    }

    private void showArea(String province, String city) {
        this.province = province;
        this.city = city;
        // An empty province shows nothing; otherwise the area reads as the province, a space, then
        // the city.
        mArea.setText(TextUtils.isEmpty(province) ? "" : province + " " + city);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.area_btn) {
            Intent intent = new Intent(this, SelectAreaActivity.class);
            // The area list is parsed from the asset again on each tap.
            intent.putExtra("areas", areas());
            startActivityForResult(intent, REQUEST_AREA);
        } else if (v.getId() == R.id.save_button) {
            save();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the shown area and the saved province and city as they were.
        if (requestCode == REQUEST_AREA && resultCode == RESULT_OK) {
            // "area" is the province and the city run together; "city" the city alone.
            String area = data.getStringExtra("area");
            String picked = data.getStringExtra("city");
            // The province is what remains after cutting the city off the end, e.g. area
            // "HubeiWuhan" with city "Wuhan" gives province "Hubei".
            showArea(area.substring(0, area.length() - picked.length()), picked);
        }
    }

    /** The provinces and their cities, from the area asset. */
    ArrayList<Area> areas() {
        ArrayList<Area> areas = new ArrayList<>();
        try {
            // Each province and each city gets its index in the asset as its id, as a string.
            JSONArray provinces = new JSONArray(GHelper.getInstance().getJsonFor8(this, "ChinaCitys.json"));
            for (int i = 0; i < provinces.length(); i++) {
                JSONObject p = provinces.getJSONObject(i);
                Area area = new Area();
                area.id = "" + i;
                area.ProvinceName = p.getString("province");
                area.cities = new ArrayList<>();
                JSONArray citys = p.getJSONArray("citys");
                for (int j = 0; j < citys.length(); j++) {
                    Cities c = new Cities();
                    c.id = "" + j;
                    c.CityName = citys.getJSONObject(j).getString("city");
                    area.cities.add(c);
                }
                areas.add(area);
            }
        } catch (JSONException e) {
            GHelper.getInstance().showErrorMsg("地区数据有误");
        }
        return areas;
    }

    final void save() {
        final String username = mUsername.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            GHelper.getInstance().showWarning("请输入昵称");
            return;
        }
        final String userInfo = mUserInfo.getText().toString().trim();
        Map<String, String> map = params();
        map.put("username", username);
        // A female choice sends "0" and anything else, including no choice, sends "1".
        map.put("sex", mSex.getCheckedRadioButtonId() == R.id.sex_female ? "0" : "1");
        map.put("userinfo", userInfo);
        map.put("resideprovince", province);
        map.put("residecity", city);
        map.put("sign", GHelper.getInstance().getSign(map));
        progressDialog.show();
        pendingSubscriptions.add(mainRESTService.updateUserInfo(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseResponse<Object>>(this, progressDialog) {
                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        progressDialog.dismiss();
                        if (response.resultCode == 0) {
                            // The uid stays the same; only the stored name and signature take the
                            // saved values.
                            LoginActivity.keepUser(GHelper.getInstance().userId, username, userInfo);
                            GHelper.getInstance().showSuccess("保存成功");
                            // After registration the main screen opens before this one closes; a
                            // plain edit only closes.
                            if (isRegister) {
                                MainActivity.startMainActivity(ProfileActivity.this);
                            }
                            finish();
                        } else {
                            GHelper.getInstance().showErrorMsg(response.errorMsg);
                        }
                    }
                }));
    }
}
