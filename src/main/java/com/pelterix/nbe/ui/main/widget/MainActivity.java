/*
 * Runs the app's main screen: a five-page pager driven by a bottom tab bar with home, course,
 * live, question-bank and mine tabs. Every tab change goes through changeButtomStates, which
 * recolours the bar, records TAB_INDEX and sends start/stop callbacks to the fragments, and then
 * through changeTab, which moves the pager. The course and question-bank tabs open only after a
 * storage permission check, and they pass a page index to their fragment as arguments. Startup
 * initialises the download SDK and service, checks the app version, sets up the chat SDK when
 * needed and re-submits any stored audio playback record. Back pressed twice within two seconds
 * closes every activity.
 */
package com.pelterix.nbe.ui.main.widget;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.socialize.UMShareAPI;
import com.xiaomi.mimc.MIMCUser;
import com.pelterix.nbe.R;
import com.pelterix.nbe.base.BaseFragment;
import com.pelterix.nbe.base.MVPBaseActivity;
import com.pelterix.nbe.bean.AudioCurrentPositionParmsDataBean;
import com.pelterix.nbe.bean.MiMcInfoBean;
import com.pelterix.nbe.ui.curriculum.CurriculumFragment;
import com.pelterix.nbe.ui.curriculum.ccsdk.MultiUtils;
import com.pelterix.nbe.ui.curriculum.ccsdk.data.DataSet;
import com.pelterix.nbe.ui.curriculum.ccsdk.download.DownloadController;
import com.pelterix.nbe.ui.curriculum.ccsdk.download.DownloadService;
import com.pelterix.nbe.ui.home.HomeFragment;
import com.pelterix.nbe.ui.live.fragment.LiveRadioHomeFragment;
import com.pelterix.nbe.ui.login.LoginStatusUtils;
import com.pelterix.nbe.ui.main.adapter.HomeTabAdapter;
import com.pelterix.nbe.ui.main.contract.MainContract;
import com.pelterix.nbe.ui.main.persenter.MainPresenterImpl;
import com.pelterix.nbe.ui.mine.MineFragment;
import com.pelterix.nbe.ui.questionbank.QuestionBankFragment;
import com.pelterix.nbe.utils.ActivityStack;
import com.pelterix.nbe.utils.AndroidUtil;
import com.pelterix.nbe.utils.GsonUtil;
import com.pelterix.nbe.utils.LogUtil;
import com.pelterix.nbe.utils.MyPermissionUtils;
import com.pelterix.nbe.utils.PreferencesUtil;
import com.pelterix.nbe.utils.ToastUtil;
import com.pelterix.nbe.utils.chat.UserManager;
import com.pelterix.nbe.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 首页
 */
public class MainActivity extends MVPBaseActivity<MainContract.MainView, MainContract.MainPresenter> implements MainContract.MainView {
    /**
     * Both storage permissions must be granted before the course tab (index 1) or the
     * question-bank tab (index 3) can be shown.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};


    /**
     * Looked up with findViewById in initViewPagerAndTabLayout rather than bound by ButterKnife,
     * and it stays null if the layout lacks it, so later code checks it for null.
     */
    private CustomViewPager mViewPager;
    /**
     * Tab containers 1 to 5 map to pager indices 0 to 4; the hard-coded indices in onViewClicked
     * and changeButtomStates depend on this order.
     */
    @BindView(R.id.ll_tab1)
    LinearLayout llTab1;
    @BindView(R.id.ll_tab2)
    LinearLayout llTab2;
    @BindView(R.id.ll_tab3)
    LinearLayout llTab3;
    @BindView(R.id.ll_tab4)
    LinearLayout llTab4;
    @BindView(R.id.ll_tab5)
    LinearLayout llTab5;
    @BindView(R.id.iv_tab1)
    ImageView ivTab1;
    @BindView(R.id.iv_tab2)
    ImageView ivTab2;
    @BindView(R.id.iv_tab3)
    ImageView ivTab3;
    @BindView(R.id.iv_tab4)
    ImageView ivTab4;
    @BindView(R.id.iv_tab5)
    ImageView ivTab5;
    @BindView(R.id.tv_tab1)
    TextView tvTab1;
    @BindView(R.id.tv_tab2)
    TextView tvTab2;
    @BindView(R.id.tv_tab3)
    TextView tvTab3;
    @BindView(R.id.tv_tab4)
    TextView tvTab4;
    @BindView(R.id.tv_tab5)
    TextView tvTab5;

