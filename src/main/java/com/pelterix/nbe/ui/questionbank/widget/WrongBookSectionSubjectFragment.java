/*
 * Shows the wrong-answer papers of one catalog and lets the user open a paper or, in edit mode,
 * select papers and delete them in a batch. The list is requested from the presenter on resume
 * when the page is visible, on reload, and after a successful delete. The host activity switches
 * modes through setLlButtomDeleteVisibility, and isEdit then decides whether a row tap opens an
 * exam screen or toggles that row's selection. Selection lives in each bean's checked field, while
 * isEditCheckedAll and the bt_checkAll label mirror whether every row is selected. Deletion sends
 * the checked ids to the presenter, and on success edit mode is reset on the adapter and the host
 * and the list is reloaded.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelterix.nbe.R;
import com.pelterix.nbe.base.MVPBaseFragment;
import com.pelterix.nbe.bean.WrongBookExamListDataBean;
import com.pelterix.nbe.ui.questionbank.adapter.WrongBookSectionAdapter;
import com.pelterix.nbe.ui.questionbank.contract.WrongBookSectionContract;
import com.pelterix.nbe.ui.questionbank.persenter.WrongBookSectionPersenterImpl;
import com.pelterix.nbe.utils.LogUtil;
import com.pelterix.nbe.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>描述：错题本碎片</p>
 */
