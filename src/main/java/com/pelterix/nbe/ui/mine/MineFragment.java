/*
 * Drives the profile tab. It shows the user's phone number, total study time and avatar, and
 * routes taps on header rows and a grid of buttons to other screens. Most of those routes first
 * check LoginStatusUtils.isLogin() and show the login tips dialog when the user is logged out.
 * User info comes from the presenter through onLoadUserUserInfoSuccess, and it is reloaded in
 * initData, on an UpdatelearnTimeEvent, and in onResume when a preference flag is set. Changing
 * the avatar runs select dialog, then TakePhoto capture or pick with crop, then takeSuccess, then
 * uploadImage, then updataUserAvatar. The lazily built TakePhoto instance needs the lifecycle,
 * activity-result and permission callbacks forwarded to it.
 */
package com.pelterix.nbe.ui.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bokecc.sdk.mobile.util.HttpUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.pelterix.nbe.R;
import com.pelterix.nbe.base.MVPBaseFragment;
import com.pelterix.nbe.bean.ProduceAgreementDataBean;
import com.pelterix.nbe.bean.UpdatelearnTimeEvent;
import com.pelterix.nbe.bean.UserInfoDataBean;
import com.pelterix.nbe.constant.ZxApi;
import com.pelterix.nbe.model.CheckAgreementModel;
import com.pelterix.nbe.network.exception.ApiException;
import com.pelterix.nbe.ui.curriculum.widget.CurriculumOfferlineActivity;
import com.pelterix.nbe.ui.home.widget.OrderManageActivity;
import com.pelterix.nbe.ui.login.LoginStatusUtils;
import com.pelterix.nbe.ui.login.contract.AgreementCheckCallback;
import com.pelterix.nbe.ui.login.widget.ForgetPasswordActivity;
import com.pelterix.nbe.ui.mine.adapter.MineBtAdapter;
import com.pelterix.nbe.ui.mine.contract.MineContract;
import com.pelterix.nbe.ui.mine.dialog.ShareDialog;
import com.pelterix.nbe.ui.mine.persenter.MinePersenterImpl;
import com.pelterix.nbe.ui.mine.widget.FeedbackActivity;
import com.pelterix.nbe.ui.mine.widget.MyMessageActivity;
import com.pelterix.nbe.ui.mine.widget.MyTeacherActivity;
import com.pelterix.nbe.ui.mine.widget.OnlineAnswerActivity;
import com.pelterix.nbe.ui.mine.widget.SettingActivity;
import com.pelterix.nbe.ui.mine.widget.SignInActivity;
import com.pelterix.nbe.ui.mine.widget.StudentAgreementListActivity;
import com.pelterix.nbe.utils.AndroidUtil;
import com.pelterix.nbe.utils.DateUtils;
import com.pelterix.nbe.utils.GlideUtils;
import com.pelterix.nbe.utils.LogUtil;
import com.pelterix.nbe.utils.MyPermissionUtils;
import com.pelterix.nbe.utils.MyStrUtils;
import com.pelterix.nbe.utils.PreferencesUtil;
import com.pelterix.nbe.utils.ToastUtil;
import com.pelterix.nbe.widget.CommonAlertDialog;
import com.pelterix.nbe.widget.RoundImageView;
import com.pelterix.nbe.widget.SelectDialog;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 个人中心模块
 * MVP
 */

