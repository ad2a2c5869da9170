package com.valsarel.net.utils.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.valsarel.net.utils.FileUtil;
import com.valsarel.net.utils.GLog;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.List;

/**
 * The camera of the photo page (UIPhoto): opens the back or front camera, shows its preview in a
 * portrait 3:4 frame and takes pictures. A picture is turned upright (from the camera's mounting
 * and the device angle given by setRation), cut to the frame chosen by the size type (0: 3:4,
 * 1: 1:1, both from the top), saved, and its path posted on EventBus as a String.
 */
public class CameraInterface {

    public interface CamOpenOverCallback {
        void cameraHasOpened();
    }

    private static CameraInterface instance;

    private Camera mCamera;
    private int cameraId = 0;
    private boolean isPreviewing;
    /** Height over width of the portrait preview, e.g. 4/3. */
    private float mPreviwRate = 4f / 3;
    private int sizeType = 0;
    /** The device angle in degrees (0, -90, -180, -270) the picture is turned by. */
    private float ration;

    private CameraInterface() {
    }

    public static synchronized CameraInterface getInstance() {
        if (instance == null) {
            instance = new CameraInterface();
        }
        return instance;
    }

    /**
     * Opens the current camera and calls back once it is open. Nothing is called when no camera
     * can be opened.
     */
    public void doOpenCamera(CamOpenOverCallback callback) {
        try {
            mCamera = Camera.getNumberOfCameras() > 0 ? Camera.open(cameraId) : Camera.open();
        } catch (RuntimeException e) {
            GLog.e("camera open failed: " + e.getMessage());
            mCamera = null;
        }
        if (mCamera != null && callback != null) {
            callback.cameraHasOpened();
        }
    }

    /**
     * Sets the largest 3:4 preview and picture sizes the camera offers and starts the preview on
     * holder.
     */
    public void doStartPreview(SurfaceHolder holder) {
        if (mCamera == null) {
            return;
        }
        if (isPreviewing) {
            mCamera.stopPreview();
        }
        Camera.Parameters parameters = mCamera.getParameters();
        Camera.Size preview = pickSize(parameters.getSupportedPreviewSizes());
        if (preview != null) {
            parameters.setPreviewSize(preview.width, preview.height);
            mPreviwRate = (float) Math.max(preview.width, preview.height) / Math.min(preview.width, preview.height);
        }
        Camera.Size picture = pickSize(parameters.getSupportedPictureSizes());
        if (picture != null) {
            parameters.setPictureSize(picture.width, picture.height);
        }
        parameters.setPictureFormat(android.graphics.ImageFormat.JPEG);
        mCamera.setParameters(parameters);
        Camera.CameraInfo info = cameraInfo();
        mCamera.setDisplayOrientation(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? (360 - info.orientation) % 360 : info.orientation);
        try {
            mCamera.setPreviewDisplay(holder);
        } catch (IOException e) {
            GLog.e("camera preview failed: " + e.getMessage());
            return;
        }
        mCamera.startPreview();
        isPreviewing = true;
    }

    public void doStopCamera() {
        if (mCamera == null) {
            return;
        }
        if (isPreviewing) {
            mCamera.stopPreview();
            isPreviewing = false;
        }
        mCamera.release();
        mCamera = null;
    }

    public void doTakePicture() {
        if (mCamera == null || !isPreviewing) {
            return;
        }
        final Camera.CameraInfo info = cameraInfo();
        final float angle = ration;
        final int type = sizeType;
        isPreviewing = false;
        mCamera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(final byte[] data, Camera camera) {
                isPreviewing = false;
                if (mCamera != null) {
                    mCamera.startPreview();
                    isPreviewing = true;
                }
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String path = savePicture(data, info, angle, type);
                        if (path != null) {
                            EventBus.getDefault().post(path);
                        }
                    }
                }).start();
            }
        });
    }

    /**
     * Switches between the back and the front camera, when there is more than one.
     */
    public void changeCamera(SurfaceHolder holder) {
        if (Camera.getNumberOfCameras() < 2) {
            return;
        }
        doStopCamera();
        cameraId = (cameraId + 1) % Camera.getNumberOfCameras();
        doOpenCamera(null);
        doStartPreview(holder);
    }

    public float getmPreviwRate() {
        return mPreviwRate;
    }

    /** 0: pictures are cut to 3:4, 1: to 1:1. */
    public int getSizeType() {
        return sizeType;
    }

    public void changeSize() {
        sizeType = sizeType == 0 ? 1 : 0;
    }

    public void setRation(float ration) {
        this.ration = ration;
    }

    private Camera.CameraInfo cameraInfo() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        if (cameraId < Camera.getNumberOfCameras()) {
            Camera.getCameraInfo(cameraId, info);
        } else {
            info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
            info.orientation = 90;
        }
        return info;
    }

    /**
     * The largest size whose sides are 4:3, else the largest one.
     */
    private static Camera.Size pickSize(List<Camera.Size> sizes) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        Camera.Size best = null;
        Camera.Size largest = null;
        for (Camera.Size size : sizes) {
            if (largest == null || size.width * size.height > largest.width * largest.height) {
                largest = size;
            }
            boolean fourThree = Math.abs((float) Math.max(size.width, size.height) / Math.min(size.width, size.height) - 4f / 3) < 0.01f;
            if (fourThree && (best == null || size.width * size.height > best.width * best.height)) {
                best = size;
            }
        }
        return best != null ? best : largest;
    }

    /**
     * Decodes the JPEG, turns it upright, cuts it to the frame and saves it. Null when the data is
     * not a picture.
     */
    static String savePicture(byte[] data, Camera.CameraInfo info, float angle, int type) {
        Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap == null) {
            GLog.e("camera gave no picture");
            return null;
        }
        Matrix matrix = new Matrix();
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            matrix.postRotate(info.orientation - angle);
            matrix.postScale(-1, 1);
        } else {
            matrix.postRotate(info.orientation + angle);
        }
        Bitmap upright = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        int width = upright.getWidth();
        int height = Math.min(upright.getHeight(), type == 0 ? width * 4 / 3 : width);
        Bitmap framed = Bitmap.createBitmap(upright, 0, 0, width, height);
        return FileUtil.saveBitmap(framed);
    }
}
