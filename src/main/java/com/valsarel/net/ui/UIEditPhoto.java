/*
 * Shows the incoming images in a pager and lets the user crop the current one to a square or 3:4
 * frame, or turn it in quarter turns, saving each confirmed result to a file. On confirm it posts
 * an "editPhotoFinish" EventBus event with the image list. Each image is a JSONObject in imgs
 * holding "src", an optional "editSrc", the stored rotation "tr", its pixel "width"/"height" and
 * the pager ImageView under "v". The listeners share the crop offsets, drag limits, scale ratio,
 * chosen proportion, mode and rotation fields, and each mode button resets them before the confirm
 * handler reads them. A background thread fills the list first, and the confirm button stays
 * disabled until it finishes.
 */
package com.valsarel.net.ui;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.base.oneactivity.util.DensityUtil;
import com.base.oneactivity.util.NavHelper;
import com.base.oneactivity.component.FragmentHost;
import com.base.oneactivity.component.ViewComponent;
import com.base.oneactivity.component.UIBaseActivity;
import com.valsarel.net.R;
import com.valsarel.net.model.Event;
import com.valsarel.net.utils.DialogHelper;
import com.valsarel.net.utils.FileUtil;
import com.valsarel.net.utils.GLog;
import com.valsarel.net.utils.JsonHelper;
import com.valsarel.net.view.MainLoadingDialog;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 编辑照片
 */
public class UIEditPhoto extends UIBaseActivity {
    /**
     * Created in onViewCreate; the loader thread calls notifyDataSetChanged on it after swapping
     * the loaded list into imgs.
     */
    private PagerAdapter adapter;

    /**
     * Inflates without attaching (false), leaving it to the host to add the view under its root.
     */
    @Override
    public View onCreateView(FragmentHost host) {
        return host.getLayoutInflater().inflate(R.layout.ui_edit_photo, host.getRoot(), false);
    }

    /**
     * Most negative left margin the crop image may be dragged to; set by the ratio buttons, and 0
     * (no horizontal drag) until one is picked.
     */
    private int leftLimit;
    /**
     * Most negative top margin for the crop image; 0 blocks vertical drag.
     */
    private int topLimit;
    /**
     * Left margin kept when a drag gesture ends; the next drag offsets from it and the confirm
     * handler converts it to a bitmap x offset.
     */
    private float newLeft;
    /**
     * Chosen crop ratio: 0 none, 1 square, 2 three-by-four; the crop confirm does nothing while it
     * is 0.
     */
    private int proportion;
    /**
     * Either STATE_CROP or STATE_ROTATION; the touch listener only drags in crop mode, and the
     * confirm handler branches on it.
     */
    private int state;

    private static final int STATE_CROP = 0;//裁剪的状态
    private static final int STATE_ROTATION = 1;//旋转的状态
    /**
     * Net quarter turns made since rotation mode opened, decreasing by 90 per tap.
     */
    private int rotateAngle;//单次旋转角度
    /**
     * Loaded from the current image's "tr" when a mode opens, and written back there after a
     * confirmed rotation.
     */
    private int totalRotation;//总共旋转的角度

