/*
 * Static wrappers around Glide that load network images, drawable resources or bitmaps into views,
 * targets or callbacks. Most helpers build a full URL by putting Constants.IMAGE_BASE_URL in front
 * of a relative path and sometimes adding a size suffix. They then pass it through loadImageUrl to
 * loadImage(url, view, prefix), which applies the shared centerCrop options. The view loaders bind
 * Glide to ContextHolder's context and do nothing when it is null. The bitmap loaders bind Glide
 * to MainActivity.instance() instead. The Context parameters the methods accept are not used for
 * loading.
 */
package com.valsarel.net.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.base.oneactivity.util.ContextHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.valsarel.net.MainActivity;

/**
 * 图片加载
 */
public class ImageLoader {
    /**
     * Shared by loadImage(Context, String, ImageView) and loadImage(String, ImageView, String),
     * and so by every helper that goes through loadImageUrl. DiskCacheStrategy.ALL keeps both the
     * source data and the transformed image on disk.
     */
    static RequestOptions options = new RequestOptions()
            .centerCrop()
            .priority(Priority.HIGH)
            .diskCacheStrategy(DiskCacheStrategy.ALL);

    /**
     * Called only once a bitmap is ready. No failure callback is wired, so a failed load is never
     * reported to the caller.
     */
    public interface GetBitmapCallback {
        void onSuccess(Bitmap bitmap);
    }

