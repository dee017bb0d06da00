/*
 * Shows one course catalog's items in a pull-to-refresh list and opens the video details screen
 * when an item is tapped. initView reads a tag from the arguments, fetches the
 * CourseCatalogListBean stored under it in WeakDataHolder and keeps its project, project item and
 * catalog ids. httpData posts those ids with page 1 and limit 20. On success it replaces the
 * adapter with one built from the returned items and attaches the click handler. Requests start
 * from onResume when the user-visible hint is set, and from pull-to-refresh. itemsData and adapter
 * are shared between the response callback and the click handler.
 */
package com.pelterix.nbe.ui.curriculum.widget;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.pelterix.nbe.R;
import com.pelterix.nbe.base.BaseActivity;
import com.pelterix.nbe.base.BaseFragment;
import com.pelterix.nbe.bean.CurriculumListDataBean;
import com.pelterix.nbe.bean.CurriculumListItemDataBean;
import com.pelterix.nbe.constant.ZxApi;
import com.pelterix.nbe.network.RxApiCallback;
import com.pelterix.nbe.network.RxHttpModel;
import com.pelterix.nbe.network.RxHttpUtils;
import com.pelterix.nbe.network.exception.ApiException;
import com.pelterix.nbe.ui.curriculum.adapter.CurriculumSectionListAdapter;
import com.pelterix.nbe.utils.GsonUtil;
import com.pelterix.nbe.utils.JsonUtils;
import com.pelterix.nbe.utils.LogUtil;
import com.pelterix.nbe.utils.MyStrUtils;
import com.pelterix.nbe.utils.ToastUtil;
import com.pelterix.nbe.utils.WeakDataHolder;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

import butterknife.BindView;
import okhttp3.RequestBody;

/***
 * 项目下面，每一个分类的数据片段      第四级别
 */
