/*
 * Base RxJava subscriber that hides an optional dialog when the stream completes or fails, and
 * logs the outcome. On failure it shows a generic error message, or switches the given fragment to
 * its error view if one was supplied. Subclasses must implement onNext for each emitted value, and
 * can call isError to test a response's resultCode.
 */
package com.valsarel.net.Response;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valsarel.net.common.GHelper;
import com.valsarel.net.common.net.BaseResponse;
import com.valsarel.net.utils.GLog;
import com.valsarel.net.fragment.BaseFragment;

import rx.Subscriber;

public abstract class BaseSubscriber<T> extends Subscriber<T> {


    private Context mContext;
    private MaterialDialog materialDialog;
    private BaseFragment mFragment;

    public BaseSubscriber(Context context){
        this.mContext = context;
        this.materialDialog = null;
    }
    public BaseSubscriber(Context context,MaterialDialog dialog){
        this.mContext = context;
        this.materialDialog = dialog;
    }
    /**
     * The dialog stays null here, so completion and errors hide nothing. The fragment only changes
     * how onError reports.
     */
    public BaseSubscriber(Context context,BaseFragment fragment){
        this.mContext = context;
        this.mFragment = fragment;
    }



    @Override
    public void onCompleted() {
        if(materialDialog!=null) materialDialog.hide();
        GLog.e("Completed");
    }

    @Override
    public void onError(Throwable e) {
        if(materialDialog!=null) materialDialog.hide();
        GLog.e("错误:" +e.toString());
        // With no fragment, the error is shown as a global message instead of in a view.
        if(mFragment==null) {
            GHelper.getInstance().showErrorMsg("发生意外了，请重试~");
        }else{
            mFragment.showErrorView();
        }

    }

    /** True when the server answered with an error (a non-zero resultCode). */
    protected boolean isError(BaseResponse<?> response) {
        return response.resultCode != 0;
    }

    @Override
    public abstract void onNext(T t);
}
