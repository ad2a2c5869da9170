/*
 * A vertical index bar that draws "#" and A–Z in equal-height slots, highlights the touched slot
 * and reports letter changes to a listener and to an optional popup TextView. dispatchTouchEvent
 * maps the touch's y position to a slot index and stores it in currentChoosenAlphabetIndex. onDraw
 * reads that index to color the chosen letter, so each index change is followed by invalidate to
 * redraw the bar. Lifting the finger resets the index to -1, clears the background and hides the
 * popup.
 */
package com.valsarel.net.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.valsarel.net.R;

public class ContactSidebar extends View {

    // Alphabet for choose
    private String[] alphabet = {"#", "A", "B", "C", "D", "E", "F", "G",
            "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T",
            "U", "V", "W", "X", "Y", "Z"};

    /**
     * -1 means no letter is highlighted; any other value is a valid index into alphabet, 0 to 26.
     */
    private int currentChoosenAlphabetIndex = -1; // current choosen index in alphabet, initialized to -1

    private Paint paint = new Paint();

    private TextView textViewDialog = null;

    /* 监听器 */
    private onLetterTouchedChangeListener onLetterTouchedChangeListener = null;

    public ContactSidebar(Context context) {
        super(context);
    }

    public ContactSidebar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContactSidebar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDialogTextView(TextView textViewDialog) {
        this.textViewDialog = textViewDialog;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final int viewHeight = this.getHeight();
        final int viewWidth = this.getWidth();

        // 单个字母的高度
        final int singleAlphabetHeight = viewHeight / alphabet.length;

        for (int i = 0; i < alphabet.length; i++) {
            paint.setColor(Color.rgb(34, 66, 99));

            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setTextSize(getResources().getDimension(R.dimen.text_size_12));
            paint.setAntiAlias(true);

            // 被选中的字体颜色不一样
            if (currentChoosenAlphabetIndex == i) {
                paint.setColor(Color.parseColor("#3399ff"));
                paint.setFakeBoldText(true);
            }

            // 字母的横坐标（水平居中）和纵坐标
            final float x = viewWidth / 2 - paint.measureText(alphabet[i]) / 2;
            // The baseline of letter i sits at the bottom of slot i: with a 540 px view and 27
            // letters each slot is 20 px, so "B" at index 2 is drawn at y = 60. Integer division
            // leaves any remainder as unused space below "Z".
            final float y = i * singleAlphabetHeight + singleAlphabetHeight;

            canvas.drawText(alphabet[i], x, y, paint);

            // reset clears the color, typeface, size and fake-bold flag, so the highlight of the
            // chosen letter does not carry over to the letters after it; each pass sets them
            // again.
            paint.reset();
        }
    }

    public void setOnLetterTouchedChangeListener(onLetterTouchedChangeListener listener) {
        this.onLetterTouchedChangeListener = listener;
    }

    private onLetterTouchedChangeListener getOnLetterTouchedChangeListener() {
        return onLetterTouchedChangeListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Stops a scrolling parent from taking over the gesture while the finger slides along the
        // bar.
        getParent().requestDisallowInterceptTouchEvent(true);

        final int action = event.getAction();

        // 点击y坐标
        final float y = event.getY();

        final int oldChoosenAlphabetIndex = currentChoosenAlphabetIndex;
        final onLetterTouchedChangeListener listener = getOnLetterTouchedChangeListener();

        // The slot follows the touch position: y = 100 on a 540 px view gives (int)(100 / 540 *
        // 27) = 5, which is "E". Touches that land well above or below the view give indexes
        // outside 0..26, and the default branch ignores them.
        int choosedAlphabetIndex = (int)(y / getHeight() * alphabet.length);

        switch (action) {
            // 手指抬起
            case MotionEvent.ACTION_UP:
                setBackgroundDrawable(new ColorDrawable(0x00000000));
                currentChoosenAlphabetIndex = -1;
                invalidate();
                if (textViewDialog != null) {
                    textViewDialog.setVisibility(INVISIBLE);
                }
                break;

            default:
                // DOWN and MOVE both come here. The popup and the listener fire only when the slot
                // actually changes, so sliding within one letter does not repeat the callback.
                if (oldChoosenAlphabetIndex != choosedAlphabetIndex
                    && choosedAlphabetIndex >= 0
                    && choosedAlphabetIndex < alphabet.length) {
                    if (textViewDialog != null) {
                        textViewDialog.setText(alphabet[choosedAlphabetIndex]);
                        textViewDialog.setVisibility(View.VISIBLE);
                    }

                    if (listener != null)
                        listener.onTouchedLetterChange(alphabet[choosedAlphabetIndex]);

                    currentChoosenAlphabetIndex = choosedAlphabetIndex;
                    invalidate();
                }

                break;
        }
        // Every event is consumed, so the bar keeps receiving the whole gesture through to the
        // final UP.
        return true;
    }



    /**
     * Receives the letter string of the newly touched slot, for example "#" or "K".
     */
    public interface onLetterTouchedChangeListener {
        public void onTouchedLetterChange(String s);
    }
}