public class CurriculumSectionListFragment extends BaseFragment implements RxHttpModel {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.load_empty_iv)
    ImageView loadEmptyIv;
    @BindView(R.id.load_empty_tv)
    TextView loadEmptyTv;
    @BindView(R.id.fl_no_data)
    FrameLayout flNoData;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    /*自定义字段*/
    private List<CurriculumListItemDataBean.ItemsBean> itemsData;

    /**
     * Ids taken from the catalog bean in initView and sent as projectId, projectItemId and
     * catalogId; they stay null if no bean was found under the tag.
     */
    private String firstLevelId, secondLevelId, thirdLevelId;
    /**
     * Built anew for each non-empty response and kept across view recreation, so initView can
     * attach it again.
     */
    private CurriculumSectionListAdapter adapter;

    /**
     * sendDataTag must be a WeakDataHolder key holding a CourseCatalogListBean;
     * CurriculumSectionFragment saves one there before calling this.
     */
    public static CurriculumSectionListFragment newInstance(String sendDataTag) {
        Bundle args = new Bundle();
        args.putString("mKey", sendDataTag);
        CurriculumSectionListFragment fragment = new CurriculumSectionListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_curriculum_section_list, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void initView() {
        super.initView();
        hideNavigationBar();
        // The empty-state text and image are set here, but the no-data frame is shown only by
        // httpData when a response is empty or null.
        loadEmptyTv.setText("暂无课程");
        loadEmptyIv.setImageResource(R.mipmap.icon_empty_bg);
        // Load-more stays off because httpData always asks for page 1.
        mSmartRefreshLayout.setEnableLoadMore(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);


        Bundle arguments = getArguments();
        if (arguments != null) {
            String pageTag = arguments.getString("mKey");
            CurriculumListDataBean
                    .ProjectItemsBean
                    .CourseCatalogListBean itemCurriculumBean =
                    (CurriculumListDataBean
                            .ProjectItemsBean
                            .CourseCatalogListBean) WeakDataHolder.getInstance().getData(pageTag);
            if (itemCurriculumBean != null) {
                firstLevelId = itemCurriculumBean.getProjectId();
                secondLevelId = itemCurriculumBean.getProjectItemId();
                // The catalog's numeric id is turned into the string sent as catalogId.
                thirdLevelId = String.valueOf(itemCurriculumBean.getId());
            }
        }

        // When the view is recreated the RecyclerView is new, so an adapter kept from an earlier
        // response has to be set on it again.
        if (adapter != null) {
            mRecyclerView.setAdapter(adapter);
        }
        // Pull-to-refresh calls httpData(true), which skips the loading dialog and ends the
        // refresh in both the success and the failure callback.
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                httpData(true);
            }
        });
    }

    /**
     * Does nothing until httpData has built an adapter, which is why httpData calls it right after
     * each new adapter is set.
     */
    private void setItemClick() {
        if (adapter == null) {
            return;
        }
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rapid repeat taps are dropped so the details screen is not opened twice.
                if (MyStrUtils.isFastDoubleClick()) {
                    return;
                }
                if (itemsData == null) {
                    return;
                }
                // The position indexes itemsData, the same list the current adapter was built
                // from.
                CurriculumListItemDataBean.ItemsBean itemsBean = itemsData.get(position);
                if (itemsBean != null) {
                    int projectItemId = itemsBean.getProjectItemId();
                    int id = itemsBean.getId();
                    int projectId = itemsBean.getProjectId();
                    // Null name, vid and cover become empty strings before they go into the
                    // intent.
                    String name = itemsBean.getName() != null ? itemsBean.getName() : "";
                    String vid = itemsBean.getVid() != null ? itemsBean.getVid() : "";
                    String cover = itemsBean.getCover() != null ? itemsBean.getCover() : "";
                    // The project id goes through a static setter instead of the intent, so it is
                    // set before the activity is started.
                    CurriculumVideoDetailsActivity.setProjectId(projectId + "");
                    Intent intent = CurriculumVideoDetailsActivity.newIntent(requireActivity(), name, projectItemId, id, cover, vid, "", false, false);
                    // The extra holds the item's getLastLength() times 1000; for example, 90
                    // becomes 90000.
                    intent.putExtra("item_video_position_fk", itemsBean.getLastLength() * 1000);
                    requireActivity().startActivity(intent);
                }
            }
        });
    }


    /**
     * isPullPrepare is true for pull-to-refresh and false for onResume, and only the onResume path
     * shows the loading dialog.
     */
    private void httpData(boolean isPullPrepare) {
        if (!isPullPrepare) {
            showLoadingDialog();
        }
        HashMap<String, String> map = new HashMap<>();
        /**
         * 当前页
         */
        map.put("page", String.valueOf(1));
        /**
         * 每页显示条数
         */
        map.put("limit", "20");
        map.put("projectId", firstLevelId);
        map.put("projectItemId", secondLevelId);
        map.put("catalogId", thirdLevelId);

        // The map is sent as a JSON request body. The three ids are whatever initView found, and
        // none are checked for null.
        RequestBody requestBody = createRequestBody(GsonUtil.toJson(map));
        Observable<com.pelterix.nbe.bean.ZxResponse<CurriculumListItemDataBean>> ob =
                RxHttpUtils.getInstance()
                        .getApi(ZxApi.class, ZxApi.getHost())
                        .getCourseItemList(requestBody);
        // The callbacks may run after the bound views were cleared, so each view is null-checked
        // before it is touched.
        Disposable disposable = subscribe(ob, new RxApiCallback<CurriculumListItemDataBean>() {
            @Override
            public void onSuccess(CurriculumListItemDataBean stringBaseApiResponse) {
                // The dialog is hidden on every success, even for a pull request that never showed
                // it.
                hideLoadingDialog();
                if (isPullPrepare && mSmartRefreshLayout != null) {
                    mSmartRefreshLayout.finishRefresh();
                }
                if (stringBaseApiResponse != null) {
                    LogUtil.e("第四级别列表数据...." + JsonUtils.toJson(stringBaseApiResponse));
                    itemsData = stringBaseApiResponse.getItems();
                    // A non-empty list shows the refresh layout and hides the no-data frame. An
                    // empty list, a null list or a null response does the reverse.
                    if (itemsData != null && itemsData.size() > 0) {
                        if (mSmartRefreshLayout != null && flNoData != null) {
                            flNoData.setVisibility(View.GONE);
                            mSmartRefreshLayout.setVisibility(View.VISIBLE);
                        }
                        // requireContext throws if the fragment is no longer attached when the
                        // response arrives.
                        adapter = new CurriculumSectionListAdapter(requireContext(), itemsData);
                        if (mRecyclerView != null) {
                            mRecyclerView.setAdapter(adapter);
                            setItemClick();
                        }
                    } else {
                        if (mSmartRefreshLayout != null && flNoData != null) {
                            mSmartRefreshLayout.setVisibility(View.GONE);
                            flNoData.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    if (mSmartRefreshLayout != null && flNoData != null) {
                        mSmartRefreshLayout.setVisibility(View.GONE);
                        flNoData.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailed(Throwable t) {
                hideLoadingDialog();
                if (isPullPrepare) {
                    if (mSmartRefreshLayout != null) {
                        mSmartRefreshLayout.finishRefresh();
                    }
                }
                LogUtil.e("异常信息...", t.getMessage());
                // An ApiException's own message is shown; a null message appears as the text null
                // because of the string concatenation. Any other error shows a fixed message.
                if (t instanceof ApiException) {
                    String errorMessage = ((ApiException) t).getErrorMessage();
                    ToastUtil.showToast(requireActivity(), errorMessage + "");
                } else {
                    ToastUtil.showToast(requireActivity(), "异常错误！");
                }
            }
        });
        ((BaseActivity) requireActivity()).addSubscribe(disposable);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume while the hint is set fetches page 1 again and replaces the adapter.
        if (getUserVisibleHint()) {   //只有fragment显示时，才进行网络请求加载数据，否则不加载
            httpData(false);
        }
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected void immersionInit() {

    }

}
