/*
 * Serves as a shared base screen. onCreate sets a common layout with a status bar placeholder, a
 * navigation bar, a content area and a load-empty panel, then calls subclass hooks in a fixed
 * order: onActivityCreateView, view binding, the onAdd bar hooks, setStatusBar, setPresenter,
 * initView and initData. Subclasses change the bar TextViews and the empty panel through setters,
 * and get clicks through onLeftClick, onRightClick and onReloadClick, which onClick dispatches.
 * The two loading dialogs, a CompositeDisposable and the ActivityStack entry last as long as the
 * screen and are released in onDestroy. The class also hides the keyboard on outside touches,
 * throttles repeated clicks, supplies screen adaptation sizes and resets the resource
 * configuration to defaults.
 */
package com.pelterix.nbe.base;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.pelterix.nbe.R;
import com.pelterix.nbe.utils.ActivityStack;
import com.pelterix.nbe.utils.MyStrUtils;
import com.pelterix.nbe.utils.ToastUtil;
import com.pelterix.nbe.widget.LoadingDialog;
import com.pelterix.nbe.widget.NavigationBar;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import me.jessyan.autosize.internal.CustomAdapt;

public class BaseActivity extends AppCompatActivity implements View.OnClickListener, CustomAdapt {

    /**
     * Window in milliseconds for isFastDoubleClick: two calls closer together than this count as a
     * double click.
     */
    private final long DELAY_TIME = 900;
    protected String TAG = getClass().getSimpleName();
    protected Context mContext;
    /**
     * onCreate creates this dialog with the default constructor. mLoadingDialog2 is created lazily
     * by the boolean overloads, and hideLoadingDialog dismisses both.
     */
    private LoadingDialog mLoadingDialog;
    private LoadingDialog mLoadingDialog2;
    private View mLoadEmptyView;
    protected TextView mLoadEmptyTextView;
    protected ImageView mLoadEmptyImageView;
    private View mContentView;
    /**
     * Time of the last accepted reload click. It starts at 0, so the first isCanClick call passes.
     */
    private long mCurrentClickTime;
    private NavigationBar mNavigationBar;
    private TextView mRightView;
    private TextView mTitleView;
    private TextView mLeftView;
    /**
     * Status bar placeholder from the base layout, handed to ImmersionBar in setStatusBar.
     */
    View view;
    /**
     * Created lazily by addSubscribe, so it stays null on screens that never subscribe.
     */
    protected CompositeDisposable mCompositeDisposable;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(this);
        mContext = this;
        // The base layout must be set before the findViewById calls below and before the subclass
        // view is added to its content container.
        setContentView(R.layout.activity_base_layout);


        view = findViewById(R.id.status_bar_view);


        mLoadingDialog = new LoadingDialog(this);
        mLoadEmptyView = findViewById(R.id.activity_base_load_empty_layout);
        mLoadEmptyTextView = (TextView) findViewById(R.id.load_empty_tv);
        mLoadEmptyImageView = (ImageView) findViewById(R.id.load_empty_iv);
        mLoadEmptyView.setOnClickListener(this);
        // A null return leaves the content area empty. Otherwise the view fills the container both
        // ways.
        mContentView = onActivityCreateView(savedInstanceState);
        if (mContentView != null) {
            ViewGroup contentLayout = (ViewGroup) findViewById(R.id.activity_base_content_layout);
            contentLayout.addView(mContentView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Binding runs after the subclass view is attached, so its ButterKnife targets can be
        // found, and every later hook sees bound views.
        ButterKnife.bind(this);
        // The bar views are created before initView and initData run, so title setters called
        // there take effect instead of being skipped by their null checks.
        setNavigationBar();
        setStatusBar();
        setPresenter();
        initView();
        initData();
    }

    public View getStatusBarView() {
        return view != null ? view : null;
    }

    protected void setPresenter() {

    }

    protected void setStatusBar() {
        // ImmersionBar sizes the placeholder view to the status bar height.
        ImmersionBar.with(this).statusBarView(view).init();
        // Dark status bar icons are requested only where the library reports support for them.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this).statusBarDarkFont(true).init();

        }
    }


    protected void setNavigationBar() {
        mNavigationBar = (NavigationBar) findViewById(R.id.navigation_bar);
        // The base layout is expected to contain the bar. Without it, onCreate fails here.
        if (mNavigationBar == null) {
            throw new RuntimeException("R.id.navigation_bar_ex resouce not found!!");
        }
        // An overridden onAdd hook may return null, which leaves that slot of the bar unchanged.
        View v = onAddMiddleView();
        if (v != null) {
            mNavigationBar.setMiddleView(v);
        }
        v = onAddLeftView();
        if (v != null) {
            mNavigationBar.setLeftView(v);
        }
        v = onAddRightView();
        if (v != null) {
            mNavigationBar.setRightView(v);
        }
    }

