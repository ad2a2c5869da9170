/*
 * Compound bottom-bar button: the three-argument constructor reads icons, text, colors and an
 * initial selected flag from XML attributes, then init() inflates the child layout and applies
 * that flag through setSelected. Those values must be read before init runs, since setSelected
 * swaps icon and text color from them.
 */
package com.valsarel.net.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valsarel.net.R;

// 底栏按钮
public class MainBottomBtn extends LinearLayout {
    // root
    private LinearLayout root_view = null;
    // btn icon
    private ImageView bottom_icon;
    // btn text
    private TextView bottom_text;
    // normal图标
    private Drawable normal_icon = null;
    // selected图标
    private Drawable selected_icon = null;
    // 按钮字串
    private String title = "";
    // 按钮字串color(normal)
    private int normal_text_color ;
    // 按钮字串color(selected)
    private int select_text_color ;
    // 是否被选定
    private boolean is_selected = false ;

    public MainBottomBtn(Context context) {
        this(context, null);
    }

    public MainBottomBtn(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainBottomBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        //从我们声明的样式 mainbottombtn 中获取 TypedArray
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MainBottomBtn);
        // The numbers are positions in the R.styleable.MainBottomBtn array, so reordering that
        // declaration changes which value each call reads; a missing drawable comes back null and
        // leaves the icon blank.
        normal_icon = ta.getDrawable(1);
        selected_icon = ta.getDrawable(3);
        title = ta.getString(5);
        // A missing color falls back to 0, which is fully transparent, so the text would not show
        // in that state.
        normal_text_color = ta.getColor(2, 0);
        select_text_color = ta.getColor(4, 0);
        is_selected = ta.getBoolean(0, false);

        // 回收数组
        ta.recycle();

        // init views
        init();
    }

    private void init() {
        this.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // 加载底部栏布局
        root_view = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.widget_btn_main_bottom,this,false);
        // The layout is inflated with attachToRoot false so it is not attached during inflation;
        // addView then makes it this view's child.
        addView(root_view);

        // button action icon
        bottom_icon = (ImageView)root_view.findViewById(R.id.btn_bottom_icon);

        // button action text
        bottom_text = (TextView)root_view.findViewById(R.id.btn_bottom_text);
        bottom_text.setText(title);

        // 重设状态
        setSelected(is_selected);
    }

    @Override
    public void setSelected(boolean selected) {
        // Icon and text color always switch together; a true value with no selected drawable
        // clears the icon.
        if (selected){
            // 设置图标
            bottom_icon.setImageDrawable(selected_icon);

            // 文字颜色 select
            bottom_text.setTextColor(select_text_color);
        }else{
            // 设置图标
            bottom_icon.setImageDrawable(normal_icon);

            // 文字颜色 normal
            bottom_text.setTextColor(normal_text_color);
        }
    }
}
