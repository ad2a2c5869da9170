/*
 * Camera screen: it shows a live preview, takes photos or picks them from the album, and hands
 * them to UIEditPhoto. onCreateView registers on EventBus and looks up the accelerometer, and
 * onDestroy unregisters. onViewCreate checks the camera permission, then wires the SurfaceView so
 * that creating the surface opens the camera and starts the sensor, and destroying it stops both.
 * The shutter disables itself until a String path event reaches onPhoto. Album picks come back as
 * an ActivityResultEvent. An "editPhotoFinish" event closes the page. Meanwhile onSensorChanged
 * turns gravity into a quarter-turn rotation for CameraInterface.
 */
package com.valsarel.net.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.base.oneactivity.util.DensityUtil;
import com.base.oneactivity.util.NavHelper;
import com.base.oneactivity.component.FragmentHost;
import com.base.oneactivity.component.UIBaseActivity;
import com.base.oneactivity.component.ViewComponent;
import com.valsarel.net.MainActivity;
import com.valsarel.net.R;
import com.valsarel.net.model.ActivityResult;
import com.valsarel.net.model.ActivityResultEvent;
import com.valsarel.net.model.Event;
import com.valsarel.net.utils.GHelper;
import com.valsarel.net.utils.JsonHelper;
import com.valsarel.net.utils.camera.CameraInterface;

import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

/**
 * 拍照
 */
public class UIPhoto extends UIBaseActivity implements SensorEventListener {


    public UIPhoto() {
    }

    //获取手机方向
    private SensorManager sensorManager;
    /**
     * Accelerometer, or null when the sensor manager is missing or the device has none; each
     * register and unregister call checks it first.
     */
    private Sensor sensor;

