/*
 * Holds its view between attachView and detachView, and collects Rx subscriptions so that
 * detachView cancels them all at once.
 */
package com.pelterix.nbe.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * MVP 基础 Presenter：持有 View，收集 Rx 订阅，View 销毁时一并取消。
 */
public abstract class BasePresenter<V extends BaseView> {

    protected V mView;
    protected CompositeDisposable mCompositeDisposable;

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        // mView is null after this, so asynchronous callbacks must check it before use; the
        // container is also set to null, so a later addSubscribe starts a fresh one.
        mView = null;
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
            mCompositeDisposable = null;
        }
    }

    /**
     * 添加事件订阅
     */
    public void addSubscribe(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }
}
