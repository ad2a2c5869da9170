/*
 * Draws a price line chart on a grid two cells tall. A dashed line joins the Y values and a faint
 * fill runs under it to the bottom grid line. Each point gets a ring and a price label, and the X
 * labels sit under the grid. The cell size is fixed at construction from the screen width, and
 * setYItems makes the first value the baseline that getYByPrice places on the middle grid line.
 * Callers set both lists and then call the public init() to redraw.
 */
package com.valsarel.net.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.valsarel.net.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 线性图表
 *
 * 1.Y轴 不坐刻度
 * 2.传入的 X ,Y 分别代表数值
 *
 */


public class MyLineChartView extends View{
    /** Y轴上居中的刻度的网格背景 */
    private Paint mBackgroundPaint;
    /** 虚线的 paint **/
    private Paint mLinePaint;
    private Paint mLineFillPaint;
    private Paint mRedCircularPaint;
    private Paint mWhiteCircularPaint;
    private Paint mPricePaint;
    private TextPaint mXTextPaint;
    /** 背景框的大小 **/
    private int mBackgroundItemSize = 0;

    /**
     * Labels under each column. Their count, with a floor of four, sets the number of grid columns
     * and so the measured width.
     */
    private List<String> mXItems = new ArrayList<>();
    /**
     * Prices plotted left to right, one cell apart; the first one is the baseline for the vertical
     * scale.
     */
    private List<Double> mYItems = new ArrayList<>();

    private float startX = 0;//开始的位置
    private int mXTextSize= 0;

    /**
     * Pixel position of the first point, recomputed by drawDashed and drawPricePoint on every
     * draw: half a cell in from the left, on the middle grid line.
     */
    private int firstXPoint = 0;
    private int firstYPoint = 0;

    /**
     * Price drawn on the middle line; it stays 100 until setYItems replaces it with the first Y
     * value.
     */
    private double mFirstPrice = 0;

    /**
     * Space above the top grid line, which holds the price labels drawn 20 px above each point.
     */
    private int mTopPadding = 60;

    public MyLineChartView(Context context) {
        this(context, null);
    }

    public MyLineChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyLineChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    /**
     * 重新绘制view
     * */
    public void init() {
        // Neither setter redraws, so call this after setXItems and setYItems. It only invalidates,
        // so a new X label count is not re-measured here.
        invalidate();
    }

    /**
     * The pattern has no grouping and drops trailing zeros, with up to eleven decimals: 12.50
     * becomes "12.5" and 100.0 becomes "100".
     */
    private String doubleFormat(double pri){  //格式化价格
        DecimalFormat df = new DecimalFormat("###################.###########");
        return df.format(pri);
    }

    /**
     * With four columns and a 200 px cell, the vertical lines fall at 100, 300, 500, 700 and a
     * last one at 800, each running from mTopPadding down to mTopPadding + 400.
     */
    private void drawBackground(Canvas canvas) { //方格背景

        int startX1 = (int) startX - 1;//说明：为了解决一条线会有一部分在 view 之外的问题（预留了空间）
        int startY;
        int endX;
        int endY;
        int startDrawX = mBackgroundItemSize + mBackgroundItemSize /2;
        // At least four columns are drawn even with fewer X labels, the same floor getContentWidth
        // uses.
        int max = mXItems.size() > 4 ? mXItems.size() : 4;

        //画第一个 column，边界部分只留出一半的距离
        startY = mTopPadding;
        endX = mBackgroundItemSize / 2;
        endY = mBackgroundItemSize;
        drawColumnBackground( startX1, startY, endX, endY, canvas);

        //画后面的的 columns
        for(int i = 0; i < max - 1 ; i ++){
            startY = mTopPadding;
            endX = startDrawX;
            endY = mBackgroundItemSize;
            drawColumnBackground(startX1, startY, endX,endY, canvas);
            startDrawX += mBackgroundItemSize;
        }

        //特殊处理：画最后一个 column
        startY = mTopPadding;
        endX = startDrawX - mBackgroundItemSize / 2;
        endY = mBackgroundItemSize;
        drawColumnBackground(startX1, startY, endX, endY, canvas);

        //画矩形的 上、中、下 的线
        startY = mTopPadding;
        endX = getWidth();
        endY = startY;
        canvas.drawLine(0, startY,  endX, endY, mBackgroundPaint); //第一个矩形上的线

        startY = (mBackgroundItemSize + mTopPadding);
        endX = getWidth();
        endY = (mBackgroundItemSize + mTopPadding);
        canvas.drawLine(0, startY, endX, endY , mBackgroundPaint); //中间的线

        startY = (mTopPadding + 2 * mBackgroundItemSize);
        endX = getWidth();
        endY =(mTopPadding + 2 * mBackgroundItemSize);
        canvas.drawLine(0, startY, endX, endY , mBackgroundPaint); //下面的线
    }

