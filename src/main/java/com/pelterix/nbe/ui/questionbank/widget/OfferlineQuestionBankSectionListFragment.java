/*
 * Lists sections of one offline subject in a RecyclerView and adds an edit mode with a bottom bar
 * for selecting all rows and deleting rows. The hosting activity calls setLlButtomDeleteVisibility
 * to enter or leave edit mode, and that method rewrites the activity's right title. Row taps reach
 * onChecked, which flips each row's checked flag only while editing and keeps the select-all label
 * in step with the rows. isEdit and isEditCheckedAll are the state shared by these paths, and each
 * toggle of edit mode resets the selection.
 */
package com.pelterix.nbe.ui.questionbank.widget;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelterix.nbe.R;
import com.pelterix.nbe.base.MVPBaseFragment;
import com.pelterix.nbe.bean.WrongBookSectionDataBean;
import com.pelterix.nbe.ui.questionbank.adapter.OfferlineQuestionBankSectionListAdapter;
import com.pelterix.nbe.ui.questionbank.adapter.WrongBookSectionAdapter;
import com.pelterix.nbe.ui.questionbank.contract.OfferlineQuestionBankSectionContract;
import com.pelterix.nbe.ui.questionbank.persenter.OfferlineQuestionBankSectionPersenterImpl;
import com.pelterix.nbe.utils.LogUtil;
import com.pelterix.nbe.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 功能描述:离线题库章节列表的fragment
 */

