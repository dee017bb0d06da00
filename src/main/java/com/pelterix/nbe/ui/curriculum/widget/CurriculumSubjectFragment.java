/*
 * Shows one project's course catalog as a two-level expandable list. Above the list are a header
 * with the remaining exam days and total learning time, a "continue playing" row and three
 * shortcut tiles. newInstance stores the project id and page index as arguments, and initData
 * reads them back: a logged-in user gets the full list from the presenter, and a guest gets the
 * free list. The presenter answers through the view callbacks below. A full result fills the
 * header, the history row and the list and caches the items in the database, while a null result
 * or an empty item list falls back to the free list. Pull-to-refresh and an
 * UpdateLastCourseHistoryEvent whose page index matches both run the load again.
 */
package com.pelterix.nbe.ui.curriculum.widget;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.pelterix.nbe.R;
import com.pelterix.nbe.app.App;
import com.pelterix.nbe.base.MVPBaseFragment;
import com.pelterix.nbe.bean.CourseListBean;
import com.pelterix.nbe.bean.CurriculumListDataBean;
import com.pelterix.nbe.bean.FreeSubjectDataBean;
import com.pelterix.nbe.bean.IntentDataTypeBean;
import com.pelterix.nbe.bean.UpdateLastCourseHistoryEvent;
import com.pelterix.nbe.ui.curriculum.adapter.CurriculumCatalogAdapter;
import com.pelterix.nbe.ui.curriculum.adapter.FreeCurriculumCatalogAdapter;
import com.pelterix.nbe.ui.curriculum.contract.CurriculumSubjectContract;
import com.pelterix.nbe.ui.curriculum.persenter.CurriculumSubjectPersenterImpl;
import com.pelterix.nbe.ui.login.LoginStatusUtils;
import com.pelterix.nbe.utils.AndroidUtil;
import com.pelterix.nbe.utils.DateUtils;
import com.pelterix.nbe.utils.DbUtilHelper;
import com.pelterix.nbe.utils.JsonUtils;
import com.pelterix.nbe.utils.LogUtil;
import com.pelterix.nbe.utils.MyPermissionUtils;
import com.pelterix.nbe.utils.MyStrUtils;
import com.pelterix.nbe.utils.PreferencesUtil;
import com.pelterix.nbe.utils.ToastUtil;
import com.pelterix.nbe.widget.NestedExpandaleListView;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 大分类 小分类ExpandableListView form
 */
public class CurriculumSubjectFragment extends MVPBaseFragment<CurriculumSubjectContract.CurriculumSubjectView, CurriculumSubjectContract.CurriculumSubjectPresenter> implements CurriculumSubjectContract.CurriculumSubjectView {

