/*
 * Lets the user rate an order with stars and a written comment, then posts both as JSON to the
 * order-evaluation endpoint. The user and order ids come from the launching intent in initView. A
 * text watcher keeps a character counter in step with the comment box. The submit click, wired by
 * LegalOrderEvaluateActivity_ViewBinding, checks the comment before doEvaluate sends it. On
 * success the order list is reopened on its third tab; on failure a toast shows the error.
 */
package com.pelterix.nbe.ui.home.widget;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.willy.ratingbar.BaseRatingBar;
import com.pelterix.nbe.R;
import com.pelterix.nbe.base.BaseActivity;
import com.pelterix.nbe.constant.ZxApi;
import com.pelterix.nbe.network.RxApiCallback;
import com.pelterix.nbe.network.RxHttpModel;
import com.pelterix.nbe.network.RxHttpUtils;
import com.pelterix.nbe.network.exception.ApiException;
import com.pelterix.nbe.utils.ActivityStack;
import com.pelterix.nbe.utils.GsonUtil;
import com.pelterix.nbe.utils.IconEditText;
import com.pelterix.nbe.utils.LogUtil;
import com.pelterix.nbe.utils.MyStrUtils;
import com.pelterix.nbe.utils.ToastUtil;

import java.util.HashMap;

import okhttp3.RequestBody;

public class LegalOrderEvaluateActivity extends BaseActivity implements RxHttpModel {
    /**
     * These view fields are filled by LegalOrderEvaluateActivity_ViewBinding; initView
     * dereferences etEvaluate, so binding has to happen before it runs.
     */
    BaseRatingBar mRatingBar;
    IconEditText etEvaluate;
    TextView tvCurrentWordNumber;

    private String sysUserId;
    private String orderId;

    @Override
    protected View onActivityCreateView(Bundle savedInstanceState) {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_legal_order_evaluate, null);
        return view;
    }

    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        finish();
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("评价");
        setLeftDrawable(R.mipmap.icon_back_white);
        setTitleColor(getResources().getColor(R.color.white));

        etEvaluate.addTextChangedListener(textWatcher);

        // Either id is null if the launching intent did not supply it.
        sysUserId = getIntent().getStringExtra("sysUserId");
        orderId = getIntent().getStringExtra("orderId");

    }

    /**
     * Although declared after initView, this field initializer runs when the instance is
     * constructed, so it is already non-null when initView registers it.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The counter shows the UTF-16 length of the comment, e.g. "abc" gives "3"; a null or
            // empty Editable gives "0".
            if (s != null && s.toString().length() > 0) {
                tvCurrentWordNumber.setText(String.valueOf(s.toString().length()));
            } else {
                tvCurrentWordNumber.setText("0");
            }
        }
    };

    /**
     * Called through the debounced click listener set up by the binding class; an empty comment
     * only shows a toast and sends nothing.
     */
    public void onViewClicked() {
        if (TextUtils.isEmpty(MyStrUtils.getEditTextStr(etEvaluate))) {
            ToastUtil.showToast(LegalOrderEvaluateActivity.this, "请输入您的评论内容");
        } else {
            doEvaluate();
        }

    }

    private void doEvaluate() {
        // The loading dialog shown here is hidden in both onSuccess and onFailed, so each outcome
        // clears it.
        showLoadingDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("sysUserId", sysUserId);
        // The cast truncates a fractional rating, e.g. 4.5 stars is sent as "4".
        map.put("stars", String.valueOf((int) mRatingBar.getRating()));
        map.put("content", MyStrUtils.getEditTextStr(etEvaluate));
        map.put("orderId", orderId);
        RequestBody body = createRequestBody(GsonUtil.toJson(map));
        addSubscribe(subscribe(RxHttpUtils.getInstance().getApi(ZxApi.class, ZxApi.getHost()).doOrderEvaluate(body),
                new RxApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                hideLoadingDialog();
                ToastUtil.showToast(mContext, "评论成功");
                // Finishing any open LegalOrderManageActivity before starting a new one leaves a
                // single list screen. The new one reads "currentIndex" 2 in initTabLayout and
                // opens on the third tab.
                ActivityStack.getInstance().finishActivity(LegalOrderManageActivity.class);
                Intent intent = new Intent(mContext, LegalOrderManageActivity.class);
                intent.putExtra("currentIndex", 2);
                startActivity(intent);
                finish();

            }

            @Override
            public void onFailed(Throwable e) {
                hideLoadingDialog();
                LogUtil.e("异常信息...", e.getMessage());
                // An ApiException carries a message to show the user; any other failure gets a
                // generic toast.
                if (e instanceof ApiException) {
                    String message = ((ApiException) e).getErrorMessage();
                    ToastUtil.showToast(mContext, message);
                } else {
                    ToastUtil.showToast(mContext, "异常错误！");
                }
            }

        }));
    }

}