    /**
     * 点击相册回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActivitReslut(ActivityResultEvent event) {
        // UI_PHOTO is the same request code the album button below passes, so results from other
        // screens are ignored here.
        if (event.getRequestCode() == ActivityResult.UI_PHOTO && event.getResultCode() == Activity.RESULT_OK) {
            // Paths chosen in the selector, one string per image.
            List<String> strings = event.getData().getStringArrayListExtra("select_result");
            JSONArray objects = new JSONArray();
            for (String string : strings) {
                // Each path becomes {"src": path}, the same row shape onPhoto builds for a single
                // capture, so UIEditPhoto gets one "imgs" format from both sources.
                objects.put(new JsonHelper().put("src", string).getJson());
            }

            NavHelper.open(new UIEditPhoto().setData(new JsonHelper().put("imgs", objects).getJson()));
            // picNum keeps a running total of album picks on this page's data, for example 2
            // already counted plus 3 now selected gives 5; a missing key counts as 0.
            int num = getData().optInt("picNum", 0) + strings.size();
            new JsonHelper(getData()).put("picNum", num);
        }
    }

    @Override
    public View onCreateView(final FragmentHost host) {
        // Registration here pairs with unregister in onDestroy; the three @Subscribe methods only
        // receive events between the two.
        EventBus.getDefault().register(this);
        //获取手机位置
        sensorManager = (SensorManager) host.getActivity().getSystemService(Context.SENSOR_SERVICE);

        if (sensorManager != null) {
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }

        return host.getLayoutInflater().inflate(R.layout.ui_photo, host.getRoot(), false);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event event) {
        // Only "editPhotoFinish" is acted on, closing this camera page once editing is done; every
        // other how value falls through.
        switch (event.how) {
            case "editPhotoFinish":
                NavHelper.close(this);
                break;
        }
    }

    //拍照返回
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhoto(String src) {
        // Any String posted on the bus lands here as a capture result. The shutter disabled at the
        // click is re-enabled even when src is null, and only a non-null path opens the editor.
        ImageView imgTakePhoto = (ImageView) uiModel.findView(R.id.iv_take_photo);
        if (imgTakePhoto != null)
            imgTakePhoto.setEnabled(true);
        if (src != null) {
            JSONArray objects = new JSONArray();
            objects.put(new JsonHelper().put("src", src).getJson());
            NavHelper.open(new UIEditPhoto().setData(new JsonHelper().put("imgs", objects).getJson()));
        }
    }

    @Override
    public void onViewCreate() {
        super.onViewCreate();

        // An empty listener still makes the root clickable, so taps on blank areas are consumed
        // here instead of passing beneath the page.
        getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // Without the camera permission the page leaves and shows a toast, returning before the
        // surface callback or any button is wired, so the camera is never opened.
        if (ContextCompat.checkSelfPermission(MainActivity.instance(), Manifest.permission.CAMERA) !=
                PackageManager.PERMISSION_GRANTED) {
            //拒绝了权限
            NavHelper.back();
            GHelper.getInstance().toast("请打开照相机权限");
            return;
        }

        uiModel = new ViewComponent(this);
        final SurfaceView sv = (SurfaceView) uiModel.findView(R.id.sv);
        final SurfaceHolder sh = sv.getHolder();
        final View fv = uiModel.findView(R.id.f_v);
        sh.setFormat(PixelFormat.TRANSPARENT);
        sh.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // The camera lifecycle follows the surface: open on create, stop on destroy. A surface
        // recreated later reopens the camera.
        sh.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // Opening is asynchronous; the preview starts and the views are sized only in
                // cameraHasOpened. Height is screen width times the preview rate, so a rate of 1.5
                // on a 1080-px-wide screen gives 1620. fv gets the same size so it covers exactly
                // the preview.
                CameraInterface.getInstance().doOpenCamera(new CameraInterface.CamOpenOverCallback() {
                    @Override
                    public void cameraHasOpened() {
                        CameraInterface.getInstance().doStartPreview(sh);
                        ViewGroup.LayoutParams layoutParams = sv.getLayoutParams();
                        layoutParams.width = DensityUtil.getScreenWidth();
                        layoutParams.height = (int) (DensityUtil.getScreenWidth() * CameraInterface.getInstance().getmPreviwRate());
                        sv.setLayoutParams(layoutParams);
                        layoutParams = fv.getLayoutParams();
                        layoutParams.width = DensityUtil.getScreenWidth();
                        layoutParams.height = (int) (DensityUtil.getScreenWidth() * CameraInterface.getInstance().getmPreviwRate());
                        fv.setLayoutParams(layoutParams);
                    }
                });
                // The orientation listener runs only while a surface exists and is removed in
                // surfaceDestroyed, so no sensor events arrive after the preview is gone.
                if (sensorManager != null && sensor != null)
                    sensorManager.registerListener(UIPhoto.this, sensor, SensorManager.SENSOR_DELAY_UI);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                CameraInterface.getInstance().doStopCamera();
                if (sensorManager != null && sensor != null)
                    sensorManager.unregisterListener(UIPhoto.this);
            }
        });

        sv.setVisibility(View.VISIBLE);

        uiModel.findView(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavHelper.back();
            }
        });

        final ImageView imgtakePhoto = (ImageView) uiModel.findView(R.id.iv_take_photo);
        imgtakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled until onPhoto arrives, so a second tap cannot start another capture
                // while one is pending.
                v.setEnabled(false);
                CameraInterface.getInstance().doTakePicture();
                // fv is shown for 100 ms over the preview as a shutter flash.
                fv.setVisibility(View.VISIBLE);
                fv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fv.setVisibility(View.GONE);
                    }
                }, 100);
            }
        });

        uiModel.findView(R.id.iv_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Receives the same holder the preview uses, so the switched camera draws onto
                // this surface.
                CameraInterface.getInstance().changeCamera(sh);
            }
        });

        final View v = uiModel.findView(R.id.v);
        // Places v below the preview area: size type 0 gives a top margin of width × 4/3 (1080 →
        // 1440), any other type gives a margin equal to the width (1080). The click handler keeps
        // this pairing: the 4/3 margin goes with icon_light_11 and the width margin with
        // icon_light_34.
        if (CameraInterface.getInstance().getSizeType() == 0) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) v.getLayoutParams();
            layoutParams.topMargin = (int) (DensityUtil.getScreenWidth() * 4f / 3);
            v.setLayoutParams(layoutParams);
        } else {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) v.getLayoutParams();
            layoutParams.topMargin = (int) DensityUtil.getScreenWidth();
            v.setLayoutParams(layoutParams);
        }

        final ImageView ivChangeSize = (ImageView) uiModel.findView(R.id.iv_change_size);
        ivChangeSize.setImageResource(CameraInterface.getInstance().getSizeType() == 0 ?
                R.drawable.icon_light_11 : R.drawable.icon_light_34);
        ivChangeSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The branch is chosen from the type before changeSize runs, so the layout applied
                // is the one that matches the type being switched to.
                if (CameraInterface.getInstance().getSizeType() == 1) {
                    //切换成1:1
                    CameraInterface.getInstance().changeSize();
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) v.getLayoutParams();
                    layoutParams.topMargin = (int) (DensityUtil.getScreenWidth() * 4f / 3);
                    ivChangeSize.setImageResource(R.drawable.icon_light_11);
                    v.setLayoutParams(layoutParams);
                } else {
                    CameraInterface.getInstance().changeSize();
                    //切换成3:4
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) v.getLayoutParams();
                    layoutParams.topMargin = (int) DensityUtil.getScreenWidth();
                    ivChangeSize.setImageResource(R.drawable.icon_light_34);
                    v.setLayoutParams(layoutParams);
                }
            }
        });

        //打开相册
        uiModel.findView(R.id.tv_to_photo).setOnClickListener(new View.OnClickListener() {
            // The selector's maximum comes from the page data's "size", falling back to optInt's
            // default of 0 when the key is absent.
            @Override
            public void onClick(View v) {
                // The request code UI_PHOTO must match the check in onActivitReslut.
                MultiImageSelector.create(v.getContext())
                        .showCamera(false)
                        .count(getData().optInt("size"))
                        .single()
                        .multi()
                        .start(MainActivity.instance(), ActivityResult.UI_PHOTO);
            }
        });
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (Sensor.TYPE_ACCELEROMETER != event.sensor.getType())
            return;
        float[] values = event.values;
        // This is the angle of gravity within the screen plane. cos = y / √(x² + y²). With x = y =
        // 0 (device flat) there is no angle, so the last rotation is kept.
        double sqrt = Math.sqrt(values[0] * values[0] + values[1] * values[1]);
        if (sqrt == 0)
            return;
        // Rounding can push y/√(x²+y²) slightly outside [-1, 1], where Math.acos returns NaN, so
        // the ratio is clamped.
        float v1 = values[1];
        double v = v1 / sqrt;
        if (v > 1.000000)
            v = 1.000000;
        else if (v < -1.000000)
            v = -1.000000;
        double acos = Math.acos(v);
        // acos only covers 0..π; a negative x mirrors it into π..2π to give the full turn. For
        // example x = -9.8, y = 0 gives acos(0) = π/2, which becomes 3π/2 (270°).
        if (values[0] < 0)
            acos = 2 * Math.PI - acos;

        // With no MainActivity instance the display rotation is unknown, so the camera rotation is
        // left unchanged.
        if (MainActivity.instance() != null) {
            Display display = MainActivity.instance().getWindowManager().getDefaultDisplay();

            int rotation = display.getRotation();

            // Removes the screen's own rotation (0–3 quarter turns), converts to degrees and wraps
            // negatives into [0, 360). For example 270° with rotation 1 gives 270 − 90 = 180.
            float ratiN = (float) ((acos - rotation * Math.PI * 0.5) * 180 / Math.PI) % 360;
            if (ratiN < 0)
                ratiN += 360;

            // Snaps to the nearest quarter turn: 44° → 0, 100° → 90, 320° → 0. Only a value
            // outside [0, 360) reaches the final else and is passed through unchanged.
            float ratin = 0f;
            if (ratiN >= 0 && ratiN < 45) {
                ratin = 0f;
            } else if (ratiN >= 45 && ratiN < 135) {
                ratin = 90f;
            } else if (ratiN >= 135 && ratiN < 225) {
                ratin = 180f;
            } else if (ratiN >= 225 && ratiN < 315) {
                ratin = 270f;
            } else if (ratiN >= 315 && ratiN < 360) {
                ratin = 0f;
            } else {
                ratin = ratiN;
            }
            // The rotation is handed over negated, so 90 becomes -90.
            CameraInterface.getInstance().setRation(-ratin);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }


}