    /** 在 endX 处画一条竖线，从 startY 到 endY * 2 + mTopPadding */
    private void drawColumnBackground(int startX, int startY, int endX, int endY, Canvas canvas) {
        // The line's x is endX. Its lower end, endY * 2 + mTopPadding, is the bottom grid line
        // because every caller passes the cell size as endY.
        canvas.drawLine((float)endX, (float)startY, (float)endX, (endY *2 + mTopPadding) , mBackgroundPaint);
    }

    private void drawDashed(Canvas canvas){

        // The path starts at the first point, which lies on the middle line because the first
        // value is the baseline.
        firstXPoint = mBackgroundItemSize /2;
        firstYPoint = mBackgroundItemSize + mTopPadding;
        Path path = new Path();


        path.moveTo( firstXPoint, firstYPoint);

        // Each later point is one cell further right, with its height from getYByPrice.
        for(int i = 1 ; i < mYItems.size(); i ++){
            double price = mYItems.get(i);
            int x = firstXPoint + mBackgroundItemSize * i;
            float y = getYByPrice(price);
            path.lineTo(x,y);
        }

        // The path is stroked before it is closed, so the dashed paint traces only the price line.
        canvas.drawPath(path, mLinePaint);

        //画线下的方法
        path.lineTo(firstXPoint + mBackgroundItemSize * (mYItems.size() -1),  mBackgroundItemSize * 2 + mTopPadding);
        path.lineTo(firstXPoint, mBackgroundItemSize * 2 + mTopPadding);
        path.lineTo(firstXPoint, firstYPoint);
        canvas.drawPath(path, mLineFillPaint);
    }

    /**
     * 画每个点的方法
     */
    private void drawPricePoint(Canvas canvas){
        // The origin is the same as in drawDashed, so points sit on the line. The first point is
        // placed straight on the middle line, which is where getYByPrice puts the baseline anyway.
        firstXPoint = mBackgroundItemSize /2;
        firstYPoint = mBackgroundItemSize + mTopPadding;
        int x = firstXPoint;
        float y = firstYPoint;
        // The white disc drawn over the larger mRedCircularPaint disc leaves a ring.
        canvas.drawCircle(x,y,5,mRedCircularPaint);
        canvas.drawCircle(x,y,4,mWhiteCircularPaint);

        String price = "￥"+ doubleFormat(mYItems.get(0));
        float width = mPricePaint.measureText(price);
        // The label is centred over the point, 20 px above it.
        canvas.drawText(price , x - width / 2 , y - 20 ,mPricePaint);

        for(int i = 1 ; i < mYItems.size(); i ++){
            x = firstXPoint + mBackgroundItemSize * i;
            y = getYByPrice(mYItems.get(i));
            canvas.drawCircle(x,y,5,mRedCircularPaint);
            canvas.drawCircle(x,y,4,mWhiteCircularPaint);

            price = "￥"+ doubleFormat(mYItems.get(i));
            width = mPricePaint.measureText(price);
            canvas.drawText(price , x - width / 2 , y - 20 ,mPricePaint);
        }
    }

    /** 画每个 X 坐标轴的 text */
    private void drawXItemText(Canvas canvas) {//底部文字

        // Each label starts at the same x as its column's point: half a cell plus one cell per
        // index.
        float xItemLayoutMargin = mBackgroundItemSize/2;
        int x = (int) xItemLayoutMargin;
        for (int i = 0 ; i < mXItems.size(); i++){

            String s = mXItems.get(i);
            int maxWidth = 300;
            // Labels wrap within 300 px, and a new layout is built for every label on every draw.
            StaticLayout staticLayout = new StaticLayout(s, mXTextPaint, maxWidth,
                    Layout.Alignment.ALIGN_NORMAL,
                    ((float)1.0), (float)0.0, true);

            canvas.save();
            // The layout is placed 10 px below the bottom grid line.
            canvas.translate(x, mBackgroundItemSize * 2 + 10 + mTopPadding);
            staticLayout.draw(canvas);
            canvas.restore();//别忘了restore 还得save 一次，不然就都处在调用过 translate 的坐标系中了

            x = mBackgroundItemSize /2 + mBackgroundItemSize * (i + 1);
        }
    }

    /** 获取 view 的高度 */
    private int getContentHeight() {

        // The room below the grid is three times the measured width of one glyph in the label
        // paint.
        float split = mXTextPaint.measureText("月");
        return (int) (mBackgroundItemSize * 2 + (split * 3) + mTopPadding);
    }

    /** 根据 X 坐标的长度，获取 view 的宽度 */
    private int getContentWidth() {
        // There are at least four columns; with a 200 px cell and six labels the width is 1199 px.
        int xItemLength = mXItems.size() > 4 ? mXItems.size() : 4;

        return xItemLength * mBackgroundItemSize - 1;//说明：为了解决一条线会有一部分在 view 之外的问题（预留了空间）
    }

