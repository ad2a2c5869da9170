/*
 * A profile-editing page that loads the user's info from the server into name, sex, job, birthday,
 * area and remarks views, and saves it back when the right title button is tapped. Sex and
 * birthday are chosen in bottom dialogs, and the area in a three-column province/city/district
 * picker built from a bundled JSON asset. Each choice is kept in the page's getData() object under
 * a key ending in "Select", which submit later reads. A new avatar goes through a chain:
 * onActivitReslut resets state, luban compresses each image, getSign fetches an upload signature,
 * uploadImage uploads one image at a time, and the listener saves the first uploaded id as the
 * avatar.
 */
package com.valsarel.net.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.oneactivity.component.FragmentHost;
import com.base.oneactivity.component.PageFragment;
import com.base.oneactivity.component.ViewComponent;
import com.base.oneactivity.util.NavHelper;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.valsarel.net.MainActivity;
import com.valsarel.net.R;
import com.valsarel.net.common.network.NetworkCallback;
import com.valsarel.net.model.ActivityResult;
import com.valsarel.net.model.ActivityResultEvent;
import com.valsarel.net.model.Event;
import com.valsarel.net.ui.dialog.PhotoDialogJava;
import com.valsarel.net.ui.dialog.init.IDDate;
import com.valsarel.net.ui.dialog.init.IDSex;
import com.valsarel.net.utils.DialogHelper;
import com.valsarel.net.utils.FileSizeUtil;
import com.valsarel.net.utils.GHelper;
import com.valsarel.net.utils.HttpHelper;
import com.valsarel.net.utils.ImageLoader;
import com.valsarel.net.utils.JsonHelper;
import com.valsarel.net.utils.Luban;
import com.valsarel.net.utils.UserHelper;
import com.valsarel.net.view.MainLoadingDialog;
import com.tencent.upload.Const;
import com.tencent.upload.UploadManager;
import com.tencent.upload.task.ITask;
import com.tencent.upload.task.IUploadTaskListener;
import com.tencent.upload.task.data.FileInfo;
import com.tencent.upload.task.impl.PhotoUploadTask;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UIEditMyINfo extends PageFragment implements View.OnClickListener {
    /**
     * Local file URIs of the current pick, in pick order; luban may swap an entry for its
     * compressed file, and uploadImage reads the entry at uploadPosition.
     */
    List<Uri> imageUris = new LinkedList<>();
    private OptionsPickerView provinceCityDistrictPicker;
    /**
     * Random file ids given to each upload, in upload order; entry 0 is what gets saved as the
     * avatar.
     */
    private List<String> pics = new ArrayList<>();
    /**
     * Replaced with a new manager on every uploadImage call.
     */
    private UploadManager photoUploadMgr = null;

    /**
     * Wires the click handlers and builds the two bottom dialogs. Each dialog is seeded from the
     * current selection in getData() just before it shows, so it reopens at the last chosen value.
     * Ends by fetching the profile to fill the form.
     */
    public void onViewCreate() {
        super.onViewCreate();
        this.uiModel = new ViewComponent(this);
        this.uiModel.findView(R.id.iv_left).setOnClickListener(this);
        ((TextView) this.uiModel.findView(R.id.tv_right)).setText("保存");
        ((TextView) this.uiModel.findView(R.id.tv_title)).setText("编辑资料");
        this.uiModel.findView(R.id.tv_right).setOnClickListener(this);
        this.uiModel.findView(R.id.tv_right).setVisibility(View.VISIBLE);
        this.uiModel.findView(R.id.et_area).setOnClickListener(this);
        this.uiModel.findView(R.id.user_image).setOnClickListener(this);
        Dialog dialog = new Dialog(MainActivity.instance(), R.style.dateSelectDialog);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        final IDSex idSex = new IDSex(dialog, new IDSex.OnSexChangeListener() {
            public void onSexChange(int sex) {
                // Goes through setSex, the same path used when server data loads, so the label and
                // sexSelect stay in step.
                UIEditMyINfo.this.setSex(new JsonHelper().put("sex", sex).getJson());
            }
        });
        this.uiModel.findView(R.id.et_sex).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                idSex.setInitData(UIEditMyINfo.this.getData().optInt("sexSelect"));
                DialogHelper.show(dialog);
            }
        });
        Dialog dialog2 = new Dialog(MainActivity.instance(), R.style.dateSelectDialog);
        dialog2.getWindow().setGravity(Gravity.BOTTOM);
        final IDDate idDate = new IDDate(dialog2, new IDDate.OnDataChangeListener() {
            public void onDataChange(int year, int month, int day) {
                // Numbers are not zero-padded: year 1995, month 3, day 7 gives "1995-3-7".
                UIEditMyINfo.this.setBirthday(new JsonHelper().put("birthday", String.format(Locale.getDefault(), "%d-%d-%d", year, month, day)).getJson());
            }
        });
        this.uiModel.findView(R.id.et_birthday).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                idDate.setInitData(UIEditMyINfo.this.getData().optString("birthdaySelect"));
                DialogHelper.show(dialog2);
            }
        });
        getInfo();
    }

    /**
     * Pairs with the register call in onCreateView; without it the bus would keep this page and
     * keep delivering events to it.
     */
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread and acts only on events sent to "UIEditMyINfo" with how
     * "changeCity", which the area picker posts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(Event event) {
        if (event.to.equals("UIEditMyINfo")) {
            if (event.how.equals("changeCity")) {
                setCity(event.data);
            }
        }
    }

    /**
     * Registers on the bus, creates the shared loading dialog and parses the region asset before
     * inflating the layout. A JSON parse failure is rethrown unchecked, so page creation fails
     * instead of showing an empty picker.
     */
    public View onCreateView(FragmentHost fragmentHost) {
        EventBus.getDefault().register(this);
        this.mainLoadingDialog = new MainLoadingDialog(fragmentHost.getActivity());
        this.mainLoadingDialog.setMessage("");
        try {
            initData();
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return fragmentHost.getLayoutInflater().inflate(R.layout.ui_edit_my_info, fragmentHost.getRoot(), false);
    }

    /**
     * Hides the soft keyboard, using the name field as the anchor view; called before leaving the
     * page.
     */
    public void hitKey() {
        GHelper.getInstance().hideInput(this.uiModel.getView().getContext(), this.uiModel.findView(R.id.et_name));
    }

    /**
     * A sex of 1 shows one label, and any other value shows the other, including a missing key,
     * since optInt then gives 0. The raw number is stored under sexSelect, which submit sends and
     * the sex dialog is seeded with.
     */
    public void setSex(JSONObject json) {
        ((TextView) this.uiModel.findView(R.id.et_sex)).setText(json.optInt("sex") == 1 ? "男" : "女");
        new JsonHelper(getData()).put("sexSelect", json.optInt("sex"));
    }

    public void setBirthday(JSONObject json) {
        ((TextView) this.uiModel.findView(R.id.et_birthday)).setText(json.optString("birthday"));
        // The label shows the raw value, but birthdaySelect falls back to "1990-01-01" when the
        // key is absent, so the date dialog always has a starting value.
        new JsonHelper(getData()).put("birthdaySelect", json.optString("birthday", "1990-01-01"));
    }

    /**
     * Clears the label only when all three parts are empty; otherwise joins them with dashes, so
     * "A", "B" and "" give "A-B-".
     */
    public void setCity(JSONObject json) {
        if (JsonHelper.isEmply(json, "resideprovince") && JsonHelper.isEmply(json, "residecity") && JsonHelper.isEmply(json, "country")) {
            ((TextView) this.uiModel.findView(R.id.et_area)).setText("");
        } else {
            ((TextView) this.uiModel.findView(R.id.et_area)).setText(String.format(Locale.getDefault(), "%s-%s-%s", json.optString("resideprovince"), json.optString("residecity"), json.optString("country")));
        }
        // Stored even when the label is cleared; submit and refreshIndex read these keys.
        new JsonHelper(getData()).put("resideprovinceSelect", json.optString("resideprovince")).put("residecitySelect", json.optString("residecity")).put("countrySelect", json.optString("country"));
    }

    /**
     * A null result or a missing "field" object leaves the form as it is. The sex, birthday and
     * area setters both update their views and record the selections.
     */
    public void setInfo(JSONObject json) {
        if (json == null) {
            return;
        }
        JSONObject field = json.optJSONObject("field");
        if (field == null) {
            return;
        }
        ImageLoader.loadImage(field.optString("avatar"), (ImageView) this.uiModel.findView(R.id.user_image));
        ((TextView) this.uiModel.findView(R.id.et_name)).setText(field.optString("username"));
        setSex(field);
        ((TextView) this.uiModel.findView(R.id.et_job)).setText(field.optString("job"));
        setBirthday(field);
        setCity(field);
        ((TextView) this.uiModel.findView(R.id.et_remarks)).setText(field.optString("userinfo"));
    }

    /**
     * Loads the profile for the uid held in getData(). resultCode 0 fills the form; any other code
     * shows the server's errorMsg.
     */
    public void getInfo() {
        // A loading dialog of its own, separate from the shared mainLoadingDialog used by the
        // upload chain.
        final Dialog loadingDialog = new MainLoadingDialog(MainActivity.instance());
        DialogHelper.show(loadingDialog);
        final HttpHelper http = HttpHelper.instance();
        http.execute(http.getAPIService().getUserInfo(http.getParamHelper().put("uid", getData().optString("uid")).signParam()), new NetworkCallback() {
            public void onBack() {
                // Closes the loading dialog whether the request succeeded or not.
                DialogHelper.dismiss(loadingDialog);
            }

            public void onSuccess(JSONObject json) {
                if (json.optInt("resultCode") == 0) {
                    UIEditMyINfo.this.setInfo(json.optJSONObject("result"));
                    return;
                }
                GHelper.getInstance().toast(json.optString("errorMsg"));
            }
        });
    }

    /**
     * Auth string from the server, set on every upload task of the current pick.
     */
    private String uploadImageSign = "";

    public void getSign() {
        this.mainLoadingDialog.setMessage("上传文件中......");
        DialogHelper.show(this.mainLoadingDialog);
        // The request is signed with the current time in whole seconds, e.g. 12345678 ms gives
        // "12345".
        long seconds = System.currentTimeMillis() / 1000;
        HttpHelper http = HttpHelper.instance();
        Map<String, String> signParam = http.getParamHelper().put("time", seconds + "").signParam();
        http.execute(http.getAPIService().getUploadImageSign(signParam), new NetworkCallback() {
            boolean uploading;

            // Leaves the loading dialog up once the upload starts, because the same dialog covers
            // the whole upload chain and is dismissed only after the avatar save returns.
            public void onBack() {
                if (!uploading) DialogHelper.dismiss(UIEditMyINfo.this.mainLoadingDialog);
            }

            // On success it stores the signature, marks the upload as started so onBack keeps the
            // dialog, and starts uploading at uploadPosition, which a new pick has reset to 0.
            public void onSuccess(JSONObject json) {
                if (json.optInt("resultCode") == 0) {
                    UIEditMyINfo.this.uploadImageSign = json.optString("result");
                    uploading = true;
                    UIEditMyINfo.this.uploadImage();
                    return;
                }
                GHelper.getInstance().toast(json.optString("errorMsg"));
            }
        });
    }

    /**
     * Index in imageUris of the image now being uploaded; it advances only when an upload
     * succeeds.
     */
    private int uploadPosition = 0;
    /**
     * Shared by every upload task. The failure handler posts its UI work to the page's view so it
     * runs on the main thread.
     */
    IUploadTaskListener uploadTaskListener = new IUploadTaskListener() {
        public void onUploadFailed(int errorCode, String errorMsg) {
            Log.i("Demo", "上传结果:失败! ret:" + errorCode + " msg:" + errorMsg);
            UIEditMyINfo.this.uiModel.getView().post(new Runnable() {
                public void run() {
                    // Drops the id uploadImage added for the failed image, if there is one, so
                    // pics holds only ids of finished uploads. The chain stops here, with no
                    // retry.
                    if (UIEditMyINfo.this.pics.size() > UIEditMyINfo.this.uploadPosition) UIEditMyINfo.this.pics.remove(UIEditMyINfo.this.uploadPosition);
                    DialogHelper.dismiss(UIEditMyINfo.this.mainLoadingDialog);
                    GHelper.getInstance().toast("上传失败");
                }
            });
        }

        public void onUploadProgress(long totalSize, long sentSize) {
            // Divides as float so small values do not truncate to 0. For example, totalSize=2000
            // and sentSize=500 gives 25%.
            Log.i("Demo", "上传进度: " + ((long) (sentSize * 100L / (totalSize * 1.0f))) + "%");
        }

        // Each success moves to the next image until all are done, then saves pics.get(0) as the
        // avatar under the logged-in user's uid. With one image, position goes from 0 to 1, which
        // equals the list size, so the save starts at once.
        public void onUploadSucceed(FileInfo fileInfo) {
            Log.e("Demo", "upload succeed: " + fileInfo.url);
            UIEditMyINfo.this.uploadPosition++;
            if (UIEditMyINfo.this.uploadPosition != UIEditMyINfo.this.imageUris.size()) {
                UIEditMyINfo.this.uploadImage();
                return;
            }
            final HttpHelper http = HttpHelper.instance();
            http.execute(http.getAPIService().saveUserAvatar(http.getParamHelper().put("uid", UserHelper.getInstance().getUser().optString("uid")).put("avatar", UIEditMyINfo.this.pics.get(0)).signParam()), new NetworkCallback() {
                public void onBack() {
                    // Closes the shared dialog that getSign left open for the whole chain.
                    DialogHelper.dismiss(UIEditMyINfo.this.mainLoadingDialog);
                }

                public void onSuccess(JSONObject json) {
                    if (json.optInt("resultCode") == 0) {
                        // An event with no target, so other screens can reload the user.
                        EventBus.getDefault().post(new Event().setHow("refreshMe"));
                        GHelper.getInstance().toast("操作成功");
                        return;
                    }
                    GHelper.getInstance().toast(json.optString("errorMsg"));
                }
            });
        }

        public void onUploadStateChange(ITask.TaskState taskState) {
        }
    };

    /**
     * Uploads the image at uploadPosition under a fresh random id. The id is appended to pics
     * before the upload runs, so pics indexes match upload order.
     */
    public void uploadImage() {
        PhotoUploadTask photoUploadTask = new PhotoUploadTask(this.imageUris.get(this.uploadPosition).getPath(), this.uploadTaskListener);
        photoUploadTask.setBucket("20160308");
        UUID randomUUID = UUID.randomUUID();
        this.pics.add(randomUUID + "");
        photoUploadTask.setFileId(randomUUID + "");
        photoUploadTask.setAuth(this.uploadImageSign);
        this.photoUploadMgr = new UploadManager(this.uiModel.getView().getContext(), "YOUR_APP_ID", Const.FileType.Photo, "qcloudphoto");
        this.photoUploadMgr.upload(photoUploadTask);
    }

    /**
     * Wheel positions the picker opens at. refreshIndex sets them from stored names, and a picker
     * choice overwrites them.
     */
    private Integer provinceIndex = 0;
    private Integer cityIndex = 0;
    private Integer areaIndex = 0;
    /**
     * Parallel lists: provinces[i] owns citys[i], and citys[i][j] owns areas[i][j]. This is the
     * nested shape setPicker takes for three linked columns.
     */
    private ArrayList<String> provinces = new ArrayList<>();
    private ArrayList<ArrayList<String>> citys = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> areas = new ArrayList<>();

    /**
     * Each province object needs "province" and "citys", each city needs "city" and "areas", and
     * each area needs "area". A missing key throws JSONException.
     */
    private void initData() throws JSONException {
        JSONArray provinceArray = new JSONArray(loadJSONFromAsset(MainActivity.instance(), "ChinaCitys.json"));
        int i = 0;
        while (i < provinceArray.length()) {
            JSONObject provinceRow = provinceArray.getJSONObject(i);
            JSONArray cityArray = provinceRow.getJSONArray("citys");
            this.provinces.add(provinceRow.getString("province"));
            ArrayList cityNames = new ArrayList();
            ArrayList cityAreas = new ArrayList();
            for (int j = 0; j < cityArray.length(); j++) {
                JSONObject cityRow = cityArray.getJSONObject(j);
                cityNames.add(cityRow.getString("city"));
                ArrayList areaNames = new ArrayList();
                JSONArray areaArray = cityRow.getJSONArray("areas");
                for (int k = 0; k < areaArray.length(); k++) {
                    areaNames.add(areaArray.getJSONObject(k).getString("area"));
                }
                cityAreas.add(areaNames);
            }
            this.citys.add(cityNames);
            this.areas.add(cityAreas);
            i++;
        }
        // Turns any stored area selection into wheel positions once the lists exist.
        refreshIndex();
    }

    /**
     * Works only when the lists are loaded and a province name is stored. It searches by exact
     * name: first the province, then the city within that province, then the area within that
     * city. A name that is not found leaves that index as it was (0 at first). For example, a
     * stored province equal to provinces[2] sets provinceIndex to 2, and the city search then runs
     * over citys[2].
     */
    private void refreshIndex() {
        if (!this.provinces.isEmpty() && !this.citys.isEmpty() && !this.areas.isEmpty() && getData().optString("resideprovinceSelect") != null && !getData().optString("resideprovinceSelect").isEmpty()) {
            int areaPos = 0;
            int provincePos = 0;
            while (true) {
                if (provincePos >= this.provinces.size()) {
                    break;
                } else if (getData().optString("resideprovinceSelect").equals(this.provinces.get(provincePos))) {
                    this.provinceIndex = provincePos;
                    break;
                } else {
                    provincePos++;
                }
            }
            if (!(getData().optString("residecitySelect") == null || getData().optString("residecitySelect").isEmpty())) {
                ArrayList cityNames = this.citys.get(this.provinceIndex);
                for (int cityPos = 0; cityPos < cityNames.size(); cityPos++) {
                    if (getData().optString("residecitySelect").equals(cityNames.get(cityPos))) {
                        this.cityIndex = cityPos;
                        break;
                    }
                }
            }
            if (!(getData().optString("countrySelect") == null || getData().optString("countrySelect").isEmpty())) {
                ArrayList areaNames = this.areas.get(this.provinceIndex).get(this.cityIndex);
                while (true) {
                    if (areaPos >= areaNames.size()) {
                        break;
                    } else if (getData().optString("countrySelect").equals(areaNames.get(areaPos))) {
                        this.areaIndex = areaPos;
                        break;
                    } else {
                        areaPos++;
                    }
                }
            }
        }
    }

    /**
     * A new picker is built each time the area field is tapped. A choice stores the three indices
     * and names and posts a changeCity event to this page. The bus then routes it to setCity on
     * the main thread, which updates the label and the Select keys.
     */
    private void initProvincePicker() {
        OptionsPickerBuilder builder = new OptionsPickerBuilder(MainActivity.instance(), new OnOptionsSelectListener() {
            public void onOptionsSelect(int options1, int options2, int options3, View view) {
                UIEditMyINfo.this.provinceIndex = options1;
                UIEditMyINfo.this.cityIndex = options2;
                UIEditMyINfo.this.areaIndex = options3;
                UIEditMyINfo.this.province = UIEditMyINfo.this.provinces.get(options1);
                UIEditMyINfo.this.city = UIEditMyINfo.this.citys.get(options1).get(options2);
                UIEditMyINfo.this.country = UIEditMyINfo.this.areas.get(options1).get(options2).get(options3);
                EventBus.getDefault().post(new Event().setFrom("SelectCityDialogActivity").setTo("UIEditMyINfo").setHow("changeCity").setData(new JsonHelper().put("resideprovince", UIEditMyINfo.this.province).put("residecity", UIEditMyINfo.this.city).put("country", UIEditMyINfo.this.country).getJson()));
            }
        });
        // The custom layout's own buttons replace the default ones: cancel just closes, and finish
        // passes the current wheel positions to the select listener above before closing.
        builder.setLayoutRes(R.layout.pop_choose_year_layout, new CustomListener() {
            public void customLayout(View view) {
                TextView textView = (TextView) view.findViewById(R.id.tv_finish);
                ((TextView) view.findViewById(R.id.tv_cancel)).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        UIEditMyINfo.this.provinceCityDistrictPicker.dismiss();
                    }
                });
                textView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        UIEditMyINfo.this.provinceCityDistrictPicker.returnData();
                        UIEditMyINfo.this.provinceCityDistrictPicker.dismiss();
                    }
                });
            }
        });
        builder.setContentTextSize(18);
        builder.setSubmitColor(Color.parseColor("#1D2129"));
        builder.setCancelColor(Color.parseColor("#1D2129"));
        builder.setDividerColor(Color.parseColor("#E5E6Eb"));
        builder.setLineSpacingMultiplier(1.8f);
        // Taps outside do not close the picker; only its two buttons do.
        builder.setOutSideCancelable(false);
        builder.isDialog(false);
        builder.setBgColor(Color.parseColor("#ffffff"));
        this.provinceCityDistrictPicker = builder.build();
        this.provinceCityDistrictPicker.setPicker(this.provinces, this.citys, this.areas);
    }

    /**
     * Reads the whole asset in one read, with the buffer sized by available(), and decodes it as
     * UTF-8. On IOException it prints the trace and returns null.
     */
    public String loadJSONFromAsset(Context context, String fileName) {
        try {
            InputStream in = context.getAssets().open(fileName);
            byte[] buffer = new byte[in.available()];
            in.read(buffer);
            in.close();
            return new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Created in onCreateView; getSign shows it, and the upload failure or the avatar save closes
     * it.
     */
    MainLoadingDialog mainLoadingDialog;
    /**
     * One flag per picked image of the current pick, set to 1 once that image needs no more
     * compression; with only four slots, lubanPosition must stay below 4.
     */
    int[] luBanStatus = {0, 0, 0, 0};
    /**
     * Index of the next image luban checks.
     */
    private int lubanPosition = 0;

    // Compresses the picked images one by one (small ones are skipped), then requests the upload signature.
    public void luban() {
        // Once every image has been handled, the signature request starts the upload; with one
        // image, position 1 against size 1 ends compression.
        if (this.lubanPosition >= this.imageUris.size()) {
            getSign();
            return;
        }
        if (this.luBanStatus[this.lubanPosition] == 1) {
            luban();
        } else if (FileSizeUtil.getFileOrFilesSize(this.imageUris.get(this.lubanPosition).getPath(), 2) <= 800.0d) {
            this.luBanStatus[this.lubanPosition] = 1;
            this.lubanPosition++;
            luban();
        } else {
            // Larger files are compressed at gear 3, and the chain goes on from the async
            // callbacks.
            Luban.get(this.uiModel.getView().getContext()).load(new File(this.imageUris.get(this.lubanPosition).getPath())).putGear(3).setCompressListener(new Luban.OnCompressListener() {
                public void onStart() {
                }

                public void onSuccess(File file) {
                    // The compressed file's path replaces the entry, so uploadImage sends the
                    // smaller file.
                    UIEditMyINfo.this.imageUris.set(UIEditMyINfo.this.lubanPosition, Uri.parse(file.getPath()));
                    UIEditMyINfo.this.luBanStatus[UIEditMyINfo.this.lubanPosition] = 1;
                    UIEditMyINfo.this.lubanPosition++;
                    UIEditMyINfo.this.luban();
                }

                public void onError(Throwable e) {
                    // On error the original file is kept and the chain moves on, so a failed
                    // compression does not block the upload.
                    UIEditMyINfo.this.luBanStatus[UIEditMyINfo.this.lubanPosition] = 1;
                    UIEditMyINfo.this.lubanPosition++;
                    UIEditMyINfo.this.luban();
                }
            }).launch();
        }
    }

    /**
     * The image selector's result arrives here through EventBus; only this page's request code
     * with RESULT_OK is handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActivitReslut(ActivityResultEvent event) {
        if (event.getRequestCode() == ActivityResult.UI_EDIT_MY_INFO && event.getResultCode() == Activity.RESULT_OK) {
            List<String> selectedPaths = event.getData().getStringArrayListExtra("select_result");
            // Each pick is compressed, uploaded and saved on its own, so an earlier pick's images
            // and ids are dropped first.
            this.imageUris.clear();
            this.pics.clear();
            this.lubanPosition = this.uploadPosition = 0;
            this.luBanStatus = new int[]{0, 0, 0, 0};
            // Each path becomes a file URI and is shown in the avatar view, so the last one stays
            // on screen.
            for (String path : selectedPaths) {
                Uri uri = Uri.fromFile(new File(path));
                this.imageUris.add(uri);
                ((ImageView) this.uiModel.findView(R.id.user_image)).setImageURI(uri);
            }
            JsonHelper jsonHelper = new JsonHelper(getData());
            jsonHelper.put("picNum", getData().optInt("pciNum", 0) + selectedPaths.size());
            // Starts the compress, sign and upload chain from the first image.
            luban();
        }
    }

    /**
     * Checks that the name is not blank and that a birthday, province and city are chosen; the
     * district is not checked. Text fields come from the views and choices from getData(), with
     * sex defaulting to "0". On success it hides the keyboard, posts refreshMe and goes back.
     */
    public void submit() {
        if (mtopsdk.common.util.StringUtils.isBlank(((TextView) this.uiModel.findView(R.id.et_name)).getText().toString())) {
            GHelper.getInstance().toast("请输入昵称");
        } else if (JsonHelper.isEmply(getData(), "birthdaySelect")) {
            GHelper.getInstance().toast("请选择生日");
        } else if (JsonHelper.isEmply(getData(), "resideprovinceSelect") || JsonHelper.isEmply(getData(), "residecitySelect")) {
            GHelper.getInstance().toast("请选择所在区域");
        } else {
            final HttpHelper http = HttpHelper.instance();
            http.execute(http.getAPIService().updateinfo(http.getParamHelper().put("uid", UserHelper.getInstance().getUser().optString("uid")).put("username", ((TextView) this.uiModel.findView(R.id.et_name)).getText().toString()).put("sex", getData().optString("sexSelect", "0")).put("job", ((TextView) this.uiModel.findView(R.id.et_job)).getText().toString()).put("birthday", getData().optString("birthdaySelect")).put("resideprovince", getData().optString("resideprovinceSelect")).put("residecity", getData().optString("residecitySelect")).put("country", getData().optString("countrySelect")).put("userinfo", ((TextView) this.uiModel.findView(R.id.et_remarks)).getText().toString()).signParam()), new NetworkCallback() {
                // Left empty because submit shows no loading dialog.
                public void onBack() {
                }

                public void onSuccess(JSONObject json) {
                    if (json.optInt("resultCode") == 0) {
                        GHelper.getInstance().toast("保存成功");
                        UIEditMyINfo.this.hitKey();
                        EventBus.getDefault().post(new Event().setHow("refreshMe"));
                        NavHelper.goBack();
                        return;
                    }
                    GHelper.getInstance().toast(json.optString("errorMsg"));
                }
            });
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_area:
                // Copies the stored names into the fields, then opens a newly built picker at the
                // saved indices.
                this.province = getData().optString("resideprovinceSelect");
                this.city = getData().optString("residecitySelect");
                this.country = getData().optString("countrySelect");
                initProvincePicker();
                if (this.provinceCityDistrictPicker != null) {
                    this.provinceCityDistrictPicker.setSelectOptions(this.provinceIndex, this.cityIndex, this.areaIndex);
                    this.provinceCityDistrictPicker.show();
                }
                return;
            case R.id.iv_left:
                hitKey();
                NavHelper.goBack();
                return;
            case R.id.tv_right:
                submit();
                return;
            case R.id.user_image:
                // Shows a permission note first; when it closes, the image selector opens with the
                // camera enabled and a count of 1. Its result comes back to onActivitReslut.
                PhotoDialogJava.getInstance().show(MainActivity.instance(), "相册和相机权限说明", "用于您更新星橙头像功能", new PhotoDialogJava.OnDisListener() {
                    public void onDis() {
                        me.nereo.multi_image_selector.MultiImageSelector.create(MainActivity.instance()).showCamera(true).count(1).single().multi().start(MainActivity.instance(), ActivityResult.UI_EDIT_MY_INFO);
                    }
                });
                return;
            default:
                return;
        }
    }

    /**
     * Names last chosen in the picker, or copied from getData() when it opens; they are used to
     * build the changeCity event.
     */
    String province = "";
    String city = "";
    String country = "";
}
