/*
 * An activity whose onCreate only calls the superclass, so it sets no content view of its own.
 */
package com.valsarel.net.view.dialog;

import android.app.Activity;
import android.os.Bundle;

public class UpdateDialog extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
