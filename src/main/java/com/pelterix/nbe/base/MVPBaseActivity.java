/*
 * Creates the presenter through createPresenter, attaches the activity as the presenter's view,
 * and detaches it in onDestroy.
 */
package com.pelterix.nbe.base;

/**
 * MVP Activity 基类：BaseActivity.onCreate 调用 setPresenter()，在此创建并绑定 Presenter。
 */
public abstract class MVPBaseActivity<V extends BaseView, P extends BasePresenter<V>> extends BaseActivity {

    protected P mPresenter;

    protected abstract P createPresenter();

    @SuppressWarnings("unchecked")
    @Override
    protected void setPresenter() {
        mPresenter = createPresenter();
        if (mPresenter != null) {
            // Subclasses must implement V; a null from createPresenter leaves mPresenter null and
            // nothing is attached.
            mPresenter.attachView((V) this);
        }
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
