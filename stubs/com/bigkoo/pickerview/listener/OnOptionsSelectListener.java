/* Stand-in for Android-PickerView (listener of a confirmed choice), which is not served. */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    /** The chosen position of each wheel (0 for a wheel that is not used); v may be null. */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
