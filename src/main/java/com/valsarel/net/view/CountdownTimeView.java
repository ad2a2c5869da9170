/*
 * Compound view that shows hours, minutes and seconds in three text views inflated from
 * view_my_countdown_view. updateTime passes its argument to TimeUtil.getElapseTimeForShow and
 * splits the result on '&', reading hour, minute and second in that order.
 */
package com.valsarel.net.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valsarel.net.R;
import com.valsarel.net.utils.TimeUtil;

public class CountdownTimeView extends LinearLayout {

  private long hour = 0, minute = 0, second = 0, minuteSecond = 0;
  private TextView hourTime, minuteTime, secoundTime;
  private LinearLayout rootView;

  public CountdownTimeView(Context context) {
    this(context, null);
  }

  public CountdownTimeView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CountdownTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    // The layout is inflated with attachToRoot false and then added by hand, so its own
    // LinearLayout root becomes a child of this view.
    rootView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_my_countdown_view, this, false);
    this.addView(rootView);
    hourTime = rootView.findViewById(R.id.hour_time);
    minuteTime = rootView.findViewById(R.id.minute_time);
    secoundTime = rootView.findViewById(R.id.second_time);
  }

  //倒计时本地刷新
  public void updateTime(long date) {
    String timeStamp = TimeUtil.getElapseTimeForShow(date);
    // The result needs at least three parts, or the indexing below throws
    // ArrayIndexOutOfBoundsException. Parts of one character or fewer get a leading zero, so
    // "1&5&30" shows 01, 05 and 30.
    String[] strings = timeStamp.split("&");
    if (strings[0].length() <= 1) {
      hourTime.setText("0" + strings[0]);
    } else {
      hourTime.setText(strings[0]);
    }
    if (strings[1].length() <= 1) {
      minuteTime.setText("0" + strings[1]);
    } else {
      minuteTime.setText(strings[1]);
    }
    if (strings[2].length() <= 1) {
      secoundTime.setText("0" + strings[2]);
    } else {
      secoundTime.setText(strings[2]);
    }

  }

}
