/* Stand-in for Android-PickerView (set-up of a custom picker layout), which is not served. */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    /** Called once with the inflated layout, to wire its own buttons. */
    void customLayout(View v);
}