public class OfferlineQuestionBankSectionListFragment extends MVPBaseFragment<OfferlineQuestionBankSectionContract.OfferlineQuestionBankSectionView, OfferlineQuestionBankSectionContract.OfferlineQuestionBankSectionPersenter> implements OfferlineQuestionBankSectionContract.OfferlineQuestionBankSectionView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private boolean isEdit=false;
    /**
     * True when the select-all button currently reads 取消全选, meaning its next press clears the
     * selection instead of selecting everything.
     */
    private boolean isEditCheckedAll=false;
    /**
     * Created during field initialisation with isEdit still false, so the adapter starts outside
     * edit mode before any view exists.
     */
    OfferlineQuestionBankSectionListAdapter adapter1 = new OfferlineQuestionBankSectionListAdapter(isEdit);

    @BindView(R.id.ll_buttom_delete)
    LinearLayout llButtomDelete;
    @BindView(R.id.bt_checkAll)
    TextView bt_checkAll;
    @BindView(R.id.bt_delete)
    TextView bt_delete;


    public static OfferlineQuestionBankSectionListFragment newInstance(String title) {
        Bundle args = new Bundle();
        args.putString("title", title);

        OfferlineQuestionBankSectionListFragment fragment = new OfferlineQuestionBankSectionListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void immersionInit() {

    }

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_wrong_book_section_subject, null);
    }

    /**
     * Returns without changing anything if the views are not bound yet. Otherwise it flips between
     * edit mode, with 取消 and the bar shown, and normal mode, with 管理 and the bar hidden.
     */
    public void setLlButtomDeleteVisibility(TextView mRightTitle) {
        if (null==llButtomDelete){
            return;
        }
        if (!isEdit){
            mRightTitle.setText("取消");
            llButtomDelete.setVisibility(View.VISIBLE);
        }else {
            mRightTitle.setText("管理");
            llButtomDelete.setVisibility(View.GONE);
        }
        isEdit=!isEdit;
        // The adapter receives the new value after the flip, so its rows match the label just
        // written.
        adapter1.setEditCart(isEdit); //刷新列表

        // Every toggle, whether in or out of edit mode, clears all row checks and resets the
        // select-all button, so a new edit session starts with nothing selected.
        adapter1.clearEditChecked();
        bt_checkAll.setText("全选");
        isEditCheckedAll=false;
    }

    @Override
    public void initView() {
        super.initView();
        hideNavigationBar();
        LinearLayoutManager manager1 = new LinearLayoutManager(getActivity());
        manager1.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager1);

        // Ten default section beans, so the list shows ten rows.
        List<WrongBookSectionDataBean.SectionListBean> data1 = new ArrayList<>();

        data1.add(new WrongBookSectionDataBean.SectionListBean());
        data1.add(new WrongBookSectionDataBean.SectionListBean());
        data1.add(new WrongBookSectionDataBean.SectionListBean());
        data1.add(new WrongBookSectionDataBean.SectionListBean());
        data1.add(new WrongBookSectionDataBean.SectionListBean());
        data1.add(new WrongBookSectionDataBean.SectionListBean());
        data1.add(new WrongBookSectionDataBean.SectionListBean());
        data1.add(new WrongBookSectionDataBean.SectionListBean());
        data1.add(new WrongBookSectionDataBean.SectionListBean());
        data1.add(new WrongBookSectionDataBean.SectionListBean());

        adapter1.setNewData(data1);
        List<WrongBookSectionDataBean.SectionListBean> data = adapter1.getData();
        adapter1.setOnCheckedListener(new WrongBookSectionAdapter.OnCheckedListener() {
            @Override
            public void onChecked(int position) {
                List<WrongBookSectionDataBean.SectionListBean> data = adapter1.getData();
                // Taps outside edit mode change nothing.
                if (isEdit) {

                    // A row's checked value is 0 or 1. Tapping flips it and sets the editSelected
                    // flag to match.
                    if (data.get(position).getChecked() == 0) {
                        data.get(position).setChecked(1);
                        data.get(position).setEditSelected(true);
                    }else {
                        data.get(position).setChecked(0);
                        data.get(position).setEditSelected(false);
                    }

                    // The loop stays true only if every row has checked 1. With ten rows of which
                    // nine are checked, checking the tenth turns it true and the button switches
                    // to 取消全选. Unchecking any row switches the button back to 全选.
                    boolean isChecked=true;
                    for (WrongBookSectionDataBean.SectionListBean db: data ) {
                        isChecked = isChecked && db.getChecked() == 1;
                        LogUtil.d("devlog","2for .getChecked() = "+db.getChecked()+" -- - "+db.isEditSelected()+" isChecked = "+isChecked);
                    }
                    LogUtil.d("devlog","data.get(position).getChecked() = "+data.get(position).getChecked()+" -- -  isChecked = "+isChecked);
                    if (isChecked) {
                        bt_checkAll.setText("取消全选");
                        isEditCheckedAll=true;
                    }else {
                        bt_checkAll.setText("全选");
                        isEditCheckedAll=false;
                    }
                }
            }
        });
        ToastUtil.showToast(getActivity()," data1.size "+ data.size());
        recyclerView.setAdapter(adapter1);
    }

    /**
     * Splits rows into unchecked (data1) and checked (data2). For example, with ten rows and three
     * checked, the adapter is given the seven unchecked rows.
     */
    public void deleteList() {
        List<WrongBookSectionDataBean.SectionListBean> data = adapter1.getData();
        List<WrongBookSectionDataBean.SectionListBean> data1 = new ArrayList<>();
        List<WrongBookSectionDataBean.SectionListBean> data2 = new ArrayList<>();
        for (WrongBookSectionDataBean.SectionListBean db:data) {
            if (db.getChecked() == 0){
                data1.add(db);
            }else {
                data2.add(db);
            }
        }
        // When no unchecked row remains, the adapter's data is left as it was, and the empty-state
        // view is set and shown instead. This also holds for an empty list, since both sizes are
        // then 0.
        if (data1.size() >= 1) {
            adapter1.setNewData(data1);
        }else {
            if (data.size() == data2.size()){
                setLoadEmptyNoData("该章节暂未缓存", R.mipmap.icon_empty_bg);
                setLoadEmptyViewVisiable(View.VISIBLE);
            }
        }
    }



    @OnClick({R.id.bt_checkAll, R.id.bt_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_checkAll:
                // The flag is flipped after the branch, so it records the state the button label
                // now shows.
                if (!isEditCheckedAll) {
                    adapter1.setCheckedAll(true);
                    bt_checkAll.setText("取消全选");
                }else {
                    adapter1.clearEditChecked();
                    bt_checkAll.setText("全选");
                }

                isEditCheckedAll=!isEditCheckedAll;
                break;
            case R.id.bt_delete:
                deleteList();
                break;
        }
    }

    @Override
    protected void onReloadClick() {
        super.onReloadClick();
    }

    @Override
    public void initData() {
        super.initData();
    }

    @NonNull
    @Override
    protected OfferlineQuestionBankSectionContract.OfferlineQuestionBankSectionPersenter createPresenter() {
        return new OfferlineQuestionBankSectionPersenterImpl(getActivity(),this);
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
    public void onLoadOfferlineQuestionBankSectionSuccess(Object ss) {

    }

    @Override
    public void onLoadOfferlineQuestionBankSectionFailure(String exception, String code) {

    }
}
