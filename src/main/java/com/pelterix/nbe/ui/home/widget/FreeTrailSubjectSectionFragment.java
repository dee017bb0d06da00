/*
 * Lists the free-trial courses of one section and opens a video details screen when a course is
 * tapped. The course list comes in the fragment arguments, not from a request. initView reads the
 * arguments, shows a header and hands a copy of the list to setAdapter, which fills a vertical
 * RecyclerView or shows a no-courses view. The presenter callbacks and progress hooks are empty
 * here. The whole course list is passed on with every tapped item, and onDestroy releases this
 * fragment's copy.
 */
package com.pelterix.nbe.ui.home.widget;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelterix.nbe.R;
import com.pelterix.nbe.base.MVPBaseFragment;
import com.pelterix.nbe.bean.CourseListBean;
import com.pelterix.nbe.ui.curriculum.widget.CurriculumVideoDetailsActivity;
import com.pelterix.nbe.ui.home.adapter.FreeTrailSectionAdapter;
import com.pelterix.nbe.ui.home.contract.FreeTrailSectionContract;
import com.pelterix.nbe.ui.home.persenter.FreeTrailSectionPersenterImpl;
import com.pelterix.nbe.utils.LogUtil;
import com.pelterix.nbe.utils.MyStrUtils;
import com.pelterix.nbe.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FreeTrailSubjectSectionFragment extends
        MVPBaseFragment<FreeTrailSectionContract.FreeTrailSectionView, FreeTrailSectionContract.FreeTrailSectionPresenter>
        implements FreeTrailSectionContract.FreeTrailSectionView {
    TextView tvSectionNam;
    RecyclerView mRecyclerView;
    Unbinder unbinder;

    private String title;
    private String subjectId;

    /**
     * This fragment's own copy of the course list, built in initView and cleared in onDestroy.
     */
    private List<CourseListBean> courseLista;

    /**
     * The list is stored with putSerializable, so it must be a Serializable list at runtime or the
     * cast throws ClassCastException. A null list throws NullPointerException in the log line
     * below.
     */
    public static FreeTrailSubjectSectionFragment newInstance(String subId, String title, String id, List<CourseListBean> courseList) {
        Bundle args = new Bundle();
        args.putString("projectId", title);
        args.putString("title", id);
        args.putString("id", subId);
        args.putSerializable("courseList", (Serializable) courseList);
        LogUtil.d("test", courseList.hashCode() + " courseList1 " + courseList.size());
        FreeTrailSubjectSectionFragment fragment = new FreeTrailSubjectSectionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_free_trail_subject_section, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void initView() {
        super.initView();
        hideNavigationBar();

        // Without arguments the header stays unset and no adapter is attached to the list.
        if (null != getArguments()) {
            String projectId = getArguments().getString("projectId");
            subjectId = getArguments().getString("id");
            title = getArguments().getString("title");

            LogUtil.d(TAG, " title --- " + title);
            tvSectionNam.setText(projectId + "  " + title);
            List<CourseListBean> argList = (List<CourseListBean>) getArguments().getSerializable("courseList");
            // Copies the list so that clearing it in onDestroy does not empty the list held in the
            // arguments. A null argument stays null and leads to the empty view.
            courseLista = argList != null ? new ArrayList<>(argList) : null;
            setAdapter(courseLista);
        }
    }


    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected void immersionInit() {

    }

    @Override
    protected FreeTrailSectionContract.FreeTrailSectionPresenter createPresenter() {
        return new FreeTrailSectionPersenterImpl(getActivity(), this);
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

    @Override
    public void onFreeTrailSectionVideoListSuccess() {

    }

    @Override
    public void onFreeTrailSectionVideoListFailure(String code, String msg) {

    }

    private void setAdapter(List<CourseListBean> courseLista) {

        LogUtil.d(TAG, "courseLista " + (courseLista != null ? courseLista.size() : 0));
        // A new adapter is built on each call, so calling again replaces the list contents and the
        // click listener together.
        FreeTrailSectionAdapter adapter = new FreeTrailSectionAdapter(getActivity());

        // Null and empty lists are treated alike: the adapter gets no data and shows an empty view
        // with its own image and text inside the list.
        if (courseLista == null || courseLista.isEmpty()) {
            adapter.setNewData(null);

            View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.base_layout_load_empty, null);
            TextView load_empty_tv = emptyView.findViewById(R.id.load_empty_tv);
            ImageView load_empty_iv = emptyView.findViewById(R.id.load_empty_iv);
            load_empty_iv.setImageResource(R.mipmap.icon_empty_bg);
            load_empty_tv.setText("暂无免费试听");
            adapter.setEmptyView(emptyView);

        } else {
            adapter.setNewData(courseLista);

        }

        // Items are stacked vertically in the order the list holds them.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(adapter);


        //单击监听
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores a tap that comes too soon after the previous one, so a double tap opens
                // the details screen only once.
                if (MyStrUtils.isFastDoubleClick()) {
                    return;
                }
                List<CourseListBean> data = adapter.getData();
                // Reads the item from the adapter's data at the tapped position, which is the list
                // given to setNewData.
                CourseListBean courseListBean = data.get(position);

                if (null != courseListBean) {
                    int catalogId = courseListBean.getCatalogId();
                    int videId = courseListBean.getId();
                    // A missing name, video id string or cover each falls back to an empty string,
                    // so none of them reaches the intent as null.
                    String videoName = courseListBean.getName() != null ? data.get(position).getName() : "";

                    String vid = courseListBean.getVid() != null ? courseListBean.getVid() : "";
                    String coverUrl = courseListBean.getCover() != null ? courseListBean.getCover() : "";
                    // The subject id is handed over through a static setter rather than the
                    // intent, and this is done before the intent is built.
                    CurriculumVideoDetailsActivity.setProjectId(subjectId);
                    Intent intent = CurriculumVideoDetailsActivity.newIntent(getActivity(), videoName, catalogId, videId,
                            coverUrl, vid, "", false, true);

                    Bundle bundle = new Bundle();
                    // The whole course list goes with the intent under "courseList", so the next
                    // screen receives every course of the section, not only the tapped one.
                    bundle.putSerializable("courseList", (Serializable) courseLista);
                    intent.putExtras(bundle);

                    startActivity(intent);
                } else {
                    ToastUtil.showToast(getActivity(), "异常错误");
                }

            }

        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears and drops only this fragment's copy. The list in the arguments is left untouched.
        if (null != courseLista) {
            courseLista.clear();
            courseLista = null;
        }
    }
}
