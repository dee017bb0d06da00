/*
 * Lets the user pick a province and hands the choice back to the caller. initView wires the search
 * box, starts the province request and adds the location header. When the full list arrives,
 * setProvinceData groups names by first letter into sections, builds the letter-to-position index
 * for the side letter bar and fills the sticky-header list. Typing switches the screen to server
 * search results in the RecyclerView, and clearing the text switches back. Each pick, whether from
 * the header, the grouped list or a search hit, goes through setIntentResult, which returns the
 * name and id with result code 20 and closes the screen.
 */
package com.pelterix.nbe.ui.home.widget;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.bugly.crashreport.CrashReport;
import com.pelterix.nbe.R;
import com.pelterix.nbe.base.BaseActivity;
import com.pelterix.nbe.bean.LocationInfo;
import com.pelterix.nbe.bean.ProvinceBean;
import com.pelterix.nbe.bean.ProvinceSearchBean;
import com.pelterix.nbe.constant.ZxApi;
import com.pelterix.nbe.network.RxApiCallback;
import com.pelterix.nbe.network.RxHttpModel;
import com.pelterix.nbe.network.RxHttpUtils;
import com.pelterix.nbe.network.exception.ApiException;
import com.pelterix.nbe.ui.home.adapter.CityDataAdapter;
import com.pelterix.nbe.ui.home.adapter.ProvinceSearchAdapter;
import com.pelterix.nbe.utils.AssetsUtils;
import com.pelterix.nbe.utils.GsonUtil;
import com.pelterix.nbe.utils.IconEditText;
import com.pelterix.nbe.utils.LogUtil;
import com.pelterix.nbe.utils.MyStrUtils;
import com.pelterix.nbe.utils.PinYinUtil;
import com.pelterix.nbe.utils.RecyclerViewHelper;
import com.pelterix.nbe.utils.ToastUtil;
import com.pelterix.nbe.widget.MyBladeView;
import com.pelterix.nbe.widget.sectionListViewLib.StickyListHeadersListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * @describe 城市选择界面
 */
public class CitySelectActivity extends BaseActivity implements RxHttpModel {

    /**
     * Bound by CitySelectActivity_ViewBinding; its text drives the switch between the grouped list
     * and the search results through textWatcher.
     */
    IconEditText etInputCity;
    StickyListHeadersListView mPinnedHeaderListView;
    MyBladeView mLetterListView;
    RecyclerView mRecyclerView;
    RelativeLayout rlProvinceContent;
    LinearLayout llNoData;
    /**
     * Section keys in display order: the sorted first letters, with "定位" inserted at index 0 for
     * the location header.
     */
    private List<String> mSections;
    /**
     * Maps each letter to the province names filed under it, in the order the server returned
     * them; "定位" has no entry.
     */
    private Map<String, List<String>> mMap;
    /**
     * Start position of each section, kept parallel to mSections.
     */
    private List<Integer> mPositions;
    /**
     * Maps a section key to its list position, used by the letter bar to jump; positions count the
     * header view as row 0.
     */
    private Map<String, Integer> mIndexer;
    /**
     * A first code must match this pattern, so names whose code fails it are left out of the list
     * entirely.
     */
    private static final String FORMAT = "^[a-z,A-Z].*$";

    @Override
    protected View onActivityCreateView(Bundle bundle) {
        return LayoutInflater.from(this).inflate(R.layout.activity_city_select, null);
    }

    @Override
    protected void initView() {
        super.initView();
        hideNavigationBar();
        etInputCity.addTextChangedListener(textWatcher);
        RecyclerViewHelper.getInstance().initLinerLayout(this, 0, mRecyclerView);
        //初始化页面
        getProvinceData();
        // The header is added right away, while the province list arrives later from the network.
        // When the adapter is set, the header already sits at position 0, which both the list
        // click handler and mIndexer assume.
        addHeaders();
    }


