/* Stand-in for zhy AutoLayout (com.zhy.autolayout), which is not served: sizing of views made in code. */
package com.zhy.autolayout.utils;

import android.view.View;

public class AutoUtils {

    /**
     * Scales a view made outside an auto layout. Its sizes come from dp layouts, which Android
     * has already scaled, so the view keeps them.
     */
    public static void autoSize(View view) {
    }
}
