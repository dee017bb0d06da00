/*
 * Lists the exam papers of one catalog section and opens the matching exam screen when a row is
 * tapped. newInstance stores a WeakDataHolder key in the arguments. initView reads the exam list
 * saved under that key by the parent tab fragment and hands it to setAdapter. setAdapter fills a
 * QuestionBankSectionListAdapter, or shows a "no papers" empty view, and wires the click handler.
 * The handler picks the target activity from the paper's comment text and passes on the paper's
 * name, comment and id.
 */
package com.pelterix.nbe.ui.questionbank.widget;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelterix.nbe.R;
import com.pelterix.nbe.base.BaseFragment;
import com.pelterix.nbe.bean.QuestionBankSubjecListDataBean;
import com.pelterix.nbe.ui.questionbank.adapter.QuestionBankSectionListAdapter;
import com.pelterix.nbe.utils.LogUtil;
import com.pelterix.nbe.utils.WeakDataHolder;

import java.util.List;

public class QuestionBankSectionListFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    /**
     * The parent passes the catalog id as a string, so the first parameter holds that id despite
     * its name. The key is stored as "mKey" and must match the key the parent saved the list
     * under.
     */
    public static QuestionBankSectionListFragment newInstance(String secondProjectId, String secondName, String tagKey) {
        Bundle bundle = new Bundle();
        bundle.putString("projectId", secondProjectId);
        bundle.putString("name", secondName);
        bundle.putString("mKey", tagKey);
        QuestionBankSectionListFragment sectionListFragment = new QuestionBankSectionListFragment();
        sectionListFragment.setArguments(bundle);
        return sectionListFragment;
    }

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.item_recyclerview, container, false);
    }

    @Override
    public void initView() {
        super.initView();
        //隐藏头部
        hideNavigationBar();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // If nothing is stored under this key, the list is null and setAdapter shows the empty
            // view.
            String mKey = bundle.getString("mKey");
            //接收大数据返回的数据
            List<QuestionBankSubjecListDataBean.ExamCatalogListBean.ExamListBean> examListBeans =
                    (List<QuestionBankSubjecListDataBean.ExamCatalogListBean.ExamListBean>) WeakDataHolder.getInstance().getData(mKey);
            String name = bundle.getString("name");
            LogUtil.d(TAG, " name --- " + name);
            setAdapter(examListBeans);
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
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 处理考试列表的数据
     *
     * @param examListBeans 数据
     */
    private void setAdapter(List<QuestionBankSubjecListDataBean.ExamCatalogListBean.ExamListBean> examListBeans) {
        // The log prints 0 for both a null list and an empty list.
        LogUtil.d(TAG, "examListBeans " + (examListBeans == null || examListBeans.isEmpty() ? 0 : examListBeans.size()));
        QuestionBankSectionListAdapter sectionListAdapter = new QuestionBankSectionListAdapter(getActivity());
        // Null and empty lists are treated the same way. The adapter gets no rows and displays the
        // custom empty layout instead.
        if (examListBeans == null || examListBeans.isEmpty()) {
            sectionListAdapter.setNewData(null);
            // The layout is inflated without a parent because the adapter, not this fragment,
            // places it.
            View empty = LayoutInflater.from(getActivity()).inflate(R.layout.base_layout_load_empty, null);
            TextView emptyTv = empty.findViewById(R.id.load_empty_tv);
            ImageView iv = empty.findViewById(R.id.load_empty_iv);
            iv.setImageResource(R.mipmap.icon_empty_bg);
            emptyTv.setText("暂无试卷");
            sectionListAdapter.setEmptyView(empty);
        } else {
            sectionListAdapter.setNewData(examListBeans);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(sectionListAdapter);
        // The listener is attached after setAdapter. It reads rows from the adapter it is called
        // with, so the position always indexes the rows currently shown.
        sectionListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                //处理多次点击的问题
                if (isFastDoubleClick()) return;
                List<QuestionBankSubjecListDataBean.ExamCatalogListBean.ExamListBean> beanList =
                        (List<QuestionBankSubjecListDataBean.ExamCatalogListBean.ExamListBean>) adapter.getData();
                QuestionBankSubjecListDataBean.ExamCatalogListBean.ExamListBean listBean = beanList.get(position);
                String name = listBean.getName();
                Intent intent;
                // A null comment becomes "". This sends the paper to the general exam screen
                // below, and the extra never carries null.
                String comment = listBean.getComment() != null ? listBean.getComment() : "";
                int id = listBean.getId();
                // For example, the comment "主观题" opens the subjective screen and "药师真题" opens the
                // pharmacist screen. Any other text, including "", opens QuestionBankExamActivity.
                if (TextUtils.equals(comment, "主观题")) {
                    intent = new Intent(getActivity(), QuestionBankExamSubjectiveActivity.class);
                } else if (TextUtils.equals(comment, "药师真题")) {
                    intent = new Intent(getActivity(), QuestionBankExamPharmacistActivity.class);
                } else {
                    intent = new Intent(getActivity(), QuestionBankExamActivity.class);
                }
                intent.putExtra("title", name);
                intent.putExtra("comment", comment);
                // The paper's own id goes under "projectId" as an int, not as a string like the
                // arguments in this file.
                intent.putExtra("projectId", id);
                startActivity(intent);

            }
        });
    }
}
