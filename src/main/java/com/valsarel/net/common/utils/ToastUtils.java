package com.valsarel.net.common.utils;

import android.content.Context;

/**
 * The old version's short toast, shown by the current helper (com.valsarel.net.utils.GHelper).
 */
public class ToastUtils {

    public static void showShortToast(Context context, String msg) {
        com.valsarel.net.utils.GHelper.getInstance().toast(msg);
    }
}
