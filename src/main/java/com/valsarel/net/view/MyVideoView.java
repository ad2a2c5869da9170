/*
 * Sizes the video view to exactly the width and height its parent offers, ignoring the video's
 * aspect ratio. getDefaultSize returns the spec size for AT_MOST and EXACTLY and 0 for
 * UNSPECIFIED, so the picture may stretch.
 */
package com.valsarel.net.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * 根据屏幕大小。完全适配屏幕
 */
public class MyVideoView extends VideoView {


    public MyVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
       super(context, attrs, defStyleAttr);
    }

    public MyVideoView(Context context, AttributeSet attributeSet) {
     super(context, attributeSet);
    }

    public MyVideoView(Context context) {
     super(context);
    }

    /*
     * 重写VideoView中的方法，在onMeasure方法中调用setMeasureDimension方法
     * 设置宽高
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
     //传两个参数：宽度和高度
     setMeasuredDimension(VideoView.getDefaultSize(0, widthMeasureSpec),
       VideoView.getDefaultSize(0, heightMeasureSpec));
    }

}
