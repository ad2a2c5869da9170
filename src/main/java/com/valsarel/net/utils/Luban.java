/*
 * Luban is a one-shot builder. get stores the application context, and load, putGear and
 * setCompressListener fill its fields. launch then reads those fields on a new thread through
 * compress, so set them all before launching. compress samples the image down, scales it, rotates
 * it and writes the JPEG. A Handler on the main looper carries the result or the exception back to
 * the listener.
 */
package com.valsarel.net.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Compresses a photo for upload on a worker thread: it is decoded at a reduced size, turned
 * upright from its EXIF orientation and written as a JPEG into the app's working image folder.
 * The listener hears onStart at launch, then onSuccess with the new file or onError, on the main
 * thread.
 *
 * <pre>
 *     Luban.get(context).load(file).putGear(3).setCompressListener(listener).launch();
 * </pre>
 */
public class Luban {

    /**
     * Gear 3 compresses harder (longest side up to 1280 pixels, quality 60); the other gears keep
     * up to 1920 pixels at quality 75.
     */
    public static final int THIRD_GEAR = 3;

    public interface OnCompressListener {
        void onStart();

        void onSuccess(File file);

        void onError(Throwable e);
    }

    private final Context context;
    private File file;
    private int gear = THIRD_GEAR;
    private OnCompressListener listener;

    private Luban(Context context) {
        // The worker thread holds this object, so it keeps the application context rather than the
        // caller's.
        this.context = context.getApplicationContext();
    }

    public static Luban get(Context context) {
        return new Luban(context);
    }

    public Luban load(File file) {
        this.file = file;
        return this;
    }

    public Luban putGear(int gear) {
        this.gear = gear;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    public void launch() {
        if (listener != null) {
            // onStart runs on the caller's thread before the work begins; the other two callbacks
            // are posted to the main thread.
            listener.onStart();
        }
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Any Exception from compress, runtime ones included, is reported through onError
                // instead of success.
                try {
                    final File out = compress();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onSuccess(out);
                            }
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onError(e);
                            }
                        }
                    });
                }
            }
        }).start();
    }

    File compress() throws IOException {
        // A null or deleted file fails here, and launch reports it through onError.
        if (file == null || !file.exists()) {
            throw new IOException("no file to compress: " + file);
        }
        int maxSide = gear == THIRD_GEAR ? 1280 : 1920;
        int quality = gear == THIRD_GEAR ? 60 : 75;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This bounds-only decode fills outWidth and outHeight without allocating any pixels.
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int longest = Math.max(options.outWidth, options.outHeight);
        int sample = 1;
        // The sample doubles while half the image still reaches maxSide. At gear 3 a 4000-pixel
        // side gives 4000/2=2000≥1280, so the sample becomes 2; then 4000/4=1000<1280 stops the
        // loop, and the image decodes at 2000.
        while (longest / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("not an image: " + file);
        }

        Matrix matrix = new Matrix();
        // Sampling only works in powers of two, so the matrix brings the longest side to exactly
        // maxSide. For a 2000-pixel side, 1280/2000 gives a scale of 0.64. Smaller images are
        // never enlarged.
        float scale = (float) maxSide / Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (scale < 1) {
            matrix.postScale(scale, scale);
        }
        // BitmapFactory ignores the EXIF orientation, so the turn is read from the source file and
        // applied here.
        int degrees = new ExifInterface(file.getAbsolutePath()).getRotationDegrees();
        if (degrees != 0) {
            matrix.postRotate(degrees);
        }
        if (!matrix.isIdentity()) {
            // Scale and rotation happen in one filtered pass; without either, the decoded bitmap
            // is written as it is.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }

        File dir = FileUtil.getImageDir();
        // When FileUtil gives no image folder, the app's cache folder is used instead.
        if (dir == null) {
            dir = context.getCacheDir();
        }
        // The time plus the hash of the source name tells apart the outputs of separate
        // compressions.
        File out = new File(dir, "luban_" + System.currentTimeMillis() + "_" + Math.abs(file.getName().hashCode()) + ".jpg");
        FileOutputStream stream = new FileOutputStream(out);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
        } finally {
            // The stream is closed even when compress throws.
            stream.close();
        }
        return out;
    }
}