    /**
     * 获取全部省份名称
     */
    private void getProvinceData() {
        // Closed in both onSuccess and onFailed.
        showLoadingDialog();
        addSubscribe(subscribe(RxHttpUtils.getInstance().getApi(ZxApi.class, ZxApi.getHost())
                .getAllProvince(), new RxApiCallback<ProvinceBean>() {
            @Override
            public void onSuccess(ProvinceBean response) {
                hideLoadingDialog();
                if (response != null) {
                    try {
                        List<ProvinceBean.ItemsBean> items = response.getItems();
                        // An empty or missing list leaves the grouped list without an adapter, so
                        // only the location header is shown.
                        if (items != null && items.size() > 0) {
                            setProvinceData(items);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Errors while building the sections are reported to Bugly instead of
                        // crashing the screen.
                        CrashReport.postCatchedException(e);
                    }
                }

            }

            @Override
            public void onFailed(Throwable e) {
                hideLoadingDialog();
                LogUtil.e("异常信息...", e.getMessage());
                // An ApiException carries its own message for the toast; any other failure gets a
                // generic toast.
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    String message = apiException.getErrorMessage();
                    ToastUtil.showToast(CitySelectActivity.this, message);
                } else {
                    ToastUtil.showToast(CitySelectActivity.this, "异常错误！");
                }
            }
        }));
    }

