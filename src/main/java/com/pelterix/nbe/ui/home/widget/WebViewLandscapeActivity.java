/*
 * Displays a web page whose URL and title come from intent extras, using an AgentWeb WebView
 * inside llWebContent and the same layout as WebViewActivity. After the load call it adjusts the
 * WebView's settings for JavaScript, zooming and fit-to-width layout. onCreate binds views,
 * registers in ActivityStack, styles the bar by loginFlag and then builds the web view. Lifecycle
 * callbacks go to the web view and analytics, and destroy unregisters from the stack. Both the
 * back key and the header back button step through web history before closing. It also supplies
 * AutoSize baselines and resets resource configuration to defaults.
 */
package com.pelterix.nbe.ui.home.widget;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.just.agentweb.AgentWeb;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.pelterix.nbe.R;
import com.pelterix.nbe.utils.ActivityStack;
import com.pelterix.nbe.utils.MyStrUtils;
import com.pelterix.nbe.widget.NavigationBar;

import me.jessyan.autosize.internal.CustomAdapt;

/**
 * 横向页面
 */
public class WebViewLandscapeActivity extends AppCompatActivity implements CustomAdapt {
    ImageView ivLeftBack;
    TextView tvTitle;
    NavigationBar navigationBar;
    View statusBarView;
    LinearLayout llWebContent;
    FrameLayout flNaviLeft;

    /**
     * Set only at the end of onCreate; onKeyDown, onBackPressed and onViewClicked use it without a
     * null check.
     */
    private AgentWeb mAgentWeb;
    private String mLinkUrl;

    /**
     * Extras "linkUrl" and "title" match the keys read in onCreate; "loginFlag" is left unset, so
     * the main-colour header applies by default.
     */
    public static Intent newIntent(Context context, String titleName, String linkUrl) {
        Intent intent = new Intent(context, WebViewLandscapeActivity.class);
        intent.putExtra("linkUrl", linkUrl);
        intent.putExtra("title", titleName);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares activity_web_view with WebViewActivity, so its binding class looks up the same
        // view ids.
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);
        ActivityStack.getInstance().addActivity(this);
        mLinkUrl = getIntent().getStringExtra("linkUrl");
        String titleName = getIntent().getStringExtra("title");
        tvTitle.setText(titleName);
        initView();
        initAgentWeb();
    }

    private void initAgentWeb() {
        // Creates the web view inside llWebContent with a progress indicator and custom error
        // page, then issues the load of mLinkUrl before the settings below are changed.
        mAgentWeb = AgentWeb.with(this)
                //传入AgentWeb的父控件。
                .setAgentWebParent(llWebContent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(getResources().getColor(R.color.color_red2), 2)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .createAgentWeb()
                .ready()
                //WebView载入该url地址的页面并显示。
                .go(mLinkUrl);
        // The settings come from the WebView AgentWeb created, so they apply to this screen's
        // instance only.
        WebSettings wvSetting = mAgentWeb.getWebCreator().getWebView().getSettings();
        wvSetting.setJavaScriptEnabled(true);
        wvSetting.setSupportZoom(true);
        wvSetting.setBuiltInZoomControls(true);
        // Wide viewport together with overview mode lets the page start zoomed out to fit the
        // screen width, while zoom support lets the user pinch back in.
        wvSetting.setUseWideViewPort(true);//任意比例缩放， 将图片调整到适合webview的大小
        wvSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wvSetting.setLoadWithOverviewMode(true);
    }

    protected void initView() {
        // Missing extra reads as false, choosing the main-colour header with white title and light
        // status-bar icons; true chooses a white header with black text and dark icons.
        boolean loginFlag = getIntent().getBooleanExtra("loginFlag", false);
        if (loginFlag) {
            ivLeftBack.setImageResource(R.mipmap.icon_back_black);
            navigationBar.setBackgroundColor(getResources().getColor(R.color.white));
            tvTitle.setTextColor(getResources().getColor(R.color.black));
            statusBarView.setBackgroundColor(getResources().getColor(R.color.white));
            ImmersionBar.with(this).statusBarDarkFont(true).statusBarView(statusBarView).init();
        } else {
            ivLeftBack.setImageResource(R.mipmap.icon_back_white);
            navigationBar.setBackgroundColor(getResources().getColor(R.color.main_color));
            tvTitle.setTextColor(getResources().getColor(R.color.white));
            statusBarView.setBackgroundColor(getResources().getColor(R.color.main_color));
            ImmersionBar.with(this).statusBarDarkFont(false).statusBarView(statusBarView).init();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The web view gets the key first and consumes a back press when it can go back in
        // history; other keys fall through to the activity.
        if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onPause() {
        if (null != mAgentWeb) {
            mAgentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        if (null != mAgentWeb) {
            mAgentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onDestroy() {
        if (null != mAgentWeb) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
        ActivityStack.getInstance().removeActivity(this);
    }

    @Override
    public void onBackPressed() {
        // finish runs only when there is no web history left; super.onBackPressed is called after
        // both branches.
        if (!mAgentWeb.back()) {
            finish();
        }
        super.onBackPressed();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_navi_left:
                // Unlike WebViewActivity's header button, this one steps back a page in web
                // history first and closes the screen only when none remains.
                if (!mAgentWeb.back()) {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 是否按照宽度进行等比例适配 (为了保证在高宽比不同的屏幕上 也能正常适配, 所以只能在宽度和高度之中选择一个进行等比例适配)
     * true: 为按照宽度进行等比例适配
     * false: 为按照高度进行等比例适配
     */
    @Override
    public boolean isBaseOnWidth() {
        // Width-based scaling on phones, height-based on pads, matched to the dp values in
        // getSizeInDp.
        return !MyStrUtils.isPad(this);
    }

    /**
     * 返回在 {@link #isBaseOnWidth()} 中设置的基准值 单位 dp
     */
    @Override
    public float getSizeInDp() {
        // 667 dp serves as the pad height baseline and 375 dp as the phone width baseline.
        if (MyStrUtils.isPad(this)) {
            return 667.0f;
        }

        return 375.0f;
    }

    /**
     * 防止字体大小被系统设置影响
     */
    @Override
    public Resources getResources() {
        // Each call overwrites the Resources configuration with defaults so the user's font scale
        // is ignored; on an exception it reports to Bugly and returns the resources unchanged.
        try {
            Resources resources = super.getResources();
            Configuration configuration = new Configuration();
            configuration.setToDefaults();//设置默认
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            return resources;
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            return super.getResources();
        }
    }


}
