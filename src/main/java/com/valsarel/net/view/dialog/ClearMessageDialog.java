/*
 * An activity shown as a full-width confirmation sheet anchored to the bottom of the screen.
 * onCreate inflates the layout, binds the two buttons through Butter Knife, strips the decor
 * padding and sets the window's gravity to the bottom. Confirming sets RESULT_OK before finishing;
 * cancelling or touching outside finishes with the default canceled result, so a caller that
 * started it for a result can tell the two apart.
 */
package com.valsarel.net.view.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valsarel.net.R;

public class ClearMessageDialog extends Activity {

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.clear_message_dialog);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setFinishOnTouchOutside(true);
        // Binding has to follow setContentView so that the clear_yes and clear_cancel views exist
        // to be found.
        ButterKnife.bind(this);
        //去掉默认的Padding，使dialog铺满宽度
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        //获得window的LayoutParams
        WindowManager.LayoutParams wl =getWindow().getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //这句设置我们dialog在底部
        wl.gravity= Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        getWindow().setAttributes(wl);


    }




    @OnClick(R.id.clear_yes)
    protected void cleartYes(){
        setResult(RESULT_OK);
        finish();
    }

    @OnClick(R.id.clear_cancel)
    protected void clearNo(){
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs as the activity leaves the screen, so the ios_pop_out animation plays on its way
        // out.
        overridePendingTransition(0, R.anim.ios_pop_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
