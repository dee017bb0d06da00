/*
 * Shows one tab per course catalog entry, each page being a LivePlayBackVideoListFragment for that
 * entry's ids. The list is not passed in the arguments. It is looked up in WeakDataHolder under a
 * tag taken from the arguments, and the tab to open first comes from childPosition. When no list
 * comes back, or the list is empty, the no-data layout is shown instead of the tabs.
 */
package com.pelterix.nbe.ui.live.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.pelterix.nbe.R;
import com.pelterix.nbe.base.BaseFragment;
import com.pelterix.nbe.bean.LivePlayBackBean;
import com.pelterix.nbe.ui.main.adapter.TabAdapter;
import com.pelterix.nbe.utils.WeakDataHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：直播回放二级页面
 */
public class LivePlayBackSecondLevelFragment extends BaseFragment {

    /**
     * Argument key for the WeakDataHolder tag.
     */
    private final static String TAG_KEY = "tag_key_live";
    @BindView(R.id.mTabLayout)
    SmartTabLayout mTabLayout;
    @BindView(R.id.vp_live_list)
    ViewPager mViewPager;
    @BindView(R.id.fl_no_data)
    FrameLayout flNoData;
    @BindView(R.id.load_empty_iv)
    ImageView loadEmptyIv;
    @BindView(R.id.load_empty_tv)
    TextView loadEmptyTv;
    // 当前子页面跳转
    private int childPosition = 0;
    /**
     * Filled from WeakDataHolder in initView. It stays null when there are no arguments or nothing
     * is found under the tag.
     */
    private List<LivePlayBackBean.ProjectItemsBean.CourseCatalogListBean> listData;

    /**
     * The catalog list must already be held in WeakDataHolder under tag when initView runs;
     * otherwise the empty layout is shown.
     */
    public static LivePlayBackSecondLevelFragment newInstance(int childPosition, String tag) {
        Bundle bundle = new Bundle();
        bundle.putInt("live_child_id", childPosition);
        bundle.putString(TAG_KEY, tag);
        LivePlayBackSecondLevelFragment fragment = new LivePlayBackSecondLevelFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_live_play_second_level, container, false);
    }

    @Override
    public void initView() {
        super.initView();
        hideNavigationBar();
        loadEmptyIv.setImageResource(R.mipmap.icon_empty_bg);
        loadEmptyTv.setText("暂无数据");
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Defaults to 0, the first tab, when the key is absent.
            childPosition = bundle.getInt("live_child_id");
            String tag = bundle.getString(TAG_KEY);
            // Unchecked cast: whatever is stored under the tag must be a list of catalog beans.
            listData = (List<LivePlayBackBean.ProjectItemsBean.CourseCatalogListBean>) WeakDataHolder.getInstance().getData(tag);
        }
        setTabLayout();
    }


    @Override
    protected void immersionInit() {
    }

    /**
     * Titles and fragments are added together and null entries are skipped, so the two lists stay
     * the same length but tab indexes shift. For example, with entries A, null, C there are two
     * tabs, and childPosition 1 opens C.
     */
    private void setTabLayout() {
        List<String> mTitleList = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        if (listData != null && !listData.isEmpty()) {
            flNoData.setVisibility(View.GONE);
            mTabLayout.setVisibility(View.VISIBLE);
            mViewPager.setVisibility(View.VISIBLE);
            for (int i = 0; i < listData.size(); i++) {
                LivePlayBackBean.ProjectItemsBean.CourseCatalogListBean itemsBean = listData.get(i);
                if (itemsBean != null) {
                    mTitleList.add(itemsBean.getName());
                    // Each page gets the project id, project item id and catalog id as strings.
                    fragments.add(LivePlayBackVideoListFragment.newInstance(String.valueOf(itemsBean.getProjectId()), String.valueOf(itemsBean.getProjectItemId()), String.valueOf(itemsBean.getId())));
                }
            }
            if (mViewPager != null && mTabLayout != null) {
                // 把Fragment添加到List集合里面
                TabAdapter mAdapter = new TabAdapter(getChildFragmentManager(), fragments, mTitleList);
                mViewPager.setAdapter(mAdapter);
                mTabLayout.setViewPager(mViewPager);
                // An index at or past the tab count leaves the pager on its first page.
                if (childPosition < mAdapter.getCount()) {
                    mViewPager.setCurrentItem(childPosition);
                }
            }
        } else {
            // Covers both a null and an empty list.
            flNoData.setVisibility(View.VISIBLE);
            mTabLayout.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
        }
    }
}
