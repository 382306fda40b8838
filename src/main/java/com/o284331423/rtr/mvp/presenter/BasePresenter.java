package com.o284331423.rtr.mvp.presenter;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;

/**
 * Holds its view only weakly, so the presenter never keeps a finished view in memory.
 */
public abstract class BasePresenter<V> {
    Reference<V> mViewRef;
    // Answers in place of a detached or collected view, so that a late reply reaches no screen.
    private V mDetachedView;

    /**
     * 关联View
     *
     * @param view view
     */
    public void attachView(V view) {
        mViewRef = new WeakReference<>(view);
        mDetachedView = (V) Proxy.newProxyInstance(view.getClass().getClassLoader(), view.getClass().getInterfaces(),
                (proxy, method, args) -> null);

    }

    /**
     * 获取V
     *
     * @return V
     */
    protected V getView() {
        V view = mViewRef == null ? null : mViewRef.get();
        return view != null ? view : mDetachedView;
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
