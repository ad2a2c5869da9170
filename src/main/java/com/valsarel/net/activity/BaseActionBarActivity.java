package com.valsarel.net.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valsarel.net.common.Constants;
import com.valsarel.net.common.GHelper;
import com.valsarel.net.common.net.MainRESTService;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.subscriptions.CompositeSubscription;

/**
 * The old version's screen with a toolbar: a back arrow and a title (setActionbarTitle), a
 * loading dialog, the REST service and the subscriptions to drop when the screen goes.
 * setContentView binds the views (ButterKnife), so subclasses use them right after it. Toolbar
 * menu items reach onMenuItemClick.
 */
public class BaseActionBarActivity extends AppCompatActivity implements Toolbar.OnMenuItemClickListener {

    /** The layout's R.id.toolbar, when it has one. */
    public Toolbar mToolbar;
    public MaterialDialog progressDialog;
    public Retrofit retrofitBaseBuilder;
    public MainRESTService mainRESTService;
    public final CompositeSubscription pendingSubscriptions = new CompositeSubscription();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        retrofitBaseBuilder = new Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .client(GHelper.getInstance().getBaseOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        mainRESTService = retrofitBaseBuilder.create(MainRESTService.class);
        progressDialog = new MaterialDialog.Builder(this)
                .content("加载中......")
                .cancelable(true)
                .progress(true, 0)
                .build();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        }
    }

    public void setActionbarTitle(String title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        } else {
            setTitle(title);
        }
    }

    /** The toolbar's back arrow runs the listener instead of closing the screen. */
    public void setBackListener(View.OnClickListener listener) {
        if (mToolbar != null) {
            mToolbar.setNavigationOnClickListener(listener);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return onMenuItemClick(item) || super.onOptionsItemSelected(item);
    }

    /** A toolbar menu item was tapped; true when handled. */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        pendingSubscriptions.unsubscribe();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        ButterKnife.unbind(this);
    }
}
