/*
 * Creates and attaches the presenter in onCreate, which runs before onCreateView and
 * onViewCreated, so initView and initData can already use mPresenter.
 */
package com.pelterix.nbe.base;

import android.os.Bundle;

/**
 * MVP Fragment 基类：在 initView 之前创建并绑定 Presenter。
 */
public abstract class MVPBaseFragment<V extends BaseView, P extends BasePresenter<V>> extends BaseFragment {

    protected P mPresenter;

    protected abstract P createPresenter();

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView((V) this);
        }
    }

    @Override
    public void onDestroy() {
        // Detached in onDestroy rather than in onDestroyView, so the presenter and its
        // subscriptions survive when the view is recreated.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
