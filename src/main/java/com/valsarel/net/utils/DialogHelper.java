/*
 * Guards showing and dismissing dialogs: show skips a dialog that is null, already showing or tied
 * to a finishing activity, and dismiss acts only on a dialog that is showing.
 */
package com.valsarel.net.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Shows dialogs, skipping those whose activity is gone, and dismisses them.
 */
public class DialogHelper {

    public static void show(Dialog dialog) {
        if (dialog != null && !dialog.isShowing() && isAlive(dialog.getContext())) {
            dialog.show();
        }
    }

    public static void dismiss(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private static boolean isAlive(Context context) {
        // Unwraps wrappers such as ContextThemeWrapper until it reaches an Activity. A context
        // with no Activity beneath counts as alive.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return !(context instanceof Activity) || !((Activity) context).isFinishing();
    }
}
