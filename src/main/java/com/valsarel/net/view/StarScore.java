/*
 * A star-rating view that draws starNum stars in one row: the first value stars use starSelect and
 * the rest use star, or, when enablead is false, every star is drawn as starSelect tinted light
 * gray. The constructor reads the styled attributes and scales both bitmaps to a starWidth square,
 * and onMeasure sizes the view to fit exactly that row plus padding. A touch gesture records its
 * first Y; a lift close to it turns the X position into a star count, which changeValue stores,
 * redraws and reports to the listener. The setters only assign fields: none redraws or
 * re-measures, and setStar, setStarSelect and setStarWidth skip the constructor's scaling.
 */
package com.valsarel.net.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.valsarel.net.R;
import com.valsarel.net.utils.BitmapUtil;

public class StarScore extends View implements View.OnTouchListener {
    private Paint paint = new Paint();
    private Bitmap star;
    private Bitmap starSelect;

    // 星级数
    private int starNum;
    // 星级宽度
    private float starWidth;

    /**
     * When true, onTouch returns false for every event, so the rating can only change through
     * code.
     */
    private boolean indicator;

    /**
     * Count of filled stars, drawn from the left. changeValue never stores 0, but setValue can
     * store any int.
     */
    private int value;

    // 星级间隔
    private float starInterval;

    /**
     * When false, all stars are drawn tinted and touches are ignored, like indicator.
     */
    private boolean enablead;

    /**
     * Y of the first DOWN or MOVE in the current gesture. 0 means "not yet recorded", so a press
     * at exactly y=0 is replaced by the next MOVE's Y. It is reset to 0 on UP, CANCEL and OUTSIDE.
     */
    float touchY;

    public interface OnStarChangeListener {
        void onStarChange(int value);
    }

    private OnStarChangeListener onStarChangeListener;

    /**
     * A target of 0 becomes 1, so a lift at or left of the left padding still selects one star.
     * postInvalidate requests the redraw, and the listener receives the stored value.
     */
    private void changeValue(int target) {
        if (target == 0)
            target = 1;
        value = target;
        postInvalidate();

        if (onStarChangeListener != null)
            onStarChangeListener.onStarChange(this.value);
    }

    public StarScore(Context context) {
        this(context, null);
    }

    public StarScore(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes are read by index from the StarScore styleable. The defaults are 5 stars, a width
     * of 16 px, a 4 px interval, indicator off and enablead on.
     */
    public StarScore(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.StarScore);
        starNum = ta.getInteger(3, 5);
        starWidth = ta.getDimension(4, 16);
        starInterval = ta.getDimension(2, 4);
        indicator = ta.getBoolean(1, false);
        enablead = ta.getBoolean(0, true);

        // A supplied drawable must be a BitmapDrawable, or this cast throws ClassCastException;
        // without one, a bundled resource is loaded.
        BitmapDrawable sd = (BitmapDrawable) ta.getDrawable(5);
        if (sd == null) {
            star = BitmapUtil.getInstance().readBitmap(getResources(), R.drawable.star_select_no);
        }else {
            star = sd.getBitmap();
        }

        Matrix matrix = new Matrix();
        // X and Y are scaled independently to starWidth, so non-square art is stretched. For
        // example, a 32x32 bitmap with starWidth 16 scales by 0.5.
        matrix.postScale(starWidth / star.getWidth(), starWidth / star.getHeight());
        star = Bitmap.createBitmap(star, 0, 0, star.getWidth(), star.getHeight(), matrix, true);


        BitmapDrawable dd = (BitmapDrawable) ta.getDrawable(6);
        if (dd == null) {
            starSelect = BitmapUtil.getInstance().readBitmap(getResources(), R.drawable.star_select_selected);
        } else {
            starSelect = dd.getBitmap();
        }

        Matrix matrix1 = new Matrix();
        matrix1.postScale(starWidth / starSelect.getWidth(), starWidth / starSelect.getHeight());
        starSelect = Bitmap.createBitmap(starSelect, 0, 0, starSelect.getWidth(), starSelect.getHeight(), matrix1, true);

        ta.recycle();

        // The view handles its own touches through onTouch below.
        setOnTouchListener(this);
    }

    /**
     * Holds the tinted copy of starSelect, which is rebuilt on every draw while enablead is false.
     */
    private Bitmap star1;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Star i starts at paddingLeft + i*offset. With width 16 and interval 4, stars sit at 0,
        // 20, 40 and so on.
        float offset = starWidth + starInterval;
        int clientY = getPaddingTop();
        int clientX = getPaddingLeft();