public class MineFragment extends MVPBaseFragment<MineContract.MineView, MineContract.MinePersenter> implements MineContract.MineView, TakePhoto.TakeResultListener, InvokeListener {
    /**
     * Views injected by ButterKnife from R.layout.fragment_mine; they stay null until the fragment
     * view is bound, so code touching them must run after binding.
     */
    @BindView(R.id.iv_mine_user_icon)
    RoundImageView ivUserIcon;
    @BindView(R.id.tv_user_phone_code)
    TextView tvUserPhoneCode;
    @BindView(R.id.iv_mine_updata_userinfo)
    ImageView ivUpdataUserinfo;
    @BindView(R.id.rl_mine_userinfo)
    RelativeLayout rlMineUserinfo;
    @BindView(R.id.tv_user_study_time)
    TextView tvUserStudyTime;
    @BindView(R.id.rl_mine_head)
    RelativeLayout rlMineHead;
    @BindView(R.id.iv_mine_interest)
    ImageView ivMineInterest;
    @BindView(R.id.rl_mine_interest_subject)
    RelativeLayout interestLayout;
    @BindView(R.id.rl_mine_updata_password)
    RelativeLayout updataPasswordLayout;
    @BindView(R.id.rl_mine_setting)
    RelativeLayout settingLayout;
    @BindView(R.id.mine_bt_recycleview)
    RecyclerView mineBtRecycleview;
    @BindView(R.id.iv_student_agreementList)
    ImageView ivStudentAgreementList;
    @BindView(R.id.rl_mine_student_agreementList)
    RelativeLayout rlMineStudentAgreementList;
    /**
     * This divider and rlMineStudentUnsignedAgreementList are always shown or hidden together by
     * checkAgreement.
     */
    @BindView(R.id.view_line_unsigned)
    View viewLineUnsigned;
    @BindView(R.id.rl_mine_student_unsigned_agreementList)
    RelativeLayout rlMineStudentUnsignedAgreementList;
    @BindView(R.id.view_mine_line)
    View mineViewLine;
    @BindView(R.id.ll_sign_in)
    LinearLayout llSignIn;
    @BindView(R.id.rl_mine_share)
    RelativeLayout rlMineShare;
    @BindView(R.id.ll_mine_center)
    LinearLayout llMineCenter;

    /**
     * Created on first use by getTakePhoto; go through that getter so the instance is wrapped for
     * permission checks.
     */
    private TakePhoto takePhoto;
    /**
     * Set by invoke only when the permission check returns WAIT; onRequestPermissionsResult hands
     * it back to PermissionManager to resume the pending call.
     */
    private InvokeParam invokeParam;    //等待权限结果的调用参数
    /**
     * Each dialog field holds the most recent instance, rebuilt on every show, so the click
     * handlers can dismiss it.
     */
    private CommonAlertDialog showCallPhoneDialog;
    private SelectDialog selectDialog;
    private ShareDialog shareDialog;
    /**
     * Replaced with a new CustomShareListener each time showShareDialog runs, then passed to every
     * ShareAction started from that dialog.
     */
    private UMShareListener mShareListener;
    /**
     * Server-side image path: passed through ZxApi.getImageHost for display and sent to
     * SettingActivity; reset to "" when the profile has no avatar.
     */
    private String avatar="";
    /**
     * Filled on a background thread in initData; it stays 0 until that call returns, and that 0 is
     * what SignInActivity gets if sign-in is tapped earlier.
     */
    private long serverTime;
    /**
     * Builds the fragment with an empty argument Bundle; no arguments are read back here.
     */
    public static MineFragment newInstance() {
        Bundle args = new Bundle();

        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected MineContract.MinePersenter createPresenter() {
        // The presenter gets this fragment as its view, so its results arrive in
        // onLoadUserUserInfoSuccess or onLoadUserUserInfoFailure.
        return new MinePersenterImpl(getActivity(), this);
    }

    @Override
    protected void immersionInit() {

    }

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        return view;
    }

    @Override
    public void initView() {
        super.initView();
        // Registration is paired with unregister in onDestroy; without it onEvent never receives
        // UpdatelearnTimeEvent.
        EventBus.getDefault().register(this);
        hideNavigationBar();
        setView();
        setRvAdapter();
    }

    @Override
    public void initData() {
        super.initData();
        // Logged-out users get no request; the phone-number field shows the login prompt text
        // instead.
        if (LoginStatusUtils.isLogin()) {
            mPresenter.loadUserInfo();
        } else {
            tvUserPhoneCode.setText("登录");
        }

        // HttpUtil.getServerTime is a network call, so it runs off the main thread and only stores
        // its result in serverTime.
        AndroidUtil.runInBack(new Runnable() {
            @Override
            public void run() {
                serverTime = HttpUtil.getServerTime(true);
            }
        });
    }

