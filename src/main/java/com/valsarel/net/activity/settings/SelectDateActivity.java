/*
 * Shows the activity_select_date layout under the base action-bar activity; no views are bound
 * here and no result is set.
 */
package com.valsarel.net.activity.settings;

import android.os.Bundle;

import com.valsarel.net.R;
import com.valsarel.net.activity.BaseActionBarActivity;

public class SelectDateActivity extends BaseActionBarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_date);
    }
}
