/*
 * Base for the app's MVP screens. onCreate builds the presenter from the subclass's
 * createPresenter, attaches this activity to it as its view and registers the activity with
 * AppManager. onDestroy undoes both steps in the same pairing. On top of that, subclasses get fade
 * navigation, a loading dialog and title-bar setup.
 */
package com.o284331423.rtr.mvp.view.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.o284331423.rtr.mvp.presenter.BasePresenter;
import com.o284331423.rtr.mvp.view.widget.TitleBar;
import com.o284331423.rtr.utils.AppManager;
import com.o284331423.rtr.utils.Loading;

public abstract class BaseActivity<V, T extends BasePresenter<V>> extends AppCompatActivity {
    protected final String TAG = getClass().getSimpleName();
    protected T mPresenter;
    protected Bundle mBundle = new Bundle();
    private Loading mLoading;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attached here, so mPresenter is ready once a subclass's super.onCreate returns.
        mPresenter = createPresenter();
        // The cast to V is unchecked under erasure, so a subclass must itself implement V or the
        // presenter's later view calls fail.
        mPresenter.attachView((V) this);
        AppManager.getAppManager().addActivity(this);
    }

    protected abstract T createPresenter();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in onCreate, so the presenter drops this activity once it is
        // destroyed.
        mPresenter.datachView();
        AppManager.getAppManager().removeActivity(this);
    }

    protected void openActivity(Class<?> clazz) {
        Log.i(TAG, "openActivity");
        // A null bundle makes the two-argument form add no extras to the intent.
        openActivity(clazz, null);
    }

    protected void openActivity(Class<?> clazz, Bundle bundle) {
        Log.i(TAG, "openActivity");
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }

        startActivity(intent);
        // Replaces the default transition with a system fade for every screen opened this way.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    protected void showLoading() {
        // Each call builds a new dialog and keeps only the newest in mLoading, which is the one
        // closeLoading dismisses.
        mLoading = new Loading.Builder(this).create();
        mLoading.show();
    }

    protected void closeLoading() {
        // Without a prior showLoading this does nothing.
        if (mLoading != null) {
            mLoading.dismiss();
        }
    }

    /** Title with a back control that calls listener. */
    protected void initTitle(TitleBar titleBar, String title, View.OnClickListener listener) {
        titleBar.setTitle(title);
        titleBar.setOnBackClickListener(listener);
    }

    /** Title only, no back control. */
    protected void initTitle(TitleBar titleBar, String title) {
        titleBar.setTitle(title);
        // A null listener makes TitleBar hide its back control.
        titleBar.setOnBackClickListener(null);
    }
}