    private void setView() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before reloading, so each time it is set true it causes exactly one
        // reload.
        if (PreferencesUtil.get("isSettingUpdataImageFk", false)) {
            PreferencesUtil.put("isSettingUpdataImageFk", false);
            mPresenter.loadUserInfo();
        }

        // The agreement check runs on every resume, but only while logged in and while this tab is
        // the visible one.
        if (LoginStatusUtils.isLogin() && getUserVisibleHint()) {
            checkAgreement();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // TakePhoto restores any pending capture state from savedInstanceState; this call also
        // creates the instance.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Lets an in-progress capture or crop survive the activity being recreated while the
        // camera or picker app is in front.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // TakePhoto consumes its own request codes and reports through takeSuccess or
            // takeFail; any Throwable here is toasted and reported through Bugly's CrashReport
            // instead of crashing the screen.
            getTakePhoto().onActivityResult(requestCode, resultCode, data);
            super.onActivityResult(requestCode, resultCode, data);
        } catch (Throwable e) {
            ToastUtil.showToast(getActivity(),"无法加载图片，可能已删除", Toast.LENGTH_LONG);
            CrashReport.postCatchedException(e);
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Converts the grant result into a TPermissionType; handlePermissionsResult then uses the
        // stored invokeParam to continue or report the pending TakePhoto call.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(getActivity(), type, invokeParam, this);
    }

