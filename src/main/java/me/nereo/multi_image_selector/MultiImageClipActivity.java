/*
 * Lets the user drag a full-size image under a fixed crop frame of the requested width:height
 * ratio, then returns the cropped region as a saved file. onCreate reads the image's pixel size
 * without decoding it and sizes the frame and the ImageView so the image fills the frame along one
 * axis. It also derives the drag limits and the view-to-image scale. The touch listener moves the
 * ImageView by changing its margins and stores the final margins when the finger lifts, and the
 * submit handler turns those stored margins back into a pixel rectangle of the decoded bitmap.
 */
package me.nereo.multi_image_selector;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.valsarel.net.R;

import me.nereo.multi_image_selector.utils.BitmapSaver;
import me.nereo.multi_image_selector.utils.DisplayUtils;

public class MultiImageClipActivity extends AppCompatActivity {
    // 图片的原始宽高
    private int imageWidth, imageHeight;
    private int screenWidth;

    private int clipWidth, clipHeight;
    // 图片放入ImageView后的宽高
    private int imageViewWidth, imageViewHeight;

    // imageView的边界和剪切图边界重合时候的可偏移的像素值
    private int leftBound, topBound, rightBound, bottomBound;

    // 缩放比例
    private float scale;
    /**
     * Width divided by height of the crop frame, read from the "w:h" extra; it defaults to 1, a
     * square frame.
     */
    private float aspectRatio;

    /**
     * Margins of the ImageView when the last gesture ended; each drag adds the finger's travel to
     * these, and submit reads them to locate the crop.
     */
    private float startLeftMargin;
    private float startTopMargin;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTheme(R.style.MIS_NO_ACTIONBAR);
        setContentView(R.layout.mis_activity_clip);
        Intent intent = getIntent();
        String imagePath = intent.getStringExtra("path");
        aspectRatio = intent.getFloatExtra("w:h", 1f);
        if (imagePath == null || imagePath.length() <= 0) {
            setResult(RESULT_CANCELED);
            finish();
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is read: decodeFile returns null and fills outWidth/outHeight, so the
        // size is known before the full decode below.
        options.inJustDecodeBounds = true;
        options.inDither = true;
        BitmapFactory.decodeFile(imagePath, options);
        imageWidth = options.outWidth;
        imageHeight = options.outHeight;
        screenWidth = DisplayUtils.getScreenWidth(this);
        DisplayUtils.getStatusBarHeight(this);

        // 确定剪切图片的宽高
        if ((float) imageWidth / imageHeight > aspectRatio) {
            // 原始图片宽高比大于剪切比例
            clipWidth = screenWidth - DisplayUtils.dp2px(this, 10.0F);
            clipHeight = (int) (clipWidth / aspectRatio); // 根据长宽比例确定剪切图的高
            // Wide case example at density 3 (10dp = 30px, 120dp = 360px): screen 1080, ratio 1
            // and image 4000x3000 give clip 1050x1050, view 1400x1050, leftBound -15, rightBound
            // 335 and scale about 2.857, so leftMargin may range from -335 to 15.
            imageViewHeight = clipHeight;
            imageViewWidth = imageViewHeight * imageWidth / imageHeight;
            leftBound = -DisplayUtils.dp2px(this, 5.0F);
            // Equal top and bottom bounds pin topMargin to 120dp, so in this case only horizontal
            // drags move the image.
            topBound = -DisplayUtils.dp2px(this, 120.0F);
            rightBound = imageViewWidth - screenWidth + DisplayUtils.dp2px(this, 5.0F);
            bottomBound = -DisplayUtils.dp2px(this, 120.0F);
            scale = (float) imageHeight / imageViewHeight;
        } else {
            // 原始图片宽高比不大于剪切比例
            clipWidth = screenWidth;
            clipHeight = (int) (clipWidth / aspectRatio); // 根据长宽比例确定剪切图的高
            // Tall case example at density 3: screen 1080, ratio 1 and image 3000x3600 give clip
            // 1080x1080, view 1080x1296 and bottomBound -144, so leftMargin is held at 0 and
            // topMargin may range from 144 to 360.
            imageViewWidth = screenWidth;
            imageViewHeight = screenWidth * imageHeight / imageWidth;
            leftBound = 0;
            topBound = -DisplayUtils.dp2px(this, 120.0F);
            rightBound = 0;
            bottomBound = imageViewHeight - clipHeight - DisplayUtils.dp2px(this, 120.0F);
            scale = (float) imageWidth / imageViewWidth;
        }
        final ImageView imageView = (ImageView) findViewById(R.id.iv);
        ImageView ivClip = (ImageView) findViewById(R.id.iv_clip);
        /***********   设置剪切图的宽高   ************/
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivClip.getLayoutParams();
        layoutParams.width = clipWidth;
        layoutParams.height = clipHeight;
        ivClip.setLayoutParams(layoutParams);
        /***********   设置imageView的宽高   ************/
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imageView.getLayoutParams();
        params.width = imageViewWidth;
        params.height = imageViewHeight;
        // Starts the image 120dp down, the offset the crop math assumes. The wide case always
        // takes this branch because leftBound is negative, and the tall case only when bottomBound
        // is negative; otherwise the layout's margin stays and startTopMargin remains 0.
        if (bottomBound < 0 || leftBound < 0) {
            params.topMargin = -topBound;
            startTopMargin = -topBound;
        }
        imageView.setLayoutParams(params);
        try {
            // Full decode with no options, so the bitmap's pixel size matches the imageWidth and
            // imageHeight that scale was computed from.
            final Bitmap finalBitmap = BitmapFactory.decodeFile(imagePath);
            imageView.setImageBitmap(finalBitmap);
            LinearLayout ll = (LinearLayout) findViewById(R.id.ll);
            // Touches on the container, not the ImageView, drive the drag; returning true keeps
            // the gesture's later events coming to this listener.
            ll.setOnTouchListener(new View.OnTouchListener() {
                // Stays 0 until a start point is recorded; a move without one records it instead
                // of moving, so the first step cannot jump.
                private int touchState = 0;
                private float downX, downY;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imageView.getLayoutParams();
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            downX = event.getX();
                            downY = event.getY();
                            touchState = 1;
                            break;
                        case MotionEvent.ACTION_MOVE:
                        case MotionEvent.ACTION_SCROLL:
                            if (touchState == 0) {
                                downX = event.getX();
                                downY = event.getY();
                                touchState = 1;
                            } else {
                                // Position is the start margin plus finger travel since the start
                                // point, then clamped: leftMargin to [-rightBound, -leftBound] and
                                // topMargin to [-bottomBound, -topBound].
                                float offsetLeft = startLeftMargin + event.getX() - downX;
                                float offsetTop = startTopMargin + event.getY() - downY;
                                // 确定偏移边界
                                if (offsetLeft < -rightBound) {
                                    offsetLeft = -rightBound;
                                } else if (offsetLeft > -leftBound) {
                                    offsetLeft = -leftBound;
                                }
                                params.leftMargin = (int) offsetLeft;
                                if (offsetTop < -bottomBound) {
                                    offsetTop = -bottomBound;
                                } else if (offsetTop > -topBound) {
                                    offsetTop = -topBound;
                                }
                                params.topMargin = (int) offsetTop;
                                imageView.setLayoutParams(params);
                            }
                            break;
                        // Up, cancel and any other action end the gesture: the applied margins
                        // become the base for the next drag and for submit.
                        default:
                            touchState = 0;
                            downX = 0;
                            downY = 0;
                            startLeftMargin = params.leftMargin;
                            startTopMargin = params.topMargin;
                            break;
                    }
                    return true;
                }
            });

