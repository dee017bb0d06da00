/*
 * Shows live-playback projects as tabs, each page holding a LivePlayBackSecondLevelFragment. When
 * isException is true the project list comes serialized in the intent; otherwise a local database
 * record is looked up by a type derived from live_project_id, and its stored JSON is parsed.
 * setTabLayout builds one tab per non-null project and jumps to groupPosition. The pager adapter
 * then calls getFragment for each page, which stores that project's catalog list in WeakDataHolder
 * under a key built from the position and the class name. The fragment receives only that key and
 * childPosition.
 */
package com.pelterix.nbe.ui.live.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.reflect.TypeToken;
import com.pelterix.nbe.R;
import com.pelterix.nbe.base.BaseActivity;
import com.pelterix.nbe.bean.IntentDataTypeBean;
import com.pelterix.nbe.bean.LivePlayBackBean;
import com.pelterix.nbe.ui.live.adapter.CommonTabPagerAdapter;
import com.pelterix.nbe.ui.live.fragment.LivePlayBackSecondLevelFragment;
import com.pelterix.nbe.utils.DbUtilHelper;
import com.pelterix.nbe.utils.MyGsonUtils;
import com.pelterix.nbe.utils.MyStrUtils;
import com.pelterix.nbe.utils.WeakDataHolder;
import com.pelterix.nbe.widget.NoPreloadViewPager;
import com.pelterix.nbe.widget.SlidingCommonTabLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * 直播-直播回放列表
 */
public class LivePlayBackListActivity extends BaseActivity implements CommonTabPagerAdapter.TabPagerListener {

    @BindView(R.id.mTabLayout)
    SlidingCommonTabLayout mTabLayout;
    @BindView(R.id.liveRadioViewPager)
    NoPreloadViewPager mViewPager;
    @BindView(R.id.iv_left_back)
    ImageView ivLeftBack;
    /**
     * Stays null when neither source yields data, and in that case no tabs are built.
     */
    private List<LivePlayBackBean.ProjectItemsBean> projectItemList;
    private int groupPosition;//一级列表当前选中的下标
    private int childPosition;//二级列表当前选中的下标

    @Override
    protected View onActivityCreateView(Bundle savedInstanceState) {
        return LayoutInflater.from(this).inflate(R.layout.activity_live_play_back_list, null);
    }

    @Override
    protected void initView() {
        super.initView();
        hideNavigationBar();
        // Tab styling is applied before setTabLayout attaches the pager.
        setSlideTabLayout();
        Intent intent = getIntent();
        String content_bought_id = intent.getStringExtra("live_project_id");
        // Defaults to 0; it is used only if it falls inside the tab count, while childPosition is
        // passed to every fragment.
        groupPosition = intent.getIntExtra("live_group_id", 0);
        childPosition = intent.getIntExtra("live_child_id", 0);
        boolean isException = intent.getBooleanExtra("isException", false);
        if (isException){
            // The caller must have put this list in as a Serializable of ProjectItemsBean; the
            // cast is unchecked.
            projectItemList = (List<LivePlayBackBean.ProjectItemsBean>) intent.getSerializableExtra("projectItemList");
        }else {
            String playBackLiveType = MyStrUtils.getPlayBackLiveType(content_bought_id);
            // Only the first matching record is used.
            List<IntentDataTypeBean> intentDataTypeBeans = DbUtilHelper.getInstance().queryCurriculumByType(playBackLiveType);
            if (intentDataTypeBeans != null && intentDataTypeBeans.size() > 0) {
                String intentData = intentDataTypeBeans.get(0).getIntentData();
                //将保存的数据转化成对象
                if (intentData != null && intentData.length() > 0) {
                    Type type = new TypeToken<List<LivePlayBackBean.ProjectItemsBean>>() {
                    }.getType();
                    projectItemList = MyGsonUtils.buildGson().fromJson(intentData, type);
                }
            }
        }
        setTabLayout(projectItemList);

        ivLeftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 设置顶部tab属性
     */
    private void setSlideTabLayout() {
        mTabLayout.setCustomTabView(R.layout.tablayout_title_live, R.id.tv_category_title);
        mTabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.transparent));
        mTabLayout.setDividerColors(getResources().getColor(R.color.transparent));
        mTabLayout.setTitleTextColor(getResources().getColor(R.color.white),getResources().getColor(R.color.color_ccffffff));
        // With false, tabs are sized by their content instead of sharing the width.
        mTabLayout.setDistributeEvenly(false);//定义Tab是否填充满当前空间
    }

    /**
     * 设置顶部tabLayout
     */
    private void setTabLayout(List<LivePlayBackBean.ProjectItemsBean> projectItemList) {
        // 收集tab标题
        List<String> titleList = new ArrayList<>();
        // Returns before any adapter is created, so an empty or missing list leaves the pager
        // without one.
        if (projectItemList == null || projectItemList.isEmpty()) {
            return;
        }
        for (int i = 0; i < projectItemList.size(); i++) {
            LivePlayBackBean.ProjectItemsBean itemsBean = projectItemList.get(i);
            // Null entries get no tab, so the tab count can be smaller than the list size.
            if (itemsBean != null) {
                titleList.add(itemsBean.getName());
            }
        }
        CommonTabPagerAdapter vpAdapter = new CommonTabPagerAdapter(getSupportFragmentManager(),
                titleList.size(), titleList, this);
        // The listener routes page creation back to getFragment.
        vpAdapter.setListener(this);
        mViewPager.setAdapter(vpAdapter);
        mTabLayout.setViewPager(mViewPager);
        //跳转当前组
        if (groupPosition<vpAdapter.getCount()){
            mViewPager.setCurrentItem(groupPosition);
        }
    }
    @Override
    protected void initData() {
        super.initData();
    }
    @Override
    public Fragment getFragment(int position) {
        if (projectItemList != null) {
            if (projectItemList.size() > 0) {
                LivePlayBackBean.ProjectItemsBean itemsBean = projectItemList.get(position);
                if (itemsBean != null) {
                    List<LivePlayBackBean.ProjectItemsBean.CourseCatalogListBean> courseCatalogList = itemsBean.getCourseCatalogList();
                    // The key depends only on position and class name, so re-creating a page
                    // overwrites the data saved under the same key.
                    String saveKey = MyStrUtils.getTag(position,getClass().getSimpleName());
                    WeakDataHolder.getInstance().saveData(saveKey, courseCatalogList);
                    return LivePlayBackSecondLevelFragment.newInstance(childPosition,saveKey);
                }
            }
        }
        return null;
    }
}