    /**
     * @param price 传入的钱数
     * @return 获得对应的 Y 轴的数据（2 * mBackgroundItemSize 之间）
     */
    private float getYByPrice(double price){
        float y;
        float space = mBackgroundItemSize;
        // Pixels per unit of price away from the baseline, so values from 0 to twice mFirstPrice
        // span the two cells. With a 200 px cell and a baseline of 100: 150 gives 200 - 2 × 50 =
        // 100, 50 gives 2 × 50 + 200 = 300, 250 is capped at 0 and 0 is capped at 400. Each result
        // is then shifted by mTopPadding.
        double hei = mBackgroundItemSize /mFirstPrice;
        if(price > mFirstPrice){
            if(price >= 2 * mFirstPrice){
                y = 0;//顶部了不能再高了
            }else{
                y = (float) (space - (hei * (price - mFirstPrice)));
            }
        } else if(price < mFirstPrice){
            if(price <= 0 ){
                y = space * 2;//底部了不能再底了
            }else {
                y = (float) (hei * (mFirstPrice - price)) + space;
            }
        } else {
            y = space;
        }
        // Converts from grid space, where 0 is the top line, into view coordinates.
        return y + mTopPadding;
    }

    /**
     * 加载各种属性
     */
    private void init(Context context, AttributeSet attrs, int defStyle) {
        // Paints are created first. The cell size below casts the context to Activity to read the
        // display width, so the view must be built with an Activity; for example, a 1080 px screen
        // with 40 px padding gives 250 px cells.
        initPaint();
        // Default baseline, so getYByPrice has a non-zero divisor before setYItems runs.
        mFirstPrice = 100;
        mXTextSize = context.getResources().getDimensionPixelSize(R.dimen.x_item_text_size);
        //获取默认边距
        int padding = context.getResources().getDimensionPixelOffset(R.dimen.chart_padding);
        //格子大小为屏幕宽度减去左右边距除以固定X轴格子数
        mBackgroundItemSize = (int) (((Activity)context).getWindowManager().getDefaultDisplay().getWidth()
                -padding*2)/ 4;

    }

    /*** 初始化画笔*/
    private void initPaint() {
        mBackgroundPaint = new Paint();
        mBackgroundPaint.setAntiAlias(true);// 抗锯齿
        mBackgroundPaint.setColor(getContext().getResources().getColor(R.color.chart_background_gray));
        mBackgroundPaint.setStrokeWidth(1f);
        mBackgroundPaint.setStyle(Paint.Style.STROKE);

        mXTextPaint = new TextPaint();//文字颜色
        mXTextPaint.setAntiAlias(true);
        mXTextPaint.setColor(getContext().getResources().getColor(R.color.b3b3b3));
        mXTextPaint.setTextSize(getContext().getResources().getDimensionPixelSize(R.dimen.chart_x_text_size));
        mXTextPaint.setTextAlign(Paint.Align.CENTER);

        mRedCircularPaint = new Paint();
        mRedCircularPaint.setAntiAlias(true);// 抗锯齿
        mRedCircularPaint.setColor(getContext().getResources().getColor(R.color.login_red));
        mRedCircularPaint.setStrokeWidth(6f);
        mRedCircularPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        mWhiteCircularPaint = new Paint();
        mWhiteCircularPaint.setAntiAlias(true);// 抗锯齿
        mWhiteCircularPaint.setColor(Color.WHITE);
        mWhiteCircularPaint.setStrokeWidth(0f);
        mWhiteCircularPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        mPricePaint = new Paint();
        mPricePaint.setAntiAlias(true);
        mPricePaint.setColor(getContext().getResources().getColor(R.color.login_red));
        mPricePaint.setTextSize(getContext().getResources().getDimensionPixelSize(R.dimen.chart_price_text_size));

        mLinePaint = new Paint();
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setColor(Color.GRAY);
        // Dashes and gaps are 8 px each, with a phase of 1.
        DashPathEffect ef = new DashPathEffect(new float[]{8,8,8,8},1);
        mLinePaint.setPathEffect(ef);

        mLineFillPaint = new Paint();
        mLineFillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mLineFillPaint.setColor(getContext().getResources().getColor(R.color.chart_gray));
        // The alpha is set after setColor, which would otherwise replace it.
        mLineFillPaint.setAlpha(35);
        mLinePaint.setPathEffect(ef);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no values nothing is drawn, which also keeps drawPricePoint from reading index 0 of
        // an empty list.
        if (mYItems.size() <= 0)
            return;
        // The call order sets stacking: the fill comes first, then the grid and labels over it,
        // and the points and prices last.
        drawDashed(canvas);
        drawBackground(canvas);//画背景矩形
        drawXItemText(canvas);//底部文字
        drawPricePoint(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces the size computed by super with the content size, whatever the parent's measure
        // specs ask for.
        setMeasuredDimension(getContentWidth(), getContentHeight());
    }

    /** 设置 x 坐标的标签 */
    public void setXItems(List<String> items) {
        // The caller's list itself is kept, so later changes to it show on the next draw.
        mXItems = items;
    }

    /** 设置 y 坐标的数据 */
    public void setYItems(List<Double> items) {
        mYItems = items;
        // The first value becomes the baseline; an empty list makes get(0) throw here.
        mFirstPrice = items.get(0);
    }

}
