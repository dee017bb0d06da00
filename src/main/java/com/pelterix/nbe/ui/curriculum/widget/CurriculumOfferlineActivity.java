/*
 * Offline-courses screen with two fixed tabs, downloading and finished, each backed by its own
 * fragment in a ViewPager. Every resume starts DownloadService unless a service with that class
 * name is already reported as running. Any Throwable from that check or from the start is logged
 * and reported through CrashReport instead of ending the activity. In landscape it reapplies
 * AutoSize's global density conversion. A presenter is created, but its list callbacks, like the
 * progress and network hooks, have empty bodies.
 */
package com.pelterix.nbe.ui.curriculum.widget;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.tencent.bugly.crashreport.CrashReport;
import com.pelterix.nbe.R;
import com.pelterix.nbe.base.MVPBaseActivity;
import com.pelterix.nbe.ui.curriculum.ccsdk.download.DownloadService;
import com.pelterix.nbe.ui.curriculum.contract.CurriculumOfferlineContract;
import com.pelterix.nbe.ui.curriculum.persenter.CurriculumOfferlinePersenterImpl;
import com.pelterix.nbe.ui.main.adapter.TabAdapter;
import com.pelterix.nbe.utils.LogUtil;
import com.pelterix.nbe.utils.MyStrUtils;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import me.jessyan.autosize.AutoSize;

public class CurriculumOfferlineActivity extends MVPBaseActivity<CurriculumOfferlineContract.CurriculumOfferlineView,
        CurriculumOfferlineContract.CurriculumOfferlinePresenter>
        implements CurriculumOfferlineContract.CurriculumOfferlineView {

    @BindView(R.id.free_trail_tab_section)
    SmartTabLayout mTabLayout;
    @BindView(R.id.free_trail_subject_vp)
    ViewPager mViewPager;

    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        finish();
    }

    @Override
    protected void onReloadClick() {
        super.onReloadClick();
        // Reload only reveals the empty view; nothing is fetched here.
        setLoadEmptyViewVisiable(View.VISIBLE);
    }

    @Override
    protected View onActivityCreateView(Bundle savedInstanceState) {
        return LayoutInflater.from(this).inflate(R.layout.activity_curriculum_offerline, null);
    }

    @Override
    protected void initView() {

        super.initView();
        setTitle("离线课程");
        setTitleColor(getResources().getColor(R.color.white));
        setLeftDrawable(R.mipmap.icon_back_white);
        setLoadEmptyNoData("暂无下载内容", R.mipmap.icon_empty_bg);

        // The tabs are fixed and built once here; they do not depend on any loaded data.
        setTabLayout();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = newConfig.orientation;
        // Only a change to landscape reapplies the global density; other orientations leave it as
        // it is.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            AutoSize.autoConvertDensityOfGlobal(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The intent is built outside the try block; only the running check and startService are
        // guarded.
        Intent i = new Intent(this, DownloadService.class);
        try {

            // The service class is named by a literal string, so this string must match
            // DownloadService's real package and name.
            if (!MyStrUtils.isServiceWorked(this, "com.pelterix.nbe.ui.curriculum.ccsdk.download.DownloadService")) {
                startService(i);
            } else {
                LogUtil.e("com.pelterix.nbe.ui.curriculum.ccsdk.download.DownloadService" + "已经在运行了............");
            }
        } catch (Throwable e) {
            Log.e("error_L", "Throwable startService(intent) crash");
            CrashReport.postCatchedException(e);
            e.printStackTrace();
        }
    }

    @Override
    protected CurriculumOfferlineContract.CurriculumOfferlinePresenter createPresenter() {
        return new CurriculumOfferlinePersenterImpl(this, this);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showNoNetwork() {

    }

    private void setTabLayout() {


        List<String> tabNames = new ArrayList<>();
        List<Fragment> courseList = new ArrayList<>();

        String downloadSer = "下载中";
        String downloadSucc = "已完成";
        tabNames.add(downloadSer);
        tabNames.add(downloadSucc);
        // Tab titles and fragments are paired by index: position 0 is downloading and position 1
        // is finished. Each title string is also passed as its fragment's argument.
        courseList.add(CurriculumOfferlineDownloadFragment.newInstance(downloadSer));
        courseList.add(CurriculumOfferlineSuccessFragment.newInstance(downloadSucc));

        TabAdapter adapter = new TabAdapter(super.getSupportFragmentManager(),
                courseList, tabNames);
        mViewPager.setAdapter(adapter);
        mTabLayout.setViewPager(mViewPager);
    }

    @Override
    public void onLoadOfferlineListSuccess() {

    }

    @Override
    public void onLoadOfferlineListFailure(String errorCode, String errorMsg) {

    }
}
