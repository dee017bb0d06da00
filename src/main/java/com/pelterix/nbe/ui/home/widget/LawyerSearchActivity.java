/*
 * Lets the user start a lawyer search, either by typing a keyword or by tapping a category. On
 * start it sets up a two-column grid and asks the API for page 1 of the categories, with a limit
 * of 12. The reply fills that grid through LawyerHotSearchAdapter. A typed keyword goes to
 * MyStrUtils.goToSearch with an empty category id, and can be sent from the Enter key or the
 * search button. A tapped category passes both its name and its id. Both typed paths go through
 * checkInputMessage first, so an empty field never starts a search.
 */
package com.pelterix.nbe.ui.home.widget;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelterix.nbe.R;
import com.pelterix.nbe.base.BaseActivity;
import com.pelterix.nbe.bean.AllCategoryBean;
import com.pelterix.nbe.constant.ZxApi;
import com.pelterix.nbe.network.RxApiCallback;
import com.pelterix.nbe.network.RxHttpModel;
import com.pelterix.nbe.network.RxHttpUtils;
import com.pelterix.nbe.network.exception.ApiException;
import com.pelterix.nbe.ui.home.adapter.LawyerHotSearchAdapter;
import com.pelterix.nbe.utils.GsonUtil;
import com.pelterix.nbe.utils.IconEditText;
import com.pelterix.nbe.utils.KeyboardUtils;
import com.pelterix.nbe.utils.LogUtil;
import com.pelterix.nbe.utils.MyStrUtils;
import com.pelterix.nbe.utils.RecyclerViewHelper;
import com.pelterix.nbe.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.RequestBody;

/**
 * Implements RxHttpModel alongside BaseActivity. getAllCategory uses the inherited
 * createRequestBody, subscribe and addSubscribe helpers to build and run its request.
 */
public class LawyerSearchActivity extends BaseActivity implements RxHttpModel {
    @BindView(R.id.et_search_keyword)
    IconEditText etSearchKeyword;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @Override
    protected View onActivityCreateView(Bundle savedInstanceState) {
        return LayoutInflater.from(this).inflate(R.layout.activity_lawyer_search, null);
    }

    @Override
    protected void initView() {
        super.initView();
        hideNavigationBar();
        // The grid has 2 columns and is configured before getAllCategory runs, so the adapter set
        // in onSuccess lands in a ready layout.
        RecyclerViewHelper.getInstance().initGridLayout(this, mRecyclerView, 2);
        // The category request starts as soon as the view is built, and the grid stays empty until
        // onSuccess attaches an adapter.
        getAllCategory();

        etSearchKeyword.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Enter is handled. The matching key-up falls through to
                // return false, so one press starts at most one search.
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    if (checkInputMessage()) {
                        // The category id is the empty string. LawyerSearchResultActivity treats
                        // an empty id as a search by catalogName, so the typed text becomes the
                        // search term.
                        MyStrUtils.goToSearch(mContext, MyStrUtils.getEditTextStr(etSearchKeyword), "");
                        // Returning true consumes the Enter press, so the edit text does not also
                        // act on it.
                        return true;
                    } else {
                        // For empty input the toast has already been shown by checkInputMessage.
                        // Here the keyboard is only hidden, and the event is left unconsumed.
                        KeyboardUtils.hideSoftInput(LawyerSearchActivity.this);
                    }
                }
                return false;
            }

        });
    }

    /**
     * 检查输入的内容
     */
    private boolean checkInputMessage() {
        // TextUtils.isEmpty is true for null or zero-length text. So whatever getEditTextStr
        // returns for an untouched field decides whether the prompt toast appears and false is
        // returned.
        if (TextUtils.isEmpty(MyStrUtils.getEditTextStr(etSearchKeyword))) {
            ToastUtil.showToast(LawyerSearchActivity.this, "请输入搜索内容");
            return false;
        } else {
            return true;
        }
    }

    /**
     * 查询所有的分类
     */
    private void getAllCategory() {
        // Serialized as the JSON body {"page":"1","limit":"12"}, with both values sent as strings.
        // No later page is ever requested from this screen.
        Map<String, String> params = new HashMap<>();
        params.put("page", "1");
        params.put("limit", "12");
        RequestBody requestBody = createRequestBody(GsonUtil.toJson(params));
        addSubscribe(
                subscribe(
                        RxHttpUtils.getInstance()
                                .getApi(ZxApi.class, ZxApi.getHost())
                                .getAllCategory(requestBody),
                        new RxApiCallback<AllCategoryBean>() {

                            @Override
                            public void onSuccess(AllCategoryBean allCategoryBean) {
                                // A null body ends here silently, with no adapter and no toast.
                                if (allCategoryBean != null) {
                                    List<AllCategoryBean.ItemsBean> items = allCategoryBean.getItems();
                                    if (items != null && items.size() > 0) {
                                        // A new adapter is built for each successful reply. The
                                        // click listener below captures the same items list, so
                                        // adapter positions index it directly.
                                        LawyerHotSearchAdapter adapter = new LawyerHotSearchAdapter(items);
                                        mRecyclerView.setAdapter(adapter);
                                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                                AllCategoryBean.ItemsBean itemsBean = items.get(position);
                                                if (itemsBean != null) {
                                                    // The tapped category name is written into the field
                                                    // before navigating, so it is still there when the
                                                    // user comes back to this screen.
                                                    etSearchKeyword.setText(itemsBean.getName());
                                                    // The id is turned into text, for example 7 becomes
                                                    // "7". Because it is non-empty, the result screen
                                                    // searches by catalogId instead of by name.
                                                    MyStrUtils.goToSearch(mContext, itemsBean.getName(), String.valueOf(itemsBean.getId()));
                                                }
                                            }
                                        });
                                    } else {
                                        // Reached when the reply holds a null or empty item list,
                                        // and the grid is left without an adapter.
                                        ToastUtil.showToast(mContext, "没有更多分类了");
                                    }
                                }
                            }

                            @Override
                            public void onFailed(Throwable throwable) {
                                hideLoadingDialog();
                                LogUtil.e("异常信息...", throwable.getMessage());
                                // An ApiException carries a message that is shown as is. Any other
                                // throwable gets the generic error toast.
                                if (throwable instanceof ApiException) {
                                    String errorMsg = ((ApiException) throwable).getErrorMessage();
                                    ToastUtil.showToast(mContext, errorMsg);
                                } else {
                                    ToastUtil.showToast(mContext, "异常错误！");
                                }
                            }
                        }
                )
        );
    }

    /**
     * The back view closes the screen. The search view applies the same empty-check and
     * keyword-only search as the Enter key.
     */
    @OnClick({R.id.iv_back, R.id.tv_do_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_do_search:
                if (checkInputMessage()) {
                    MyStrUtils.goToSearch(mContext, MyStrUtils.getEditTextStr(etSearchKeyword), "");
                }
                break;
        }
    }
}