            findViewById(R.id.iv_submit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (finalBitmap != null) {
                        // Maps the stored margins to bitmap pixels: the frame's left edge lies
                        // -startLeftMargin view pixels into the image, floored at 0, and its top
                        // lies 120dp minus startTopMargin down; e.g. with scale 2.857 and
                        // startLeftMargin -200, left = 571.
                        int left = Math.max(0, (int) (-startLeftMargin * scale));
                        int top = (int) ((DisplayUtils.dp2px(MultiImageClipActivity.this, 120.0F) - startTopMargin) * scale);
                        int clipWidthScale = (int) (clipWidth * scale);
                        int clipHeightScale = (int) (clipHeight * scale);
                        // createBitmap requires the rectangle to fit inside finalBitmap and throws
                        // otherwise.
                        Bitmap bm = Bitmap.createBitmap(
                                finalBitmap, left, top,
                                clipWidthScale, clipHeightScale
                        );
                        // The saved file's path goes back to the caller under the same "path" key
                        // the input used.
                        String path = BitmapSaver.saveBitmap(MultiImageClipActivity.this, bm);
                        Intent intent = new Intent();
                        intent.putExtra("path", path);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            });

            findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setResult(RESULT_CANCELED);
                    finish();
                }
            });
        } catch (Exception e) {
            Toast.makeText(this, "图片加载失败", Toast.LENGTH_SHORT).show();
            finish();
            e.printStackTrace();
        }
    }
}
