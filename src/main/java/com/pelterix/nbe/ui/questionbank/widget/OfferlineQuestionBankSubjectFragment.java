/*
 * Lists the subjects of one offline question bank tab in a vertical RecyclerView. Tapping a row
 * opens the section activity. newInstance stores the tab title in the fragment's arguments.
 * initView fills the adapter with ten rows, attaches it and sets the row click handler, which
 * passes the tapped position on to the next screen.
 */
package com.pelterix.nbe.ui.questionbank.widget;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelterix.nbe.R;
import com.pelterix.nbe.base.MVPBaseFragment;
import com.pelterix.nbe.ui.questionbank.adapter.OfferlineQuestionBankSubjectAdapter;
import com.pelterix.nbe.ui.questionbank.contract.OfferlineQuestionBankSubjectContract;
import com.pelterix.nbe.ui.questionbank.persenter.OfferlineQuestionBankSubjectPersenterImpl;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * 功能描述:离线题库科目列表的fragment
 */

public class OfferlineQuestionBankSubjectFragment extends MVPBaseFragment<OfferlineQuestionBankSubjectContract.OfferlineQuestionBankView, OfferlineQuestionBankSubjectContract.OfferlineQuestionBankPersenter> implements OfferlineQuestionBankSubjectContract.OfferlineQuestionBankView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    public static OfferlineQuestionBankSubjectFragment newInstance(String title) {
        Bundle args = new Bundle();
        // The title is kept under the key "title" in the arguments bundle, which survives fragment
        // recreation.
        args.putString("title", title);

        OfferlineQuestionBankSubjectFragment fragment = new OfferlineQuestionBankSubjectFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void immersionInit() {

    }

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout must contain a view with id recyclerView, because the bound field is
        // used in initView.
        return LayoutInflater.from(getActivity()).inflate(R.layout.item_recyclerview, null);
    }


    @Override
    public void initView() {
        super.initView();
        hideNavigationBar();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        OfferlineQuestionBankSubjectAdapter adapter = new OfferlineQuestionBankSubjectAdapter();
        // Ten identical entries, so the list shows ten rows.
        List<String> data1 = new ArrayList<>();
        data1.add("1");
        data1.add("1");
        data1.add("1");
        data1.add("1");
        data1.add("1");
        data1.add("1");
        data1.add("1");
        data1.add("1");
        data1.add("1");
        data1.add("1");

        adapter.setNewData(data1);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row position is sent as a string under the key "title". For example, the
                // third row sends "2". The section activity reads this extra in its initView.
                startActivity(new Intent(getActivity(),OfferlineQuestionBankSectionActivity.class).putExtra("title",position+""));
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
    }

    @NonNull
    @Override
    protected OfferlineQuestionBankSubjectContract.OfferlineQuestionBankPersenter createPresenter() {
        return new OfferlineQuestionBankSubjectPersenterImpl(getActivity(), this);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void showNoNetwork() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onOfferlineQuestionBankSuccess(Object ss) {

    }

    @Override
    public void onOfferlineQuestionBankFailure(String exception, String code) {

    }
}
