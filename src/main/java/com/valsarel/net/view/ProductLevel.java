/*
 * A horizontal LinearLayout. Every constructor chains to the three-argument one, which calls init
 * to set a horizontal orientation and wrap-content layout params on the view itself.
 */
package com.valsarel.net.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ProductLevel extends LinearLayout {


    public ProductLevel(Context context) {
        this(context, null);
    }

    public ProductLevel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductLevel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        LinearLayout.LayoutParams rootViewLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        setOrientation(LinearLayout.HORIZONTAL);
        // These params are replaced when a parent or an inflater assigns its own params while
        // adding this view.
        setLayoutParams(rootViewLayoutParams);

    }

    public void setLevel(){

    }
}
