/*
 * An EditText that, on each finger lift, calls onClick on every ClickableSpan covering the current
 * selection, after the normal touch handling has placed the cursor.
 */
package com.valsarel.net.view;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class XEditText extends AppCompatEditText{
    public XEditText(Context context) {
        super(context);
    }

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean isTouch = event.getActionMasked() == MotionEvent.ACTION_UP;
        // Super runs first so the selection already reflects the tapped position when spans are
        // looked up.
        boolean is = super.onTouchEvent(event);
        if (isTouch){
            // With a collapsed cursor, start equals end, so only spans at that exact position are
            // returned.
            ClickableSpan[] urlSpans = getEditableText().getSpans(getSelectionStart(), getSelectionEnd(),ClickableSpan.class);
            for (ClickableSpan urlSpan : urlSpans) {
                urlSpan.onClick(this);
            }
        }
        return is;
    }
}
