/*
 * Lets this list keep gestures that are mostly horizontal by asking its parent to stop
 * intercepting touch events, while mostly vertical drags stay with the parent.
 */
package com.valsarel.net.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class MyRecyclerView extends RecyclerView {

    private float tx;
    private float ty;

    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public MyRecyclerView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // 横向滑动为主时，禁止父容器拦截事件
        getParent().requestDisallowInterceptTouchEvent(false);
        // Every event first clears the request. A move then claims the gesture when its X distance
        // from the down point exceeds half its Y distance: dx 30 and dy 50 claim it, since 30 >
        // 25.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.tx = event.getRawX();
                this.ty = event.getRawY();
                break;

            case MotionEvent.ACTION_MOVE:
                // A zero start, as after ACTION_UP, means no down point was recorded, so this move
                // becomes the start.
                if (this.tx != 0 && this.ty != 0) {
                    if (Math.abs(event.getRawX() - this.tx) > Math.abs(
                            event.getRawY() - this.ty) / 2) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                } else {
                    this.tx = event.getRawX();
                    this.ty = event.getRawY();
                }
                break;

            case MotionEvent.ACTION_UP:
                // Zeroing marks that no gesture is being tracked.
                this.tx = 0;
                this.ty = 0;
                break;
        }

        return super.dispatchTouchEvent(event);
    }
}
