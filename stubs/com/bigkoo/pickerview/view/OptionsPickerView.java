/*
 * Stand-in for Android-PickerView (OptionsPickerView), which is not served: up to three linked
 * wheels (each level's list depends on the choice above it) in the builder's layout, laid over the
 * activity's content at the bottom (or shown in a dialog). returnData hands the wheels' positions
 * to the listener.
 */
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> {

    private final OptionsPickerBuilder builder;
    private final FrameLayout root;
    private final List<WheelView> wheels = new ArrayList<>();
    private Dialog dialog;

    private List<T> options1;
    private List<? extends List<T>> options2;
    private List<? extends List<? extends List<T>>> options3;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        this.builder = builder;
        Context context = builder.context;
        root = new FrameLayout(context);
        root.setBackgroundColor(0x60000000);
        root.setOnClickListener(v -> {
            if (builder.outSideCancelable) {
                dismiss();
            }
        });
        View content = LayoutInflater.from(context).inflate(builder.layoutRes, root, false);
        content.setClickable(true);
        if (builder.bgColor != null) {
            content.setBackgroundColor(builder.bgColor);
        }
        root.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        findWheels(content);
        for (int i = 0; i < wheels.size(); i++) {
            WheelView w = wheels.get(i);
            w.setTextSize(builder.textSizeContent);
            w.setDividerColor(builder.dividerColor);
            w.setLineSpacingMultiplier(builder.lineSpacingMultiplier);
            final int level = i;
            w.setOnItemSelectedListener(index -> {
                if (level == 0) {
                    fill(index, 0, 0);
                } else if (level == 1) {
                    fill(wheels.get(0).getCurrentItem(), index, 0);
                }
            });
        }
        if (builder.customListener != null) {
            builder.customListener.customLayout(content);
        }
    }

    /**
     * Takes the first three WheelViews met in a depth-first walk of the layout, whatever their
     * ids. The library's picker finds its wheels by the ids options1, options2 and options3.
     */
    private void findWheels(View v) {
        if (wheels.size() == 3) {
            return;
        }
        if (v instanceof WheelView) {
            wheels.add((WheelView) v);
        } else if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                findWheels(g.getChildAt(i));
            }
        }
    }

    private WheelView wheel(int level) {
        return level < wheels.size() ? wheels.get(level) : null;
    }

    /** The lists of the three levels: options2.get(i) belongs to options1's item i, and so on; null for an unused level. */
    public void setPicker(List<T> options1, List<? extends List<T>> options2,
                          List<? extends List<? extends List<T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        fill(0, 0, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        fill(option1, option2, option3);
    }

    private void fill(int i1, int i2, int i3) {
        WheelView w1 = wheel(0);
        if (w1 == null) {
            return;
        }
        w1.setItems(options1 == null ? Collections.emptyList() : options1);
        w1.setCurrentItem(i1);
        i1 = w1.getCurrentItem();
        WheelView w2 = wheel(1);
        if (w2 != null) {
            w2.setVisibility(options2 == null ? View.GONE : View.VISIBLE);
            w2.setItems(options2 == null || i1 >= options2.size() ? Collections.emptyList() : options2.get(i1));
            w2.setCurrentItem(i2);
            i2 = w2.getCurrentItem();
        }
        WheelView w3 = wheel(2);
        if (w3 != null) {
            List<?> l3 = Collections.emptyList();
            if (options3 != null && i1 < options3.size() && options3.get(i1) != null && i2 < options3.get(i1).size()) {
                l3 = options3.get(i1).get(i2);
            }
            w3.setVisibility(options3 == null ? View.GONE : View.VISIBLE);
            w3.setItems(l3);
            w3.setCurrentItem(i3);
        }
    }

    public void show() {
        if (isShowing()) {
            return;
        }
        if (builder.isDialog) {
            dialog = new Dialog(builder.context);
            dialog.setCancelable(builder.outSideCancelable);
            dialog.setContentView(root);
            dialog.show();
            return;
        }
        ViewGroup decor = (ViewGroup) ((Activity) builder.context).getWindow().getDecorView()
                .findViewById(android.R.id.content);
        decor.addView(root, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public boolean isShowing() {
        return dialog != null ? dialog.isShowing() : root.getParent() != null;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (root.getParent() != null) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
    }

    /** Hands the wheels' current positions to the builder's listener. */
    public void returnData() {
        if (builder.optionsSelectListener == null) {
            return;
        }
        int[] pos = new int[3];
        for (int i = 0; i < 3; i++) {
            WheelView w = wheel(i);
            pos[i] = w == null || w.getVisibility() != View.VISIBLE ? 0 : w.getCurrentItem();
        }
        builder.optionsSelectListener.onOptionsSelect(pos[0], pos[1], pos[2], null);
    }
}
