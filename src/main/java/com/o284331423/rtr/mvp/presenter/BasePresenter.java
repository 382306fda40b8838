package com.o284331423.rtr.mvp.presenter;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * Holds its view only weakly, so the presenter never keeps a finished view in memory.
 */
public abstract class BasePresenter<V> {
    Reference<V> mViewRef;

    /**
     * 关联View
     *
     * @param view view
     */
    public void attachView(V view) {
        mViewRef = new WeakReference<>(view);

    }

    /**
     * 获取V
     *
     * @return V
     */
    protected V getView() {
        return mViewRef.get();
    }

    /**
     * 是否关联
     *
     * @return boolean
     */
    public boolean isViewAttached() {
        // False both before attachView and after the weakly held view has been collected.
        return mViewRef != null && mViewRef.get() != null;
    }

    /**
     * 取消关联
     */
    public void datachView() {
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }

    }
}