        if (enablead){
            // Empty stars are drawn for indices value..starNum-1, then filled ones for 0..value-1.
            // If value exceeds starNum, the filled stars run past the measured width.
            for (int i = value; i < starNum; i++) {
                canvas.drawBitmap(star, offset * i + clientX, clientY, paint);
            }

            for (int i = 0; i < value; i++) {
                canvas.drawBitmap(starSelect, offset * i + clientX, clientY, paint);
            }
        }else {
            // A new bitmap is allocated on each disabled draw.
            star1 = tintBitmap(starSelect,Color.parseColor("#f2f2f2"));
            for (int i = 0; i < starNum; i++) {
                canvas.drawBitmap(star1, offset * i + clientX, clientY, paint);
            }
        }

    }

    /**
     * SRC_IN keeps the source's alpha and replaces its colour, so the star shape survives in a
     * flat colour. Returns null for a null input.
     */
    public Bitmap tintBitmap(Bitmap inBitmap, int color) {
        if (inBitmap == null) {
            return null;
        }
        Bitmap outBitmap = Bitmap.createBitmap(inBitmap.getWidth(), inBitmap.getHeight(), inBitmap.getConfig());
        Canvas canvas = new Canvas(outBitmap);

        Paint paint = new Paint();
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(inBitmap, 0, 0, paint);
        return outBitmap;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // This replaces the size super chose and ignores the measure specs. For example, 5 stars
        // of width 16 with interval 4 give 80+16=96 px plus horizontal padding; the height is one
        // star plus vertical padding.
        int width = (int) (starWidth * starNum + starInterval * (starNum - 1));
        setMeasuredDimension(width + getPaddingLeft() + getPaddingRight(),
                (int) starWidth + getPaddingTop() + getPaddingBottom());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the event unconsumed, so the view is read-only.
        if (indicator || !enablead) {
            return false;
        }
        boolean r = false;
        float offset = starWidth + starInterval;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Only the first Y of the gesture is kept, so later MOVEs do not shift the
                // reference point.
                if(touchY == 0){
                    touchY = event.getY();
                }
                r = true;
                break;
            case MotionEvent.ACTION_UP:
                // Only lifts within 10 px vertically of the press count, so vertical drags keep
                // the rating. With offset 20, x=25 past the left padding gives ceil(1.25)=2.
                if (Math.abs(touchY - event.getY()) < 10) {
                    int target = (int) Math.ceil((event.getX() - getPaddingLeft()) / offset);
                    // The result is clamped to 0..starNum: a lift past the last star gives
                    // starNum, and a lift at or left of the padding gives 0, which changeValue
                    // then raises to 1.
                    target = Math.max(0, Math.min(target, starNum));
                    if (target != value) {
                        changeValue(target);
                    }
                }
                r = true;
                touchY = 0;
                break;
            // Clears the stored Y without changing value.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                touchY = 0;
                r = false;
                break;
        }
        return r;
    }

    public OnStarChangeListener getOnStarChangeListener() {
        return onStarChangeListener;
    }

    public Bitmap getStar() {
        return star;
    }

    public float getStarInterval() {
        return starInterval;
    }

    public int getStarNum() {
        return starNum;
    }

    public Bitmap getStarSelect() {
        return starSelect;
    }

    public float getStarWidth() {
        return starWidth;
    }

    public int getValue() {
        return value;
    }

    public boolean isEnablead() {
        return enablead;
    }

    public boolean isIndicator() {
        return indicator;
    }

    public void setEnablead(boolean enablead) {
        this.enablead = enablead;
    }

    public void setIndicator(boolean indicator) {
        this.indicator = indicator;
    }

    public void setOnStarChangeListener(OnStarChangeListener onStarChangeListener) {
        this.onStarChangeListener = onStarChangeListener;
    }

    public void setStar(Bitmap star) {
        this.star = star;
    }

    public void setStarInterval(float starInterval) {
        this.starInterval = starInterval;
    }

    /**
     * The view is not re-measured, so its width keeps the old star count until the next layout
     * pass.
     */
    public void setStarNum(int starNum) {
        this.starNum = starNum;
    }

    public void setStarSelect(Bitmap starSelect) {
        this.starSelect = starSelect;
    }

    public void setStarWidth(float starWidth) {
        this.starWidth = starWidth;
    }

    /**
     * The value is assigned without clamping, without a redraw and without calling the listener.
     */
    public void setValue(int value) {
        this.value = value;
    }

}