    /**
     * 将网络图片bitmap交给回调处理
     */
    public static void getImageBitmap(Context context, String url, final GetBitmapCallback callback) {
        RequestOptions requestOptions = new RequestOptions()
                .fitCenter();
        // The context argument is ignored, and the request is tied to MainActivity's lifecycle.
        RequestBuilder<Bitmap> requestBuilder = Glide.with(MainActivity.instance())
                .asBitmap().apply(requestOptions);
        requestBuilder.load(url);
        // The 80x80 target size together with fitCenter scales the bitmap to fit inside 80x80
        // while keeping its aspect ratio.
        requestBuilder.into(new SimpleTarget<Bitmap>(80, 80) {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                callback.onSuccess(resource);
            }
        });
    }

    /**
     * 将网络图片bitmap交给回调处理
     */
    public static void getImageBitmap(String url, final GetBitmapCallback callback) {
        RequestOptions requestOptions = new RequestOptions()
                .fitCenter();
        RequestBuilder<Bitmap> requestBuilder = Glide.with(MainActivity.instance())
                .asBitmap().apply(requestOptions);
        requestBuilder.load(url);
        // A SimpleTarget with no size asks Glide for the image at its original size.
        requestBuilder.into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                callback.onSuccess(resource);
            }
        });
    }

    /**
     * 加载图片
     */
    public static void loadImage(final Context activity, String url, ImageView imageView) {
        // When ContextHolder.getContext() returns null, nothing is loaded and the view is left
        // unchanged. The other guarded overloads behave the same way.
        if (ContextHolder.getContext() == null) return;
        // The url is a relative path appended to IMAGE_BASE_URL, and the activity argument is
        // unused.
        Glide.with(ContextHolder.getContext()).load(Constants.IMAGE_BASE_URL + url)
                .apply(options)
                .into(imageView);
    }

    static public void loadImage(String url, final ImageView imageView, String picUrl) {
        if (ContextHolder.getContext() == null) return;
        // The prefix picUrl comes first and url is appended to it. loadImageUrl passes "" so that
        // url is loaded as given.
        Glide.with(ContextHolder.getContext()).load(picUrl + url)
                .apply(options)
                .into(imageView);
    }

    static public void loadImage(String url, final Target<Drawable> drawableI) {
        if (ContextHolder.getContext() == null) return;
        // No options are applied here, so Glide's defaults are used and the result goes to the
        // caller's target.
        Glide.with(ContextHolder.getContext()).load(url).into(drawableI);
    }

    /**
     * 加载图片
     */
    static public void loadImage(Context context, int resId, final ImageView imageView) {
        if (ContextHolder.getContext() == null) return;
        // Unlike the shared options, no crop transformation is applied to the resource.
        RequestOptions requestOptions = new RequestOptions()
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(ContextHolder.getContext())
                .load(resId)
                .apply(requestOptions).into(imageView);
    }

    /**
     * 加载图片
     */
    static public void loadImage(String url, ImageView imageView) {
        // Passing null is harmless because the three-argument overload never reads its Context.
        loadImage(null, url, imageView);
    }


    /**
     * 加载图片
     */
    static public void loadImage(int resId, ImageView imageView) {
        loadImage(null, resId, imageView);
    }

    /**
     * 加载分类图片
     */
    static public void loadImageCategory(int categroyId, ImageView imageView) {
        // Example: categroyId 12 loads CATE_PIC_URL + "12.png" as an absolute URL.
        loadImageUrl(Constants.CATE_PIC_URL + categroyId + ".png", imageView);
    }

    /**
     * 加载图片（fitCenter）
     */
    static public void loadImageFitCenter(String url, ImageView imageView) {
        loadImageCenter(Constants.IMAGE_BASE_URL + url, imageView);
    }

    /**
     * 加载宽图（640x230）
     */
    static public void loadImage2Big(Context context, String url, ImageView imageView) {
        // Uses the same suffix pattern as loadImage2Small, but with width 640 and height 230 as
        // the doc states.
        loadImageUrl(Constants.IMAGE_BASE_URL + url + "/640?imageView2/5/w/640/h/230/q/100", imageView);
    }


    /**
     * 加载正方形图片
     */
    static public void loadImage2Small(Context context, String url, ImageView imageView) {
        // The width is 230, which gives the square 230x230 variant described in the doc.
        loadImageUrl(Constants.IMAGE_BASE_URL + url + "/640?imageView2/5/w/" + "230" + "/h/230/q/100", imageView);
    }

    /**
     * 加载图片（fitCenter）
     */
    static public void loadImageCenter(String url, ImageView imageView) {
        if (ContextHolder.getContext() == null) return;
        // fitCenter keeps the whole image visible, where the shared options crop it.
        RequestOptions requestOptions = new RequestOptions()
                .fitCenter()
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(ContextHolder.getContext())
                .load(url)
                .apply(requestOptions).into(imageView);
    }

    static public void loadImageUrl(String url, ImageView imageView) {
        // The empty prefix means url must already be a complete URL.
        loadImage(url, imageView, "");
    }

    /**
     * 加载用户头像
     */
    static public void loadImageUserFace(String url, ImageView imageView) {
        // Appends "/160x160" to the relative path.
        loadImageUrl(Constants.IMAGE_BASE_URL + url + "/" + "160x160", imageView);
    }

    static public void getImageBitmap(String url, SimpleTarget<Bitmap> target) {
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop();
        // The final size comes from the caller's target. centerCrop fills that size.
        RequestBuilder<Bitmap> requestBuilder = Glide.with(MainActivity.instance())
                .asBitmap().apply(requestOptions);
        requestBuilder.load(url);
        requestBuilder.into(target);
    }

    static public void loadImageCicle(String url, ImageView imageView) {
        if (ContextHolder.getContext() == null) return;
        // circleCrop clips the image to a circle. These options do not set HIGH priority.
        RequestOptions requestOptions = new RequestOptions()
                .circleCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(ContextHolder.getContext())
                .load(Constants.IMAGE_BASE_URL + url + "/" + "160x160")
                .apply(requestOptions)
                .into(imageView);
    }

    static public void loadUserFaceImage(Context context, String url, ImageView imageView) {
        // Gives the same result as loadImageUserFace(String, ImageView). The context is not used.
        loadImageUrl(Constants.IMAGE_BASE_URL + url + "/" + "160x160", imageView);
    }

    static public void loadImageUserFace(Context context, String url, ImageView imageView) {
        // Identical to loadUserFaceImage, kept as an overload of loadImageUserFace.
        loadImageUrl(Constants.IMAGE_BASE_URL + url + "/" + "160x160", imageView);
    }
}