    //更新学习时长
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdatelearnTimeEvent event) {
        // Posted over EventBus and delivered on the main thread; only isUpdate() true triggers a
        // reload, and the null check skips it when no presenter exists.
        if (event.isUpdate()) {
            if (mPresenter != null)  mPresenter.loadUserInfo();
        }
    }

    @Override
    public void onLoadUserUserInfoSuccess(UserInfoDataBean userInfoDataBean) {
        // A null bean leaves the header as it was.
        if (userInfoDataBean != null) {
            String id = "";
            String phoneCode = "";
            String userName = "";

            id += userInfoDataBean.getId();
            if (id != null) {

            }

            // Null mobile or user name falls back to "", so setText never receives null.
            if (userInfoDataBean.getMobile() != null) {
                phoneCode = userInfoDataBean.getMobile();
            }

            if (userInfoDataBean.getUserName() != null) {
                userName = userInfoDataBean.getUserName();
            }

            if (userInfoDataBean.getAvatar() != null) {
                // Reset to "" when the server has none, so an earlier avatar path does not linger
                // and get sent to SettingActivity.
                avatar = userInfoDataBean.getAvatar();
            } else {
                avatar = "";
            }

            tvUserPhoneCode.setText(TextUtils.isEmpty(phoneCode) ? "" : phoneCode);
            // getTotalLearnCount is handed to DateUtils.secondToTime, and the resulting string
            // fills the "studied %s hours" template.
            String secondFormatTime = DateUtils.secondToTime(userInfoDataBean.getTotalLearnCount());
            tvUserStudyTime.setText(String.format("已学习%s小时", secondFormatTime));
            // requireActivity throws IllegalStateException if the fragment has been detached by
            // the time the response arrives.
            GlideUtils.with(requireActivity()).displayImage(ZxApi.getImageHost(avatar), ivUserIcon, GlideUtils.userImageOptions());
        }
    }

    @Override
    public void onLoadUserUserInfoFailure(String code, String msg) {
        // Concatenating with "" makes sure the toast gets a non-null string even if msg is null.
        LogUtil.e(code+"---"+msg);
        ToastUtil.showToast(getActivity(), msg + "");
    }

    @Override
    public void showProgress() {
        showLoadingDialog();
    }

    @Override
    public void hideProgress() {
        hideLoadingDialog();
    }

    @Override
    public void showNoNetwork() {
        ToastUtil.showToast(getActivity(), R.string.network_unavailable);
    }

    /**
     * One handler for all header views; login-gated cases return early after showing the login
     * tips dialog.
     */
    @OnClick({R.id.iv_mine_user_icon, R.id.iv_mine_updata_userinfo, R.id.rl_mine_interest_subject, R.id.rl_mine_updata_password, R.id.rl_mine_setting, R.id.rl_mine_student_agreementList, R.id.rl_mine_student_unsigned_agreementList,R.id.rl_mine_share, R.id.ll_sign_in,R.id.ll_mine_center})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_mine_user_icon:  //更换头像
                //没有登录的情况下
                if (!LoginStatusUtils.isLogin()) {
                    LoginStatusUtils.showLoginTipsDialog(requireContext());
                    return;
                }

                // isFastDoubleClick drops rapid repeat taps, so only one select dialog opens.
                if (!MyStrUtils.isFastDoubleClick()) showSelectDialog();
                break;
            case R.id.iv_mine_updata_userinfo:  //编辑用户信息
                break;
            case R.id.ll_sign_in:  //签到
                //没有登录的情况下
                if (!LoginStatusUtils.isLogin()) {
                    LoginStatusUtils.showLoginTipsDialog(requireContext());
                    return;
                }

                // serverTime is whatever the background fetch in initData has stored so far, 0 if
                // it has not finished.
                if(!isFastDoubleClick()) {
                    startActivity(new Intent(getActivity(), SignInActivity.class).putExtra("serverTime",serverTime));
                }
                break;
            case R.id.rl_mine_interest_subject:   //我的科目
                ToastUtil.showToast(getActivity(),"暂未开发");
                break;
            case R.id.rl_mine_student_agreementList:   //学生协议签署列表
                //没有登录的情况下
                if (LoginStatusUtils.isLogin()) {
                    // Both agreement rows open StudentAgreementListActivity; flag true is this
                    // row, flag false plus mine_flag is the unsigned row.
                    startActivity(new Intent(getActivity(), StudentAgreementListActivity.class).putExtra("flag", true));
                } else {
                    LoginStatusUtils.showLoginTipsDialog(requireContext());
                }
                break;
            case R.id.rl_mine_student_unsigned_agreementList:   //学生未签署协议签署列表
                //没有登录的情况下
                if (LoginStatusUtils.isLogin()) {
                    startActivity(new Intent(getActivity(), StudentAgreementListActivity.class).putExtra("flag", false).putExtra("mine_flag", true));
                } else {
                    LoginStatusUtils.showLoginTipsDialog(requireContext());
                }
                break;

            case R.id.rl_mine_updata_password:   //修改密码
                //没有登录的情况下
                if (!LoginStatusUtils.isLogin()) {
                    LoginStatusUtils.showLoginTipsDialog(requireContext());
                    return;
                }

                // ForgetPasswordActivity is reused, with mine_flag set to true when it is opened
                // from this screen.
                startActivity(new Intent(getActivity(), ForgetPasswordActivity.class).putExtra("mine_flag", true));
                break;
            case R.id.rl_mine_setting:   //设置
                //没有登录的情况下
                if (!LoginStatusUtils.isLogin()) {
                    LoginStatusUtils.showLoginTipsDialog(requireContext());
                    return;
                }

                // Hands over the current avatar path, which onLoadUserUserInfoSuccess or
                // updataUserAvatar keeps up to date.
                startActivity(new Intent(getActivity(), SettingActivity.class).putExtra("userAvatar",avatar));
                break;
            case R.id.rl_mine_share:  //分享
                // Sharing is not login-gated; only a double-tap guard applies.
                if (!MyStrUtils.isFastDoubleClick())   showShareDialog();
                break;
            case R.id.ll_mine_center:  //个人中心
                //没有登录的情况下
                if (!LoginStatusUtils.isLogin()) {
                    LoginStatusUtils.showLoginTipsDialog(requireContext());
                    return;
                }
                break;
            default:
                break;
        }
    }

    private void setRvAdapter() {
        // Labels double as item data: setNewData gets bt_text_list and the click handler
        // dispatches on the label text, so renaming a label here means changing the matching case
        // in buttonOnClick.
        List<Integer> bt_icon_list = new ArrayList<>();
        bt_icon_list.add(R.mipmap.icon_mine_bt01);
        bt_icon_list.add(R.mipmap.icon_mine_bt02);
        bt_icon_list.add(R.mipmap.icon_mine_bt03);
        bt_icon_list.add(R.mipmap.icon_mine_bt04);
        bt_icon_list.add(R.mipmap.icon_mine_bt05);
        bt_icon_list.add(R.mipmap.icon_mine_bt06);
        bt_icon_list.add(R.mipmap.icon_mine_bt07);
        bt_icon_list.add(R.mipmap.icon_mine_bt08);

        List<String> bt_text_list = new ArrayList<>();
        bt_text_list.add("我的学管师");
        bt_text_list.add("订单管理");
        bt_text_list.add("在线答疑");
        bt_text_list.add("我的消息");
        bt_text_list.add("离线课程");
        bt_text_list.add("联系我们");
        bt_text_list.add("意见反馈");

        final MineBtAdapter mineBtAdapter = new MineBtAdapter(getActivity(), bt_icon_list, bt_text_list);
        mineBtAdapter.setNewData(bt_text_list);
        mineBtAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String textInfo = (String) adapter.getItem(position);
                // Null or empty labels are ignored, so no case in buttonOnClick runs.
                if (textInfo != null && !TextUtils.isEmpty(textInfo)) {
                    buttonOnClick(textInfo);
                }
            }
        });

        // Four columns: the seven labels set as data fill one row of 4 and a second row of 3.
        mineBtRecycleview.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mineBtRecycleview.setAdapter(mineBtAdapter);
    }

    private void buttonOnClick(String textInfo) {
        // Dispatches on the exact label string; labels with no case fall through to the "not yet
        // developed" toast.
        switch (textInfo) {
            case "我的学管师":
                //没有登录的情况下
                if (!LoginStatusUtils.isLogin()) {
                    LoginStatusUtils.showLoginTipsDialog(requireContext());
                    return;
                }

                startActivity(new Intent(getActivity(), MyTeacherActivity.class));
                break;
            case "离线课程":
                //没有登录的情况下
                if (!LoginStatusUtils.isLogin()) {
                    LoginStatusUtils.showLoginTipsDialog(requireContext());
                    return;
                }

                //检查读写存储权限，动态申请权限
                MyPermissionUtils.getInstance().setCheckPermissionCallback(getActivity(), new MyPermissionUtils.IPermissionCallback() {
                    @Override
                    public void onHadPermission() {
                        startActivity(new Intent(getActivity(), CurriculumOfferlineActivity.class));
                    }

                    @Override
                    public void onCancelSet() {

                    }

                    @Override
                    public void onSetPermissionBack() {

                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

                break;
            case "意见反馈":
                //没有登录的情况下
                if (!LoginStatusUtils.isLogin()) {
                    LoginStatusUtils.showLoginTipsDialog(requireContext());
                    return;
                }

                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
            case "订单管理":
                //没有登录的情况下
                if (!LoginStatusUtils.isLogin()) {
                    LoginStatusUtils.showLoginTipsDialog(requireContext());
                    return;
                }

                startActivity(new Intent(getActivity(), OrderManageActivity.class));
                break;
            case "离线题库":
                break;
            case "在线答疑":
                //没有登录的情况下
                if (!LoginStatusUtils.isLogin()) {
                    LoginStatusUtils.showLoginTipsDialog(requireContext());
                    return;
                }

                startActivity(new Intent(getActivity(), OnlineAnswerActivity.class));
                break;
            case "我的消息":
                //没有登录的情况下
                if (!LoginStatusUtils.isLogin()) {
                    LoginStatusUtils.showLoginTipsDialog(requireContext());
                    return;
                }

                startActivity(new Intent(getActivity(), MyMessageActivity.class));
                break;
            case "联系我们":
                // Not login-gated; the double-tap guard stops two call dialogs stacking.
                if (!MyStrUtils.isFastDoubleClick()) {
                    showCallPhoneDialog();
                }
                break;
            default:
                ToastUtil.showToast(getActivity(), "暂未开发，敬请期待");
                break;
        }
    }

    private void showCallPhoneDialog() {
        // The negative button's listener is empty, and the message shows the same number the
        // positive button dials.
        showCallPhoneDialog = new CommonAlertDialog(requireActivity()).builder()
                .setMsg("请致电客服：" + "400-555-0100")
                .setNegativeButtonTextColor(getResources().getColor(R.color.main_color))
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
        showCallPhoneDialog
                .setPositiveButtonTextColor(getResources().getColor(R.color.color_red))
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dials through MyStrUtils.callPhone with the number shown in the message.
                        MyStrUtils.callPhone(requireContext(), "400-555-0100");
                    }
                });
        // Not cancelable, so the user has to pick one of the two buttons to leave the dialog.
        showCallPhoneDialog.setCancelable(false);
        showCallPhoneDialog.show();
    }

    private void showShareDialog() {
        // A new dialog and share listener are built on every call, and the fields are overwritten
        // with them.
        shareDialog = new ShareDialog(getActivity());
        mShareListener = new MineFragment.CustomShareListener(getActivity());
        shareDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each share button id maps to one SHARE_MEDIA target; any other view id just
                // closes the dialog.
                if (view.getId() == R.id.tv_wx) {
                    goShareApp(SHARE_MEDIA.WEIXIN);
                } else if (view.getId() == R.id.tv_wx_) {
                    goShareApp(SHARE_MEDIA.WEIXIN_CIRCLE);
                } else if (view.getId() == R.id.tv_qq) {
                    goShareApp(SHARE_MEDIA.QQ);
                } else if (view.getId() == R.id.tv_qq_qzone) {
                    goShareApp(SHARE_MEDIA.QZONE);
                } else {
                    shareDialog.dismiss();
                }
            }
        });
        shareDialog.show();
    }

    private void goShareApp(SHARE_MEDIA share_media) {
        // Builds a web-page card with title, description and the launch icon as thumbnail; the
        // outcome is reported to mShareListener.
        String url = "https://a.app.qq.com/o/simple.jsp?pkgname=com.zxwyjy.app";
        UMWeb web = new UMWeb(url);
        web.setTitle("测试标题");
        web.setDescription("测试内容");
        UMImage image = new UMImage(getActivity(), R.mipmap.launch_icon);
        web.setThumb(image);
        new ShareAction(getActivity()).withMedia(web).setPlatform(share_media).setCallback(mShareListener).share();

        // The dialog is closed after the share has been started, so it is not left behind the
        // share screen.
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
    }

    /**
     * Static and holding the Activity through a WeakReference, so the share SDK keeping this
     * callback does not keep the Activity or fragment alive.
     */
    private static class CustomShareListener implements UMShareListener {
        private WeakReference<Activity> mActivity;
        private CustomShareListener(Activity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // mActivity.get() returns null once the Activity has been collected, and that null is
            // what ToastUtil then receives.
            ToastUtil.showToast(mActivity.get(), "分享成功", Toast.LENGTH_SHORT);

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.showToast(mActivity.get(), "分享失败", Toast.LENGTH_SHORT);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            // Cancelling shows the same failure toast as onError.
            ToastUtil.showToast(mActivity.get(), "分享失败", Toast.LENGTH_SHORT);
        }
    }

    private void showSelectDialog() {
        // The top option captures with the camera, the center option picks from documents, and any
        // other view closes the dialog.
        selectDialog = new SelectDialog(getActivity());
        selectDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.tv_select_top) {
                    goTakePhoto();
                } else if (view.getId() == R.id.tv_select_center) {
                    goToPhoto();
                } else {
                    selectDialog.dismiss();
                }
            }
        });
        selectDialog.show();
    }

    private void goTakePhoto() {
        // The output file is named by the current milliseconds under /temp on external storage;
        // its parent folder is created first so the cropper can write there.
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);
        //设置压缩参数
        getTakePhoto().onEnableCompress(CompressConfig.ofDefaultConfig(), false);

        //启动相机拍照并裁剪
        getTakePhoto().onPickFromCaptureWithCrop(imageUri, getCropOptions());
        // The dialog is dismissed after launching, so it is gone when the user returns.
        if (null != selectDialog) {
            selectDialog.dismiss();
        }
    }

    private void goToPhoto() {
        // Same temp-file and compression setup as goTakePhoto; only the image source differs.
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);
        //设置压缩参数
        getTakePhoto().onEnableCompress(CompressConfig.ofDefaultConfig(), false);

        //从文件中选择图片并裁剪
        getTakePhoto().onPickFromDocumentsWithCrop(imageUri, getCropOptions());
        if (null != selectDialog) {
            selectDialog.dismiss();
        }
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // TakePhotoInvocationHandler wraps the impl so that each TakePhoto call first goes
            // through this fragment's invoke for a permission check.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
        // Compression is switched on before every capture or pick, so getCompressPath is the file
        // that gets uploaded.
        LogUtil.i(TAG, "takeSuccess：" + result.getImage().getCompressPath());
        LogUtil.i(TAG, "takeSuccess：" + result.getImage());
        LogUtil.i(TAG, "takeSuccess：" + result.getImage().getOriginalPath());
        uploadImage(result.getImage().getCompressPath());
    }

    @Override
    public void takeFail(TResult result, String msg) {
        Log.i(TAG, "takeFail:" + msg);
        // Prefixing "" turns a null msg into text, so the toast call never gets null.
        ToastUtil.showToast(getActivity(), "" + msg);
    }

    @Override
    public void takeCancel() {
        Log.i(TAG, getResources().getString(R.string.msg_operation_canceled));
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // WAIT means permissions were requested and the answer is still pending; other results are
        // returned without storing anything.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    private CropOptions getCropOptions() {
        CropOptions.Builder builder = new CropOptions.Builder();
        // 800 by 800 gives a 1:1 square crop; withOwnCrop false leaves cropping to an external
        // crop activity rather than TakePhoto's own cropper.
        builder.setAspectX(800).setAspectY(800);
        builder.setWithOwnCrop(false);
        return builder.create();
    }

    private void uploadImage(final String filePath) {
        // Two steps: the file upload returns a server path, and only then does updataUserAvatar
        // write that path into the profile.
        addSubscribe(new UploadImageUtil().uploadImageRequest(filePath, new UploadImageUtil.UploadImageCallback() {
            @Override
            public void onSuccess(String filepath) {
                LogUtil.i(filepath);
                //上传头像图片到用户信息中去
                updataUserAvatar(filepath);
            }

            @Override
            public void onFailed(String msg) {
                LogUtil.e(msg);
                ToastUtil.showToast(getActivity(), "上传失败");
            }
        }));
    }

    private void updataUserAvatar(final String filepath) {
        addSubscribe(new UploadImageUtil().updataUserAvatar(filepath, new UploadImageUtil.UpdataImageCallback() {
            @Override
            public void onSuccess(String msg) {
                // avatar changes only after the profile update succeeds, so SettingActivity never
                // gets a path the server rejected.
                avatar=filepath;
                GlideUtils.with(requireActivity()).displayImage(ZxApi.getImageHost(filepath), ivUserIcon, GlideUtils.userImageOptions());
                ToastUtil.showToast(getActivity(), "上传成功");
            }

            @Override
            public void onFailed(String msg) {
                LogUtil.e(msg);
                ToastUtil.showToast(getActivity(), "上传失败");
            }
        }));
    }

    //判断是否有学生未签协议
    private void checkAgreement() {
        // Signed data hides the unsigned-agreement row and its divider, unsigned data shows both,
        // and null data leaves them as they were.
        addSubscribe(new CheckAgreementModel().getAgreementCheck(getActivity(), false, new AgreementCheckCallback() {
            @Override
            public void onAgreementCheckSuccess(ProduceAgreementDataBean data) {
                if (data != null) {
                    if (data.isSigned()) {
                        rlMineStudentUnsignedAgreementList.setVisibility(View.GONE);
                        viewLineUnsigned.setVisibility(View.GONE);
                    } else {
                        rlMineStudentUnsignedAgreementList.setVisibility(View.VISIBLE);
                        viewLineUnsigned.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onAgreementCheckFailure(Throwable e) {
                // Failures are only logged; the unsigned row keeps the visibility it had before.
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    String errorCode = apiException.getCode() + "";
                    LogUtil.e("dev", " onAgreementCheckFailure errorInfo " + apiException.getErrorMessage());
                }else{
                    LogUtil.e("dev", " onAgreementCheckFailure else " + e.toString());
                }
            }
        }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters what initView registered, so events stop arriving after the fragment is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }



}
