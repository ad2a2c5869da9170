/*
 * A RefreshIndicator that supplies an inflated footer layout as the indicator view. The view
 * starts invisible; onChangStatus hides it when the status is 1 and shows it for any other status.
 */
package com.valsarel.net.view.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.base.refreshlayout.indicator.RefreshIndicator;
import com.valsarel.net.R;

public class HeadMagnet implements RefreshIndicator{
    View mView;

    public HeadMagnet(Context context){
        // Inflated without a parent, so layout params are set explicitly: full width and content
        // height.
        mView = LayoutInflater.from(context).inflate(R.layout.item_home_rv_footer_view,null,false);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT);
        mView.setLayoutParams(layoutParams);
        mView.setVisibility(View.INVISIBLE);
    }
    @Override
    public View getView() {
        return mView;
    }

    @Override
    public void onChangStatus(int i, float v) {
        // The float argument is ignored; only the status int decides visibility.
        mView.setVisibility(i == 1?View.INVISIBLE:View.VISIBLE);
    }
}
