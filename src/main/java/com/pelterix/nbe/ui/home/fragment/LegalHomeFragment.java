/*
 * Drives a legal-advice home screen whose content depends on a province id. The province name
 * comes from a saved location, a location event on the EventBus, or a city picker result. A
 * searchProvince request turns the name into provinceId, with a local assets lookup used when the
 * search does not match. getHomeData then fetches the category grid and the featured responder
 * list for that id. Pull-to-refresh repeats getHomeData with the current provinceId, and tapping
 * the appended all-categories cell fetches every category into a dialog.
 */
package com.pelterix.nbe.ui.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.pelterix.nbe.R;
import com.pelterix.nbe.base.BaseFragment;
import com.pelterix.nbe.bean.AllCategoryBean;
import com.pelterix.nbe.bean.LegalHomeDataBean;
import com.pelterix.nbe.bean.LocationInfo;
import com.pelterix.nbe.bean.ProvinceSearchBean;
import com.pelterix.nbe.bean.UpdateLocationEvent;
import com.pelterix.nbe.constant.ZxApi;
import com.pelterix.nbe.network.RxApiCallback;
import com.pelterix.nbe.network.RxHttpModel;
import com.pelterix.nbe.network.RxHttpUtils;
import com.pelterix.nbe.network.exception.ApiException;
import com.pelterix.nbe.ui.home.adapter.FeaturedLawyersAdapter;
import com.pelterix.nbe.ui.home.adapter.LegalAdvicePageSortAdapter;
import com.pelterix.nbe.ui.home.widget.CitySelectActivity;
import com.pelterix.nbe.ui.home.widget.ConsultActivity;
import com.pelterix.nbe.ui.home.widget.GoToLawActivity;
import com.pelterix.nbe.ui.home.widget.LawyerSearchActivity;
import com.pelterix.nbe.utils.AssetsUtils;
import com.pelterix.nbe.utils.GsonUtil;
import com.pelterix.nbe.utils.LocationUtils;
import com.pelterix.nbe.utils.LogUtil;
import com.pelterix.nbe.utils.MyStrUtils;
import com.pelterix.nbe.utils.RecyclerViewHelper;
import com.pelterix.nbe.utils.ToastUtil;
import com.pelterix.nbe.widget.LegalAdviceCategoryDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LegalHomeFragment extends BaseFragment implements RxHttpModel {

    @BindView(R.id.tv_location_city)
    TextView tvLocation;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.bottom_recyclerView)
    RecyclerView bottomRecyclerView;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Last known province name. Once it is non-empty, onEvent ignores further location events.
     */
    private String provinceName;
    /**
     * Sent as provinceId in the home-data request. It stays null until a province search, the
     * local lookup or a picker result sets it.
     */
    private String provinceId;

    /**
     * Marks results returning from CitySelectActivity in onActivityResult.
     */
    private static final int REQUEST_CODE = 100;

    /**
     * Kept so that a dialog still showing can be dismissed before a new one replaces it.
     */
    private LegalAdviceCategoryDialog categoryDialog;

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_legal_advice, container, false);
    }

    @Override
    protected void immersionInit() {

    }

    @Override
    public void initView() {
        super.initView();
        // setProvince runs before location updates start. A cached province is therefore used at
        // once, and the fragment subscribes to location events only when a saved location exists
        // but has no province yet.
        setProvince();
        hideNavigationBar();
        // Location updates are started here and again in onStart, and stopped in onStop.
        LocationUtils.getInstance().init(requireActivity()).start();
        //取消RecyclerView的焦点
        mRecyclerView.setFocusableInTouchMode(false);
        bottomRecyclerView.setFocusableInTouchMode(false);
        //禁用上拉加载
        mSmartRefreshLayout.setEnableLoadMore(false);
        // The top list is a four-column category grid; the bottom list scrolls horizontally
        // through the responders.
        RecyclerViewHelper.getInstance().initGridLayout(requireActivity(), mRecyclerView, 4);
        RecyclerViewHelper.getInstance().initLinerLayout(requireActivity(), RecyclerView.HORIZONTAL, bottomRecyclerView);

        // Refresh reuses the current provinceId without searching the province again. Both
        // getHomeData callbacks call finishRefresh, so the refresh spinner stops on success and on
        // failure.
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getHomeData();
            }
        });

    }

    @Override
    public void initData() {
        super.initData();

    }

    @Override
    public void onStart() {
        super.onStart();
        LocationUtils.getInstance().init(requireActivity()).start();

    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping here and restarting in onStart ties location updates to the fragment being
        // started.
        LocationUtils.getInstance().stop();
    }


    /**
     * Reads the stored location. With a province name it shows the name and resolves the id at
     * once; otherwise it waits for an UpdateLocationEvent. If no location is stored at all,
     * neither happens, and content loads only after the user picks a city.
     */
    private void setProvince() {
        LocationInfo info = MyStrUtils.getLocationInfo(requireActivity());
        if (info != null) {
            provinceName = info.getProvince();
            LogUtil.e("定位的省份..." + provinceName);
            if (provinceName != null && provinceName.length() > 0) {
                MyStrUtils.setNotNullText(tvLocation, provinceName);
                getProvinceId(provinceName);
                return;
            }
            //尚未定位到省份时，等待定位事件
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
    }


    /**
     * Delivered on the main thread because it updates the location TextView. Only the first
     * non-empty province is accepted, so a name already located or picked is not overwritten.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateLocationEvent event) {
        if (provinceName != null && provinceName.length() > 0) {
            return;
        }
        if (event.getProvinceName() != null && event.getProvinceName().length() > 0) {
            provinceName = event.getProvinceName();
            MyStrUtils.setNotNullText(tvLocation, event.getProvinceName());
            getProvinceId(event.getProvinceName());
        }
    }


    /**
     * Any visible dialog is dismissed before a fresh one is built, so repeated taps on the
     * all-categories cell do not stack dialogs.
     */
    private void showCategoryDialog(List<AllCategoryBean.ItemsBean> categories) {
        if (categoryDialog != null && categoryDialog.isShowing()) {
            categoryDialog.dismiss();
        }

        categoryDialog = new LegalAdviceCategoryDialog(requireActivity());
        categoryDialog.setCategoryData(categories);
        categoryDialog.show();
    }

    @OnClick({R.id.iv_back, R.id.ll_search, R.id.rl_ask, R.id.rl_go_to_law, R.id.tv_location_city})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                requireActivity().finish();
                break;
            case R.id.tv_location_city:
                // The picker's answer comes back in onActivityResult under REQUEST_CODE.
                startActivityForResult(new Intent(requireActivity(), CitySelectActivity.class), REQUEST_CODE);
                break;
            case R.id.ll_search:
                startActivity(new Intent(requireActivity(), LawyerSearchActivity.class));
                break;
            case R.id.rl_go_to_law:
                startActivity(new Intent(requireActivity(), GoToLawActivity.class));
                break;
            case R.id.rl_ask:
                startActivity(new Intent(requireActivity(), ConsultActivity.class));
                break;
            default:
                ToastUtil.showToast(requireActivity(), "正在开发");
                break;
        }
    }


    /**
     * Posts {"name": provinceName} to searchProvince and accepts only the first item, and only
     * when its name equals the query exactly. For example, if the first hit is spelled differently
     * from the query, the id comes from AssetsUtils instead. The loading dialog opened here is
     * closed by getHomeData's callbacks after success, or by onFailed below.
     */
    private void getProvinceId(final String provinceName) {
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put("name", provinceName);
        String jsonMap = GsonUtil.toJson(map);
        RequestBody requestBody = createRequestBody(jsonMap);

        addSubscribe(subscribe(RxHttpUtils.getInstance().getApi(ZxApi.class, ZxApi.getHost()).searchProvince(requestBody), new RxApiCallback<ProvinceSearchBean>() {
            @Override
            public void onSuccess(ProvinceSearchBean data) {
                // Cleared first so that an id from an earlier search cannot survive a result that
                // does not match.
                provinceId = null;
                if (data != null) {
                    List<ProvinceSearchBean.ItemsBean> items = data.getItems();
                    if (items != null && items.size() > 0) {
                        ProvinceSearchBean.ItemsBean itemsBean = items.get(0);
                        if (provinceName.equals(itemsBean.getName())) {
                            provinceId = String.valueOf(itemsBean.getId());
                        }
                    }
                }

                //搜索结果不匹配时从本地读取
                if (provinceId == null || provinceId.length() == 0) {
                    provinceId = AssetsUtils.getProvinceId(requireActivity(), provinceName);
                }

                // Home data is requested after every successful search.
                getHomeData();
            }

            @Override
            public void onFailed(Throwable throwable) {
                // On failure no home data is requested, so the grid and responder list keep
                // whatever they showed before.
                hideLoadingDialog();
                LogUtil.e("异常信息...", throwable.getMessage());
                if (throwable instanceof ApiException) {
                    String message = ((ApiException) throwable).getErrorMessage();
                    ToastUtil.showToast(requireActivity(), message);
                } else {
                    ToastUtil.showToast(requireActivity(), "异常错误！");
                }
            }
        }));
    }


    /**
     * 获取首页处理接口
     */
    private void getHomeData() {
        LogUtil.e("请求了http....getLegalHome()接口.....");
        // The body is {"provinceId": ...} built from the field's current value, so callers set
        // provinceId before calling this.
        Map<String, String> map = new HashMap<>();
        map.put("provinceId", provinceId);
        String jsonMap = GsonUtil.toJson(map);
        RequestBody requestBody = createRequestBody(jsonMap);

        addSubscribe(subscribe(RxHttpUtils.getInstance().getApi(ZxApi.class, ZxApi.getHost()).getLegalHomeData(requestBody), new RxApiCallback<LegalHomeDataBean>() {
            @Override
            public void onSuccess(LegalHomeDataBean data) {
                mSmartRefreshLayout.finishRefresh();// 完成刷新
                hideLoadingDialog();
                setHomeData(data);
            }

            @Override
            public void onFailed(Throwable throwable) {
                hideLoadingDialog();
                mSmartRefreshLayout.finishRefresh();// 完成刷新
                LogUtil.e("异常信息...", throwable.getMessage());
                if (throwable instanceof ApiException) {
                    String message = ((ApiException) throwable).getErrorMessage();
                    ToastUtil.showToast(requireActivity(), message);
                } else {
                    ToastUtil.showToast(requireActivity(), "异常错误！");
                }
            }
        }));
    }


    /**
     * Builds new adapters for both lists on every load. An otherwise empty entry named 全部分类 is
     * appended to the server's category list, so it is always the last grid cell; five categories
     * from the server become six cells.
     */
    private void setHomeData(LegalHomeDataBean data) {
        if (data != null) {
            List<LegalHomeDataBean.CatalogListBean> catalogList = data.getCatalogList();
            if (catalogList != null) {
                LegalHomeDataBean.CatalogListBean catalog = new LegalHomeDataBean.CatalogListBean();
                catalog.setName("全部分类");
                catalogList.add(catalog);

                LegalAdvicePageSortAdapter adapter = new LegalAdvicePageSortAdapter(requireActivity(), catalogList);
                mRecyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        TextView textView = view.findViewById(R.id.tv_category_name);
                        String catalogName = textView.getText().toString().trim();
                        // The all-categories cell is recognised by the text in tv_category_name,
                        // not by its position.
                        if ("全部分类".equals(catalogName)) {
                            //显示更多类型 dialog
                            getAllCategory();
                        } else {
                            if (catalogList.size() > 0) {
                                // position can index catalogList directly because the adapter was
                                // built on this same list instance, including the appended entry.
                                LegalHomeDataBean.CatalogListBean catalogBean = catalogList.get(position);
                                if (catalogBean != null) {
                                    MyStrUtils.goToSearch(requireContext(), catalogName, String.valueOf(catalogBean.getId()));
                                }
                            }
                        }
                    }
                });
            }

            // responderList is handed to the adapter as returned and may be null; the click
            // handler checks for null and emptiness before indexing it by position.
            List<LegalHomeDataBean.ResponderListBean> responderList = data.getResponderList();
            FeaturedLawyersAdapter adapter1 = new FeaturedLawyersAdapter(requireActivity(), responderList);
            bottomRecyclerView.setAdapter(adapter1);
            adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (responderList != null && responderList.size() > 0) {
                        LegalHomeDataBean.ResponderListBean responderBean = responderList.get(position);
                        if (responderBean != null) {
                            MyStrUtils.goToLawyerDetail(requireContext(), String.valueOf(responderBean.getId()));
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without an Intent there is nothing to read, so the current province and id are kept.
        if (data == null) {
            return;
        }
        if (requestCode == REQUEST_CODE) {
            // The picker supplies both name and id, so no province search is needed, and home data
            // reloads only when a non-empty id came back. provinceName is overwritten even when
            // the extra is absent, which leaves it null.
            provinceName = data.getStringExtra("provinceName");
            if (provinceName != null && provinceName.length() > 0) {
                MyStrUtils.setNotNullText(tvLocation, provinceName);
            }
            provinceId = data.getStringExtra("provinceId");
            if (provinceId != null && provinceId.length() > 0) {
                getHomeData();
            }
        }
    }

    /**
     * 获取全部分类
     */
    private void getAllCategory() {
        // Requests page 1 with a limit of 1000 so the whole category list arrives in one response
        // for the dialog.
        Map<String, String> map = new HashMap<>();
        map.put("page", "1");
        map.put("limit", "1000");
        String jsonMap = GsonUtil.toJson(map);
        RequestBody requestBody = createRequestBody(jsonMap);

        addSubscribe(subscribe(RxHttpUtils.getInstance().getApi(ZxApi.class, ZxApi.getHost()).getAllCategory(requestBody),
                new RxApiCallback<AllCategoryBean>() {
                    @Override
                    public void onSuccess(AllCategoryBean data) {

                        // An empty list shows a toast instead of an empty dialog; a null body does
                        // nothing.
                        if (data != null) {
                            List<AllCategoryBean.ItemsBean> items = data.getItems();
                            if (items != null && items.size() > 0) {
                                showCategoryDialog(items);
                            } else {
                                ToastUtil.showToast(requireActivity(), "没有更多分类了");
                            }
                        }
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        hideLoadingDialog();
                        LogUtil.e("异常信息...", throwable.getMessage());
                        if (throwable instanceof ApiException) {
                            String message = ((ApiException) throwable).getErrorMessage();
                            ToastUtil.showToast(requireActivity(), message);
                        } else {
                            ToastUtil.showToast(requireActivity(), "异常错误！");
                        }
                    }
                }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in setProvince, so location events stop reaching the
        // fragment once its views are destroyed.
        EventBus.getDefault().unregister(this);
    }
}