public class WrongBookSectionSubjectFragment extends MVPBaseFragment<WrongBookSectionContract.WrongBookSectionView, WrongBookSectionContract.WrongBookSectionPersenter> implements
        WrongBookSectionContract.WrongBookSectionView {


    /**
     * recyclerView, llButtomDelete, bt_checkAll and bt_delete are set by the view binding class,
     * so they stay null until the layout is bound.
     */
    RecyclerView recyclerView;

    private String projectId;
    private String name;
    private int projectItemId;
    /**
     * Stored in the arguments under the key "id", not "catalogId".
     */
    private int catalogId;
    LinearLayout llButtomDelete;
    TextView bt_checkAll;
    TextView bt_delete;
    /**
     * Read by itemClickListener to choose between opening a paper and toggling its selection.
     */
    private boolean isEdit = false;
    /**
     * True while the select-all button shows "取消全选", so the next tap clears the selection instead
     * of selecting all.
     */
    private boolean isEditCheckedAll = false;
    /**
     * Created once, when the fragment is built, and reused by every setAdapter call, so the edit
     * mode set on it survives list reloads.
     */
    WrongBookSectionAdapter adapter1 = new WrongBookSectionAdapter(isEdit);
    /**
     * Kept so onDeleteWrongBookListItemSuccess can reset the host's manage button label to "管理".
     */
    private TextView rightTv;

    /**
     * The catalog id goes under "id" and projectItemId under its own key; initView reads both back
     * with the same keys.
     */
    public static WrongBookSectionSubjectFragment newInstance(String projectId, int projectItemId, int catalogId, String name) {
        Bundle args = new Bundle();
        args.putString("projectId", projectId);
        args.putString("name", name);
        args.putInt("projectItemId", projectItemId);
        args.putInt("id", catalogId);
        WrongBookSectionSubjectFragment fragment = new WrongBookSectionSubjectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root view's layout_ attributes are not resolved
        // against container.
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_wrong_book_section_subject, null);
    }

    /**
     * 控制子Fragment中的编辑批量删除题目的view的状态
     *
     * @param rightTv 标题栏右侧的管理按钮
     * @param isEdit  是否编辑状态的布尔
     */
    public void setLlButtomDeleteVisibility(TextView rightTv, boolean isEdit) {
        // Before the views are bound the whole call is ignored, including storing isEdit and
        // rightTv.
        if (llButtomDelete != null) {
            this.isEdit = isEdit;
            this.rightTv = rightTv;
            if (isEdit) {
                llButtomDelete.setVisibility(View.VISIBLE);
            } else {
                llButtomDelete.setVisibility(View.GONE);
            }
            // Entering or leaving edit mode always clears every selection and resets the
            // select-all flag and label, so each edit session starts with nothing checked.
            adapter1.setEditCart(isEdit);
            adapter1.clearEditChecked();
            bt_checkAll.setText("全选");
            isEditCheckedAll = false;
        }
    }

    /**
     * 处理空数据view的状态
     */
    @Override
    protected void onReloadClick() {
        super.onReloadClick();
        setLoadEmptyViewVisiable(View.VISIBLE);
        // Unlike the first load in onResume, the retry also shows the loading dialog before it
        // requests the list again with the same arguments.
        showProgress();
        mPresenter.loadWrongBookSectionList(projectId, projectItemId, catalogId);
    }

    @Override
    public void initView() {
        super.initView();
        hideNavigationBar();
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            // Missing keys fall back to an empty string or 0, and these values are sent to the
            // presenter as they are.
            projectId = bundle.getString("projectId", "");
            name = bundle.getString("name", "");
            projectItemId = bundle.getInt("projectItemId", 0);
            catalogId = bundle.getInt("id", 0);
        }
        setLoadEmptyNoData("暂无错题", R.mipmap.icon_empty_bg);

    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hidden pages, for example those not shown in a pager, do not request data when they
        // resume.
        if (getUserVisibleHint()) {
            // 请求网络数据
            showProgress();
            mPresenter.loadWrongBookSectionList(projectId, projectItemId, catalogId);
        }
    }



    @Override
    protected void immersionInit() {

    }

    @Override
    protected WrongBookSectionContract.WrongBookSectionPersenter createPresenter() {
        return new WrongBookSectionPersenterImpl(getActivity(), this);
    }

    @Override
    public void onLoadWrongBookSectionListSuccess(List<WrongBookExamListDataBean> dataBeans) {
        // Returns before setAdapter, so the adapter keeps whatever rows it showed before and only
        // the empty view is put on top.
        if (dataBeans == null || dataBeans.isEmpty()) {
            setLoadEmptyViewVisiable(View.VISIBLE);
            ToastUtil.showToast(getActivity(), "暂无数据！");
            return;
        }
        LogUtil.i(TAG, " dataBeans " + dataBeans.toString());
        setLoadEmptyViewVisiable(View.GONE);
        setAdapter(dataBeans);
    }


    @Override
    public void onLoadWrongBookSectionListFailure(String code, String msg) {
        LogUtil.i(TAG, code + "----" + msg);
        // The server message replaces the "暂无错题" text in the empty view.
        setLoadEmptyNoData(msg, R.mipmap.icon_empty_bg);
        setLoadEmptyViewVisiable(View.VISIBLE);
        ToastUtil.showToast(getActivity(), msg + "");
    }

    @Override
    public void onDeleteWrongBookListItemSuccess(Object o) {
        LogUtil.i(TAG,o+"");
        if(adapter1 != null){
            // Leaves checkbox mode on the adapter even if rightTv was never stored.
            adapter1.setEditCart(false);
        }
        // isEdit, the host's edit status and the bottom bar are reset only when
        // setLlButtomDeleteVisibility stored a manage button; the cast assumes the host is
        // WrongBookSectionActivity.
        if(rightTv != null){
            rightTv.setText("管理");
            isEdit = false;
            WrongBookSectionActivity activity = (WrongBookSectionActivity) getActivity();
            if(activity != null){
                activity.setIsEditStatus(false);
                llButtomDelete.setVisibility(View.GONE);
            }
        }
        // The reload replaces the rows, so the deleted papers disappear without a separate local
        // removal.
        mPresenter.loadWrongBookSectionList(projectId, projectItemId, catalogId);
    }

    @Override
    public void onDeleteWrongBookListItemFailure(String code, String msg) {
        LogUtil.i(TAG, code + "----" + msg);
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

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_checkAll:
                // Toggles select-all: the first tap checks every row and shows "取消全选", the next
                // clears them and shows "全选".
                if (!isEditCheckedAll) {
                    adapter1.setCheckedAll(true);
                    bt_checkAll.setText("取消全选");
                } else {
                    adapter1.clearEditChecked();
                    bt_checkAll.setText("全选");
                }
                isEditCheckedAll = !isEditCheckedAll;
                break;
            case R.id.bt_delete:
                deleteList();
                break;
        }

    }

    /**
     * Splits the rows by their checked field: 0 means unchecked and any other value counts as
     * checked, and only the ids of checked rows are sent.
     */
    public void deleteList(){
        List<WrongBookExamListDataBean> data = adapter1.getData();
        List<WrongBookExamListDataBean> data1 = new ArrayList<>();
        List<Integer> data2 = new ArrayList<>();
        for (WrongBookExamListDataBean wrongBookExamListDataBean : data) {
            if(wrongBookExamListDataBean.getChecked()==0){
                data1.add(wrongBookExamListDataBean);
            }else {
                data2.add(wrongBookExamListDataBean.getId());
            }
        }
        // With nothing checked it only shows a toast and sends no request.
        if(data2.isEmpty()){
            ToastUtil.showToast(getActivity(), "请选择要删除的试卷");
            return;
        }
        showProgress();
        mPresenter.onDeleteWrongBookListItem(data2);

    }

    /**
     * Runs on every successful load; it sets a new layout manager, reattaches the same adapter and
     * registers its listeners again.
     */
    private void setAdapter(List<WrongBookExamListDataBean> dataBeans) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        if (dataBeans == null || dataBeans.isEmpty()) {
            adapter1.setNewData(null);
            setLoadEmptyViewVisiable(View.VISIBLE);
        } else {
            setLoadEmptyViewVisiable(View.GONE);
            adapter1.setNewData(dataBeans);
        }
        recyclerView.setAdapter(adapter1);
        adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                itemClickListener(position);
            }
        });
        // A tap on a row's checkbox goes through the same path as a tap on the row, so both toggle
        // the selection the same way.
        adapter1.setOnCheckedListener(new WrongBookSectionAdapter.OnCheckedListener() {
            @Override
            public void onChecked(int position) {
                itemClickListener(position);
            }
        });
    }

    /**
     * Outside edit mode a tap opens the paper; in edit mode it flips that row's checked state and
     * recomputes whether every row is selected.
     */
    private void itemClickListener (int position){
        List<WrongBookExamListDataBean> data = adapter1.getData();
        if (!isEdit) {
            // Repeated fast taps are dropped so the exam screen is not started twice.
            if (!isFastDoubleClick()) {
                String title="";
                String comment="";
                int id = 0;
                if (data.get(position).getName()!=null){
                    title = data.get(position).getName();
                }
                if (data.get(position).getComment()!=null){
                    comment = data.get(position).getComment();
                }
                id = data.get(position).getId();
                Intent intent;
                // Papers whose comment is exactly "药师真题" open the pharmacist exam screen, and all
                // others open the general exam screen.
                if (TextUtils.equals(comment,"药师真题")){
                    intent = new Intent(getActivity(), QuestionBankExamPharmacistActivity.class);
                }else {
                    intent = new Intent(getActivity(), QuestionBankExamActivity.class);
                }
                intent.putExtra("comment",comment);
                // The paper's own id is passed under the "projectId" key, and wrongBankFlag tells
                // the exam screen it was opened from the wrong-answer book.
                intent.putExtra("projectId",id);
                intent.putExtra("wrongBankFlag",true);
                intent.putExtra("title",title);
                startActivity(intent);

            }
        } else {
            // Keeps checked (0 or 1) and editSelected in step for the row being toggled.
            if (data.get(position).getChecked() == 0) {
                data.get(position).setChecked(1);
                data.get(position).setEditSelected(true);
            } else {
                data.get(position).setChecked(0);
                data.get(position).setEditSelected(false);

            }
            // Once a row with checked other than 1 is seen, isChecked stays false; for example
            // rows checked 1, 0, 1 give false and the label "全选".
            boolean isChecked = true;
            for (WrongBookExamListDataBean testName : data) {
                if (isChecked) {
                    if (testName.getChecked() == 1) {
                        isChecked = true;
                    } else {
                        isChecked = false;
                    }
                }
                LogUtil.d("lyy","2for .getChecked() = "+testName.getChecked()+" -- - "+testName.isEditSelected()+" isChecked = "+isChecked);
            }
            LogUtil.d("lyy","data.get(position).getChecked() = "+data.get(position).getChecked()+" -- -  isChecked = "+isChecked);
            if (isChecked) {
                bt_checkAll.setText("取消全选");
                isEditCheckedAll = true;
            } else {
                bt_checkAll.setText("全选");
                isEditCheckedAll = false;
            }
            // Every row is redrawn, so the toggled checkbox shows its new state.
            adapter1.notifyDataSetChanged();
        }
    }

}
