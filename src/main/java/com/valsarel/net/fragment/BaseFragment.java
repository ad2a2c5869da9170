/*
 * Base for fragments: a subclass supplies a layout id and an onInit hook. onCreateView inflates
 * that layout, binds views with ButterKnife, builds a Retrofit client for MainRESTService and
 * inflates a network error view, and only then calls onInit. Subscriptions added to
 * pendingSubscriptions are unsubscribed together in onDestroy, which also unbinds the views.
 * showErrorView swaps the root's children for the error view, and unbindDrawables walks a view
 * tree to detach background callbacks.
 */
package com.valsarel.net.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.valsarel.net.R;
import com.valsarel.net.common.Constants;
import com.valsarel.net.common.GHelper;
import com.valsarel.net.common.net.MainRESTService;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.subscriptions.CompositeSubscription;

public abstract class BaseFragment extends Fragment {

    public Context activity;
    public Retrofit retrofitBaseBuilder;
    public MainRESTService mainRESTService;
    /**
     * Collects request subscriptions so onDestroy can cancel them in one call; once it is
     * unsubscribed, any subscription added later is unsubscribed at once.
     */
    public final CompositeSubscription pendingSubscriptions = new CompositeSubscription();

    public ViewGroup rootView;
    public View errorView;

    protected abstract void onInit();

    protected abstract int getLayoutId();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the container; the returned root is
        // handed back to the fragment framework instead.
        rootView = (ViewGroup) inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, rootView);

        retrofitBaseBuilder = new Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .client(GHelper.getInstance().getBaseOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        mainRESTService = retrofitBaseBuilder.create(MainRESTService.class);
        errorView = LayoutInflater.from(activity).inflate(R.layout.layout_network_error, container, false);

        // onInit runs last, so subclasses can already use bound views, mainRESTService and
        // errorView.
        onInit();
        return rootView;
    }

    public void showErrorView() {
        // Every existing child is removed, and nothing here puts the original layout back.
        rootView.removeAllViews();
        rootView.addView(errorView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        pendingSubscriptions.unsubscribe();
        ButterKnife.unbind(this);
    }

    public void unbindDrawables(View view) {
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        // AdapterView is skipped because it rejects removeAllViews with an exception.
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        }
    }
}