    /**
     * Bitmap pixels per on-screen pixel of the crop image; multiplies view offsets and frame size
     * into bitmap coordinates.
     */
    private float scaleRatio;
    /**
     * Top margin kept when a drag ends, the vertical partner of newLeft.
     */
    private float newTop;
    /**
     * Pager data, replaced on the UI thread once the loader finishes; entries are edited in place
     * by the crop, rotate and revert handlers.
     */
    LinkedList<JSONObject> imgs;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreate() {
        super.onViewCreate();
        // Stores the component in uiModel, which every later findView call goes through.
        final ViewPager vp = (uiModel = new ViewComponent(this)).findView(R.id.vp);
        imgs = new LinkedList<>();
        vp.setAdapter(adapter = new PagerAdapter() {
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getCount() {
                return imgs.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Inflated unattached and added by hand, so the returned view is the page key that
                // isViewFromObject compares with.
                View v = LayoutInflater.from(container.getContext()).inflate(R.layout.vp_img, container, false);
                ImageView iv = v.findViewById(R.id.v_iv);
                container.addView(v);

                ViewGroup.LayoutParams vpParams = iv.getLayoutParams();
                JSONObject json = imgs.get(position);
                try {
                    Bitmap bitmap;
                    // An edited copy, when present, is shown in place of the original.
                    if (JsonHelper.isEmply(json, "editSrc")) {
                        bitmap = BitmapFactory.decodeFile(json.optString("src"));
                    } else {
                        bitmap = BitmapFactory.decodeFile(json.optString("editSrc"));
                    }
                    iv.setImageBitmap(bitmap);
                    vpParams.width = DensityUtil.getScreenWidth();
                    // Keeps the aspect ratio at full screen width, e.g. a 3000x4000 bitmap on a
                    // 1080 px screen gets 1080*4000/3000 = 1440 px height.
                    vpParams.height = DensityUtil.getScreenWidth() * bitmap.getHeight() / bitmap.getWidth();
                    iv.setLayoutParams(vpParams);
                    // Keeps the page view in the JSON so later edits can update the visible page
                    // without rebuilding the adapter.
                    new JsonHelper(json).put("v", iv)
                            .put("width", bitmap.getWidth())
                            .put("height", bitmap.getHeight());
                } catch (final Exception e) {
                    e.printStackTrace();
                }
                return v;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view.equals(object);
            }
        });

        final FrameLayout flEdit = uiModel.findView(R.id.fl_edit);
        final ImageView fiv = uiModel.findView(R.id.f_iv);
        final View fv = uiModel.findView(R.id.f_v);
        final ImageView iv11 = uiModel.findView(R.id.iv_11);
        final ImageView iv34 = uiModel.findView(R.id.iv_34);
        final ImageView ivRotation = uiModel.findView(R.id.iv_rotation);
        final TextView tvDesc = uiModel.findView(R.id.tv_desc);
        final TextView tvChangeSize = uiModel.findView(R.id.tv_change_size);
        final TextView tvReduction = uiModel.findView(R.id.tv_reduction);
        final ImageView ivLeft = uiModel.findView(R.id.iv_left);
        final TextView tvRight = uiModel.findView(R.id.tv_right);
        final FrameLayout flH = uiModel.findView(R.id.fl_h);
        final FrameLayout flH1 = uiModel.findView(R.id.fl_h1);
        // Both holders are sized to screen width by a 4:3 height, e.g. 1080 x 1440.
        ViewGroup.LayoutParams flHParams = flH.getLayoutParams();
        flHParams.width = DensityUtil.getScreenWidth();
        flHParams.height = DensityUtil.getScreenWidth() * 4 / 3;
        flH.setLayoutParams(flHParams);
        ViewGroup.LayoutParams flH1Params = flH1.getLayoutParams();
        flH1Params.width = DensityUtil.getScreenWidth();
        flH1Params.height = DensityUtil.getScreenWidth() * 4 / 3;
        flH1.setLayoutParams(flH1Params);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavHelper.back();
            }
        });
        // Enabled only once the loader thread has filled imgs.
        tvRight.setEnabled(false);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //发送一个事件，通知其他界面
                JSONArray as = new JSONArray();
                for (int i = 0; i < imgs.size(); i++) {
                    JSONObject x = imgs.get(i);
                    // Sets "v" to null on each entry, since it holds a View, before the list goes
                    // into the event.
                    as.put(new JsonHelper(x).put("v", null).getJson());
                }
                // Returns the edited list and echoes "isHas" and "index" from the data this screen
                // was opened with.
                EventBus.getDefault().post(new Event().setHow("editPhotoFinish").setData(new JsonHelper().put("imgs", as)
                        .put("isHas", getData().optBoolean("isHas"))
                        .put("index", getData().optInt("index"))
                        .getJson()));
                NavHelper.back();
            }
        });

        // The crop frame outline uses the same screen-width by 4:3 size as the holders.
        final View lFrame = uiModel.findView(R.id.l_v);
        ViewGroup.LayoutParams frameParams = lFrame.getLayoutParams();
        frameParams.width = DensityUtil.getScreenWidth();
        frameParams.height = DensityUtil.getScreenWidth() * 4 / 3;
        lFrame.setLayoutParams(frameParams);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Shows a 1-based "current/total" counter, e.g. "2/5" on the second of five pages.
                tvChangeSize.setText(String.format(Locale.CHINA, "%d/%d", position + 1, imgs.size()));
                // Revert is offered only for pages that have an edited copy.
                if (JsonHelper.isEmply(imgs.get(position), "editSrc")) {
                    tvReduction.setVisibility(View.GONE);
                } else {
                    tvReduction.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
        //设置裁剪的移动监听
        flEdit.setOnTouchListener(new View.OnTouchListener() {
            // lastX/lastY hold the gesture start point; initCount 0 means no start point is
            // recorded yet.
            float lastX, lastY;
            int initCount;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches are still consumed in rotation mode, so nothing below the editor
                // receives them.
                if (state != STATE_CROP) return true;
                final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) fiv.getLayoutParams();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                    case MotionEvent.ACTION_SCROLL:
                        float x, y;
                        // A move with no prior down takes its own position as the start point and
                        // does not move the image.
                        if (initCount == 0) {
                            lastX = event.getX();
                            lastY = event.getY();
                            initCount = 1;
                        } else {
                            // The offset is measured from the gesture start, not the last move,
                            // and added to the committed margin. E.g. newLeft -100 and a finger
                            // moved 300 px left gives -400, clamped to leftLimit -360.
                            x = newLeft + event.getX() - lastX;
                            y = newTop + event.getY() - lastY;
                            if (x < leftLimit) {
                                x = leftLimit;
                            } else if (x > 0) {
                                x = 0;
                            }
                            params.leftMargin = (int) x;
                            if (y < topLimit) {
                                y = topLimit;
                            } else if (y > 0) {
                                y = 0;
                            }
                            params.topMargin = (int) y;
                            fiv.setLayoutParams(params);
                        }
                        break;
                    case MotionEvent.ACTION_DOWN:
                        lastX = event.getX();
                        lastY = event.getY();
                        initCount = 1;
                        break;
                    // Up, cancel and other actions commit the current margins to newLeft/newTop
                    // and clear the start point for the next gesture.
                    default:
                        {
                            lastX = 0;
                            lastY = 0;
                            initCount = 0;
                            newLeft = params.leftMargin;
                            newTop = params.topMargin;
                        }
                        break;
                }
                return true;
            }
        });

        //设置底部三个btn的点击效果
        uiModel.findView(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //切换到裁剪的界面
                state = STATE_CROP;
                flEdit.setVisibility(View.VISIBLE);
                ivLeft.setVisibility(View.GONE);
                tvRight.setVisibility(View.GONE);
                tvDesc.setText("剪切");
                ViewGroup.LayoutParams params = fv.getLayoutParams();
                params.height = DensityUtil.getScreenWidth();
                params.width = DensityUtil.dp2px(380.0F);
                fv.setLayoutParams(params);
                JSONObject json = imgs.get(vp.getCurrentItem());
                totalRotation = json.optInt("tr");
                LinearLayout.LayoutParams anima = (LinearLayout.LayoutParams) fiv.getLayoutParams();
                iv11.setVisibility(View.VISIBLE);
                iv34.setVisibility(View.VISIBLE);
                iv11.setSelected(false);
                iv34.setSelected(false);
                ivRotation.setVisibility(View.GONE);
                try {
                    Bitmap b;
                    // Unlike the pager and rotation mode, this decodes "src" whenever it exists
                    // and reapplies the stored rotation, so a crop starts from the original image
                    // turned by the saved total.
                    if (!JsonHelper.isEmply(json, "src")) {
                        b = BitmapFactory.decodeFile(json.optString("src"));
                    } else {
                        b = BitmapFactory.decodeFile(json.optString("editSrc"));
                    }
                    Matrix matrix = new Matrix();
                    // The modulo keeps the angle within one turn, e.g. -450 becomes -90.
                    matrix.setRotate(totalRotation % 360);
                    Bitmap bitmap = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, false);
                    // The working bitmap rides on the view's tag; the ratio buttons, rotate button
                    // and confirm handler all read it from there.
                    fiv.setTag(R.id.f_iv, bitmap);
                    fiv.setImageBitmap(bitmap);
                    anima.width = DensityUtil.getScreenWidth();
                    anima.height = DensityUtil.getScreenWidth() * bitmap.getHeight() / bitmap.getWidth();
                    anima.leftMargin = 0;
                    anima.topMargin = 0;
                    fiv.setLayoutParams(anima);
                    LinearLayout.LayoutParams aniParams2 = (LinearLayout.LayoutParams) fv.getLayoutParams();
                    aniParams2.height = DensityUtil.getScreenWidth() * 4 / 3;
                    aniParams2.width = DensityUtil.getScreenWidth();
                    fv.setLayoutParams(aniParams2);
                    // Zero limits and offsets mean no dragging until a ratio button sets real
                    // limits.
                    leftLimit = 0;
                    topLimit = 0;
                    newLeft = 0;
                    newTop = 0;
                } catch (final Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Opens rotation mode, starting the per-session turn count from zero.
        uiModel.findView(R.id.tv_rotation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                state = STATE_ROTATION;
                rotateAngle = 0;
                flEdit.setVisibility(View.VISIBLE);
                ivLeft.setVisibility(View.GONE);
                tvRight.setVisibility(View.GONE);
                tvDesc.setText("旋转");
                ViewGroup.LayoutParams params = fv.getLayoutParams();
                params.height = DensityUtil.getScreenWidth();
                params.width = DensityUtil.dp2px(380.0F);
                fv.setLayoutParams(params);
                JSONObject json = imgs.get(vp.getCurrentItem());
                totalRotation = json.optInt("tr");
                LinearLayout.LayoutParams anima = (LinearLayout.LayoutParams) fiv.getLayoutParams();
                iv11.setVisibility(View.GONE);
                iv34.setVisibility(View.GONE);
                ivRotation.setVisibility(View.VISIBLE);
                try {
                    Bitmap b;
                    // Starts from the edited copy when there is one, so turns build on earlier
                    // edits.
                    if (JsonHelper.isEmply(json, "editSrc")) {
                        b = BitmapFactory.decodeFile(json.optString("src"));
                    } else {
                        b = BitmapFactory.decodeFile(json.optString("editSrc"));
                    }
                    fiv.setTag(R.id.f_iv, b);
                    fiv.setImageBitmap(b);
                    anima.width = DensityUtil.getScreenWidth();
                    anima.height = DensityUtil.getScreenWidth() * b.getHeight() / b.getWidth();
                    anima.leftMargin = 0;
                    // Centres the image vertically in the 4:3 frame, e.g. a 4000x3000 bitmap on a
                    // 1080 px screen is 810 px high, giving a (1440-810)/2 = 315 px top margin.
                    anima.topMargin = (DensityUtil.getScreenWidth() * 4 / 3 - anima.height) / 2;
                    fiv.setLayoutParams(anima);
                    LinearLayout.LayoutParams aniParams2 = (LinearLayout.LayoutParams) fv.getLayoutParams();
                    aniParams2.height = DensityUtil.getScreenWidth() * 4 / 3;
                    aniParams2.width = DensityUtil.getScreenWidth();
                    fv.setLayoutParams(aniParams2);
                    leftLimit = 0;
                    topLimit = 0;
                    newLeft = 0;
                    newTop = 0;
                } catch (final Exception e) {
                    e.printStackTrace();
                }
            }
        });
        final TextView reduceView = tvReduction;
        reduceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reverts the current page to its original file and clears the stored rotation.
                JSONObject json = imgs.get(vp.getCurrentItem());
                totalRotation = 0;
                new JsonHelper(json).put("editSrc", null).put("tr", 0);
                ImageView iv = (ImageView) json.opt("v");
                try {
                    Bitmap b = BitmapFactory.decodeFile(json.optString("src"));
                    // The view is null when the page was never built; then only the JSON is reset,
                    // and "width"/"height" keep their edited values.
                    if (iv != null) {
                        iv.setImageBitmap(b);
                        ViewGroup.LayoutParams vpParams = iv.getLayoutParams();
                        vpParams.width = DensityUtil.getScreenWidth();
                        vpParams.height = DensityUtil.getScreenWidth() * b.getHeight() / b.getWidth();
                        iv.setLayoutParams(vpParams);
                        new JsonHelper(json).put("width", b.getWidth())
                                .put("height", b.getHeight());
                    }
                    reduceView.setVisibility(View.GONE);
                } catch (final Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //设置操作裁剪和旋转的按钮显示或者隐藏的效果
        final ImageView sureView = uiModel.findView(R.id.iv_sure);
        final ImageView exitView = uiModel.findView(R.id.iv_exit);
        // Closes the editor and applies the pending crop or rotation to the current page.
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flEdit.setVisibility(View.GONE);
                ivLeft.setVisibility(View.VISIBLE);
                tvRight.setVisibility(View.VISIBLE);
                if (state == STATE_CROP) {
                    //设置要保存的图片，且进行裁剪
                    Bitmap b = (Bitmap) fiv.getTag(R.id.f_iv);
                    if (b != null) {
                        Matrix matrix = new Matrix();
                        int x = (int) (-newLeft * scaleRatio), y = (int) (-newTop * scaleRatio), w, h;
                        // No ratio chosen: returns after the editor is already hidden, so nothing
                        // is saved.
                        if (proportion == 0) {
                            return;
                        } else if (proportion == 1) {
                            w = (int) (DensityUtil.getScreenWidth() * scaleRatio);
                            h = (int) (DensityUtil.getScreenWidth() * scaleRatio);
                        } else {
                            w = (int) (DensityUtil.getScreenWidth() * scaleRatio);
                            // Integer arithmetic gives a 3:4 frame, e.g. w 2250 gives h 3000.
                            h = (int) (w * 4 / 3);
                        }
                        // Trims one pixel where float rounding pushes the crop past the bitmap
                        // edge; larger overruns are not handled here.
                        if (w + x > b.getWidth()) w -= 1;
                        if (h + y > b.getHeight()) h -= 1;
                        // Clears the ratio so the next crop session must pick one again.
                        proportion = 0;
                        Bitmap final1 = Bitmap.createBitmap(b, x, y, w, h, matrix, false);
                        // The saved file's path becomes the page's edited source, which the pager
                        // and rotation mode then prefer.
                        String src = FileUtil.saveBitmap(final1);
                        JSONObject json = imgs.get(vp.getCurrentItem());
                        new JsonHelper(json).put("editSrc", src);
                        ImageView iv = (ImageView) json.opt("v");
                        if (iv != null) {
                            iv.setImageBitmap(final1);
                            ViewGroup.LayoutParams vpParams = iv.getLayoutParams();
                            vpParams.width = DensityUtil.getScreenWidth();
                            vpParams.height = DensityUtil.getScreenWidth() * final1.getHeight() / final1.getWidth();
                            iv.setLayoutParams(vpParams);
                        }
                        new JsonHelper(json).put("width", final1.getWidth())
                                .put("height", final1.getHeight());
                        reduceView.setVisibility(View.VISIBLE);
                    }
                } else if (state == STATE_ROTATION) {
                    Bitmap b = (Bitmap) fiv.getTag(R.id.f_iv);
                    // Saves only when the net turn is not a whole circle, e.g. four taps give -360
                    // and nothing is written.
                    if (rotateAngle % 360 != 0 && b != null) {
                        totalRotation += rotateAngle;
                        // The tag already holds the turned bitmap, so it is saved as is and the
                        // turn added to "tr".
                        String src = FileUtil.saveBitmap(b);
                        JSONObject json = imgs.get(vp.getCurrentItem());
                        new JsonHelper(json).put("editSrc", src).put("tr", totalRotation);
                        ImageView iv = (ImageView) json.opt("v");
                        if (iv != null) {
                            iv.setImageBitmap(b);
                            ViewGroup.LayoutParams vpParams = iv.getLayoutParams();
                            vpParams.width = DensityUtil.getScreenWidth();
                            vpParams.height = DensityUtil.getScreenWidth() * b.getHeight() / b.getWidth();
                            iv.setLayoutParams(vpParams);
                        }
                        new JsonHelper(json).put("width", b.getWidth())
                                .put("height", b.getHeight());
                        reduceView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // Closes the editor, discarding the session and the chosen ratio.
        exitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flEdit.setVisibility(View.GONE);
                ivLeft.setVisibility(View.VISIBLE);
                tvRight.setVisibility(View.VISIBLE);
                proportion = 0;
            }
        });

        //设置裁剪中的1：1的效果
        final ImageView iv11Copy = iv11;
        // Square crop: the frame becomes screen width square, and the image is scaled so its
        // shorter side fills it.
        iv11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //修改宽高比，修改图片宽高比
                ViewGroup.LayoutParams aniParams = fv.getLayoutParams();
                aniParams.height = DensityUtil.getScreenWidth();
                aniParams.width = DensityUtil.getScreenWidth();
                v.setSelected(true);
                iv34.setSelected(false);
                newLeft = 0;
                newTop = 0;
                fv.setLayoutParams(aniParams);
                proportion = 1;
                //接下来修改图片
                LinearLayout.LayoutParams anima = (LinearLayout.LayoutParams) fiv.getLayoutParams();
                Bitmap b = (Bitmap) fiv.getTag(R.id.f_iv);
                if (b != null) {
                    // Wide image: height fills the frame and the excess width becomes the drag
                    // range. E.g. 4000x3000 on a 1080 px screen gives 1440 x 1080, leftLimit -360
                    // and ratio 3000/1080 ≈ 2.78.
                    if (b.getWidth() >= b.getHeight()) {
                        anima.width = DensityUtil.getScreenWidth() * b.getWidth() / b.getHeight();
                        anima.height = DensityUtil.getScreenWidth();
                        anima.topMargin = 0;
                        anima.leftMargin = 0;
                        fiv.setLayoutParams(anima);
                        leftLimit = anima.height - anima.width;
                        topLimit = 0;
                        scaleRatio = ((float) b.getHeight()) / anima.height;
                    } else {
                        anima.width = DensityUtil.getScreenWidth();
                        anima.height = DensityUtil.getScreenWidth() * b.getHeight() / b.getWidth();
                        anima.topMargin = 0;
                        anima.leftMargin = 0;
                        fiv.setLayoutParams(anima);
                        leftLimit = 0;
                        topLimit = anima.width - anima.height;
                        scaleRatio = ((float) b.getWidth()) / anima.width;
                    }
                }
            }
        });
        // 3:4 crop: the frame is screen width by 4/3 of it, and the image is scaled so it covers
        // the frame.
        iv34.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //修改宽高比，修改图片宽高比
                v.setSelected(true);
                iv11Copy.setSelected(false);
                ViewGroup.LayoutParams aniParams = fv.getLayoutParams();
                aniParams.height = DensityUtil.getScreenWidth() * 4 / 3;
                aniParams.width = DensityUtil.getScreenWidth();
                newLeft = 0;
                newTop = 0;
                fv.setLayoutParams(aniParams);
                proportion = 2;
                //接下来修改图片
                LinearLayout.LayoutParams anima = (LinearLayout.LayoutParams) fiv.getLayoutParams();
                Bitmap b = (Bitmap) fiv.getTag(R.id.f_iv);
                if (b != null) {
                    // Compares by cross-multiplying, which avoids floats; true when the image is
                    // at least as wide as 3:4.
                    if (b.getWidth() * 4 >= b.getHeight() * 3) {
                        // Evaluated left to right in integers, e.g. 4000x3000 on a 1080 px screen:
                        // 1080*4000/3000 = 1440, *4/3 = 1920, so leftLimit is 1080-1920 = -840 and
                        // ratio 3000/1440 ≈ 2.08.
                        anima.width = DensityUtil.getScreenWidth() * b.getWidth() / b.getHeight() * 4 / 3;
                        anima.height = DensityUtil.getScreenWidth() * 4 / 3;
                        anima.topMargin = 0;
                        anima.leftMargin = 0;
                        fiv.setLayoutParams(anima);
                        leftLimit = DensityUtil.getScreenWidth() - anima.width;
                        topLimit = 0;
                        scaleRatio = ((float) b.getHeight()) / anima.height;
                    } else {
                        anima.width = DensityUtil.getScreenWidth();
                        anima.height = DensityUtil.getScreenWidth() * b.getHeight() / b.getWidth();
                        anima.topMargin = 0;
                        anima.leftMargin = 0;
                        fiv.setLayoutParams(anima);
                        leftLimit = 0;
                        // The frame height (width*4/3) minus the image height gives the negative
                        // vertical drag range.
                        topLimit = anima.width * 4 / 3 - anima.height;
                        scaleRatio = ((float) b.getWidth()) / anima.width;
                    }
                }
            }
        });

        //设置旋转的效果
        ivRotation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayout.LayoutParams anima = (LinearLayout.LayoutParams) fiv.getLayoutParams();
                Bitmap b = (Bitmap) fiv.getTag(R.id.f_iv);
                Matrix m = new Matrix();
                m.setRotate(-90);
                rotateAngle -= 90;
                Bitmap b2;
                if (b != null) {
                    b2 = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m, false);
                    anima.width = DensityUtil.getScreenWidth();
                    anima.height = DensityUtil.getScreenWidth() * b2.getHeight() / b2.getWidth();
                    // Recentres vertically since a turn swaps width and height.
                    anima.topMargin = (DensityUtil.getScreenWidth() * 4 / 3 - anima.height) / 2;
                    fiv.setLayoutParams(anima);
                    fiv.setImageBitmap(b2);
                    fiv.setTag(R.id.f_iv, b2);
                }
            }
        });

        // The incoming list is prepared off the UI thread behind a loading dialog.
        final JSONArray array = getData().optJSONArray("imgs");
        final MainLoadingDialog dialog = new MainLoadingDialog(vp.getContext());
        DialogHelper.show(dialog);
        // Filled on the worker thread and only handed to imgs inside vp.post, so the adapter's
        // data changes on the UI thread.
        final List<JSONObject> list = new LinkedList<>();
        new Thread(new Runnable() {
            @Override
            public void run() {
                int max = array == null ? 0 : array.length();
                for (int i = 0; i < max; i++) {
                    final JSONObject json = array.optJSONObject(i);
                    list.add(json);
                    float z;
                    Bitmap b = null;
                    // Uses the stored size when there is one, and decodes the file only when
                    // "height" is missing or zero.
                    if (json.optInt("height") != 0) {
                        // The tiny constant is added to the ratio before the range tests below.
                        z = (json.optInt("width") / ((float) json.optInt("height"))) + 0.000001f;
                    } else {
                        b = BitmapFactory.decodeFile(json.optString("src"));
                        z = (b.getWidth() / ((float) b.getHeight())) + 0.000001f;
                    }
                    // Ratios near 1:1, 3:4 or 4:3 are only logged and kept as they are.
                    if (z >= 0.999f && z < 1.001f) {
                        GLog.d("z:" + z);
                    } else if (z >= 0.7499f && z < 0.751f) {
                        GLog.d("z:" + z);
                    } else if (z >= 1.333f && z < 1.334f) {
                        GLog.d("z:" + z);
                    } else {
                        // A different ratio is cropped only when the size came from decoding. It
                        // takes the centred square of the shorter side, e.g. 4000x3000 becomes
                        // 3000x3000 starting 500 px in, turned by the current totalRotation.
                        if (b != null) {
                            Bitmap b4 = BitmapFactory.decodeFile(json.optString("src"));
                            Bitmap b3;
                            Matrix m = new Matrix();
                            m.setRotate(totalRotation % 360);
                            if (b4.getWidth() > b4.getHeight()) {
                                b3 = Bitmap.createBitmap(b4, (b4.getWidth() - b4.getHeight()) / 2, 0, b4.getHeight(), b4.getHeight(), m, false);
                            } else {
                                b3 = Bitmap.createBitmap(b4, 0, (b4.getHeight() - b4.getWidth()) / 2, b4.getWidth(), b4.getWidth(), m, false);
                            }
                            // The square copy replaces "src", so later screens and the event use
                            // the cropped file.
                            new JsonHelper(json).put("src", FileUtil.saveBitmap(b3));
                        }
                    }
                }
                // UI updates run back on the main thread once every entry is processed.
                vp.post(new Runnable() {
                    @Override
                    public void run() {
                        DialogHelper.dismiss(dialog);
                        imgs.clear();
                        imgs.addAll(list);
                        adapter.notifyDataSetChanged();
                        // The pager shows the first page after the reload, so the counter restarts
                        // at 1.
                        tvChangeSize.setText(String.format(Locale.CHINA, "%d/%d", 1, imgs.size()));
                        tvRight.setEnabled(true);
                    }
                });
            }
        }).start();
    }


}
