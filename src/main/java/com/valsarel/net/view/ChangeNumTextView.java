/*
 * Shows a number with one decimal and moves it toward a target in steps of 0.2. chageToValue
 * stores the target, sets isRun and asks for a redraw. Each onDraw while isRun is set advances
 * value by one step and sets the text. setValue jumps straight to a value and stops the stepping.
 */
package com.valsarel.net.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

public class ChangeNumTextView extends AppCompatTextView {


  public ChangeNumTextView(Context context) {
    super(context);
  }

  public ChangeNumTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ChangeNumTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  private float value = 0;//显示的值
  private float tovalue = 0;//需要运动到的值

  public boolean isRun = false;

  //逐帧过渡到目标值
  public synchronized void chageToValue(float value) {
    this.tovalue = value;
    if (!isRun) {
      isRun = true;
    }
    postInvalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (isRun) {
      if (tovalue > value) {
        // Overshoot is clamped: 3.0 toward 3.5 shows 3.2, 3.4 and then 3.5, and the next draw
        // finds the values equal and clears isRun.
        value += 0.2;
        if (value > tovalue) value = tovalue;
      } else if (tovalue < value) {
        value -= 0.2;
        if (value < tovalue) value = tovalue;
      } else {
        isRun = false;
      }
      // Values above 9.99999 show "10" and stop the stepping, so 9.8 toward 10 ends at "10" after
      // one step.
      if (value > 9.99999f) {
        isRun = false;
        this.setText("10");
      } else{//需要滚动
        this.setText(String.format(Locale.getDefault(), "%.1f", value));
      }
    }
  }

  public synchronized void setValue(float value){
    this.value = value;
    this.tovalue = value;
    if (isRun) {
      isRun = false;
    }
    this.setText(String.format(Locale.getDefault(), "%.1f", value));
  }
}
