/*
 * Shows three intro pages in a ViewPager when the app is first used, sizing parts of the pages as
 * fractions of the screen height, and asks for storage permission when created. Tapping the start
 * button on the third page clears the first-use flag, opens MainActivity and finishes with no
 * transition. getResources pins the font scale to its default, and AutoSize gets a design height
 * of 667 dp. Umeng analytics sessions are tracked between onResume and onPause.
 */
package com.pelterix.nbe.ui.main.widget;

import android.Manifest;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.gyf.barlibrary.ImmersionBar;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.pelterix.nbe.R;
import com.pelterix.nbe.utils.AndroidUtil;
import com.pelterix.nbe.utils.LogUtil;
import com.pelterix.nbe.utils.MyPermissionUtils;
import com.pelterix.nbe.utils.MyStrUtils;
import com.pelterix.nbe.utils.PreferencesUtil;
import com.pelterix.nbe.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.internal.CustomAdapt;

public class GuideActivity extends AppCompatActivity implements CustomAdapt {

    private ViewPager guide_vp;
    /**
     * Read and write storage permissions are requested together in verifyStoragePermissions.
     */
    private String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);

        // Full screen with a transparent status bar, so the heights below are fractions of the
        // whole screen height.
        ImmersionBar.with(this).fullScreen(true).statusBarColor(R.color.transparent).init();
        guide_vp = (ViewPager) findViewById(R.id.guide_vp);


        initViewpager();
        verifyStoragePermissions();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking, paired with the call in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void initViewpager() {


        // The order in which views are added sets the page order: first, second, third.
        List<View> viewList = new ArrayList<>();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // 初始化view
        View firstView = getLayoutInflater().inflate(R.layout.activity_guide_first_page, null);
        View view1 = firstView.findViewById(R.id.view_top);
        ImageView imageView = (ImageView) firstView.findViewById(R.id.iv_first_page);
        LinearLayout ll_bottom = (LinearLayout) firstView.findViewById(R.id.ll_bottom);
        // Top spacer 18.5%, image 44.5% and bottom bar 20% of the screen height; on a 1920 px
        // screen that is 355, 854 and 384 px after truncation.
        setViewHeight(view1, 0.185, imageView, 0.445, ll_bottom, 0.200);


        View secondView = getLayoutInflater().inflate(R.layout.activity_guide_second_page, null);
        View view2 = secondView.findViewById(R.id.view_top2);
        ImageView imageView2 = (ImageView) secondView.findViewById(R.id.iv_second_page);
        LinearLayout ll_bottom2 = (LinearLayout) secondView.findViewById(R.id.ll_bottom2);

        // The second page moves space from the image to the top: on 1920 px, 0.226 gives 433 px,
        // 0.405 gives 777 px, and the bottom stays at 384 px.
        setViewHeight(view2, 0.226, imageView2, 0.405, ll_bottom2, 0.200);

        View thirdView = getLayoutInflater().inflate(R.layout.activity_guide_third_page, null);
        View viewBottom = thirdView.findViewById(R.id.viewBottom);

        ViewGroup.LayoutParams params = viewBottom.getLayoutParams();
        int navigationBarHeight = MyStrUtils.getNavigationBarHeight(this);//获取虚拟键的高度
        LogUtil.e("虚拟键盘高度...."+navigationBarHeight);

        int screenHeight = AndroidUtil.getScreenHeight(this);
        // The spacer is 6% of the screen height plus the navigation bar; for example, a 1920 px
        // screen with a 126 px bar gives 115 + 126 = 241 px.
        params.height = (int) (screenHeight * 0.06) + navigationBarHeight;
        viewBottom.setLayoutParams(params);


        // Views inflated with a null parent carry no layout params from their XML root, so each
        // page is set to fill the pager here.
        firstView.setLayoutParams(layoutParams);
        secondView.setLayoutParams(layoutParams);
        thirdView.setLayoutParams(layoutParams);

        // 把view添加到list里面
        viewList.add(firstView);
        viewList.add(secondView);
        viewList.add(thirdView);


        // 创建pageadapter
        GuidePageAdapter pageAdapter = new GuidePageAdapter(viewList);

        // 为view设置adapter
        guide_vp.setAdapter(pageAdapter);


        // 为最后一个设置点击事件
        thirdView.findViewById(R.id.guide_first_start).setOnClickListener(v -> {
            // finish() takes the guide off the back stack, so pressing back in MainActivity does
            // not return here.
            Intent intent = new Intent(GuideActivity.this, MainActivity.class);
            PreferencesUtil.putIsFirstUseApp(false);
            startActivity(intent);
            GuideActivity.this.finish();
            // 去掉淡入动画
            overridePendingTransition(0, 0);
        });

    }

    /**
     * All three callbacks are empty, so granting, denying or cancelling changes nothing on this
     * screen.
     */
    public void verifyStoragePermissions() {
        MyPermissionUtils.getInstance()
                .setCheckPermissionCallback(this, new MyPermissionUtils.IPermissionCallback() {
                    @Override
                    public void onHadPermission() {

                    }

                    @Override
                    public void onSetPermissionBack() {

                    }

                    @Override
                    public void onCancelSet() {

                    }
                }, PERMISSIONS_STORAGE);
    }


    /**
     * Each height is the screen height times its fraction, truncated by the int cast; the
     * fractions are of the full screen, not of the page, and the screen height is read again
     * before each of the three views.
     */
    private void setViewHeight(View topView, double f1, ImageView imageView, double f2, View bottomView, double f3) {
        // 设置顶部高
        ViewGroup.LayoutParams layoutParams = topView.getLayoutParams();
        double screenHeight = ScreenUtils.getScreenHeight(this);
        layoutParams.height = (int) (screenHeight * f1);


        topView.setLayoutParams(layoutParams);


        //中间图片
        layoutParams = imageView.getLayoutParams();
        screenHeight = ScreenUtils.getScreenHeight(this);
        layoutParams.height = (int) (screenHeight * f2);
        imageView.setLayoutParams(layoutParams);

        //底部
        layoutParams = bottomView.getLayoutParams();
        screenHeight = ScreenUtils.getScreenHeight(this);
        layoutParams.height = (int) (screenHeight * f3);
        bottomView.setLayoutParams(layoutParams);
    }

    //防止App字体大小受系统影响
    @Override
    public Resources getResources() {
        // Runs on every call and resets the configuration to defaults, which puts the font scale
        // back to 1.0 so the system font size does not resize text; if updating throws, the
        // exception is sent to Bugly and the plain resources are returned.
        try {
            Resources resources =  super.getResources();
            Configuration configuration = new Configuration();
            configuration.setToDefaults();
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            return  resources;
        }catch (Exception e){
            CrashReport.postCatchedException(e);
            return super.getResources();
        }

    }

    @Override
    public boolean isBaseOnWidth() {
        // Returning false makes AutoSize scale by screen height against the 667 dp from
        // getSizeInDp.
        return false;
    }

    @Override
    public float getSizeInDp() {
        return 667;
    }
}