    @BindView(R.id.tv_top_2)
    TextView tvTop2;
    @BindView(R.id.tv_top_3)
    TextView tvTop3;
    @BindView(R.id.tv_top_4)
    TextView tvTop4;
    @BindView(R.id.ll_top_botton_content)
    LinearLayout llTopBottonContent;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mScrollView)
    ScrollView mScrollView;
    @BindView(R.id.mExListView)
    NestedExpandaleListView mExListView;
    @BindView(R.id.iv_center_1)
    ImageView ivCenter1;
    @BindView(R.id.tv_center_1)
    TextView tvCenter1;
    @BindView(R.id.rl_bt_layout1)
    RelativeLayout rlBtLayout1;
    @BindView(R.id.iv_center_2)
    ImageView ivCenter2;
    @BindView(R.id.tv_center_2)
    TextView tvCenter2;
    @BindView(R.id.rl_bt_layout2)
    RelativeLayout rlBtLayout2;

    @BindView(R.id.iv_center_3)
    ImageView ivCenter3;
    @BindView(R.id.tv_center_3)
    TextView tvCenter3;
    @BindView(R.id.rl_bt_layout3)
    RelativeLayout rlBtLayout3;


    @BindView(R.id.iv_play_icon)
    ImageView ivPlayIcon;
    @BindView(R.id.tv_play_title)
    TextView tvPlayTitle;
    @BindView(R.id.tv_play_right)
    TextView tvPlayRight;
    @BindView(R.id.rl_play_content)
    RelativeLayout rlPlayContent;
    @BindView(R.id.load_empty_icon)
    ImageView loadEmptyIv;
    @BindView(R.id.load_empty_tips)
    TextView loadEmptyTv;
    @BindView(R.id.load_empty_layout)
    RelativeLayout load_empty_layout;

    @BindView(R.id.tv_play)
    TextView tvPlay;
    @BindView(R.id.view_continue_line)
    View viewContinueLine;

    /**
     * Read from the arguments in initData, defaulting to an empty string. It is sent to every
     * presenter load and to the screens opened from here. When it is empty, pull-to-refresh and
     * event reloads do not request anything.
     */
    private String projectId;
    /**
     * Page index given by the creator. onEvent compares it with the event's index, and it is
     * written under "kc_currentPageIndex_fk" before every navigation from this fragment.
     */
    private int currentPageIndex;

    /**
     * 课程数据缓存到数据库失败
     */
    private boolean isException = false;
    /**
     * When true, setExListView installs a new CurriculumCatalogAdapter. The first load and
     * pull-to-refresh set it. An event reload clears it, so that reload updates the header, the
     * history row and the cache but keeps the adapter already on the list.
     */
    private boolean isRefreshAdapter = false;




    /**
     * Values go into the arguments Bundle rather than fields, because Android restores arguments
     * when it recreates the fragment and initData reads them from there.
     */
    public static CurriculumSubjectFragment newInstance(String projectId, int currentPageIndex) {
        Bundle args = new Bundle();
        args.putString("projectId", projectId);
        args.putInt("currentPageIndex", currentPageIndex);
        CurriculumSubjectFragment fragment = new CurriculumSubjectFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_curriculum_subject, parent, false);
    }

    @Override
    protected void immersionInit() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void initView() {
        super.initView();


        hideNavigationBar();

        // The guard stops a second registration, which EventBus rejects with an exception.
        // onDestroy unregisters with the same check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The outer ScrollView takes focus and the list inside it is kept unfocusable, so the
        // scroll view, not the list, handles focus and scrolling.
        mScrollView.setFocusable(true);
        mScrollView.setFocusableInTouchMode(true);
        mScrollView.requestFocus();

        mExListView.setFocusable(false);
        mExListView.setFocusableInTouchMode(false);
        // setNestedScrollingEnabled exists only from API 21. Turning it off leaves scrolling to
        // the enclosing ScrollView.
        if (Build.VERSION.SDK_INT >= 21) {
            mExListView.setNestedScrollingEnabled(false);
        }

        tvCenter1.setText("离线课程");
        tvCenter2.setText("听课记录");
        tvCenter3.setText("收藏记录");

        ivCenter1.setImageResource(R.mipmap.icon_offline_question_bank);
        ivCenter2.setImageResource(R.mipmap.icon_question_bank_record);
        ivCenter3.setImageResource(R.mipmap.icon_curriculum_collecting);

        tvPlayTitle.setText("");
        tvPlayRight.setText("继续播放");

        // A placeholder bean with zero learning time fills the header before any server data
        // arrives. onLoadCurriculumSubjectListSuccess later replaces it with the real project.
        CurriculumListDataBean.ProjectBean projectBean = new CurriculumListDataBean.ProjectBean();
        projectBean.setDay("0");
        projectBean.setTotalLearnCount(0);
        setTopTextView(projectBean);

        // An empty message makes the empty view show its default text until a failure supplies a
        // real message.
        setLoadEmptyView("");


        // The catalog arrives in a single response, so only pull-down refresh is offered and there
        // is no paging.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // When offline, the refresh ends as failed at once and no request is sent, so the
                // header does not keep spinning.
                if (!AndroidUtil.isNetworkAvailable(getActivity())) {
                    showNoNetwork();
                    refreshLayout.finishRefresh(false);
                    return;
                }
                if (projectId != null && projectId.length() > 0) {
                    isRefreshAdapter = true;
                    // Only the logged-in path resets and hides the empty view before reloading.
                    // The guest path leaves it as it is until the free list result arrives.
                    if (LoginStatusUtils.isLogin()){//登录状态

                        setLoadEmptyView("");
                        if (load_empty_layout != null) {
                            load_empty_layout.setVisibility(View.GONE);
                        }
                        mPresenter.loadCurriculumSubjectList(projectId);


                    }else {//未登录状态


                        mPresenter.loadFreeCurriculumSubjectList(projectId);


                    }


                } else {
                    // With no project id there is nothing to load. The refresh header is closed
                    // after a 2000 ms delay.
                    refreshLayout.finishRefresh(2000);
                }
            }
        });


    }


    @Override
    public void initData() {
        super.initData();

        Bundle bundle = getArguments();
        if (bundle != null) {

            currentPageIndex = bundle.getInt("currentPageIndex");
            projectId = bundle.getString("projectId", "");
            // When offline, initData reuses the failure callback with code "-1003". The user then
            // sees a toast, the list is hidden and the message appears in the empty view, exactly
            // as for a server error.
            if (!AndroidUtil.isNetworkAvailable(getActivity())) {
                onLoadCurriculumSubjectListFailure("-1003", "当前网络不可用，请检查网络连接");
                return;
            }

            if (LoginStatusUtils.isLogin()){//登录状态

                // For a logged-in user, the loading dialog is shown and isRefreshAdapter is set,
                // so the coming result installs a fresh adapter.
                showProgress();
                isRefreshAdapter = true;
                mPresenter.loadCurriculumSubjectList(projectId);
                if (load_empty_layout != null) {
                    load_empty_layout.setVisibility(View.GONE);
                }
                setLoadEmptyView("");

            }else {//未登录状态

                // Guests have no learning history, so the continue-playing row and its divider are
                // hidden before the free list is requested.
                rlPlayContent.setVisibility(View.GONE);
                viewContinueLine.setVisibility(View.GONE);
                if (mPresenter != null) {
                    mPresenter.loadFreeCurriculumSubjectList(projectId);
                }

            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * 修改当前记录条目数据
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateLastCourseHistoryEvent event) {
        // Every registered fragment receives the event, but only the one whose page index matches
        // reloads. It reloads with isRefreshAdapter false, so the list keeps its adapter while the
        // history row picks up the latest course.
        int pageIndex = event.getCurrentPageIndex();
        if (currentPageIndex == pageIndex) {
            if (mPresenter != null) {
                if (projectId != null && projectId.length() > 0) {
                    LogUtil.e("当前课程pageIndex" + currentPageIndex + "大分类id.." + projectId);
                    isRefreshAdapter = false;
                    mPresenter.loadCurriculumSubjectList(projectId);
                }

            }
        }


    }


    @Override
    protected CurriculumSubjectContract.CurriculumSubjectPresenter createPresenter() {
        // The presenter gets the host activity and this fragment as its view. Every load result
        // comes back through the callbacks below.
        return new CurriculumSubjectPersenterImpl(getActivity(), this);
    }

    @Override
    public void onLoadCurriculumSubjectListSuccess(CurriculumListDataBean curriculumListDataBean, String errorMsg) {

        // A non-null result updates the header, the history row and the list in that order. A null
        // result is handled like missing data: the history row is hidden and the free list is
        // requested instead.
        if (curriculumListDataBean != null) {
            //顶部课程设置
            CurriculumListDataBean.ProjectBean projectBean = curriculumListDataBean.getProject();
            setTopTextView(projectBean);

            //设置历史纪录 播放
            CurriculumListDataBean.LastCourseHistoryBean lastCourseHistoryBean = curriculumListDataBean.getLastCourseHistory();
            setlastCourseHistoryView(lastCourseHistoryBean);

            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
            // An empty or null item list is not handled here. setExListView falls back to the free
            // list in that case.
            List<CurriculumListDataBean.ProjectItemsBean> projectItemsList = curriculumListDataBean.getProjectItems();
            setExListView(projectItemsList, errorMsg);
        } else {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh(false);
            }

            LogUtil.json(TAG, " 课程列表 错误 ");

            rlPlayContent.setVisibility(View.GONE);
            viewContinueLine.setVisibility(View.GONE);
            if (mPresenter != null) {
                mPresenter.loadFreeCurriculumSubjectList(projectId);
            }

        }
    }

    @Override
    public void onLoadCurriculumSubjectListFailure(String errorCode, String errorMsg) {
        // This is called both by the presenter and by initData when offline. It ends any refresh
        // as failed, hides the list and shows errorMsg in the empty view.
        LogUtil.json(TAG, errorCode + " -- " + errorMsg);
        ToastUtil.showToast(getActivity(), "" + errorMsg);

        if (refreshLayout != null) {
            refreshLayout.finishRefresh(false);
        }
        if (load_empty_layout != null) {
            load_empty_layout.setVisibility(View.VISIBLE);
        }
        if (mExListView != null) {
            mExListView.setVisibility(View.GONE);
        }

        setLoadEmptyView("" + errorMsg);
    }

    @Override
    public void onLoadFreeCurriculumSubjectListSuccess(FreeSubjectDataBean dataBean) {

        // The refresh is finished before the null check, so a null dataBean still closes the
        // header but leaves the list and the empty view unchanged.
        if (refreshLayout!=null){
            refreshLayout.finishRefresh();
        }



        if (dataBean !=null){
            if (load_empty_layout != null) {
                load_empty_layout.setVisibility(View.GONE);
            }
            mExListView.setVisibility(View.VISIBLE);
            List<FreeSubjectDataBean.ProjectItemListBean> projectItemList = dataBean.getProjectItemList();
            // The free adapter always replaces the current adapter, whatever isRefreshAdapter
            // holds.
            FreeCurriculumCatalogAdapter freeCurriculumCatalogAdapter = new FreeCurriculumCatalogAdapter(requireActivity(),projectItemList);
            mExListView.setAdapter(freeCurriculumCatalogAdapter);
            // Guests can browse the free list, but opening a course needs a login. Returning true
            // marks the click as handled in both cases.
            mExListView.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {//二级菜单子项的选择事件

                if (!LoginStatusUtils.isLogin()){//未登录状态
                    LoginStatusUtils.showLoginTipsDialog(requireActivity());
                    return true;
                }

                // The group position indexes projectItemList and the child position indexes that
                // group's course list. A missing list or a null entry makes the click do nothing.
                if (projectItemList !=null && projectItemList.size() > 0){

                    FreeSubjectDataBean.ProjectItemListBean bean1 = projectItemList.get(groupPosition);
                    if (bean1 !=null){
                        List<CourseListBean> courseList = bean1.getCourseList();
                        if (courseList !=null && courseList.size() >0 ){
                            CourseListBean range = courseList.get(childPosition);
                            if (range !=null){

                                int catalogId = range.getCatalogId();//目录id
                                int courseId = range.getId();//课程数据id

                                // Null name, video id and cover become empty strings, so the next
                                // screen never gets null for these extras.
                                String courseName = range.getName() != null ? range.getName() : "";
                                String videoId = range.getVid() != null ? range.getVid() : "";
                                String imgUrl = range.getCover() != null ? range.getCover() : "";

                                // The project id is set on the activity class statically before
                                // newIntent builds the intent.
                                CurriculumVideoDetailsActivity.setProjectId(projectId);
                                Intent mIntent = CurriculumVideoDetailsActivity.newIntent(getActivity(), courseName, catalogId, courseId,
                                        imgUrl, videoId, "", false,true);

                                Bundle bundle = new Bundle();
                                // The whole course list of the tapped group goes along in the
                                // extras. The cast needs the runtime list to implement
                                // Serializable, or it throws ClassCastException.
                                bundle.putSerializable("courseList", (Serializable) courseList);
                                mIntent.putExtras(bundle);
                                startActivity(mIntent);
                            }
                        }
                    }
                }

                return true;
            });
        }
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
     * 设置顶部课程设置
     *
     * @param projectBean
     */
    private void setTopTextView(CurriculumListDataBean.ProjectBean projectBean) {
        if (projectBean != null) {

            // The remaining days become text by string concatenation, and this text is placed
            // between the prefix and the 天 suffix below.
            String coursesDays = projectBean.getRestOfDay() + "" != null ? projectBean.getRestOfDay() + "" : "";
            // The total learning count goes through DateUtils.secondToTime and is shown with a 小时
            // suffix.
            String learnHours = DateUtils.secondToTime(projectBean.getTotalLearnCount());

            if (tvTop4 != null) {
                String learnHoursStr = "";
                if (!TextUtils.isEmpty(learnHours + "")) {
                    learnHoursStr = learnHours + "小时";
                } else {
                    learnHoursStr = "0小时";
                }
                tvTop4.setText(learnHoursStr);
            }

            //放大剩余天数
            SpannableStringBuilder builder = new SpannableStringBuilder("距离考试仅剩" + (!TextUtils.isEmpty(coursesDays) ? coursesDays : "") + "天");
            // The prefix 距离考试仅剩 is six characters long, so the number starts at index 6. With
            // coursesDays "12" the text is 距离考试仅剩12天, redEnd is 8, and only "12" is drawn 1.5
            // times larger.
            int blueStart = 6;
            int redEnd = blueStart + (!TextUtils.isEmpty(coursesDays) ? coursesDays.length() : 0);
            // When coursesDays is empty, start and end are both 6, so the span covers nothing and
            // the text keeps its normal size.
            builder.setSpan(new RelativeSizeSpan(1.5f), blueStart, redEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (tvTop2 != null) {
                tvTop2.setText(builder);
            }
        }
    }

    /**
     * 设置历史纪录 播放
     */
    private void setlastCourseHistoryView(CurriculumListDataBean.LastCourseHistoryBean lastCourseHistoryBean) {
        // Nothing happens for a null history, so the row keeps whatever it showed before.
        if (lastCourseHistoryBean != null) {
            String courseName = lastCourseHistoryBean.getCourseName() != null ? lastCourseHistoryBean.getCourseName() : "";
            String vid = lastCourseHistoryBean.getVid() != null ? lastCourseHistoryBean.getVid() : "";
            String cover = lastCourseHistoryBean.getCover() != null ? lastCourseHistoryBean.getCover() : "";
            int courseId = lastCourseHistoryBean.getCourseId();
            int id = lastCourseHistoryBean.getId();
            // This local int hides the projectId field. The click listener therefore passes the
            // history record's project id, not the fragment's, to setProjectId.
            int projectId = lastCourseHistoryBean.getProjectId();
            int itemVideoPositionFk = lastCourseHistoryBean.getLength();

            // A saved position within one of the course length counts as finished and is stored as
            // 0, so playback starts over. For example, length 599 with course length 600 gives 600
            // >= 600, so 0 is stored. Length 300 is stored as 300.
            if (itemVideoPositionFk + 1 >= lastCourseHistoryBean.getCourseLength()) {
                MyStrUtils.setItemVideoPositionToDB(App.getVideoDBHelper(), 0, vid);
            } else {
                MyStrUtils.setItemVideoPositionToDB(App.getVideoDBHelper(), itemVideoPositionFk, vid);
            }


            if (tvPlayTitle != null) {
                tvPlayTitle.setText(!TextUtils.isEmpty(courseName) ? courseName : "");
                tvPlayRight.setText("继续播放");
                // The listener captures the values read in this call. Each reload replaces it, so
                // a click always uses the latest history.
                tvPlayRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (!LoginStatusUtils.isLogin()){
                            LoginStatusUtils.showLoginTipsDialog(requireContext());
                            return;
                        }

                        // A quick second tap is ignored, so the details screen does not open
                        // twice.
                        if (MyStrUtils.isFastDoubleClick()) {
                            return;
                        }

                        //记录当前跳转的是第几个课程
                        PreferencesUtil.put("kc_currentPageIndex_fk", currentPageIndex);


                        CurriculumVideoDetailsActivity.setProjectId(projectId + "");
                        // If any needed value is empty, the user is told to watch a video first
                        // and nothing is opened. The checks in the else branch run only after this
                        // combined check has passed.
                        if (TextUtils.isEmpty(vid) | TextUtils.isEmpty(courseName) | TextUtils.isEmpty(courseId + "") | TextUtils.isEmpty(cover)) {
                            LogUtil.e("数据问题 不跳转");
                            ToastUtil.showToast(requireActivity(), "观看视频后才能继续播放哦");
                            return;
                        } else {
                            if (TextUtils.isEmpty(vid)) {
                                LogUtil.e("videoId 数据问题 不跳转");
                                return;
                            }

                            if (TextUtils.isEmpty(courseName)) {
                                LogUtil.e(" courseName 数据问题 不跳转");
                                return;
                            }

                            if (TextUtils.isEmpty(courseId + "")) {
                                LogUtil.e("courseId 数据问题 不跳转");
                                return;
                            }

                        }

                        // The history record id and the course id are passed along with the cover
                        // and the video id. The last flag is false here, while the free list
                        // passes true.
                        Intent mIntent = CurriculumVideoDetailsActivity.newIntent(getActivity(), courseName, id, courseId,
                                cover, vid, "", false, false);
                        // The stored length is sent multiplied by 1000. For example, 120 becomes
                        // 120000.
                        mIntent.putExtra("item_video_position_fk", itemVideoPositionFk * 1000);
                        startActivity(mIntent);
                    }
                });
            }

        }

    }

    /**
     * 设置二级列表数据
     *
     * @param projectItems
     * @param errorMsg
     */
    private void setExListView(List<CurriculumListDataBean.ProjectItemsBean> projectItems, String errorMsg) {
        // A non-empty list shows the continue-playing row and the list. Any other input falls
        // through to the free-list fallback at the end.
        if (projectItems != null && !projectItems.isEmpty()) {
            rlPlayContent.setVisibility(View.VISIBLE);
            viewContinueLine.setVisibility(View.VISIBLE);
            if (load_empty_layout != null && mExListView != null) {
                load_empty_layout.setVisibility(View.GONE);
                mExListView.setVisibility(View.VISIBLE);
                // The adapter is rebuilt only for the first load and for refresh. Event reloads
                // skip this step but still refresh the cache below.
                if (isRefreshAdapter) {
                    CurriculumCatalogAdapter mCAdapter = new CurriculumCatalogAdapter(requireActivity(), projectItems);
                    mExListView.setAdapter(mCAdapter);
                }

                // The catalog JSON is stored under a type key derived from projectId. If a row
                // with that type exists, the first one is updated; otherwise a new row is saved.
                // Either way the newest JSON sits under that key.
                String itemData = null;
                try {
                    String type = MyStrUtils.getKCType(projectId);
                    itemData = JsonUtils.toJson(projectItems);
                    IntentDataTypeBean courseBean = new IntentDataTypeBean();
                    courseBean.setType(type);
                    courseBean.setIntentData(itemData);//保存最新的数据
                    List<IntentDataTypeBean> allCurriculumData = DbUtilHelper.getInstance().queryCurriculumByType(type);
                    if (allCurriculumData != null && allCurriculumData.size() > 0) {
                        IntentDataTypeBean curriculumDataBean = allCurriculumData.get(0);
                        curriculumDataBean.setType(type);
                        curriculumDataBean.setIntentData(itemData);
                        DbUtilHelper.getInstance().updateCurriculumData(curriculumDataBean);
                    } else {
                        DbUtilHelper.getInstance().saveCurriculumData(courseBean);
                    }

                    isException = false;
                } catch (Exception e) {

                    // Any failure in serializing or in the database only sets this flag. The list
                    // stays usable, and the click handler then sends the data directly.
                    isException = true;
                }
                LogUtil.e("isException..." + getClass().getSimpleName(), "" + isException);


                //设置大小分类 点击事件
                mExListView.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {//二级菜单子项的选择事件

                    Intent mIntent = new Intent(getActivity(), CurriculumSubjectListActivity.class);
                    // When caching failed, the item list and the flag travel in the intent itself.
                    // Otherwise the next screen gets only the project id and the two positions.
                    if (isException) {
                        mIntent.putExtra("projectItemList", (Serializable) projectItems);
                        mIntent.putExtra("isException", isException);
                    }

                    mIntent.putExtra("projectId", projectId);
                    mIntent.putExtra("groupPosition", groupPosition);
                    mIntent.putExtra("childPosition", childPosition);


                    //记录当前跳转的是第几个课程
                    PreferencesUtil.put("kc_currentPageIndex_fk", currentPageIndex);

                    requireContext().startActivity(mIntent);

                    return true;
                });
            }
        } else {
            // A null or empty full list hides the history row and loads the free catalog instead.
            rlPlayContent.setVisibility(View.GONE);
            viewContinueLine.setVisibility(View.GONE);
            if (mPresenter != null) {
                mPresenter.loadFreeCurriculumSubjectList(projectId);
            }
        }
    }

    /**
     * 设置数据为空时 UI显示状态
     *
     * @param errorMsg
     */
    private void setLoadEmptyView(String errorMsg) {

        // The empty view is changed only when both the icon and the text view are present.
        if (loadEmptyIv != null && loadEmptyTv != null) {
            loadEmptyIv.setImageResource(R.mipmap.icon_empty_bg);
            // An empty message falls back to the default 暂无数据 text.
            loadEmptyTv.setText(!TextUtils.isEmpty(errorMsg) ? "" + errorMsg : "暂无数据");

            // The cast needs loadEmptyIv's parent to be a RelativeLayout. setMargins and
            // setPadding take raw pixels, so the two 50 values do not scale with screen density.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) loadEmptyIv.getLayoutParams();
            layoutParams.setMargins(0, 50, 0, 0);//value表示边距
            loadEmptyIv.setLayoutParams(layoutParams);

            loadEmptyTv.setPadding(0, 0, 0, 50);
        }
    }


    @OnClick({R.id.rl_center_layout1, R.id.rl_center_layout2, R.id.rl_center_layout3})
    public void onViewClicked(View view) {

        // All three tiles need a login. Guests get the login prompt and nothing opens.
        if (!LoginStatusUtils.isLogin()){
            LoginStatusUtils.showLoginTipsDialog(requireContext());
            return;
        }

        switch (view.getId()) {
            case R.id.rl_center_layout1:
                //离线课程
                MyPermissionUtils.getInstance().setCheckPermissionCallback(getActivity(), new MyPermissionUtils.IPermissionCallback() {
                    @Override
                    public void onHadPermission() {

                        //记录当前跳转的是第几个
                        PreferencesUtil.put("kc_currentPageIndex_fk", currentPageIndex);
                        startActivity(new Intent(getActivity(), CurriculumOfferlineActivity.class));

                    }

                    @Override
                    public void onSetPermissionBack() {

                    }

                    @Override
                    public void onCancelSet() {

                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE);



                break;
            case R.id.rl_center_layout2:
                //听课记录
                PreferencesUtil.put("kc_currentPageIndex_fk", currentPageIndex);
                Intent record = new Intent(getActivity(), CurriculumStudyRecordActivity.class);
                record.putExtra("currentPageIndex", currentPageIndex);
                startActivity(record);
                break;
            case R.id.rl_center_layout3:
                //收藏记录
                PreferencesUtil.put("kc_currentPageIndex_fk", currentPageIndex);
                Intent collect = new Intent(getActivity(), CurriculumFavoriteRecordsActivity.class);
                collect.putExtra("currentPageIndex", currentPageIndex);
                startActivity(collect);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the registration in initView. It runs in onDestroy, so the fragment
        // keeps receiving events while only its view is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
