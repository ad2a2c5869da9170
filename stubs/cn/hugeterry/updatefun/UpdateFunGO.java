/*
 * Stand-in for updatefun (cn.hugeterry.updatefun), which is not served: the fir.im update
 * checker.
 */
package cn.hugeterry.updatefun;

import android.content.Context;

/**
 * The app never starts an update check (init), so there is no download in progress whose
 * dialog a returning screen would show again.
 */
public class UpdateFunGO {

    /** Called from a screen's onResume: shows a running download's progress again (none here). */
    public static void onResume(Context context) {
    }
}