    /**
     * Time of the last back press for the double-press exit; starting at 0 makes the first press
     * always show the toast.
     */
    private long exitTime = 0;
    /**
     * -1 means no fragment has been started yet, so the first selection sends onFragmentStart but
     * no onFragmentStop.
     */
    private int oldPosition = -1;// 旧的position
    /**
     * Static, so it outlives a single activity instance in the process; changeButtomStates sets it
     * and onSaveInstanceState falls back to it.
     */
    public static int TAB_INDEX;//选中了的item
    /**
     * Bundle key under which the selected pager index is saved and restored.
     */
    private final String tab_index = "tab_index";
    /**
     * Keeps the restore bundle because initViewPagerAndTabLayout takes no parameter and reads it
     * from here to reselect the saved tab.
     */
    private Bundle savedInstanceState = null;
    /**
     * Filled from the JSON record in preferences by confirmAudioBackgroundPosition; null means no
     * record was found.
     */
    private AudioCurrentPositionParmsDataBean currentPositionParmsDataBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sets the fade transition before super.onCreate runs the base class's view setup.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View onActivityCreateView(Bundle savedInstanceState) {
        // Must be stored before initViewPagerAndTabLayout runs, or a recreated activity always
        // falls back to the home tab.
        this.savedInstanceState = savedInstanceState;//赋值系统重启保存bundle
        return LayoutInflater.from(this).inflate(R.layout.activity_main, null);
    }

    @Override
    protected void initView() {
        super.initView();
        hideNavigationBar();//隐藏虚拟按键

        // A failed SDK init, including OutOfMemoryError, is logged and sent to crash reporting,
        // and startup continues. The OutOfMemoryError catch has to come before the Throwable
        // catch, because Java rejects a catch that a broader one above has already covered.
        try {
            DownloadController.init(MultiUtils.getVerificationCode());
        } catch (OutOfMemoryError e) {//不能继续用这个sdk
            Log.e("error", "  DownloadController.init(verificationCode) OutOfMemoryError ");
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        } catch (Throwable e) {//不能继续用这个sdk
            Log.e("error", "  DownloadController.init(verificationCode) throwable ");
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        //启动后台服务
        Intent intent = new Intent(this, DownloadService.class);
        // Any Throwable from startService is reported and swallowed, so pager setup below still
        // runs.
        try {
            startService(intent);
        } catch (Throwable e) {
            Log.e("error_L", "Throwable mian.startService(intent) crash");
            CrashReport.postCatchedException(e);
            e.printStackTrace();
        }
        initViewPagerAndTabLayout();
    }

    /**
     * 初始化ViewPager与TabLayout
     */
    private void initViewPagerAndTabLayout() {

        // If the pager is missing, tabAdapter stays null and no tab is selected.
        mViewPager = (CustomViewPager) findViewById(R.id.vp_container);
        if (mViewPager == null) return;
        mViewPager.setScroll(false);
        // The add order fixes the page indices: home 0, course 1, live 2, question bank 3, mine 4.
        List<BaseFragment> fragments = new ArrayList<>();
        HomeFragment fragment1 = HomeFragment.newInstance();//首页
        CurriculumFragment fragment2 = CurriculumFragment.newInstance();//课程
        LiveRadioHomeFragment fragment3 = LiveRadioHomeFragment.newInstance();//云直播
        QuestionBankFragment fragment4 = QuestionBankFragment.newInstance();//题库
        MineFragment fragment5 = MineFragment.newInstance();//我的

        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);
        fragments.add(fragment4);
        fragments.add(fragment5);

        tabAdapter = new HomeTabAdapter(getSupportFragmentManager());
        tabAdapter.addHomeTab(fragments);

        mViewPager.setAdapter(tabAdapter);
        // With the limit equal to the page count (5), ViewPager keeps every page alive instead of
        // destroying pages away from the current one.
        mViewPager.setOffscreenPageLimit(tabAdapter.getCount());//保留全部页面,切换后不被销毁
        mViewPager.setAdapter(tabAdapter);


        // The restore goes through onViewClicked, so tabs 1 and 3 pass the permission check again.
        // For example, a saved 3 leads to onViewClicked(llTab4) and then clickQuestionTab(0,
        // false). A missing key reads as 0 and selects home.
        if (savedInstanceState != null) {//savedInstanceState恢复的时候调用
            int keepPosition = savedInstanceState.getInt(tab_index);
            switch (keepPosition) {
                case 1:
                    onViewClicked(llTab2);
                    break;
                case 2:
                    onViewClicked(llTab3);
                    break;
                case 3:
                    onViewClicked(llTab4);
                    break;
                case 4:
                    onViewClicked(llTab5);
                    break;
                case 0:
                default:
                    onViewClicked(llTab1);
                    break;
            }
        } else {
            onViewClicked(llTab1);//默认选中首页
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // main_activity_fk picks the tab: 1 opens course and 3 opens question bank, both with
        // currentPageIndex and isChange set to true; 0, the default when the extra is absent,
        // opens home. Any other value changes nothing.
        int mainTabFk = intent.getIntExtra("main_activity_fk", 0);
        int position = intent.getIntExtra("currentPageIndex", 0);
        if (mainTabFk == 1) {
            clickCourseTab(position, true);
        } else if (mainTabFk == 3) {
            clickQuestionTab(position, true);
        } else if (mainTabFk == 0) {
            onViewClicked(llTab1);
        }
    }

    /**
     * Empty MainView callbacks; this screen shows no progress or no-network state.
     */
    @Override
    public void hideProgress() {
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void showNoNetwork() {
    }

    /**
     * 系统重启的时候进行数据重置
     *
     * @param outBundle bundle
     */
    @Override
    protected void onSaveInstanceState(Bundle outBundle) {
        // After super saves its state, the current pager item is added to the same bundle under
        // tab_index for initViewPagerAndTabLayout to read back.
        super.onSaveInstanceState(outBundle);
        Bundle outState = outBundle;
        if (mViewPager != null && outState != null) {
            int viewPagerPosition = mViewPager.getCurrentItem();//选中的viewpager的item下标
            if (TAB_INDEX == viewPagerPosition) {
                outState.putInt(tab_index, viewPagerPosition);
            } else {
                outState.putInt(tab_index, viewPagerPosition);
            }

        } else {
            // When there is no pager or bundle, a local bundle holds TAB_INDEX so the log line
            // below has a value to print.
            outState = new Bundle();
            outState.putInt(tab_index, TAB_INDEX);
        }

        LogUtil.d(TAG, "  onSaveInstanceState " + outState.getInt(tab_index));
    }

    @Override
    protected MainContract.MainPresenter createPresenter() {
        // Passes this activity as both the context and the view the presenter reports back to.
        return new MainPresenterImpl(this, this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Chat init runs only when no chat app id is stored and the user is logged in; the result
        // comes back through getMiChatInfo, which stores the id so later launches skip this.
        if (mPresenter != null) {
            mPresenter.checkAppVersion();
            //获取米聊的依赖信息
            if (PreferencesUtil.getMiMcAppId() == null || PreferencesUtil.getMiMcAppId().length() == 0) {
                LogUtil.e("miMcAppId....为null");
                //判断是否登录聊天sdk 未登录则登录
                if (LoginStatusUtils.isLogin()) {
                    mPresenter.miMcInit(this);
                }
            }
        }
        // Called even without a presenter; the method itself returns early in that case.
        confirmAudioBackgroundPosition();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share SDK so its share and login callbacks complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never reaches super.onKeyDown; the small window is told to close and exit() applies
        // the double-press rule.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //通知小窗口关闭
            closeSmallWindow();
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 通知关闭小窗口
     */
    private void closeSmallWindow() {
        // The broadcast goes out only on API 26 (O) and later, as a local broadcast with control
        // set to 3 for whichever receiver handles that action.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LocalBroadcastManager.getInstance(this)
                    .sendBroadcast(new Intent("com.bokecc.vod.play.SMALL_WINDOW")
                            .putExtra("control", 3));
        }
    }

    /**
     * 退出应用
     */
    public void exit() {
        // Example: with exitTime 0, a press at 10000 ms shows the toast and stores 10000. A press
        // at 11500 is 1500 ms later, so all activities finish. A press at 12500 instead would be
        // 2500 ms later and would show the toast again.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            ToastUtil.showToast(getApplicationContext(), "再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            ActivityStack.getInstance().finishAllActivity();
        }
    }

    /**
     * Reached through ButterKnife clicks, and also called directly on restore and from
     * onNewIntent.
     */
    @OnClick({R.id.ll_tab1, R.id.ll_tab2
            , R.id.ll_tab3, R.id.ll_tab4, R.id.ll_tab5})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Home, live and mine switch at once; course and question bank go through the
            // permission check with page 0 and isChange false.
            case R.id.ll_tab1://首页
                changeButtomStates(0);
                changeTab(0);
                break;
            case R.id.ll_tab2://课程
                clickCourseTab(0, false);
                break;
            case R.id.ll_tab3://云直播
                changeButtomStates(2);
                changeTab(2);
                break;
            case R.id.ll_tab4://题库
                clickQuestionTab(0, false);
                break;
            case R.id.ll_tab5://我的
                changeButtomStates(4);
                changeTab(4);
                break;

            default:
                break;
        }
    }

    /**
     * 课程tab切换
     */
    private void clickCourseTab(final int currentPageIndex, final boolean isProjectChange) {
        // The tab switches only in onHadPermission; if the user denies or cancels, the empty
        // callbacks leave the current tab unchanged.
        MyPermissionUtils.getInstance().setCheckPermissionCallback(this, new MyPermissionUtils.IPermissionCallback() {
            @Override
            public void onHadPermission() {
                // Arguments are set only when the adapter holds a non-empty list; the tab switches
                // either way.
                if (tabAdapter == null || tabAdapter.getList() == null || tabAdapter.getList().isEmpty() || 1 > tabAdapter.getCount()) {
                } else {
                    // The cast depends on index 1 being the CurriculumFragment added in
                    // initViewPagerAndTabLayout.
                    CurriculumFragment myCurriculumFragment = (CurriculumFragment) tabAdapter.getList().get(1);//在初始化view时候已经assing,所以可以用
                    if (null != myCurriculumFragment) {
                        Bundle bundle = new Bundle();
                        // Each call replaces the fragment's arguments, so a plain tab click resets
                        // them to page 0 and isChange false.
                        bundle.putInt("currentPageIndex", currentPageIndex);
                        bundle.putBoolean("isChange", isProjectChange);
                        myCurriculumFragment.setArguments(bundle);
                    }
                }
                // Bar state comes first, so the fragment gets onFragmentStart before the pager
                // moves to it.
                changeButtomStates(1);
                changeTab(1);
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
     * 题库tab切换
     */
    private void clickQuestionTab(final int currentPageIndex, final boolean isProjectChange) {
        MyPermissionUtils.getInstance().setCheckPermissionCallback(this, new MyPermissionUtils.IPermissionCallback() {
            @Override
            public void onHadPermission() {
                // Same flow as clickCourseTab, but for the QuestionBankFragment at index 3.
                if (tabAdapter == null || tabAdapter.getList() == null || tabAdapter.getList().isEmpty() || 3 > tabAdapter.getCount()) {
                } else {
                    QuestionBankFragment questionBankFragment = (QuestionBankFragment) tabAdapter.getList().get(3);//在初始化view时候已经assing,所以可以用
                    if (null != questionBankFragment) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("currentPageIndex", currentPageIndex);
                        bundle.putBoolean("isChange", isProjectChange);
                        questionBankFragment.setArguments(bundle);
                    }
                }
                changeButtomStates(3);
                changeTab(3);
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
     * 改变tab状态
     *
     * @param position 选中的tab下标
     */
    private void changeButtomStates(int position) {
        // Looked up on each call; the selected tab gets the primary colour and the others get the
        // normal one.
        int colorNomal = getResources().getColor(R.color.tv_color_33);
        int colorSelect = getResources().getColor(R.color.colorPrimary);
        // TAB_INDEX is set for any position, but only 0 to 4 change the icons.
        TAB_INDEX = position;
        switch (position) {
            case 0:
                ivTab1.setImageResource(R.mipmap.tab_home_pressed);
                ivTab2.setImageResource(R.mipmap.tab_curriculum_normal);
                ivTab3.setImageResource(R.mipmap.live_radio_unchecked_icon);
                ivTab4.setImageResource(R.mipmap.tab_question_bank_normal);
                ivTab5.setImageResource(R.mipmap.tab_mine_normal);
                tvTab1.setTextColor(colorSelect);
                tvTab2.setTextColor(colorNomal);
                tvTab3.setTextColor(colorNomal);
                tvTab4.setTextColor(colorNomal);
                tvTab5.setTextColor(colorNomal);
                break;
            case 1:
                ivTab1.setImageResource(R.mipmap.tab_home_normal);
                ivTab2.setImageResource(R.mipmap.tab_curriculum_pressed);
                ivTab3.setImageResource(R.mipmap.live_radio_unchecked_icon);
                ivTab4.setImageResource(R.mipmap.tab_question_bank_normal);
                ivTab5.setImageResource(R.mipmap.tab_mine_normal);
                tvTab1.setTextColor(colorNomal);
                tvTab2.setTextColor(colorSelect);
                tvTab3.setTextColor(colorNomal);
                tvTab4.setTextColor(colorNomal);
                tvTab5.setTextColor(colorNomal);
                break;
            case 2:
                ivTab1.setImageResource(R.mipmap.tab_home_normal);
                ivTab2.setImageResource(R.mipmap.tab_curriculum_normal);
                ivTab3.setImageResource(R.mipmap.live_radio_checked_icon);
                ivTab4.setImageResource(R.mipmap.tab_question_bank_normal);
                ivTab5.setImageResource(R.mipmap.tab_mine_normal);
                tvTab1.setTextColor(colorNomal);
                tvTab2.setTextColor(colorNomal);
                tvTab3.setTextColor(colorSelect);
                tvTab4.setTextColor(colorNomal);
                tvTab5.setTextColor(colorNomal);
                break;
            case 3:
                ivTab1.setImageResource(R.mipmap.tab_home_normal);
                ivTab2.setImageResource(R.mipmap.tab_curriculum_normal);
                ivTab3.setImageResource(R.mipmap.live_radio_unchecked_icon);
                ivTab4.setImageResource(R.mipmap.tab_question_bank_pressed);
                ivTab5.setImageResource(R.mipmap.tab_mine_normal);
                tvTab1.setTextColor(colorNomal);
                tvTab2.setTextColor(colorNomal);
                tvTab3.setTextColor(colorNomal);
                tvTab4.setTextColor(colorSelect);
                tvTab5.setTextColor(colorNomal);
                break;
            case 4:
                ivTab1.setImageResource(R.mipmap.tab_home_normal);
                ivTab2.setImageResource(R.mipmap.tab_curriculum_normal);
                ivTab3.setImageResource(R.mipmap.live_radio_unchecked_icon);
                ivTab4.setImageResource(R.mipmap.tab_question_bank_normal);
                ivTab5.setImageResource(R.mipmap.tab_mine_pressed);
                tvTab1.setTextColor(colorNomal);
                tvTab2.setTextColor(colorNomal);
                tvTab3.setTextColor(colorNomal);
                tvTab4.setTextColor(colorNomal);
                tvTab5.setTextColor(colorSelect);
                break;
        }
        // Sends the start/stop callbacks after the bar is updated.
        notifyChildFragment(position);
    }

    /**
     * 通知BaseFragment执行对应回调
     *
     * @param position 改变后的position 即新的position
     */
    private void notifyChildFragment(int position) {
        // Reselecting the current tab sends no callbacks. Example: with oldPosition -1, choosing 2
        // starts page 2 only. Choosing 4 next starts 4, then stops 2, and leaves oldPosition at 4.
        int newPosition = position;
        if (oldPosition == newPosition) {
            return;
        }

        ((BaseFragment) tabAdapter.getItem(position)).onFragmentStart();
        if (oldPosition != -1) {
            ((BaseFragment) tabAdapter.getItem(oldPosition)).onFragmentStop();
        }
        oldPosition = position;
    }


    /**
     * 改变tab
     *
     * @param position 目标tab下标
     */
    public void changeTab(int position) {
        // With 5 pages, only positions 0 to 4 move the pager; anything else is ignored.
        if (position < 0 || position > (tabAdapter.getCount() - 1)) return;
        if (tabAdapter.getList().size() == 0) return;
        if (null != mViewPager) {
            mViewPager.setCurrentItem(position, false);//false切换的时候不会有动画 true表示可平滑切换
        }
    }

    /**
     * Created in initViewPagerAndTabLayout and null until then, which is why the tab helpers check
     * it first.
     */
    private HomeTabAdapter tabAdapter;

    @Override
    protected void onDestroy() {
        // Saves download data and releases the share SDK when the activity is destroyed.
        super.onDestroy();
        DataSet.saveDownloadData();
        //友盟
        UMShareAPI.get(this).release();
    }


    /**
     * 获取并提交音频后台播放进度
     */
    private void confirmAudioBackgroundPosition() {
        try {
            // The stored record stays in preferences until onLoadCreateVideoRecordsSuccess clears
            // it, so each launch re-submits it until that call succeeds.
            String json = PreferencesUtil.get("sp_audio_currentPosition_record_parms_fk", "");
            if (!TextUtils.isEmpty(json)) {
                currentPositionParmsDataBean = (AudioCurrentPositionParmsDataBean) GsonUtil.getObject(json, AudioCurrentPositionParmsDataBean.class);
            }
            // No presenter or no parsed record means there is nothing to submit.
            if (mPresenter == null || currentPositionParmsDataBean == null) {
                LogUtil.d(TAG, " 暂无音频后台播放 异常杀后台记录 ");
                return;
            }
            String ProjectId = currentPositionParmsDataBean.getProjectId();
            String startDate = currentPositionParmsDataBean.getStartTimeStr();
            int courseId = currentPositionParmsDataBean.getCourseId();
            int courseLength = currentPositionParmsDataBean.getLength();
            int playTimeinSeconds = currentPositionParmsDataBean.getPlayTime();
            int favId = currentPositionParmsDataBean.getPlayFavoriteId();
            boolean playFavoriteFlag = currentPositionParmsDataBean.isPlayFavoriteFlag();

            // Zero or -1 values here mean the record holds no usable playback, so nothing is sent.
            if (courseId == -1 || courseId == 0 || courseLength == 0 || playTimeinSeconds == 0) return;
            if (TextUtils.isEmpty(ProjectId)) return;
            if (TextUtils.isEmpty(startDate)) return;

            // A non-numeric project id throws NumberFormatException, which the catch below
            // reports, and nothing is submitted.
            int projectId = Integer.valueOf(ProjectId);
            // Sends the play duration and the video record; the favourite record is updated only
            // when the flag is set and favId is neither 0 nor -1.
            mPresenter.submitCouseDuration(projectId, courseId, startDate, "", playTimeinSeconds);
            mPresenter.loadCreateVideoRecords(projectId, courseId, (long) courseLength);
            if (playFavoriteFlag && favId != -1 && favId != 0) {
                mPresenter.loadUpdataVideoFavoriteRecords(favId, projectId, courseId, (long) courseLength);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    @Override
    public void onLoadCreateVideoRecordsSuccess(Object info) {
        LogUtil.d(TAG, " onLoadCreateVideoRecordsSuccess " + info);
        // Clearing the record to an empty string makes the next confirmAudioBackgroundPosition
        // skip parsing.
        PreferencesUtil.put("sp_audio_currentPosition_record_parms_fk", "");
    }

    @Override
    public void onLoadCreateVideoRecordsFailure(String errorCode, String msg) {
        // On failure the stored record is kept, so the next initData submits it again.
        LogUtil.d(TAG, errorCode + " --  onLoadCreateVideoRecordsFailure --  " + msg);
    }

    @Override
    public void onLoadUpdataVideoFavoriteRecordsSuccess(Object info) {
        LogUtil.d(TAG, " onLoadUpdataVideoFavoriteRecordsSuccess " + info);
    }

    @Override
    public void onLoadUpdataVideoFavoriteRecordsFailure(String errorCode, String msg) {
        LogUtil.d(TAG, errorCode + " --  onLoadUpdataVideoFavoriteRecordsFailure --  " + msg);
    }

    @Override
    public void onSubmitCouseDurationSuccess(Object info) {
        LogUtil.d(TAG, " onSubmitCouseDurationSuccess " + info);
    }

    @Override
    public void onSubmitCouseDurationFailure(String errorCode, String msg) {
        LogUtil.d(TAG, errorCode + " --  onSubmitCouseDurationFailure --  " + msg);
    }

    @Override
    public void getMiChatInfo(MiMcInfoBean miMcInfoBean) {
        // Stores the token plus the chat app id, key, secret and account; the stored app id stops
        // initData from calling miMcInit again.
        if (miMcInfoBean != null) {
            //token
            LoginStatusUtils.setMiToken(miMcInfoBean.getToken());
            PreferencesUtil.putMiMcAppId(miMcInfoBean.getAppId());
            PreferencesUtil.putMiMcAppKey(miMcInfoBean.getAppKey());
            PreferencesUtil.putMiMcAppSecret(miMcInfoBean.getAppSecret());

            PreferencesUtil.putMiMcAppAccount(miMcInfoBean.getAppAccount());

            //请求登录米聊
            loginChat(miMcInfoBean.getAppAccount());
        }
    }

    /**
     * 登录米聊
     */
    private void loginChat(String appAccount) {
        // Without a network no login is attempted, but the credentials saved above stay stored.
        if (!AndroidUtil.isNetworkAvailable(this)) {
            ToastUtil.showToast(this, "当前网络不可用");
            return;
        }
        // A null user from UserManager means no login is attempted.
        MIMCUser user = UserManager.getInstance().newMIMCUser(appAccount);
        if (user != null) {
            user.login();
        }
    }
}
