/*
 * Wraps each subclass's view in a shared layout. onCreateView inflates that layout, asks
 * onCreateFragmentView for the content and binds ButterKnife to it, then onViewCreated calls
 * immersionInit, initView and initData in that order. The load-empty view doubles as a reload
 * button, limited to one click per two seconds, and setLoadEmptyViewVisiable swaps it with the
 * content. The loading dialog and view bindings are released in onDestroyView, while subscriptions
 * from addSubscribe live until onDestroy.
 */
package com.pelterix.nbe.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelterix.nbe.R;
import com.pelterix.nbe.widget.LoadingDialog;
import com.pelterix.nbe.widget.NavigationBar;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Fragment 基类，与 BaseActivity 相同：子类内容放在 activity_base_layout 里，共用导航栏、空白页、加载框和 Rx 订阅管理。
 */
public class BaseFragment extends Fragment implements View.OnClickListener {

    private static final long DELAY_TIME = 900;
    protected String TAG = getClass().getSimpleName();
    private View mRootView;
    private View mContentView;
    private View mLoadEmptyView;
    private TextView mLoadEmptyTextView;
    private ImageView mLoadEmptyImageView;
    private NavigationBar mNavigationBar;
    private LoadingDialog mLoadingDialog;
    private Unbinder mUnbinder;
    private CompositeDisposable mCompositeDisposable;
    /**
     * Time of the last reload click that isCanClick accepted.
     */
    private long mCurrentClickTime;
    /**
     * Time of the last click let through by isFastDoubleClick; it starts at 0, so the first check
     * passes.
     */
    private long lastClickTime;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.activity_base_layout, container, false);
        mNavigationBar = (NavigationBar) mRootView.findViewById(R.id.navigation_bar);
        mLoadEmptyView = mRootView.findViewById(R.id.activity_base_load_empty_layout);
        mLoadEmptyTextView = (TextView) mRootView.findViewById(R.id.load_empty_tv);
        mLoadEmptyImageView = (ImageView) mRootView.findViewById(R.id.load_empty_iv);
        mLoadEmptyView.setOnClickListener(this);
        ViewGroup contentLayout = (ViewGroup) mRootView.findViewById(R.id.activity_base_content_layout);
        // Subclasses return their content here; null leaves the content area empty and skips
        // ButterKnife binding, so mUnbinder stays null.
        mContentView = onCreateFragmentView(inflater, contentLayout, savedInstanceState);
        if (mContentView != null) {
            contentLayout.addView(mContentView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mUnbinder = ButterKnife.bind(this, mContentView);
        }
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        immersionInit();
        initView();
        initData();
    }

    /**
     * ViewPager 切换到已 resume 的页面时只调用 setUserVisibleHint(true): 这时再走一遍 onResume 里的加载
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Read before super changes it, so a later call with true while the fragment is already
        // visible does not run onResume a second time.
        boolean wasVisible = getUserVisibleHint();
        super.setUserVisibleHint(isVisibleToUser);
        // isResumed keeps this from calling onResume on a fragment the lifecycle has not resumed
        // yet.
        if (isVisibleToUser && !wasVisible && isResumed()) {
            onResume();
        }
    }

    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    protected void immersionInit() {
    }

    public void initView() {
    }

    public void initData() {
    }

    /**
     * 页面切换到此 Fragment 时由宿主调用
     */
    public void onFragmentStart() {
    }

    /**
     * 页面离开此 Fragment 时由宿主调用
     */
    public void onFragmentStop() {
    }

    protected void onReloadClick() {
    }

    @Override
    public void onClick(View v) {
        // Only the load-empty view is wired to this listener, and repeated taps within two seconds
        // are dropped by isCanClick.
        if (v.getId() == R.id.activity_base_load_empty_layout && isCanClick()) {
            onReloadClick();
        }
    }

    private boolean isCanClick() {
        // Example: a tap at 10000 ms is accepted and recorded; a tap at 11500 ms gives 1500 <=
        // 2000, so it is dropped without updating the time, and the next tap must come after 12000
        // ms.
        if (System.currentTimeMillis() - mCurrentClickTime <= 2000) {
            return false;
        }
        mCurrentClickTime = System.currentTimeMillis();
        return true;
    }

    public void hideNavigationBar() {
        if (mNavigationBar != null) {
            mNavigationBar.setVisibility(View.GONE);
        }
    }

    public void showLoadingDialog() {
        if (getActivity() == null) {
            return;
        }
        // The dialog is created once per fragment and reused, and the isShowing check keeps
        // repeated calls from showing it twice.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(getActivity());
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void hideLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public void setLoadEmptyViewVisiable(int visiable) {
        if (mLoadEmptyView == null) {
            return;
        }
        // Showing the empty view hides the content and makes the empty view clickable for reload;
        // any other value, GONE or INVISIBLE, restores the content and turns the tap target off.
        if (visiable == View.VISIBLE) {
            if (mContentView != null) {
                mContentView.setVisibility(View.GONE);
            }
            mLoadEmptyView.setClickable(true);
        } else {
            if (mContentView != null) {
                mContentView.setVisibility(View.VISIBLE);
            }
            mLoadEmptyView.setClickable(false);
        }
        mLoadEmptyView.setVisibility(visiable);
    }

    public void setLoadEmptyText(CharSequence str) {
        if (mLoadEmptyTextView != null) {
            mLoadEmptyTextView.setText(str);
        }
    }

    public void setLoadEmptyImg(int id) {
        if (mLoadEmptyImageView != null) {
            mLoadEmptyImageView.setImageResource(id);
        }
    }

    public void setLoadEmptyNetErr(CharSequence str, int id) {
        // A null or empty str falls back to the default network-error text.
        setLoadEmptyText(TextUtils.isEmpty(str) ? "网络连接失败，点击重新加载" : str);
        setLoadEmptyImg(id);
    }

    public void setLoadEmptyNoData(CharSequence str, int id) {
        setLoadEmptyText(TextUtils.isEmpty(str) ? "没有数据" : str);
        setLoadEmptyImg(id);
    }

    public boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // Example with the 900 ms window: after an accepted click at 5000, a click at 5400 gives
        // 400 and returns true without moving lastClickTime, while a click at 5950 gives 950 and
        // is let through. A zero or negative gap counts as not fast.
        if (0 < timeD && timeD < DELAY_TIME) {
            return true;
        }
        lastClickTime = time;
        return false;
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissed together with the view, so no loading dialog stays on screen after the
        // fragment's view is gone.
        hideLoadingDialog();
        // Unbinding drops the ButterKnife references to the destroyed view; the next onCreateView
        // binds again.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Subscriptions outlive view recreation and are cancelled only when the fragment itself is
        // destroyed.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
    }
}