    public NavigationBar getNavigationBar() {
        return mNavigationBar;
    }

    public void hideNavigationBar() {
        if (mNavigationBar != null) {
            mNavigationBar.setVisibility(View.GONE);
        }
    }

    protected View onAddMiddleView() {
        // Inflated with no parent and registered with this activity as listener. onClick has no
        // branch for the title, so title taps do nothing by default.
        mTitleView = (TextView) getLayoutInflater().inflate(R.layout.navigation_bar_title, null);
        mTitleView.setOnClickListener(this);
        return mTitleView;
    }

    protected View onAddLeftView() {
        // The reference is kept so onClick can match this view and route its taps to onLeftClick.
        mLeftView = (TextView) getLayoutInflater().inflate(R.layout.navigation_bar_left, null);
        mLeftView.setOnClickListener(this);
        return mLeftView;

    }

    protected View onAddRightView() {
        mRightView = (TextView) getLayoutInflater().inflate(R.layout.navigation_bar_right, null);
        mRightView.setOnClickListener(this);
        return mRightView;
    }

    /**
     * Stays null if onAddRightView is overridden without assigning mRightView, and then every
     * right-side setter does nothing.
     */
    public TextView getmRightView() {
        return mRightView;
    }

    public TextView getmTitleView() {
        return mTitleView;
    }

    public TextView getmLeftView() {
        return mLeftView;
    }

    public void setLeftDrawable(int id) {
        if (mLeftView != null) {
            Drawable cm = getResources().getDrawable(id);
            // setCompoundDrawables draws nothing without bounds, so bounds are set to the minimum
            // size: a 24x24 icon gets (0,0,24,24).
            cm.setBounds(0, 0, cm.getMinimumWidth(), cm.getMinimumHeight());
            mLeftView.setCompoundDrawables(cm, null, null, null);

        }
    }

    public void setRightDrawable(int id) {
        if (mRightView != null) {
            Drawable cm = getResources().getDrawable(id);
            // The right icon's bounds are 10 px larger each way, so a 24x24 icon is drawn in
            // (0,0,34,34).
            cm.setBounds(0, 0, cm.getMinimumWidth() + 10, cm.getMinimumHeight() + 10);
            mRightView.setCompoundDrawables(null, null, cm, null);

        }
    }

    public void setRightTitle(int id) {
        if (mRightView != null) {
            mRightView.setText(id);
        }
    }

    public void setRightTitle(String title) {
        if (mRightView != null) {
            mRightView.setText(title);
        }
    }

    public void setRightTitleColor(int id) {
        if (mRightView != null) {
            mRightView.setTextColor(id);
        }
    }

    public void setRightTitleSize(int size) {
        if (mRightView != null) {
            // TextView.setTextSize(float) reads the number as sp.
            mRightView.setTextSize(size);
        }
    }

    public void setLeftTitle(String title) {
        if (mLeftView != null) {
            mLeftView.setText(title);
        }

    }

    public void setLeftTitle(int id) {
        if (mLeftView != null) {
            mLeftView.setText(id);
        }

    }

    /**
     * Overrides Activity.setTitleColor. The argument is a packed color value, as
     * TextView.setTextColor expects, not a resource id.
     */
    @Override
    public void setTitleColor(int id) {
        if (mTitleView != null) {
            mTitleView.setTextColor(id);
        }
    }

    public void setTitleSize(int size) {
        if (mTitleView != null) {
            mTitleView.setTextSize(size);
        }
    }

    /**
     * The title goes to the bar's TextView instead of the window title.
     * Activity.setTitle(CharSequence) is not overridden, so a CharSequence that is neither String
     * nor Spannable still reaches the framework method.
     */
    @Override
    public void setTitle(int id) {
        if (mTitleView != null) {
            mTitleView.setText(id);
        }
    }

    public void setTitle(String title) {
        if (mTitleView != null) {
            mTitleView.setText(title);
        }
    }

    public void setTitle(Spannable string) {
        if (mTitleView != null) {
            mTitleView.setText(string);
        }
    }

    public void setLoadEmptyText(CharSequence str) {
        if (mLoadEmptyTextView != null) {
            mLoadEmptyTextView.setText(str);
        }
    }

    public void setLoadEmptyTextSize(int size) {
        if (mLoadEmptyTextView != null) {
            mLoadEmptyTextView.setTextSize(size);
        }
    }

    public void setLoadEmptyImg(int id) {
        if (mLoadEmptyImageView != null) {
            mLoadEmptyImageView.setImageResource(id);
        }
    }

