/*
 * Shows one subject's home page as a pull-to-refresh list: a header with a banner, a day
 * countdown, an optional public-live row and a grid of eight shortcut buttons, followed by
 * recommended course rows. initData reads projectId from the arguments and asks the presenter to
 * load. The presenter answers through onLoadRecommendedSuccess or onLoadRecommendedFailure, and a
 * successful load rebuilds the whole adapter and header through setSubjectAdapter and setHeadView.
 * Pull-to-refresh and an UpdateLiveStatusEvent on EventBus start the same load. Button taps are
 * routed by their title string in buttonOnClick, most of them gated on login and some on runtime
 * permissions.
 */
package com.pelterix.nbe.ui.home.widget;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.pelterix.nbe.R;
import com.pelterix.nbe.base.MVPBaseFragment;
import com.pelterix.nbe.bean.HomeSubejctDataBean;
import com.pelterix.nbe.bean.ProjectDataBean;
import com.pelterix.nbe.bean.UpdateLiveStatusEvent;
import com.pelterix.nbe.constant.ZxApi;
import com.pelterix.nbe.ui.curriculum.widget.CurriculumOfferlineActivity;
import com.pelterix.nbe.ui.home.adapter.HomePublicLiveAdapter;
import com.pelterix.nbe.ui.home.adapter.HomeSubjectAdapter;
import com.pelterix.nbe.ui.home.adapter.HomeSubjectBtAdapter;
import com.pelterix.nbe.ui.home.contract.HomeSubjectContract.HomeSubjectPresenter;
import com.pelterix.nbe.ui.home.contract.HomeSubjectContract.HomeSubjectView;
import com.pelterix.nbe.ui.home.persenter.HomeSubjectPersenterImpl;
import com.pelterix.nbe.ui.login.LoginStatusUtils;
import com.pelterix.nbe.ui.main.widget.MainActivity;
import com.pelterix.nbe.ui.mine.widget.MyTeacherActivity;
import com.pelterix.nbe.ui.mine.widget.OnlineAnswerActivity;
import com.pelterix.nbe.utils.AndroidUtil;
import com.pelterix.nbe.utils.GlideImageLoader;
import com.pelterix.nbe.utils.LogUtil;
import com.pelterix.nbe.utils.MyPermissionUtils;
import com.pelterix.nbe.utils.MyStrUtils;
import com.pelterix.nbe.utils.PreferencesUtil;
import com.pelterix.nbe.utils.RecyclerViewHelper;
import com.pelterix.nbe.utils.ScreenUtils;
import com.pelterix.nbe.utils.ToastUtil;
import com.pelterix.nbe.widget.CommonAlertDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeSubjectFragment extends MVPBaseFragment<HomeSubjectView, HomeSubjectPresenter> implements HomeSubjectView {

    @BindView(R.id.subject_recycleview)
    RecyclerView mSubejctRecycleview;

    /**
     * Set from the arguments in initData and in the refresh listener; onEvent reloads only when it
     * is non-empty.
     */
    private String projectId;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * The two argument keys written here are the ones initData and the refresh listener read back,
     * so a fragment created without this method never loads anything.
     */
    public static HomeSubjectFragment newInstance(String projectId, int CurrentPageIndex) {
        Bundle args = new Bundle();
        args.putString("projectId", projectId);
        args.putInt("currentPageIndex", CurrentPageIndex);
        HomeSubjectFragment fragment = new HomeSubjectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_subject, container, false);
    }

    /**
     * setSubjectAdapter(null) builds the header right away, so a placeholder banner and the button
     * grid show before any data arrives.
     */
    @Override
    public void initView() {
        super.initView();
        hideNavigationBar();
        setSubjectAdapter(null);
        // The guard keeps registration to one time, because EventBus throws if the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Only pull-down refresh is used; the list is filled in one load, with no paging.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // With no network the refresh is ended as failed here, and no load is attempted.
            if (!AndroidUtil.isNetworkAvailable(getActivity())) {
                showNoNetwork();
                refreshLayout.finishRefresh(false);
                return;
            }

            if (getArguments() != null) {
                projectId = getArguments().getString("projectId");
                // Passes true here, where the first load in initData passes false.
                mPresenter.loadRecommended(projectId, true);
            }else {
                // With no arguments there is nothing to load, so the spinner is simply closed
                // after a 2000 ms delay.
                refreshLayout.finishRefresh(2000);
            }

        });
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void initData() {
        super.initData();
        if (getArguments() != null) {
            projectId = getArguments().getString("projectId");
            // currentPageIndex is only forwarded later as an intent extra by the shortcut buttons.
            currentPageIndex = getArguments().getInt("currentPageIndex");
            mPresenter.loadRecommended(projectId, false);
        }

    }

    @Override
    protected HomeSubjectPresenter createPresenter() {
        return new HomeSubjectPersenterImpl(getActivity(), this);
    }

    @Override
    protected void immersionInit() {

    }

    /**
     * Overwritten only when a non-null bean reaches setSubjectAdapter, so a call with null reuses
     * the previous live list.
     */
    private List<HomeSubejctDataBean.LiveListBean> liveList;
    @Override
    public void onLoadRecommendedSuccess(HomeSubejctDataBean bean) {

        // A null bean counts as a failed refresh, and the existing list is left as it is.
        if (bean != null) {
            LogUtil.json(TAG, " onLoadRecommendedSuccess -- " + bean);
            setSubjectAdapter(bean);
            // refreshLayout is null-checked before use in both result callbacks.
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }

        } else {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh(false);
            }
            LogUtil.json(TAG, " onLoadRecommendedSuccess -- error");
        }
    }

    @Override
    public void onLoadRecommendedFailure(String code, String msg) {
        LogUtil.json(TAG, code + " -- " + msg);
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(false);
        }
        // The "" + msg concatenation turns a null message into the text "null" rather than
        // throwing.
        ToastUtil.showToast(getActivity(),"" + msg);


    }

    @Override
    public void showProgress() {
        ((MainActivity) requireActivity()).showLoadingDialog();
    }

    @Override
    public void hideProgress() {
        ((MainActivity) requireActivity()).hideLoadingDialog();
    }

    @Override
    public void showNoNetwork() {
        /**如果没网了就弹出一个提示**/
        ToastUtil.showToast(getActivity() ,R.string.network_unavailable);
    }


    /**
     * Delivered on the main thread; it reloads with the same false flag as the first load, but
     * only when the event is flagged as an update and a projectId is known.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateLiveStatusEvent bean) {
        if (bean.isUpdate()) {
            if (projectId != null && projectId.length() > 0) {
                // 刷新直播状态
                mPresenter.loadRecommended(projectId, false);
            }
        }
    }

    /**
     * 获取缓存的projectList
     */
    private void getProjectList() {
        // Reads the cached project list stored under "project_list_fk" and only logs each id and
        // name; nothing is stored or shown.
        List<ProjectDataBean.ItemsBean> dataList = PreferencesUtil.getDataList(
                "project_list_fk",
                ProjectDataBean.ItemsBean.class);

        if (dataList != null && !dataList.isEmpty()) {
            LogUtil.d(TAG, " dataList " + dataList.toString());

            for (ProjectDataBean.ItemsBean bean : dataList) {
                int id = bean.getId();
                String projectName = bean.getName();
                LogUtil.d(TAG, " dataList name " + projectName + " , id  " + id);
            }

        } else {
            LogUtil.e(TAG, " ProjectDataBean no cached  or no request is successful ");
        }
    }

    /**
     * Holds the binding of the header inflated most recently; onDestroyView unbinds it.
     */
    Unbinder unbinderHeadView;
    /**
     * Rebuilds everything on each call: a new adapter, a new inflated header and a new binding.
     * With a null pBean, all parts are null and the header gets the placeholder banner.
     */
    private void setSubjectAdapter(HomeSubejctDataBean pBean) {

        List<HomeSubejctDataBean.ProductCourseListBean> productCourseList = null;
        HomeSubejctDataBean.ProjectBean headerBean = null;
        List<HomeSubejctDataBean.BannerListBean> bannerList = null;

        if (pBean != null) {
            productCourseList = pBean.getProductCourseList();
            headerBean = pBean.getProject();
            bannerList = pBean.getBannerList();
            liveList = pBean.getLiveList();
        }




        HomeSubjectAdapter homeSubejctAdapter = new HomeSubjectAdapter(getContext(), headerBean);

        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.item_home_subject_headview, null);
        HeadViewViewHolder mHeadViewViewHolder = new HeadViewViewHolder();

        // Binding has to come before setHeadView, which reads the holder's fields; without it
        // every field would still be null.
        unbinderHeadView = ButterKnife.bind(mHeadViewViewHolder, headView);

        homeSubejctAdapter.addHeaderView(headView);

        setHeadView(
                mHeadViewViewHolder,
                headerBean,
                bannerList,
                liveList);

        // Three cases: a non-empty list becomes the rows, an empty list gives no rows plus an
        // empty-state footer, and a null list sets neither.
        if (productCourseList != null && !productCourseList.isEmpty()) {
            homeSubejctAdapter.setNewData(productCourseList);
        } else if (productCourseList != null && productCourseList.isEmpty()) {
            // 空白页
            homeSubejctAdapter.setNewData(null);
            // 空白页
            View mLoadEmptyLayout = LayoutInflater.from(getActivity()).inflate(R.layout.base_layout_load_empty, null);
            TextView tvLoadEmpty = mLoadEmptyLayout.findViewById(R.id.load_empty_tv);
            ImageView ivLoadEmpty = mLoadEmptyLayout.findViewById(R.id.load_empty_iv);
            ivLoadEmpty.setImageResource(R.mipmap.icon_empty_bg);
            tvLoadEmpty.setText("暂无推荐课程");
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivLoadEmpty.getLayoutParams();
            // These margins and the padding below are raw pixel values, not dp.
            params.setMargins(0, 50, 0, 0);
            ivLoadEmpty.setLayoutParams(params);
            tvLoadEmpty.setPadding(0, 0, 0, 50);

            homeSubejctAdapter.setFooterView(mLoadEmptyLayout);
        }

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        mSubejctRecycleview.setLayoutManager(manager);
        mSubejctRecycleview.setAdapter(homeSubejctAdapter);
        // item  Click
        homeSubejctAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The tapped row's data is cast to a course bean, and its id and projectId are passed
            // to the details screen.
            HomeSubejctDataBean.ProductCourseListBean bean = (HomeSubejctDataBean.ProductCourseListBean) adapter.getData().get(position);
            int id = bean.getId();
            int pId = bean.getProjectId();
            startActivity(new Intent(getActivity(), CourseDetailsActivity.class)
                    .putExtra("id", id)
                    .putExtra("projectId", pId)
            );
        });

    }

    /**
     * Location and storage permissions that must be granted before the legal-advice page opens.
     */
    private String[] PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Fills the bound header. The countdown is set only when headerBean is present, the live row
     * is shown only for a non-empty list, and the banner falls back to a single empty image.
     */
    private void setHeadView(HeadViewViewHolder holder, HomeSubejctDataBean.ProjectBean headerBean,
                             List<HomeSubejctDataBean.BannerListBean> bannerBeans, List<HomeSubejctDataBean.LiveListBean> liveList) {

        LinearLayout circleIndicator = holder.mSujectBanner.findViewById(R.id.circleIndicator);
        // The cast assumes the indicator's parent is a RelativeLayout; the bottom margin lifts it
        // 5 dp, converted to pixels.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) circleIndicator.getLayoutParams();
        layoutParams.setMargins(0,0,0, ScreenUtils.dp2px(getActivity(), 5));
        circleIndicator.setLayoutParams(layoutParams);
        // Tapping the time area opens the customer-service call dialog.
        holder.llSujectTimeButtom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCallPhoneDialog();
            }
        });

        if (headerBean != null) {
            // topContent

            String projectName = "";
            if (headerBean.getName() != null) {
                projectName = headerBean.getName();
            }

            String projectDayical = "";

            if (headerBean.getRestOfDay() + "" != null) {
                projectDayical = headerBean.getRestOfDay() + "";
            }

            // The return value of this call is not used.
            headerBean.getCurrentDateAndWeek();


            holder.tvSubjectName.setText(TextUtils.isEmpty(projectName) ? "" : projectName);

            // The text is the two-character prefix, then the day count, then the suffix. For
            // example, 15 days gives five characters, and the digits sit at indices 2 to 4.
            SpannableStringBuilder builders = new SpannableStringBuilder(
                    "仅剩" + (TextUtils.isEmpty(projectDayical) ? "" : projectDayical) + "天"
            );

            // Using the same example, the end index is 2 + 2 = 4, so both spans cover just "15".
            // An empty count gives start = end = 2, which is an empty span.
            builders.setSpan(new RelativeSizeSpan(2.f),  // RelativeSizeSpan 参数为浮点型，默认为1.0，大于1则增大字体，小于1则缩小字体
                    2,                                    // span起始索引
                    !TextUtils.isEmpty(projectDayical) ?
                            projectDayical.length() + 2 : 2,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);      // span标志


            builders.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")),  // ForegroundColorSpan 改变字体颜色
                    2,                                    // span起始索引
                    !TextUtils.isEmpty(projectDayical) ?
                            projectDayical.length() + 2 : 2,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);      // span标志
            // 设置
            //用来设置部分文字的样式
            holder.tvSubjectCountdown.setText(builders);

        }

        // 直播
        if (liveList != null && liveList.size() > 0) {
            holder.llPublicLive.setVisibility(View.VISIBLE);
            // The live list scrolls horizontally inside the header row.
            RecyclerViewHelper.getInstance().initLinerLayout(requireActivity(), LinearLayout.HORIZONTAL, holder.liveRecyclerView);
            holder.liveRecyclerView.setFocusableInTouchMode(false);

            HomePublicLiveAdapter adapter = new HomePublicLiveAdapter(requireActivity(), liveList);
            holder.liveRecyclerView.setAdapter(adapter);
        }else {
            holder.llPublicLive.setVisibility(View.GONE);
        }

        // Each photo path goes through ZxApi.getImageHost, and a null photo is passed as "".
        if (bannerBeans != null && !bannerBeans.isEmpty()) {

            List imageurls = new ArrayList();
            for (HomeSubejctDataBean.BannerListBean bannerBean : bannerBeans) {

                String imageUrl = "";

                if (bannerBean.getPhoto() != null) {
                    imageUrl = bannerBean.getPhoto();
                }

                imageurls.add(ZxApi.getImageHost(imageUrl));

            }

            if (imageurls != null && imageurls.isEmpty()) {
                return;
            }

            // Plays automatically every 5000 ms, with the dots centred.
            holder.mSujectBanner.setImages(imageurls)
                    .setImageLoader(new GlideImageLoader())
                    .setDelayTime(5000)
                    .setIndicatorGravity(BannerConfig.CENTER)
                    .start();

            // Needs login. Only a banner whose type is the string "11" does something, and that
            // opens the legal-advice flow.
            holder.mSujectBanner.setOnBannerListener(position -> {

                if (LoginStatusUtils.isLogin()) {

                    HomeSubejctDataBean.BannerListBean bannerListBean = bannerBeans.get(position);
                    if (bannerListBean != null) {

                        String type = bannerListBean.getType();
                        if ("11".equals(type)) {
                            goToLegalAdvicePage();
                        }
                    }

                } else {
                    LoginStatusUtils.showLoginTipsDialog(requireActivity());
                }


            });

        } else {

            // banner 空位
            List imageurls = new ArrayList();
            // A single empty entry keeps the banner started and sized even with no data.
            imageurls.add("");

            holder.mSujectBanner.setImages(imageurls)
                    .setImageLoader(new GlideImageLoader())
                    .setDelayTime(5000)
                    .setIndicatorGravity(BannerConfig.CENTER)
                    .start();

            LogUtil.e(TAG, "" +this.hashCode() + " banner bean error ");

        }

        // bt

        List<Integer> resIdList = new ArrayList<>();
        // Eight icons, in the same order as the eight titles below.
        resIdList.add(R.mipmap.icon_home_bt01);
        resIdList.add(R.mipmap.icon_home_bt02);
        resIdList.add(R.mipmap.icon_home_bt03);
        resIdList.add(R.mipmap.icon_home_bt04);
        resIdList.add(R.mipmap.icon_home_bt05);
        resIdList.add(R.mipmap.icon_home_bt06);
        resIdList.add(R.mipmap.icon_home_bt07);
        resIdList.add(R.mipmap.legal_advice_icon);

        List<String> titleList = new ArrayList<>();
        titleList.add("免费试听");
        titleList.add("订单管理");
        titleList.add("在线答疑");
        titleList.add("我的课程");
        titleList.add("离线课程");
        titleList.add("我的题库");
        titleList.add("学管师");
        titleList.add("法律咨询");

        HomeSubjectBtAdapter adapter = new HomeSubjectBtAdapter(getActivity(), resIdList, titleList);
        // The titles themselves are the adapter data, so a tap hands buttonOnClick the title
        // string.
        adapter.setNewData(titleList);

        holder.mSubjectBtRecycleview.setHasFixedSize(true);
        holder.mSubjectBtRecycleview.setFocusableInTouchMode(false);
        // Nested scrolling is off and the size is fixed, so the outer list handles all scrolling.
        holder.mSubjectBtRecycleview.setNestedScrollingEnabled(false);
        // Four columns, so the eight buttons form two rows.
        holder.mSubjectBtRecycleview.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        holder.mSubjectBtRecycleview.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String item = (String) adapter.getItem(position);
                // TextUtils.isEmpty also covers null, so the first part of this check adds
                // nothing.
                if (item != null && !TextUtils.isEmpty(item)) {
                    buttonOnClick(item);
                }

            }
        });
    }

    /**
     * Read from the arguments in initData and forwarded as an extra by the course and
     * question-bank buttons.
     */
    private int currentPageIndex;
    private void buttonOnClick(String item) {
        // The cases must match the titles built in setHeadView character for character; every one
        // of the eight has a case, so the default is reached only if a title changes.
        switch (item) {
            case "免费试听":
                // 免费试听

                if (LoginStatusUtils.isLogin()) {
                    startActivity(new Intent(getActivity(), FreeTrailActivity.class)
                            .putExtra("currentPageIndex", currentPageIndex)
                    );
                } else {
                    LoginStatusUtils.showLoginTipsDialog(requireActivity());
                }

                break;
            case "订单管理":
                // 订单管理

                if (LoginStatusUtils.isLogin()) {
                    startActivity(new Intent(getActivity(), OrderManageActivity.class));
                } else {
                    LoginStatusUtils.showLoginTipsDialog(requireActivity());
                }

                break;
            case "在线答疑":
                // 在线答疑

                if (LoginStatusUtils.isLogin()) {
                    startActivity(new Intent(getActivity(), OnlineAnswerActivity.class));
                } else {
                    LoginStatusUtils.showLoginTipsDialog(requireActivity());
                }

                break;
            case "我的课程":
                // 我的课程
                Intent intent = new Intent(requireContext(), MainActivity.class);
                intent.putExtra("main_activity_fk", 1);
                intent.putExtra("currentPageIndex", currentPageIndex);
                startActivity(intent);
                break;
            case "离线课程":

                // 离线课程

                if (LoginStatusUtils.isLogin()) {
                    // Only onHadPermission acts, opening the offline screen; denying or cancelling
                    // does nothing.
                    MyPermissionUtils.getInstance().setCheckPermissionCallback(getActivity(), new MyPermissionUtils.IPermissionCallback() {
                        @Override
                        public void onSetPermissionBack() {

                        }

                        @Override
                        public void onCancelSet() {

                        }

                        @Override
                        public void onHadPermission() {
                            startActivity(new Intent(getActivity(), CurriculumOfferlineActivity.class));
                        }
                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE);

                } else {
                    LoginStatusUtils.showLoginTipsDialog(requireActivity());
                }

                break;
            case "我的题库":
                // 我的题库
                Intent moneyIntent = new Intent(requireContext(), MainActivity.class);
                // Same route as the courses button, but with main_activity_fk set to 3.
                moneyIntent.putExtra("main_activity_fk", 3);
                moneyIntent.putExtra("currentPageIndex", currentPageIndex);
                startActivity(moneyIntent);
                break;
            case "学管师":
                // 学管师
                if (LoginStatusUtils.isLogin()) {
                    startActivity(new Intent(getActivity(), MyTeacherActivity.class));
                } else {
                    LoginStatusUtils.showLoginTipsDialog(requireActivity());
                }

                break;
            case "法律咨询":
                // 法律咨询
                if (LoginStatusUtils.isLogin()) {
                    goToLegalAdvicePage();
                } else {
                    LoginStatusUtils.showLoginTipsDialog(requireActivity());
                }
                break;
            default:

                ToastUtil.showToast(getActivity(), "暂未开发，敬请期待~");
                break;
        }
    }

    /**
     * 进入法律页面之前，获取必要权限
     */
    private void goToLegalAdvicePage() {
        // Repeated taps in quick succession are ignored, so the permission flow starts only once.
        if (!MyStrUtils.isFastDoubleClick()) {
            MyPermissionUtils.getInstance().setCheckPermissionCallback(requireActivity(),new MyPermissionUtils.IPermissionCallback() {
                @Override
                public void onSetPermissionBack() {

                }

                @Override
                public void onCancelSet() {

                }

                @Override
                public void onHadPermission() {
                    // 法律咨询
                    Intent legalIntent = new Intent(requireActivity(), LegalMainActivity.class);
                    startActivity(legalIntent);
                }
            }, PERMISSIONS);
        }
    }

    /**
     * Plain field holder, filled and cleared by its ViewBinding class.
     */
    class HeadViewViewHolder {
        Banner mSujectBanner;
        TextView tvSubjectName;
        TextView tvSubjectCountdown;
        ImageView ivSubjectTimeIcon;
        TextView tvTodayTime;
        LinearLayout llSujectTimeButtom;
        RelativeLayout rlSubjectTimeCardview;
        RecyclerView mSubjectBtRecycleview;
        View mSubjectViewLine;
        TextView tvSubjectTitle;
        LinearLayout llTitle;
        LinearLayout itemLlHeadView;
        RecyclerView liveRecyclerView;
        LinearLayout llPublicLive;
    }

    private CommonAlertDialog showCallPhoneDialog;

    private void showCallPhoneDialog() {
        // The customer-service number shown in the message and dialled on confirm.
        String phone = "400-555-0100";
        // The dialog cannot be cancelled by tapping outside it, so the user has to choose a
        // button; the negative handler is empty.
        showCallPhoneDialog = new CommonAlertDialog(requireActivity())
                .builder()
                .setMsg("请致电客服：" + phone)
                .setNegativeButtonTextColor(getResources().getColor(R.color.main_color))
                .setNegativeButton("取消", v -> {
                })
                .setPositiveButtonTextColor(getResources().getColor(R.color.color_red))
                .setPositiveButton("确定", v -> callPhone(phone)).setCancelable(false);
        showCallPhoneDialog.show();
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
     * needed.
     */
    public void callPhone(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        // Unbinds the latest header binding and unregisters from EventBus, matching the
        // registration made in initView.
        super.onDestroyView();
        if (unbinderHeadView != null) {
            unbinderHeadView.unbind();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
