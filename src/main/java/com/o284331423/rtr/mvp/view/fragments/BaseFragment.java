/*
 * Base for the MVP fragments. It keeps the host Activity from onAttach and creates and attaches
 * the presenter in onActivityCreated, so subclasses can use mPresenter only from then on. It
 * reports page start and end to Umeng analytics in onResume and onPause. It also offers helpers
 * that start activities with a fade transition, plus a loading dialog.
 */
package com.o284331423.rtr.mvp.view.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.o284331423.rtr.mvp.presenter.BasePresenter;
import com.o284331423.rtr.utils.Loading;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseFragment<V, T extends BasePresenter<V>> extends Fragment {
    protected final String TAG = getClass().getSimpleName();
    protected T mPresenter;
    protected Activity mActivity;
    /**
     * Shared bundle that subclasses fill before calling openActivity; keys stay in it across
     * calls.
     */
    protected Bundle mBundle = new Bundle();
    private Loading mLoading;
    private Loading.Builder builder;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mPresenter = createPresenter();
        // Unchecked cast: each subclass must itself implement V, or the presenter gets a view of
        // the wrong type.
        mPresenter.attachView((V) this);
    }

    protected abstract T createPresenter();
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the fragment is attached to an Activity context; any other context makes this
        // cast fail.
        mActivity = (Activity) context;
    }
    @Override
    public void onResume() {
        super.onResume();
        // The page name is the runtime subclass name, so onPageStart and onPageEnd pair up for
        // each concrete fragment.
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }


    protected void openActivity(Class<?> clazz) {
        Log.i(TAG, "openActivity");
        openActivity(clazz, null);
    }

    protected void openActivity(Class<?> clazz, Bundle bundle) {
        Log.i(TAG, "openActivity");
        Intent intent = new Intent(mActivity, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }

        mActivity.startActivity(intent);
        // The fade transition is applied right after starting the activity, as the platform
        // requires.
        mActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    protected void openActivityForResult(Class<?> clazz, int requestCode) {
        Log.i(TAG, "openActivityForResult");
        openActivityForResult(clazz, requestCode, null);
    }

    protected void openActivityForResult(Class<?> clazz, int requestCode, Bundle bundle) {
        Log.i(TAG, "openActivityForResult");
        Intent intent = new Intent(mActivity, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }

        mActivity.startActivityForResult(intent, requestCode);
        mActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Each call builds a new dialog and overwrites mLoading, so closeLoading dismisses only the
     * one shown last.
     */
    protected void showLoading() {
        builder= new Loading.Builder(mActivity);
        mLoading = builder.create();
        mLoading.show();
    }

    protected void closeLoading() {
        // Calling this before any showLoading does nothing.
        if (mLoading != null) {
            mLoading.dismiss();
        }
    }
}