    /**
     * Needs a content view returned by onActivityCreateView.
     */
    public void setContentViewVisiable(int visiable) {
        mContentView.setVisibility(visiable);
    }

    public void setLoadEmptyViewVisiable(int visiable) {
        // Only VISIBLE counts as showing the panel, and both INVISIBLE and GONE bring the content
        // back. The panel is clickable only while it is shown.
        if (visiable == View.VISIBLE) {
            mContentView.setVisibility(View.GONE);
            mLoadEmptyView.setClickable(true);
        } else {
            mContentView.setVisibility(View.VISIBLE);
            mLoadEmptyView.setClickable(false);
        }
        mLoadEmptyView.setVisibility(visiable);

    }


    public void hideLoadEmptyView() {
        setLoadEmptyViewVisiable(View.GONE);
    }

    public void showLoadEmptyView() {
        setLoadEmptyViewVisiable(View.VISIBLE);
    }

    /**
     * An already showing dialog is left alone, so repeated calls keep a single dialog on screen.
     */
    public void showLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    /**
     * The dialog is built once with the first isCanCanel value and later calls reuse it. For
     * example, showLoadingDialog(false) followed by showLoadingDialog(true) leaves it
     * non-cancelable.
     */
    public void showLoadingDialog(boolean isCanCanel) {
        if (mLoadingDialog2 == null) {
            mLoadingDialog2 = new LoadingDialog(this, isCanCanel);
        }
        if (!mLoadingDialog2.isShowing()) {
            mLoadingDialog2.show();
        }
    }

    public void showLoadingDialog(boolean isCanCanel, String tipsText) {
        if (mLoadingDialog2 == null) {
            mLoadingDialog2 = new LoadingDialog(this, isCanCanel);
        }
        // The tips text is updated even when the dialog is already showing.
        mLoadingDialog2.setTipsText(tipsText);
        if (!mLoadingDialog2.isShowing()) {
            mLoadingDialog2.show();
        }
    }

