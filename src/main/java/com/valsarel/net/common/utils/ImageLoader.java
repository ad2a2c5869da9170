package com.valsarel.net.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.soloader.SoLoader;
import com.valsarel.net.common.Constants;

/**
 * The old version's image loading, with Fresco (SimpleDraweeView). Image paths are relative to
 * Constants.IMAGE_BASE_URL, and the server gives a sized copy at path + "/" + size (e.g.
 * "160x160"); a full http(s) URL is loaded as it is. A user's face is at "face/" + uid.
 */
public class ImageLoader {

    public interface GetBitmapCallback {
        void onSuccess(Bitmap bitmap);
    }

    /**
     * Called once from the Application, before any SimpleDraweeView is inflated. The pipeline
     * keeps images in Java memory and uses no native code; where the platform has no native
     * library directory (a desktop JVM), SoLoader is given no sources, so nothing native loads.
     */
    public static void init(Context context) {
        if (context.getApplicationInfo().nativeLibraryDir == null) {
            SoLoader.setInTestMode();
        }
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(context)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .experiment().setNativeCodeDisabled(true)
                .build();
        Fresco.initialize(context, config);
    }

    private static String url(String path) {
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return Constants.IMAGE_BASE_URL + path;
    }

    private static String faceUrl(String uid) {
        return Constants.IMAGE_BASE_URL + "face/" + uid;
    }

    private static void show(SimpleDraweeView view, String url) {
        view.setImageURI(url == null ? null : Uri.parse(url));
    }

    /** The image at path; nothing for an empty path. */
    public static void frescoLoadImage2Id(SimpleDraweeView view, String path) {
        show(view, TextUtils.isEmpty(path) ? null : url(path));
    }

    /** The image at path in the given size, e.g. "160x160". */
    public static void frescoImageLoad2IdSize(SimpleDraweeView view, String path, String size) {
        if (TextUtils.isEmpty(path)) {
            show(view, null);
        } else if (path.startsWith("http://") || path.startsWith("https://")) {
            show(view, path);
        } else {
            show(view, url(path) + "/" + size);
        }
    }

    /** A user's face. */
    public static void frescoImageLoad2Fase(SimpleDraweeView view, String uid) {
        show(view, TextUtils.isEmpty(uid) ? null : faceUrl(uid));
    }

    /** The signed-in user's own face, fetched again, since it may have just changed. */
    public static void frescoImageLoad2MyFace(SimpleDraweeView view, String uid) {
        if (TextUtils.isEmpty(uid)) {
            show(view, null);
            return;
        }
        Uri uri = Uri.parse(faceUrl(uid));
        Fresco.getImagePipeline().evictFromCache(uri);
        view.setImageURI(uri);
    }

    /** A category's picture (the current app's category pictures). */
    public static void frescoLoadImageToCate(SimpleDraweeView view, String categoryId) {
        show(view, com.valsarel.net.utils.Constants.CATE_PIC_URL + categoryId + ".png");
    }

    /** A local picture (file or content URI). */
    public static void frescoLoadImageToUri(SimpleDraweeView view, Uri uri) {
        view.setImageURI(uri);
    }

    /**
     * Loads the image at url and hands a copy of it to the callback on the main thread. The
     * callback is only called on success.
     */
    public static void getImageBitmap(Context context, String url, final GetBitmapCallback callback) {
        DataSource<CloseableReference<CloseableImage>> source =
                Fresco.getImagePipeline().fetchDecodedImage(ImageRequest.fromUri(url), context);
        source.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                if (bitmap != null) {
                    callback.onSuccess(bitmap.copy(bitmap.getConfig(), false));
                }
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                com.valsarel.net.utils.GLog.e("image " + dataSource.getFailureCause());
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }
}