    /**
     * 添加一个头部定位城市模块
     */
    private void addHeaders() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.city_location_header_layout, null);
        //定位城市
        TextView tvLocation = inflate.findViewById(R.id.tv_location);
        // Reads the stored location; with none, the header text stays as the layout sets it.
        LocationInfo locationInfo = MyStrUtils.getLocationInfo(this);
        if (locationInfo != null) {
            MyStrUtils.setNotNullText(tvLocation, locationInfo.getProvince());
        }
        mPinnedHeaderListView.addHeaderView(inflate);
    }

    @Override
    protected void initData() {
        super.initData();
    }


    /**
     * 设置省份数据
     *
     * @param provinces
     */
    private void setProvinceData(List<ProvinceBean.ItemsBean> provinces) {
        // Flat list of names in section order; adapter row i+1 maps to provinceData.get(i) because
        // row 0 is the header.
        final List<String> provinceData = new ArrayList<>();
        // All index structures are rebuilt from scratch on each call, so a repeated load never
        // mixes old sections with new ones.
        mSections = new ArrayList<>();
        mMap = new HashMap<>();
        mPositions = new ArrayList<>();
        mIndexer = new HashMap<>();
        for (int i = 0; i < provinces.size(); i++) {
            String provinceName = provinces.get(i).getName();
            if (provinceName != null) {
                String firstCode;
                //重庆单独归入C
                if (provinceName.contains("重庆")) {
                    firstCode = "C";
                } else {
                    firstCode = PinYinUtil.getFirstCode(provinceName);
                }
                if (firstCode.matches(FORMAT)) {
                    // A known letter appends to its list and a new letter starts a section, so
                    // each letter appears once in mSections.
                    if (mSections.contains(firstCode)) {
                        mMap.get(firstCode).add(provinceName);
                    } else {
                        mSections.add(firstCode);
                        List<String> list = new ArrayList<>();
                        list.add(provinceName);
                        mMap.put(firstCode, list);
                    }
                }
            }

        }
        // Sorting orders only the section keys; names inside a section keep server order.
        Collections.sort(mSections);
        //定位城市
        mSections.add(0, "定位");
        // Counting starts at 0 for "定位", which has no map entry and so takes one row, matching the
        // header view. Example: with A holding two names and B three, mIndexer becomes 定位→0, A→1,
        // B→3, and the next section starts at 6.
        int position = 0;
        for (int i = 0; i < mSections.size(); i++) {
            mIndexer.put(mSections.get(i), position);
            mPositions.add(position);
            List<String> list = mMap.get(mSections.get(i));
            if (list != null) {
                position += list.size();
                provinceData.addAll(list);
            } else {
                position += 1;
            }

        }
        mLetterListView.setData(mSections);
        mLetterListView.setVisibility(View.VISIBLE);
        mLetterListView.setOnItemClickListener(new MyBladeView.OnItemClickListener() {
            @Override
            public void onItemClick(String s) {
                LogUtil.e("点击的...." + s);
                // "定位" jumps to the header at 0; other letters use mIndexer, and a key with no
                // entry is ignored.
                if (s.startsWith("定")) {
                    mPinnedHeaderListView.setSelection(0);
                } else {
                    if (mIndexer.get(s) != null) {
                        mPinnedHeaderListView.setSelection(mIndexer.get(s));
                    }
                }
            }
        });
        // The adapter gets the flat names plus the section keys it needs to draw the sticky
        // headers.
        CityDataAdapter adapter = new CityDataAdapter(CitySelectActivity.this, provinceData, mSections);
        mPinnedHeaderListView.setAdapter(adapter);
        mPinnedHeaderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header: the stored location province is returned, with its id
                // looked up by name through AssetsUtils.
                if (position == 0) {
                    LocationInfo locationInfo = MyStrUtils.getLocationInfo(mContext);
                    if (locationInfo != null) {
                        String province = locationInfo.getProvince();
                        if (province != null && province.length() > 0) {
                            setIntentResult(province, AssetsUtils.getProvinceId(mContext,province));
                        }
                    }
                } else {
                    // Other rows are shifted by one for the header, so position 3 returns
                    // provinceData.get(2).
                    if (provinceData.size() > 0 && position > 0) {
                        String province = provinceData.get(position - 1);
                        if (province != null && province.length() > 0) {
                            setIntentResult(province, AssetsUtils.getProvinceId(mContext,province));
                        }
                    }
                }
            }
        });
    }


    /**
     * Hooked to the back icon by the view binding; it closes the screen without setting a result.
     */
    public void onViewClicked() {
        finish();
    }

    /**
     * 输入框监听,用来切换列表和搜索省份
     */
    private TextWatcher textWatcher = new TextWatcher() {
        // Set in onTextChanged, which runs before afterTextChanged for each edit, so
        // afterTextChanged sees the current text.
        private CharSequence keyWord;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            this.keyWord = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any text sends a search. Empty text restores the grouped list and hides both the
            // result list and the no-data view.
            if (keyWord.length() > 0) {
                getProvinceSearch();
            } else {
                rlProvinceContent.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
                llNoData.setVisibility(View.GONE);
            }
        }
    };


    //-------------------------搜索关键字询问服务器返回列表---------------------
    private void getProvinceSearch() {
        Map<String, Object> map = new HashMap<>();
        // The current text is sent in full on every edit. Only a response whose text still
        // matches the field is applied.
        final String keyWord = MyStrUtils.getEditTextStr(etInputCity);
        // The body is JSON holding the single key "name" with the current text.
        map.put("name", keyWord);
        RequestBody requestBody = createRequestBody(GsonUtil.toJson(map));
        addSubscribe(subscribe(RxHttpUtils.getInstance().getApi(ZxApi.class, ZxApi.getHost()).searchProvince(requestBody), new RxApiCallback<ProvinceSearchBean>() {
            @Override
            public void onSuccess(ProvinceSearchBean response) {
                hideLoadingDialog();
                if (!TextUtils.equals(keyWord, MyStrUtils.getEditTextStr(etInputCity))) {
                    return;
                }
                if (response != null) {
                    ProvinceSearchAdapter searchAdapter;
                    // A fresh response hides the grouped list; an empty result shows the no-data
                    // view instead of the result list.
                    rlProvinceContent.setVisibility(View.GONE);
                    List<ProvinceSearchBean.ItemsBean> items = response.getItems();
                    if (items != null && items.size() > 0) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        llNoData.setVisibility(View.GONE);
                        // A new adapter and click listener are made for each result set.
                        searchAdapter = new ProvinceSearchAdapter(items);
                        mRecyclerView.setAdapter(searchAdapter);
                        setItemClickListener(searchAdapter);
                    } else {
                        mRecyclerView.setVisibility(View.GONE);
                        llNoData.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailed(Throwable e) {
                hideLoadingDialog();
                LogUtil.e("异常信息...", e.getMessage());
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    String message = apiException.getErrorMessage();
                    ToastUtil.showToast(CitySelectActivity.this, message);
                } else {
                    ToastUtil.showToast(CitySelectActivity.this, "异常错误！");
                }
            }
        }));
    }

    private void setItemClickListener(ProvinceSearchAdapter searchAdapter) {
        searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<ProvinceSearchBean.ItemsBean> data = searchAdapter.getData();
                if (data.size() > 0) {
                    // The position indexes the adapter's own data, so the pick matches the row
                    // shown.
                    ProvinceSearchBean.ItemsBean itemsBean = data.get(position);
                    if (itemsBean != null) {
                        // Search hits carry their id from the server, unlike grouped-list picks,
                        // which look the id up by name.
                        setIntentResult(itemsBean.getName(), String.valueOf(itemsBean.getId()));
                    }
                }
            }
        });
    }

    /**
     * @param provinceName 省份名称
     * @param provinceId   省份id
     */
    private void setIntentResult(String provinceName, String provinceId) {
        // Results are sent with code 20 and the extras provinceName and provinceId; the screen
        // closes right after.
        Intent intent = new Intent();
        intent.putExtra("provinceName", provinceName);
        intent.putExtra("provinceId", provinceId);
        setResult(20, intent);
        finish();
    }


}