    /**
     * Dismisses whichever dialog is showing and skips one that was never created.
     */
    public void hideLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }

        if (mLoadingDialog2 != null && mLoadingDialog2.isShowing()) {
            mLoadingDialog2.dismiss();
        }

    }

    /**
     * Subclasses override this to supply the body placed under the navigation bar.
     */
    protected View onActivityCreateView(Bundle savedInstanceState) {
        return null;
    }

    protected void initData() {

    }

    protected void initView() {

    }

    public void setLoadEmptyNetErr(CharSequence str, Integer id) {

        // Each argument falls back on its own: null or empty text gives the fixed default message,
        // and a null id gives icon_empty_bg. So (null, someId) shows the default text with a
        // custom image.
        if (TextUtils.isEmpty(str)) {
            setLoadEmptyText("网络连接失败，点击重新加载");
        } else {
            setLoadEmptyText(str);
        }

        if (id == null) {
            setLoadEmptyImg(R.mipmap.icon_empty_bg);
        } else {
            setLoadEmptyImg(id);
        }

    }

    public void setLoadEmptyNetErr() {
        setLoadEmptyNetErr(null, null);
    }


    public void setLoadEmptyNoData(CharSequence str, Integer id) {

        // Same fallback rules as setLoadEmptyNetErr, with a different default message.
        if (TextUtils.isEmpty(str)) {
            setLoadEmptyText("没有数据");
        } else {
            setLoadEmptyText(str);
        }

        if (id == null) {
            setLoadEmptyImg(R.mipmap.icon_empty_bg);
        } else {
            setLoadEmptyImg(id);
        }
    }

    public void setLoadEmptyNoData() {
        setLoadEmptyNoData(null, null);
    }

    // 触屏关闭键盘部分：点击位置在当前获得焦点的输入框之外时返回 true
    public boolean isClickEt(View v, MotionEvent event) {
        // Any view that is not an EditText, or no focused view at all, gives false and the
        // keyboard stays. For an EditText at (100,200) sized 300x50, the box is left 100, right
        // 400, top 200, bottom 250, so a touch at (50,220) gives true.
        if (v != null) {
            if ((v instanceof EditText)) {
                int[] l = {0, 0};
                v.getLocationInWindow(l);
                int left = l[0];

                int top = l[1];
                int bottom = top + v.getHeight();
                int right = left + v.getWidth();
                // The comparisons are strict, so a touch exactly on an edge counts as outside.
                return !(event.getX() > left && event.getX() < right && event.getY() > top
                        && event.getY() < bottom);
            } else {
                return false;
            }

        }
        return false;
    }

    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checks only ACTION_DOWN. After the keyboard is hidden, the event is still dispatched
        // normally, so the tapped view receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();

            if (isClickEt(v, ev)) {

                InputMethodManager imm = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
                    imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                }

                if (imm != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other actions go to the window first, then to onTouchEvent if nothing consumed them.
        // These are the steps Activity.dispatchTouchEvent takes for non-down events.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }


    protected boolean isCanClick() {
        // With the last accepted click at t=1000, a click at t=2500 is rejected (1500 <= 2000). A
        // click at t=3100 is accepted and becomes the new reference time.
        if (System.currentTimeMillis() - mCurrentClickTime <= 2000) {
            return false;
        }
        mCurrentClickTime = System.currentTimeMillis();
        return true;
    }

    @Override
    public void onClick(View view) {
        // Title taps match neither branch. The reload check below is separate and is not affected
        // by these branches.
        if (view == mLeftView) {
            onLeftClick();
        } else if (view == mRightView) {
            onRightClick();
        }

        // isCanClick runs only for the empty panel because of short-circuiting, so other clicks
        // never move the throttle time.
        if (view.getId() == R.id.activity_base_load_empty_layout && isCanClick()) {
            onReloadClick();
        }
    }

    protected void onLeftClick() {

    }

    protected void onRightClick() {

    }

    protected void onReloadClick() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // MobclickAgent needs matching onResume and onPause calls for each screen.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    protected void unSubscribe() {
        // A disposed CompositeDisposable disposes anything added to it later, so addSubscribe
        // after this has no lasting effect.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
    }

    /**
     * 添加事件订阅
     */
    public void addSubscribe(Disposable disposable) {
        // Subscriptions added here are disposed together in onDestroy.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    public void showToast(String content) {
        // Null or empty content shows no toast.
        if (content != null && content.length() > 0) {
            ToastUtil.showToast(this, content);
        }
    }

    // -- 以下部分是控制避免控件重复点击，双击时间间隔为900ms --//
    private long lastClickTime;

    /**
     * With lastClickTime at 0, the first call returns false. With last=1000, a call at 1500
     * returns true and leaves last unchanged, so a call at 1950 (950 later) returns false and sets
     * last to 1950.
     */
    public boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < DELAY_TIME) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
    // -- 以上部分是控制避免控件重复点击，双击时间间隔为900ms --//


    @Override
    protected void onDestroy() {
        // Dialogs are dismissed before super.onDestroy so none stays showing on a destroyed
        // window. Then subscriptions are disposed, the stack entry is removed and ImmersionBar is
        // released.
        hideLoadingDialog();
        super.onDestroy();
        unSubscribe();
        ActivityStack.getInstance().removeActivity(this);
        ImmersionBar.with(this).destroy();
    }


    @Override
    public boolean isBaseOnWidth() {
        // For AutoSize, tablets adapt by height against a 667 dp design size and phones adapt by
        // width against 375 dp, as returned by getSizeInDp.
        if (MyStrUtils.isPad(this)) {
            return false;
        } else {
            return true;
        }

    }

    @Override
    public float getSizeInDp() {
        if (MyStrUtils.isPad(this)) {
            return 667;
        } else {
            return 375;
        }
    }


    @Override
    public Resources getResources() {
        try {
            // Matched by simple class name. Only that screen on a tablet keeps the system
            // configuration.
            if ("CurriculumVideoDetailsActivity".equals(this.getClass().getSimpleName())) {

                if (MyStrUtils.isPad(getBaseContext())) {
                    return super.getResources();
                } else {
                    //字体不随系统设置改变,只需屏蔽
                    Resources resources = super.getResources();
                    // setToDefaults resets fontScale to 1 along with the other fields. It is
                    // applied on every getResources call, so system font scaling never takes hold.
                    Configuration configuration = new Configuration();
                    configuration.setToDefaults();
                    resources.updateConfiguration(configuration, resources.getDisplayMetrics());
                    return resources;
                }

            } else {
                //字体不随系统设置改变,只需屏蔽
                Resources resources = super.getResources();
                Configuration configuration = new Configuration();
                configuration.setToDefaults();
                resources.updateConfiguration(configuration, resources.getDisplayMetrics());
                return resources;
            }
        } catch (Exception e) {
            // Any failure is reported to CrashReport, and the untouched resources are returned
            // instead.
            CrashReport.postCatchedException(e);
            return super.getResources();
        }
    }

    public void requestFullScreenFeature() {
        // Window features must be requested before content is added, so this has to run before
        // onCreate reaches setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        hideActionBar();
    }

    /**
     * 隐藏ActionBar
     */
    public void hideActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.hide();
        }
    }

    /**
     * 判断横竖屏
     */
    public boolean isPortrait() {
        // Any orientation other than landscape, including undefined, counts as portrait. The value
        // comes from the application context's configuration.
        return getApplicationContext().getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

}
